/*
 * Runs a Task on a shared cached thread pool and posts the result to a Handler on the main looper,
 * so the Callback always runs on the UI thread.
 */
package com.google.android.ads.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to the main looper.
 */
public class BackgroundTasks {
    private static BackgroundTasks instance = null;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Task<T> {
        T run();
    }

    public interface Callback<T> {
        void onDone(T result);
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each create one.
     */
    public static synchronized BackgroundTasks getInstance() {
        if (instance == null)
            instance = new BackgroundTasks();
        return instance;
    }

    public <T> void execute(Task<T> work, Callback<T> onDone) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // If work.run() throws, that pool task ends and onDone is never posted. A Task has to
        // catch its own errors, as ImageLoader's does by returning null.
        executor.execute(() -> {
            T result = work.run();
            mainHandler.post(() -> onDone.onDone(result));
        });
    }
}
