/*
 * A single-method interface that returns an object on each call to get.
 */
package com.google.android.ads.internal;

public interface ValueProvider {
    Object get();
}
