/*
 * Concrete parts model with no fields of its own: it defines only the title and the ad id, and its
 * Parcel code passes straight through to the parent.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

/**
 * Модель, представляющая запчасти для с/х
 */
@Deprecated()
public class AdPartsPowerModel extends AdPartsTechModel implements Parcelable {


    /**
     * Конструктор
     *
     * @param jsonObject данные
     */
    public AdPartsPowerModel(JsonObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String getTitle() {
        String tech = getTech();
        String name = getName();
        // Same rule as the car parts title: e.g. name null, OEM "A1" and tech "T" give "A1 на T";
        // getTech() must not be null.
        return StringUtils.capitalize(((!TextUtils.isEmpty(name) ? name : getOem()) + (tech.isEmpty() ? "" : " на " + tech)));
    }

    @Override
    public String getAdId() {
        // String.valueOf makes a null id come out as the text "null" instead of throwing.
        return String.valueOf(getId());
    }


    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is added, so the Parcel layout is exactly the parent's, and the Parcel
        // constructor reads nothing extra.
        super.writeToParcel(dest, flags);
    }

    protected AdPartsPowerModel(Parcel in) {
        super(in);
    }

    public static final transient Creator<AdPartsPowerModel> CREATOR = new Creator<AdPartsPowerModel>() {
        @Override
        public AdPartsPowerModel createFromParcel(Parcel in) {
            return new AdPartsPowerModel(in);
        }

        @Override
        public AdPartsPowerModel[] newArray(int size) {
            return new AdPartsPowerModel[size];
        }
    };
    //endregion
}
