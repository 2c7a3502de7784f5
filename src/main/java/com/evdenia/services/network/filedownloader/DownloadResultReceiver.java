/*
 * Lets MediaDownloadIntentService report across the intent boundary. RESULT_SUCCESS unpacks
 * RESULT_DATA as the callback's type. Any other code reads a Throwable from RESULT_ERROR and
 * passes its message and the throwable to onError.
 */
package com.evdenia.services.network.filedownloader;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.ads.internal.FileCallback;

import java.io.Serializable;

// Hands MediaDownloadIntentService's outcome to a FileCallback on the handler's thread
public class DownloadResultReceiver<T extends Serializable> extends ResultReceiver {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;

    /**
     * Held for the receiver's lifetime; each result calls exactly one of its methods.
     */
    private final FileCallback<T> callback;

    public DownloadResultReceiver(Handler handler, FileCallback<T> callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == RESULT_SUCCESS) {
            // The cast is unchecked; MediaDownloadIntentService puts the absolute path String in
            // RESULT_DATA, so T has to match that.
            callback.onSuccess((T) resultData.getSerializable("RESULT_DATA"));
        } else {
            Throwable t = (Throwable) resultData.getSerializable("RESULT_ERROR");
            // A missing throwable still reaches onError, with both the message and the cause null.
            callback.onError(t != null ? t.getMessage() : null, t);
        }
    }
}
