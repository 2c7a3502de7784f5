/*
 * Lists all stored templates by title and opens the details screen for a tapped template or for a
 * new one. onResume reloads the list each time the screen returns, so saves and deletes made on
 * the details screen show up. The templates field and the adapter rows keep the same order, so a
 * tap position picks its template.
 */
package com.evdenia.features.templatemsg.templates;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved templates (reloaded on every resume); add one or open one.
 */
public class TBMTemplateListActivity extends BaseActivity {

    private List<TBMTemplateEntity> templates = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_list_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        AppRouter router = AppRouter.getInstance();
        ListView list = findViewById(R.id.tbm_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            TBMTemplateEntity template = templates.get(position);
            router.openTemplateDetails(this, app, resultLauncher, template.getId(), false, template.getTitle());
        });
        findViewById(R.id.tbm_add_btn).setOnClickListener(v ->
                router.openTemplateDetails(this, app, resultLauncher, 0L, true, getString(R.string.tbm_new_template)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // templates is replaced so that click positions index the newly loaded list.
        templates = AppContext.getInstance().getDataModule().getAllTbmTemplates();
        adapter.clear();
        for (TBMTemplateEntity template : templates) adapter.add(template.getTitle());
    }
}
