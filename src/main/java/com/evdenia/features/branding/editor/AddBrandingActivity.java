/*
 * The base image is loaded on a background task and passed to setBase, which stores it and calls
 * redraw(). redraw() rereads the branding from the data module and paints its non-empty fields
 * onto a fresh copy of the base. Changes come back through two launchers: editLauncher redraws
 * after the branding editor, and backgroundLauncher swaps in a newly picked base. base is always
 * the unbranded source and branded the latest composed image, which is what Save writes out.
 */
package com.evdenia.features.branding.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;

/**
 * Draws the saved branding over the image at BUNDLE_KEY_URL (a blank card without one); Save writes
 * the branded image to the creations and returns its path under BUNDLE_KEY_URL.
 */
public class AddBrandingActivity extends BaseActivity {
    /**
     * Passed to the router when opening the editor, the background picker and the tutorial.
     */
    private App app;
    private ImageView imageView;
    private Bitmap base;
    private Bitmap branded;

    /**
     * Whatever the editor returns, including a cancel, the image is redrawn from the stored
     * branding, because the result code is not checked.
     */
    private final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> redraw());
    /**
     * Only an OK result with data is used. The picked item's path arrives under
     * BUNDLE_KEY_SELECTED_ITEM and is loaded asynchronously, and a null bitmap keeps the current
     * base.
     */
    private final ActivityResultLauncher<Intent> backgroundLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> {
                if (r.getResultCode() == RESULT_OK && r.getData() != null)
                    PhotoEditorActivity.loadAsync(this, r.getData().getStringExtra("BUNDLE_KEY_SELECTED_ITEM"), bmp -> {
                        if (bmp != null)
                            setBase(bmp);
                    });
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_add_branding);
        app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        // Defaults to 1 when absent; only 2 selects the personal title, and any other value gives
        // the business one.
        int brandingType = getIntent().getIntExtra("BUNDLE_KEY_SELECTED_ITEM", 1);
        setTitle(brandingType == 2 ? R.string.personal_templates : R.string.business_templates);
        imageView = findViewById(R.id.editors_image);
        // The change-background button stays hidden unless the caller opts in with
        // BUNDLE_KEY_SHOW_CHANGE_BG_BTN set to true.
        findViewById(R.id.editors_change_bg).setVisibility(
                getIntent().getBooleanExtra("BUNDLE_KEY_SHOW_CHANGE_BG_BTN", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.editors_edit_branding).setOnClickListener(
                v -> AppRouter.getInstance().openBrandingEditor(this, app, brandingType, editLauncher));
        findViewById(R.id.editors_change_bg).setOnClickListener(v -> AppRouter.getInstance()
                .pickBackground(this, app, getString(R.string.editors_select_background), backgroundLauncher));
        findViewById(R.id.editors_help).setOnClickListener(
                v -> AppRouter.getInstance().openBrandingEditorTutorial(this, app));
        findViewById(R.id.editors_save).setOnClickListener(
                v -> PhotoEditorActivity.saveToCreations(this, branded, file -> {
                    // A null file means the save produced nothing, so the screen stays open.
                    // Otherwise the file's absolute path goes back under BUNDLE_KEY_URL and the
                    // activity closes.
                    if (file == null)
                        return;
                    setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_URL", file.getAbsolutePath()));
                    finish();
                }));

        String path = getIntent().getStringExtra("BUNDLE_KEY_URL");
        // A missing path skips decoding and passes null straight to setBase, which then
        // substitutes the blank card.
        BackgroundTasks.getInstance().execute(() -> path != null ? PhotoEditorActivity.loadBitmap(this, path) : null,
                bmp -> setBase(bmp));
    }

    /**
     * null stands for "no image": a 1080x1080 white bitmap takes its place, so there is always a
     * base to brand before redraw runs.
     */
    private void setBase(Bitmap bmp) {
        if (bmp == null) {
            bmp = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.WHITE);
        }
        base = bmp;
        redraw();
    }

    /**
     * The branding's filled-in fields, one per line, in a band at the bottom of a copy of the image.
     */
    private void redraw() {
        // The branding is reread on every call, so fields saved in the editor appear once
        // editLauncher fires.
        BackgroundTasks.getInstance().execute(() -> AppContext.getInstance().getDataModule().getBrandingEntity(),
                branding -> {
                    // With no base yet there is nothing to draw on; setBase calls redraw again
                    // once a base arrives.
                    if (base == null)
                        return;
                    // Drawing on a mutable copy keeps base clean, so each redraw starts from the
                    // plain image and old text is never painted twice.
                    branded = base.copy(Bitmap.Config.ARGB_8888, true);
                    if (branding != null) {
                        StringBuilder text = new StringBuilder();
                        // Fields are taken in this order, and null or empty ones are skipped. For
                        // example, name "Bakery", phone "123" and all others empty give
                        // "Bakery\n123\n", which trim turns into "Bakery\n123"; if every field is
                        // empty, "" is drawn.
                        for (String field : new String[]{branding.getName(), branding.getTagline(), branding.getPhone(),
                                branding.getEmail(), branding.getWebsite(), branding.getAddress()})
                            if (field != null && !field.isEmpty())
                                text.append(field).append('\n');
                        PhotoEditorActivity.drawTextBlock(branded, text.toString().trim(), true);
                    }
                    imageView.setImageBitmap(branded);
                });
    }
}
