/*
 * Photo model holding a full-size URL, a small URL, a local file path and an upload URL, loaded
 * from a cursor or a parcel or set through setters. isLocal decides whether the local file is
 * usable, and toString dumps every declared field by reflection. The parcel writes the four
 * strings in a fixed order that the Parcel constructor reads back in the same order, while the
 * cursor constructor reads only three of them and leaves the upload URL null.
 */
package ru.norlemex.android.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.braremex.utils.DLog;

/**
 * Класс-модель фотографии.
 *
 */
public class Photo implements Parcelable {

    /**
     * getDeclaredFields also returns static and transient fields, so LOG_TAG and CREATOR appear in
     * the toString dump.
     */
    private final transient String LOG_TAG = Photo.class.getSimpleName();

    private String imageURL; // Ссылка на полноразмерную картинку. на сервере
    private String smallImageURL; // Ссылка на уменьшенную картинку. на сервере
    private String imageLocalPath; // Путь к файлу фотографии на диске

    private String uploadImageURL;

    public Photo() {}

    public Photo(Cursor cursor) {
        // Reads the cursor's current row; a null or empty cursor leaves all paths null.
        if (cursor != null && cursor.getCount() > 0) {
            imageLocalPath = cursor.getString(cursor.getColumnIndex("image_local_path"));
            imageURL = cursor.getString(cursor.getColumnIndex("image_url"));
            smallImageURL = cursor.getString(cursor.getColumnIndex("small_image_url"));
        }
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setSmallImageURL(String imageURL) {
        this.smallImageURL = imageURL;
    }

    public String getSmallImageURL() {
        return smallImageURL;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setUploadImageURL(String uploadImageURL) {
        this.uploadImageURL = uploadImageURL;
    }

    public String getUploadImageURL() {
        return uploadImageURL;
    }

    public boolean isLocal() {
        boolean isLocal = false;

        // True only when a path is set and the file exists with a non-zero length, so an empty
        // file or an unset path counts as not local.
        if (imageLocalPath != null) {
            DLog.d(LOG_TAG, "imageLocalPath " + imageLocalPath);
            File file = new File(imageLocalPath);
            isLocal = file.exists() && file.length() > 0;
        }

        return isLocal;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        stringBuilder.append(getClass().getName());
        stringBuilder.append(" Object {");
        stringBuilder.append(newLine);

        List<Field> fields = new ArrayList<>();
        // Superclass fields are listed before this class's own.
        if (getClass().getSuperclass() != null)
            fields.addAll(Arrays.asList(getClass().getSuperclass().getDeclaredFields()));
        fields.addAll(Arrays.asList(getClass().getDeclaredFields()));
        for (Field field : fields) {
            // setAccessible lets field.get read private fields; an IllegalAccessException is
            // printed and the loop goes on, so the field name still appears with no value.
            field.setAccessible(true);
            stringBuilder.append("  ");
            try {
                stringBuilder.append(field.getName());
                stringBuilder.append(": ");
                //requires access to private field:
                stringBuilder.append(field.get(this));
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
            stringBuilder.append(newLine);
        }
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: imageURL, smallImageURL, imageLocalPath,
        // uploadImageURL.
        dest.writeString(this.imageURL);
        dest.writeString(this.smallImageURL);
        dest.writeString(this.imageLocalPath);
        dest.writeString(this.uploadImageURL);
    }

    protected Photo(Parcel in) {
        this.imageURL = in.readString();
        this.smallImageURL = in.readString();
        this.imageLocalPath = in.readString();
        this.uploadImageURL = in.readString();
    }

    /**
     * Used by the Android parcel machinery, for example readParcelable, to rebuild Photo instances
     * and arrays.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

}
