/*
 * Checks two methods of es5 built from an or5: a() returns a listener from the view options set on
 * the builder, and b() tests the builder's h against the pattern held in the static flag xr2.O2.
 */
package com.google.android.tz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import org.junit.Test;

public class Es5Test {
    @Test
    public void a_prefersPublisherAdViewOptions() {
        or5 builder = new or5();
        assertNull(new es5(builder, null).a());
        builder.s = new AdManagerAdViewOptions();
        // With only s set, a() gives s.zza(). Once t is also set, it gives t.zzb(), so t takes
        // precedence when both are present.
        assertSame(builder.s.zza(), new es5(builder, null).a());
        builder.t = new PublisherAdViewOptions();
        assertSame(builder.t.zzb(), new es5(builder, null).a());
    }

    @Test
    public void b_matchesTheWholeAdUnitIdAgainstTheFlagPattern() {
        pr2 saved = xr2.O2;
        // The flag is static and shared with other tests, so the test swaps in its own pattern
        // here and restores the saved one in finally. The trailing x makes the second id fail,
        // which shows the whole string must match, not just a prefix.
        xr2.O2 = new pr2("ca-app-pub-\\d+/\\d+");
        try {
            or5 builder = new or5();
            builder.h = "ca-app-pub-123/456";
            assertTrue(new es5(builder, null).b());
            builder.h = "ca-app-pub-123/456x";
            assertFalse(new es5(builder, null).b());
        } finally {
            xr2.O2 = saved;
        }
    }
}
