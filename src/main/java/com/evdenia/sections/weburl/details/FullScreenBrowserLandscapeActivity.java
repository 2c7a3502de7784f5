/*
 * Shows a WebUrl's page in a full-screen WebView built in code, with no layout file. The
 * orientation from getOrientation is applied first, the window is made full-screen, and the
 * address comes from WebUrlInternalFragment.getLink. The portrait variant changes only
 * getOrientation.
 */
package com.evdenia.sections.weburl.details;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdenia.dtos.entity.WebUrl;
import com.google.android.ads.internal.BaseActivity;

/**
 * A web link in a full-screen WebView, in landscape.
 */
public class FullScreenBrowserLandscapeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientation());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebView webView = new WebView(this);
        setContentView(webView);
        WebUrl url = getIntent().getParcelableExtra("BUNDLE_KEY_WEBURL");
        setTitle(url.getTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WebUrlInternalFragment.getLink(this, url));
    }

    /**
     * Sensor landscape allows either landscape side, following the device's tilt.
     */
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }
}
