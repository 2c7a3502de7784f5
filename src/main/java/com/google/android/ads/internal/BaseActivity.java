/*
 * Gives each screen a theme taken from its intent, an activity-result launcher, at most one
 * progress dialog, toasts and an optional banner. Subclasses name a banner holder by overriding
 * getAdContainerId. setupBanner finds that holder with findViewById, so it only works once the
 * layout is set. applyTheme can be overridden and runs before super.onCreate.
 */
package com.google.android.ads.internal;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdenia.base.PermissionActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;

/**
 * Base of every screen: theme, result launcher, progress, messages, storage permission and banner.
 */
public class BaseActivity extends PermissionActivity {
    public ActivityResultLauncher<Intent> resultLauncher;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the theme is in place before any view is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is started. The callback ignores every result.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> { });
    }

    /**
     * Sets the theme before the views are made; by default from the intent's BUNDLE_KEY_THEME_ID.
     */
    protected void applyTheme() {
        // A missing extra falls back to theme id 1.
        setTheme(ThemeHelper.getThemeResId(getIntent().getLongExtra("BUNDLE_KEY_THEME_ID", 1L)));
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * The id of the view that holds the banner; 0 for none.
     */
    public int getAdContainerId() {
        return 0;
    }

    protected void setupBanner() {
        // With id 0 no lookup is made. A non-zero id that is not in the layout also yields null,
        // and no banner is shown.
        ViewGroup container = getAdContainerId() != 0 ? findViewById(getAdContainerId()) : null;
        if (container != null) {
            AppContext.getInstance().getAdsModule().showBanner(this, container);
        }
    }

    public void showProgress() {
        // A second showProgress while a dialog is up does nothing, and no dialog opens on a
        // finishing activity.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next showProgress can open a new dialog.
            progressDialog = null;
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int gravity, String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    @Override
    public String getStoragePermission() {
        // From API 33 (TIRAMISU) on, image access asks for READ_MEDIA_IMAGES; earlier versions ask
        // for WRITE_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
