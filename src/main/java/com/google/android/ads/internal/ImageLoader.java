package com.google.android.ads.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evdenia.bluegreenpurpleredwallpapers.R;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    private static final String logTag = "ImageLoader";

    // Shows the placeholder, then the image once loaded (unless the view was given another url meanwhile)
    public static void load(ImageView view, String url) {
        view.setImageResource(R.drawable.placeholder_image);
        view.setTag(url);
        loadBitmap(view.getContext(), url, bitmap -> {
            if (bitmap != null && url.equals(view.getTag()))
                view.setImageBitmap(bitmap);
        });
    }

    // Fetches off the main thread; onDone gets null when the image is missing or cannot be read
    public static void loadBitmap(Context context, String url, BackgroundTasks.Callback<Bitmap> onDone) {
        if (url == null || url.length() == 0) {
            onDone.onDone(null);
            return;
        }
        String fullUrl = AppContext.getInstance().getFileHelper().getFileUrl(context, url);
        BackgroundTasks.getInstance().execute(() -> {
            try (InputStream in = new URL(fullUrl).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                AppContext.getInstance().getLogger().error(logTag, "loadBitmap::" + fullUrl, e);
                return null;
            }
        }, onDone);
    }
}
