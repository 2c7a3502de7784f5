/*
 * Fills the favourites list with every liked quote from the data module. Each quote is shown by
 * its content, and a tap opens its detail through the router with the favourites flag set.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The liked Quotes; a tap opens the detail from favourites.
 */
public class FavQuotesListFragment extends FavListFragment<Quote> {

    public static FavQuotesListFragment newInstance(Bundle b) {
        FavQuotesListFragment fragment = new FavQuotesListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Quote> loadItems() {
        // All liked quotes of every section; sectionUuidOf supplies each quote's section.
        return AppContext.getInstance().getDataModule().getLikedQuotes();
    }

    @Override
    protected String titleOf(Quote item) {
        return item.getContent();
    }

    @Override
    protected String sectionUuidOf(Quote item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, Quote item, Section section, int position) {
        // true marks the detail as opened from the favourites list.
        AppRouter.getInstance().openQuoteDetail(activity, app, item, section, true);
    }
}
