/*
 * Formats an event or a screen into one line and writes it through AppContext's Logger under the
 * tag Analytics.
 */
package com.google.android.ads.internal;

import android.app.Activity;
import android.content.Context;

/**
 * Event and screen reporting; both go to the app's log.
 */
public class Analytics {
    private final String logTag = "Analytics";

    public void logEvent(Context context, String event, String detail) {
        AppContext.getInstance().getLogger().log(logTag, event + ": " + detail);
    }

    public void trackScreen(Activity activity, String screen) {
        // The activity's simple class name ends the line, for example "screen Home in
        // MainActivity".
        AppContext.getInstance().getLogger().log(logTag, "screen " + screen + " in " + activity.getClass().getSimpleName());
    }
}
