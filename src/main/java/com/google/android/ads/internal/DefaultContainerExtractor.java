/*
 * A ContainerExtractor that only records an int flags value given at construction.
 */
package com.google.android.ads.internal;

public class DefaultContainerExtractor implements ContainerExtractor {
    public final int flags;

    public DefaultContainerExtractor(int flags) {
        this.flags = flags;
    }
}
