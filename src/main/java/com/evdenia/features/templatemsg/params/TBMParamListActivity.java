/*
 * Lists every stored parameter set by a readable label and opens the details screen for a tapped
 * set or for a new one. onCreate only wires the list and button over an empty adapter. onResume
 * reloads all sets from the data module each time, so changes made on the details screen appear on
 * return. paramSets and the adapter rows are filled in the same order, which lets a tap position
 * pick its set.
 */
package com.evdenia.features.templatemsg.params;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.TBMParamEntity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter sets (reloaded on every resume); add one or open one.
 */
public class TBMParamListActivity extends BaseActivity {

    private List<TBMParamEntity> paramSets = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    // A set is shown by its title, else its keys, else its creation time.
    public static String labelOf(TBMParamEntity paramSet) {
        // Empty strings count as absent, so a set with a title of "" and keys "x" is shown as "x",
        // and a set with neither is shown by its creation time.
        if (paramSet.getTitle() != null && paramSet.getTitle().length() > 0) return paramSet.getTitle();
        if (paramSet.getKeysStr() != null && paramSet.getKeysStr().length() > 0) return paramSet.getKeysStr();
        return paramSet.getCreatedOn();
    }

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
            TBMParamEntity paramSet = paramSets.get(position);
            router.openTemplateParamDetails(this, app, resultLauncher, paramSet.getId(), labelOf(paramSet), false);
        });
        // Id 0 marks a new set; the details screen creates it when its first pair is saved.
        findViewById(R.id.tbm_add_btn).setOnClickListener(v -> router.openTemplateParamDetails(this, app,
                resultLauncher, 0L, getString(R.string.tbm_new_param_set), true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paramSets is replaced rather than refilled because only the click handler reads it; the
        // adapter is cleared and refilled so the rows follow the new list's order.
        paramSets = AppContext.getInstance().getDataModule().getAllTbmParamEntities();
        adapter.clear();
        for (TBMParamEntity paramSet : paramSets) adapter.add(labelOf(paramSet));
    }
}
