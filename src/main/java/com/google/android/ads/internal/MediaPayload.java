/*
 * A Parcelable holder for one media item: a title, a remote URL, a thumbnail URL, a local file
 * path and a list of slide image strings. Callers fill it through setters, put it in a Bundle, and
 * the receiving screen rebuilds it through CREATOR. That rebuild reads the fields back in the same
 * order that writeToParcel writes them.
 */
package com.google.android.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MediaPayload implements Parcelable {
    private String title;
    private String url;
    private String thumbUrl;
    private String localPath;
    private List<String> slideImages;

    public MediaPayload() {
    }

    /**
     * The reads must follow writeToParcel's order exactly: the four strings first, then the list.
     * Reordering either side without the other shifts every value into the wrong field.
     */
    protected MediaPayload(Parcel in) {
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        localPath = in.readString();
        // A list written as null comes back as null, so a payload with no slide images stays
        // without them after the round trip.
        slideImages = in.createStringArrayList();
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<String> getSlideImages() {
        return slideImages;
    }

    public void setSlideImages(List<String> slideImages) {
        this.slideImages = slideImages;
    }

    @Override
    public int describeContents() {
        // The value 0 means no flagged contents such as file descriptors; every field here is a
        // string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(localPath);
        dest.writeStringList(slideImages);
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels a MediaPayload, so
     * the field must stay public, static and named exactly this.
     */
    public static final Creator<MediaPayload> CREATOR = new Creator<MediaPayload>() {
        @Override
        public MediaPayload createFromParcel(Parcel in) {
            return new MediaPayload(in);
        }

        @Override
        public MediaPayload[] newArray(int size) {
            return new MediaPayload[size];
        }
    };
}
