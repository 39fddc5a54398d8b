package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Base of the vehicle and machinery ads: mark and model come from AdGoodsModel, and this class
 * adds the engine volume in cm3 and the year of manufacture.
 */
@Deprecated
public abstract class AdTechModel extends AdGoodsModel implements Parcelable {

    protected Integer volume;
    protected Integer year;

    /**
     * Volume comes from "volume" and year from "ayear"; a missing, JSON-null or non-positive value
     * leaves the field null.
     */
    public AdTechModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je = jsonObject.get("volume");
            if (je != null && !je.isJsonNull() && je.getAsInt() > 0) {
                volume = je.getAsInt();
            }

            je = jsonObject.get("ayear");
            if (je != null && !je.isJsonNull() && je.getAsInt() > 0) {
                year = je.getAsInt();
            }
        }
    }

    /**
     * Reads the AdGoodsModel part first, then volume and year, each behind a 0/1 presence byte,
     * as writeToParcel writes them.
     */
    protected AdTechModel(Parcel in) {
        super(in);
        volume = in.readByte() == 0 ? null : in.readInt();
        year = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeNullableInt(dest, volume);
        writeNullableInt(dest, year);
    }

    private static void writeNullableInt(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    /**
     * Mark and model, e.g. "Toyota Corolla"; subclasses put their own type in front.
     */
    @Override
    public String getTitle() {
        return getTech();
    }

    @Override
    public String getAdId() {
        return String.valueOf(getId());
    }

    public Integer getVolume() {
        return volume;
    }

    public Integer getYear() {
        return year;
    }

    /**
     * "1500 см3" for a positive volume, otherwise an empty string.
     */
    public String getVolumeTitle() {
        return volume != null && volume > 0 ? volume + " см3" : "";
    }
}
