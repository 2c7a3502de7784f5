// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions and its Builder.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
