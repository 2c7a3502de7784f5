/*
 * ObjectBox entity for one app record that can also travel inside a Parcel, as ChildActivity does
 * when it reads BUNDLE_KEY_APP. The Parcel constructor and writeToParcel must read and write the
 * eleven fields in the same order with matching methods. CREATOR connects the two so that Android
 * can rebuild the object.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class App implements Parcelable {
    /**
     * The caller sets the id, and ObjectBox stores it as given.
     */
    @Id(assignable = true)
    long id;
    String uuid;
    String title;
    String category;
    int itemCount;
    /**
     * This field and themeType are boxed, so an unset value stays null. The parcel code uses
     * writeValue and readValue for both so that the null survives.
     */
    Long homeLayoutType;
    Long themeType;
    String likeEnabledSectionTypes;
    String bgImageSections;
    String quoteSections;
    String packageName;

    public App() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field reads shifted data.
     */
    protected App(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        title = in.readString();
        category = in.readString();
        itemCount = in.readInt();
        // readValue returns an Object, and a null written by writeValue comes back as null, so
        // this cast keeps the null.
        homeLayoutType = (Long) in.readValue(Long.class.getClassLoader());
        themeType = (Long) in.readValue(Long.class.getClassLoader());
        likeEnabledSectionTypes = in.readString();
        bgImageSections = in.readString();
        quoteSections = in.readString();
        packageName = in.readString();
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public Long getHomeLayoutType() {
        return homeLayoutType;
    }

    public void setHomeLayoutType(Long homeLayoutType) {
        this.homeLayoutType = homeLayoutType;
    }

    public Long getThemeType() {
        return themeType;
    }

    public void setThemeType(Long themeType) {
        this.themeType = themeType;
    }

    public String getLikeEnabledSectionTypes() {
        return likeEnabledSectionTypes;
    }

    public void setLikeEnabledSectionTypes(String likeEnabledSectionTypes) {
        this.likeEnabledSectionTypes = likeEnabledSectionTypes;
    }

    public String getBgImageSections() {
        return bgImageSections;
    }

    public void setBgImageSections(String bgImageSections) {
        this.bgImageSections = bgImageSections;
    }

    public String getQuoteSections() {
        return quoteSections;
    }

    public void setQuoteSections(String quoteSections) {
        this.quoteSections = quoteSections;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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
        dest.writeString(category);
        dest.writeInt(itemCount);
        // writeValue is used instead of writeLong because writeLong would unbox the Long and throw
        // on null.
        dest.writeValue(homeLayoutType);
        dest.writeValue(themeType);
        dest.writeString(likeEnabledSectionTypes);
        dest.writeString(bgImageSections);
        dest.writeString(quoteSections);
        dest.writeString(packageName);
    }

    /**
     * Android looks up this static field by name to rebuild an App from a Parcel. newArray
     * supplies typed arrays.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
