/*
 * Stores a link in ObjectBox: its uuid, the uuid of its section, a title, the URL, a type string,
 * a file path and a liked flag, under an id the caller can assign. Being Parcelable, it can be
 * passed between screens. The Parcel constructor and writeToParcel must stay in step field for
 * field, and CREATOR rebuilds instances when Android unparcels them.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class WebUrl implements Parcelable {
    /**
     * With assignable = true, ObjectBox keeps the caller's id, so putting a link again with the
     * same id replaces the stored record.
     */
    @Id(assignable = true)
    long id;
    String uuid;
    String sectionUuid;
    String title;
    String url;
    /**
     * This is a plain string rather than the WebUrlType enum, so ObjectBox stores it as text and
     * any value can be set, not only the ones WebUrlType.getValue() returns.
     */
    String webUrlType;
    String filepath;
    boolean liked;

    public WebUrl() {
    }

    /**
     * Reads eight values in writeToParcel's order (id, uuid, sectionUuid, title, url, webUrlType,
     * filepath, liked). Swapping two of the string reads would quietly exchange their values,
     * because both are strings.
     */
    protected WebUrl(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        url = in.readString();
        webUrlType = in.readString();
        filepath = in.readString();
        // liked crosses the Parcel as the int 1 or 0.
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

    public String getWebUrlType() {
        return webUrlType;
    }

    public void setWebUrlType(String webUrlType) {
        this.webUrlType = webUrlType;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(sectionUuid);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(webUrlType);
        dest.writeString(filepath);
        dest.writeInt(liked ? 1 : 0);
    }

    public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
        @Override
        public WebUrl createFromParcel(Parcel in) {
            return new WebUrl(in);
        }

        @Override
        public WebUrl[] newArray(int size) {
            return new WebUrl[size];
        }
    };
}
