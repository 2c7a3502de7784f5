// Stand-in for the ads SDK's internal class com.google.android.tz.pr2 (a flag with its value).
package com.google.android.tz;

public final class pr2 {
    public final Object value;

    public pr2(Object value) {
        this.value = value;
    }
}
