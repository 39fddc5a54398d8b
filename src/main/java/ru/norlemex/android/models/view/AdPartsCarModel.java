/*
 * Extends the generic parts model with a full id, body, engine, condition value and the seller's
 * part name, all taken from JSON, and uses the full id as the ad id. The title is the part name,
 * or the OEM code when the name is empty, followed by " на " and the tech text when that text is
 * not empty. Writing to and reading from a Parcel mirror each other, appending four strings after
 * the parent's data.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.utils.ParserUtils;
import ru.braremex.utils.DLog;

/**
 * Модель, представляющая запчасти для авто
 */
@Deprecated()
public class AdPartsCarModel extends AdPartsTechModel implements Parcelable {

    /**
     * Used only as the tag for the debug lines logged by CREATOR.
     */
    protected static final transient String LOG_TAG = "AdPartsCarModel";

    @SerializedName("full_id")
    protected String fullId;
    @SerializedName("bodyN")
    protected String body;
    @SerializedName("engineN")
    protected String engine;
    @SerializedName("name_parts_seller")
    protected String namePartSeller;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPartsCarModel(JsonObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            fullId = jsonObject.getAsJsonPrimitive("full_id").getAsString();
            body = jsonObject.getAsJsonPrimitive("bodyN").getAsString();
            engine = jsonObject.getAsJsonPrimitive("engineN").getAsString();
            // usedON is inherited, not declared here; it holds the raw condition value that
            // getConditionTranslated looks up.
            usedON = jsonObject.getAsJsonPrimitive("O_N").getAsString();

            // Для запчастей для авто
            JsonElement je = jsonObject.get("name_parts_seller");
            // The seller's part name is optional: a missing key or JSON null leaves namePartSeller
            // null, unlike the four keys above, which are read without checks.
            if (je != null && !je.isJsonNull()) {
                namePartSeller = je.getAsString();
            }
        }
    }

    @Override
    public String getTitle() {
        String tech = getTech();
        String name = getName();
        // getTech() must not be null, since isEmpty is called on it. Example: name "фильтр", tech
        // "Ford Focus" gives "Фильтр на Ford Focus"; empty name, OEM "12345", empty tech give
        // "12345". capitalize upper-cases only the first character.
        return StringUtils.capitalize(((!TextUtils.isEmpty(name) ? name : getOem()) + (tech.isEmpty() ? "" : " на " + tech)));
    }

    @Override
    public String getAdId() {
        return fullId;
    }

    public String getNamePartSeller() {
        return namePartSeller;
    }

    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
    }

    public String getUsedON() {
        return usedON;
    }

    @Override
    public String getConditionTranslated() {
        // String.valueOf turns a null usedON into the text "null" before the lookup, rather than
        // passing null.
        return ParserUtils.getConditionTranslated(String.valueOf(usedON));
    }

    @Override
    public Long getTownId() {
        // Returns the inherited townId field directly.
        return townId;
    }


    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror AdPartsCarModel(Parcel): parent fields, then fullId, body, engine, namePartSeller.
        super.writeToParcel(dest, flags);
        dest.writeString(fullId);
        dest.writeString(body);
        dest.writeString(engine);
        dest.writeString(namePartSeller);
    }

    /**
     * Parent state comes first through super(in), then the four strings, in the order
     * writeToParcel wrote them.
     */
    protected AdPartsCarModel(Parcel in) {
        super(in);
        fullId = in.readString();
        body = in.readString();
        engine = in.readString();
        namePartSeller = in.readString();
    }

    public static final transient Creator<AdPartsCarModel> CREATOR = new Creator<AdPartsCarModel>() {
        @Override
        public AdPartsCarModel createFromParcel(Parcel in) {
            // Debug logging only; the created object does not depend on it.
            DLog.d(LOG_TAG, "createFromParcel");
            DLog.d(LOG_TAG, "parcel " + in);

            return new AdPartsCarModel(in);
        }

        @Override
        public AdPartsCarModel[] newArray(int size) {
            DLog.d(LOG_TAG, "newArray");
            DLog.d(LOG_TAG, "size " + size);

            return new AdPartsCarModel[size];
        }
    };
    //endregion
}
