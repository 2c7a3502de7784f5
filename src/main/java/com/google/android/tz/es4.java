/*
 * Callback that reports a result back to its gs4 owner. Both paths set the same gs4 flag and log
 * under a fixed name. A failure then passes a new Exception to gs4.b, and a success runs ds4 with
 * the String response on gs4.h's executor.
 */
package com.google.android.tz;

import com.google.android.gms.ads.internal.zzt;

final class es4 implements e86 {
    final gs4 a;

    es4(gs4 owner) {
        this.a = owner;
    }

    @Override
    public final void zza(Throwable error) {
        synchronized (this) {
            gs4.i(a, true);
            // The last argument is zzt.zzB().c() minus gs4.a(owner), cast to int.
            gs4.k(a, "com.google.android.gms.ads.MobileAds", false, "Internal Error.", (int) (zzt.zzB().c() - gs4.a(a)));
            gs4.b(a).zze(new Exception());
        }
    }

    @Override
    public final void zzb(Object response) {
        // A response that is not a String throws ClassCastException here, before the lock is
        // taken.
        String args = (String) response;
        synchronized (this) {
            gs4.i(a, true);
            gs4.k(a, "com.google.android.gms.ads.MobileAds", true, "", (int) (zzt.zzB().c() - gs4.a(a)));
            gs4.h(a).execute(new ds4(this, args));
        }
    }
}
