/*
 * Adapts a ConsumerTarget to ObjectConsumer: each accepted object is cast to TargetHandler and
 * given the stored target.
 */
package com.google.android.ads.internal;

public final class ConsumerAdapter implements ObjectConsumer {

    public final ConsumerTarget target;

    public ConsumerAdapter(ConsumerTarget target) {
        this.target = target;
    }

    /**
     * An argument that is not a TargetHandler throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((TargetHandler) obj).handle(this.target);
    }
}
