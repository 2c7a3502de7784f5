/*
 * Fills the favourites list with the liked static data of a single section. Each item is shown by
 * its title, and a tap opens its detail through the router with the favourites flag set.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked static data of one section; a tap opens the detail from favourites.
 */
public class FavStaticDataListFragment extends FavListFragment<StaticData> {

    public static FavStaticDataListFragment newInstance(Bundle b) {
        FavStaticDataListFragment fragment = new FavStaticDataListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<StaticData> loadItems() {
        // Only the liked items of the section this page was opened for (BUNDLE_KEY_SELECTED_ITEM).
        Section section = getArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM");
        List<StaticData> liked = new ArrayList<>();
        for (StaticData item : AppContext.getInstance().getDataModule().getLikedStaticData()) {
            // Without a section in the arguments the list stays empty; items whose section uuid
            // differs, or is null, are dropped.
            if (section != null && section.getUuid().equals(item.getSectionUuid())) liked.add(item);
        }
        return liked;
    }

    @Override
    protected String titleOf(StaticData item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(StaticData item) {
        // Each item reports its own section uuid, which for this list always matches the page's
        // section.
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, StaticData item, Section section, int position) {
        // true marks the detail as opened from the favourites list.
        AppRouter.getInstance().openStaticDataDetail(activity, app, item, section, true);
    }
}
