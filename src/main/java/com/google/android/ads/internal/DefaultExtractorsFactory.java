/*
 * Singleton ExtractorFactory that ignores the URI and the map and, on every call, returns a new
 * one-element array holding a DefaultContainerExtractor built with 0.
 */
package com.google.android.ads.internal;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorFactory {

    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private DefaultExtractorsFactory() {
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return new ContainerExtractor[]{new DefaultContainerExtractor(0)};
    }
}
