/*
 * Gives the favourites list its HTML pages: the liked pages from the data module, each shown by
 * its title and linked to its section by section uuid. Opening one goes to the page detail with
 * the favourites flag always true. The position argument is not used.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The liked HtmlTemplatePages; a tap opens the detail from favourites.
 */
public class FavHtmlPageListFragment extends FavListFragment<HtmlTemplatePage> {

    public static FavHtmlPageListFragment newInstance(Bundle b) {
        FavHtmlPageListFragment fragment = new FavHtmlPageListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<HtmlTemplatePage> loadItems() {
        // Read straight from the data module, with no API fallback.
        return AppContext.getInstance().getDataModule().getLikedHtmlTemplatePages();
    }

    @Override
    protected String titleOf(HtmlTemplatePage item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(HtmlTemplatePage item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, HtmlTemplatePage item, Section section, int position) {
        // The favourites flag is fixed at true here, while HtmlPageListFragment passes its
        // argument's flag.
        AppRouter.getInstance().openHtmlPage(activity, app, item, section, true);
    }
}
