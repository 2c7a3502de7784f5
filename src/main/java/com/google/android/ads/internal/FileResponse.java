/*
 * Holds a file's name and url as read from the fileinfo endpoint.
 */
package com.google.android.ads.internal;

public class FileResponse {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
