package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The seller a search is narrowed to: an id, when the seller was picked from a list, and the name
 * shown in the filter and in titles. A name typed by hand comes with a null id.
 */
public class SellerInfo implements Parcelable {

    private Long id;
    private String name;

    public SellerInfo(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected SellerInfo(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SellerInfo> CREATOR = new Creator<SellerInfo>() {
        @Override
        public SellerInfo createFromParcel(Parcel in) {
            return new SellerInfo(in);
        }

        @Override
        public SellerInfo[] newArray(int size) {
            return new SellerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "SellerInfo{id=" + id + ", name=" + name + "}";
    }
}
