package com.evdenia.sections.weburl.details;

import android.content.pm.ActivityInfo;

/**
 * A web link in a full-screen WebView, in portrait.
 */
public class FullScreenBrowserPortraitActivity extends FullScreenBrowserLandscapeActivity {

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
}
