/*
 * Stores a titled content item that belongs to a section, with a liked flag, in ObjectBox; it is
 * also Parcelable so it can travel in Intents and Bundles. The Parcel constructor and
 * writeToParcel handle the same six fields in the same order, and Android uses CREATOR to rebuild
 * instances from a Parcel.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class StaticData implements Parcelable {
    @Id
    long objectId;
    String id;
    String sectionUuid;
    String title;
    String content;
    boolean liked;

    public StaticData() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them (objectId, id,
     * sectionUuid, title, content, liked); any mismatch shifts every later value.
     */
    protected StaticData(Parcel in) {
        objectId = in.readLong();
        id = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        content = in.readString();
        // Booleans cross the Parcel as ints, 1 for true and 0 for false, and any non-zero value
        // read back counts as liked.
        liked = in.readInt() != 0;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // Returns 0 because the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(objectId);
        dest.writeString(id);
        dest.writeString(sectionUuid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(liked ? 1 : 0);
    }

    public static final Creator<StaticData> CREATOR = new Creator<StaticData>() {
        @Override
        public StaticData createFromParcel(Parcel in) {
            return new StaticData(in);
        }

        @Override
        public StaticData[] newArray(int size) {
            return new StaticData[size];
        }
    };
}
