/*
 * Coroutine dispatcher backed by its own CoroutineScheduler, built once in the constructor from
 * the core size, maximum size, idle keep-alive in nanoseconds and name. dispatch and dispatchYield
 * queue blocks as non-blocking tasks and differ only in the tail-dispatch flag, while dispatchTask
 * lets the caller choose both the task context and the flag. getExecutor exposes the scheduler
 * itself, and close shuts it down; the scheduler field is never replaced.
 */
package com.google.android.ads.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

import java.util.concurrent.Executor;

public class SchedulerDispatcher extends ExecutorCoroutineDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleWorkerKeepAliveNs;
    private final String schedulerName;

    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(
            int corePoolSize,
            int maxPoolSize,
            long idleWorkerKeepAliveNs,
            String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // createScheduler reads the four fields, so they must be assigned before this call.
        this.scheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(
                corePoolSize,
                maxPoolSize,
                idleWorkerKeepAliveNs,
                schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The coroutine context is ignored; every block is queued with the same non-blocking task
        // context.
        scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        // Differs from dispatch only in the tailDispatch flag.
        scheduler.dispatch(block, TasksKt.NonBlockingContext, true);
    }

    /**
     * Unlike dispatch, this passes the caller's TaskContext through, so a task can be marked with
     * a context other than non-blocking.
     */
    public final void dispatchTask(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(runnable, taskContext, tailDispatch);
    }

    @Override
    public Executor getExecutor() {
        // Returns the scheduler itself, so work submitted through the executor runs on the same
        // worker threads as dispatched coroutines.
        return scheduler;
    }

    @Override
    public void close() {
        // Closes the only scheduler, which every other method of this dispatcher still uses
        // afterwards.
        scheduler.close();
    }
}
