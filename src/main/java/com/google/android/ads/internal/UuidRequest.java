/*
 * An immutable request holder for a single UUID string.
 */
package com.google.android.ads.internal;

public class UuidRequest {
    private final String uuid;

    public UuidRequest(String uuid) {
        this.uuid = uuid;
    }
}
