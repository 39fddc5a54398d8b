/*
 * Holds a flat set of optional request parameters for Gson serialization: each field is filled
 * through its setter or directly, and is written under its @SerializedName key, or under its own
 * field name when it has none. Most fields are boxed types that stay null until set, and Gson's
 * default settings leave null fields out, so only the parameters a caller set reach the JSON.
 * fullResponse is a primitive and is always written, as false unless setFullResponse(true) is
 * called. toString lists every declared field by reflection for logging.
 */
package ru.norlemex.android.models;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class _JCApiParams {
    /**
     * Static and transient, so Gson's defaults never write it; it appears only in toString output.
     */
    private static final transient String TAG = "_JCApiParams";
    @SerializedName("full_response")
    private boolean fullResponse = false;
    private String oem;
    /**
     * Declared as Object so callers can pass a number, a string or another value. Gson writes it
     * according to its runtime type, so setType(5) gives "type":5 and setType("5") gives
     * "type":"5".
     */
    private Object type;
    private String firm;
    @SerializedName("model")
    private String model;
    private String marka;
    private String body;
    private String engine;
    @SerializedName("region_id")
    private Long regionId;
    @SerializedName("town")
    private String town;
    private Integer used;
    private String condition;
    @SerializedName("pos_fr")
    private String posFR;
    @SerializedName("pos_rl")
    private String posRL;
    @SerializedName("pos_ud")
    private String posUD;
    /**
     * Unannotated, so with Gson's default naming it is written under the key "f_r". The same holds
     * for r_l and u_d. These sit beside the annotated pos_fr, pos_rl and pos_ud keys and are set
     * through separate setters.
     */
    private String f_r;
    private String r_l;
    private String u_d;
    private Integer transmission;
    private Integer gear;
    private Integer fuel;
    private Boolean pts;
    /**
     * year is an Integer written as "year", while yearFrom and yearTo are Longs under "year_from"
     * and "year_to". Both styles can be set at once, and Gson writes every non-null one.
     */
    private Integer year;
    private Long volume;
    @SerializedName("year_from")
    private Long yearFrom;
    @SerializedName("year_to")
    private Long yearTo;
    @SerializedName("volume_from")
    private Long volumeFrom;
    @SerializedName("volume_to")
    private Long volumeTo;
    @SerializedName("run_from")
    private Long runFrom;
    @SerializedName("run_to")
    private Long runTo;
    @SerializedName("run_by_russia")
    private Boolean runByRussia;
    @SerializedName("with_photos")
    private Boolean onlyWithPhotos;
    @SerializedName("with_price")
    private Boolean onlyWithPrice;

    @SerializedName("price_from")
    private Long priceFrom;
    @SerializedName("price_to")
    private Long priceTo;
    @SerializedName("country_id")
    private Long countryId;
    private Integer presence;
    @SerializedName("model_n")
    private String opticNumber;
    @SerializedName("seller_name")
    private String sellerName;
    private Integer power;
    private Double length;
    @SerializedName("length_type")
    private Integer lengthType;
    @SerializedName("tyre_marka")
    private String trMark;
    @SerializedName("tyre_model")
    private String trModel;
    @SerializedName("wh_marka")
    private String whMark;
    @SerializedName("wh_model")
    private String whModel;
    private String sort;
    private String note;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("contact_email")
    private String contactEmail;
    @SerializedName("contact_phone")
    private String contactPhone;

    /**
     * Public, so it can be assigned directly without a setter; it is still written as "price_for"
     * when non-null.
     */
    @SerializedName("price_for")
    public Integer priceFor;

    public String getOem() {
        return oem;
    }

    public Object getType() {
        return type;
    }

    public String getFirm() {
        return firm;
    }

    public String getModel() {
        return model;
    }

    public String getMarka() {
        return marka;
    }

    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
    }

    public Integer getUsed() {
        return used;
    }

    public String getCondition() {
        return condition;
    }

    public String getPosFR() {
        return posFR;
    }

    public String getPosRL() {
        return posRL;
    }

    public String getPosUD() {
        return posUD;
    }

    public Long getPriceFrom() {
        return priceFrom;
    }

    public Long getPriceTo() {
        return priceTo;
    }

    public Long getRegionId() {
        return regionId;
    }

    public String getTown() {
        return town;
    }

    public Integer getTransmission() {
        return transmission;
    }

    public Integer getGear() {
        return gear;
    }

    public Integer getFuel() {
        return fuel;
    }

    public Boolean getPts() {
        return pts;
    }

    public Long getVolumeFrom() {
        return volumeFrom;
    }

    public Long getVolumeTo() {
        return volumeTo;
    }

    public Long getRunFrom() {
        return runFrom;
    }

    public Long getRunTo() {
        return runTo;
    }

    public Long getYearFrom() {
        return yearFrom;
    }

    public Long getYearTo() {
        return yearTo;
    }

    public Boolean getOnlyWithPhotos() {
        return onlyWithPhotos;
    }

    public Boolean getOnlyWithPrice() {
        return onlyWithPrice;
    }

    public String getOpticNumber() {
        return opticNumber;
    }

    public String getSellerName() {
        return sellerName;
    }

    public Integer getPresence() {
        return presence;
    }

    public String getTrMark() {
        return trMark;
    }

    public String getTrModel() {
        return trModel;
    }

    public String getWhMark() {
        return whMark;
    }

    public String getWhModel() {
        return whModel;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Static, so Gson skips them. They are candidate values for setSort: for example,
     * setSort(SORT_PRICE_ASC) writes "sort":"price_asc".
     */
    public static final String SORT_PRICE_ASC = "price_asc";
    public static final String SORT_PRICE_DESC = "price_desc";

    /**
     * Written as a JSON object of the map's string entries; a map with one entry "a" to "b"
     * becomes "photo_sizes":{"a":"b"}.
     */
    @SerializedName("photo_sizes")
    private Map<String, String> photoSizes;

    /**
     * The tyre and wheel fields from here to whCompl are public and have no setters. Callers
     * assign them directly, and each is written under its annotated key when non-null.
     */
    @SerializedName("good_type")
    public Integer trCat;
    @SerializedName("tyre_cat")
    public Integer trTyreCat;
    @SerializedName("tyre_size")
    public String trSize;
    @SerializedName("tyre_weather")
    public Integer trWeather;
    @SerializedName("wh_size")
    public String whSize;
    @SerializedName("wh_pcd")
    public String whPcd;
    @SerializedName("wh_hole")
    public String whHole;

    @SerializedName("wh_off")
    public String whOff;
    @SerializedName("wh_compl")
    public String whCompl;

    @SerializedName("main_photo_size")
    private Long mainPhotoSize;

    /**
     * Public and unannotated, so a non-null map is written under the key "photos".
     */
    public Map<String, String> photos;

    /**
     * The only primitive field, so unlike the others it cannot be left out: false is written too.
     */
    public void setFullResponse(boolean fullResponse) {
        this.fullResponse = fullResponse;
    }

    public void setPhotoSizes(Map<String, String> photoSizes) {
        this.photoSizes = photoSizes;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMarka(String marka) {
        this.marka = marka;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPosFR(String posFR) {
        this.posFR = posFR;
    }

    public void setPosRL(String posRL) {
        this.posRL = posRL;
    }

    public void setPosUD(String posUD) {
        this.posUD = posUD;
    }

    public void setF_r(String f_r) {
        this.f_r = f_r;
    }

    public void setR_l(String r_l) {
        this.r_l = r_l;
    }

    public void setU_d(String u_d) {
        this.u_d = u_d;
    }

    public void setTransmission(Integer transmission) {
        this.transmission = transmission;
    }

    public void setGear(Integer gear) {
        this.gear = gear;
    }

    public void setFuel(Integer fuel) {
        this.fuel = fuel;
    }

    public void setPts(Boolean pts) {
        this.pts = pts;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public void setYearFrom(Long yearFrom) {
        this.yearFrom = yearFrom;
    }

    public void setYearTo(Long yearTo) {
        this.yearTo = yearTo;
    }

    public void setVolumeFrom(Long volumeFrom) {
        this.volumeFrom = volumeFrom;
    }

    public void setVolumeTo(Long volumeTo) {
        this.volumeTo = volumeTo;
    }

    public void setRunFrom(Long runFrom) {
        this.runFrom = runFrom;
    }

    public void setRunTo(Long runTo) {
        this.runTo = runTo;
    }

    public void setRunByRussia(Boolean runByRussia) {
        this.runByRussia = runByRussia;
    }

    public void setOnlyWithPhotos(Boolean onlyWithPhotos) {
        this.onlyWithPhotos = onlyWithPhotos;
    }

    public void setOnlyWithPrice(Boolean onlyWithPrice) {
        this.onlyWithPrice = onlyWithPrice;
    }

    public void setPriceFrom(Long priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(Long priceTo) {
        this.priceTo = priceTo;
    }

    public void setPresence(Integer presence) {
        this.presence = presence;
    }

    public void setOpticNumber(String opticNumber) {
        this.opticNumber = opticNumber;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public void setLengthType(Integer lengthType) {
        this.lengthType = lengthType;
    }

    public void setTrMark(String trMark) {
        this.trMark = trMark;
    }

    public void setTrModel(String trModel) {
        this.trModel = trModel;
    }

    public void setWhMark(String whMark) {
        this.whMark = whMark;
    }

    public void setWhModel(String whModel) {
        this.whModel = whModel;
    }

    /**
     * Stores the raw string for "sort". Nothing checks it against SORT_PRICE_ASC or
     * SORT_PRICE_DESC, so any value passes through.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Builds a multi-line dump for logging: a header, then one line per declared field, reaching
     * private fields through setAccessible. The superclass is Object, which declares no fields, so
     * only this class's fields appear, static ones included.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The platform line separator, "\n" on Android, puts each field on its own line.
        String NEW_LINE = System.getProperty("line.separator");

        // super is Object here, so the header is the class name, an @ sign and the hex hash code,
        // followed by " {".
        result.append(super.toString() + " {" + NEW_LINE);

        List<Field> fields = new ArrayList<Field>();

        if (this.getClass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(this.getClass().getSuperclass().getDeclaredFields()));
        }

        fields.addAll(Arrays.asList(this.getClass().getDeclaredFields()));

        // Fields come in the order getDeclaredFields returns them, which Java does not guarantee
        // to match source order.
        for (Field field : fields) {
            field.setAccessible(true);
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");
                // Null values print as "null". Static fields such as TAG print their shared value,
                // since get ignores the instance for them, and maps print through their own
                // toString.
                result.append(field.get(this));// get value
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
            result.append(NEW_LINE);
        }
        result.append("}");

        return result.toString();
    }
}
