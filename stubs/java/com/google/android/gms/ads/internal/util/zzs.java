// Stand-in for the ads SDK's internal class com.google.android.gms.ads.internal.util.zzs (passes the value through).
package com.google.android.gms.ads.internal.util;

public final class zzs {
    public static Object zza(Object value) {
        return value;
    }
}
