/*
 * Ad model for a car part identified by an OEM producer and code, filled from a JSON object or
 * restored from a parcel. The JSON constructor copies producer, code, desc and url only when the
 * key is present and not JSON null, leaving the rest null, and the title joins producer and code
 * with a space.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AdPartsCarOemModel extends AdModel implements Parcelable {

    public static final transient Parcelable.Creator<AdPartsCarOemModel> CREATOR = new Parcelable.Creator<AdPartsCarOemModel>() {
        @Override
        public AdPartsCarOemModel createFromParcel(Parcel source) {
            return new AdPartsCarOemModel(source);
        }

        @Override
        public AdPartsCarOemModel[] newArray(int size) {
            return new AdPartsCarOemModel[size];
        }
    };

    protected String producer;
    protected String producerCode;
    protected String desc;
    protected String url;

    public AdPartsCarOemModel() {}

    /**
     * A null JSON object gives a model with all four fields null.
     */
    public AdPartsCarOemModel(JsonObject jsonResponse) {
        if (jsonResponse != null) {
            JsonElement element = jsonResponse.get("producer");
            if(element!=null && !element.isJsonNull()) this.producer = element.getAsString();

            element = jsonResponse.get("code");
            if(element!=null && !element.isJsonNull()) this.producerCode = element.getAsString();

            element = jsonResponse.get("desc");
            if(element!=null && !element.isJsonNull()) this.desc = element.getAsString();

            element = jsonResponse.get("url");
            if(element!=null && !element.isJsonNull()) this.url = element.getAsString();
        }
    }

    @Override
    public String getAdId() {
        // The ad id is an empty string rather than null.
        return "";
    }

    @Override
    public String getTitle() {
        // Empty or null parts become empty strings, so the space is always there: producer "ABC"
        // with no code gives "ABC ", and both missing give " ".
        return (!TextUtils.isEmpty(producer)?producer:"")
                + " " + (!TextUtils.isEmpty(producerCode)?producerCode:"");
    }

    public String getDesc() {
        return desc;
    }

    public String getProducer() {
        return producer;
    }

    protected AdPartsCarOemModel(Parcel in) {
        // Parcel order is the AdModel fields, then producer, producerCode, desc and url, mirroring
        // writeToParcel.
        super(in);
        this.producer = in.readString();
        this.producerCode = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.producer);
        dest.writeString(this.producerCode);
        dest.writeString(this.desc);
        dest.writeString(this.url);
    }
}
