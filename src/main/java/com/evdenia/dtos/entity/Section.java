/*
 * ObjectBox entity for one section of a menu, linked by menuUuid, carrying its type, theme,
 * background image, detail text, features string and display order. It implements Parcelable with
 * eleven fields in a shared order, and Comparable so that sections sort by displayOrder. The two
 * boxed Long fields go through writeValue and readValue so that null survives a Parcel.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Section implements Parcelable, Comparable<Section> {
    @Id(assignable = true)
    long id;
    String uuid;
    String menuUuid;
    String title;
    /**
     * Boxed, so an unset type stays null. Callers must check it before unboxing.
     */
    Long sectionType;
    int itemCount;
    Long themeType;
    String bgImageUrl;
    String detail;
    /**
     * A primitive long that defaults to 0. It is the only key that compareTo uses.
     */
    long displayOrder;
    String features;

    public Section() {
    }

    /**
     * The read order must match writeToParcel exactly: id, uuid, menuUuid, title, sectionType,
     * itemCount, themeType, bgImageUrl, detail, displayOrder, features.
     */
    protected Section(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        menuUuid = in.readString();
        title = in.readString();
        // readValue returns null for a null written by writeValue, so the cast keeps a missing
        // type as null.
        sectionType = (Long) in.readValue(Long.class.getClassLoader());
        itemCount = in.readInt();
        themeType = (Long) in.readValue(Long.class.getClassLoader());
        bgImageUrl = in.readString();
        detail = in.readString();
        displayOrder = in.readLong();
        features = in.readString();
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

    public String getMenuUuid() {
        return menuUuid;
    }

    public void setMenuUuid(String menuUuid) {
        this.menuUuid = menuUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getSectionType() {
        return sectionType;
    }

    public void setSectionType(Long sectionType) {
        this.sectionType = sectionType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public Long getThemeType() {
        return themeType;
    }

    public void setThemeType(Long themeType) {
        this.themeType = themeType;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(long displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    @Override
    public int compareTo(Section other) {
        // Ascending by displayOrder; for example, orders 3 and 7 give -1, so 3 sorts first.
        // Long.compare cannot overflow the way a subtraction cast to int could. Sections with
        // equal orders compare as 0 even when their uuids differ, so a sorted set would keep only
        // one of them.
        return Long.compare(displayOrder, other.displayOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(menuUuid);
        dest.writeString(title);
        // writeValue is used because writeLong would unbox a null sectionType and throw.
        dest.writeValue(sectionType);
        dest.writeInt(itemCount);
        dest.writeValue(themeType);
        dest.writeString(bgImageUrl);
        dest.writeString(detail);
        dest.writeLong(displayOrder);
        dest.writeString(features);
    }

    /**
     * Android reads this static field by name to recreate a Section from a Parcel.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
