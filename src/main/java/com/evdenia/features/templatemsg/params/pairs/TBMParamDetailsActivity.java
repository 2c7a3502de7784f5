/*
 * Edits the key/value pairs of one parameter set, identified by "ITEM_ID". The selected field
 * decides whether Save updates an existing pair or creates a new one. select is the only method
 * that sets selected; it also resets the inputs and reloads the pairs, list rows and key
 * suggestions from the data module, so each action ends by calling it. paramEntityId starts at 0
 * for a new set and takes the id carried by the saved pair after a successful save, so later pairs
 * join the same set. Each successful change sets RESULT_OK so the caller can reload.
 */
package com.evdenia.features.templatemsg.params.pairs;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.TBMParamEntity;
import com.evdenia.dtos.entity.TBMParamPairEntity;
import com.evdenia.services.data.DataModule;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A parameter set's key/value pairs ("ITEM_ID", 0 = a new set made by its first pair): add, edit
 * (tap a pair) and delete a pair, or delete the set; keys are offered from getTbmParamKeys.
 */
public class TBMParamDetailsActivity extends BaseActivity {

    private DataModule dataModule;
    /**
     * 0 until the set exists; updated from the pair after each successful save.
     */
    private long paramEntityId;
    private List<TBMParamPairEntity> pairs = new ArrayList<>();
    /**
     * Pair being edited, or null when the inputs describe a new pair.
     */
    private TBMParamPairEntity selected;
    private ArrayAdapter<String> adapter;
    private AutoCompleteTextView keyText;
    private EditText valueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_param_details_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        dataModule = AppContext.getInstance().getDataModule();
        paramEntityId = getIntent().getLongExtra("ITEM_ID", 0L);
        keyText = findViewById(R.id.tbm_key);
        valueText = findViewById(R.id.tbm_value);
        ListView list = findViewById(R.id.tbm_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> select(pairs.get(position)));

        findViewById(R.id.tbm_save_btn).setOnClickListener(v -> {
            String key = keyText.getText().toString().trim();
            // A blank or whitespace-only key is ignored; the value may be empty.
            if (key.length() == 0) return;
            TBMParamPairEntity pair = selected != null ? selected : new TBMParamPairEntity();
            pair.setParamEntityId(paramEntityId);
            pair.setParamName(key);
            pair.setParamValue(valueText.getText().toString());
            if (dataModule.saveTbmParamPair(pair)) {
                // For a new set, saving the first pair is what gives the set an id; reading it
                // back here makes later saves and the reload in select use that set instead of 0.
                paramEntityId = pair.getParamEntityId();
                setResult(RESULT_OK);
                // Inputs are cleared and the list reloaded only after a successful save; on
                // failure the typed text stays for another try.
                select(null);
            }
        });
        findViewById(R.id.tbm_delete_btn).setOnClickListener(v -> {
            // select(null) runs whether or not the delete succeeded, so the inputs are cleared
            // either way.
            if (dataModule.deleteTbmParamPair(selected)) setResult(RESULT_OK);
            select(null);
        });
        findViewById(R.id.tbm_delete_set_btn).setOnClickListener(v -> {
            // Pairs are deleted one by one, with their results ignored, before the set itself is
            // looked up and deleted.
            for (TBMParamPairEntity pair : pairs) dataModule.deleteTbmParamPair(pair);
            TBMParamEntity paramSet = dataModule.getTbmParamEntity(paramEntityId);
            dataModule.deleteTbmParamEntity(paramSet);
            setResult(RESULT_OK);
            finish();
        });
        select(null);
    }

    // Fills the inputs with the pair to edit (null: a new pair) and reloads the pairs and keys.
    private void select(TBMParamPairEntity pair) {
        selected = pair;
        keyText.setText(pair != null ? pair.getParamName() : "");
        valueText.setText(pair != null ? pair.getParamValue() : "");
        // Delete is shown only while a pair is selected, so its handler receives a non-null pair.
        findViewById(R.id.tbm_delete_btn).setVisibility(pair != null ? View.VISIBLE : View.GONE);
        List<TBMParamPairEntity> stored = dataModule.getTbmParamPairs(paramEntityId);
        // A null result from the store is treated as a set with no pairs.
        pairs = stored != null ? stored : new ArrayList<>();
        adapter.clear();
        for (TBMParamPairEntity p : pairs) adapter.add(p.getParamName() + " = " + p.getParamValue());
        // Suggestions are rebuilt from the store on each call rather than kept from onCreate.
        keyText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
                dataModule.getTbmParamKeys(paramEntityId)));
    }
}
