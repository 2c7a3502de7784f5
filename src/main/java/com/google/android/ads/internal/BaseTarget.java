/*
 * Implements Glide's Target lifecycle and load callbacks as empty methods, so a subclass overrides
 * only the ones it needs and supplies the remaining abstract Target methods itself; the class is
 * deprecated.
 */
package com.google.android.ads.internal;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onDestroy() {

    }
}
