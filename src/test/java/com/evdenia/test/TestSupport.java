package com.evdenia.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdenia.stubs.ContentServer;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;

import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test setup: the app pointed at the in-process content server, and waiting for
 * background work. Each test gets a fresh store (AppContext opens it in a new files dir).
 */
public class TestSupport {
    public static void pointAtServer() {
        AppContext app = AppContext.getInstance();
        app.getPreferences().putString(app, "PREFKEY_BASE_DOMAIN", ContentServer.shared().baseDomain());
    }

    /** Runs main-looper tasks until no BackgroundTasks work or HTTP call is running (at most 10 s). */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            looper.idle();
            if (looper.isIdle() && !workRunning()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean workRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                String name = frame.getClassName();
                if (name.equals(BackgroundTasks.class.getName()) || name.startsWith("okhttp3.internal.connection.RealCall$AsyncCall")) {
                    return true;
                }
            }
        }
        return false;
    }
}
