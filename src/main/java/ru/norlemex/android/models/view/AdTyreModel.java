/*
 * Parses a tyre, wheel or combined tyre-and-wheel ad from server JSON on top of AdDetailModel and
 * turns its raw fields into display text. The constructor copies each key only when it holds a
 * non-null value, which leaves null strings and 0 ints otherwise; the weather and category
 * entities need both their id and name keys. getTitle chains getTyre, getWheel and
 * getWheelPcdWithHoles, while the two description helpers branch on typeTyreWheelId against
 * ItemTyreModel.TyreType values. The Parcel constructor and writeToParcel share one strict field
 * order, with tyreWear carried behind a presence byte.
 */
package ru.norlemex.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity;
import ru.norlemex.android.models.ad.AdDetailModel;
import ru.norlemex.android.models.item.ItemTyreModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public class AdTyreModel extends AdDetailModel implements Parcelable {

    /**
     * Used by Android to rebuild ads from a Parcel; each subclass declares its own creator, so
     * this one returns plain AdTyreModel instances.
     */
    public static final transient Creator<AdTyreModel> CREATOR = new Creator<AdTyreModel>() {
        @Override
        public AdTyreModel createFromParcel(Parcel in) {
            return new AdTyreModel(in);
        }

        @Override
        public AdTyreModel[] newArray(int size) {
            return new AdTyreModel[size];
        }
    };
    @SerializedName("type_tyre_wheel")
    private String typeTyreWheel;
    /**
     * Compared against ItemTyreModel.TyreType values to decide which descriptions apply; stays 0
     * when "id_typetyre" is absent.
     */
    @SerializedName("id_typetyre")
    private int typeTyreWheelId;
    @SerializedName("tr_mark")
    private String tyreMark;
    @SerializedName("tr_model")
    private String tyreModel;
    private TyreWeatherEntity tyreWeather;
    private CategoryEntity tyreCategory;
    /**
     * In getTyreWeatherSpikeWear, 1 gives " с шипами" and any other non-negative value gives " без
     * шипов"; negative values omit the spike text, and an absent key leaves 0.
     */
    @SerializedName("tr_spike")
    private int tyreSpike;
    /**
     * Boxed so that a missing value stays null; both null and -1 make getTyreWeatherSpikeWear fall
     * back to the inherited used flag.
     */
    @SerializedName("tr_wear")
    private Integer tyreWear;
    @SerializedName("tr_size")
    private String tyreSize;
    @SerializedName("tr_year")
    private String tyreYear;
    @SerializedName("wh_mark")
    private String wheelMark;
    @SerializedName("wh_model")
    private String wheelModel;
    /**
     * Kept as received strings; among the wheel fields only wheelHoles is ever parsed to a number,
     * in getWheelPcdWithHoles.
     */
    @SerializedName("wh_size")
    private String wheelDiameter;
    @SerializedName("wh_hole")
    private String wheelHoles;
    @SerializedName("wh_pcd")
    private String wheelPcd;
    @SerializedName("wh_off")
    private String wheelOff;
    @SerializedName("wh_width")
    private String wheelWidth;
    @SerializedName("tyre_compl")
    private String tyreWheelCompl;
    @SerializedName("price_for")
    private int priceFor;

    /**
     * Each getAsString or getAsInt runs only after its element is checked for both absence (Java
     * null) and JSON null, so partial responses leave fields at their defaults.
     */
    public AdTyreModel(JsonObject jsonObject) {
        super(jsonObject);

        if(jsonObject != null) {
            JsonElement typeTyreWheelElement = jsonObject.get("type_tyre_wheel");
            if (typeTyreWheelElement != null && !typeTyreWheelElement.isJsonNull()) {
                this.typeTyreWheel = typeTyreWheelElement.getAsString();
            }

            JsonElement typeTyreWheelIdElement = jsonObject.get("id_typetyre");
            if (typeTyreWheelIdElement != null && !typeTyreWheelIdElement.isJsonNull()) {
                this.typeTyreWheelId = typeTyreWheelIdElement.getAsInt();
            }

            JsonElement tyreMarkElement = jsonObject.get("tr_mark");
            if (tyreMarkElement != null && !tyreMarkElement.isJsonNull()) {
                this.tyreMark = tyreMarkElement.getAsString();
            }

            JsonElement tyreModelElement = jsonObject.get("tr_model");
            if (tyreModelElement != null && !tyreModelElement.isJsonNull()) {
                this.tyreModel = tyreModelElement.getAsString();
            }

            JsonElement tyreSizeElement = jsonObject.get("tr_size");
            if (tyreSizeElement != null && !tyreSizeElement.isJsonNull()) {
                this.tyreSize = tyreSizeElement.getAsString();
            }

            JsonElement tyreYearElement = jsonObject.get("tr_year");
            if (tyreYearElement != null && !tyreYearElement.isJsonNull()) {
                this.tyreYear = tyreYearElement.getAsString();
            }

            // TYRE CATEGORY
            JsonElement tyreCategoryIdElement = jsonObject.get("id_tyre_category");
            // Both the id and the name must be present and non-null; either one alone leaves
            // tyreCategory null.
            JsonElement tyreCategoryElement = jsonObject.get("tyre_category");
            if (tyreCategoryIdElement != null && !tyreCategoryIdElement.isJsonNull() &&
                    tyreCategoryElement != null && !tyreCategoryElement.isJsonNull()) {
                tyreCategory = new CategoryEntity(
                        tyreCategoryIdElement.getAsLong(),
                        tyreCategoryElement.getAsString()
                );
            }

            // TYRE WEATHER
            JsonElement tyreWeatherIdElement = jsonObject.get("id_typetyre_weather");
            // Same rule as the category: id and name must come together, otherwise tyreWeather
            // stays null.
            JsonElement tyreWeatherNameElement = jsonObject.get("type_tyre_weather");
            if (tyreWeatherIdElement != null && !tyreWeatherIdElement.isJsonNull() &&
                    tyreWeatherNameElement != null && !tyreWeatherNameElement.isJsonNull()) {
                tyreWeather = new TyreWeatherEntity(
                        tyreWeatherIdElement.getAsLong(),
                        tyreWeatherNameElement.getAsString()
                );
            }

            JsonElement tyreSpikeElement = jsonObject.get("tr_spike");
            if (tyreSpikeElement != null && !tyreSpikeElement.isJsonNull()) {
                this.tyreSpike = tyreSpikeElement.getAsInt();
            }

            JsonElement tyreWearElement = jsonObject.get("tr_wear");
            if (tyreWearElement != null && !tyreWearElement.isJsonNull()) {
                this.tyreWear = tyreWearElement.getAsInt();
            }

            JsonElement wheelMarkElement = jsonObject.get("wh_mark");
            if (wheelMarkElement != null && !wheelMarkElement.isJsonNull()) {
                this.wheelMark = wheelMarkElement.getAsString();
            }

            JsonElement wheelModelElement = jsonObject.get("wh_model");
            if (wheelModelElement != null && !wheelModelElement.isJsonNull()) {
                this.wheelModel = wheelModelElement.getAsString();
            }

            JsonElement wheelDiameterElement = jsonObject.get("wh_size");
            if (wheelDiameterElement != null && !wheelDiameterElement.isJsonNull()) {
                this.wheelDiameter = wheelDiameterElement.getAsString();
            }

            JsonElement wheelHolesElement = jsonObject.get("wh_hole");
            if (wheelHolesElement != null && !wheelHolesElement.isJsonNull()) {
                this.wheelHoles = wheelHolesElement.getAsString();
            }

            JsonElement wheelPcdElement = jsonObject.get("wh_pcd");
            if (wheelPcdElement != null && !wheelPcdElement.isJsonNull()) {
                this.wheelPcd = wheelPcdElement.getAsString();
            }

            JsonElement wheelOffElement = jsonObject.get("wh_off");
            if (wheelOffElement != null && !wheelOffElement.isJsonNull()) {
                this.wheelOff = wheelOffElement.getAsString();
            }

            JsonElement wheelWidthElement = jsonObject.get("wh_width");
            if (wheelWidthElement != null && !wheelWidthElement.isJsonNull()) {
                this.wheelWidth = wheelWidthElement.getAsString();
            }

            JsonElement tyreWheelComplElement = jsonObject.get("compl");
            if (tyreWheelComplElement != null && !tyreWheelComplElement.isJsonNull()) {
                this.tyreWheelCompl = tyreWheelComplElement.getAsString();
            }

            JsonElement priceForElement = jsonObject.get("price_for");
            if (priceForElement != null && !priceForElement.isJsonNull()) {
                this.priceFor = priceForElement.getAsInt();
            }
        }
    }

    @Override
    public String getTitle() {
        // Concatenates the type label, the tyre part and the wheel part with single spaces and
        // trims the ends, so empty leading or trailing parts leave no edge spaces.
        String tires = (
                (typeTyreWheel == null ? "" : typeTyreWheel) + " " +
                        getTyre() + " " +
                        getWheel()
        ).trim();

        return tires;
    }

    public String getWheelPcdWithHoles() {
        String holes = "";
        // A non-empty wheelHoles must parse as a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise; zero or negative counts are left out.
        if (TextUtils.isEmpty(wheelHoles) == false && Integer.parseInt(wheelHoles) > 0) {
            holes = new StringBuilder()
                    .append(" ")
                    .append(wheelHoles)
                    .append("x")
                    .toString();
        }

        String pcd = (TextUtils.isEmpty(wheelPcd) ? "" : wheelPcd);

        // Holes "5" and pcd "112" give " 5x112", trimmed to "5x112"; holes "0" with pcd "100" give
        // "100".
        return (holes + pcd).trim();
    }

    private String getTyre() {
        // Mark and model are combined by ParserUtils.getTech, then the size is appended after a
        // space when non-empty and the result is trimmed.
        String wheel = ParserUtils.getTech(tyreMark, tyreModel);
        wheel = (wheel + (!TextUtils.isEmpty(tyreSize) ? " " + tyreSize : "")).trim();

        return wheel;
    }

    public int getTypeTyreWheelId() {
        return typeTyreWheelId;
    }


    public String getTyreWeatherSpikeWear() {
        String description = "";
        // Skipped entirely for wheel-only ads, which then get an empty string.
        if (typeTyreWheelId != ItemTyreModel.TyreType.WHEEL.getValue()) {
            String weatherDescription = (tyreWeather != null && !TextUtils.isEmpty(tyreWeather.getName())) ? tyreWeather.getName() : "";
            // Weather "Winter", spike 1 and wear 30 give "Winter с шипами, износ 30%".
            description = weatherDescription + ((tyreSpike >= 0) ?
                    ((tyreSpike == 1) ? " с шипами" : " без шипов") : "");

            // A wear of 0 adds nothing, because only positive percentages are shown; null or -1
            // switches to the inherited used flag, where 1 adds ", с износом" and anything else
            // adds ", новая".
            if (tyreWear != null && tyreWear != -1) {
                if (tyreWear > 0) {
                    description += ", износ " + tyreWear + "%";
                }
            } else {
                if (used == 1) {
                    description += ", с износом";
                } else {
                    description += ", новая";
                }
            }
        }


        // stripStart removes every leading comma and space character, so with no weather and a
        // negative spike ", новая" becomes "новая", and " с шипами" loses its leading space.
        return StringUtils.stripStart(description, ", ");
    }

    public String getTyreMark() {
        return tyreMark;
    }

    public String getTyreModel() {
        return tyreModel;
    }

    public String getTyreSize() {
        return tyreSize;
    }

    public String getTyreYear() {
        return tyreYear;
    }

    public CategoryEntity getTyreCategory() {
        return tyreCategory;
    }

    public TyreWeatherEntity getTyreWeather() {
        return tyreWeather;
    }

    public int getTyreSpike() {
        return tyreSpike;
    }

    public Integer getTyreWear() {
        return tyreWear;
    }

    private String getWheel() {
        String tech = ParserUtils.getTech(wheelMark, wheelModel);
        // Joins the diameter, the pcd-with-holes text and the getTech result with spaces and trims
        // the ends.
        String wheel = ((TextUtils.isEmpty(wheelDiameter) ? "" : wheelDiameter) + " " + getWheelPcdWithHoles() + " " + tech).trim();

        return wheel;
    }

    public String getWheelOffsetWidth() {
        String description = "";
        // Only for ads not typed as tyre-only; offset "35" and width "7" give "вылет (ET): 35 мм.,
        // ширина диска: 7\"", and with no offset the leading ", " is stripped.
        if (typeTyreWheelId != ItemTyreModel.TyreType.TYRE.getValue()) {
            description = (TextUtils.isEmpty(wheelOff) ? "" : "вылет (ET): " + wheelOff + " мм.") +
                    (TextUtils.isEmpty(wheelWidth) ? "" : ", ширина диска: " + wheelWidth + "\"");
        }
        return StringUtils.stripStart(description, ", ");
    }

    public String getWheelMark() {
        return wheelMark;
    }

    public String getWheelModel() {
        return wheelModel;
    }

    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public String getWheelPcd() {
        return wheelPcd;
    }

    public String getWheelHoles() {
        return wheelHoles;
    }

    public String getWheelOff() {
        return wheelOff;
    }

    public String getWheelWidth() {
        return wheelWidth;
    }

    public String getTyreWheelCompl() {
        return tyreWheelCompl;
    }

    public int getPriceFor() {
        return priceFor;
    }

    @Override
    public String getAdId() {
        return String.valueOf(getId());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them after the superclass state;
     * any change to one method must be repeated in the other.
     */
    protected AdTyreModel(Parcel in) {
        super(in);
        typeTyreWheel = in.readString();
        typeTyreWheelId = in.readInt();
        tyreMark = in.readString();
        tyreModel = in.readString();
        // Nested parcelables are read with their own class loader so that their creators can be
        // found.
        tyreWeather = in.readParcelable(TyreWeatherEntity.class.getClassLoader());
        tyreCategory = in.readParcelable(CategoryEntity.class.getClassLoader());
        tyreSpike = in.readInt();
        // A 0 byte marks a null tyreWear and no int follows; otherwise the int comes next.
        if (in.readByte() == 0) {
            tyreWear = null;
        } else {
            tyreWear = in.readInt();
        }
        tyreSize = in.readString();
        tyreYear = in.readString();
        wheelMark = in.readString();
        wheelModel = in.readString();
        wheelDiameter = in.readString();
        wheelHoles = in.readString();
        wheelPcd = in.readString();
        wheelOff = in.readString();
        wheelWidth = in.readString();
        tyreWheelCompl = in.readString();
        priceFor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, matching the super(in) call that begins the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(typeTyreWheel);
        dest.writeInt(typeTyreWheelId);
        dest.writeString(tyreMark);
        dest.writeString(tyreModel);
        dest.writeParcelable(tyreWeather, flags);
        dest.writeParcelable(tyreCategory, flags);
        dest.writeInt(tyreSpike);
        // Parcel has no null int, so a 0 byte stands for null and a 1 byte precedes the actual
        // value.
        if (tyreWear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tyreWear);
        }
        dest.writeString(tyreSize);
        dest.writeString(tyreYear);
        dest.writeString(wheelMark);
        dest.writeString(wheelModel);
        dest.writeString(wheelDiameter);
        dest.writeString(wheelHoles);
        dest.writeString(wheelPcd);
        dest.writeString(wheelOff);
        dest.writeString(wheelWidth);
        dest.writeString(tyreWheelCompl);
        dest.writeInt(priceFor);
    }
}
