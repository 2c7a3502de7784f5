/*
 * Tests the interstitial gate of the ads module. Each call stores the enable flag, the threshold
 * and a last-shown time as string preferences, then asks the module to show an ad before opening a
 * screen. The callback records one boolean per call. An ad attempt is detected by a "no fill" log
 * line under the module's tag.
 */
package com.evdenia.services.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evdenia.test.ObxRobolectricTestRunner;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class AdmobAdsModuleTest {
    private final List<Boolean> opened = new ArrayList<>();

    private void showInterstitial(boolean enabled, long thresholdMs, long lastShownMsAgo) {
        AppContext app = AppContext.getInstance();
        Preferences prefs = app.getPreferences();
        prefs.putString(app, "PREFKEY_enableInterstitialAds", String.valueOf(enabled));
        prefs.putString(app, "PREFKEY_popupThresold", String.valueOf(thresholdMs));
        // Last shown is stored as now minus lastShownMsAgo. For example, 120000 ms ago against a
        // 60000 ms threshold is past the threshold.
        prefs.putString(app, "PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME", String.valueOf(System.currentTimeMillis() - lastShownMsAgo));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.getAdsModule().showInterstitial(activity, opened::add);
    }

    private boolean adTried() {
        return ShadowLog.getLogsForTag("AdmobAdsModule").stream().anyMatch(l -> l.msg.contains("no fill"));
    }

    @Test
    public void enabledAndElapsed_triesAnAd_thenOpensTheScreen() {
        showInterstitial(true, 60_000, 120_000);
        assertTrue(opened.isEmpty());
        // The ad attempt runs on the main looper, so the callback stays silent until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adTried());
        // The ad fails with no fill, and the screen then opens once with false.
        assertEquals(Arrays.asList(false), opened);
    }

    @Test
    public void disabledOrTooSoon_opensTheScreenAtOnce() {
        showInterstitial(false, 0, 120_000);
        // Shown 1000 ms ago against a 60000 ms threshold, which is too soon.
        showInterstitial(true, 60_000, 1_000);
        // Both callbacks have already fired without idling, and idling adds none.
        assertEquals(Arrays.asList(false, false), opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, opened.size());
        assertTrue(!adTried());
    }
}
