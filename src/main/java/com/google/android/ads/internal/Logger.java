/*
 * A thin wrapper over android.util.Log that writes debug and error entries, logging a null message
 * as the text "null".
 */
package com.google.android.ads.internal;

import android.util.Log;

public class Logger {
    public void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
