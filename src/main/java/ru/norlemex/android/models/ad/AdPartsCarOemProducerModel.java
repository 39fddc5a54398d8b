/*
 * Builds a parts listing from a Gson JSON object on top of the parent model's parsing, adding the
 * listing id, availability, delivery time and unit, date, seller and a use counter, and carries
 * them across Android Parcels. The JSON constructor runs the parent constructor first, then fills
 * each of this class's fields only when its key is present and not JSON null, so absent keys leave
 * the defaults. The Parcel constructor and writeToParcel must keep one field order after the
 * parent's block. getTitle and getDeliveryTitle build display strings from the parsed fields.
 */
package ru.norlemex.android.models.ad;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.models.Seller;

@Deprecated

public class AdPartsCarOemProducerModel extends AdPartsCarOemModel implements Parcelable {


    @Override
    public String getTitle() {
        // Each part falls back to an empty string, so with both empty the title is a single space;
        // producer "ABC" and code "123" give "ABC 123". The producer and producerCode fields are
        // inherited.
        return (!TextUtils.isEmpty(producer) ? producer : "") + " " +
                (!TextUtils.isEmpty(producerCode) ? producerCode : "");
    }


    public String getDeliveryTitle() {
        // Returns null unless deliveryTime is non-empty and deliveryExt is non-null; an empty
        // deliveryExt still passes and leaves a trailing space.
        if (TextUtils.isEmpty(deliveryTime) || deliveryExt == null){
            return null;
        }

        // A purely numeric time such as "5" gets the "Дней: " prefix, giving "Дней: 5"; other text
        // is used as is. With deliveryExt "d" the result is "Дней: 5 d".
        String withDeliveryTime = StringUtils.isNumeric(deliveryTime) ? "Дней: " + deliveryTime : deliveryTime;

        return withDeliveryTime + " " + deliveryExt;
    }

    public AdPartsCarOemProducerModel(JsonObject response) {
        super(response);
        if (response != null) {

            // The id key is read without a presence check, so a response without "id" makes get
            // return null and getAsString throw a NullPointerException.
            adId = response.get("id").getAsString();

            JsonElement producerCodeObj = response.get("producer_code");
            if (producerCodeObj != null && !producerCodeObj.isJsonNull()) {
                producerCode = producerCodeObj.getAsString();
            }

            JsonElement descObj = response.get("partsname");
            if (descObj != null && !descObj.isJsonNull()) {
                desc = descObj.getAsString();
            }

            JsonElement availableObj = response.get("available");
            if (availableObj != null && !availableObj.isJsonNull()) {
                // Trimmed, so surrounding whitespace in the JSON value is dropped.
                available = availableObj.getAsString().trim();
            }

            JsonElement deliveryTimeObj = response.get("delivery_time");
            if (deliveryTimeObj != null && !deliveryTimeObj.isJsonNull()) {
                deliveryTime = deliveryTimeObj.getAsString();
            }

            JsonElement deliveryExtObj = response.get("delivery_ext");
            if (deliveryExtObj != null && !deliveryExtObj.isJsonNull()) {
                deliveryExt = deliveryExtObj.getAsString();
            }

            JsonElement dateinObj = response.get("datein");
            if (dateinObj != null && !dateinObj.isJsonNull()) {
                datein = dateinObj.getAsString();
            }

            JsonElement sellerObj = response.get("seller");
            if (sellerObj != null && !sellerObj.isJsonNull()) {
                // The seller value must be a JSON object, since getAsJsonObject throws
                // IllegalStateException for anything else.
                seller = new Seller(sellerObj.getAsJsonObject());

            }

            JsonElement useObj = response.get("use");
            if (useObj != null && !useObj.isJsonNull()) {
                // getAsInt needs a number or a numeric string; other text throws
                // NumberFormatException.
                use = useObj.getAsInt();

            }


            // price and currency values are read but not stored
            JsonElement priceObj = response.get("price");
            if (priceObj != null && !priceObj.isJsonNull()) {
            }

            JsonElement currencyObj = response.get("currency");
            if (currencyObj != null && !currencyObj.isJsonNull()) {
            }

            JsonElement id_s_typecurrencyObj = response.get("id_s_typecurrency");
            if (id_s_typecurrencyObj != null && !id_s_typecurrencyObj.isJsonNull()) {
            }
        }
    }


    @Override
    public String getAdId() {
        return adId;
    }


    public String getAvailable() {
        return available;
    }

    public Long getPrice() {
        return 0L;
    }

    public String getDate() {
        return datein;
    }


    public Seller getSeller() {
        return seller;
    }




    /**
     * Defaults to 0 when the "use" key is absent, and is written to the Parcel as a plain int.
     */
    protected int use;
    protected String available;
    private String adId;
    protected String deliveryTime;
    protected String deliveryExt;
    protected String datein;
    protected Seller seller;



    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent's block;
     * changing one order without the other misaligns every later value.
     */
    protected AdPartsCarOemProducerModel(Parcel in) {
        super(in);
        adId = in.readString();
        use = in.readInt();
        available = in.readString();
        deliveryTime = in.readString();
        deliveryExt = in.readString();
        datein = in.readString();
        // A seller written as null by writeParcelable comes back as null here.
        seller = in.readParcelable(Seller.class.getClassLoader());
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


    /**
     * Android looks up this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final transient Creator<AdPartsCarOemProducerModel> CREATOR = new Creator<AdPartsCarOemProducerModel>() {
        @Override
        public AdPartsCarOemProducerModel createFromParcel(Parcel in) {
            return new AdPartsCarOemProducerModel(in);
        }

        @Override
        public AdPartsCarOemProducerModel[] newArray(int size) {
            return new AdPartsCarOemProducerModel[size];
        }
    };
}
