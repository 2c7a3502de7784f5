// Stand-ins for the ads SDK's internal classes that es3 compiles against (provider graph: modules, providers, factories, value types).
package com.google.android.tz;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfrw;

import java.util.Set;

abstract class km4 {
    abstract o34 a();
    abstract j44 b();
    abstract q44 c();
    abstract y44 d();
    abstract z54 h();
    abstract nc4 i();
    abstract xd4 j();
    abstract jm4 k();
    abstract fn4 l();
    abstract z65 m();
    abstract t75 n();
}

interface mo6 {
    default Object zzb() { return null; }
}

class yn6 {
    static mo6 b(mo6 provider) { return provider; }
}

class ko6 {
    static jo6 a(int individualCount, int collectionCount) { return new jo6(); }
}

class jo6 {
    void a(mo6 collection) { }
    void b(mo6 individual) { }
    mo6 c() { return null; }
}

class ho6 {
    static void b(Object value) { }
}

class av5 {
    static mo6 a() { return null; }
}

class cv5 {
    static mo6 a() { return null; }
}

class g84 {
    static mo6 a() { return null; }
}

class dq3 {
    static mo6 A0(dq3 m) { return null; }
    static mo6 C0(dq3 m) { return null; }
    static mo6 D0(dq3 m) { return null; }
    static mo6 E0(dq3 m) { return null; }
    static mo6 F0(dq3 m) { return null; }
    static mo6 M(dq3 m) { return null; }
    static mo6 R(dq3 m) { return null; }
    static mo6 V(dq3 m) { return null; }
    static mo6 W(dq3 m) { return null; }
    static mo6 c0(dq3 m) { return null; }
    static mo6 g0(dq3 m) { return null; }
    static mo6 h0(dq3 m) { return null; }
    static mo6 o0(dq3 m) { return null; }
    static mo6 p0(dq3 m) { return null; }
    static mo6 r0(dq3 m) { return null; }
    static mo6 s0(dq3 m) { return null; }
    static mo6 w0(dq3 m) { return null; }
}

class is3 {
    static mo6 A(is3 m) { return null; }
    static mo6 D(is3 m) { return null; }
    static mo6 E(is3 m) { return null; }
    static mo6 F(is3 m) { return null; }
    static mo6 G(is3 m) { return null; }
    static mo6 H(is3 m) { return null; }
    static mo6 I(is3 m) { return null; }
    static mo6 J(is3 m) { return null; }
    static mo6 K(is3 m) { return null; }
    static mo6 L(is3 m) { return null; }
    static mo6 M(is3 m) { return null; }
    static mo6 N(is3 m) { return null; }
    static mo6 O(is3 m) { return null; }
    static mo6 P(is3 m) { return null; }
    static mo6 Q(is3 m) { return null; }
    static mo6 R(is3 m) { return null; }
    static mo6 S(is3 m) { return null; }
    static mo6 T(is3 m) { return null; }
    static mo6 U(is3 m) { return null; }
    static mo6 c(is3 m) { return null; }
    static mo6 d(is3 m) { return null; }
    static mo6 e(is3 m) { return null; }
    static mo6 f(is3 m) { return null; }
    static mo6 g(is3 m) { return null; }
    static mo6 h(is3 m) { return null; }
    static mo6 i(is3 m) { return null; }
    static mo6 j(is3 m) { return null; }
    static mo6 k(is3 m) { return null; }
    static mo6 l(is3 m) { return null; }
    static mo6 m(is3 m) { return null; }
    static mo6 n(is3 m) { return null; }
    static mo6 o(is3 m) { return null; }
    static mo6 p(is3 m) { return null; }
    static mo6 q(is3 m) { return null; }
    static mo6 r(is3 m) { return null; }
    static mo6 s(is3 m) { return null; }
    static mo6 t(is3 m) { return null; }
    static mo6 u(is3 m) { return null; }
    static mo6 v(is3 m) { return null; }
    static mo6 w(is3 m) { return null; }
    static mo6 x(is3 m) { return null; }
    static mo6 y(is3 m) { return null; }
    static mo6 z(is3 m) { return null; }
    static is3 B(is3 m) { return m; }
    static Object access$2500(is3 m) { return null; }
    ho5 b() { return null; }
}

class xz3 {
    hr5 c() { return null; }
    wq5 a() { return null; }
    String d() { return null; }
    zq5 b() { return null; }
}

class bd4 {
    hm3 c() { return null; }
    he4 e() { return null; }
    Set g(m24 value) { return null; }
    static Object i(oe4 value) { return null; }
    static Object h(ex5 value) { return null; }
}

class lm4 extends bd4 {
}

class o34 { }
class j44 { }
class q44 { }
class y44 { }
class z54 { }
class nc4 { }
class xd4 { }
class jm4 { }
class fn4 { }
class z65 { }
class hr5 { }
class wq5 { }
class d54 { }
class ho5 { }
class v25 { }
class zq5 { }
class e84 { }
class h54 { }
class hm3 { }
class he4 { }
class m24 { }
class oe4 { }
class ex5 { }
class d44 { }
class n54 { }
class c04 { }
class x06 { }
class jr5 { }
class ac4 { }
class e94 { }
class uc4 { }
class n84 { }
class ds3 { }
class n14 { }
class nn4 { }
class l14 { }
class l34 { }

class j34 { j34(wq5 p0, String p1, v25 p2, zq5 p3, String p4) { } }
class hz3 { hz3(hr5 p0, wq5 p1, q44 p2, d54 p3, ho5 p4, j34 p5, e84 p6, h54 p7) { } }
class kb4 { kb4(zzfrw p0) { } }
class t75 { t75(o34 p0, ac4 p1, j44 p2, y44 p3, d54 p4, d44 p5, e94 p6, uc4 p7, z54 p8, nc4 p9, n84 p10) { } }

class i54 {
    static h54 b(zzfrw set) { return null; }
}

class la4 {
    static Set a(is3 module) { return null; }
}

class mm4 {
    static jm4 a(hz3 a, Context b, hm3 c, he4 d, kb4 e, d44 f, n54 g, c04 h, wq5 i, x06 j, jr5 k) { return null; }
}

class a04 implements mo6 { a04(xz3 p0) { } }
class a24 implements mo6 { a24(mo6 p0, mo6 p1) { } }
class a64 implements mo6 { a64(mo6 p0) { } }
class a75 implements mo6 { a75(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4, mo6 p5, mo6 p6, mo6 p7, mo6 p8, mo6 p9, mo6 p10) { } }
class aw3 implements mo6 { aw3(mo6 p0, mo6 p1, mo6 p2) { } }
class b04 implements mo6 { b04(xz3 p0) { } }
class b24 implements mo6 { b24(n14 p0, mo6 p1) { } }
class bc4 implements mo6 { bc4(mo6 p0) { } }
class bw3 implements mo6 { bw3(mo6 p0, mo6 p1, mo6 p2) { } }
class c14 implements mo6 { c14(mo6 p0, mo6 p1) { } }
class c24 implements mo6 { c24(n14 p0, mo6 p1) { } }
class cd4 implements mo6 { cd4(lm4 p0, mo6 p1) { } }
class cw3 implements mo6 { cw3(mo6 p0) { } }
class d14 implements mo6 { d14(mo6 p0, mo6 p1) { } }
class d64 implements mo6 { d64(mo6 p0, mo6 p1) { } }
class dd4 implements mo6 { dd4(lm4 p0, mo6 p1) { } }
class dw3 implements mo6 { dw3(mo6 p0, mo6 p1, mo6 p2) { } }
class e04 implements mo6 { e04(mo6 p0) { } }
class e44 implements mo6 { e44(mo6 p0) { } }
class e54 implements mo6 { e54(mo6 p0) { } }
class ed4 implements mo6 { ed4(lm4 p0, mo6 p1) { } }
class ew3 implements mo6 { ew3(mo6 p0, mo6 p1, mo6 p2) { } }
class f04 implements mo6 { f04(mo6 p0, mo6 p1) { } }
class f44 implements mo6 { f44(mo6 p0, mo6 p1, mo6 p2, mo6 p3) { } }
class fc4 implements mo6 { fc4(mo6 p0) { } }
class fd4 implements mo6 { fd4(lm4 p0) { } }
class fw3 implements mo6 { fw3(mo6 p0, mo6 p1, mo6 p2) { } }
class fx5 implements mo6 { fx5(mo6 p0, mo6 p1) { } }
class g14 implements mo6 { g14(mo6 p0, mo6 p1) { } }
class gd4 implements mo6 { gd4(lm4 p0, mo6 p1) { } }
class h14 implements mo6 { h14(mo6 p0, mo6 p1) { } }
class hd4 implements mo6 { hd4(lm4 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class hm4 implements mo6 { hm4(mo6 p0, mo6 p1) { } }
class hn4 implements mo6 { hn4(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4, mo6 p5, mo6 p6, mo6 p7, mo6 p8, mo6 p9, mo6 p10, mo6 p11, mo6 p12, mo6 p13, mo6 p14, mo6 p15, mo6 p16) { } }
class i14 implements mo6 { i14(mo6 p0, mo6 p1) { } }
class iw3 implements mo6 { iw3(mo6 p0) { } }
class j14 implements mo6 { j14(mo6 p0, mo6 p1) { } }
class j84 implements mo6 { j84(mo6 p0) { } }
class jc4 implements mo6 { jc4(mo6 p0, mo6 p1) { } }
class k44 implements mo6 { k44(mo6 p0) { } }
class kd4 implements mo6 { kd4(lm4 p0, mo6 p1) { } }
class kp4 implements mo6 { kp4(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4, mo6 p5) { } }
class ld4 implements mo6 { ld4(lm4 p0, mo6 p1) { } }
class le4 implements mo6 { le4(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class lv3 implements mo6 { lv3(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4, mo6 p5, mo6 p6, mo6 p7, mo6 p8, mo6 p9, mo6 p10, mo6 p11, mo6 p12, mo6 p13, mo6 p14) { } }
class m14 implements mo6 { m14(l14 p0, mo6 p1, mo6 p2) { } }
class m34 implements mo6 { m34(l34 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class md4 implements mo6 { md4(lm4 p0, mo6 p1) { } }
class mn4 implements mo6 { mn4(mo6 p0) { } }
class n24 implements mo6 { n24(mo6 p0, mo6 p1, mo6 p2, mo6 p3) { } }
class nd4 implements mo6 { nd4(lm4 p0, mo6 p1) { } }
class ne4 implements mo6 { ne4(mo6 p0) { } }
class ns5 implements mo6 { ns5(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class nz4 implements mo6 { nz4(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4, mo6 p5, mo6 p6) { } }
class o14 implements mo6 { o14(mo6 p0, mo6 p1) { } }
class o84 implements mo6 { o84(mo6 p0) { } }
class oc4 implements mo6 { oc4(mo6 p0) { } }
class od4 implements mo6 { od4(lm4 p0, mo6 p1) { } }
class on4 implements mo6 { on4(nn4 p0, mo6 p1) { } }
class p14 implements mo6 { p14(mo6 p0, mo6 p1) { } }
class p34 implements mo6 { p34(mo6 p0) { } }
class pd4 implements mo6 { pd4(lm4 p0, mo6 p1) { } }
class pe4 implements mo6 { pe4(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class q14 implements mo6 { q14(mo6 p0, mo6 p1, mo6 p2) { } }
class q24 implements mo6 { q24(mo6 p0, mo6 p1, mo6 p2) { } }
class qd4 implements mo6 { qd4(lm4 p0, mo6 p1, mo6 p2) { } }
class r14 implements mo6 { r14(mo6 p0, mo6 p1) { } }
class r44 implements mo6 { r44(mo6 p0) { } }
class rd4 implements mo6 { rd4(lm4 p0, mo6 p1, mo6 p2) { } }
class s14 implements mo6 { s14(mo6 p0, mo6 p1) { } }
class sd4 implements mo6 { sd4(mo6 p0) { } }
class sv3 implements mo6 { sv3(mo6 p0, mo6 p1) { } }
class tb4 implements mo6 { tb4(mo6 p0) { } }
class td4 implements mo6 { td4(lm4 p0, mo6 p1) { } }
class u14 implements mo6 { u14(mo6 p0, mo6 p1) { } }
class ud4 implements mo6 { ud4(lm4 p0) { } }
class v14 implements mo6 { v14(n14 p0, mo6 p1) { } }
class vc4 implements mo6 { vc4(mo6 p0) { } }
class vd4 implements mo6 { vd4(lm4 p0) { } }
class w14 implements mo6 { w14(mo6 p0, mo6 p1) { } }
class x14 implements mo6 { x14(mo6 p0, mo6 p1, mo6 p2) { } }
class xb4 implements mo6 { xb4(mo6 p0, mo6 p1, mo6 p2) { } }
class y14 implements mo6 { y14(mo6 p0, mo6 p1, mo6 p2) { } }
class yd4 implements mo6 { yd4(mo6 p0, mo6 p1) { } }
class yv3 implements mo6 { yv3(mo6 p0, mo6 p1, mo6 p2, mo6 p3, mo6 p4) { } }
class yz3 implements mo6 { yz3(xz3 p0) { } }
class z14 implements mo6 { z14(mo6 p0, mo6 p1, mo6 p2) { } }
class z44 implements mo6 { z44(mo6 p0) { } }
class zv3 implements mo6 { zv3(mo6 p0, mo6 p1, mo6 p2) { } }
