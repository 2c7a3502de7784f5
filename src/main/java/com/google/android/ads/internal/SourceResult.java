/*
 * An immutable holder that exposes its first constructor argument as data.
 */
package com.google.android.ads.internal;

public class SourceResult {
    public final Object data;

    public SourceResult(Object data, Object unused) {
        this.data = data;
    }
}
