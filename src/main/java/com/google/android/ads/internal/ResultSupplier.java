/*
 * ValueProvider that asks its AdListenerSet for the RegistryListener on every call. get and
 * getResult return the same value, typed as Object and as RegistryListener respectively.
 */
package com.google.android.ads.internal;

public final class ResultSupplier implements ValueProvider {

    private final AdListenerSet listenerSet;

    public ResultSupplier(AdListenerSet listenerSet) {
        super();
        this.listenerSet = listenerSet;
    }

    @Override
    public final Object get() {
        return listenerSet.getListener();
    }

    public final RegistryListener getResult() {
        return listenerSet.getListener();
    }
}
