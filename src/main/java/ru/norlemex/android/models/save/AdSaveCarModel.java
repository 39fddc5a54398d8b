/*
 * Save model for car ads that extends the tech save model with body, engine, pts, transmission,
 * driving gear, helm, engine type, run and colour fields, several of them mapped to JSON keys
 * through SerializedName. It is built either from an AdCarDetailModel plus a contact, copying ids
 * and names across, or from a Parcel whose nullable integers carry a flag byte. getTitle builds a
 * comma-separated summary from whichever fields are set, turning numeric ids into words through
 * ParserUtils.
 */
package ru.norlemex.android.models.save;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.view.AdCarDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSaveCarModel extends AdSaveTechModel implements Parcelable  {
    public void setColor(PairModel color) {
        this.color = color;
    }

    /**
     * Gson uses "body_model" as the key for body; fields without SerializedName, such as engine
     * and the name strings, keep their own names.
     */
    @SerializedName("body_model")
    private String body;
    private String engine;
    @SerializedName("pts_record")
    private Integer pts;

    @SerializedName("trans")
    private Integer transmissionId;
    /**
     * The name is kept beside the id; getTitle uses only the id.
     */
    private String transmissionName;

    @SerializedName("driving_gear")
    private Integer drivingGearId;
    private String drivingGearName;

    @SerializedName("helm")
    private Integer helmId;
    private String helmName;

    @SerializedName("engine_type")
    private Integer engineTypeId;
    private String engineTypeName;

    private Integer run;

    @SerializedName("run_by_russia")
    private Integer runByRussia;

    /**
     * Its getName value is the colour text shown in getTitle.
     */
    private PairModel color;




    /**
     * Reads the parent's block first, then this class's fields in writeToParcel's order; each
     * nullable Integer is preceded by a flag byte, 0 for null and 1 when an int follows.
     */
    protected AdSaveCarModel(Parcel in) {
        super(in);
        body = in.readString();
        engine = in.readString();
        if (in.readByte() == 0) {
            pts = null;
        } else {
            pts = in.readInt();
        }
        if (in.readByte() == 0) {
            transmissionId = null;
        } else {
            transmissionId = in.readInt();
        }
        transmissionName = in.readString();
        if (in.readByte() == 0) {
            drivingGearId = null;
        } else {
            drivingGearId = in.readInt();
        }
        drivingGearName = in.readString();
        if (in.readByte() == 0) {
            helmId = null;
        } else {
            helmId = in.readInt();
        }
        helmName = in.readString();
        if (in.readByte() == 0) {
            engineTypeId = null;
        } else {
            engineTypeId = in.readInt();
        }
        engineTypeName = in.readString();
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
        // Colour comes last, matching writeToParcel.
        color = in.readParcelable(PairModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(body);
        dest.writeString(engine);
        // The flag byte lets null survive the round trip, since writeInt cannot carry it; pts 7 is
        // written as 1 then 7, and null as a lone 0.
        if (pts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pts);
        }
        if (transmissionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(transmissionId);
        }
        dest.writeString(transmissionName);
        if (drivingGearId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drivingGearId);
        }
        dest.writeString(drivingGearName);
        if (helmId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(helmId);
        }
        dest.writeString(helmName);
        if (engineTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(engineTypeId);
        }
        dest.writeString(engineTypeName);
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
        // Written last, so the Parcel constructor must read it last.
        dest.writeParcelable(color, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdSaveCarModel> CREATOR = new Creator<AdSaveCarModel>() {
        @Override
        public AdSaveCarModel createFromParcel(Parcel in) {
            return new AdSaveCarModel(in);
        }

        @Override
        public AdSaveCarModel[] newArray(int size) {
            return new AdSaveCarModel[size];
        }
    };

    @Override
    public String getTitle() {


        // Each part is added only when present and always ends with ", "; the trailing separator
        // is stripped at the end.
        String title = "";
        title += (!TextUtils.isEmpty(getTech())) ? getTech() + ", " : "";
        title += (!TextUtils.isEmpty(body)) ? body + ", " : "";
        title += (!TextUtils.isEmpty(engine)) ? engine + ", " : "";
        // A volume of 1600 adds "1600 см3, " and a year of 2010 adds "2010г, ".
        title += (getVolume() != null) ? getVolume() + " см3, " : "";
        title += (getYear() != null) ? getYear() + "г, " : "";
        title += (getColor() != null) ? getColor().getName() + ", " : "";
        title += (engineTypeId != null) ? ParserUtils.getFuelTypeTranslated(engineTypeId) + ", " : "";

        title += (transmissionId != null) ? ParserUtils.getTransmissionTranslated(transmissionId) + ", " : "";
        title += (drivingGearId != null) ? ParserUtils.getDrivingGearTranslated(drivingGearId) + ", " : "";
        title += (helmId != null) ? ParserUtils.getHelmTranslated(helmId) + ", " : "";


        title += (getPts() != null) ? ParserUtils.getPresenceVehiclePassportTranslated(getPts()) + ", " : "";
        title += (getRun() != null) ? "Пробег " + getRun() + ", " : "";
        // runByRussia 0 adds "Без пробега по РФ, ", any other non-null value adds "C пробегом по
        // РФ, ", and null adds nothing.
        title += (getRunByRussia() != null) ?
                (getRunByRussia() == 0) ? "Без пробега по РФ, " :
                        "C пробегом по РФ, " : "";
        title += (!TextUtils.isEmpty(getUsed())) ? ParserUtils.getConditionTranslated(getUsed()) + ", " : "";
        title += (presence != null) ? ParserUtils.getPresenceTranslated(presence) + ", " : "";
        // The price part is added only for a positive price; price and presence are inherited
        // fields.
        title += (price != null && price > 0) ? price+ " " + ParserUtils.getCurrencyTranslated(Integer.valueOf(getCurrencyType())) + ", " : "";


        // stripEnd removes any trailing run of commas and spaces, so "Sedan, 2010г, " becomes
        // "Sedan, 2010г"; capitalize then upper-cases only the first character. With nothing set
        // the title is empty.
        title = StringUtils.capitalize(StringUtils.stripEnd(title, ", "));

        return title;
    }


    /**
     * Hands the detail and contact to the parent first, then casts the detail to AdCarDetailModel;
     * a detail of any other class throws ClassCastException.
     */
    public AdSaveCarModel(AdDetailInterface adDetailInterface, Contact contact) {
        super(adDetailInterface, contact);


        AdCarDetailModel ad = (AdCarDetailModel) adDetailInterface;


        if (adDetailInterface != null) {
            this.body = ad.getBody();
            this.engine = ad.getEngine();

            if (ad.getTransmission() != null) {
                // Math.toIntExact narrows the long id and throws ArithmeticException if it does
                // not fit in an int.
                this.transmissionId = Math.toIntExact(ad.getTransmission().getId());
                this.transmissionName = ad.getTransmission().getName();
            }

            if (ad.getDrivingGear() != null) {
                this.drivingGearId = Math.toIntExact(ad.getDrivingGear().getId());
                this.drivingGearName = ad.getDrivingGear().getName();
            }

            if (ad.getHelm() != null) {
                this.helmId = Math.toIntExact(ad.getHelm().getId());
                this.helmName = ad.getHelm().getName();
            }

            if (ad.getEngineType() != null) {
                this.engineTypeId = Math.toIntExact(ad.getEngineType().getId());
                this.engineTypeName = ad.getEngineType().getName();
            }


            // run, runByRussia, colour and pts are copied as is, so nulls in the detail stay null.
            this.run = ad.getRun();
            this.runByRussia = ad.getRunByRussia();

            this.color = ad.getColor();

            this.pts = ad.getPts();

        }
    }




    //geters
    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
    }


    public Integer getTransmissionId() {
        return transmissionId;
    }

    public Integer getDrivingGearId() {
        return drivingGearId;
    }

    public Integer getHelmId() {
        return helmId;
    }

    public Integer getEngineTypeId() {
        return engineTypeId;
    }

    public Integer getRun() {
        return run;
    }

    public Integer getRunByRussia() {
        return runByRussia;
    }

    public PairModel getColor() {
        return color;
    }

    //seters

    public void setBody(String body) {
        this.body = body;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }






    public void setTransmissionId(Integer transmissionId) {
        this.transmissionId = transmissionId;
    }

    public void setDrivingGearId(Integer drivingGearId) {
        this.drivingGearId = drivingGearId;
    }

    public void setHelmId(Integer helmId) {
        this.helmId = helmId;
    }

    public void setEngineTypeId(Integer engineTypeId) {
        this.engineTypeId = engineTypeId;
    }

    public void setRun(Integer run) {
        this.run = run;
    }

    public void setRunByRussia(Integer runByRussia) {
        this.runByRussia = runByRussia;
    }


    public Integer getPts() {
        return pts;
    }

    public void setPts(Integer pts) {
        this.pts = pts;
    }
}
