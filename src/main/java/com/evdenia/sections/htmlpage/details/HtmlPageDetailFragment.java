/*
 * Shows one HTML page from the arguments in a WebView and keeps its favourite state. saveLiked
 * sets the page's liked flag and stores the page, returning the store's result.
 */
package com.evdenia.sections.htmlpage.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.home.sections.ItemDetailFragment;
import com.google.android.ads.internal.AppContext;

/**
 * An HTML page's content in a WebView.
 */
public class HtmlPageDetailFragment extends ItemDetailFragment {
    private HtmlTemplatePage page;

    public static HtmlPageDetailFragment newInstance(Bundle b) {
        HtmlPageDetailFragment fragment = new HtmlPageDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_web_detail);
        page = getArguments().getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
        WebView webView = rootView.findViewById(R.id.webView);
        // A null base URL loads the content with an about:blank origin, so relative links and
        // image paths in the HTML have no server to resolve against.
        webView.loadDataWithBaseURL(null, page.getContent(), "text/html", "UTF-8", null);
        setupFavouriteToggle(page.isLiked());
        return rootView;
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        // The page object is changed before the save, so it holds the new state even when the save
        // returns false.
        page.setLiked(liked);
        return AppContext.getInstance().getDataModule().saveHtmlTemplatePage(page);
    }
}
