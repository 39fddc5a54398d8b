/*
 * Base id and name record with an extra type string, which its field comment describes as a region
 * or a town. It has no JSON or Cursor constructor and no ContentValues mapping, so an instance is
 * filled through setters or restored from a Parcel. In the Parcel the type follows the base id and
 * name.
 */
package ru.norlemex.android.models.handbook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Класс, используемый для хранения данных по записям о регионах и городах
 */

public class HandbookRecordRegionTown extends BaseRecord implements Parcelable {

    private String type;    // регион или город

    public HandbookRecordRegionTown() {

    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    protected HandbookRecordRegionTown(Parcel in) {
        super(in);
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written after the base fields, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
    }

    public static final transient Parcelable.Creator<HandbookRecordRegionTown> CREATOR =
            new Creator<HandbookRecordRegionTown>() {
                @Override
                public HandbookRecordRegionTown createFromParcel(Parcel source) {
                    return new HandbookRecordRegionTown(source);
                }

                @Override
                public HandbookRecordRegionTown[] newArray(int size) {
                    return new HandbookRecordRegionTown[size];
                }
            };
}
