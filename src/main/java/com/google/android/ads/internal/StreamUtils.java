/*
 * A utility that closes a Closeable, logging an IOException instead of throwing it.
 */
package com.google.android.ads.internal;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private static final String logTag = "StreamUtils";

    /**
     * The private constructor keeps the class static-only.
     */
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // The failure is logged through the shared Logger and then dropped, so the caller
            // carries on as if the close had succeeded.
            AppContext.getInstance().getLogger().error(logTag, "close failed", e);
        }
    }
}
