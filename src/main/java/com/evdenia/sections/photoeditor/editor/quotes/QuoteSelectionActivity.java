/*
 * Loads the quote resources of the app's sections on a background task, lists each quote and
 * returns the chosen text through the shared picker helpers.
 */
package com.evdenia.sections.photoeditor.editor.quotes;

import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.services.data.DataModule;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the quotes of the app's quote sections and returns the chosen text under
 * BUNDLE_KEY_SELECTED_ITEM.
 */
public class QuoteSelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_picker);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        // Progress is shown before the task starts and hidden when its result arrives.
        showProgress();
        BackgroundTasks.getInstance().execute(() -> AppContext.getInstance().getDataModule()
                        .buildGreetingResources(app, DataModule.CustomGreetingResourceSelectionType.QUOTES_SELECTION),
                quotes -> {
                    hideProgress();
                    List<String> titles = new ArrayList<>(), values = new ArrayList<>();
                    // With images false, addFiles uses each quote's text as both its title and its
                    // returned value, so no URL is built.
                    StickerActivity.addFiles(this, quotes, false, titles, values);
                    StickerActivity.offer(this, titles, values);
                });
    }
}
