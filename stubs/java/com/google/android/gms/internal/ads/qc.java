// Stand-in for the ads SDK's internal class com.google.android.gms.internal.ads.qc (immediate future factory).
package com.google.android.gms.internal.ads;

import com.google.android.ads.internal.FutureValue;

public final class qc {
    public static FutureValue h(Object value) {
        return new FutureValue() {
        };
    }
}
