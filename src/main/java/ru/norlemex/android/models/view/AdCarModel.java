/*
 * Adds car values to the technical ad: engine type, transmission and driving gear as id/name
 * pairs, plus the pts_record number. The JSON constructor reads them after the parent's fields.
 * The Parcel constructor and writeToParcel append them to the parent's layout in one order, which
 * subclasses such as AdCarDetailModel extend further.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.db.entities.BaseEntity;
import ru.norlemex.android.models.PairModel;
import ru.braremex.utils.DLog;

@Deprecated
public class AdCarModel extends AdTechModel implements Parcelable {

    protected static final transient String LOG_TAG = AdCarModel.class.getSimpleName();

    /**
     * Protected so that AdCarDetailModel can use its name in getEngineVolumeTitle.
     */
    protected PairModel engineType;
    @SerializedName("pts_record")
    private Integer pts;
    private PairModel transmission;
    private PairModel drivingGear;

    /**
     * Parent fields are read first; with a null object these car fields stay null.
     */
    public AdCarModel(JsonObject jo) {
        super(jo);

        if(jo != null) {
            JsonElement engineTypeId = jo.get("id_type_engine");
            JsonElement engineType = jo.get("type_engine");
            // Each pair needs both its id key and its name key present and not JSON null; if
            // either is missing, the field stays null.
            if(engineTypeId != null && !engineTypeId.isJsonNull()
                    && engineType != null && !engineType.isJsonNull()) {
                this.engineType =
                        new PairModel(engineTypeId.getAsLong(), engineType.getAsString());
            }
            JsonElement transmissionId = jo.get("id_type_trans");
            JsonElement transmission = jo.get("type_trans");
            if(transmissionId != null && !transmissionId.isJsonNull()
                    && transmission != null && !transmission.isJsonNull()) {
                this.transmission =
                        new PairModel(transmissionId.getAsLong(), transmission.getAsString());
            }
            JsonElement drivingGearId = jo.get("id_type_driving_gear");
            JsonElement drivingGear = jo.get("type_driving_gear");
            if(drivingGearId != null && !drivingGearId.isJsonNull()
                    && drivingGear != null && !drivingGear.isJsonNull()) {
                this.drivingGear =
                        new PairModel(drivingGearId.getAsLong(), drivingGear.getAsString());
            }
            JsonElement pts = jo.get("pts_record");
            // getAsInt throws if pts_record holds text that is not a number.
            if (pts != null && !pts.isJsonNull()) {
                this.pts = pts.getAsInt();
            }
        }
    }

    public PairModel getEngineType() {
        return engineType;
    }

    public PairModel getTransmission() {
        return transmission;
    }

    public Integer getPts() {
        return pts;
    }

    public void setPts(Integer pts) {
        this.pts = pts;
    }

    public PairModel getDrivingGear() {
        return drivingGear;
    }

    /**
     * Reads in the write order, which differs from the declaration order: engineType, the pts
     * marker byte and value, transmission, then drivingGear.
     */
    protected AdCarModel(Parcel in) {
        super(in);
        engineType = in.readParcelable(BaseEntity.class.getClassLoader());
        if (in.readByte() == 0) {
            pts = null;
        } else {
            pts = in.readInt();
        }
        transmission = in.readParcelable(BaseEntity.class.getClassLoader());
        drivingGear = in.readParcelable(BaseEntity.class.getClassLoader());
   }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(engineType, flags);
        // A 0 byte stands for null; otherwise 1 and then the int follow, so pts 3 writes 1 then 3.
        if (pts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pts);
        }
        dest.writeParcelable(transmission, flags);
        dest.writeParcelable(drivingGear, flags);
    }

    /**
     * Rebuilds AdCarModel instances from a Parcel, logging each call and the requested array size.
     */
    public static final transient Parcelable.Creator<AdCarModel> CREATOR
            = new Parcelable.Creator<AdCarModel>() {
        public AdCarModel createFromParcel(Parcel in) {
            DLog.d(LOG_TAG, "createFromParcel");
            DLog.d(LOG_TAG, "parcel " + in);
            return new AdCarModel(in);
        }

        public AdCarModel[] newArray(int size) {
            DLog.d(LOG_TAG, "newArray");
            DLog.d(LOG_TAG, "size " + size);
            return new AdCarModel[size];
        }
    };
}
