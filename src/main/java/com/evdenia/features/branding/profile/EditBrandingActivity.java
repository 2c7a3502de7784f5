/*
 * Loads the stored branding on a background task, copies its six fields into the matching
 * EditTexts, and only then attaches the Save click handler. save() writes the trimmed texts back
 * onto that same object, passes it to the data module to store asynchronously, and finishes with
 * RESULT_OK.
 */
package com.evdenia.features.branding.profile;

import android.os.Bundle;
import android.widget.EditText;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.BrandingEntity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;

/**
 * Edits the saved branding's fields; Save stores them and returns RESULT_OK to the caller.
 */
public class EditBrandingActivity extends BaseActivity {
    /**
     * These ids pair by index with the values array built in onCreate, so both must list the
     * fields in the same order.
     */
    private static final int[] FIELDS = {R.id.editors_name, R.id.editors_tagline, R.id.editors_phone,
            R.id.editors_email, R.id.editors_website, R.id.editors_address};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editors_edit_branding);
        setTitle(getIntent().getIntExtra("BUNDLE_KEY_SELECTED_ITEM", 1) == 2
                ? R.string.personal_templates : R.string.business_templates);
        BackgroundTasks.getInstance().execute(() -> AppContext.getInstance().getDataModule().getBrandingEntity(),
                branding -> {
                    // With no stored branding, the fields stay empty and Save never gets a click
                    // handler.
                    if (branding == null)
                        return;
                    String[] values = {branding.getName(), branding.getTagline(), branding.getPhone(),
                            branding.getEmail(), branding.getWebsite(), branding.getAddress()};
                    for (int i = 0; i < FIELDS.length; i++)
                        ((EditText) findViewById(FIELDS[i])).setText(values[i]);
                    findViewById(R.id.editors_save).setOnClickListener(v -> save(branding));
                });
    }

    private void save(BrandingEntity branding) {
        branding.setName(text(R.id.editors_name));
        branding.setTagline(text(R.id.editors_tagline));
        branding.setPhone(text(R.id.editors_phone));
        branding.setEmail(text(R.id.editors_email));
        branding.setWebsite(text(R.id.editors_website));
        branding.setAddress(text(R.id.editors_address));
        // The write is asynchronous, so the result is sent and the screen closes without waiting
        // for it to finish.
        AppContext.getInstance().getDataModule().saveBrandingAsync(branding);
        setResult(RESULT_OK);
        finish();
    }

    private String text(int id) {
        // The text is trimmed, so a field holding only spaces is stored as "", which
        // AddBrandingActivity's redraw then skips.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
