package ru.norlemex.android.models.save;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdTechModel;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Base save model for vehicle and machinery ads. It adds the engine volume and the year to the
 * mark and model of AdSaveGoodsModel, serialized under the "volume" and "year" keys.
 */
@Deprecated
public abstract class AdSaveTechModel extends AdSaveGoodsModel implements Parcelable {

    @SerializedName("volume")
    private Integer volume;

    @SerializedName("year")
    private Integer year;

    /**
     * A non-null detail must be an AdTechModel, or the cast throws ClassCastException.
     */
    public AdSaveTechModel(AdDetailInterface adDetailInterface, Contact contact) {
        super(adDetailInterface, contact);

        if (adDetailInterface != null) {
            AdTechModel ad = (AdTechModel) adDetailInterface;
            this.volume = ad.getVolume();
            this.year = ad.getYear();
        }
    }

    /**
     * Reads the AdSaveGoodsModel part first, then volume and year, each behind a 0/1 presence
     * byte.
     */
    protected AdSaveTechModel(Parcel in) {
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
     * Mark and model joined with a space, e.g. "Toyota Corolla"; empty when both are empty.
     */
    public String getTech() {
        return ParserUtils.getTech(getMarkName(), getModelName());
    }

    public Integer getVolume() {
        return volume;
    }

    public Integer getYear() {
        return year;
    }
}
