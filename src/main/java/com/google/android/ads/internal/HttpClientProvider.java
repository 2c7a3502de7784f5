package com.google.android.ads.internal;

import okhttp3.OkHttpClient;

/** The one OkHttpClient of the app (NetworkModule's Retrofit and FileHelper's downloads). */
public class HttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
