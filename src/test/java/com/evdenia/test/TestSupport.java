package com.evdenia.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.evdenia.stubs.ContentServer;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.HttpClientProvider;

import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;

/**
 * Shared test setup: the app pointed at the in-process content server, and waiting for
 * background work. Each test gets a fresh store (AppContext opens it in a new files dir).
 */
public class TestSupport {
    public static final String DEVICE_ID = "test-device";

    /** Also gives the device the id a real one has (Robolectric leaves ANDROID_ID unset). */
    public static void pointAtServer() {
        AppContext app = AppContext.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        app.getPreferences().putString(app, "PREFKEY_BASE_DOMAIN", ContentServer.shared().baseDomain());
    }

    /** The device has no network. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs main-looper tasks until, for several polls in a row, the looper is idle and no pool
     * thread (BackgroundTasks, OkHttp calls) is running a task; at most 10 s.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            looper.idle();
            quiet = (looper.isIdle() && !workRunning()) ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean workRunning() {
        if (HttpClientProvider.getClient().dispatcher().runningCallsCount() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            String frames = Arrays.toString(entry.getValue());
            if (entry.getKey() != Thread.currentThread() && frames.contains("ThreadPoolExecutor.runWorker")
                    && !frames.contains("ThreadPoolExecutor.getTask") && !frames.contains("okhttp3.internal.concurrent")) {
                return true;
            }
        }
        return false;
    }
}
