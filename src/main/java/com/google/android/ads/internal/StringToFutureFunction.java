/*
 * Stateless singleton AsyncTransform that casts its input to String, wraps it in a StringResult
 * and returns the FutureValue that qc.h gives for it.
 */
package com.google.android.ads.internal;

public final class StringToFutureFunction implements AsyncTransform {

    public static final StringToFutureFunction INSTANCE = new StringToFutureFunction();

    private StringToFutureFunction(){
    }

    @Override
    public final FutureValue apply(Object obj) {
        // An argument that is not a String throws ClassCastException; null passes the cast
        // unchanged.
        return com.google.android.gms.internal.ads.qc.h(new StringResult((String) obj));
    }
}
