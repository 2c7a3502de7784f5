/*
 * A single-method interface mapping an arbitrary object to a FutureValue.
 */
package com.google.android.ads.internal;

public interface AsyncTransform {
    FutureValue apply(Object obj);
}
