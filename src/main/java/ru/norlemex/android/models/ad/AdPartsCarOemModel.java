/*
 * Describes a part as a producer, producer code, description and link, read from optional JSON
 * keys and parceled after BaseModel's data. It meets AdI with a title built from producer and
 * code, an empty id and a viewed flag that is always false, with setViewed ignoring its argument.
 * The keys producer, code, desc and url fill the fields; an absent or JSON-null key leaves its
 * field null, as does a null jsonObject.
 */
package ru.norlemex.android.models.ad;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.BaseModel;
import ru.norlemex.android.models.interfaces.AdI;

@Deprecated
public class AdPartsCarOemModel extends BaseModel implements AdI, Parcelable {

    protected String producer;
    protected String producerCode;
    protected String desc;
    protected String url;

    public AdPartsCarOemModel(){}

    public AdPartsCarOemModel(JsonObject jsonObject) {
        if (jsonObject != null) {
            JsonElement jsonProducer = jsonObject.get("producer");
            if (jsonProducer != null && !jsonProducer.isJsonNull()) {
                this.producer = jsonProducer.getAsString();
            }

            JsonElement jsonProducerCode = jsonObject.get("code");
            if (jsonProducerCode != null && !jsonProducerCode.isJsonNull()) {
                this.producerCode = jsonProducerCode.getAsString();
            }

            JsonElement jsonDesc = jsonObject.get("desc");
            if (jsonDesc != null && !jsonDesc.isJsonNull()) {
                this.desc = jsonDesc.getAsString();
            }

            JsonElement jsonUrl = jsonObject.get("url");
            if (jsonUrl != null && !jsonUrl.isJsonNull()) {
                this.url = jsonUrl.getAsString();
            }

        }
    }

    /**
     * Joins producer and code with one space, putting "" in for a null or empty part: producer "A"
     * with no code gives "A ", and neither gives a single space, so the result is never null or
     * empty.
     */
    @Override
    public String getTitle() {
        //noinspection StringBufferReplaceableByString
        return new StringBuilder()
                .append(!TextUtils.isEmpty(producer) ? producer : "")
                .append(" ")
                .append(!TextUtils.isEmpty(producerCode) ? producerCode : "")
                .toString();
    }

    @Override
    public String getAdId() {
        // Always the empty string for every instance.
        return "";
    }

    public String getDesc() {
        return desc;
    }

    public String getProducer() {
        return producer;
    }

    public boolean isViewed() {
        return false;
    }

    public void setViewed(boolean isViewed) {

    }

    /**
     * Must read in the order writeToParcel writes: BaseModel's data, then producer, producerCode,
     * desc and url.
     */
    protected AdPartsCarOemModel(Parcel in) {
        super(in);
        producer = in.readString();
        producerCode = in.readString();
        desc = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(producer);
        dest.writeString(producerCode);
        dest.writeString(desc);
        dest.writeString(url);
    }

    /**
     * Parcelable factory; Android rebuilds the object from a Parcel through this static CREATOR
     * field.
     */
    public static final transient Creator<AdPartsCarOemModel> CREATOR = new Creator<AdPartsCarOemModel>() {
        @Override
        public AdPartsCarOemModel createFromParcel(Parcel in) {
            return new AdPartsCarOemModel(in);
        }

        @Override
        public AdPartsCarOemModel[] newArray(int size) {
            return new AdPartsCarOemModel[size];
        }
    };
}
