/*
 * An immutable Parcelable that carries an optional subject and text for sharing. The values are
 * fixed by a constructor and survive parceling through CREATOR, which reads them back in the order
 * writeToParcel wrote them.
 */
package com.google.android.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ShareContentActivity shares: a subject and a text (either may be null: the app's name and
 * store link are used then).
 */
public class SharePayload implements Parcelable {
    private final String subject;
    private final String text;

    public SharePayload() {
        // Both values start null, which leaves the receiving share screen to use its fallbacks.
        this(null, null);
    }

    public SharePayload(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    /**
     * Reads the subject first and the text second, matching writeToParcel. A null written by
     * writeString reads back as null, so an absent value stays absent after the round trip.
     */
    protected SharePayload(Parcel in) {
        subject = in.readString();
        text = in.readString();
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the payload from a
     * Bundle or Intent.
     */
    public static final Creator<SharePayload> CREATOR = new Creator<SharePayload>() {
        @Override
        public SharePayload createFromParcel(Parcel in) {
            return new SharePayload(in);
        }

        @Override
        public SharePayload[] newArray(int size) {
            return new SharePayload[size];
        }
    };
}
