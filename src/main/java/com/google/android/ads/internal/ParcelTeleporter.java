package com.google.android.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelTeleporter implements Parcelable {
    public static final Parcelable.Creator<ParcelTeleporter> CREATOR = new Parcelable.Creator<ParcelTeleporter>() {
        @Override
        public ParcelTeleporter createFromParcel(Parcel in) {
            return new ParcelTeleporter();
        }

        @Override
        public ParcelTeleporter[] newArray(int size) {
            return new ParcelTeleporter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
