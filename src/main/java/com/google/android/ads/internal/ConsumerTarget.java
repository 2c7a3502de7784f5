/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.google.android.ads.internal;

public interface ConsumerTarget {
}
