// Stand-in for the ads SDK's internal class com.google.android.tz.gw2 (the listener that ad view options hand out).
package com.google.android.tz;

public final class gw2 {
}
