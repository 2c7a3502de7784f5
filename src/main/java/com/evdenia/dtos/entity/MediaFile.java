/*
 * ObjectBox entity for one media item in a section: its URLs, source, an optional list of slide
 * image strings and a liked flag. It implements Parcelable with a shared field order between the
 * Parcel constructor and writeToParcel, and CREATOR rebuilds the object.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import java.util.List;

@Entity
public class MediaFile implements Parcelable {
    /**
     * The caller sets the id, and ObjectBox stores it as given.
     */
    @Id(assignable = true)
    long id;
    String uuid;
    String sectionUuid;
    String title;
    String url;
    String thumbUrl;
    String source;
    /**
     * Held by reference, so the getter and setter share the caller's list rather than a copy.
     */
    List<String> slideImages;
    boolean liked;

    public MediaFile() {
    }

    /**
     * The read order must mirror writeToParcel exactly, including the slide list before the liked
     * int. A mismatch shifts every later field.
     */
    protected MediaFile(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        source = in.readString();
        // When writeStringList was given a null list, createStringArrayList returns null, so a
        // missing slideImages stays null after the round trip instead of becoming empty.
        slideImages = in.createStringArrayList();
        liked = in.readInt() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSectionUuid() {
        return sectionUuid;
    }

    public void setSectionUuid(String sectionUuid) {
        this.sectionUuid = sectionUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getSlideImages() {
        return slideImages;
    }

    public void setSlideImages(List<String> slideImages) {
        this.slideImages = slideImages;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(sectionUuid);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(source);
        // Writes the list's size followed by each string; a null list is written so that the
        // reader returns null.
        dest.writeStringList(slideImages);
        dest.writeInt(liked ? 1 : 0);
    }

    /**
     * Android uses this static field to recreate a MediaFile from a Parcel.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
