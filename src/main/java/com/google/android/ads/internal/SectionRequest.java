/*
 * An immutable request holder for a single section UUID string.
 */
package com.google.android.ads.internal;

public class SectionRequest {
    private final String sectionUuid;

    public SectionRequest(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }
}
