/*
 * Ad model carrying only a title and a subtitle, built directly or rebuilt from a parcel through
 * CREATOR. Its parcel layout is the AdModel fields followed by title and then subTitle.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdModelTitle extends AdModel implements Parcelable {

    public static final transient Parcelable.Creator<AdModelTitle> CREATOR = new Parcelable.Creator<AdModelTitle>() {
        @Override
        public AdModelTitle createFromParcel(Parcel source) {
            return new AdModelTitle(source);
        }

        @Override
        public AdModelTitle[] newArray(int size) {
            return new AdModelTitle[size];
        }
    };

    private String title;
    private String subTitle;

    public AdModelTitle(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getAdId() {
        // There is no identifier for this model, so the ad id is null.
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    protected AdModelTitle(Parcel in) {
        // Superclass fields are read first because writeToParcel writes them first.
        super(in);
        this.title = in.readString();
        this.subTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
    }

}
