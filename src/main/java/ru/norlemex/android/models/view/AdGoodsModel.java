/*
 * Reads mark and model names and ids for goods ads, accepting several key spellings, and adds
 * nothing to the parent's parcel layout.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.ad.AdDetailModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public abstract class AdGoodsModel extends AdDetailModel implements Parcelable {

    public AdGoodsModel(JsonObject jo) {
        super(jo);

        // The name lookup order is "mark", then "name_mark", then "name_mark_auto"; for example,
        // an object with only name_mark_auto still sets markName.
        if (jo != null) {
            JsonElement markName;
            if (jo.has("mark")) {
                markName = jo.get("mark");
            } else {
                markName = jo.get(jo.has("name_mark") ? "name_mark"
                        : "name_mark_auto");
            }
            if (markName != null && !markName.isJsonNull()) {
                this.markName = markName.getAsString();
            }

            // Ids try "id_mark" and fall back to "id_mark_auto"; an id that is absent or JSON null
            // leaves the parent's value as it is.
            JsonElement markId = jo.get(jo.has("id_mark") ? "id_mark"
                    : "id_mark_auto");
            if (markId != null && !markId.isJsonNull()) {
                setMarkId(markId.getAsLong());
            }

            JsonElement modelName;
            if (jo.has("model")) {
                modelName = jo.get("model");
            } else {
                modelName = jo.get(jo.has("name_model") ? "name_model"
                        : "name_model_auto");
            }
            if (modelName != null && !modelName.isJsonNull()) {
                this.modelName = modelName.getAsString();
            }

            JsonElement modelId = jo.get(jo.has("id_model") ? "id_model"
                    : "id_model_auto");
            if (modelId != null && !modelId.isJsonNull()) {
                setModelId(modelId.getAsLong());
            }

        }
    }

    /**
     * Parcels hold only the parent's fields, so subclasses read and write starting right after
     * them.
     */
    public AdGoodsModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Delegates to ParserUtils with the inherited mark and model names.
     */
    public String getTech() {
        return ParserUtils.getTech(markName, modelName);
    }
}
