/*
 * Supplies the shared favourites list with liked web links. FavListFragment gets the rows from
 * loadItems, a label from titleOf and a section uuid from sectionUuidOf, and calls open when a row
 * is tapped. open routes the link through the router's openWebUrl, which picks the screen for it.
 */
package com.evdenia.sections.weburl.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The liked WebUrls; a tap opens the detail from favourites.
 */
public class FavWebUrlListFragment extends FavListFragment<WebUrl> {

    public static FavWebUrlListFragment newInstance(Bundle b) {
        FavWebUrlListFragment fragment = new FavWebUrlListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<WebUrl> loadItems() {
        return AppContext.getInstance().getDataModule().getLikedWebUrls();
    }

    @Override
    protected String titleOf(WebUrl item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(WebUrl item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, WebUrl item, Section section, int position) {
        // The true flag marks this open as coming from favourites; WebUrlListFragment passes
        // isFavSection in the same slot.
        AppRouter.getInstance().openWebUrl(activity, app, item, section, true);
    }
}
