package com.google.android.ads.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

/**
 * Sends every dispatched block to one CoroutineScheduler, built once from the constructor
 * arguments.
 */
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
        // Must come after the four field assignments, because createScheduler reads them.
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
    public void E0(CoroutineContext context, Runnable block) {
        CoroutineScheduler.B(scheduler, block, null, false, 6, null);
    }

    @Override
    public void F0(CoroutineContext context, Runnable block) {
        // Differs from E0 only in the boolean and the trailing mask passed to B.
        CoroutineScheduler.B(scheduler, block, null, true, 2, null);
    }

    /**
     * taskContext and tailDispatch reach the scheduler unchanged.
     */
    public final void dispatchTask(Runnable runnable, SchedulerTaskContext taskContext, boolean tailDispatch) {
        scheduler.z(runnable, taskContext, tailDispatch);
    }
}
