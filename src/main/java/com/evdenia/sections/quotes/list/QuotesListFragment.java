/*
 * Lists a section's quotes and opens a quote's detail on tap. readCache gives the stored quotes
 * unless the section is flagged for update, and fetchItems asks the network module.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.Quote;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.List;

/**
 * The quotes of a section; a tap opens the quote.
 */
public class QuotesListFragment extends ItemListFragment<Quote> {

    public static QuotesListFragment newInstance(Bundle b) {
        QuotesListFragment fragment = new QuotesListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Quote> readCache() {
        // The update flag is keyed by "section_" plus the section uuid; while it is set, null is
        // returned instead of the stored quotes.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getQuotesBySectionUuid(section.getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<Quote> callback) {
        AppContext.getInstance().getNetworkModule().getQuotes2(section.getUuid(), callback);
    }

    @Override
    protected String getItemTitle(Quote item) {
        return item.getContent();
    }

    @Override
    protected void openItem(Quote item) {
        // The list's isFavSection flag is passed on to the detail.
        AppRouter.getInstance().openQuoteDetail(getBaseActivity(), app, item, section, isFavSection);
    }
}
