// Stand-ins for the ads SDK's internal classes that es4 compiles against (future callback, init state, its runnable).
package com.google.android.tz;

import java.util.concurrent.Executor;

interface e86 {
    void zza(Throwable error);
    void zzb(Object result);
}

class gs4 {
    static void i(gs4 owner, boolean done) { }
    static void k(gs4 owner, String adapter, boolean ready, String description, int latencyMillis) { }
    static long a(gs4 owner) { return 0L; }
    static gs4 b(gs4 owner) { return owner; }
    static Executor h(gs4 owner) { return Runnable::run; }
    void zze(Throwable error) { }
}

class ds4 implements Runnable {
    ds4(es4 callback, String args) { }
    public void run() { }
}
