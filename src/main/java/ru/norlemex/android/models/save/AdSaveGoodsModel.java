/*
 * Abstract save model for goods ads that adds mark and model names and ids to the parent save
 * model, mapped by Gson to the keys mark, id_mark, model and id_model. It is filled either from an
 * AdDetailModel plus a contact, which also sets the inherited presence and used fields, or from a
 * Parcel read after the parent's block. writeToParcel and the Parcel constructor share one order:
 * mark name, mark id, model name, model id.
 */
package ru.norlemex.android.models.save;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public abstract class AdSaveGoodsModel extends AdSaveModel implements Parcelable {

    @SerializedName("mark")
    private String markName;

    @SerializedName("id_mark")
    private Long markId;
    @SerializedName("model")
    private String modelName;


    @SerializedName("id_model")
    private Long modelId;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(markName);
        // A nullable Long is written as a flag byte, 0 for null or 1 followed by the long; the
        // Parcel constructor reads the same layout.
        if (markId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(markId);
        }
        dest.writeString(modelName);
        if (modelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(modelId);
        }
    }

    /**
     * Reads the parent's block first, then the four fields in writeToParcel's order, checking each
     * flag byte before reading a long.
     */
    protected AdSaveGoodsModel(Parcel in) {
        super(in);
        markName = in.readString();
        if (in.readByte() == 0) {
            markId = null;
        } else {
            markId = in.readLong();
        }
        modelName = in.readString();
        if (in.readByte() == 0) {
            modelId = null;
        } else {
            modelId = in.readLong();
        }
    }




    //конструктор
    public AdSaveGoodsModel(AdDetailInterface adDetailInterface, Contact contact) {
        super(adDetailInterface, contact);

        if (adDetailInterface != null) {
            // Only AdDetailModel instances are accepted here; any other implementation of the
            // interface throws ClassCastException.
            AdDetailModel ad = (AdDetailModel) adDetailInterface;

            this.markName = ad.getMarkName();
            this.markId = ad.getMarkId();
            this.modelName = ad.getModelName();
            this.modelId = ad.getModelId();

            //конвертируем
            this.presence = ad.getPresenceId();
            // used is stored as the value ParserUtils.getConditionValue returns for the detail's
            // used value, not the raw value itself.
            this.used = ParserUtils.getConditionValue(ad.getUsed());
        }
    }


    //getery
    public String getMarkName() {
        return markName;
    }

    public String getModelName() {
        return modelName;
    }


    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }


    public void setMarkId(Long markId) {
        this.markId = markId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }
}
