/*
 * Opens one ObjectBox store in init and serves it statically. getStore returns null before init
 * has run or after a failed open.
 */
package com.google.android.ads.internal;

import android.content.Context;

import com.evdenia.dtos.entity.MyObjectBox;

import java.io.File;

import io.objectbox.BoxStore;

/**
 * Holds the app's ObjectBox store, opened under the app's files dir.
 */
public class DatabaseProvider {
    private static final String logTag = "DatabaseProvider";
    private static BoxStore store;

    public static synchronized void init(Context context) {
        // Cleared first so a failed reopen leaves null rather than the earlier store. The earlier
        // store is not closed here.
        store = null;
        try {
            store = MyObjectBox.builder().directory(new File(context.getFilesDir(), "objectbox")).build();
        } catch (Throwable t) {
            AppContext.getInstance().getLogger().error(logTag, "init: cannot open the store: " + t.getMessage(), t);
        }
    }

    public static BoxStore getStore() {
        return store;
    }
}
