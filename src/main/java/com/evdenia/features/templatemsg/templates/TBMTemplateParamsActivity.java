/*
 * Lets the user pick the parameter set that a stored template, given by "ITEM_ID", is filled from.
 * A tap writes the chosen set's id into the template, saves it and closes with RESULT_OK. The add
 * button opens the details screen for a new set. onResume reloads all sets, so a set added there
 * appears on return, and the rows use the same labelOf as the parameter set list.
 */
package com.evdenia.features.templatemsg.templates;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.TBMParamEntity;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.evdenia.features.templatemsg.params.TBMParamListActivity;
import com.evdenia.services.data.DataModule;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the parameter set the template ("ITEM_ID") is filled from; a new set can be added.
 */
public class TBMTemplateParamsActivity extends BaseActivity {

    private List<TBMParamEntity> paramSets = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_list_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        DataModule dataModule = AppContext.getInstance().getDataModule();
        // Loaded once in onCreate; the template details screen opens this screen only after
        // saved() passes, so the id refers to a stored template.
        TBMTemplateEntity template = dataModule.getTbmTemplateEntity(getIntent().getLongExtra("ITEM_ID", 0L));

        ListView list = findViewById(R.id.tbm_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            template.setParamEntityId(paramSets.get(position).getId());
            // The save result is not checked; the screen closes either way.
            dataModule.saveTbmTemplate(template);
            setResult(RESULT_OK);
            finish();
        });
        Button add = findViewById(R.id.tbm_add_btn);
        // The shared list layout's add button is relabelled for parameter sets.
        add.setText(R.string.tbm_new_param_set);
        add.setOnClickListener(v -> AppRouter.getInstance().openTemplateParamDetails(this, app, resultLauncher,
                0L, getString(R.string.tbm_new_param_set), true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        paramSets = AppContext.getInstance().getDataModule().getAllTbmParamEntities();
        adapter.clear();
        for (TBMParamEntity paramSet : paramSets) adapter.add(TBMParamListActivity.labelOf(paramSet));
    }
}
