/*
 * Pairs a section's uuid with a boxed last-update value, which stays null when unset; AppTimestamp
 * holds a list of these objects.
 */
package com.evdenia.dtos.entity;

public class AppContentsTimestampFlag {
    String sectionUuid;
    Long lastUpdatedOn;

    public String getSectionUuid() {
        return sectionUuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public Long getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(Long lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }
}
