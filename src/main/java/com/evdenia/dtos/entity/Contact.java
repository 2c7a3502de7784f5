/*
 * ObjectBox entity for one contact card, linked to its section by sectionUuid, that also
 * implements Parcelable so it can be passed between screens. The Parcel constructor and
 * writeToParcel share a single field order, and the liked flag crosses the parcel as an int.
 * CREATOR is the entry point Android uses to rebuild the object.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Contact implements Parcelable {
    /**
     * The caller sets the id, and ObjectBox keeps it, so a put with the same id overwrites that
     * contact.
     */
    @Id(assignable = true)
    long id;
    String uuid;
    String sectionUuid;
    String title;
    String phoneNumber;
    String email;
    String address;
    String website;
    /**
     * This is a primitive boolean, so a new Contact starts unliked.
     */
    boolean liked;

    public Contact() {
    }

    /**
     * The field order here must match writeToParcel line for line. A mismatch makes every later
     * field read another field's data.
     */
    protected Contact(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        sectionUuid = in.readString();
        title = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        address = in.readString();
        website = in.readString();
        // Any nonzero int reads back as true. writeToParcel writes only 1 or 0.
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(website);
        // Written as 1 or 0 because the constructor decodes it with readInt.
        dest.writeInt(liked ? 1 : 0);
    }

    /**
     * Android finds this static field by name when it unparcels a Contact.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
