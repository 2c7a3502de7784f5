/*
 * Shows the media list as a grid. It changes only the screen layout and the item layout, and keeps
 * MediaListFragment's loading and tap handling.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;

// The media list shown as a grid of images with their titles
public class MediaGridFragment extends MediaListFragment {

    public static MediaGridFragment newInstance(Bundle b) {
        MediaGridFragment f = new MediaGridFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_grid_fragment;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.media_grid_item;
    }
}
