/*
 * Extends the tuning ad with a free-text body and detail-screen behavior: a town-qualified title,
 * the ad URL, and a blank copy seeded from this ad. The body is appended to the Parcel after the
 * superclass state, in the same place on write and read.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;

@Deprecated
public class AdTuningDetailModel extends AdTuningModel implements AdDetailInterface, Parcelable {

    public static final transient Creator<AdTuningDetailModel> CREATOR = new Creator<AdTuningDetailModel>() {
        @Override
        public AdTuningDetailModel createFromParcel(Parcel in) {
            return new AdTuningDetailModel(in);
        }

        @Override
        public AdTuningDetailModel[] newArray(int size) {
            return new AdTuningDetailModel[size];
        }
    };
    /**
     * Taken from the "body" key; stays null when the key is absent or JSON null.
     */
    private String body;

    public AdTuningDetailModel(JsonObject jsonObject) {
        super(jsonObject);

        if (jsonObject != null) {
            JsonElement adDescriptionElement = jsonObject.get("body");
            if (adDescriptionElement != null && !adDescriptionElement.isJsonNull()) {
                this.body = adDescriptionElement.getAsString();
            }
        }

    }

    @Override
    public String getTitle() {
        // Appends ", город " and the town to the parent title when a town name is set, then
        // upper-cases only the first character; title "spoiler rear" with town "Omsk" becomes
        // "Spoiler rear, город Omsk".
        return StringUtils.capitalize(!TextUtils.isEmpty(townName) ? super.getTitle() + ", город " + townName : super.getTitle());
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // Starts from the null-JSON constructor so no response fields are parsed, then copies only
        // town, mark, model and body; hash and id are set to null explicitly so the copy carries
        // no identity of this ad.
        AdTuningDetailModel adTuningDetailModel = new AdTuningDetailModel((JsonObject) null);

        adTuningDetailModel.hash = null;
        adTuningDetailModel.setId(null);

        adTuningDetailModel.townId = townId;
        adTuningDetailModel.townName = townName;

        adTuningDetailModel.markName = markName;
        adTuningDetailModel.setMarkId(getMarkId());
        adTuningDetailModel.modelName = modelName;
        adTuningDetailModel.setModelId(getModelId());

        adTuningDetailModel.body = body;

        return adTuningDetailModel;
    }

    protected AdTuningDetailModel(Parcel in) {
        super(in);
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(body);
    }
}
