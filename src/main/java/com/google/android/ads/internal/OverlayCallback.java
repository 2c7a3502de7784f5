/*
 * A callback interface with one no-argument method, onAdOverlayOpened.
 */
package com.google.android.ads.internal;

public interface OverlayCallback {
    void onAdOverlayOpened();
}
