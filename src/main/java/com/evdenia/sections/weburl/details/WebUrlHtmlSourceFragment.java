/*
 * Loads a link's page by downloading its HTML on a background task with the shared OkHttp client.
 * That text then goes to the WebView with the link as base URL, so relative paths in the page
 * resolve against the link. On failure fetchSource logs and returns null, and nothing is loaded.
 */
package com.evdenia.sections.weburl.details;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.HttpClientProvider;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A web link whose HTML source is fetched by the app and shown in a WebView.
 */
public class WebUrlHtmlSourceFragment extends WebUrlInternalFragment {

    public static WebUrlHtmlSourceFragment newInstance(Bundle b) {
        WebUrlHtmlSourceFragment fragment = new WebUrlHtmlSourceFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void load(WebView webView, String link) {
        // fetchSource runs off the main thread; the second lambda receives its result.
        BackgroundTasks.getInstance().execute(() -> fetchSource(link), html -> {
            // isAdded skips loading when the result arrives after the fragment has left its
            // activity. A null result leaves the WebView blank.
            if (html != null && isAdded())
                webView.loadDataWithBaseURL(link, html, "text/html", "UTF-8", null);
        });
    }

    private String fetchSource(String link) {
        // try-with-resources closes the response, and so its connection, on every path, including
        // the early return.
        try (Response response = HttpClientProvider.getClient().newCall(new Request.Builder().url(link).build()).execute()) {
            if (response.isSuccessful() && response.body() != null)
                return response.body().string();
            // A non-success status or an absent body is logged with the HTTP code and falls
            // through to null.
            AppContext.getInstance().getLogger().log(logTag, "fetchSource " + link + ": HTTP " + response.code());
        } catch (Exception e) {
            AppContext.getInstance().getLogger().error(logTag, "fetchSource " + link, e);
        }
        return null;
    }
}
