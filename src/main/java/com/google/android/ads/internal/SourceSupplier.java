/*
 * ObjectProvider that, on every provide call, wraps the held SourceContainer's data in a new
 * SourceResult with null as the second argument.
 */
package com.google.android.ads.internal;

final class SourceSupplier implements ObjectProvider {
    final SourceContainer source;

    SourceSupplier(SourceContainer source) {
        this.source = source;
    }

    @Override
    public final Object provide() {
        return new SourceResult(this.source.data, null);
    }
}
