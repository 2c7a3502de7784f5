/*
 * Receives a chosen list item's index and text, as DialogHelper.showListDialog passes them.
 */
package com.google.android.ads.internal;

public interface ItemSelectCallback {
    void onItemSelected(int position, String selectedItem);
}
