// Stand-in for the ads SDK's internal class com.google.android.gms.internal.ads.ia (zzfrw builder).
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class ia {
    public void g(Object element) {
    }

    public void h(Set elements) {
    }

    public zzfrw i() {
        return new zzfrw();
    }
}
