/*
 * Collects ad event listeners, each paired with the Executor it is meant to run on, into fourteen
 * separate sets, plus one optional RegistryListener. The add methods wrap the listener and
 * executor in an ExecutorBoundListener and return this, so registrations chain, e.g. new
 * ListenerRegistry().addAdOpenListener(a, e).addAdCloseListener(b, e).build(). The package-private
 * static getters return the live sets and the single listener. build then passes the whole
 * registry to a new AdListenerSet.
 */
package com.google.android.ads.internal;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {

    /**
     * Each add call stores a new ExecutorBoundListener, so a listener registered twice is kept
     * once only if that class's equals and hashCode treat matching pairs as equal. HashSet
     * iteration order is unspecified, so reading a set does not return listeners in the order they
     * were added.
     */
    private final Set adLoadedListeners = new HashSet();
    private final Set adClickListeners = new HashSet();
    private final Set adOpenListeners = new HashSet();
    private final Set adCloseListeners = new HashSet();
    private final Set adLeftAppListeners = new HashSet();
    private final Set adMetadataListeners = new HashSet();
    private final Set adImpressionListeners = new HashSet();
    private final Set videoListeners = new HashSet();
    private final Set rewardListeners = new HashSet();
    private final Set appEventListeners = new HashSet();
    private final Set overlayListeners = new HashSet();
    private final Set loadListeners = new HashSet();
    private final Set pauseListeners = new HashSet();

    private final Set resumeListeners = new HashSet();

    /**
     * Null until setListener is called; there is only one, and each setListener call replaces the
     * previous value.
     */
    private RegistryListener listener;

    /**
     * These static accessors take the registry as an argument and return the field itself rather
     * than a copy, so changes made through a returned set change the registry.
     */
    static Set getAdCloseListeners(ListenerRegistry registry) {
        return registry.adCloseListeners;
    }

    static Set getAdClickListeners(ListenerRegistry registry) {
        return registry.adClickListeners;
    }

    static RegistryListener getListener(ListenerRegistry registry) {
        return registry.listener;
    }

    static Set getAdOpenListeners(ListenerRegistry registry) {
        return registry.adOpenListeners;
    }

    static Set getAppEventListeners(ListenerRegistry registry) {
        return registry.appEventListeners;
    }

    static Set getAdLeftAppListeners(ListenerRegistry registry) {
        return registry.adLeftAppListeners;
    }

    static Set getOverlayListeners(ListenerRegistry registry) {
        return registry.overlayListeners;
    }

    static Set getAdImpressionListeners(ListenerRegistry registry) {
        return registry.adImpressionListeners;
    }

    static Set getLoadListeners(ListenerRegistry registry) {
        return registry.loadListeners;
    }

    static Set getRewardListeners(ListenerRegistry registry) {
        return registry.rewardListeners;
    }

    static Set getAdLoadedListeners(ListenerRegistry registry) {
        return registry.adLoadedListeners;
    }

    static Set getVideoListeners(ListenerRegistry registry) {
        return registry.videoListeners;
    }

    static Set getAdMetadataListeners(ListenerRegistry registry) {
        return registry.adMetadataListeners;
    }

    static Set getPauseListeners(ListenerRegistry registry) {
        return registry.pauseListeners;
    }

    static Set getResumeListeners(ListenerRegistry registry) {
        return registry.resumeListeners;
    }

    /**
     * Neither the listener nor the executor is checked for null before being wrapped.
     */
    public final ListenerRegistry addAdImpressionListener(ImpressionCallback listener, Executor executor) {
        this.adImpressionListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdLeftAppListener(LeftApplicationCallback listener, Executor executor) {
        this.adLeftAppListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdLoadedListener(LoadedCallback listener, Executor executor) {
        this.adLoadedListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdClickListener(zza listener, Executor executor) {
        this.adClickListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdOpenListener(OpenedCallback listener, Executor executor) {
        this.adOpenListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdCloseListener(ClosedCallback listener, Executor executor) {
        this.adCloseListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdMetadataListener(MetadataCallback listener, Executor executor) {
        this.adMetadataListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addAppEventListener(AppEventListener listener, Executor executor) {
        this.appEventListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addOverlayListener(OverlayCallback listener, Executor executor) {
        this.overlayListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addVideoListener(VideoCallback listener, Executor executor) {
        this.videoListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addPauseListener(zzo listener, Executor executor) {
        this.pauseListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    public final ListenerRegistry addResumeListener(ResumeCallback listener, Executor executor) {
        this.resumeListeners.add(new ExecutorBoundListener(listener, executor));
        return this;
    }

    /**
     * Replaces any earlier listener instead of adding to it, and returns this for chaining.
     */
    public final ListenerRegistry setListener(RegistryListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hands over the registry itself together with null; each call creates a separate
     * AdListenerSet over the same sets.
     */
    public final AdListenerSet build() {
        return new AdListenerSet(this, null);
    }

}
