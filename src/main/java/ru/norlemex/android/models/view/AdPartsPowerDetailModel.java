/*
 * Adds two optional integers, a year read from "ayear" and compl, to the parts model and carries
 * them across a Parcel, each behind a presence flag. createAdCopy produces a stripped ad that
 * keeps only the town, mark, model and year, with hash and id cleared.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.interfaces.AdDetailInterface;

/**
 * Модель, представляющая детальное описание запчастей для с/х
 */
@Deprecated()
public class AdPartsPowerDetailModel extends AdPartsPowerModel implements AdDetailInterface, Parcelable {

    @SerializedName("ayear")
    private Integer year;
    private Integer compl;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPartsPowerDetailModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je = jsonObject.get("ayear");

            // A missing or JSON-null "ayear" leaves year null.
            if (je != null && !je.isJsonNull()) {
                year = je.getAsInt();
            }

            je = jsonObject.get("compl");

            if (je != null && !je.isJsonNull()) {
                final int intValue = je.getAsInt();

                // Only positive values are kept: 3 is stored as 3, while 0 or a negative number
                // leaves compl null.
                if (intValue > 0) {
                    compl = intValue;
                }
            }
        }
    }

    public Integer getYear() {
        return year;
    }

    public Integer getCompl() {
        return compl;
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // The cast selects the JSON constructor; with null, year and compl stay null, so the copy
        // holds only what is set below.
        AdPartsPowerDetailModel copiedModel = new AdPartsPowerDetailModel((JsonObject)null);
        copiedModel.hash = null;
        // The id is cleared through its setter; the parent's getAdId then yields
        // String.valueOf(null), the text "null".
        copiedModel.setId(null);

        copiedModel.townId = townId;
        copiedModel.townName = townName;
        copiedModel.markName = markName;
        copiedModel.setMarkId(getMarkId());
        copiedModel.modelName = modelName;
        copiedModel.year = year;

        return copiedModel;
    }


    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each nullable Integer is written as a flag byte, 0 for null or 1 followed by the int,
        // because writeInt cannot carry null and unboxing null would throw.
        if (year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(year);
        }
        if (compl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(compl);
        }
    }

    protected AdPartsPowerDetailModel(Parcel in) {
        super(in);
        // The flags are read back in the order they were written, year then compl, after the
        // parent's data.
        if (in.readByte() == 0) {
            year = null;
        } else {
            year = in.readInt();
        }
        if (in.readByte() == 0) {
            compl = null;
        } else {
            compl = in.readInt();
        }
    }

    public static final transient Creator<AdPartsPowerDetailModel> CREATOR = new Creator<AdPartsPowerDetailModel>() {
        @Override
        public AdPartsPowerDetailModel createFromParcel(Parcel in) {
            return new AdPartsPowerDetailModel(in);
        }

        @Override
        public AdPartsPowerDetailModel[] newArray(int size) {
            return new AdPartsPowerDetailModel[size];
        }
    };
    //endregion
}
