/*
 * Extends the OEM part model with a seller offer: its id, a use value, availability, delivery time
 * and extension, date, seller and price data. The JSON constructor lets the superclass parse the
 * same object first; the producer_code and partsname keys then overwrite producerCode and desc
 * when present, and price, currency and currency type go into the AdModel fields. The parcel
 * layout appends its own fields after the superclass layout, with the Seller nested as a
 * parcelable.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

public class AdPartsCarOemProducerModel extends AdPartsCarOemModel implements Parcelable {

    public static final transient Parcelable.Creator<AdPartsCarOemProducerModel> CREATOR = new Parcelable.Creator<AdPartsCarOemProducerModel>() {
        @Override
        public AdPartsCarOemProducerModel createFromParcel(Parcel source) {
            return new AdPartsCarOemProducerModel(source);
        }

        @Override
        public AdPartsCarOemProducerModel[] newArray(int size) {
            return new AdPartsCarOemProducerModel[size];
        }
    };

    private String adId;
    protected int use;
    protected String available;
    protected String deliveryTime;
    protected String deliveryExt;
    protected String datein;
    protected Seller seller;

    public AdPartsCarOemProducerModel(JsonObject jsonResponse) {
        // The superclass reads producer, code, desc and url first, so the later keys here can
        // override producerCode and desc.
        super(jsonResponse);
        if (jsonResponse != null) {
            // id is required: it is read without a presence check, so when the key is missing get
            // returns null and getAsString throws.
            this.adId = jsonResponse.get("id").getAsString();

            JsonElement element = jsonResponse.get("producer_code");
            if(element!=null && !element.isJsonNull()) this.producerCode = element.getAsString();

            element = jsonResponse.get("partsname");
            if(element!=null && !element.isJsonNull()) this.desc = element.getAsString();

            element = jsonResponse.get("available");
            // Availability is trimmed of surrounding whitespace.
            if(element!=null && !element.isJsonNull()) this.available = element.getAsString().trim();

            element = jsonResponse.get("delivery_time");
            if(element!=null && !element.isJsonNull()) this.deliveryTime = element.getAsString();

            element = jsonResponse.get("delivery_ext");
            if(element!=null && !element.isJsonNull()) this.deliveryExt = element.getAsString();

            element = jsonResponse.get("datein");
            if(element!=null && !element.isJsonNull()) this.datein = element.getAsString();

            element = jsonResponse.get("seller");
            // The seller sub-object is parsed by Seller's own JSON constructor.
            if(element!=null && !element.isJsonNull()) this.seller = new Seller(element.getAsJsonObject());

            element = jsonResponse.get("use");
            if(element!=null && !element.isJsonNull()) this.use = element.getAsInt();

            element = jsonResponse.get("price");
            if(element!=null && !element.isJsonNull()) this.price = element.getAsLong();

            element = jsonResponse.get("currency");
            if(element!=null && !element.isJsonNull()) this.currency = element.getAsString();

            element = jsonResponse.get("id_s_typecurrency");
            // Overrides the AdModel default currency type of 4 only when the key is present.
            if(element!=null && !element.isJsonNull()) this.currencyType = element.getAsInt();

        }
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getTitle() {
        // Same rule as the superclass: producer and producerCode joined by a space, with missing
        // parts as empty strings.
        return (!TextUtils.isEmpty(producer)?producer:"")
                + " " + (!TextUtils.isEmpty(producerCode)?producerCode:"");
    }

    public String getAvailable() {
        return available;
    }

    public String getDeliveryTitle() {
        // Null unless deliveryTime is non-empty and deliveryExt is non-null. A purely numeric time
        // gets the Russian "days" label: time "3" and ext "(est.)" give "Дней: 3 (est.)", while a
        // non-numeric time such as "2-4" is kept as is.
        return (!TextUtils.isEmpty(this.deliveryTime) && deliveryExt != null)?
                (StringUtils.isNumeric(this.deliveryTime)?"Дней: " + this.deliveryTime:this.deliveryTime)
                + " " + deliveryExt
                :null;
    }

    @Override
    public Long getPrice() {
        return price;
    }

    public String getDate() {
        return datein;
    }

    public Seller getSeller() {
        return seller;
    }

    protected AdPartsCarOemProducerModel(Parcel in) {
        // Read order must mirror writeToParcel: superclass fields, then adId, use, available,
        // deliveryTime, deliveryExt, datein and the seller.
        super(in);
        this.adId = in.readString();
        this.use = in.readInt();
        this.available = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryExt = in.readString();
        this.datein = in.readString();
        // Seller's class loader is passed so the nested parcelable class can be resolved while
        // unparcelling.
        this.seller = in.readParcelable(Seller.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adId);
        dest.writeInt(use);
        dest.writeString(available);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryExt);
        dest.writeString(datein);
        dest.writeParcelable(seller, flags);
    }
}
