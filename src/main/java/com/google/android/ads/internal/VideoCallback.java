/*
 * A callback interface with one no-argument method, onVideoEnd.
 */
package com.google.android.ads.internal;

public interface VideoCallback {
    void onVideoEnd();
}
