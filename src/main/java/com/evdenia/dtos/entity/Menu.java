/*
 * ObjectBox entity for one menu entry: uuid, title, item count and display order. It also
 * implements Parcelable, and the Parcel constructor and writeToParcel must keep the same
 * five-field order for CREATOR to rebuild it correctly.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Menu implements Parcelable {
    @Id(assignable = true)
    long id;
    String uuid;
    String title;
    int itemCount;
    /**
     * A primitive long, so an unset order is 0 and sorts with any other zero values.
     */
    long displayOrder;

    public Menu() {
    }

    /**
     * Reads id, uuid, title, itemCount, then displayOrder, the same sequence writeToParcel uses.
     */
    protected Menu(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        title = in.readString();
        itemCount = in.readInt();
        // Read with readLong to match writeLong. Using readInt here would leave the read position
        // in the wrong place.
        displayOrder = in.readLong();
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public long getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(long displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeInt(itemCount);
        dest.writeLong(displayOrder);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
