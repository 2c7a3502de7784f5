// Stand-ins for the ads SDK's internal classes that es5 compiles against (request builder or5 and its value types).
package com.google.android.tz;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.ArrayList;

// The builder's state is held in fields named like its static accessors.
class or5 {
    zzq w;
    String h;
    zzcf p;
    zzl u = new zzl(null, null, null, null, null, null, null, false, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null);
    boolean n, l, m;
    zzfl A;
    xu2 B;
    ArrayList j, k;
    zzw y;
    int r;
    AdManagerAdViewOptions s;
    PublisherAdViewOptions t;
    zzcb z;
    w03 C;
    br5 E;
    ga5 D;

    static zzq w(or5 b) { return b.w; }
    static String h(or5 b) { return b.h; }
    static zzcf p(or5 b) { return b.p; }
    static zzl u(or5 b) { return b.u; }
    static boolean n(or5 b) { return b.n; }
    static zzfl A(or5 b) { return b.A; }
    static xu2 B(or5 b) { return b.B; }
    static ArrayList j(or5 b) { return b.j; }
    static ArrayList k(or5 b) { return b.k; }
    static zzw y(or5 b) { return b.y; }
    static int r(or5 b) { return b.r; }
    static AdManagerAdViewOptions s(or5 b) { return b.s; }
    static PublisherAdViewOptions t(or5 b) { return b.t; }
    static zzcb z(or5 b) { return b.z; }
    static w03 C(or5 b) { return b.C; }
    static br5 E(or5 b) { return b.E; }
    static boolean l(or5 b) { return b.l; }
    static ga5 D(or5 b) { return b.D; }
    static boolean m(or5 b) { return b.m; }
}

class xu2 {
    zzfl l;
    xu2(NativeAdOptions options) { }
}

class dr5 { dr5(br5 b, Object unused) { } }
class pr5 { }
class br5 { }
class w03 { }
class ga5 { }

// Flags: xr2.O2 holds the ad unit id pattern; it matches nothing unless a test sets it.
class xr2 {
    static pr2 O2 = new pr2("");
}
