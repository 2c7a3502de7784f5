/*
 * An immutable holder for one public String value.
 */
package com.google.android.ads.internal;

public class StringResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }
}
