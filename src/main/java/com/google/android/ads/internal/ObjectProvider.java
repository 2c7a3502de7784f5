/*
 * A single-method interface that returns an object and takes nothing.
 */
package com.google.android.ads.internal;

public interface ObjectProvider {
    Object provide();
}
