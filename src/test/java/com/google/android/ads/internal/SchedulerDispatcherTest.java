/*
 * Checks that SchedulerDispatcher runs tasks sent through each of its three dispatch entry points,
 * and that runBlocking on it executes on one of its own threads, whose names start with the name
 * given to the constructor.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.scheduling.TasksKt;

import org.junit.Test;

public class SchedulerDispatcherTest {

    @Test
    public void runsWhatItDispatches() throws Exception {
        SchedulerDispatcher dispatcher = new SchedulerDispatcher(1, 2, TimeUnit.SECONDS.toNanos(1), "lib-test");
        try {
            // One count per dispatch path; await returns false after 5 seconds if any task never
            // ran.
            CountDownLatch latch = new CountDownLatch(3);
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, latch::countDown);
            dispatcher.dispatchYield(EmptyCoroutineContext.INSTANCE, latch::countDown);
            dispatcher.dispatchTask(latch::countDown, TasksKt.NonBlockingContext, false);
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            String result = CoroutineBuildersKt.runBlocking(dispatcher, (scope, continuation) -> "ran on " + Thread.currentThread().getName());
            assertTrue(result, result.startsWith("ran on lib-test"));
        } finally {
            // Placed in finally so that it runs even when an assertion fails.
            dispatcher.close();
        }
    }
}
