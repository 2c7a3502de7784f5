/*
 * A callback interface with one no-argument method, onResume.
 */
package com.google.android.ads.internal;

public interface ResumeCallback {
    void onResume();
}
