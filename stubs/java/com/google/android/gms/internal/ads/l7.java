// Stand-in for the ads SDK's internal class com.google.android.gms.internal.ads.l7 (error log).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class l7 {
    public static void zzh(String msg, Throwable error) {
        Log.e("Ads", msg, error);
    }
}
