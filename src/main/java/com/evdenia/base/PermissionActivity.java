/*
 * Handles one storage-permission request at a time. requestPermission either answers at once or
 * stores the callback and asks the system, and onRequestPermissionsResult later passes the first
 * grant result to that stored callback. Subclasses choose the permission string, and returning
 * null skips the request entirely. The rationale argument is not used in this class.
 */
package com.evdenia.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the storage permission and reports the outcome to a callback; the caller shows the rationale.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onPermissionResult(boolean success, int reqCode);
    }

    /**
     * Holds only the latest pending callback, so a second request before the first returns
     * replaces it. It is not cleared after use, so any later result also reaches it.
     */
    private PermissionCallback permissionCallback;

    public abstract String getStoragePermission();

    public void requestPermission(Activity activity, int requestCode, String rationale, PermissionCallback callback) {
        String permission = getStoragePermission();
        // A null permission counts as granted, so the callback runs synchronously with success
        // true and nothing is stored.
        if (permission == null
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionResult(true, requestCode);
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, which matches the single-permission array sent in
        // requestPermission. An empty array counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(granted, requestCode);
        }
    }
}
