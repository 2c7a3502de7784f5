/*
 * Offers app-wide helpers that share one fragment container. setFragmentContainer has to run
 * first: until it does, showFragment does nothing and handleBack always finishes the activity.
 * isAppType falls back to the stored App when none is given. shareApp hands the work to AppRouter.
 */
package com.google.android.ads.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.dtos.entity.App;

/**
 * App-wide helpers: the app category, the home fragment container, back handling and sharing.
 */
public class AppHelper {
    private final String logTag = "AppHelper";
    private FragmentManager fragmentManager;
    private int containerId;

    public boolean isAppType(App app, String category) {
        if (app == null) {
            try {
                // With no App given, the first App in the store is used. Any failure is logged and
                // leaves app null, so the method returns false; this includes a null store left by
                // a failed DatabaseProvider.init.
                app = DatabaseProvider.getStore().boxFor(App.class).query().build().findFirst();
            } catch (Exception e) {
                AppContext.getInstance().getLogger().log(logTag, "isAppType: " + e.getMessage());
            }
        }
        // Case-insensitive: category "wallpaper" matches a stored "Wallpaper". category must not
        // be null.
        return app != null && category.equalsIgnoreCase(app.getCategory());
    }

    public void setFragmentContainer(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void showFragment(Fragment fragment) {
        // Skipped once the state is saved, where commit() would throw IllegalStateException; the
        // fragment is then simply not shown.
        if (fragment != null && fragmentManager != null && !fragmentManager.isStateSaved()) {
            // replace is called without addToBackStack, so this transaction adds no entry for
            // handleBack to pop.
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        }
    }

    /**
     * Replaces the default back handling: leaves the app when there is nothing to go back to.
     */
    public void handleBack(Activity activity) {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }

    public void shareApp(Activity activity, App app, boolean fromMenu) {
        // activity must be a BaseActivity, or the cast throws ClassCastException. fromMenu is not
        // passed on.
        AppRouter.getInstance().shareApp((BaseActivity) activity, app, new SharePayload());
    }
}
