/*
 * ObjectBox entity for one quote (its text and author) tied to a section, with a liked flag. It
 * also implements Parcelable: the Parcel constructor and writeToParcel handle six fields in one
 * order, and CREATOR rebuilds the object.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Quote implements Parcelable {
    @Id(assignable = true)
    long id;
    String uuid;
    String sectionUuid;
    String content;
    String author;
    /**
     * A primitive boolean, so a new Quote starts unliked.
     */
    boolean liked;

    public Quote() {
    }

    /**
     * Reads id, uuid, sectionUuid, content, author, then liked, in the same order writeToParcel
     * writes them. Swapping content and author in only one method would exchange their values.
     */
    protected Quote(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        sectionUuid = in.readString();
        content = in.readString();
        author = in.readString();
        // Any nonzero int reads back as true.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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
        dest.writeString(content);
        dest.writeString(author);
        // Written as 1 or 0 to pair with readInt in the constructor.
        dest.writeInt(liked ? 1 : 0);
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };
}
