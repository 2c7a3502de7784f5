// Stand-in for Google Mobile Ads' com.google.android.gms.ads.admanager.AppEventListener (used as a type only).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
}
