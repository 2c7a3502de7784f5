/*
 * Exercises NetworkModule against a test server under Robolectric: errors and offline state
 * reported through ApiCallback, throttling of the tz-apps config refresh, timestamps stored in the
 * update log, and the base URL built from preferences. Before each test, setUp points the app at
 * the server and takes the network module of the shared AppContext. Results of asynchronous calls
 * land in a Rec and are read only after done() has idled until the callback runs.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.UpdateLogEntity;
import com.evdenia.dtos.entity.UpdateLogEntity_;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.evdenia.utils.ErrorCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class NetworkModuleTest {
    private AppContext app;
    private NetworkModule net;

    /** Records the last result of an ApiCallback. */
    static class Rec implements ApiCallback<Object> {
        Boolean success;
        Object data;
        String message;
        ErrorCodes code;

        public void onStart() {
        }

        public void onComplete(boolean success, List<Object> data, String message, ErrorCodes code) {
            set(success, data, message, code);
        }

        void set(boolean success, Object data, String message, ErrorCodes code) {
            this.success = success;
            this.data = data;
            this.message = message;
            this.code = code;
        }
    }

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        app = AppContext.getInstance();
        net = app.getNetworkModule();
    }

    /** Idles until the callback has run (TestSupport.idle may return before an HTTP call starts). */
    private Rec done(Rec rec) {
        // Idles at most 100 times and stops early once the callback has set success, then idles
        // once more. If the callback never runs, success is still null when returned, and
        // assertFalse(done(rec).success) fails with a NullPointerException from unboxing rather
        // than an assertion error.
        for (int i = 0; i < 100 && rec.success == null; i++) {
            TestSupport.idle();
        }
        TestSupport.idle();
        return rec;
    }

    /**
     * Reads updateTime from the first UpdateLogEntity whose updateKey equals key. findFirst gives
     * null when no row matches, so a missing row throws NullPointerException here instead of
     * failing an assertion.
     */
    private long updateTime(String key) {
        return DatabaseProvider.getStore().boxFor(UpdateLogEntity.class)
                .query(UpdateLogEntity_.updateKey.equal(key)).build().findFirst().getUpdateTime();
    }

    @Test
    public void unknownIdReportsServerError() {
        Rec rec = new Rec();
        net.getSections2("no-such-menu", rec);
        assertFalse(done(rec).success);
        assertEquals(ErrorCodes.SERVER_ERROR, rec.code);
        assertEquals(app.getString(R.string.something_went_wrong), rec.message);
        // The sync variant gives null for the unknown id but five sections for m-read, which ties
        // the failure to the id and not to the server.
        assertNull(net.getSectionsSync2("no-such-menu"));
        assertEquals(5, net.getSectionsSync2("m-read").size());
    }

    @Test
    public void offlineReportsAtOnceWithoutRequest() {
        TestSupport.goOffline();
        Rec rec = new Rec();
        net.getMenus2(rec);
        // Checked without idling: when offline, the callback has already run by the time getMenus2
        // returns.
        assertFalse(rec.success);
        assertEquals(ErrorCodes.INTERNET_OFFLINE, rec.code);
        assertEquals(app.getString(R.string.offline), rec.message);

        assertFalse(net.updateTzAppsConfig2());
        assertEquals(app.getString(R.string.offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tzAppsConfigIsThrottled() {
        // The last check is stamped as now, with a 900000 ms (15 minute) interval, so the refresh
        // is skipped. The log check shows that no request was even logged.
        app.getPreferences().putString(app, "PREFKEY_TZAPPS_TIMESTAMP", String.valueOf(System.currentTimeMillis()));
        app.getPreferences().putString(app, "PREFKEY_TZAPPS_BasePathCheckFrequency", "900000");
        assertFalse(net.updateTzAppsConfig2());
        assertTrue(ShadowLog.getLogsForTag("NetworkModule").stream().noneMatch(l -> l.msg.contains("ACS:updateTzAppsConfig")));
    }

    @Test
    public void timestampsWriteUpdateLogTimesAndConfig() {
        assertTrue(net.updateAppTimestampsSync2());
        TestSupport.idle();
        // These numbers must match what the test server returns for the timestamps call. 86400000
        // ms is 24 hours.
        assertEquals(1700000001000L, updateTime("app"));
        assertEquals(1700000004000L, updateTime("section_s-quote"));
        assertTrue(app.getDataModule().isSectionUpdateFlagSet("section_s-quote"));
        assertTrue(app.getPreferences().getBoolean(app, "PREFKEY_enableBuyMeCoffeeLink"));
        assertEquals(86400000L, app.getPreferences().getLong(app, "PREFKEY_TZAPPS_BasePathCheckFrequency"));
    }

    @Test
    public void baseUrlFollowsBaseDomain() {
        app.getPreferences().putString(app, "PREFKEY_BASE_DOMAIN", "http://content.test");
        assertEquals("http://content.test/api/", net.getBaseUrl());
        app.getPreferences().putString(app, "PREFKEY_BASE_DOMAIN", null);
        assertEquals("https://api.example/api/", net.getBaseUrl());
    }
}
