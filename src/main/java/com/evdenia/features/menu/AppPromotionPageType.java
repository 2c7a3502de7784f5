/*
 * Three link kinds, each carrying the string stored under the "AppPromotionPageType" argument and
 * compared against it.
 */
package com.evdenia.features.menu;

public enum AppPromotionPageType {
    PROMOTED("promoted"), SIMILAR("similar"), ALL("all");

    private final String value;

    AppPromotionPageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
