/*
 * Sets the spatialization behavior on an AudioAttributes.Builder; that builder method exists only
 * from API level 32.
 */
package com.google.android.ads.internal;

import android.media.AudioAttributes;

final class AudioAttributesHelper {

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int value) {
        builder.setSpatializationBehavior(value);
    }
}
