package com.evdenia.base;

import com.evdenia.bluegreenpurpleredwallpapers.R;

/**
 * A ChildActivity whose toolbar lies over the content.
 */
public class TransparentToolbarChildActivity extends ChildActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transparent_toolbar_child;
    }
}
