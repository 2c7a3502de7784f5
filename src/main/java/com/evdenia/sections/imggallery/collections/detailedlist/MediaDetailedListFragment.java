package com.evdenia.sections.imggallery.collections.detailedlist;

import android.os.Bundle;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;

// The media list with a large image above each title (photo editor and photo frame sections)
public class MediaDetailedListFragment extends MediaListFragment {

    public static MediaDetailedListFragment newInstance(Bundle b) {
        MediaDetailedListFragment f = new MediaDetailedListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.media_grid_item;
    }
}
