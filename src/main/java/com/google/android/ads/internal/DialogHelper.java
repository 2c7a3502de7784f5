/*
 * Shows a titled list dialog. Tapping an item closes the dialog and passes the item's index and
 * text to the callback.
 */
package com.google.android.ads.internal;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public void showListDialog(Activity activity, String title, String[] items, ItemSelectCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> callback.onItemSelected(which, items[which]))
                .show();
    }
}
