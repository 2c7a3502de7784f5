/*
 * An immutable request holder for an app UUID, a package name and a boxed Long type, which may be
 * null; none of the three has a getter.
 */
package com.google.android.ads.internal;

public class PhotoEditorRequest {
    private final String appUuid;
    private final String packageName;
    private final Long type;

    public PhotoEditorRequest(String appUuid, String packageName, Long type) {
        this.appUuid = appUuid;
        this.packageName = packageName;
        this.type = type;
    }
}
