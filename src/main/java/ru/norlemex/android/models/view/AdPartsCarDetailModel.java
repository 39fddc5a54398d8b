/*
 * Builds the detail view of a car-parts ad by adding a model, a producer and a producer code, read
 * from JSON, to the fields its parent reads, and carries all of them through a Parcel. The title
 * is the parent's title with the town name appended. createAdCopy returns a new ad that keeps only
 * the town, mark, model, body and engine of this one, with its hash and full id cleared.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;

/**
 * Модель, представляющая детальное описание запчастей для авто
 */
@Deprecated()
public class AdPartsCarDetailModel extends AdPartsCarModel implements AdDetailInterface, Parcelable {

    private String modelN;
    private String producer;
    @SerializedName("producer_code")
    private String producercode;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPartsCarDetailModel(JsonObject jsonObject) {
        super(jsonObject);
        // A null object skips these reads and leaves all three fields null; createAdCopy depends
        // on this to start from an empty instance.
        if (jsonObject != null) {
            modelN = jsonObject.getAsJsonPrimitive("modelN").getAsString();
            producer = jsonObject.getAsJsonPrimitive("producer").getAsString();
            producercode = jsonObject.getAsJsonPrimitive("producer_code").getAsString();
        }
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();

        // Example: parent title "Фильтр на Focus" and town "Москва" give "Фильтр на Focus, город
        // Москва"; a null or empty town adds nothing.
        if (!TextUtils.isEmpty(townName)) {
            title += ", город " + townName;
        }

        return StringUtils.capitalize(title);
    }

    public String getModelN() {
        return modelN;
    }

    public String getProducer() {
        return producer;
    }

    public String getProducercode() {
        return producercode;
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // The cast picks the JSON constructor over the protected Parcel one, since a bare null
        // would match both.
        AdPartsCarDetailModel copiedModel = new AdPartsCarDetailModel((JsonObject)null);
        // Identity is cleared so the copy is not the same ad; getAdId returns fullId, so the
        // copy's ad id is null.
        copiedModel.hash = null;
        copiedModel.fullId = null;

        copiedModel.townId = townId;
        copiedModel.townName = townName;
        copiedModel.markName = markName;
        copiedModel.modelName = modelName;
        copiedModel.body = body;
        copiedModel.engine = engine;

        return copiedModel;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These follow the parent's data and must be read back in this same order by the Parcel
        // constructor below.
        dest.writeString(modelN);
        dest.writeString(producer);
        dest.writeString(producercode);
    }

    protected AdPartsCarDetailModel(Parcel in) {
        super(in);
        modelN = in.readString();
        producer = in.readString();
        producercode = in.readString();
    }

    public static final transient Creator<AdPartsCarDetailModel> CREATOR = new Creator<AdPartsCarDetailModel>() {
        @Override
        public AdPartsCarDetailModel createFromParcel(Parcel in) {
            return new AdPartsCarDetailModel(in);
        }

        @Override
        public AdPartsCarDetailModel[] newArray(int size) {
            return new AdPartsCarDetailModel[size];
        }
    };
    //endregion
}
