/*
 * Collects a feedback message and hands it to an email app through an ACTION_SENDTO intent. The
 * subject combines the feedback label with the app's title, or with the built-in app name when the
 * intent carries no app or title. The activity closes only once an email app has been started.
 */
package com.evdenia.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;

/**
 * A feedback message, sent through an email intent.
 */
public class FeedbackActivity extends BaseActivity {
    private final String logTag = "FeedbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_feedback_activity);
        setTitle(R.string.fav_feedback);
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        // Falls back to the app_name string when BUNDLE_KEY_APP is missing or has no title.
        String name = app != null && app.getTitle() != null ? app.getTitle() : getString(R.string.app_name);
        EditText message = findViewById(R.id.fav_feedback_text);

        findViewById(R.id.fav_feedback_send).setOnClickListener(v -> {
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps and fills in
            // no recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fav_feedback) + ": " + name);
            // The text is read at tap time, so it holds whatever the user has typed by then.
            intent.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
            try {
                startActivity(intent);
                // Finishing only after startActivity succeeds keeps the typed message on screen
                // when no email app exists.
                finish();
            } catch (ActivityNotFoundException e) {
                AppContext.getInstance().getLogger().error(logTag, "no email app", e);
                // The failure is both logged and shown to the user, and the screen stays open for
                // another try.
                showMessage(getString(R.string.fav_no_email_app));
            }
        });
    }
}
