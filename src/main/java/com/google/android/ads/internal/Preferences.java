/*
 * Every call reopens the same private preferences file by name through the given Context, so the
 * class keeps no state of its own and one instance can serve any caller. Writes go through
 * putString, and every typed read goes through getString.
 */
package com.google.android.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The app's preferences. Every value is stored as a string; getLong and getBoolean parse it.
 */
public class Preferences {
    private static final String PREFS_NAME = "app_preferences";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // Returns null when the key has never been stored.
        return prefs(context).getString(key, null);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString straight after this call already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public long getLong(Context context, String key) {
        try {
            // A missing key yields null, and parseLong(null) throws NumberFormatException, so both
            // absent and non-numeric values give 0. For example, "12" gives 12, while "abc" or an
            // unset key gives 0.
            return Long.parseLong(getString(context, key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(Context context, String key) {
        // Only "true", in any letter case, gives true; an unset key, "yes" or "1" all give false.
        return Boolean.parseBoolean(getString(context, key));
    }

    /**
     * The device's ANDROID_ID; where the device has none, an id made once and kept here.
     */
    public String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            // Reached only when the system has no ANDROID_ID; an id saved by an earlier call is
            // reused here.
            deviceId = getString(context, "PREFKEY_DEVICE_ID");
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // Storing the new UUID makes later calls return this same id for as long as
                // ANDROID_ID stays null.
                putString(context, "PREFKEY_DEVICE_ID", deviceId);
            }
        }
        return deviceId;
    }
}
