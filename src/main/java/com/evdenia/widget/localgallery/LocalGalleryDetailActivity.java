/*
 * Shows one image from the FILES list at a time, starting at POSITION, with previous, next, share
 * and delete buttons. show keeps position inside the list and finishes the activity when the list
 * is empty. share and delete act on the image at position. A delete removes the file and its list
 * entry and sets RESULT_OK, so the grid can rescan.
 */
package com.evdenia.widget.localgallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * One image of FILES at a time, from POSITION; share and delete. Returns RESULT_OK once one is
 * deleted.
 */
public class LocalGalleryDetailActivity extends BaseActivity {
    private final String logTag = "LocalGalleryDetail";
    /**
     * The intent's list is used directly and shrinks as images are deleted.
     */
    private ArrayList<Uri> files;
    /**
     * Always set by show, within 0 to files.size()-1 while the list is not empty.
     */
    private int position;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_local_gallery_detail);
        setTitle(R.string.editors_creations);
        files = getIntent().getParcelableArrayListExtra("FILES");
        imageView = findViewById(R.id.editors_image);
        // Buttons just ask for a neighbouring index; show clamps it, so no bounds check is needed
        // here.
        findViewById(R.id.editors_previous).setOnClickListener(v -> show(position - 1));
        findViewById(R.id.editors_next).setOnClickListener(v -> show(position + 1));
        findViewById(R.id.editors_share).setOnClickListener(v -> share());
        findViewById(R.id.editors_delete).setOnClickListener(v -> delete());
        show(getIntent().getIntExtra("POSITION", 0));
    }

    private void show(int index) {
        // Checked first: with an empty list the clamp would give 0, and files.get(0) would throw.
        if (files.isEmpty()) {
            finish();
            return;
        }
        // Clamping keeps taps at the ends in place: with 3 files, show(-1) gives 0 and show(3)
        // gives 2.
        position = Math.max(0, Math.min(index, files.size() - 1));
        // Decoding is asynchronous, and the bitmap is set on the ImageView when it is ready.
        PhotoEditorActivity.loadAsync(this, files.get(position).toString(), imageView::setImageBitmap);
    }

    private void share() {
        if (files.isEmpty())
            return;
        try {
            // A FileProvider content URI with a read grant lets the receiving app open the file.
            // The authority is the package name plus .fileprovider, which has to match a declared
            // provider.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    new File(files.get(position).getPath()));
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.editors_share)));
        } catch (Exception e) {
            // Any failure, such as a file outside the provider's paths, is logged, and no chooser
            // appears.
            AppContext.getInstance().getLogger().error(logTag, "share:" + e.getMessage(), e);
        }
    }

    private void delete() {
        if (files.isEmpty())
            return;
        // A failed delete is only logged; the image is still removed from the list below.
        if (!new File(files.get(position).getPath()).delete())
            AppContext.getInstance().getLogger().log(logTag, "delete failed:" + files.get(position));
        // Removal shifts later entries down, so position now points at the next image.
        files.remove(position);
        // RESULT_OK is set after the first delete and stays set, even if the user deletes nothing
        // more.
        setResult(RESULT_OK);
        // Shows the next image, or the new last one when the last was deleted; an emptied list
        // finishes the activity.
        show(position);
    }
}
