// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.AdManagerAdViewOptions (SDK-internal accessor zza).
package com.google.android.gms.ads.formats;

import com.google.android.tz.gw2;

public final class AdManagerAdViewOptions {
    private final gw2 listener = new gw2();

    public gw2 zza() {
        return listener;
    }
}
