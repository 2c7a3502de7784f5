/*
 * Fills the generic section list with one section's stories. readCache offers locally stored
 * stories unless the section is flagged for update, and fetchItems requests them from the network.
 * getItemTitle labels each row, and openItem routes a tapped story to its detail screen with the
 * current app and section.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.Story;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.List;

/**
 * The stories of a section; a tap opens the story.
 */
public class StoriesListFragment extends ItemListFragment<Story> {

    public static StoriesListFragment newInstance(Bundle b) {
        StoriesListFragment fragment = new StoriesListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Story> readCache() {
        // When the flag under key section_<uuid> is set, this returns null in place of the stored
        // list. Otherwise it returns the stories stored for that uuid, for example section abc
        // reads flag section_abc.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getStoriesBySectionUuid(section.getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<Story> callback) {
        // Nothing is returned here; the network module delivers the stories or the failure through
        // the callback passed in.
        AppContext.getInstance().getNetworkModule().getStories2(section.getUuid(), callback);
    }

    @Override
    protected String getItemTitle(Story item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(Story item) {
        AppRouter.getInstance().openStoryDetail(getBaseActivity(), app, item, section);
    }
}
