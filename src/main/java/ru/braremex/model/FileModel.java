/*
 * Holds a content Uri, its MIME type and a cache flag as a value that can be passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: uri, then the cache flag as one byte, then the MIME type. CREATOR
 * rebuilds instances through that constructor.
 */
package ru.braremex.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class FileModel implements Parcelable {

    private Uri uri;
    private boolean isCache;
    private String mimeType;

    public FileModel(Uri uri, String mimeType, boolean isCache) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.isCache = isCache;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCache() {
        return isCache;
    }

    @Override
    public String toString() {
        return "FileModel{" +
                "uri=" + uri +
                ", isCache=" + isCache +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        // The boolean is written as a byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isCache ? 1 : 0));
        dest.writeString(mimeType);
    }

    public FileModel(Parcel in) {
        // Uri's class loader is passed so the framework can recreate the Uri object that
        // writeParcelable stored.
        uri = in.readParcelable(Uri.class.getClassLoader());
        isCache = in.readByte() != 0;
        mimeType = in.readString();
    }

    public static final Parcelable.Creator<FileModel> CREATOR = new Parcelable.Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel source) {
            return new FileModel(source);
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };
}
