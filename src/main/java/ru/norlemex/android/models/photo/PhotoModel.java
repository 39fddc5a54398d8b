/*
 * Holds one photo either as remote URLs for full size, small size and upload, or as a local
 * FileModel, and carries it across Android Parcels. Each public constructor fills only one of
 * these forms; the upload URL can still be changed through its setter. writeToParcel and the
 * Parcel constructor share one order: local file first, then the three URLs. toString lists
 * declared fields by reflection.
 */
package ru.norlemex.android.models.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.braremex.model.FileModel;

public class PhotoModel implements Parcelable {
    private final transient String LOG_TAG = "PhotoModel";

    private String imageURLString;
    private String smallImageURLString;
    private String uploadImageURLString;
    private FileModel imageLocalFile;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The local file goes first, and the Parcel constructor reads it first too, so the two
        // orders must change together.
        dest.writeParcelable(imageLocalFile, flags);
        dest.writeString(imageURLString);
        dest.writeString(smallImageURLString);
        dest.writeString(uploadImageURLString);
    }

    protected PhotoModel(Parcel in) {
        imageLocalFile = in.readParcelable(FileModel.class.getClassLoader());
        imageURLString = in.readString();
        smallImageURLString = in.readString();
        uploadImageURLString = in.readString();
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    public PhotoModel(String bigURL, String smallURL, String uploadUrl) {
        imageURLString = bigURL;
        smallImageURLString = smallURL;
        uploadImageURLString = uploadUrl;

    }

    public PhotoModel(FileModel imageLocalFile) {
        this.imageLocalFile = imageLocalFile;

    }


    private PhotoModel() {
    }

    private void setImageURL(String imageURLString) {
        this.imageURLString = imageURLString;
    }

    public String getImageURL() {
        return imageURLString;
    }

    private void setSmallImageURL(String smallImageURLString) {
        this.smallImageURLString = smallImageURLString;
    }
    public String getSmallImageURL() {
        return smallImageURLString;
    }


    public FileModel getImageLocalFile() {
        return imageLocalFile;
    }

    public void setUploadImageURL(String uploadImageURLString) {
        this.uploadImageURLString = uploadImageURLString;
    }

    public String getUploadImageURL() {
        return uploadImageURLString;
    }

    @Override
    public String toString() {
        StringBuilder response = new StringBuilder();
        // Uses the platform line separator between fields.
        final String newLine = System.getProperty("line.separator");

        final String className = getClass().getName();
        response.append(className);
        response.append(" Object {");

        response.append(newLine);

        //collect fields of the superclass and of this class
        List<Field> fields = new ArrayList<>();
        // Only one level up is collected: for a PhotoModel itself that is Object, which declares
        // no fields; for a subclass it is PhotoModel.
        if (getClass().getSuperclass() != null)
            fields.addAll(Arrays.asList(getClass().getSuperclass().getDeclaredFields()));

        fields.addAll(Arrays.asList(this.getClass().getDeclaredFields()));

        //print field names paired with their values

        for (Field field : fields) {

            // Makes private fields readable; static fields such as CREATOR are listed too, and
            // null values print as "null".
            field.setAccessible(true);

            response.append("  ");
            try {
                response.append(field.getName());
                response.append(": ");


                //requires access to private field:
                response.append(field.get(this));
            } catch (IllegalAccessException ex) {
                // A failed read prints the stack trace and leaves that line with only the name and
                // colon.
                ex.printStackTrace();
            }

            response.append(newLine);
        }
        response.append("}");

        return response.toString();
    }

}
