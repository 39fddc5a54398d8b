/*
 * Abstract base for parts ads that reads an OEM code, a part name and three position strings from
 * JSON, with fallbacks between alternative key names. getPosition passes the three positions to
 * ParserUtils with a separator chosen by the caller. Subclasses call super in both their JSON and
 * Parcel constructors, so these five strings always sit right after the parent's state.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.utils.ParserUtils;

/**
 * Базовая модель, представляющая запчасти
 */
@Deprecated()
public abstract class AdPartsTechModel extends AdGoodsModel implements Parcelable {

    @SerializedName("oem_code")
    private String oem;
    private String name;
    private String posFR;
    private String posRL;
    private String posUD;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPartsTechModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je = jsonObject.get("oem_code");

            // "oem_code" wins whenever the key is present, even as JSON null, in which case oem
            // stays null and "oem" is not consulted; "oem" is read only when "oem_code" is absent.
            if (je!= null) {
                oem = je.isJsonNull() ? null : jsonObject.getAsJsonPrimitive("oem_code").getAsString();
            } else if (jsonObject.get("oem")!= null && !jsonObject.get("oem").isJsonNull()) {
                oem = jsonObject.getAsJsonPrimitive("oem").getAsString();
            }

            je = jsonObject.get("F_R");

            if (je != null && !je.isJsonNull()) {
                posFR = je.getAsString();
            }

            je = jsonObject.get("R_L");

            if (je != null && !je.isJsonNull()) {
                posRL = je.getAsString();
            }

            // "U_D" is preferred, and "U_L" is read only when "U_D" is absent. A JSON-null "U_D"
            // is still chosen, because get returns a JsonNull object rather than null, so posUD
            // stays null.
            je = jsonObject.get( jsonObject.get("U_D") == null ? "U_L" : "U_D");

            if (je != null && !je.isJsonNull()) {
                posUD = je.getAsString();
            }

            // "name_part" is used when the key exists, otherwise "name"; a JSON-null "name_part"
            // leaves name null without falling back.
            je = jsonObject.get(!jsonObject.has("name_part") ? "name" : "name_part");

            if (je != null && !je.isJsonNull()) {
                name = je.getAsString();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getPosition(String separator) {
        return ParserUtils.getPosition(posFR, posRL, posUD, separator);
    }

    public String getPosFR() {
        return posFR;
    }

    public String getPosRL() {
        return posRL;
    }

    public String getPosUD() {
        return posUD;
    }

    public String getOem() {
        return oem;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order oem, name, posFR, posRL, posUD must match the reads in the Parcel constructor
        // below.
        dest.writeString(oem);
        dest.writeString(name);
        dest.writeString(posFR);
        dest.writeString(posRL);
        dest.writeString(posUD);

    }

    protected AdPartsTechModel(Parcel in) {
        super(in);
        oem = in.readString();
        name = in.readString();
        posFR = in.readString();
        posRL = in.readString();
        posUD = in.readString();
    }
    //endregion
}
