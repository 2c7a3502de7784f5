/*
 * Like ApiCallback, but onComplete carries one value instead of a list.
 */
package com.google.android.ads.internal;

import com.evdenia.utils.ErrorCodes;

public interface ContentCallback<T> {
    void onStart();

    void onComplete(boolean success, T data, String message, ErrorCodes errorCode);
}
