/*
 * Holds values copied once from an or5 builder in its constructor, some merged or given defaults
 * along the way. The fields are public and final, and the two methods derive results from them
 * without changing them.
 */
package com.google.android.tz;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.util.zzs;

import java.util.ArrayList;

public final class es5 {
    public final zzq e;
    public final String f;
    public final zzcf r;
    public final zzl d;
    public final zzfl a;
    public final ArrayList g;
    public final ArrayList h;
    public final xu2 i;
    public final zzw j;
    public final int k;
    public final AdManagerAdViewOptions l;
    public final PublisherAdViewOptions m;
    public final zzcb n;
    public final w03 b;
    public final dr5 o;
    public final boolean p;
    public final ga5 c;
    public final boolean q;

    es5(or5 builder, pr5 map) {
        e = or5.w(builder);
        f = or5.h(builder);
        r = or5.p(builder);
        // Copies the builder's zzl into a new zzl field by field; zzh is true if either the source
        // zzh or or5.n(builder) is true, and zzw goes through zzs.zza.
        d = new zzl(
                or5.u(builder).zza,
                or5.u(builder).zzb,
                or5.u(builder).zzc,
                or5.u(builder).zzd,
                or5.u(builder).zze,
                or5.u(builder).zzf,
                or5.u(builder).zzg,
                or5.u(builder).zzh || or5.n(builder),
                or5.u(builder).zzi,
                or5.u(builder).zzj,
                or5.u(builder).zzk,
                or5.u(builder).zzl,
                or5.u(builder).zzm,
                or5.u(builder).zzn,
                or5.u(builder).zzo,
                or5.u(builder).zzp,
                or5.u(builder).zzq,
                or5.u(builder).zzr,
                or5.u(builder).zzs,
                or5.u(builder).zzt,
                or5.u(builder).zzu,
                or5.u(builder).zzv,
                zzs.zza(or5.u(builder).zzw),
                or5.u(builder).zzx);
        // Prefers or5.A; if that is null, falls back to the l field of or5.B, and is null when
        // both are null.
        a = or5.A(builder) != null ? or5.A(builder) : or5.B(builder) != null ? or5.B(builder).l : null;
        g = or5.j(builder);
        h = or5.k(builder);
        // i stays null whenever or5.j is null, even when or5.B is set; otherwise it takes or5.B,
        // or a xu2 built over default NativeAdOptions when or5.B is null.
        if (or5.j(builder) == null) {
            i = null;
        } else if (or5.B(builder) == null) {
            i = new xu2(new NativeAdOptions.Builder().build());
        } else {
            i = or5.B(builder);
        }
        j = or5.y(builder);
        k = or5.r(builder);
        l = or5.s(builder);
        m = or5.t(builder);
        n = or5.z(builder);
        b = or5.C(builder);
        br5 br = or5.E(builder);
        // Wraps or5.E's value, passing null as the second dr5 argument.
        o = new dr5(br, null);
        p = or5.l(builder);
        c = or5.D(builder);
        q = or5.m(builder);
    }

    public final gw2 a() {
        // Returns null only when neither options object is set; when both are set, m
        // (PublisherAdViewOptions) is used instead of l.
        if (m == null && l == null) {
            return null;
        }
        if (m != null) {
            return m.zzb();
        }
        return l.zza();
    }

    public final boolean b() {
        String id = f;
        pr2 attr = xr2.O2;
        // String.matches requires the whole of f to match the pattern that zzba.zzc().b returns
        // for xr2.O2, and a null f throws NullPointerException.
        return id.matches((String) zzba.zzc().b(attr));
    }
}
