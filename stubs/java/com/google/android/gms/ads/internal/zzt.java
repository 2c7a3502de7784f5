// Stand-in for the ads SDK's internal class com.google.android.gms.ads.internal.zzt (error reporter zzo(), clock zzB()).
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzo() {
        return INSTANCE;
    }

    public static zzt zzB() {
        return INSTANCE;
    }

    public void u(Throwable error, String where) {
    }

    public long c() {
        return System.currentTimeMillis();
    }
}
