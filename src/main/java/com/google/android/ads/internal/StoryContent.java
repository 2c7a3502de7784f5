/*
 * A holder for one content string, read through content().
 */
package com.google.android.ads.internal;

public class StoryContent {
    private String content;

    public String content() {
        return content;
    }
}
