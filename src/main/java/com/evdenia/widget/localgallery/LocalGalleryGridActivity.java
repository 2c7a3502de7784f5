/*
 * Lists the image files in the ROOT_PATH folder as a grid of thumbnails, newest first, with an
 * empty view when there are none. showImages rescans the folder and rebuilds the adapter and click
 * handler. It runs on create and again whenever the detail screen returns. A tap passes the sorted
 * file URIs and the tapped index to the router, with detailLauncher to receive the return.
 */
package com.evdenia.widget.localgallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The images in the ROOT_PATH folder (the creations), newest first; a tap opens the detail.
 */
public class LocalGalleryGridActivity extends BaseActivity {
    private App app;
    private GridView grid;
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. Any return from the detail screen triggers a rescan, whatever the result code.
     */
    private final ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> showImages());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_local_gallery_grid);
        setTitle(R.string.editors_creations);
        app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        grid = findViewById(R.id.editors_grid);
        grid.setEmptyView(findViewById(R.id.editors_empty));
        showImages();
    }

    private void showImages() {
        File[] files = new File(getIntent().getStringExtra("ROOT_PATH")).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp)"));
        // listFiles gives null when the folder is missing or unreadable; an empty list then shows
        // the empty view.
        ArrayList<File> images = new ArrayList<>(Arrays.asList(files != null ? files : new File[0]));
        // Descending by modification time puts the newest file first.
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // Built from the same sorted list, so a grid position indexes the same file in the detail
        // screen.
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : images)
            uris.add(Uri.fromFile(f));
        BitmapFactory.Options thumb = new BitmapFactory.Options();
        // A sample size of 8 decodes at one eighth of the width and height, one sixty-fourth of
        // the pixels, to keep thumbnails small.
        thumb.inSampleSize = 8;
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Each cell is 320 px tall, and CENTER_CROP fills it without stretching.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decoding runs on the UI thread inside getView, once each time a cell is bound.
                view.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getAbsolutePath(), thumb));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) ->
                AppRouter.getInstance().openLocalGalleryDetail(this, app, uris, position, detailLauncher));
    }
}
