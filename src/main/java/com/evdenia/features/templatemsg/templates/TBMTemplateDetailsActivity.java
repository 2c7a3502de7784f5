/*
 * Shows one template, loaded by "ITEM_ID" or created fresh when none is found, and lets the user
 * edit, save or delete it or go on to its parameter set and share screens. The template field is
 * the single object that is edited and saved; the text fields are copied into it only on Save.
 * setEditable enables or disables the fields and swaps the Edit and Save buttons, so only one of
 * the two is visible at a time. The parameter and share buttons act only once the template has a
 * stored id.
 */
package com.evdenia.features.templatemsg.templates;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.evdenia.services.data.DataModule;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

/**
 * A template's title and text with {key} placeholders, editable when "EDITABLE" (or after Edit);
 * save and delete; then choose its parameter set or share it.
 */
public class TBMTemplateDetailsActivity extends BaseActivity {

    private TBMTemplateEntity template;
    private EditText titleText;
    private EditText contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_template_details_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        DataModule dataModule = AppContext.getInstance().getDataModule();
        AppRouter router = AppRouter.getInstance();

        template = dataModule.getTbmTemplateEntity(getIntent().getLongExtra("ITEM_ID", 0L));
        // An unknown id, such as 0, gives a fresh template, which saved() treats as unsaved while
        // its id is 0.
        if (template == null) template = new TBMTemplateEntity();
        titleText = findViewById(R.id.tbm_title);
        contentText = findViewById(R.id.tbm_content);
        titleText.setText(template.getTitle());
        contentText.setText(template.getContent());
        setEditable(getIntent().getBooleanExtra("EDITABLE", false));

        findViewById(R.id.tbm_edit_btn).setOnClickListener(v -> setEditable(true));
        findViewById(R.id.tbm_save_btn).setOnClickListener(v -> {
            template.setTitle(titleText.getText().toString());
            template.setContent(contentText.getText().toString());
            // On a failed save the fields stay editable and keep the typed text.
            if (dataModule.saveTbmTemplate(template)) {
                setResult(RESULT_OK);
                setEditable(false);
            }
        });
        findViewById(R.id.tbm_delete_btn).setOnClickListener(v -> {
            // The delete result is not checked; RESULT_OK is set and the screen closes regardless.
            dataModule.deleteTbmTemplate(template);
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.tbm_params_btn).setOnClickListener(v -> {
            // Passes the title held in the template, which is the one last loaded or saved, not
            // any unsaved edit in the field.
            if (saved()) router.openTemplateParams(this, app, template.getId(), template.getTitle(), resultLauncher);
        });
        findViewById(R.id.tbm_share_btn).setOnClickListener(v -> {
            if (saved()) router.openTemplateShare(this, app, template.getId(), resultLauncher, template.getTitle());
        });
    }

    // The parameter and share screens read the template from the store.
    private boolean saved() {
        // Shows a hint and returns false while the id is 0, meaning before the first successful
        // save.
        if (template.getId() == 0) showMessage(getString(R.string.tbm_save_first));
        return template.getId() != 0;
    }

    private void setEditable(boolean editable) {
        titleText.setEnabled(editable);
        contentText.setEnabled(editable);
        findViewById(R.id.tbm_edit_btn).setVisibility(editable ? View.GONE : View.VISIBLE);
        findViewById(R.id.tbm_save_btn).setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
