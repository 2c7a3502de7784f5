package com.google.android.ads.internal;

import android.app.Activity;
import android.widget.Toast;

import com.evdenia.utils.ErrorCodes;

public class ErrorHandler {
    private static final String logTag = "ErrorHandler";

    /** Called with every result; only a failure is shown, as a toast with its message. */
    public static void handleError(Activity activity, ErrorCodes errorCode, String message) {
        if (errorCode != ErrorCodes.SUCCESS) {
            AppContext.getInstance().getLogger().log(logTag, "handleError:" + errorCode + ":" + message);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
