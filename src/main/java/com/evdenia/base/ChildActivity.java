/*
 * Builds a toolbar screen titled from the BUNDLE_KEY_SCREEN_TITLE extra and, on first creation
 * only, asks AppRouter for a fragment built from the intent's extras, then places it in
 * fragment_container. Subclasses can swap the whole layout through getLayoutId. getAdContainerId
 * returns the banner container only when the BUNDLE_KEY_BOTTOM_BANNER_TYPE extra is positive.
 */
package com.evdenia.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

/**
 * Hosts the fragment that AppRouter.createFragment makes for BUNDLE_KEY_FRAGMENT_ID.
 */
public class ChildActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId so a subclass can supply another one; that layout must
        // still contain the toolbar and fragment_container ids used below.
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is that
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));
        setupBanner();
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            // With no extras an empty Bundle is used, so app is null and the fragment id falls
            // back to -1 instead of the lookups failing.
            Bundle b = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            App app = b.getParcelable("BUNDLE_KEY_APP");
            Fragment fragment = AppRouter.getInstance().createFragment(this, app,
                    b.getInt("BUNDLE_KEY_FRAGMENT_ID", -1), b);
            // When no fragment is made, the container stays empty and nothing is added.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_child;
    }

    @Override
    public int getAdContainerId() {
        // For example, a type of 2 gives the banner container id, while a type of 0 or a missing
        // extra gives 0.
        return getIntent().getIntExtra("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 0) > 0 ? R.id.LinearLayout_adViewContainer : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
