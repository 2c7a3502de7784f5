/*
 * Lists the app's info entries as plain text rows and sends a tapped row to the matching AppRouter
 * action. The App passed under BUNDLE_KEY_APP is kept for those actions. The about entry starts
 * ChildActivity directly with the extras the host expects. Rows and actions share one array of
 * string ids, so the label shown and the action taken always match.
 */
package com.evdenia.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

/**
 * The app's info entries: terms, privacy policy, FAQ, support, help, contact, feedback, about us,
 * rate and share.
 */
public class SettingsActivity extends BaseActivity {
    private final String logTag = "SettingsActivity";

    /**
     * Order sets both the rows and the click mapping: row i shows ENTRIES[i] and passes that same
     * id to openEntry, so reordering needs no other change.
     */
    private static final int[] ENTRIES = {R.string.terms_amp_conditions, R.string.privacy_policy,
            R.string.fav_faq, R.string.fav_support, R.string.fav_help, R.string.fav_contact_us,
            R.string.fav_feedback, R.string.fav_about_us, R.string.fav_rate_us, R.string.fav_share_app};

    /**
     * May be null when the intent lacks the extra; the about branch checks for this, and the
     * router calls receive it as is.
     */
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list_screen);
        setTitle(R.string.fav_settings);
        app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");

        String[] labels = new String[ENTRIES.length];
        for (int i = 0; i < ENTRIES.length; i++) labels[i] = getString(ENTRIES[i]);
        ListView list = findViewById(R.id.fav_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // position indexes ENTRIES directly, which holds because the adapter was built from the
        // same array in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> openEntry(ENTRIES[position]));
    }

    private void openEntry(int entry) {
        AppRouter router = AppRouter.getInstance();
        // Matched by string resource id rather than by row index, so each branch depends only on
        // which entry was tapped.
        if (entry == R.string.terms_amp_conditions) router.openTermsPage(this, app);
        else if (entry == R.string.privacy_policy) router.openPrivacyPolicy(this, app);
        else if (entry == R.string.fav_faq) router.openFaqPage(this, app);
        else if (entry == R.string.fav_support) router.openSupportPage(this, app);
        else if (entry == R.string.fav_help) router.openHelpPage(this, app);
        else if (entry == R.string.fav_contact_us) router.openContactPage(this, app);
        else if (entry == R.string.fav_feedback) router.openFeedback(this, app);
        else if (entry == R.string.fav_rate_us) router.rateApp(this);
        else if (entry == R.string.fav_share_app) router.shareApp(this, app, null);
        else if (entry == R.string.fav_about_us) {
            // No AppRouter method opens the about page (fragment 117): the host is started here.
            Intent intent = new Intent(this, ChildActivity.class);
            intent.putExtra("BUNDLE_KEY_APP", app);
            intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", getString(R.string.fav_about_us));
            // BUNDLE_KEY_FRAGMENT_ID tells ChildActivity which fragment to host.
            intent.putExtra("BUNDLE_KEY_FRAGMENT_ID", 117);
            // The theme falls back to 1 when the app or its theme type is missing, so the extra
            // always holds a value.
            intent.putExtra("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
            startActivity(intent);
        }
    }
}
