/*
 * Loads a URL taken from its arguments into a WebView. Create it through newInstance or otherwise
 * set arguments, because both onCreateView and getTitle call getArguments() without a null check.
 */
package com.evdenia.features.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.BaseFragment;

/**
 * The in-app browser: BUNDLE_KEY_WEBURL (a String) in a WebView.
 */
public class WebBrowserFragment extends BaseFragment {

    public static WebBrowserFragment newInstance(Bundle b) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fav_web_browser_fragment, container, false);
        WebView webView = rootView.findViewById(R.id.fav_web_view);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString("BUNDLE_KEY_WEBURL");
        // When no URL was passed, the WebView is left blank.
        if (url != null) webView.loadUrl(url);
        return rootView;
    }

    @Override
    public String getTitle() {
        // The title comes from BUNDLE_KEY_SCREEN_TITLE and is null when the caller did not put
        // one.
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }
}
