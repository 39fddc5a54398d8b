/*
 * Adds a machine type, held as a PairModel of id and name, on top of AdTechModel, and puts the
 * capitalized type name in front of the parent's title. The type travels through a Parcel after
 * the parent's data.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.models.PairModel;

/**
 * Модель, представляющая с/х технику
 */
@Deprecated()
public class AdPowerModel extends AdTechModel implements Parcelable {

    protected PairModel typePower;

    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPowerModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement je1 = jsonObject.get("id_type");
            JsonElement je2 = jsonObject.get("type");
            // Both "id_type" and "type" must be present and non-null; if either is missing,
            // typePower stays null.
            if (je1 != null && !je1.isJsonNull() && je2 != null && !je2.isJsonNull()) {
                typePower = new PairModel(Long.valueOf(je1.getAsLong()), je2.getAsString());
            }
        }
    }

    @Override
    public String getTitle() {
        // Example: type "трактор" and parent title "MTZ 82" give "Трактор MTZ 82"; without a type
        // the leading space is trimmed, leaving "MTZ 82".
        return (new StringBuilder())
                .append(typePower != null ? StringUtils.capitalize(typePower.getName()) : "")
                .append(" ")
                .append(super.getTitle())
                .toString()
                .trim();
    }

    public PairModel getTypePower() {
        return typePower;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable writes a null marker or the object's class and data, so a null typePower
        // survives; it is read back with PairModel's class loader.
        dest.writeParcelable(typePower, flags);
    }

    protected AdPowerModel(Parcel in) {
        super(in);
        typePower = in.readParcelable(PairModel.class.getClassLoader());
    }

    public static final transient Creator<AdPowerModel> CREATOR = new Creator<AdPowerModel>() {
        @Override
        public AdPowerModel createFromParcel(Parcel in) {
            return new AdPowerModel(in);
        }

        @Override
        public AdPowerModel[] newArray(int size) {
            return new AdPowerModel[size];
        }
    };
    //endregion
}
