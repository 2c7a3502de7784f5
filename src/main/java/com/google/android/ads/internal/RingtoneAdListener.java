/*
 * An ad-completion listener that resolves the ringtone's file URL, downloads it with the shared
 * FileHelper, and shows a progress indicator while the download runs. On a usable file it packs
 * the title, URLs and local path into a MediaPayload and starts SoundPlayerActivity with the
 * payload and the App. It shows a toast when the download fails or the file is unusable. The
 * activity, App and paths are fixed at construction, and each onAdComplete call starts a fresh
 * download.
 */
package com.google.android.ads.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.services.ads.AdmobAdsModule;

import java.io.File;

// After the interstitial: downloads the ringtone as openSoundPlayer does and opens the sound player with it
public class RingtoneAdListener implements AdmobAdsModule.AdCompleteListener {
    private final String logTag = "RingtoneAdListener";
    private final BaseActivity activity;
    private final App app;
    private final String mediaPath;
    private final String imagePath;
    private final String title;

    public RingtoneAdListener(AppRouter router, BaseActivity activity, App app, String mediaPath, String imagePath, String title) {
        this.activity = activity;
        this.app = app;
        this.mediaPath = mediaPath;
        this.imagePath = imagePath;
        this.title = title;
    }

    @Override
    public void onAdComplete(boolean res) {
        // Progress is shown before the download starts and hidden first thing in both callbacks,
        // so every outcome removes it.
        activity.showProgress();
        FileHelper fileHelper = AppContext.getInstance().getFileHelper();
        // getFileUrl turns the stored media path into the URL that is actually downloaded. The
        // payload still records the unchanged mediaPath as its URL.
        fileHelper.downloadFile(activity, app, fileHelper.getFileUrl(activity, mediaPath), new FileCallback<File>() {
            @Override
            public void onError(String message, Throwable throwable) {
                activity.hideProgress();
                // The failure is logged with its throwable, and the user sees only a generic error
                // toast.
                AppContext.getInstance().getLogger().error(logTag, "Error::openRingtone", throwable);
                activity.showToast(Gravity.CENTER, activity.getString(R.string.something_went_wrong));
            }

            @Override
            public void onSuccess(File result) {
                activity.hideProgress();
                // All four checks must pass. A file that is missing, unreadable or zero bytes long
                // takes the offline branch, even though the download itself reported success.
                if (result != null && result.exists() && result.canRead() && result.length() > 0) {
                    MediaPayload p = new MediaPayload();
                    p.setTitle(title);
                    p.setUrl(mediaPath);
                    p.setThumbUrl(imagePath);
                    // The absolute path of the downloaded copy lets the player read the sound
                    // locally rather than stream it.
                    p.setLocalPath(result.getAbsolutePath());
                    Bundle b = new Bundle();
                    // The player receives both the App and the payload under these two keys, so
                    // the receiving screen must read the same key names.
                    b.putParcelable("BUNDLE_KEY_APP", app);
                    b.putParcelable("PAYLOAD", p);
                    Intent intent = new Intent(activity, SoundPlayerActivity.class);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                } else {
                    // Unlike onError, this branch logs nothing, and its toast reports offline
                    // instead of a generic error.
                    activity.showToast(Gravity.CENTER, activity.getString(R.string.offline));
                }
            }
        });
    }
}
