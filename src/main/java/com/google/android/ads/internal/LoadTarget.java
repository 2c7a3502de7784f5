package com.google.android.ads.internal;

import android.graphics.drawable.Drawable;

public interface LoadTarget<Z> {
    void onStart();

    void onStop();

    void onDestroy();

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    void onLoadStarted(Drawable placeholder);
}
