/*
 * Callback with two outcomes: a result delivered as an Object, or cancellation.
 */
package com.google.android.ads.internal;

public interface ResultCallback {

    void onResult(Object result);

    void onCancelled();
}
