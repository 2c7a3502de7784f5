/*
 * Hub screen of the template message feature, with three buttons that open the template list, the
 * parameter set list and the tutorial. Each button passes on the app received in "BUNDLE_KEY_APP".
 * The first two screens are opened through resultLauncher, so their results come back to this
 * activity.
 */
package com.evdenia.features.templatemsg.home;

import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

/**
 * Template based messages: the templates, the parameter sets and the tutorial.
 */
public class TBMHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbm_home_activity);
        setTitle(getIntent().getStringExtra("SCREEN_TITLE"));
        // May be null if the extra is absent; it is forwarded unchanged to every screen opened
        // from here.
        App app = getIntent().getParcelableExtra("BUNDLE_KEY_APP");
        AppRouter router = AppRouter.getInstance();
        findViewById(R.id.tbm_templates_btn).setOnClickListener(v -> router.openTemplateList(this, app, resultLauncher));
        findViewById(R.id.tbm_params_btn).setOnClickListener(v ->
                router.openTemplateParamList(this, app, getString(R.string.tbm_param_sets), 0L, resultLauncher));
        findViewById(R.id.tbm_tutorial_btn).setOnClickListener(v -> router.openTemplateMessagesTutorial(this, app));
    }
}
