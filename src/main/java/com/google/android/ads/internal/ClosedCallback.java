/*
 * Callback with one method, onAdClosed, taking and returning nothing.
 */
package com.google.android.ads.internal;

public interface ClosedCallback {
    void onAdClosed();
}
