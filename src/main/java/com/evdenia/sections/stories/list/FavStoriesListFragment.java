/*
 * Supplies the shared favourites list with liked stories. FavListFragment gets the rows from
 * loadItems, a label from titleOf and a section uuid from sectionUuidOf, and calls open with the
 * matching section when a row is tapped. open hands the story and its section to the router's
 * story detail screen.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The liked Storys; a tap opens the detail from favourites.
 */
public class FavStoriesListFragment extends FavListFragment<Story> {

    /**
     * The Bundle goes in through setArguments so the system can rebuild the fragment with the same
     * arguments after recreation.
     */
    public static FavStoriesListFragment newInstance(Bundle b) {
        FavStoriesListFragment fragment = new FavStoriesListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Story> loadItems() {
        // The data module supplies the list; this fragment keeps no copy of its own.
        return AppContext.getInstance().getDataModule().getLikedStories();
    }

    @Override
    protected String titleOf(Story item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(Story item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, Story item, Section section, int position) {
        AppRouter.getInstance().openStoryDetail(activity, app, item, section);
    }
}
