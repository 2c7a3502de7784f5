/*
 * Shows one of three messages, picked from the ERROR_CODE extra.
 */
package com.evdenia.base;

import android.os.Bundle;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.BaseActivity;

/**
 * Tells why the app cannot start: ERROR_CODE 1 = no store, 2 = no home page.
 */
public class ErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        Object code = getIntent().getSerializableExtra("ERROR_CODE");
        TextView message = findViewById(R.id.errorMessage);
        // Integer.equals only matches an Integer, so a missing extra (null) or a Long 1 falls
        // through to the generic message.
        if (Integer.valueOf(1).equals(code)) {
            message.setText(R.string.error_no_store);
        } else if (Integer.valueOf(2).equals(code)) {
            message.setText(R.string.error_no_home);
        } else {
            message.setText(R.string.something_went_wrong);
        }
    }
}
