/*
 * Lists the kinds of web link. Each one carries the lowercase string returned by getValue(), which
 * differs from name(); for example, HTML_SOURCE gives "html_source".
 */
package com.evdenia.dtos.models;

public enum WebUrlType {
    EXTERNAL("external"), INTERNAL("internal"), HTML_SOURCE("html_source"),
    INTERNAL_FULLSCREEN_LANDSCAPE("internal_fullscreen_landscape"),
    INTERNAL_FULLSCREEN_PORTRAIT("internal_fullscreen_portrait");

    private final String value;

    WebUrlType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
