/*
 * A Parcelable that carries an int card type and a starting text. It is filled through setters and
 * rebuilt through CREATOR, which reads the int first and the string second, the order
 * writeToParcel uses.
 */
package com.google.android.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the text editor opens with: the card type (101 = text card) and the text to start from.
 */
public class TextCardPayload implements Parcelable {
    private int type;
    private String text;

    /**
     * A payload built this way has type 0 and a null text until the setters are called.
     */
    public TextCardPayload() {
    }

    /**
     * The order must match writeToParcel, int then string, or the type and text would be read from
     * the wrong slots.
     */
    protected TextCardPayload(Parcel in) {
        type = in.readInt();
        text = in.readString();
    }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android rebuilds the payload through this field, looked up by the name CREATOR.
     */
    public static final Creator<TextCardPayload> CREATOR = new Creator<TextCardPayload>() {
        @Override
        public TextCardPayload createFromParcel(Parcel in) { return new TextCardPayload(in); }

        @Override
        public TextCardPayload[] newArray(int size) { return new TextCardPayload[size]; }
    };
}
