/*
 * Callback with one no-argument method, onAdImpression, returning nothing.
 */
package com.google.android.ads.internal;

public interface ImpressionCallback {
    void onAdImpression();
}
