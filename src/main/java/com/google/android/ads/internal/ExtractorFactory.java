package com.google.android.ads.internal;

import android.net.Uri;

import java.util.Map;

/**
 * Returns the ContainerExtractor array for a given Uri and raw Map.
 */
public interface ExtractorFactory {
    ContainerExtractor[] createExtractors(Uri uri, Map map);
}
