/*
 * Checks that ListenerRegistry's builder files a pause listener and a resume listener into
 * separate sets of the built AdListenerSet, each wrapped together with the executor it was
 * registered with.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.internal.overlay.zzo;

import org.junit.Test;

import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerRegistryTest {
    /**
     * Fails unless the set holds exactly one element, then casts that element so the test can read
     * its listener and executor fields.
     */
    private static ExecutorBoundListener only(Set set) {
        assertEquals(1, set.size());
        return (ExecutorBoundListener) set.iterator().next();
    }

    @Test
    public void keepsPauseAndResumeListenersApart() {
        zzo pause = new zzo() {
        };
        ResumeCallback resume = () -> {
        };
        Executor executor = Runnable::run;
        AdListenerSet set = new ListenerRegistry()
                .addPauseListener(pause, executor)
                .addResumeListener(resume, executor)
                .build();
        assertSame(pause, only(set.getPauseListeners()).listener);
        assertSame(resume, only(set.getResumeListeners()).listener);
        assertSame(executor, only(set.getPauseListeners()).executor);
    }
}
