/*
 * Handles each intent on the IntentService worker thread, one at a time. It opens an HTTP
 * connection, treats any status but 200 as an error, and streams the body to the destination file.
 * It then sends either RESULT_SUCCESS with the file's absolute path or RESULT_ERROR with the
 * caught exception to the intent's ResultReceiver, using the codes DownloadResultReceiver expects.
 */
package com.evdenia.services.network.filedownloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.ads.internal.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads SOURCE_FILE_WEB_URL to DESTINATION_FILE_PATH and reports the path, or the error, to RESULT_RECEIVER
public class MediaDownloadIntentService extends IntentService {
    private final String logTag = "MediaDownloadIntentService";

    public MediaDownloadIntentService() {
        super("MediaDownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("RESULT_RECEIVER");
        String webUrl = intent.getStringExtra("SOURCE_FILE_WEB_URL");
        File file = new File(intent.getStringExtra("DESTINATION_FILE_PATH"));
        // One Bundle serves both outcomes; exactly one key is filled before the send.
        Bundle b = new Bundle();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(webUrl).openConnection();
            // Turning a bad status into an IOException routes it through the same catch, log and
            // error reply as a network failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + webUrl);
            // The return value is ignored; if the folders cannot be made, FileOutputStream throws
            // and the error path reports it.
            file.getParentFile().mkdirs();
            // Both streams close at the end of the block, so the file is complete before its path
            // is reported.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, so the loop stops there; each chunk writes
                // only the n bytes actually read, at most 8192.
                for (int n; (n = in.read(buf)) > 0; )
                    out.write(buf, 0, n);
            }
            b.putSerializable("RESULT_DATA", file.getAbsolutePath());
            receiver.send(DownloadResultReceiver.RESULT_SUCCESS, b);
        } catch (Exception e) {
            AppContext.getInstance().getLogger().error(logTag, "download::" + webUrl, e);
            // The exception itself travels as a Serializable, so the receiver can pass on both its
            // message and its cause.
            b.putSerializable("RESULT_ERROR", e);
            receiver.send(DownloadResultReceiver.RESULT_ERROR, b);
        }
    }
}
