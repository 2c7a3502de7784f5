package com.google.android.ads.internal;

import kotlin.coroutines.Continuation;

public interface ContinuationHandle<T> extends Continuation<T> {
}
