/*
 * A single-method interface that takes any object and returns nothing.
 */
package com.google.android.ads.internal;

public interface ObjectConsumer {
    void accept(Object obj);
}
