/*
 * Adds detail values to a car ad (run, runByRussia, engine and body text, and helm and color
 * pairs) and builds display titles from them. The JSON constructor calls the parent first, then
 * reads each optional key and leaves the field null when the key is absent or JSON null. The
 * Parcel constructor and writeToParcel extend the parent's parcel layout with these fields in one
 * fixed order. createAdCopy makes a blank ad that keeps only the town.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public class AdCarDetailModel extends AdCarModel implements AdDetailInterface, Parcelable {

    @SerializedName("run")
    private Integer run;
    @SerializedName("run_by_russia")
    private Integer runByRussia;
    @SerializedName("engine")
    private String engine;
    @SerializedName("body_model")
    private String body;
    private PairModel helm;
    private PairModel color;

    /**
     * Parent constructors run first with the same object; when jo is null, the fields of this
     * class stay unset.
     */
    public AdCarDetailModel(JsonObject jo) {
        super(jo);

        if(jo != null) {
            JsonElement run = jo.get("run");
            if(run != null && !run.isJsonNull()) {
                this.run = run.getAsInt();
            }
            JsonElement runByRussia = jo.get("run_by_russia");
            if(runByRussia != null && !runByRussia.isJsonNull()) {
                this.runByRussia = runByRussia.getAsInt();
            }
            JsonElement engine = jo.get("engine");
            if(engine != null && !engine.isJsonNull()) {
                // Engine and body text are trimmed, so an all-space value becomes an empty string,
                // which getEngineVolumeTitle then skips.
                this.engine = engine.getAsString().trim();
            }
            JsonElement body = jo.get("body_model");
            if(body != null && !body.isJsonNull()) {
                this.body = body.getAsString().trim();
            }
            JsonElement helmId = jo.get("id_helm");
            JsonElement helm = jo.get("helm");
            // A pair is built only when both the id and the name are present and not JSON null;
            // either one alone leaves helm null.
            if (helmId != null && !helmId.isJsonNull() && helm != null && !helm.isJsonNull()) {
                this.helm = new PairModel(helmId.getAsLong(), helm.getAsString());
            }
            JsonElement colorId = jo.get("id_color");
            JsonElement color = jo.get("color");
            if (colorId != null && !colorId.isJsonNull() && color != null && !color.isJsonNull()) {
                this.color = new PairModel(colorId.getAsLong(), color.getAsString());
            }
        }
    }

    protected AdCarDetailModel(Parcel in) {
        super(in);
        // Marker byte written by writeToParcel: 0 means null, otherwise an int follows, and these
        // reads must stay in the write order.
        if (in.readByte() == 0) {
            run = null;
        } else {
            run = in.readInt();
        }
        if (in.readByte() == 0) {
            runByRussia = null;
        } else {
            runByRussia = in.readInt();
        }
        engine = in.readString();
        body = in.readString();
        helm = in.readParcelable(PairModel.class.getClassLoader());
        color = in.readParcelable(PairModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (run == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(run);
        }
        if (runByRussia == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(runByRussia);
        }
        dest.writeString(engine);
        dest.writeString(body);
        dest.writeParcelable(helm, flags);
        dest.writeParcelable(color, flags);
    }

    public static final Parcelable.Creator<AdCarDetailModel> CREATOR = new Parcelable.Creator<AdCarDetailModel>() {
        @Override
        public AdCarDetailModel createFromParcel(Parcel in) {
            return new AdCarDetailModel(in);
        }

        @Override
        public AdCarDetailModel[] newArray(int size) {
            return new AdCarDetailModel[size];
        }
    };

    /**
     * Example: run 120000 with runByRussia 0 gives "120000 км., по России: нет". A run that is
     * null or 0 drops the first part, and a runByRussia that is null or nonzero prints "да".
     */
    public String getRunTitle() {
        return (run != null && run > 0 ? run + " км., " : "")
        + "по России: "
        + (runByRussia != null && runByRussia == 0 ? "нет" : "да");
    }

    /**
     * Joins the engine type name plus a comma, the inherited volume title, and the engine text in
     * parentheses; the first and last parts are each skipped when empty.
     */
    public String getEngineVolumeTitle() {
        return (engineType != null && !TextUtils.isEmpty(engineType.getName()) ? engineType
                .getName() + ", " : "")
        + getVolumeTitle()
        + (!TextUtils.isEmpty(engine) ? " (" + engine + ")" : "");
    }

    @Override
    public String getConditionTranslated() {
        // Passes the inherited used value as text, together with the "cars" category, to
        // ParserUtils.
        return ParserUtils.getConditionTranslated(String.valueOf(used), "cars");
    }

    public Integer getRun() {
        return run;
    }

    public Integer getRunByRussia() {
        return runByRussia;
    }

    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
    }

    public PairModel getHelm() {
        return helm;
    }

    public PairModel getColor() {
        return color;
    }

    @Override
    public String getAdUrl() {
        return getUrl();
    }

    @Override
    public AdDetailInterface createAdCopy() {
        // The cast selects the JsonObject constructor over the Parcel one. The copy then has hash
        // and id cleared and takes only townId and townName from this ad.
        AdCarDetailModel copy = new AdCarDetailModel((JsonObject) null);
        copy.hash = null;
        copy.setId(null);
        copy.townId = townId;
        copy.townName = townName;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
