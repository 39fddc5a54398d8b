/*
 * Builds a tuning-part ad from server JSON on top of AdGoodsModel, adding an id/name type pair and
 * a part name, and fills the inherited model name from "name_model_auto". Its title joins the type
 * name and the part name. Type and name are also written to and read from an Android Parcel in one
 * fixed order after the superclass state.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.PairModel;

@Deprecated
public class AdTuningModel extends AdGoodsModel implements Parcelable {

    public static final transient Creator<AdTuningModel> CREATOR = new Creator<AdTuningModel>() {
        @Override
        public AdTuningModel createFromParcel(Parcel in) {
            return new AdTuningModel(in);
        }

        @Override
        public AdTuningModel[] newArray(int size) {
            return new AdTuningModel[size];
        }
    };
    /**
     * Set only when both "id_type" and "type" hold non-null values; otherwise it stays null.
     */
    protected PairModel typeTuning;

    protected String name;

    public AdTuningModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement typeIdElement = jsonObject.get("id_type");
            JsonElement typeNameElement = jsonObject.get("type");
            if (typeIdElement != null && !typeIdElement.isJsonNull() &&
                    typeNameElement != null && !typeNameElement.isJsonNull()) {
                this.typeTuning = new PairModel(
                        typeIdElement.getAsLong(),
                        typeNameElement.getAsString()
                );
            }

            JsonElement nameElement = jsonObject.get("name");
            if (nameElement != null && !nameElement.isJsonNull()) {
                name = nameElement.getAsString();
            }

            // Writes the inherited modelName, replacing any value it already held, but only when
            // the key holds a non-null value.
            JsonElement modelNameElement = jsonObject.get("name_model_auto");
            if (modelNameElement != null && !modelNameElement.isJsonNull()) {
                modelName = modelNameElement.getAsString();
            }
        }
    }

    @Override
    public String getTitle() {
        // Type "Spoiler" and name "rear" give "Spoiler rear"; the name gets its leading space only
        // when it is non-empty.
        return (typeTuning != null && !TextUtils.isEmpty(typeTuning.getName()) ? typeTuning.getName() : "") +
                (!TextUtils.isEmpty(name) ? " " + name : "");
    }

    @Override
    public String getAdId() {
        return String.valueOf(getId());
    }

    public PairModel getTypeTuning() {
        return typeTuning;
    }

    protected AdTuningModel(Parcel in) {
        super(in);
        // Reads typeTuning and then name, the same order writeToParcel uses after the superclass
        // fields.
        typeTuning = in.readParcelable(PairModel.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(typeTuning, flags);
        dest.writeString(name);
    }

}
