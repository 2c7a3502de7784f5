/*
 * Callback for a request that yields a list: a start hook and a completion with its outcome.
 */
package com.google.android.ads.internal;

import com.evdenia.utils.ErrorCodes;

import java.util.List;

public interface ApiCallback<T> {
    void onStart();

    void onComplete(boolean success, List<T> data, String message, ErrorCodes errorCode);
}
