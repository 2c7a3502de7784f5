/*
 * Base for fragments hosted in a BaseActivity. After the activity is created, it shows the
 * subclass's getTitle in the action bar and reports the same title to analytics as a screen. When
 * the KIDS app type check passes, it hides the popular, more and similar apps menu items. It also
 * forwards pause, resume and destroy to the public adView, so the ad follows the fragment's
 * lifecycle.
 */
package com.google.android.ads.internal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned only in onCreate. onActivityCreated dereferences it, so it throws NullPointerException
     * if it runs before onCreate.
     */
    private BaseActivity activity;

    public View rootView;
    /**
     * Public, and this class only ever clears it; every lifecycle method checks it for null, so a
     * fragment without an ad can leave it unset.
     */
    public AdView adView;

    public BaseFragment() {
    }

    private final String tag = "BaseFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null title is shown and tracked as an empty string, so the action bar and analytics
        // never receive null.
        String title = getTitle();
        if (title == null) {
            title = "";
        }
        activity.getSupportActionBar().setTitle(title);
        AppContext.getInstance().getAnalytics()
                .trackScreen(activity, title);
    }

    public abstract String getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null for ids missing from this menu, so each item is hidden only when
        // present.
        if (AppContext.getInstance().getAppHelper().isAppType(null, "KIDS")) {
            MenuItem popularAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.popularAppsMenuBtn);
            MenuItem moreAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.moreAppsMenuBtn);
            MenuItem similarAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.similarAppsMenuBtn);

            if (popularAppsMenuBtn != null) {
                popularAppsMenuBtn.setVisible(false);
            }
            if (moreAppsMenuBtn != null) {
                moreAppsMenuBtn.setVisible(false);
            }
            if (similarAppsMenuBtn != null) {
                similarAppsMenuBtn.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Cleared after destroy so that later onPause and onResume calls skip the destroyed view.
        adView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment's own onPause runs.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad is resumed before super.onResume, mirroring onPause.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
