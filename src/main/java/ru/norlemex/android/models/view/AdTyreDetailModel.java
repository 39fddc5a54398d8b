/*
 * Wraps the tyre and wheel ad for the detail screen. It adds no fields; it qualifies the title
 * with the town, exposes the ad URL and makes a copy that holds only the town. Its Parcel format
 * is exactly that of AdTyreModel, since both Parcel methods only delegate.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;

@Deprecated
public class AdTyreDetailModel extends AdTyreModel implements AdDetailInterface, Parcelable {

    public static final transient Creator<AdTyreDetailModel> CREATOR = new Creator<AdTyreDetailModel>() {
        @Override
        public AdTyreDetailModel createFromParcel(Parcel in) {
            return new AdTyreDetailModel(in);
        }

        @Override
        public AdTyreDetailModel[] newArray(int size) {
            return new AdTyreDetailModel[size];
        }
    };

    public AdTyreDetailModel(JsonObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String getTitle() {
        // Parent title "Winter 195/65" with town "Omsk" becomes "Winter 195/65, город Omsk";
        // capitalize upper-cases only the first character.
        return StringUtils.capitalize(!TextUtils.isEmpty(townName) ? super.getTitle() + ", город " + townName : super.getTitle());
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // The null-JSON constructor parses nothing, so hash and id are cleared and only the town
        // is carried over.
        AdTyreDetailModel adTyreDetailModel = new AdTyreDetailModel((JsonObject) null);

        adTyreDetailModel.hash = null;
        adTyreDetailModel.setId(null);

        adTyreDetailModel.townId = townId;
        adTyreDetailModel.townName = townName;

        return adTyreDetailModel;
    }

    protected AdTyreDetailModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
