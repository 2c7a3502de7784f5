/*
 * Holds the sticker picker screen and the two static helpers the editor's pickers share. onCreate
 * fetches resource sets of type 1 and flattens each set's entries into parallel titles and values
 * lists. It hands these to offer, which fills the list view and returns the value at the tapped
 * position as the activity result. addFiles does the same flattening for file lists, either as
 * image URLs or as plain text.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSet;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the stickers of the photo-editor resource sets (type 1) and returns the chosen one's URL
 * under BUNDLE_KEY_SELECTED_ITEM. The static helpers list the other pickers' choices too.
 */
public class StickerActivity extends BaseActivity {
    /**
     * Type id passed to fetchPerSets to ask for sticker sets.
     */
    public static final Long STICKER_SET_TYPE = 1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_picker);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        AppContext.getInstance().getDataModule().fetchPerSets(null, STICKER_SET_TYPE, new ApiCallback<PERSetEntity>() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onComplete(boolean success, List<PERSetEntity> data, String message, ErrorCodes errorCode) {
                hideProgress();
                ErrorHandler.handleError(StickerActivity.this, errorCode, message);
                List<String> titles = new ArrayList<>(), values = new ArrayList<>();
                // A null result becomes an empty loop, so a failed fetch shows an empty list after
                // the error is reported; sets without entries are skipped.
                for (PERSetEntity set : data != null ? data : new ArrayList<PERSetEntity>()) {
                    if (set.getResourceSets() == null)
                        continue;
                    for (PERSet sticker : set.getResourceSets()) {
                        // Each entry is titled with the set title, a dash and the sticker title,
                        // for example "Animals - Cat"; the value is the sticker's URL resolved
                        // through the file helper.
                        titles.add(set.getTitle() + " - " + sticker.getTitle());
                        values.add(AppContext.getInstance().getFileHelper().getFileUrl(StickerActivity.this, sticker.getUrl()));
                    }
                }
                offer(StickerActivity.this, titles, values);
            }
        });
    }

    /**
     * Adds each file of the resource lists: image files as their URL, quotes as their text.
     */
    public static void addFiles(Activity activity, List<PERFilesEntity> lists, boolean images,
                                List<String> titles, List<String> values) {
        // Null lists and lists without files add nothing, and the callers' lists keep what they
        // already had.
        if (lists == null)
            return;
        for (PERFilesEntity list : lists) {
            if (list.getFiles() == null)
                continue;
            for (String file : list.getFiles()) {
                // An image is titled by its list title and the part after the last slash: "Nature"
                // and "bg/leaf.png" give "Nature - leaf.png"; with no slash, lastIndexOf gives -1
                // and the whole name is used.
                titles.add(images ? list.getTitle() + " - " + file.substring(file.lastIndexOf('/') + 1) : file);
                values.add(images ? AppContext.getInstance().getFileHelper().getFileUrl(activity, file) : file);
            }
        }
    }

    /**
     * titles and values must have the same length and order, because the tapped position picks the
     * value; the ArrayAdapter holds the titles list itself rather than a copy.
     */
    public static void offer(Activity activity, List<String> titles, List<String> values) {
        ListView list = activity.findViewById(R.id.editors_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen value goes back under BUNDLE_KEY_SELECTED_ITEM with RESULT_OK and the
            // screen closes; leaving without a tap gives the caller the default cancelled result.
            activity.setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_SELECTED_ITEM", values.get(position)));
            activity.finish();
        });
    }
}
