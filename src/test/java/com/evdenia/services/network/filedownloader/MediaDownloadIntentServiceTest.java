/*
 * Drives the media download service from start to end under Robolectric. The helper asks the
 * router to download a named file from the test content server. It then takes the service intent
 * the router started and runs the service's handler on it at once. The callback passed through the
 * result receiver stores either the result path or the error message in the test's fields. Each
 * test checks those fields and the file on disk.
 */
package com.evdenia.services.network.filedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.FileCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

@RunWith(ObxRobolectricTestRunner.class)
public class MediaDownloadIntentServiceTest {
    /**
     * Set only by onSuccess, so it stays null when the download fails; error works the same way
     * for onError.
     */
    private String path;
    private String error;

    private File download(String name) {
        AppContext context = AppContext.getInstance();
        TestSupport.pointAtServer();
        File dest = new File(context.getFilesDir(), "media/" + name);
        DownloadResultReceiver<String> receiver = new DownloadResultReceiver<>(null, new FileCallback<String>() {
            @Override
            public void onError(String message, Throwable t) {
                error = message;
            }

            @Override
            public void onSuccess(String result) {
                path = result;
            }
        });
        String url = context.getFileHelper().getFileUrl(context, name);
        AppRouter.getInstance().downloadMediaFile(context, null, receiver, url, dest.getPath());
        // The router only starts the service. The started intent is taken from the shadow and
        // handled directly below, so the download has finished by the time download returns.
        Intent intent = shadowOf(context).getNextStartedService();
        Robolectric.buildIntentService(MediaDownloadIntentService.class, intent).get().onHandleIntent(intent);
        return dest;
    }

    @Test
    public void download_writesTheFileAndReportsItsPath() {
        File dest = download("doc.pdf");
        assertEquals(dest.getAbsolutePath(), path);
        assertEquals(584, dest.length());
        assertNull(error);
    }

    @Test
    public void missingFile_reportsTheError() {
        File dest = download("missing.pdf");
        // The missing file gives an error that starts with the HTTP status, and no partial file is
        // left at the destination.
        assertTrue(error.startsWith("HTTP 404"));
        assertNull(path);
        assertFalse(dest.exists());
    }
}
