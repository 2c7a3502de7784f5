/*
 * Groups the last-update values for the app, its menu and its sections with a per-section list of
 * AppContentsTimestampFlag and the AppConfProperty settings. It only stores and returns
 * references, so the list and the settings object remain the caller's own instances.
 */
package com.evdenia.dtos.entity;

import java.util.List;

public class AppTimestamp {
    /**
     * The three boxed Long fields stay null when unset, so callers must check them before
     * unboxing.
     */
    Long appLastUpdatedOn;
    Long menuLastUpdatedOn;
    Long sectionLastUpdatedOn;
    /**
     * Stored exactly as given. It may be null, and the setter does not copy it.
     */
    List<AppContentsTimestampFlag> contentsUpdateFlags;
    AppConfProperty appConfProperty;

    public Long getAppLastUpdatedOn() {
        return appLastUpdatedOn;
    }

    public void setAppLastUpdatedOn(Long appLastUpdatedOn) {
        this.appLastUpdatedOn = appLastUpdatedOn;
    }

    public Long getMenuLastUpdatedOn() {
        return menuLastUpdatedOn;
    }

    public void setMenuLastUpdatedOn(Long menuLastUpdatedOn) {
        this.menuLastUpdatedOn = menuLastUpdatedOn;
    }

    public Long getSectionLastUpdatedOn() {
        return sectionLastUpdatedOn;
    }

    public void setSectionLastUpdatedOn(Long sectionLastUpdatedOn) {
        this.sectionLastUpdatedOn = sectionLastUpdatedOn;
    }

    public List<AppContentsTimestampFlag> getContentsUpdateFlags() {
        return contentsUpdateFlags;
    }

    public void setContentsUpdateFlags(List<AppContentsTimestampFlag> contentsUpdateFlags) {
        this.contentsUpdateFlags = contentsUpdateFlags;
    }

    public AppConfProperty getAppConfProperty() {
        return appConfProperty;
    }

    public void setAppConfProperty(AppConfProperty appConfProperty) {
        this.appConfProperty = appConfProperty;
    }
}
