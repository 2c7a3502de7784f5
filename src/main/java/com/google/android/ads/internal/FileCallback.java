/*
 * Outcome of a file operation: onError with a message and cause, or onSuccess.
 */
package com.google.android.ads.internal;

public interface FileCallback<T> {
    void onError(String message, Throwable t);

    void onSuccess(T result);
}
