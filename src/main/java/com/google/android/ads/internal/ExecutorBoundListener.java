package com.google.android.ads.internal;

import java.util.concurrent.Executor;

/**
 * A listener with the executor its calls run on.
 */
public final class ExecutorBoundListener {
    public final Object listener;
    public final Executor executor;

    public ExecutorBoundListener(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
