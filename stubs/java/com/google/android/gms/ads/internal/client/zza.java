// Stand-in for the ads SDK's internal interface com.google.android.gms.ads.internal.client.zza (ad click listener type).
package com.google.android.gms.ads.internal.client;

public interface zza {
}
