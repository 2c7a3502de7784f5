/*
 * Builds a fixed graph of mo6 values from an application-context module, an application module, a
 * client-info module and a client-injection module, and serves objects from that graph through the
 * overridden accessors. The constructor creates each value after the values it needs. Most values
 * are wrapped by yn6.b, and sixteen jo6 set builders gather contributions whose results feed later
 * providers. Most accessors call zzb() on one stored field and cast the result. k() and n()
 * instead assemble a new object from many graph values on each call. Every field is final and set
 * once in the constructor, so the graph cannot change after construction.
 */
package com.google.android.tz;

import android.content.Context;

import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.zzfrw;

import java.util.Set;

final class es3 extends km4 {
    private final es3 i = this;
    private final dq3 g;
    private final is3 h;
    private final n14 a;
    private final nn4 b;
    private final xz3 c;
    private final lm4 d;
    private final l14 e;
    private final l34 f;
    private final mo6 j;
    private final mo6 k;
    private final mo6 l;
    private final mo6 m;
    private final mo6 n;
    private final mo6 o;
    private final mo6 p;
    private final mo6 q;
    private final mo6 r;
    private final mo6 s;
    private final mo6 t;
    private final mo6 u;
    private final mo6 v;
    private final mo6 w;
    private final mo6 x;
    private final mo6 y;
    private final mo6 z;
    private final mo6 A;
    private final mo6 B;
    private final mo6 C;
    private final mo6 D;
    private final mo6 E;
    private final mo6 F;
    private final mo6 G;
    private final mo6 H;
    private final mo6 I;
    private final mo6 J;
    private final mo6 K;
    private final mo6 L;
    private final mo6 M;
    private final mo6 N;
    private final mo6 O;
    private final mo6 P;
    private final mo6 Q;
    private final mo6 R;
    private final mo6 S;
    private final mo6 T;
    private final mo6 U;
    private final mo6 V;
    private final mo6 W;
    private final mo6 X;
    private final mo6 Y;
    private final mo6 Z;
    private final mo6 a0;
    private final mo6 b0;
    private final mo6 c0;
    private final mo6 d0;
    private final mo6 e0;
    private final mo6 f0;
    private final mo6 g0;
    private final mo6 h0;
    private final mo6 i0;
    private final mo6 j0;
    private final mo6 k0;
    private final mo6 l0;
    private final mo6 m0;
    private final mo6 n0;
    private final mo6 o0;
    private final mo6 p0;
    private final mo6 q0;
    private final mo6 r0;
    private final mo6 s0;
    private final mo6 t0;
    private final mo6 u0;
    private final mo6 v0;
    private final mo6 w0;
    private final mo6 x0;
    private final mo6 y0;
    private final mo6 z0;
    private final mo6 A0;
    private final mo6 B0;
    private final mo6 C0;
    private final mo6 D0;
    private final mo6 E0;
    private final mo6 F0;
    private final mo6 G0;
    private final mo6 H0;
    private final mo6 I0;
    private final mo6 J0;
    private final mo6 K0;
    private final mo6 L0;
    private final mo6 M0;
    private final mo6 N0;
    private final mo6 O0;
    private final mo6 P0;
    private final mo6 Q0;
    private final mo6 R0;
    private final mo6 S0;
    private final mo6 T0;
    private final mo6 U0;
    private final mo6 V0;
    private final mo6 W0;
    private final mo6 X0;
    private final mo6 Y0;
    private final mo6 Z0;
    private final mo6 a1;
    private final mo6 b1;
    private final mo6 c1;
    private final mo6 d1;
    private final mo6 e1;
    private final mo6 f1;
    private final mo6 g1;
    private final mo6 h1;
    private final mo6 i1;
    private final mo6 j1;
    private final mo6 k1;
    private final mo6 l1;

    // Builds the provider graph of this component.
    es3(dq3 applicationContextModule, is3 applicationModule, xz3 clientInfoModule, lm4 clientInjectionModule, ds3 adServiceConfig) {
        // Keeps the application-context and application modules; later providers reach them
        // through static dq3 and is3 accessors, and k() and n() use the stored h and g fields.
        this.g = applicationContextModule;
        this.h = applicationModule;
        // a, b, e and f are new instances made here rather than passed in: a feeds l, o0 and v0, b
        // feeds v, e feeds g1, and f feeds f1.
        this.a = new n14();
        this.b = new nn4();
        this.c = clientInfoModule;
        this.d = clientInjectionModule;
        this.e = new l14();
        this.f = new l34();
        // j is built straight from the client-info module and is the most widely shared input; k,
        // n, C, E, G, H, M, Q, U, h0, r0, X0 and e1 all take it.
        this.j = new yz3(clientInfoModule);
        // Each field is assigned before any later line reads it; these are blank finals, so
        // reading one through this. before its assignment does not compile, and a moved line must
        // stay below everything it uses.
        this.k = yn6.b(new q24(is3.g(applicationModule), this.j, dq3.A0(applicationContextModule)));
        this.l = yn6.b(new b24(this.a, this.k));
        this.m = yn6.b(new cw3(dq3.F0(applicationContextModule)));
        this.n = yn6.b(new iw3(this.j));
        this.o = yn6.b(new bw3(dq3.c0(applicationContextModule), this.n, is3.w(applicationModule)));
        this.p = yn6.b(new sv3(dq3.p0(applicationContextModule), this.o));
        this.q = yn6.b(new zv3(this.o, this.m, av5.a()));
        this.r = yn6.b(new yv3(this.m, this.p, dq3.M(applicationContextModule), this.q, dq3.o0(applicationContextModule)));
        this.s = yn6.b(new dw3(this.r, cv5.a(), this.n));
        this.t = new vd4(clientInjectionModule);
        this.u = new mn4(this.t);
        this.v = new on4(this.b, this.u);
        // The two arguments of ko6.a match the calls on this builder, two to b and three to a. The
        // same pairing holds for every builder below, for example ko6.a(7, 3) with seven b calls
        // and three a calls, so adding or removing a contributor means changing the matching
        // count.
        jo6 setBuilder = ko6.a(2, 3);
        setBuilder.a(is3.G(applicationModule));
        setBuilder.a(is3.R(applicationModule));
        setBuilder.b(this.l);
        setBuilder.a(this.s);
        setBuilder.b(this.v);
        // The built set w is read only by x; x in turn feeds R0 through ne4, and c() and k() read
        // it directly.
        this.w = setBuilder.c();
        this.x = yn6.b(new r44(this.w));
        // y is created with no inputs and is shared by z, J, K, d0, l0, w0 and H0, each of which
        // also takes dq3.M; k() reads it as well.
        this.y = yn6.b(g84.a());
        this.z = yn6.b(new p14(this.y, dq3.M(applicationContextModule)));
        this.A = new b04(clientInfoModule);
        this.B = new a04(clientInfoModule);
        this.C = yn6.b(new ns5(dq3.h0(applicationContextModule), dq3.g0(applicationContextModule), this.j, this.B, is3.O(applicationModule)));
        this.D = new ud4(clientInjectionModule);
        // E takes fifteen inputs, among them C, D and t. F, O, e0, p0 and I0 each pair E with
        // cv5.a() and go into five different sets.
        this.E = yn6.b(new lv3(dq3.p0(applicationContextModule), cv5.a(), dq3.M(applicationContextModule), dq3.D0(applicationContextModule), this.A, this.j, is3.A(applicationModule), this.C, this.D, this.t, dq3.s0(applicationContextModule), is3.P(applicationModule), dq3.r0(applicationContextModule), is3.O(applicationModule), is3.t(applicationModule)));
        this.F = new g14(this.E, cv5.a());
        this.G = yn6.b(new kp4(dq3.p0(applicationContextModule), dq3.V(applicationContextModule), dq3.R(applicationContextModule), this.A, this.j, dq3.h0(applicationContextModule)));
        this.H = yn6.b(new nz4(dq3.p0(applicationContextModule), dq3.V(applicationContextModule), this.A, this.j, dq3.h0(applicationContextModule), dq3.w0(applicationContextModule), is3.u(applicationModule)));
        // I, c0, D0 and O0 are all built as (G, cv5.a(), H) and each goes into a different set.
        this.I = yn6.b(new z14(this.G, cv5.a(), this.H));
        this.J = yn6.b(new s14(this.y, dq3.M(applicationContextModule)));
        this.K = yn6.b(new w14(this.y, dq3.M(applicationContextModule)));
        jo6 setBuilder2 = ko6.a(1, 1);
        setBuilder2.a(is3.n(applicationModule));
        setBuilder2.b(this.K);
        this.L = setBuilder2.c();
        this.M = yn6.b(new d64(this.L, this.j));
        this.N = new f04(this.M, cv5.a());
        this.O = new i14(this.E, cv5.a());
        this.P = yn6.b(new aw3(this.r, cv5.a(), this.n));
        // Q is shared through the client-injection module by R, q0 and y0, which go into three
        // different sets.
        this.Q = yn6.b(new le4(dq3.p0(applicationContextModule), this.t, this.j, dq3.c0(applicationContextModule), is3.v(applicationModule)));
        this.R = new kd4(clientInjectionModule, this.Q);
        jo6 setBuilder3 = ko6.a(7, 3);
        setBuilder3.b(is3.M(applicationModule));
        setBuilder3.b(is3.e(applicationModule));
        setBuilder3.a(is3.J(applicationModule));
        setBuilder3.a(is3.k(applicationModule));
        setBuilder3.b(this.I);
        setBuilder3.b(this.J);
        setBuilder3.b(this.N);
        setBuilder3.b(this.O);
        setBuilder3.a(this.P);
        setBuilder3.b(this.R);
        this.S = setBuilder3.c();
        this.T = yn6.b(new k44(this.S));
        // U is built from T, the consumer of set S, and then feeds V, E0, J0 and c1 through the
        // client-injection module; k() also reads it.
        this.U = yn6.b(new n24(this.T, this.j, dq3.D0(applicationContextModule), cv5.a()));
        this.V = new od4(clientInjectionModule, this.U);
        this.W = new qd4(clientInjectionModule, dq3.p0(applicationContextModule), is3.x(applicationModule));
        this.X = new fd4(clientInjectionModule);
        this.Y = yn6.b(new pe4(this.W, dq3.p0(applicationContextModule), dq3.E0(applicationContextModule), this.X, is3.v(applicationModule)));
        this.Z = new rd4(clientInjectionModule, this.Y, cv5.a());
        jo6 setBuilder4 = ko6.a(5, 3);
        setBuilder4.b(is3.L(applicationModule));
        setBuilder4.a(is3.F(applicationModule));
        setBuilder4.a(is3.l(applicationModule));
        setBuilder4.b(is3.Q(applicationModule));
        setBuilder4.b(this.z);
        setBuilder4.b(this.F);
        setBuilder4.a(this.V);
        setBuilder4.b(this.Z);
        this.a0 = setBuilder4.c();
        // b0 consumes set a0 and is reused by u0, X0, k1 and l1; d() and n() read it too.
        this.b0 = yn6.b(new z44(this.a0));
        this.c0 = yn6.b(new y14(this.G, cv5.a(), this.H));
        this.d0 = yn6.b(new o14(this.y, dq3.M(applicationContextModule)));
        this.e0 = new d14(this.E, cv5.a());
        jo6 setBuilder5 = ko6.a(5, 2);
        setBuilder5.b(is3.K(applicationModule));
        setBuilder5.b(is3.d(applicationModule));
        setBuilder5.a(is3.I(applicationModule));
        setBuilder5.a(is3.i(applicationModule));
        setBuilder5.b(this.c0);
        setBuilder5.b(this.d0);
        setBuilder5.b(this.e0);
        this.f0 = setBuilder5.c();
        // g0 consumes set f0; a(), k1, l1 and n() all take it as their first graph value.
        this.g0 = yn6.b(new p34(this.f0));
        this.h0 = yn6.b(new jc4(this.j, dq3.g0(applicationContextModule)));
        this.i0 = new c14(this.h0, cv5.a());
        jo6 setBuilder6 = ko6.a(1, 1);
        setBuilder6.a(is3.s(applicationModule));
        setBuilder6.b(this.i0);
        this.j0 = setBuilder6.c();
        this.k0 = yn6.b(new fc4(this.j0));
        this.l0 = yn6.b(new a24(this.y, dq3.M(applicationContextModule)));
        jo6 setBuilder7 = ko6.a(1, 1);
        setBuilder7.a(is3.o(applicationModule));
        setBuilder7.b(this.l0);
        this.m0 = setBuilder7.c();
        this.n0 = yn6.b(new bc4(this.m0));
        this.o0 = yn6.b(new c24(this.a, this.k));
        this.p0 = new j14(this.E, cv5.a());
        this.q0 = new ld4(clientInjectionModule, this.Q);
        this.r0 = new hd4(clientInjectionModule, is3.g(applicationModule), dq3.c0(applicationContextModule), this.j, is3.x(applicationModule));
        jo6 setBuilder8 = ko6.a(8, 3);
        setBuilder8.b(is3.N(applicationModule));
        setBuilder8.b(is3.f(applicationModule));
        setBuilder8.b(is3.h(applicationModule));
        setBuilder8.a(is3.H(applicationModule));
        setBuilder8.a(is3.m(applicationModule));
        setBuilder8.a(is3.S(applicationModule));
        setBuilder8.b(is3.q(applicationModule));
        setBuilder8.b(this.o0);
        setBuilder8.b(this.p0);
        setBuilder8.b(this.q0);
        setBuilder8.b(this.r0);
        this.s0 = setBuilder8.c();
        // t0 consumes the eight-member set s0 and is read by l1, k() and n().
        this.t0 = yn6.b(new e54(this.s0));
        // u0 wraps b0; v0 then pairs it with a and joins set z0, whose consumer A0 is read by W0,
        // k1, l1, h() and n().
        this.u0 = yn6.b(new e04(this.b0));
        this.v0 = new v14(this.a, this.u0);
        this.w0 = yn6.b(new u14(this.y, dq3.M(applicationContextModule)));
        this.x0 = yn6.b(new fw3(this.r, cv5.a(), this.n));
        this.y0 = new md4(clientInjectionModule, this.Q);
        jo6 setBuilder9 = ko6.a(3, 2);
        setBuilder9.a(is3.T(applicationModule));
        setBuilder9.b(this.v0);
        setBuilder9.b(this.w0);
        setBuilder9.a(this.x0);
        setBuilder9.b(this.y0);
        this.z0 = setBuilder9.c();
        this.A0 = yn6.b(new a64(this.z0));
        // This builder has a single contributor, taken from is3.y.
        jo6 setBuilder10 = ko6.a(0, 1);
        setBuilder10.a(is3.y(applicationModule));
        this.B0 = setBuilder10.c();
        this.C0 = yn6.b(new vc4(this.B0));
        this.D0 = yn6.b(new x14(this.G, cv5.a(), this.H));
        this.E0 = new gd4(clientInjectionModule, this.U);
        jo6 setBuilder11 = ko6.a(1, 1);
        setBuilder11.b(this.D0);
        setBuilder11.a(this.E0);
        this.F0 = setBuilder11.c();
        this.G0 = yn6.b(new o84(this.F0));
        this.H0 = yn6.b(new r14(this.y, dq3.M(applicationContextModule)));
        this.I0 = new h14(this.E, cv5.a());
        this.J0 = new cd4(clientInjectionModule, this.U);
        this.K0 = yn6.b(new fx5(dq3.p0(applicationContextModule), is3.O(applicationModule)));
        this.L0 = new dd4(clientInjectionModule, this.K0);
        jo6 setBuilder12 = ko6.a(3, 2);
        setBuilder12.a(is3.j(applicationModule));
        setBuilder12.b(this.H0);
        setBuilder12.b(this.I0);
        setBuilder12.a(this.J0);
        setBuilder12.b(this.L0);
        this.M0 = setBuilder12.c();
        // N0 is not wrapped by yn6.b, unlike the set consumers around it; Q0 combines it with set
        // P0, whose only member is O0.
        this.N0 = new e44(this.M0);
        this.O0 = yn6.b(new q14(this.G, cv5.a(), this.H));
        jo6 setBuilder13 = ko6.a(1, 0);
        setBuilder13.b(this.O0);
        this.P0 = setBuilder13.c();
        this.Q0 = yn6.b(new f44(this.N0, this.P0, cv5.a(), dq3.D0(applicationContextModule)));
        // R0 is built from x; through S0, set U0 and V0 it reaches W0, which joins it with A0 and
        // is returned by j().
        this.R0 = yn6.b(new ne4(this.x));
        this.S0 = new sd4(this.R0);
        this.T0 = new ed4(clientInjectionModule, this.K0);
        jo6 setBuilder14 = ko6.a(1, 1);
        setBuilder14.a(this.S0);
        setBuilder14.b(this.T0);
        this.U0 = setBuilder14.c();
        this.V0 = yn6.b(new tb4(this.U0));
        this.W0 = yn6.b(new yd4(this.A0, this.V0));
        this.X0 = yn6.b(new hm4(this.b0, this.j));
        this.Y0 = new nd4(clientInjectionModule, this.X0);
        jo6 setBuilder15 = ko6.a(1, 0);
        setBuilder15.b(this.Y0);
        this.Z0 = setBuilder15.c();
        // a1 consumes set Z0, whose only member Y0 comes from X0, itself built from b0 and j.
        this.a1 = yn6.b(new oc4(this.Z0));
        this.b1 = yn6.b(new ew3(this.r, cv5.a(), this.n));
        this.c1 = new pd4(clientInjectionModule, this.U);
        jo6 setBuilder16 = ko6.a(0, 3);
        setBuilder16.a(is3.r(applicationModule));
        setBuilder16.a(this.b1);
        setBuilder16.a(this.c1);
        this.d1 = setBuilder16.c();
        this.e1 = yn6.b(new xb4(is3.g(applicationModule), this.d1, this.j));
        // f1 is used twice: inside g1 and again as its own argument to k1.
        this.f1 = yn6.b(new m34(this.f, is3.g(applicationModule), dq3.c0(applicationContextModule), this.j, dq3.C0(applicationContextModule)));
        this.g1 = yn6.b(new m14(this.e, is3.g(applicationModule), this.f1));
        this.h1 = new td4(clientInjectionModule, dq3.M(applicationContextModule));
        jo6 setBuilder17 = ko6.a(1, 1);
        setBuilder17.a(is3.U(applicationModule));
        setBuilder17.b(this.h1);
        this.i1 = setBuilder17.c();
        this.j1 = yn6.b(new j84(this.i1));
        // k1 takes seventeen inputs, including the graph values g0, b0, A0, e1, r, g1, f1, j1 and
        // n0, and is returned by l().
        this.k1 = yn6.b(new hn4(this.g0, this.b0, is3.D(applicationModule), this.A0, is3.E(applicationModule), dq3.M(applicationContextModule), this.e1, this.r, this.g1, this.f1, dq3.s0(applicationContextModule), this.j1, dq3.h0(applicationContextModule), dq3.g0(applicationContextModule), dq3.R(applicationContextModule), dq3.w0(applicationContextModule), this.n0));
        // l1 receives the same eleven values, in the same order, that n() passes to t75.
        this.l1 = yn6.b(new a75(this.g0, this.n0, this.T, this.b0, this.t0, this.Q0, is3.E(applicationModule), this.C0, this.A0, this.a1, this.G0));
    }

    /**
     * Each simple accessor calls zzb() on one graph field and casts the result to its declared
     * return type.
     */
    @Override
    public final o34 a() {
        return (o34) this.g0.zzb();
    }

    @Override
    public final j44 b() {
        return (j44) this.T.zzb();
    }

    @Override
    public final q44 c() {
        return (q44) this.x.zzb();
    }

    @Override
    public final y44 d() {
        return (y44) this.b0.zzb();
    }

    @Override
    public final z54 h() {
        return (z54) this.A0.zzb();
    }

    @Override
    public final nc4 i() {
        return (nc4) this.a1.zzb();
    }

    @Override
    public final xd4 j() {
        return (xd4) this.W0.zzb();
    }

    /**
     * Assembles a new jm4 on every call by building an hz3 and two map values, then passing them
     * with other graph and module values to mm4.a.
     */
    @Override
    public final jm4 k() {
        // Each value read from the client-info module c is passed to ho6.b right after it is read;
        // c.a() is read three times, once each for hz3, j34 and mm4.a.
        hr5 identifierErrorProducer = this.c.c();
        ho6.b(identifierErrorProducer);
        wq5 identifiersErrorConsumers = this.c.a();
        ho6.b(identifiersErrorConsumers);
        q44 requestActorOrAppParameterRequest = (q44) this.x.zzb();
        d54 transactionTimeDiff = (d54) this.t0.zzb();
        ho5 settingsServiceInjection = is3.B(this.h).b();
        wq5 identifierErrorConsumerProvider = this.c.a();
        ho6.b(identifierErrorConsumerProvider);
        String identifierErrorReportingEnabled = this.c.d();
        v25 simpleReportPrinter = (v25) is3.c(this.h).zzb();
        zq5 validatePrinterUrl = this.c.b();
        String clearcutEnvironment2 = (String) is3.p(this.h).zzb();
        // j34 is made here from c.a(), c.d(), c.b() and the is3.c and is3.p values, not taken from
        // the graph.
        j34 systemTimeProvider = new j34(identifierErrorConsumerProvider, identifierErrorReportingEnabled, simpleReportPrinter, validatePrinterUrl, clearcutEnvironment2);
        e84 executorForTesting = (e84) this.y.zzb();
        // zzj(2) matches the two calls that follow, h with la4.a over is3.B and g with
        // is3.access$2500; the zzj(3) below likewise matches its three calls. i54.b turns the
        // built result into an h54.
        ia variableSubstitutorInjectionMapParameters = zzfrw.zzj(2);
        variableSubstitutorInjectionMapParameters.h(la4.a(is3.B(this.h)));
        variableSubstitutorInjectionMapParameters.g(is3.access$2500(this.h));
        h54 adRequestInjectionMapParameters = i54.b(variableSubstitutorInjectionMapParameters.i());
        hz3 logBaseInfo = new hz3(identifierErrorProducer, identifiersErrorConsumers, requestActorOrAppParameterRequest, transactionTimeDiff, settingsServiceInjection, systemTimeProvider, executorForTesting, adRequestInjectionMapParameters);
        Context context = (Context) is3.g(this.h).zzb();
        // The client-injection module d supplies c() and e(), and only the result of e() goes
        // through ho6.b.
        bd4 module = this.d;
        hm3 sdkBaseInternalBuilder = module.c();
        he4 oldMm = module.e();
        ho6.b(oldMm);
        ia allConstantInjectionMapParameters = zzfrw.zzj(3);
        // d.g receives the current U value and its result forms the set part of the second map;
        // the two g calls after it add values made by static bd4 helpers from Y and K0.
        Set getContextInternalApis2 = this.d.g((m24) this.U.zzb());
        ho6.b(getContextInternalApis2);
        allConstantInjectionMapParameters.h(getContextInternalApis2);
        allConstantInjectionMapParameters.g(bd4.i((oe4) this.Y.zzb()));
        allConstantInjectionMapParameters.g(bd4.h((ex5) this.K0.zzb()));
        zzfrw variableRequestInjectionMapParameters = allConstantInjectionMapParameters.i();
        kb4 loggingCoreInternal = new kb4(variableRequestInjectionMapParameters);
        d44 streamTypeAssignmentForReport = (d44) this.Q0.zzb();
        n54 requestBuilder = (n54) is3.D(this.h).zzb();
        c04 stringRequest = (c04) this.u0.zzb();
        wq5 attributionParameterGenerator = this.c.a();
        ho6.b(attributionParameterGenerator);
        x06 userRecoveryParamNamesGenerator = (x06) dq3.W(this.g).zzb();
        jr5 creativeErrorReportingAlwaysProjectId = (jr5) is3.z(this.h).zzb();
        // mm4.a takes eleven values by position; the Context comes from is3.g, the same provider
        // that k, r0, e1, f1 and g1 take in the constructor.
        return mm4.a(logBaseInfo, context, sdkBaseInternalBuilder, oldMm, loggingCoreInternal, streamTypeAssignmentForReport, requestBuilder, stringRequest, attributionParameterGenerator, userRecoveryParamNamesGenerator, creativeErrorReportingAlwaysProjectId);
    }

    @Override
    public final fn4 l() {
        return (fn4) this.k1.zzb();
    }

    @Override
    public final z65 m() {
        return (z65) this.l1.zzb();
    }

    /**
     * m() returns what l1 yields, while n() builds a new t75 on every call from the same eleven
     * graph values, in the same order.
     */
    @Override
    public final t75 n() {
        return new t75((o34) this.g0.zzb(), (ac4) this.n0.zzb(), (j44) this.T.zzb(), (y44) this.b0.zzb(), (d54) this.t0.zzb(), (d44) this.Q0.zzb(),
                (e94) is3.E(this.h).zzb(), (uc4) this.C0.zzb(), (z54) this.A0.zzb(), (nc4) this.a1.zzb(), (n84) this.G0.zzb());
    }
}
