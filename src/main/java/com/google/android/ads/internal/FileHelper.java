/*
 * Turns file names into URLs on the content server and downloads them with the shared OkHttpClient
 * into the app's private downloads folder. Results are reported back on the main thread. It also
 * provides the creations folder.
 */
package com.google.android.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdenia.dtos.entity.App;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileHelper {
    private final String logTag = "FileHelper";

    /** A name that is no http URL is a file on the content server. */
    public String getFileUrl(Context context, String fileName) {
        // Names starting with http are returned as they are. "a.png" becomes the base URL followed
        // by "files/a.png". A null fileName throws NullPointerException.
        if (fileName.startsWith("http")) {
            return fileName;
        }
        return AppContext.getInstance().getNetworkModule().getBaseUrl() + "files/" + fileName;
    }

    /** Downloads url into the app's files ("downloads/"); the callback runs on the main thread. */
    public void downloadFile(Context context, App app, String url, FileCallback<File> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File dir = new File(context.getFilesDir(), "downloads");
        Request request = new Request.Builder().url(url).build();
        // enqueue runs both callbacks on OkHttp's threads, hence the posts to mainHandler.
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppContext.getInstance().getLogger().error(logTag, "downloadFile:" + url, e);
                mainHandler.post(() -> callback.onError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the exception thrown
                // for a non-2xx code.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // The name is the last path segment of the final request, taken after any
                    // redirects: ".../files/img/a.png" is saved as downloads/a.png.
                    List<String> segments = response.request().url().pathSegments();
                    File file = new File(dir, segments.get(segments.size() - 1));
                    // The folder is made only after a successful response, and the mkdirs result
                    // is not checked. If the folder cannot be made, Files.copy throws and the
                    // error path runs.
                    dir.mkdirs();
                    // With REPLACE_EXISTING, two URLs that end in the same segment write to the
                    // same file, and the later one overwrites the earlier.
                    Files.copy(body.byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // HTTP and write errors go through the same logging and onError path as
                    // network failures.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Creates the folder on each call when it is missing; the mkdirs result is not checked.
     */
    public File getCreationsDir(Context context) {
        File dir = new File(context.getFilesDir(), "creations");
        dir.mkdirs();
        return dir;
    }
}
