/*
 * Stateless singleton InstanceMarker; the private constructor leaves INSTANCE as the only object.
 */
package com.google.android.ads.internal;

public final class NoOpInstance implements InstanceMarker {
    public static final NoOpInstance INSTANCE = new NoOpInstance();

    private NoOpInstance() {}
}
