/*
 * Builds the final message from a stored template by replacing every occurrence of {name} in its
 * content with the value of the matching pair from the template's parameter set. The result is
 * shown on screen and offered to other apps as plain text. A missing template or missing content
 * gives an empty message.
 */
package com.evdenia.features.templatemsg.templates;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.TBMParamPairEntity;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.evdenia.services.data.DataModule;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The template's text with the chosen set's values put in for its {key}s, shared through
 * ACTION_SEND.
 */
public class TBMTemplateShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_template_share_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        DataModule dataModule = AppContext.getInstance().getDataModule();
        TBMTemplateEntity template = dataModule.getTbmTemplateEntity(getIntent().getLongExtra("ITEM_ID", 0L));
        String text = template != null && template.getContent() != null ? template.getContent() : "";
        List<TBMParamPairEntity> pairs = template != null ? dataModule.getTbmParamPairs(template.getParamEntityId()) : null;
        if (pairs != null) {
            for (TBMParamPairEntity pair : pairs) {
                // String.replace swaps every literal match, not a pattern, and a null value
                // becomes empty. For example, content "Hi {name}" with the pair name=Ann gives "Hi
                // Ann"; placeholders with no matching pair stay as written.
                text = text.replace("{" + pair.getParamName() + "}", pair.getParamValue() != null ? pair.getParamValue() : "");
            }
        }
        // Copied into a final variable so the click lambda can capture it.
        final String message = text;
        ((TextView) findViewById(R.id.tbm_share_text)).setText(message);
        findViewById(R.id.tbm_share_btn).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(send, getString(R.string.fav_share_via)));
        });
    }
}
