package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.UpdateLogEntity;
import com.evdenia.dtos.entity.UpdateLogEntity_;
import com.evdenia.stubs.ContentServer;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.evdenia.utils.ErrorCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class NetworkModuleTest {
    private AppContext app;
    private NetworkModule net;

    /** Records the last result of any callback kind. */
    static class Rec implements ApiCallback<Object>, ContentCallback<Object>, FileCallback<File> {
        Boolean success;
        Object data;
        String message;
        ErrorCodes code;

        public void onStart() {
        }

        public void onComplete(boolean success, List<Object> data, String message, ErrorCodes code) {
            set(success, data, message, code);
        }

        public void onComplete(boolean success, Object data, String message, ErrorCodes code) {
            set(success, data, message, code);
        }

        public void onError(String message, Throwable t) {
            set(false, t, message, null);
        }

        public void onSuccess(File result) {
            set(true, result, null, null);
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
        for (int i = 0; i < 100 && rec.success == null; i++) {
            TestSupport.idle();
        }
        TestSupport.idle();
        return rec;
    }

    private long updateTime(String key) {
        return DatabaseProvider.getStore().boxFor(UpdateLogEntity.class)
                .query(UpdateLogEntity_.updateKey.equal(key)).build().findFirst().getUpdateTime();
    }

    @Test
    public void asyncFetchesSaveAndReportTheirData() {
        Rec rec = new Rec();
        net.getApp2(rec);
        assertEquals("1145ef60-6fca-11eb-ae6e-005056910262", ((App) done(rec).data).getUuid());
        assertEquals(1, DatabaseProvider.getStore().boxFor(App.class).count());

        net.getQuotes2("s-quote", rec = new Rec());
        assertEquals(3, ((List<?>) done(rec).data).size());
        assertEquals(ErrorCodes.SUCCESS, rec.code);
        List<Quote> stored = app.getDataModule().getQuotesBySectionUuid("s-quote");
        assertEquals(3, stored.size());

        net.getStories2("s-story", rec = new Rec());
        done(rec);
        net.getStoryContent2("st-1", rec = new Rec());
        assertEquals("Once the sky was blue. It stayed blue all day long.", ((StoryContent) done(rec).data).content());
        assertEquals(((StoryContent) rec.data).content(), app.getDataModule().getStoryByUuid("st-1").getContent());

        net.getPropValue2("5", rec = new Rec());
        assertEquals(ContentServer.shared().baseDomain() + "/api/files/page.html", done(rec).data);

        net.getStaticDataList2("s-static", rec = new Rec());
        assertEquals(2, ((StaticDataList) done(rec).data).getData().size());
        net.getStaticDataDetails2("sd-2", rec = new Rec());
        assertEquals("Green", ((StaticData) done(rec).data).getTitle());
    }

    @Test
    public void syncFetchReturnsTheList() {
        assertEquals(6, net.getMenuBySync2().size());
        assertEquals(5, net.getSectionsSync2("m-read").size());
    }

    @Test
    public void unknownIdReportsServerError() {
        Rec rec = new Rec();
        net.getSections2("no-such-menu", rec);
        assertFalse(done(rec).success);
        assertEquals(ErrorCodes.SERVER_ERROR, rec.code);
        assertEquals(app.getString(R.string.something_went_wrong), rec.message);
        assertNull(net.getSectionsSync2("no-such-menu"));
    }

    @Test
    public void offlineReportsAtOnceWithoutRequest() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Rec rec = new Rec();
        net.getMenus2(rec);
        assertFalse(rec.success);
        assertEquals(ErrorCodes.INTERNET_OFFLINE, rec.code);
        assertEquals(app.getString(R.string.offline), rec.message);

        assertFalse(net.updateTzAppsConfig2());
        assertEquals(app.getString(R.string.offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tzAppsConfigIsThrottled() {
        app.getPreferences().putString(app, "PREFKEY_TZAPPS_TIMESTAMP", String.valueOf(System.currentTimeMillis()));
        app.getPreferences().putString(app, "PREFKEY_TZAPPS_BasePathCheckFrequency", "900000");
        assertFalse(net.updateTzAppsConfig2());
        assertTrue(ShadowLog.getLogsForTag("NetworkModule").stream().noneMatch(l -> l.msg.contains("ACS:updateTzAppsConfig")));
    }

    @Test
    public void timestampsWriteUpdateLogTimesAndConfig() {
        assertTrue(net.updateAppTimestampsSync2());
        TestSupport.idle();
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

    @Test
    public void downloadWritesFileOrCallsOnError() {
        FileHelper files = app.getFileHelper();
        Rec rec = new Rec();
        files.downloadFile(app, null, files.getFileUrl(app, "tone.wav"), rec);
        File file = (File) done(rec).data;
        assertEquals(new File(app.getFilesDir(), "downloads/tone.wav"), file);
        assertEquals(4078, file.length());

        files.downloadFile(app, null, "http://127.0.0.1:1/tone.wav", rec = new Rec());
        assertFalse(done(rec).success);
    }
}
