// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.PublisherAdViewOptions (SDK-internal accessor zzb).
package com.google.android.gms.ads.formats;

import com.google.android.tz.gw2;

public final class PublisherAdViewOptions {
    private final gw2 listener = new gw2();

    public gw2 zzb() {
        return listener;
    }
}
