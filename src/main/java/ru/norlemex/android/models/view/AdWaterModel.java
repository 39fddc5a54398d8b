/*
 * Declares a subtype of AdTechModel that adds no fields or behavior: its JSON and Parcel
 * constructors and writeToParcel all delegate to the superclass, so its Parcel format is the
 * superclass's.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

@Deprecated
public class AdWaterModel extends AdTechModel implements Parcelable {

    /**
     * Gives Android a creator that returns AdWaterModel instances instead of the superclass type.
     */
    public static final transient Creator<AdWaterModel> CREATOR = new Creator<AdWaterModel>() {
        @Override
        public AdWaterModel createFromParcel(Parcel in) {
            return new AdWaterModel(in);
        }

        @Override
        public AdWaterModel[] newArray(int size) {
            return new AdWaterModel[size];
        }
    };

    public AdWaterModel(JsonObject jsonObject) {
        super(jsonObject);
    }

    protected AdWaterModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
