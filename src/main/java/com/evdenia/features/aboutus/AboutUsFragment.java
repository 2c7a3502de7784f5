/*
 * onCreateView inflates the layout, puts the app name and the installed version into two
 * TextViews, and returns the view kept in rootView. The version is read from the package manager
 * for this app's own package, and getTitle supplies the screen's heading from a string resource.
 */
package com.evdenia.features.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseFragment;

/**
 * The app's name and version.
 */
public class AboutUsFragment extends BaseFragment {
    private final String logTag = "AboutUsFragment";

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fav_about_us_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.fav_about_name)).setText(R.string.app_name);
        // Starts empty so that if the lookup fails, the label still shows, with a blank version.
        String version = "";
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppContext.getInstance().getLogger().error(logTag, "version: " + e.getMessage(), e);
        }
        ((TextView) rootView.findViewById(R.id.fav_about_version)).setText(getString(R.string.fav_version, version));
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.fav_about_us);
    }
}
