/*
 * Keeps one mutable set of search-filter values per category string in a process-wide map, and
 * converts those values to and from JSON, Android Parcels and an older _JCApiParams object.
 * Callers get the shared instance with getInstance(category). reset, resetAndUpdate and
 * restoreInstance change or seed that same map entry in place, so every holder of the reference
 * sees the change. JSON goes through Gson, skipping fields marked @Exclude, and isDefault compares
 * the MD5 of that JSON with the MD5 of a new empty instance. convert builds a separate instance
 * that is not put in the map, looking ids up in local database tables. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order.
 */
package ru.norlemex.android;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.annotations.Exclude;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.models.SubscriptionParams;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordSound;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.models.handbook.RecordTuningType;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.models.handbook.RecordTyreWeather;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.Security;

/**
 * equals and hashCode are not overridden, so two instances with the same field values are still
 * different objects. Compare content through isDefault's JSON hash, not through equality.
 */
public class JrApiParams implements Parcelable {

    @Exclude
    private static final transient String LOG_TAG = JrApiParams.class.getSimpleName();
    /**
     * Filled on the first isDefault call and reused after that. Because it is static, copy and
     * reset skip it, and Gson's default rules leave it out of toJson.
     */
    @Exclude
    private static String sDefaultParamsHashHex;
    /**
     * Holds one entry per category string, created on the first getInstance for that key. Nothing
     * in this class removes entries: reset clears an entry's fields and does not replace the
     * object. A ConcurrentHashMap lets computeIfAbsent settle concurrent first calls to a single
     * instance.
     */
    @Exclude
    private static transient ConcurrentHashMap<String, JrApiParams> sInstances = new ConcurrentHashMap<>();
    /**
     * Parcel and Bundle use this to rebuild an instance through the Parcel constructor, for
     * example when restoreInstance calls getParcelable.
     */
    public static final transient Creator<JrApiParams> CREATOR = new Creator<JrApiParams>() {
        @Override
        public JrApiParams createFromParcel(Parcel in) {
            return new JrApiParams(in);
        }

        @Override
        public JrApiParams[] newArray(int size) {
            return new JrApiParams[size];
        }
    };

    private String name;
    private RecordType carType;
    @SerializedName("typepower")
    private RecordType powerType;
    @SerializedName("cattuning")
    private RecordCategory tuningCategory;
    @SerializedName("typetuning")
    private RecordTuningType tuningType;
    @SerializedName("sound_type")
    private RecordType soundType;
    @SerializedName("sound_class")
    private RecordSoundClass soundClass;
    @SerializedName("sound_size")
    private RecordSound soundSize;
    private String oem;
    @SerializedName("mark")
    private String mark;
    /**
     * The id fields are filled only by JSON, Parcel, or convert's database lookups; update leaves
     * them at the null set by reset.
     */
    @SerializedName("id_mark")
    private Long markId;
    private String model;
    @SerializedName("id_model")
    private Long modelId;
    private String baseMark;
    @SerializedName("id_mark_base")
    private Long baseMarkId;
    private String body;
    private String engine;
    private String condition;
    private SellerInfo sellerInfo;

    /**
     * These three position codes are read together by getPosition. convert and update copy them as
     * they are.
     */
    @SerializedName("fr")
    private String posFR;
    @SerializedName("rl")
    private String posRL;
    @SerializedName("ud")
    private String posUD;

    /**
     * update fills this pair from the "from" and "to" keys of the subscription price map through
     * ParserUtils.parsePrice. convert copies the old values without change.
     */
    @SerializedName("price_from")
    private Long priceFrom;
    @SerializedName("price_to")
    private Long priceTo;

    /**
     * Each from/to pair is stored independently; nothing in this class checks that from is not
     * greater than to.
     */
    @SerializedName("year_from")
    private Integer yearFrom;
    @SerializedName("year_to")
    private Integer yearTo;

    private Integer presence;
    @SerializedName("model_n")
    private String modelN;
    private String producer;
    @SerializedName("producer_code")
    private String producerCode;
    private String note;

    @SerializedName("run_from")
    private Integer runFrom;
    @SerializedName("run_to")
    private Integer runTo;
    @SerializedName("volume_from")
    private Integer volumeFrom;
    @SerializedName("volume_to")
    private Integer volumeTo;

    /**
     * These integer codes are stored as given. Only the ptsRecord, withSaled and runByRussia
     * setters filter their input.
     */
    @SerializedName("engine_type")
    private Integer fuelType;
    @SerializedName("trans")
    private Integer transmission;
    @SerializedName("driving_gear")
    private Integer drivingGear;
    @SerializedName("helm")
    private Integer helm;
    /**
     * The setter keeps only 0 or 1; any other value, or null, is stored as null.
     */
    @SerializedName("pts_record")
    private Integer ptsRecord;

    @SerializedName("tyre_type")
    private Integer typeTyre;
    @SerializedName("tr_mark")
    private String tyreMark;
    @SerializedName("tr_model")
    private String tyreModel;
    /**
     * convert fills width, height and diameter together from one '%'-separated size string.
     */
    @SerializedName("tr_size_1")
    private String tyreWidth;
    @SerializedName("tr_size_2")
    private String tyreHeight;
    @SerializedName("tr_size_3")
    private String tyreDiameter;
    @SerializedName("tyre_category")
    private RecordCategory tyreCategory;
    /**
     * convert sets this only when the old weather code is greater than 1.
     */
    @SerializedName("tyre_weather")
    private RecordTyreWeather tyreWeather;
    @SerializedName("tyre_spike")
    private Integer tyreSpike;
    @SerializedName("tr_wear")
    private Integer tyreWear;
    @SerializedName("tyre_size_type")
    private String tyreSizeSystemMeasurement;

    @SerializedName("wh_mark")
    private String wheelMark;
    @SerializedName("wh_model")
    private String wheelModel;
    @SerializedName("wh_width")
    private String wheelWidth;
    @SerializedName("wh_pcd")
    private String wheelPCD;
    @SerializedName("wh_size")
    private String wheelDiameter;
    @SerializedName("wh_hole")
    private String wheelHoles;
    @SerializedName("wh_off")
    private String wheelOff;
    @SerializedName("tyre_compl")
    private Integer tyreCompl;

    /**
     * These Booleans are tri-state. null means no filter, and it is the only value that leaves the
     * field out of toJson, so false counts against isDefault.
     */
    @SerializedName("w_photo")
    private Boolean withPhoto;
    @SerializedName("w_price")
    private Boolean withPrice;
    /**
     * Stored as the text "on" or "off" by setOnlyNew and read back as a Boolean by getOnlyNew.
     */
    @SerializedName("onlynew")
    private String onlyNew;
    /**
     * The setter keeps only the value 1 and stores null for anything else.
     */
    @SerializedName("w_saled")
    private Integer withSaled;
    /**
     * The setter keeps only the value 0 and stores null for anything else.
     */
    @SerializedName("run_by_russia")
    private Integer runByRussia;
    /**
     * Either "on" or null; setOnlyCompany never stores an "off" value.
     */
    @SerializedName("only_company")
    private String onlyCompany;

    @SerializedName("subscription_id")
    private Long subscriptionId;
    @SerializedName("subscription_t")
    private Integer subscriptionTime;
    @SerializedName("ids")
    private String adNumber;

    private String mOemSearchMode;

    /**
     * Constructs a new empty instance.
     */
    protected JrApiParams() {
    }

    /**
     * Get an instance corresponding to a specified category
     *
     * @return The instance corresponding to a specified category.
     */
    public static JrApiParams getInstance(String category) {
        // Passing a null JSON means a missing category gets an empty instance. Every later call
        // with the same key returns that same object, so calling getInstance("cars") twice gives
        // one reference.
        JrApiParams jrApiParams = JrApiParams.getInstance(category, (String) null);
        // hashCode is not overridden, so this hex value is the identity hash. It shows in the log
        // whether two calls received the same shared object.
        DLog.d(LOG_TAG, "getInstance @" + Integer.toHexString(jrApiParams.hashCode())
                + ", key " + category);
        return jrApiParams;
    }

    /**
     * Restore an instance from a Bundle.
     *
     * @param savedInstanceState The saved instance state
     */
    public static void restoreInstance(Bundle savedInstanceState) {
        // A null Bundle is ignored and the map is left unchanged.
        if (savedInstanceState != null) {
            String category = savedInstanceState.getString("argument_search_mode");
            final JrApiParams jrApiParams = savedInstanceState.getParcelable("argument_api_params");

            // A restore needs both a non-empty category and a parceled instance; if either is
            // missing, nothing is stored.
            if (!TextUtils.isEmpty(category) && jrApiParams != null) {
                // computeIfAbsent keeps any instance already in the map, so if getInstance already
                // ran for this category, the live object stays and the saved one is dropped. Call
                // this before the first getInstance for the category if the restored values must
                // apply.
                sInstances.computeIfAbsent(category, new Function<String, JrApiParams>() {
                    @Override
                    public JrApiParams apply(String key) {
                        return jrApiParams;
                    }
                });
            }
        }
    }

    /**
     * Initialises an instance for the category
     *
     * @param category Initialise an instance for the given category.
     * @param json     A JSON string.
     */
    private static JrApiParams getInstance(String category, String json) {
        // The plain get returns an existing entry without building the Function. If two threads
        // both miss, computeIfAbsent runs the mapping at most once for the key, and both threads
        // get the same object.
        JrApiParams jrApiParams = sInstances.get(category);
        if (jrApiParams == null) {
            jrApiParams = sInstances.computeIfAbsent(category, new Function<String, JrApiParams>() {
                @Override
                public JrApiParams apply(String key) {
                    DLog.d(LOG_TAG, "computeIfAbsent apply");
                    // With a JSON string the new entry is parsed from it; otherwise it starts with
                    // every field null.
                    if (json != null)
                        return new Gson().fromJson(json, JrApiParams.class);

                    return new JrApiParams();
                }
            });
        }
        return jrApiParams;
    }

    private JrApiParams copy(JrApiParams origin) {
        // Overwrites this instance's fields with origin's, including nulls, so afterwards it
        // mirrors origin field for field. The copy is shallow: objects such as sellerInfo or the
        // Record values are shared by reference. A null origin leaves this instance unchanged.
        DLog.d(LOG_TAG, "copy");
        if (origin != null) {
            for (Field originField : this.getClass().getDeclaredFields()) {
                // Skipping static fields keeps the shared map, the cached hash, CREATOR and
                // LOG_TAG out of the per-instance copy. Skipping final fields avoids writing to
                // constants.
                if (Modifier.isStatic(originField.getModifiers()) || Modifier.isFinal(originField.getModifiers()))
                    continue;

                // A failure on one field is printed and the loop continues. That field keeps its
                // old value while the remaining fields are still copied.
                try {
                    originField.set(this, originField.get(origin));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return this;
    }

    /**
     * Reset an instance to its default state with all the non-static fields cleared.
     *
     * @return The cleared instance.
     */
    private JrApiParams reset() {
        // Walks the same field set as copy. Every current instance field has a reference type, so
        // each becomes null. The primitive branches would zero a later primitive field: false for
        // boolean, char 0 for char, and 0 for the rest.
        for (Field originField : this.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(originField.getModifiers()) || Modifier.isFinal(originField.getModifiers()))
                continue;

            try {
                if (originField.getType().isPrimitive()) {
                    String simpleName = originField.getType().getSimpleName();
                    if (simpleName.equals("boolean")) {
                        originField.set(this, false);
                    } else if (simpleName.equals("char")) {
                        originField.set(this, (char) 0);
                    } else {
                        originField.set(this, 0);
                    }
                } else {
                    originField.set(this, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning this lets resetAndUpdate chain reset().update(...) on the same shared object.
        return this;
    }

    /**
     * Reset the instance for the category to its default state.
     *
     * @return The cleared instance.
     */
    public static JrApiParams reset(String category) {
        DLog.d(LOG_TAG, "reset");
        // Clears the shared entry in place, so code that already holds the reference sees empty
        // fields. A category not yet in the map first gets a new empty entry, which is then
        // cleared.
        return getInstance(category).reset();
    }

    /**
     * Reset the instance for the category to its default state and fill in it with a JSON string.
     *
     * @return The instance reset to its default state and filled with attributes from the JSON.
     */
    public static JrApiParams resetAndUpdate(String category, String json) {
        DLog.d(LOG_TAG, "resetAndUpdate");
        DLog.d(LOG_TAG, "json " + json);
        // Fields missing from the JSON stay null in the parsed object, and copy transfers those
        // nulls; that is what makes this a reset as well as an update. Malformed JSON throws from
        // Gson before the map entry is touched. If the parse returns null, copy keeps the previous
        // values.
        JrApiParams jrApiParams = new Gson().fromJson(json, JrApiParams.class);
        return getInstance(category).copy(jrApiParams);
    }


    /**
     * Reset the instance for the category to its default state and fill in it with a
     * {@link SubscriptionParams} object.
     *
     * @return The instance reset to its default state and filled the object.
     */
    public static JrApiParams resetAndUpdate(String category, SubscriptionParams subscription) {
        DLog.d(LOG_TAG, "resetAndUpdate_2");
        // reset must come first because update writes only a subset of fields. Without it, values
        // such as tyre or wheel settings from an earlier search would survive into the
        // subscription's filter.
        return getInstance(category).reset().update(subscription);
    }

    /**
     * Convert the old api parameters
     *
     * @param old      old api parameters.
     * @param category category of parameters.
     * @return new object API.
     */
    public static JrApiParams convert(_JCApiParams old, String category) {
        // Builds a new instance and does not register it in the category map. A null old object
        // gives an instance with every field null.
        JrApiParams params = new JrApiParams();
        if (old != null) {
            // category is compared with equals, so it must be non-null whenever old is non-null.
            // The "parts_auto" branch maps part fields directly; the other categories take the
            // condition and mark path below.
            if (category.equals("parts_auto")) {
                params.setName((String) old.getType());
                params.setOem(old.getOem());
                params.setMark(old.getMarka());
                params.setModel(old.getModel());
                params.setBody(old.getBody());
                params.setEngine(old.getEngine());
                params.setModelN(old.getOpticNumber());

                // The old condition is matched without regard to case: "new" becomes "N" and "old"
                // becomes "O". Any other text leaves condition null.
                if (old.getCondition() != null) {
                    if (old.getCondition().equalsIgnoreCase("new")) {
                        params.setCondition("N");
                    } else if (old.getCondition().equalsIgnoreCase("old")) {
                        params.setCondition("O");
                    }
                }
                params.setPresence(old.getPresence());
                params.setPosFR(old.getPosFR());
                params.setPosRL(old.getPosRL());
                params.setPosUD(old.getPosUD());
                // Only a non-empty seller name is carried over, paired with a null id.
                if (!TextUtils.isEmpty(old.getSellerName())) {
                    params.setSellerInfo(new SellerInfo(null, old.getSellerName()));
                }
            } else {
                // The numeric used code has a different meaning per category. For "tyre", 1 gives
                // "new" and 2 gives "old". For the others, 0 gives "new", 1 gives "old" and 2
                // gives "broken". Any other code leaves condition null.
                if (old.getUsed() != null) {
                    if (category.equals("tyre")) {
                        if (old.getUsed().intValue() == 1) {
                            params.setCondition("new");
                        } else if (old.getUsed().intValue() == 2) {
                            params.setCondition("old");
                        }
                    } else {
                        if (old.getUsed().intValue() == 0) {
                            params.setCondition("new");
                        } else if (old.getUsed().intValue() == 1) {
                            params.setCondition("old");
                        } else if (old.getUsed().intValue() == 2) {
                            params.setCondition("broken");
                        }
                    }
                }

                // For every non-parts category the old firm becomes the mark; only "cars" and
                // "power" then look up its id.
                params.setMark(old.getFirm());

                if (category.equals("cars")) {
                    params.setModel(old.getModel());

                    // Matches the exact mark name in car_marks and takes mark_id from the first
                    // row. If the table does not exist or no row matches, markId stays null. The
                    // cursor is closed on both paths.
                    if (!TextUtils.isEmpty(params.getMark()) && DBHelper.isTableExists("car_marks")) {
                        Cursor cursor = DBHelper.getInstance().getDatabase().query("car_marks",
                                null, "name = ?",
                                new String[]{params.getMark()}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                params.setMarkId(cursor.getLong(cursor.getColumnIndex("mark_id")));
                            }
                            cursor.close();
                        }
                    }

                    // Same lookup for the model, which fills modelId from car_models.
                    if (!TextUtils.isEmpty(params.getModel()) && DBHelper.isTableExists("car_models")) {
                        Cursor cursor = DBHelper.getInstance().getDatabase().query("car_models",
                                null, "name = ?",
                                new String[]{params.getModel()}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                params.setModelId(cursor.getLong(cursor.getColumnIndex("model_id")));
                            }
                            cursor.close();
                        }
                    }
                } else if (category.equals("power")) {
                    // Power categories take the mark id from power_marks, in the same way as cars.
                    if (!TextUtils.isEmpty(params.getMark()) && DBHelper.isTableExists("power_marks")) {
                        Cursor cursor = DBHelper.getInstance().getDatabase().query("power_marks",
                                null, "name = ?",
                                new String[]{params.getMark()}, null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                params.setMarkId(cursor.getLong(cursor.getColumnIndex("mark_id")));
                            }
                            cursor.close();
                        }
                    }

                    // The old type is used only when it is non-null and non-empty; otherwise the
                    // power_types lookup is skipped.
                    String type = null;
                    if (old.getType() != null && !TextUtils.isEmpty((CharSequence) old.getType())) {
                        type = (String) old.getType();
                    }

                    if (type != null && DBHelper.isTableExists("power_types")) {
                        Cursor cursor = DBHelper.getInstance().getDatabase().query("power_types",
                                null, "name = ?",
                                new String[]{type}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // powerType pairs the found type_id with the old type name. It is
                                // assigned directly because the value is only built when a row
                                // matches.
                                params.powerType = new RecordType(cursor.getLong(cursor.getColumnIndex("type_id")), type);
                            }
                            cursor.close();
                        }
                    }
                }
            }

            // From here on the mapping applies to every category, parts_auto included.
            params.setDrivingGear(old.getGear());
            params.setTransmission(old.getTransmission());
            params.setFuelType(old.getFuel());

            // A Boolean pts becomes 1 for true and 0 for false. A null pts goes through the
            // setter, which stores null.
            if (old.getPts() != null) {
                if (old.getPts().equals(true)) {
                    params.setPtsRecord(1);
                } else if (old.getPts().equals(false)) {
                    params.setPtsRecord(0);
                }
            } else {
                params.setPtsRecord(null);
            }

            // The year, run and volume bounds are copied only when present and are narrowed with
            // intValue.
            if (old.getYearFrom() != null) {
                params.setYearFrom(old.getYearFrom().intValue());
            }
            if (old.getYearTo() != null) {
                params.setYearTo(old.getYearTo().intValue());
            }
            if (old.getRunFrom() != null) {
                params.setRunFrom(old.getRunFrom().intValue());
            }

            if (old.getRunTo() != null) {
                params.setRunTo(old.getRunTo().intValue());
            }

            if (old.getVolumeFrom() != null) {
                params.setVolumeFrom(old.getVolumeFrom().intValue());
            }

            if (old.getVolumeTo() != null) {
                params.setVolumeTo(old.getVolumeTo().intValue());
            }

            params.setPriceFrom(old.getPriceFrom());
            params.setPriceTo(old.getPriceTo());

            // The tyre type code is assigned directly; its setter does not filter, so the result
            // is the same.
            params.typeTyre = old.trCat;
            params.setTyreMark(old.getTrMark());
            params.setTyreModel(old.getTrModel());

            // A weather code that is null or 1 or lower leaves tyreWeather null. A code of 3
            // becomes a RecordTyreWeather with id 3 and the text ParserUtils gives for 3.
            if (old.trWeather != null && old.trWeather.intValue() > 1) {
                params.setTyreWeather(new RecordTyreWeather((long) old.trWeather.intValue(),
                        ParserUtils.getTyreWeatherTranslated(old.trWeather.intValue())));
            }

            if (!TextUtils.isEmpty(old.trSize)) {
                // commons-lang split treats adjacent '%' as one separator. "205%55%16" gives width
                // 205, height 55 and diameter 16, while "205%55" has two parts, so all three stay
                // null.
                String[] values = StringUtils.split(old.trSize, "%");
                if (values.length == 3) {
                    params.setTyreWidth(values[0]);
                    params.setTyreHeight(values[1]);
                    params.setTyreDiameter(values[2]);
                }
            }

            params.setWheelMark(old.getWhMark());
            params.setWheelModel(old.getWhModel());
            params.setWheelOff(old.whOff);
            params.setWheelDiameter(old.whSize);
            params.setWheelHoles(old.whHole);
            params.setWheelPCD(old.whPcd);
            // The photo and price flags are copied as Booleans, so a null in the old object stays
            // null here.
            params.setWithPhoto(old.getOnlyWithPhotos());
            params.setWithPrice(old.getOnlyWithPrice());
        }

        return params;
    }

    /**
     * Fill the instance in with a {@link SubscriptionParams} object.
     *
     * @return This instance filled with the subscription parameters.
     */

    private JrApiParams update(SubscriptionParams params) {
        // Copies only the fields named here and takes the first element of the names and oems
        // lists. Fields it does not touch keep whatever value they had, which is why
        // resetAndUpdate resets first. A null params leaves the instance unchanged.
        DLog.d(LOG_TAG, "update");
        if (params != null) {
            name = params.getNames() == null || params.getNames().isEmpty() ? null : params.getNames().get(0);
            oem = params.getOems() == null || params.getOems().isEmpty() ? null : params.getOems().get(0);
            mark = params.getMark();
            model = params.getModel();
            body = params.getBody();
            engine = params.getEngine();
            condition = params.getCondition();
            // A seller is built only when both the id list and the name list are non-empty,
            // pairing the first entry of each. A non-numeric first id makes Long.parseLong throw
            // NumberFormatException out of update.
            if (params.getSellersId() != null && !params.getSellersId().isEmpty()
                    && params.getSellersName() != null && !params.getSellersName().isEmpty()) {
                sellerInfo = new SellerInfo(Long.parseLong(params.getSellersId().get(0)), params.getSellersName().get(0));
            }
            posFR = params.getPosFR();
            posRL = params.getPosRL();
            posUD = params.getPosUD();
            // A null price map sets both bounds to null; otherwise each bound comes from
            // ParserUtils.parsePrice for its key.
            priceFrom = params.getPrice() == null ? null : ParserUtils.parsePrice(params.getPrice().get("from"));
            priceTo = params.getPrice() == null ? null : ParserUtils.parsePrice(params.getPrice().get("to"));
            presence = params.getPresence();
            modelN = params.getModelN();
            producer = params.getProducer();
            note = params.getNote();
            withPhoto = params.getWithPhoto();
            withPrice = params.getWithPrice();
        }

        return this;
    }

    /**
     * @return JSON representation of this instance with excluded fields marked with
     * {@link Exclude @Exclude} annotation.
     */
    public String toJson() {
        // Gson by default also omits null fields and static or transient ones, so an empty
        // instance serializes with no members. An instance with only mark set to "A" serializes as
        // one "mark" entry. The output follows field declaration order.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(Exclude.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        return gson.toJson(this);
    }

    /**
     * @return An empty's instance MD5 hash.
     */
    public String generateDefaultJsonHashHex() {
        // Uses a new empty instance, so the result does not depend on this instance's fields.
        JrApiParams jrApiParams = new JrApiParams();
        return jrApiParams.generateJsonHashHex();
    }

    /**
     * @return This instance's MD5 hash.
     */

    public String generateJsonHashHex() {
        // Hashes the exact toJson text. Any field that is not null changes the JSON, and so the
        // hash.
        return Security.generateHashHex("MD5", toJson());
    }

    /**
     * @return <code>true</code> if this instance is empty, <code>false</code> otherwise.
     */

    public boolean isDefault() {

        // The cached value is the same every time it is computed, so concurrent first calls only
        // repeat the work.
        if (sDefaultParamsHashHex == null) {
            sDefaultParamsHashHex = generateDefaultJsonHashHex();
        }

        // An instance counts as default only when its JSON equals the empty instance's JSON,
        // meaning every serialized field is null. setMark("") or setWithPhoto(false) both add a
        // member to the JSON, so isDefault returns false.
        return sDefaultParamsHashHex.equals(generateJsonHashHex());
    }

    public String getPosition(String ru) {
        // Combines the three position codes with the given text through ParserUtils.
        return ParserUtils.getPosition(posFR, posRL, posUD, ru);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCarType(RecordType carType) {

        this.carType = carType;
    }

    public void setPowerType(RecordType powerType) {

        this.powerType = powerType;
    }

    public void setSoundType(RecordType soundType) {

        this.soundType = soundType;
    }

    public void setSoundClass(RecordSoundClass soundClass) {

        this.soundClass = soundClass;
    }

    public void setSoundSize(RecordSound soundSize) {

        this.soundSize = soundSize;
    }

    public void setTuningCategory(RecordCategory tuningCategory) {

        this.tuningCategory = tuningCategory;
    }

    public void setTuningType(RecordTuningType tuningType) {

        this.tuningType = tuningType;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMarkId(Long markId) {
        this.markId = markId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public void setBaseMark(String baseMark) {
        this.baseMark = baseMark;
    }

    public void setBaseMarkId(Long baseMarkId) {
        this.baseMarkId = baseMarkId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setSellerInfo(SellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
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

    public void setPriceFrom(Long priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(Long priceTo) {
        this.priceTo = priceTo;
    }

    public Integer getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(Integer yearFrom) {
        this.yearFrom = yearFrom;
    }

    public Integer getYearTo() {
        return yearTo;
    }

    public void setYearTo(Integer yearTo) {
        this.yearTo = yearTo;
    }

    public void setPresence(Integer presence) {
        this.presence = presence;
    }

    public void setModelN(String modelN) {
        this.modelN = modelN;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setProducerCode(String producerCode) {
        this.producerCode = producerCode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRunFrom(Integer runFrom) {
        this.runFrom = runFrom;
    }

    public void setRunTo(Integer runTo) {
        this.runTo = runTo;
    }

    public void setVolumeFrom(Integer volumeFrom) {
        this.volumeFrom = volumeFrom;
    }

    public void setVolumeTo(Integer volumeTo) {
        this.volumeTo = volumeTo;
    }

    public void setRunByRussia(Integer runByRussia) {
        // Only 0 is kept. Passing 1 or null stores null, and toJson then omits the field.
        if (runByRussia != null && runByRussia == 0) {
            this.runByRussia = runByRussia;
        } else {
            this.runByRussia = null;
        }
    }

    public void setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
    }

    public void setTransmission(Integer transmission) {
        this.transmission = transmission;
    }

    public void setDrivingGear(Integer drivingGear) {
        this.drivingGear = drivingGear;
    }

    public void setHelm(Integer helm) {
        this.helm = helm;
    }

    public void setPtsRecord(Integer ptsRecord) {
        // Only 0 and 1 are kept. For example, 2, -1 and null all store null.
        if (ptsRecord != null && ptsRecord <= 1 && ptsRecord >= 0) {
            this.ptsRecord = ptsRecord;
        } else {
            this.ptsRecord = null;
        }
    }

    public void setTypeTyre(Integer typeTyre) {
        this.typeTyre = typeTyre;
    }

    public void setTyreMark(String tyreMark) {
        this.tyreMark = tyreMark;
    }

    public void setTyreModel(String tyreModel) {
        this.tyreModel = tyreModel;
    }

    public void setTyreWidth(String tyreWidth) {
        this.tyreWidth = tyreWidth;
    }

    public void setTyreHeight(String tyreHeight) {
        this.tyreHeight = tyreHeight;
    }

    public void setTyreDiameter(String tyreDiameter) {
        this.tyreDiameter = tyreDiameter;
    }

    public void setTyreSizeSystemMeasurement(String tyreSizeSystemMeasurement) {
        this.tyreSizeSystemMeasurement = tyreSizeSystemMeasurement;
    }

    public void setWheelMark(String wheelMark) {
        this.wheelMark = wheelMark;
    }

    public void setWheelModel(String wheelModel) {
        this.wheelModel = wheelModel;
    }

    public void setWheelWidth(String wheelWidth) {
        this.wheelWidth = wheelWidth;
    }

    public void setWheelPCD(String wheelPCD) {
        this.wheelPCD = wheelPCD;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public void setWheelHoles(String wheelHoles) {
        this.wheelHoles = wheelHoles;
    }

    public void setWheelOff(String wheelOff) {
        this.wheelOff = wheelOff;
    }

    public void setTyreCompl(Integer tyreCompl) {
        this.tyreCompl = tyreCompl;
    }

    public void setTyreCategory(RecordCategory tyreCategory) {
        this.tyreCategory = tyreCategory;
    }

    public void setTyreWeather(RecordTyreWeather tyreWeather) {
        this.tyreWeather = tyreWeather;
    }

    public void setTyreSpike(Integer tyreSpike) {
        this.tyreSpike = tyreSpike;
    }

    public void setTyreWear(Integer tyreWear) {
        this.tyreWear = tyreWear;
    }

    public void setWithPhoto(Boolean withPhoto) {
        this.withPhoto = withPhoto;
    }

    public void setWithPrice(Boolean withPrice) {
        this.withPrice = withPrice;
    }

    public void setOnlyNew(Boolean value) {
        // true becomes "on", false becomes "off" and null stays null; getOnlyNew reverses this
        // mapping.
        if (value == null) {
            this.onlyNew = null;
        } else if (value) {
            this.onlyNew = "on";
        } else if (!value) {
            this.onlyNew = "off";
        }
    }

    public void setOnlyCompany(Boolean value) {
        // false and null both clear the field, so only true is sent, as "on".
        if (value == null || !value) {
            onlyCompany = null;
        } else if (value) {
            onlyCompany = "on";
        }
    }

    public void setWithSaled(Integer withSaled) {
        // Only 1 is kept; 0, 2 or null store null.
        if (withSaled != null && withSaled == 1) {
            this.withSaled = withSaled;
        } else {
            this.withSaled = null;
        }
    }

    public void setSubscriptionId(Long subscriptionId) {

        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionTime(Integer subscriptionTime) {

        this.subscriptionTime = subscriptionTime;
    }

    public void setAdNumber(String adNumber) {

        this.adNumber = adNumber;
    }

    public void setOemSearchMode(String oemSearchMode) {
        mOemSearchMode = oemSearchMode;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public String getName() {
        return name;
    }

    public RecordType getCarType() {

        return carType;
    }

    public RecordType getPowerType() {

        return powerType;
    }

    public RecordType getSoundType() {

        return soundType;
    }

    public RecordSoundClass getSoundClass() {

        return soundClass;
    }

    public RecordSound getSoundSize() {

        return soundSize;
    }

    public RecordCategory getTuningCategory() {

        return tuningCategory;
    }

    public RecordTuningType getTuningType() {

        return tuningType;
    }

    public String getOem() {
        return oem;
    }

    public Long getMarkId() {
        return markId;
    }

    public String getMark() {
        return mark;
    }

    public String getModel() {
        return model;
    }

    public String getBaseMark() {
        return baseMark;
    }

    public String getBody() {
        return body;
    }

    public String getEngine() {
        return engine;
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

    public String getCondition() {
        return condition;
    }

    public Integer getPresence() {
        return presence;
    }

    public Long getPriceFrom() {
        return priceFrom;
    }

    public Long getPriceTo() {
        return priceTo;
    }

    public String getModelN() {
        return modelN;
    }

    public String getProducer() {
        return producer;
    }

    public String getProducerCode() {
        return producerCode;
    }

    public String getNote() {
        return note;
    }

    public Integer getRunFrom() {
        return runFrom;
    }

    public Integer getRunTo() {
        return runTo;
    }

    public Integer getVolumeFrom() {
        return volumeFrom;
    }

    public Integer getVolumeTo() {
        return volumeTo;
    }

    public Integer getRunByRussia() {
        return runByRussia;
    }

    public String getOnlyCompany() {
        return onlyCompany;
    }

    public Integer getFuelType() {
        return fuelType;
    }

    public Integer getTransmission() {
        return transmission;
    }

    public Integer getDrivingGear() {
        return drivingGear;
    }

    public Integer getHelm() {
        return helm;
    }

    public Integer getPtsRecord() {
        return ptsRecord;
    }

    public Integer getTypeTyre() {
        return typeTyre;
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

    public String getTyreHeight() {
        return tyreHeight;
    }

    public String getTyreDiameter() {
        return tyreDiameter;
    }

    public String getTyreSizeSystemMeasurement() {
        return tyreSizeSystemMeasurement;
    }

    public String getWheelMark() {
        return wheelMark;
    }

    public String getWheelModel() {
        return wheelModel;
    }

    public String getWheelWidth() {
        return wheelWidth;
    }

    public String getWheelPCD() {
        return wheelPCD;
    }

    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public String getWheelHoles() {
        return wheelHoles;
    }

    public String getWheelOff() {
        return wheelOff;
    }

    public Integer getTyreCompl() {
        return tyreCompl;
    }

    public RecordCategory getTyreCategory() {
        return tyreCategory;
    }

    public RecordTyreWeather getTyreWeather() {
        return tyreWeather;
    }

    public Integer getTyreSpike() {
        return tyreSpike;
    }

    public Integer getTyreWear() {
        return tyreWear;
    }

    public Boolean getWithPhoto() {
        return withPhoto;
    }

    public Boolean getWithPrice() {
        return withPrice;
    }

    public Boolean getOnlyNew() {
        // "on" reads as true. Any other text goes through Boolean.valueOf, which is true only for
        // "true" in any case, so "off" and unknown text read as false.
        if (onlyNew == null)
            return null;

        if (onlyNew.equals("on"))
            return true;

        return Boolean.valueOf(onlyNew);
    }

    public Integer getWithSaled() {
        return withSaled;
    }

    public String getAdNumber() {

        return adNumber;
    }

    public String getOemSearchMode() {
        return mOemSearchMode;
    }

    @Override
    public String toString() {
        // Lists each field as "name: value" on its own line, wrapped in Object's default toString
        // and braces.
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        result.append(super.toString());
        result.append("{");
        result.append(newLine);

        List<Field> fields = new ArrayList<>();
        // Includes the superclass's declared fields before this class's own; for a class that
        // extends Object, this adds nothing.
        if (this.getClass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(this.getClass().getSuperclass().getDeclaredFields()));
        }
        fields.addAll(Arrays.asList(this.getClass().getDeclaredFields()));

        for (Field field : fields) {
            // setAccessible lets field.get read private fields. Static fields print only their
            // name, because their values are skipped.
            field.setAccessible(true);
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");
                if (!Modifier.isStatic(field.getModifiers())) {
                    //requires access to private field:
                    result.append(field.get(this));
                }
            } catch (IllegalAccessException ex) {
                System.out.println(ex);
                ex.printStackTrace();
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }

    protected JrApiParams(Parcel in) {
        // Reads values in exactly the order writeToParcel writes them; one value out of step
        // shifts every value after it. Each nullable number is preceded by a flag byte, 0 for null
        // and 1 for present.
        name = in.readString();
        // Each Parcelable field is read with its own class's loader so the matching CREATOR can be
        // found.
        carType = in.readParcelable(RecordType.class.getClassLoader());
        powerType = in.readParcelable(RecordType.class.getClassLoader());
        tuningCategory = in.readParcelable(RecordCategory.class.getClassLoader());
        tuningType = in.readParcelable(RecordTuningType.class.getClassLoader());
        soundType = in.readParcelable(RecordType.class.getClassLoader());
        soundClass = in.readParcelable(RecordSoundClass.class.getClassLoader());
        soundSize = in.readParcelable(RecordSound.class.getClassLoader());
        oem = in.readString();
        mark = in.readString();
        if (in.readByte() == 0) {
            markId = null;
        } else {
            markId = in.readLong();
        }
        model = in.readString();
        if (in.readByte() == 0) {
            modelId = null;
        } else {
            modelId = in.readLong();
        }
        baseMark = in.readString();
        if (in.readByte() == 0) {
            baseMarkId = null;
        } else {
            baseMarkId = in.readLong();
        }
        body = in.readString();
        engine = in.readString();
        condition = in.readString();
        sellerInfo = in.readParcelable(SellerInfo.class.getClassLoader());
        posFR = in.readString();
        posRL = in.readString();
        posUD = in.readString();
        if (in.readByte() == 0) {
            priceFrom = null;
        } else {
            priceFrom = in.readLong();
        }
        if (in.readByte() == 0) {
            priceTo = null;
        } else {
            priceTo = in.readLong();
        }
        if (in.readByte() == 0) {
            yearFrom = null;
        } else {
            yearFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            yearTo = null;
        } else {
            yearTo = in.readInt();
        }
        if (in.readByte() == 0) {
            presence = null;
        } else {
            presence = in.readInt();
        }
        modelN = in.readString();
        producer = in.readString();
        producerCode = in.readString();
        note = in.readString();
        if (in.readByte() == 0) {
            runFrom = null;
        } else {
            runFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            runTo = null;
        } else {
            runTo = in.readInt();
        }
        if (in.readByte() == 0) {
            volumeFrom = null;
        } else {
            volumeFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            volumeTo = null;
        } else {
            volumeTo = in.readInt();
        }
        if (in.readByte() == 0) {
            fuelType = null;
        } else {
            fuelType = in.readInt();
        }
        if (in.readByte() == 0) {
            transmission = null;
        } else {
            transmission = in.readInt();
        }
        if (in.readByte() == 0) {
            drivingGear = null;
        } else {
            drivingGear = in.readInt();
        }
        if (in.readByte() == 0) {
            helm = null;
        } else {
            helm = in.readInt();
        }
        if (in.readByte() == 0) {
            ptsRecord = null;
        } else {
            ptsRecord = in.readInt();
        }
        if (in.readByte() == 0) {
            typeTyre = null;
        } else {
            typeTyre = in.readInt();
        }
        tyreMark = in.readString();
        tyreModel = in.readString();
        tyreWidth = in.readString();
        tyreHeight = in.readString();
        tyreDiameter = in.readString();
        tyreCategory = in.readParcelable(RecordCategory.class.getClassLoader());
        tyreWeather = in.readParcelable(RecordTyreWeather.class.getClassLoader());
        if (in.readByte() == 0) {
            tyreSpike = null;
        } else {
            tyreSpike = in.readInt();
        }
        if (in.readByte() == 0) {
            tyreWear = null;
        } else {
            tyreWear = in.readInt();
        }
        tyreSizeSystemMeasurement = in.readString();
        wheelMark = in.readString();
        wheelModel = in.readString();
        wheelWidth = in.readString();
        wheelPCD = in.readString();
        wheelDiameter = in.readString();
        wheelHoles = in.readString();
        wheelOff = in.readString();
        if (in.readByte() == 0) {
            tyreCompl = null;
        } else {
            tyreCompl = in.readInt();
        }
        // The Booleans use one byte with three values: 0 is null, 1 is true, and any other value
        // reads as false; writeToParcel writes 2 for false.
        byte tmpWithPhoto = in.readByte();
        withPhoto = tmpWithPhoto == 0 ? null : tmpWithPhoto == 1;
        byte tmpWithPrice = in.readByte();
        withPrice = tmpWithPrice == 0 ? null : tmpWithPrice == 1;
        // onlyNew travels as its stored "on" or "off" text, not as a Boolean.
        onlyNew = in.readString();
        if (in.readByte() == 0) {
            withSaled = null;
        } else {
            withSaled = in.readInt();
        }
        if (in.readByte() == 0) {
            runByRussia = null;
        } else {
            runByRussia = in.readInt();
        }
        onlyCompany = in.readString();
        if (in.readByte() == 0) {
            subscriptionId = null;
        } else {
            subscriptionId = in.readLong();
        }
        if (in.readByte() == 0) {
            subscriptionTime = null;
        } else {
            subscriptionTime = in.readInt();
        }
        adNumber = in.readString();
        mOemSearchMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every instance field in the order the Parcel constructor reads them. A new field
        // needs the same position in both methods.
        dest.writeString(name);
        dest.writeParcelable(carType, flags);
        dest.writeParcelable(powerType, flags);
        dest.writeParcelable(tuningCategory, flags);
        dest.writeParcelable(tuningType, flags);
        dest.writeParcelable(soundType, flags);
        dest.writeParcelable(soundClass, flags);
        dest.writeParcelable(soundSize, flags);
        dest.writeString(oem);
        dest.writeString(mark);
        // A nullable number is written as flag 0 alone, or as flag 1 followed by the value, so a
        // null markId takes one byte and a present one takes a byte plus a long.
        if (markId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(markId);
        }
        dest.writeString(model);
        if (modelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(modelId);
        }
        dest.writeString(baseMark);
        if (baseMarkId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(baseMarkId);
        }
        dest.writeString(body);
        dest.writeString(engine);
        dest.writeString(condition);
        // writeParcelable also handles a null sellerInfo, and readParcelable returns null for it
        // on the reading side.
        dest.writeParcelable(sellerInfo, flags);
        dest.writeString(posFR);
        dest.writeString(posRL);
        dest.writeString(posUD);
        if (priceFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(priceFrom);
        }
        if (priceTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(priceTo);
        }
        if (yearFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(yearFrom);
        }
        if (yearTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(yearTo);
        }
        if (presence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(presence);
        }
        dest.writeString(modelN);
        dest.writeString(producer);
        dest.writeString(producerCode);
        dest.writeString(note);
        if (runFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(runFrom);
        }
        if (runTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(runTo);
        }
        if (volumeFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(volumeFrom);
        }
        if (volumeTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(volumeTo);
        }
        if (fuelType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fuelType);
        }
        if (transmission == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(transmission);
        }
        if (drivingGear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drivingGear);
        }
        if (helm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(helm);
        }
        if (ptsRecord == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ptsRecord);
        }
        if (typeTyre == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(typeTyre);
        }
        dest.writeString(tyreMark);
        dest.writeString(tyreModel);
        dest.writeString(tyreWidth);
        dest.writeString(tyreHeight);
        dest.writeString(tyreDiameter);
        dest.writeParcelable(tyreCategory, flags);
        dest.writeParcelable(tyreWeather, flags);
        if (tyreSpike == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tyreSpike);
        }
        if (tyreWear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tyreWear);
        }
        dest.writeString(tyreSizeSystemMeasurement);
        dest.writeString(wheelMark);
        dest.writeString(wheelModel);
        dest.writeString(wheelWidth);
        dest.writeString(wheelPCD);
        dest.writeString(wheelDiameter);
        dest.writeString(wheelHoles);
        dest.writeString(wheelOff);
        if (tyreCompl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tyreCompl);
        }
        // withPhoto true is written as 1, false as 2 and null as 0, matching the constructor's
        // three-way read.
        dest.writeByte((byte) (withPhoto == null ? 0 : withPhoto ? 1 : 2));
        dest.writeByte((byte) (withPrice == null ? 0 : withPrice ? 1 : 2));
        dest.writeString(onlyNew);
        if (withSaled == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(withSaled);
        }
        if (runByRussia == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(runByRussia);
        }
        dest.writeString(onlyCompany);
        // Subscription id and time are still written and read here, even though update and convert
        // never set them.
        if (subscriptionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(subscriptionId);
        }
        if (subscriptionTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subscriptionTime);
        }
        dest.writeString(adNumber);
        dest.writeString(mOemSearchMode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }
}
