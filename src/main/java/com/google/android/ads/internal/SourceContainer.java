/*
 * A mutable holder with a single public Object field.
 */
package com.google.android.ads.internal;

public class SourceContainer {
    public Object data;
}
