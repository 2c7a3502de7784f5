/*
 * A callback interface with one no-argument method, onAdLoaded.
 */
package com.google.android.ads.internal;

public interface LoadedCallback {
    void onAdLoaded();
}
