/*
 * Lists a section's HTML pages by title. Stored pages are used unless the update flag "section_"
 * plus the section's uuid is set; otherwise getHtmltemplates2 fetches them by that uuid. A tap
 * opens the page, passing the section and the favourites flag from the arguments.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.List;

/**
 * The HTML pages of a section; a tap opens the page.
 */
public class HtmlPageListFragment extends ItemListFragment<HtmlTemplatePage> {

    public static HtmlPageListFragment newInstance(Bundle b) {
        HtmlPageListFragment fragment = new HtmlPageListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<HtmlTemplatePage> readCache() {
        // Returning null while the flag is set makes the base class fetch from the API. An empty
        // stored list has the same effect.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getHtmlTemplatePagesBySectionUuid(section.getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<HtmlTemplatePage> callback) {
        AppContext.getInstance().getNetworkModule().getHtmltemplates2(section.getUuid(), callback);
    }

    @Override
    protected String getItemTitle(HtmlTemplatePage item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(HtmlTemplatePage item) {
        AppRouter.getInstance().openHtmlPage(getBaseActivity(), app, item, section, isFavSection);
    }
}
