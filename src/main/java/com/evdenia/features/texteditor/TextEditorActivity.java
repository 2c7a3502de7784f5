/*
 * Edits text on a coloured card and, on Save, renders it into a square image, stores it among the
 * creations and returns the file path to the caller. Text from a "PAYLOAD" extra, when present,
 * fills the editor at the start.
 */
package com.evdenia.features.texteditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.TextCardPayload;

/**
 * Text typed on a card; Save writes the card as an image to the creations and returns its path
 * under BUNDLE_KEY_URL.
 */
public class TextEditorActivity extends BaseActivity {
    /**
     * Opaque ARGB colour used both for the editor background and for the saved card, so the image
     * matches what was shown on screen.
     */
    private static final int CARD_COLOR = 0xFF3F51B5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_text_editor);
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        TextCardPayload payload = getIntent().getParcelableExtra("PAYLOAD");
        setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));
        EditText text = findViewById(R.id.editors_text);
        text.setBackgroundColor(CARD_COLOR);
        if (payload != null && payload.getText() != null)
            text.setText(payload.getText());
        findViewById(R.id.editors_help).setOnClickListener(
                v -> AppRouter.getInstance().openQuotesEditorTutorial(this, app));
        findViewById(R.id.editors_save).setOnClickListener(v -> {
            // The card is 1080 by 1080 pixels regardless of screen size and is filled with the
            // card colour before the text is drawn on it.
            Bitmap card = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            card.eraseColor(CARD_COLOR);
            PhotoEditorActivity.drawTextBlock(card, text.getText().toString(), false);
            PhotoEditorActivity.saveToCreations(this, card, file -> {
                // A null file means the save failed; the screen stays open and sets no result.
                if (file == null)
                    return;
                setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_URL", file.getAbsolutePath()));
                finish();
            });
        });
    }
}
