/*
 * Builds a plain-text ACTION_SEND from a SharePayload and offers it through a chooser, then closes
 * at once without a screen of its own. The subject and text each fall back on their own: the
 * subject to the app's name, and the text to that name followed by the store link for this
 * package.
 */
package com.evdenia.widget;

import android.content.Intent;
import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.SharePayload;

/**
 * Shares the payload (else the app's name and store link) through an ACTION_SEND chooser.
 */
public class ShareContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        SharePayload payload = getIntent().getParcelableExtra("PAYLOAD");
        // Missing app or title falls back to the app_name string; this name feeds both fallbacks
        // below.
        String name = app != null && app.getTitle() != null ? app.getTitle() : getString(R.string.app_name);
        String subject = payload != null && payload.getSubject() != null ? payload.getSubject() : name;
        // Example: with no payload, an app titled X and package p, the text is X, a newline, then
        // the store details link ending id=p.
        String text = payload != null && payload.getText() != null ? payload.getText()
                : name + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick an app each time, even if a default exists for sharing
        // text.
        startActivity(Intent.createChooser(send, getString(R.string.fav_share_via)));
        // Finishing right after the launch means back from the chooser returns to the caller
        // rather than to an empty screen.
        finish();
    }
}
