/*
 * Detail screen for a WebUrl. onCreateView inflates the layout, reads the WebUrl from
 * BUNDLE_KEY_WEBURL and sets up a JavaScript-enabled WebView. It then calls load with the address
 * from getLink and shows the favourite toggle from the url's liked flag. Subclasses override load
 * to change how the page is obtained, and saveLiked writes the toggle back through the data
 * module.
 */
package com.evdenia.sections.weburl.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.home.sections.ItemDetailFragment;
import com.google.android.ads.internal.AppContext;

/**
 * A web link opened inside the app, in a WebView.
 */
public class WebUrlInternalFragment extends ItemDetailFragment {
    /**
     * Set in onCreateView and reused by saveLiked, so a toggle is saved on the same object that
     * was displayed.
     */
    protected WebUrl url;

    public static WebUrlInternalFragment newInstance(Bundle b) {
        WebUrlInternalFragment fragment = new WebUrlInternalFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /** The link's address: its file path as given when it is a URL, else that file on the server. */
    public static String getLink(Context context, WebUrl url) {
        // Static so the full-screen browser activities build the same address from a WebUrl
        // without an instance of this fragment.
        return AppContext.getInstance().getFileHelper().getFileUrl(context, url.getFilepath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_web_detail);
        // Must be read before load and setupFavouriteToggle, which both depend on it.
        url = getArguments().getParcelable("BUNDLE_KEY_WEBURL");
        WebView webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        load(webView, getLink(getActivity(), url));
        setupFavouriteToggle(url.isLiked());
        return rootView;
    }

    /**
     * The default loads the address directly; WebUrlHtmlSourceFragment overrides this to fetch the
     * HTML itself.
     */
    protected void load(WebView webView, String link) {
        webView.loadUrl(link);
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        // The flag changes in memory before the save, so it stays changed even when saveWebUrl
        // returns false.
        url.setLiked(liked);
        return AppContext.getInstance().getDataModule().saveWebUrl(url);
    }
}
