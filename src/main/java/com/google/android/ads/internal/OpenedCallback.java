/*
 * A callback interface with one no-argument method, onAdOpened.
 */
package com.google.android.ads.internal;

public interface OpenedCallback {
    void onAdOpened();
}
