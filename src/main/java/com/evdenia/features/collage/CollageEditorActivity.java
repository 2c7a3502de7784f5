/*
 * Picked content URIs are passed to layOut on a background task, which decodes each one and draws
 * it into a grid cell of a white bitmap 1080 pixels wide. The result becomes collage and is shown
 * in the ImageView. Save reads collage, which stays null until a pick has completed.
 */
package com.evdenia.features.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * Lays the images picked from the device out in a square grid; Save writes the collage to the
 * creations. SELECT_COLLAGE opens the picker at once.
 */
public class CollageEditorActivity extends BaseActivity {
    private static final int SIZE = 1080;
    private ImageView imageView;
    private Bitmap collage;

    /**
     * A cancelled or empty pick leaves the current collage as it was.
     */
    private final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(), uris -> {
                if (uris != null && !uris.isEmpty())
                    BackgroundTasks.getInstance().execute(() -> layOut(uris), bmp -> {
                        collage = bmp;
                        imageView.setImageBitmap(bmp);
                    });
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_collage);
        setTitle(R.string.editors_collage);
        imageView = findViewById(R.id.editors_image);
        findViewById(R.id.editors_select).setOnClickListener(v -> imagePicker.launch("image/*"));
        // No callback is passed, so this screen does nothing once the save completes and stays
        // open.
        findViewById(R.id.editors_save).setOnClickListener(v -> PhotoEditorActivity.saveToCreations(this, collage, null));
        if (getIntent().getBooleanExtra("SELECT_COLLAGE", false))
            imagePicker.launch("image/*");
    }

    private Bitmap layOut(List<Uri> uris) {
        // Columns are the square root of the count rounded up, and rows just enough to hold every
        // image. For example, 5 images give cols 3, rows (5+2)/3 = 2 and cell 1080/3 = 360, for a
        // 1080x720 bitmap; when cols does not divide 1080, a thin strip at the right stays white.
        int cols = (int) Math.ceil(Math.sqrt(uris.size()));
        int rows = (uris.size() + cols - 1) / cols;
        int cell = SIZE / cols;
        Bitmap out = Bitmap.createBitmap(SIZE, cell * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The white background shows through the empty trailing cells, the 4-pixel gaps and any
        // image that failed to decode.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < uris.size(); i++) {
            Bitmap bmp = PhotoEditorActivity.loadBitmap(this, uris.get(i).toString());
            // Images fill the grid row by row: image i goes to column i % cols and row i / cols,
            // so with 3 columns, image 4 sits at column 1, row 1.
            int left = (i % cols) * cell, top = (i / cols) * cell;
            if (bmp != null)
                canvas.drawBitmap(bmp, null, new Rect(left + 4, top + 4, left + cell - 4, top + cell - 4), null);
        }
        return out;
    }
}
