/*
 * A callback interface with one no-argument method, onAdMetadataChanged.
 */
package com.google.android.ads.internal;

public interface MetadataCallback {
    void onAdMetadataChanged();
}
