// Stand-in for the ads SDK's internal class com.google.android.gms.ads.internal.client.zzcb (a type only).
package com.google.android.gms.ads.internal.client;

public final class zzcb {
}
