/*
 * Builds the save form of a tyre and wheel ad. The constructor copies condition, presence, set
 * count, price basis and the type id from a tyre detail model. It then copies the tyre fields, the
 * wheel fields or both, depending on that type id. getTitle reads the same id to choose which
 * sections to render, then appends the set count, condition, presence, price and price basis. Tyre
 * width, height, diameter and the size-system value are filled only through setters; getTitle uses
 * the first three when tyreSize is empty.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdTyreDetailModel;
import ru.norlemex.android.utils.ParserUtils;

public class AdSaveTyreModel extends AdSaveModel {

    /**
     * Selects which groups are stored and rendered: 1 keeps only the tyre fields, 2 keeps only the
     * wheel fields, and any other value keeps both.
     */
    @SerializedName("tyre_type")
    private Integer typeTyreWheelId;
    @SerializedName("tyre_size_type")
    private String tyreSizeSystemMeasurement;
    @SerializedName("tr_size_1")
    private String tyreWidth;
    @SerializedName("tr_size_2")
    private String tyreHeight;
    @SerializedName("tr_size_3")
    private String tyreDiameter;
    @SerializedName("tr_size")
    private String tyreSize;
    @SerializedName("tyre_category")
    private CategoryEntity tyreCategory;
    @SerializedName("tyre_weather")
    private TyreWeatherEntity tyreWeather;
    @SerializedName("tr_year")
    private String tyreYear;
    @SerializedName("tr_spike")
    private Integer tyreSpike;
    @SerializedName("tr_wear")
    private Integer tyreWear;
    @SerializedName("tyre_compl")
    private Integer tyreWheelCompl;
    @SerializedName("wh_width")
    private String wheelWidth;
    @SerializedName("wh_size")
    private String wheelDiameter;
    @SerializedName("wh_off")
    private String wheelOff;
    @SerializedName("wh_pcd")
    private String wheelPcd;
    @SerializedName("wh_hole")
    private String wheelHoles;
    @SerializedName("wh_mark")
    private String wheelMark;
    @SerializedName("wh_model")
    private String wheelModel;
    @SerializedName("tr_mark")
    private String tyreMark;
    @SerializedName("tr_model")
    private String tyreModel;
    /**
     * getTitle treats only the value 1 as the per-piece basis; every other value, null included,
     * renders as per set.
     */
    @SerializedName("price_for")
    private Integer priceFor;

    /**
     * A non-null model must be an AdTyreDetailModel, or the cast throws ClassCastException. With a
     * null model only the parent constructor runs.
     */
    public AdSaveTyreModel(AdDetailInterface model, Contact contact) {
        super(model, contact);

        if (model != null) {
            AdTyreDetailModel ad = (AdTyreDetailModel) model;

            // Presence and condition are set here from the detail. The condition is converted by
            // ParserUtils.getConditionValue before it is stored.
            this.presence = ad.getPresenceId();
            this.used = ParserUtils.getConditionValue(ad.getUsed());

            // The set count is parsed only from non-empty text; text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(ad.getTyreWheelCompl())) this.tyreWheelCompl = Integer.valueOf(ad.getTyreWheelCompl());
            this.priceFor = ad.getPriceFor();
            this.typeTyreWheelId = Integer.valueOf(ad.getTypeTyreWheelId());

            // typeTyreWheelId was just assigned from Integer.valueOf, so it is non-null here and
            // unboxing for != is safe to perform. Id 2 skips this tyre group.
            if (typeTyreWheelId != 2) {
                this.tyreMark = ad.getTyreMark();
                this.tyreModel = ad.getTyreModel();
                this.tyreSize = ad.getTyreSize();
                this.tyreCategory = ad.getTyreCategory();
                this.tyreYear = ad.getTyreYear();
                this.tyreWeather = ad.getTyreWeather();
                this.tyreSpike = ad.getTyreSpike();
                this.tyreWear = ad.getTyreWear();
            }

            // Id 1 skips this wheel group. Any id other than 1 and 2 passes both checks and copies
            // both groups.
            if (typeTyreWheelId != 1) {
                this.wheelMark = ad.getWheelMark();
                this.wheelModel = ad.getWheelModel();
                this.wheelDiameter = ad.getWheelDiameter();
                this.wheelPcd = ad.getWheelPcd();
                this.wheelHoles = ad.getWheelHoles();
                this.wheelOff = ad.getWheelOff();
                this.wheelWidth = ad.getWheelWidth();
            }
        }
    }

    /**
     * Uses Integer.valueOf(...).equals rather than unboxing, so a null type id, for example one
     * set through the setter, renders both sections instead of failing.
     */
    @Override
    public String getTitle() {
        String title = "";

        if (!Integer.valueOf(2).equals(typeTyreWheelId)) {
            String techName = ParserUtils.getTech(getTyreMark(), getTyreModel());
            title += TextUtils.isEmpty(techName) ? "" : techName + ", ";

            // A combined size string takes precedence. Otherwise width, height and diameter are
            // joined with slashes: 205, 55 and 16 give "205/55/16, ".
            if (!TextUtils.isEmpty(getTyreSize())) {
                title += getTyreSize() + ", ";
            } else {
                title += TextUtils.isEmpty(getTyreWidth()) ? "" : getTyreWidth() + "/";
                title += TextUtils.isEmpty(getTyreHeight()) ? "" : getTyreHeight() + "/";
                title += TextUtils.isEmpty(getTyreDiameter()) ? "" : getTyreDiameter() + ", ";
            }

            title += getTyreCategory() == null ? "" : getTyreCategory().getName() + ", ";
            // The year gets the suffix "г" appended directly, so a year "X" renders as "Xг".
            title += TextUtils.isEmpty(getTyreYear()) ? "" : getTyreYear() + "г, ";
            title += getTyreWeather() == null ? "" : getTyreWeather().getName() + ", ";
            // Any non-null spike value, including 0, adds the spiked label; only null leaves it
            // out.
            title += getTyreSpike() == null ? "" : "С шипами, ";
            // A wear of 30 renders as "Износ 30%".
            title += getTyreWear() == null ? "" : "Износ " + getTyreWear() + "%, ";
        }

        if (!Integer.valueOf(1).equals(typeTyreWheelId)) {
            String techName = ParserUtils.getTech(getWheelMark(), getWheelModel());
            title += TextUtils.isEmpty(techName) ? "" : techName + ", ";
            title += TextUtils.isEmpty(getWheelDiameter()) ? "" : getWheelDiameter() + ", ";
            title += TextUtils.isEmpty(getWheelWidth()) ? "" : getWheelWidth() + ", ";

            // Hole count and PCD are merged into one segment by ParserUtils.getTyreHolesWithPCD,
            // and an empty result is skipped.
            String holesPcd = ParserUtils.getTyreHolesWithPCD(getWheelHoles(), getWheelPcd());
            title += TextUtils.isEmpty(holesPcd) ? "" : holesPcd + ", ";
            title += TextUtils.isEmpty(getWheelOff()) ? "" : "Вынос " + getWheelOff() + ", ";
        }

        title += getTyreWheelCompl() == null ? "" : "Штук в комплекте " + getTyreWheelCompl() + ", ";

        title += TextUtils.isEmpty(getUsed()) ? "" : ParserUtils.getConditionTranslated(getUsed()) + ", ";

        title += presence == null ? "" : ParserUtils.getPresenceTranslated(presence) + ", ";

        // A null or non-positive price is omitted along with its translated currency.
        title += price == null || price <= 0 ? "" : (price + " " + ParserUtils.getCurrencyTranslated(getCurrencyType()) + ", ");

        // The price-basis segment is always appended, so the title is never empty even when every
        // other field is null.
        title += Integer.valueOf(1).equals(getPriceFor()) ? "Цена за 1 штуку, " : "Цена за комплект, ";

        // stripEnd removes every trailing comma and space, including the separator after the
        // price-basis label, before the first letter is capitalized.
        title = StringUtils.stripEnd(title, ", ");
        return StringUtils.capitalize(title);
    }

    public void setTypeTyreWheelId(Integer typeTyreWheelId) {
        this.typeTyreWheelId = typeTyreWheelId;
    }

    public Integer getTypeTyreWheelId() {
        return typeTyreWheelId;
    }

    public void setTyreSizeSystemMeasurement(String tyreSizeSystemMeasurement) {
        this.tyreSizeSystemMeasurement = tyreSizeSystemMeasurement;
    }

    public String getTyreSizeSystemMeasurement() {
        return tyreSizeSystemMeasurement;
    }

    public void setTyreCategory(CategoryEntity tyreCategory) {
        this.tyreCategory = tyreCategory;
    }

    public void setTyreYear(String tyreYear) {
        this.tyreYear = tyreYear;
    }

    public void setTyreWeather(TyreWeatherEntity tyreWeather) {
        this.tyreWeather = tyreWeather;
    }

    public void setTyreWear(Integer tyreWear) {
        this.tyreWear = tyreWear;
    }

    public Integer getPriceFor() {
        return priceFor;
    }

    public void setPriceFor(Integer priceFor) {
        this.priceFor = priceFor;
    }

    public void setTyreWheelCompl(Integer tyreWheelCompl) {
        this.tyreWheelCompl = tyreWheelCompl;
    }

    public void setTyreMark(String tyreMark) {
        this.tyreMark = tyreMark;
    }

    public void setTyreModel(String tyreModel) {
        this.tyreModel = tyreModel;
    }

    public void setTyreSpike(Integer tyreSpike) {
        this.tyreSpike = tyreSpike;
    }

    public void setWheelMark(String wheelMark) {
        this.wheelMark = wheelMark;
    }

    public void setWheelModel(String wheelModel) {
        this.wheelModel = wheelModel;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public void setWheelWidth(String wheelWidth) {
        this.wheelWidth = wheelWidth;
    }

    public void setWheelOff(String wheelOff) {
        this.wheelOff = wheelOff;
    }

    public void setWheelPcd(String wheelPcd) {
        this.wheelPcd = wheelPcd;
    }

    public void setWheelHoles(String wheelHoles) {
        this.wheelHoles = wheelHoles;
    }

    public Integer getTyreWheelCompl() {
        return tyreWheelCompl;
    }

    public String getTyreMark() {
        return tyreMark;
    }

    public String getTyreModel() {
        return tyreModel;
    }

    public String getTyreWidth() {
        return tyreWidth;
    }

    public void setTyreWidth(String tyreWidth) {
        this.tyreWidth = tyreWidth;
    }

    public String getTyreHeight() {
        return tyreHeight;
    }

    public void setTyreHeight(String tyreHeight) {
        this.tyreHeight = tyreHeight;
    }

    public String getTyreDiameter() {
        return tyreDiameter;
    }

    public void setTyreDiameter(String tyreDiameter) {
        this.tyreDiameter = tyreDiameter;
    }

    public String getTyreSize() {
        return tyreSize;
    }

    public void setTyreSize(String tyreSize) {
        this.tyreSize = tyreSize;
    }

    public TyreWeatherEntity getTyreWeather() {
        return tyreWeather;
    }

    public Integer getTyreSpike() {
        return tyreSpike;
    }

    public CategoryEntity getTyreCategory() {
        return tyreCategory;
    }

    public String getTyreYear() {
        return tyreYear;
    }

    public Integer getTyreWear() {
        return tyreWear;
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

    public String getWheelWidth() {
        return wheelWidth;
    }

    public String getWheelOff() {
        return wheelOff;
    }

    public String getWheelPcd() {
        return wheelPcd;
    }

    public String getWheelHoles() {
        return wheelHoles;
    }

}
