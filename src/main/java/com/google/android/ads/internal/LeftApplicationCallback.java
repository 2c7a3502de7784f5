/*
 * A callback interface with one no-argument method, onAdLeftApplication.
 */
package com.google.android.ads.internal;

public interface LeftApplicationCallback {
    void onAdLeftApplication();
}
