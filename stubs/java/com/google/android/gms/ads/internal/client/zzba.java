// Stand-in for the ads SDK's internal class com.google.android.gms.ads.internal.client.zzba (flag lookup: a flag's value).
package com.google.android.gms.ads.internal.client;

import com.google.android.tz.pr2;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object b(pr2 flag) {
        return flag.value;
    }
}
