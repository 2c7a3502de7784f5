// Stand-in for the ads SDK's internal interface com.google.android.gms.ads.internal.overlay.zzo (overlay pause listener type).
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
}
