package com.evdenia.sections.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.google.android.ads.internal.BaseActivity;

/**
 * Shows the image at BUNDLE_KEY_URL inside the frame image at BUNDLE_KEY_BG_URL; Save writes the
 * framed image to the creations.
 */
public class PhotoFrameActivity extends BaseActivity {
    private Bitmap framed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_photo_frame);
        setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));
        ImageView imageView = findViewById(R.id.editors_image);
        String url = getIntent().getStringExtra("BUNDLE_KEY_URL");
        String bgUrl = getIntent().getStringExtra("BUNDLE_KEY_BG_URL");
        findViewById(R.id.editors_save).setOnClickListener(v -> PhotoEditorActivity.saveToCreations(this, framed, null));
        PhotoEditorActivity.loadAsync(this, bgUrl, frame -> PhotoEditorActivity.loadAsync(this, url, image -> {
            framed = frame(frame, image);
            imageView.setImageBitmap(framed);
        }));
    }

    /**
     * The image is scaled into the frame's middle, a tenth of the frame's size in from each side.
     */
    private static Bitmap frame(Bitmap frame, Bitmap image) {
        if (frame == null || image == null)
            return image != null ? image : frame;
        Bitmap out = frame.copy(Bitmap.Config.ARGB_8888, true);
        int dx = out.getWidth() / 10, dy = out.getHeight() / 10;
        new Canvas(out).drawBitmap(image, null, new Rect(dx, dy, out.getWidth() - dx, out.getHeight() - dy), null);
        return out;
    }
}
