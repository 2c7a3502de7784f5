// Stand-in for the ads SDK's internal class com.google.android.gms.internal.ads.zzfrw (immutable set; builder zzj).
package com.google.android.gms.internal.ads;

public final class zzfrw {
    public static ia zzj(int expectedSize) {
        return new ia();
    }
}
