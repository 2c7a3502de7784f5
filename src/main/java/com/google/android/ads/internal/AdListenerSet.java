/*
 * Keeps a snapshot of a ListenerRegistry: one set of listeners per ad event, plus the registry's
 * RegistryListener. The package-private constructor reads each set through the registry's static
 * accessors and copies it once. Registrations made on the registry after that do not reach an
 * existing AdListenerSet. The getters then hand out the held sets directly.
 */
package com.google.android.ads.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * The listeners a ListenerRegistry held when build() was called: per ad event, a set of
 * ExecutorBoundListener (each listener with its executor).
 */
public final class AdListenerSet {
    /**
     * Raw Set types: the compiler does not check element types, so callers cast each entry
     * themselves.
     */
    private final Set adLoadedListeners;
    private final Set adClickListeners;
    private final Set adOpenListeners;
    private final Set adCloseListeners;
    private final Set adLeftAppListeners;
    private final Set adMetadataListeners;
    private final Set adImpressionListeners;
    private final Set videoListeners;
    private final Set rewardListeners;
    private final Set appEventListeners;
    private final Set overlayListeners;
    private final Set loadListeners;
    private final Set pauseListeners;
    private final Set resumeListeners;
    private final RegistryListener listener;

    /**
     * Each new HashSet copies the elements the registry's set holds at this moment, so a listener
     * added to or removed from the registry later leaves this object unchanged. The listener
     * objects themselves are shared, not cloned. A null set from the registry would make the
     * HashSet constructor throw NullPointerException.
     */
    AdListenerSet(ListenerRegistry registry, Object marker) {
        adLoadedListeners = new HashSet(ListenerRegistry.getAdLoadedListeners(registry));
        adClickListeners = new HashSet(ListenerRegistry.getAdClickListeners(registry));
        adOpenListeners = new HashSet(ListenerRegistry.getAdOpenListeners(registry));
        adCloseListeners = new HashSet(ListenerRegistry.getAdCloseListeners(registry));
        adLeftAppListeners = new HashSet(ListenerRegistry.getAdLeftAppListeners(registry));
        adMetadataListeners = new HashSet(ListenerRegistry.getAdMetadataListeners(registry));
        adImpressionListeners = new HashSet(ListenerRegistry.getAdImpressionListeners(registry));
        videoListeners = new HashSet(ListenerRegistry.getVideoListeners(registry));
        rewardListeners = new HashSet(ListenerRegistry.getRewardListeners(registry));
        appEventListeners = new HashSet(ListenerRegistry.getAppEventListeners(registry));
        overlayListeners = new HashSet(ListenerRegistry.getOverlayListeners(registry));
        loadListeners = new HashSet(ListenerRegistry.getLoadListeners(registry));
        pauseListeners = new HashSet(ListenerRegistry.getPauseListeners(registry));
        resumeListeners = new HashSet(ListenerRegistry.getResumeListeners(registry));
        // Unlike the sets, the RegistryListener is kept by reference, so it is the same object the
        // registry holds.
        listener = ListenerRegistry.getListener(registry);
    }

    /**
     * Each getter returns the held set itself, not a copy. A caller that adds to or removes from
     * it changes what every other holder of this AdListenerSet sees.
     */
    public Set getAdLoadedListeners() {
        return adLoadedListeners;
    }

    public Set getAdClickListeners() {
        return adClickListeners;
    }

    public Set getAdOpenListeners() {
        return adOpenListeners;
    }

    public Set getAdCloseListeners() {
        return adCloseListeners;
    }

    public Set getAdLeftAppListeners() {
        return adLeftAppListeners;
    }

    public Set getAdMetadataListeners() {
        return adMetadataListeners;
    }

    public Set getAdImpressionListeners() {
        return adImpressionListeners;
    }

    public Set getVideoListeners() {
        return videoListeners;
    }

    public Set getRewardListeners() {
        return rewardListeners;
    }

    public Set getAppEventListeners() {
        return appEventListeners;
    }

    public Set getOverlayListeners() {
        return overlayListeners;
    }

    public Set getLoadListeners() {
        return loadListeners;
    }

    public Set getPauseListeners() {
        return pauseListeners;
    }

    public Set getResumeListeners() {
        return resumeListeners;
    }

    public RegistryListener getListener() {
        return listener;
    }
}
