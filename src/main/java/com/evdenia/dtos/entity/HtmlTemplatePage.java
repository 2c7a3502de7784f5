/*
 * ObjectBox entity for one page of HTML content belonging to a section, with a liked flag. It also
 * implements Parcelable: the Parcel constructor and writeToParcel handle the six fields in one
 * shared order, and CREATOR rebuilds the object.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HtmlTemplatePage implements Parcelable {
    @Id(assignable = true)
    long id;
    String uuid;
    String sectionUuid;
    String title;
    /**
     * Holds the page body as one string, which can be large and is written whole into any Parcel.
     */
    String content;
    boolean liked;

    public HtmlTemplatePage() {
    }

    /**
     * Reads in the order writeToParcel writes: id, uuid, sectionUuid, title, content, then liked.
     * Reordering either method breaks the round trip.
     */
    protected HtmlTemplatePage(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        content = in.readString();
        // A nonzero int becomes true, so a written 1 reads back as liked and a 0 as not liked.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        dest.writeString(content);
        // The boolean is sent as an int because the constructor reads it back with readInt.
        dest.writeInt(liked ? 1 : 0);
    }

    public static final Creator<HtmlTemplatePage> CREATOR = new Creator<HtmlTemplatePage>() {
        @Override
        public HtmlTemplatePage createFromParcel(Parcel in) {
            return new HtmlTemplatePage(in);
        }

        @Override
        public HtmlTemplatePage[] newArray(int size) {
            return new HtmlTemplatePage[size];
        }
    };
}
