/*
 * Detail view of a machinery ad that adds one integer and five decimal specifications, each
 * optional in JSON and left null when absent. The condition is translated with the "power"
 * category. Every field crosses a Parcel behind its own presence flag. createAdCopy keeps only the
 * town, with hash and id cleared.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Модель, представляющая детальное описание с/х техники
 */
@Deprecated()
public class AdPowerDetailModel extends AdPowerModel implements AdDetailInterface, Parcelable {

    /**
     * Every spec is nullable: null means the key was missing or JSON null.
     */
    protected Integer motores;
    protected Double liftalt;
    protected Double liftweight;
    protected Double tonnage;
    protected Double usefulcapacity;
    protected Double weight;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPowerDetailModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je = jsonObject.get("motores");

            // Each spec follows this pattern; a non-numeric value would make getAsInt or
            // getAsDouble throw and abort construction.
            if (je != null && !je.isJsonNull()) {
                motores = je.getAsInt();
            }

            je = jsonObject.get("liftalt");

            if (je != null && !je.isJsonNull()) {
                liftalt = je.getAsDouble();
            }

            je = jsonObject.get("liftweight");

            if (je != null && !je.isJsonNull()) {
                liftweight = je.getAsDouble();
            }

            je = jsonObject.get("tonnage");

            if (je != null && !je.isJsonNull()) {
                tonnage = je.getAsDouble();
            }

            je = jsonObject.get("usefulcapacity");

            if (je != null && !je.isJsonNull()) {
                usefulcapacity = je.getAsDouble();
            }

            je = jsonObject.get("weight");

            if (je != null && !je.isJsonNull()) {
                weight = je.getAsDouble();
            }
        }
    }

    @Override
    public String getConditionTranslated() {
        // used is inherited; a null value is passed as the text "null", and "power" selects the
        // category for the lookup.
        return ParserUtils.getConditionTranslated(String.valueOf(used), "power");
    }

    public Integer getMotores() {
        return motores;
    }

    public Double getLiftalt() {
        return liftalt;
    }

    public Double getLiftweight() {
        return liftweight;
    }

    public Double getTonnage() {
        return tonnage;
    }

    public Double getUsefulcapacity() {
        return usefulcapacity;
    }

    public Double getWeight() {
        return weight;
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // With a null object all six specs stay null in the copy.
        AdPowerDetailModel copiedModel = new AdPowerDetailModel((JsonObject)null);
        copiedModel.hash = null;
        // The copy keeps only townId and townName; unlike the other detail models here, the mark
        // and model are not carried over.
        copiedModel.setId(null);

        copiedModel.townId = townId;
        copiedModel.townName = townName;

        return copiedModel;
    }


    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flag byte pattern for all six fields, in declaration order: 0 for null, or 1 followed by
        // the value, motores as an int and the rest as doubles. Example: motores null and liftalt
        // 2.5 write 0, then 1 and 2.5.
        if (motores == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(motores);
        }
        if (liftalt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(liftalt);
        }
        if (liftweight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(liftweight);
        }
        if (tonnage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tonnage);
        }
        if (usefulcapacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(usefulcapacity);
        }
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weight);
        }
    }

    protected AdPowerDetailModel(Parcel in) {
        super(in);
        // Reads must follow exactly the order of writes; a flag read at the wrong position would
        // be taken from the bytes of a value and shift everything after it.
        if (in.readByte() == 0) {
            motores = null;
        } else {
            motores = in.readInt();
        }
        if (in.readByte() == 0) {
            liftalt = null;
        } else {
            liftalt = in.readDouble();
        }
        if (in.readByte() == 0) {
            liftweight = null;
        } else {
            liftweight = in.readDouble();
        }
        if (in.readByte() == 0) {
            tonnage = null;
        } else {
            tonnage = in.readDouble();
        }
        if (in.readByte() == 0) {
            usefulcapacity = null;
        } else {
            usefulcapacity = in.readDouble();
        }
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readDouble();
        }
    }

    public static final transient Creator<AdPowerDetailModel> CREATOR = new Creator<AdPowerDetailModel>() {
        @Override
        public AdPowerDetailModel createFromParcel(Parcel in) {
            return new AdPowerDetailModel(in);
        }

        @Override
        public AdPowerDetailModel[] newArray(int size) {
            return new AdPowerDetailModel[size];
        }
    };
    //endregion
}
