/*
 * Shows the quote passed in the arguments, and saveLiked writes its liked flag through the data
 * module.
 */
package com.evdenia.sections.quotes.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.home.sections.ItemDetailFragment;
import com.google.android.ads.internal.AppContext;

/**
 * A quote's text and author.
 */
public class QuotesDetailFragment extends ItemDetailFragment {
    private Quote quote;

    public static QuotesDetailFragment newInstance(Bundle b) {
        QuotesDetailFragment fragment = new QuotesDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_text_detail);
        quote = getArguments().getParcelable("BUNDLE_KEY_QUOTE");
        TextView detailText = rootView.findViewById(R.id.detailText);
        // A null or empty author shows the content alone; otherwise the author follows after a
        // blank line and a dash.
        detailText.setText(TextUtils.isEmpty(quote.getAuthor())
                ? quote.getContent() : quote.getContent() + "\n\n- " + quote.getAuthor());
        setupFavouriteToggle(quote.isLiked());
        return rootView;
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        // The flag is set on the quote before saving, so the stored copy carries the new value,
        // and saveQuote's result is returned.
        quote.setLiked(liked);
        return AppContext.getInstance().getDataModule().saveQuote(quote);
    }
}
