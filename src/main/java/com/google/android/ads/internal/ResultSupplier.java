package com.google.android.ads.internal;

public final class ResultSupplier implements ValueProvider {

    private final AdListenerSet container;

    public ResultSupplier(AdListenerSet container) {
        super();
        this.container = container;
    }

    /**
     * get and getResult return the same listener; getResult is the typed form.
     */
    @Override
    public final Object get() {
        return container.getListener();
    }

    public final RegistryListener getResult() {
        return container.getListener();
    }
}
