package com.google.android.ads.internal;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;

/**
 * Reads the app's and sections' configuration strings. Section lists are entries
 * "uuid;title;url" separated by "|"; section features are a comma list.
 */
public class AppUtils {
    public boolean isSectionFeatureEnabled(Section section, String feature) {
        if (section == null || section.getFeatures() == null) {
            return false;
        }
        for (String aFeature : section.getFeatures().split(",")) {
            if (aFeature.trim().equalsIgnoreCase(feature)) {
                return true;
            }
        }
        return false;
    }

    public String[] getBgImageSections(App app) {
        return splitEntries(app == null ? null : app.getBgImageSections());
    }

    public String[] getQuoteSections(App app) {
        return splitEntries(app == null ? null : app.getQuoteSections());
    }

    private String[] splitEntries(String entries) {
        return (entries == null || entries.isEmpty()) ? new String[]{} : entries.split("\\|");
    }
}
