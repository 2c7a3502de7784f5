package com.google.android.ads.internal;

import androidx.fragment.app.Fragment;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;

import java.util.List;

public class GalleryPagerAdapter extends androidx.fragment.app.s {

    private final String tag = "ImageGalleryPagerAdapter";
    /**
     * Null until setMediaFiles is called, so c() reports 0 pages.
     */
    List<MediaFile> mediaFiles = null;
    BaseActivity activityRef;
    private String postId;
    private boolean flag;
    private App app;

    public GalleryPagerAdapter(BaseActivity activityRef, App app, String postId, boolean flag, androidx.fragment.app.m fm) {
        super(fm);
        this.postId = postId;
        this.flag = flag;
        this.activityRef = activityRef;
        this.app = app;
    }

    @Override
    public int c() {
        return mediaFiles != null ? mediaFiles.size() : 0;
    }

    @Override
    public Fragment n(int position) {
        // Only positions below c() are valid. A null list throws here.
        MediaFile mediaFile = mediaFiles.get(position);
        return TemplateFragment.newInstance(app, postId, flag, mediaFile);
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        // The caller's list is kept by reference, not copied.
        this.mediaFiles = mediaFiles;
        h();
    }
}
