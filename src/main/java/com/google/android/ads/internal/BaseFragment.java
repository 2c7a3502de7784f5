package com.google.android.ads.internal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

/**
 * Fragment base that sets the action bar title, reports the screen to the tracker, hides three
 * menu items for "KIDS" apps, and ties adView to the fragment's callbacks.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned only in J0. D0 dereferences it, so D0 throws NullPointerException if it runs before
     * J0.
     */
    private BaseActivity activity;

    public View rootView;
    public AdView adView;

    public BaseFragment() {
    }

    private final String tag = "BaseFragment";

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
        String title = getTitle();
        // A null title becomes empty, so the action bar and the screen tracker always get a
        // non-null string.
        if (title == null) {
            title = "";
        }
        activity.getSupportActionBar().v(title);
        AppContext.getInstance().getScreenTracker()
                .trackScreen(activity, title);
    }

    public abstract String getTitle();

    @Override
    public void J0(Bundle savedInstanceState) {
        super.J0(savedInstanceState);
        this.activity = (BaseActivity) H();
    }

    @Override
    public void M0(Menu menu, MenuInflater inflater) {
        if (AppContext.getInstance().getAppHelper().isAppType(null, "KIDS")) {
            MenuItem popularAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.popularAppsMenuBtn);
            MenuItem moreAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.moreAppsMenuBtn);
            MenuItem similarAppsMenuBtn = menu.findItem(com.evdenia.bluegreenpurpleredwallpapers.R.id.similarAppsMenuBtn);

            // Any of the three items may be absent from this menu, so each is null-checked before
            // hiding.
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
        super.M0(menu, inflater);
    }

    @Override
    public void O0() {
        if (adView != null) {
            adView.destroy();
        }
        // Cleared after destroy so that later Z0 and e1 calls skip the destroyed view.
        adView = null;
        super.O0();
    }

    @Override
    public void Z0() {
        if (adView != null) {
            adView.pause();
        }
        super.Z0();
    }

    @Override
    public void e1() {
        if (adView != null) {
            adView.resume();
        }
        super.e1();
    }

    @Override
    public boolean X0(MenuItem item) {
        return super.X0(item);
    }
}
