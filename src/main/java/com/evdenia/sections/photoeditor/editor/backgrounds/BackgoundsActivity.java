/*
 * Builds one picker list from two sources in a fixed order: first the background files from the
 * data module, then the section background images built by buildGreetingResources on a background
 * task. Both sources feed the same titles and values lists through StickerActivity.addFiles. offer
 * is called only after the second load, so the list appears once and complete.
 */
package com.evdenia.sections.photoeditor.editor.backgrounds;

import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the photo-editor background files (type 1) and the images of the app's background
 * sections, and returns the chosen one's URL under BUNDLE_KEY_SELECTED_ITEM.
 */
public class BackgoundsActivity extends BaseActivity {
    /**
     * Type id passed to fetchPerFiles to ask for background files.
     */
    public static final Long BACKGROUND_FILES_TYPE = 1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_picker);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        // Parallel lists shared by both callbacks: the entry at a position in titles is shown, and
        // the one at that position in values is returned.
        List<String> titles = new ArrayList<>(), values = new ArrayList<>();
        AppContext.getInstance().getDataModule().fetchPerFiles(null, BACKGROUND_FILES_TYPE, new ApiCallback<PERFilesEntity>() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onComplete(boolean success, List<PERFilesEntity> data, String message, ErrorCodes errorCode) {
                // Errors are reported but do not stop the flow: addFiles skips null data, so the
                // section backgrounds are still offered.
                ErrorHandler.handleError(BackgoundsActivity.this, errorCode, message);
                StickerActivity.addFiles(BackgoundsActivity.this, data, true, titles, values);
                BackgroundTasks.getInstance().execute(() -> AppContext.getInstance().getDataModule()
                                .buildGreetingResources(app, DataModule.CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION),
                        greetings -> {
                            // The progress shown in onStart is hidden only here, after both loads.
                            hideProgress();
                            StickerActivity.addFiles(BackgoundsActivity.this, greetings, true, titles, values);
                            StickerActivity.offer(BackgoundsActivity.this, titles, values);
                        });
            }
        });
    }
}
