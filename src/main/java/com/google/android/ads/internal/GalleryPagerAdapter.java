/*
 * Pages through a list of MediaFile entries, creating one TemplateFragment per page from the app,
 * section id and favorite flag fixed at construction. The page count stays at zero until
 * setMediaFiles supplies a list; that call notifies the pager so it queries getCount and its pages
 * again.
 */
package com.google.android.ads.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;

import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final String tag = "ImageGalleryPagerAdapter";
    /**
     * Null until setMediaFiles is called, so getCount() reports 0 pages.
     */
    List<MediaFile> mediaFiles = null;
    BaseActivity activityRef;
    private String sectionUuid;
    private boolean isFavSection;
    private App app;

    public GalleryPagerAdapter(BaseActivity activityRef, App app, String sectionUuid, boolean isFavSection, FragmentManager fm) {
        super(fm);
        this.sectionUuid = sectionUuid;
        this.isFavSection = isFavSection;
        this.activityRef = activityRef;
        this.app = app;
    }

    @Override
    public int getCount() {
        return mediaFiles != null ? mediaFiles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions below getCount() are valid. A null list throws here.
        MediaFile mediaFile = mediaFiles.get(position);
        // Each call builds a new fragment; FragmentStatePagerAdapter decides when a page needs one
        // and restores saved fragment state itself.
        return TemplateFragment.newInstance(app, sectionUuid, isFavSection, mediaFile);
    }

    /**
     * The list is stored by reference; editing it later without calling this method again leaves
     * the pager unnotified of the change.
     */
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
        notifyDataSetChanged();
    }
}
