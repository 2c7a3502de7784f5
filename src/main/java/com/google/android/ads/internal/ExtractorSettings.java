package com.google.android.ads.internal;

public class ExtractorSettings {
    public static int version;
}
