package com.google.android.ads.internal;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {
    private static final String logTag = "FileUriHelper";

    // A content URI through the manifest's FileProvider; null when the file lies outside its paths
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            AppContext.getInstance().getLogger().error(logTag, "getUriForFile::" + file, e);
            return null;
        }
    }
}
