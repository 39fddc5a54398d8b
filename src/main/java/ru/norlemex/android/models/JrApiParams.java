/*
 * Holds one search filter's criteria for ad listings in many categories and turns them into
 * request query maps, JSON, parcels and readable titles. Instances can be shared per search-mode
 * key through a static concurrent map. They can be filled from JSON, from a subscription or from
 * another params type via convert, and wiped in place by reflection. toMap picks query keys by
 * category id and drops every null value, while the three title builders join non-empty parts with
 * commas and trim the separators left at the ends. The Parcel constructor and writeToParcel must
 * handle fields in exactly the same order, because a Parcel carries no field names.
 */
package ru.norlemex.android.models;

import android.content.Context;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.annotations.Exclude;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.ColorEntity;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity;
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity;
import ru.norlemex.android.interfaces.IFilterParams;
import ru.norlemex.android.models.subscriptions.SubscriptionParams;
import ru.norlemex.android.utils.ParserUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Security;

/**
 * Implements Parcelable so a filter can travel inside a Bundle (restoreInstance reads one under
 * "argument_api_params"). The IFilterParams members overridden here are reset, both instance
 * resetAndUpdate overloads, isDefault, toMap, setSellerInfo, getMark and the producer-code
 * accessors.
 */
public class JrApiParams implements Parcelable, IFilterParams {

    @Exclude
    private static final transient String LOG_TAG = JrApiParams.class.getSimpleName();

    /**
     * Cached hash of an empty instance's JSON, computed by the first isDefault call and shared by
     * all instances. Being static, it is skipped by copy and reset, so it keeps its value when
     * instances are cleared or overwritten.
     */
    @Exclude
    private static String sDefaultParamsHashHex;

    /**
     * One shared instance per key; restoreInstance uses the search-mode string as that key.
     * computeIfAbsent gives concurrent callers asking for the same missing key the same object.
     * Nothing in this class removes entries, so reset and copy change the stored object in place
     * instead of replacing it, and every holder of the reference sees the change.
     */
    @Exclude
    private static transient ConcurrentHashMap<String, JrApiParams> sInstances = new ConcurrentHashMap<>();

    public static String API_PARAM_USE = "use";
    public static String API_PARAM_USED = "used";
    public static String API_PARAM_CONDITION = "condition";
    public static String API_PARAM_PRESENCE = "presence";
    private static String API_PARAM_PRICE_FROM = "price_from";
    private static String API_PARAM_PRICE_TO = "price_to";
    private static String API_PARAM_YEAR_FROM = "year_from";
    private static String API_PARAM_YEAR_TO = "year_to";
    private static String API_PARAM_RUN_FROM = "run_from";
    private static String API_PARAM_RUN_TO = "run_to";
    private static String API_PARAM_VOLUME_FROM = "volume_from";
    private static String API_PARAM_VOLUME_TO = "volume_to";
    private static String API_PARAM_WITH_PHOTO = "w_photo";
    private static String API_PARAM_WITH_PRICE = "w_price";
    private static String API_PARAM_ONLY_NEW_ADS = "onlynew";
    private static String API_PARAM_WITH_SALED = "w_saled";
    private static String API_PARAM_ONLY_COMPANY = "only_company";
    public static String API_PARAM_REGION_ID = "id_region";
    public static String API_PARAM_REGION = "region";
    public static String API_PARAM_PLACE = "place";
    public static String API_PARAM_TOWN_ID = "id_town";
    public static String API_PARAM_DISTANCE = "distance";
    private static String API_PARAM_SELLERS = "sellers";
    private static String API_PARAM_SELLER_TEXT = "seller_text";
    private static String API_PARAM_AD_NUMBER = "ids";
    public static String API_PARAM_NOTE = "note";
    public static String API_PARAM_COLOR_ID = "id_color";
    public static String API_PARAM_MARK_ID = "id_mark";
    public static String API_PARAM_MODEL_ID = "id_model";
    public static String API_PARAM_MODELS = "models";
    public static String API_PARAM_MARK = "mark";
    public static String API_PARAM_MODEL = "model";
    public static String API_PARAM_BODY_MODEL = "body_model";
    private static String API_PARAM_CAR_TYPE = "car_type";
    private static String API_PARAM_CAR_TYPE_ID = "id_type";
    public static String API_PARAM_ENGINE_TYPE = "engine_type";
    public static String API_PARAM_TRANSMISSION = "trans";
    public static String API_PARAM_DRIVING_GEAR = "driving_gear";
    public static String API_PARAM_HELM = "helm";
    public static String API_PARAM_PTS = "pts_record";
    public static String API_PARAM_RUN_BY_RUSSIA = "run_by_russia";
    public static String API_PARAM_HAVE_AUTO = "have_auto";
    public static String API_PARAM_HAVE_NUMBER = "have_number";
    public static String API_PARAM_WRITE_OFF = "write_off";
    public static String API_PARAM_REGISTRATION = "registration";
    public static String API_PARAM_OEM = "oem";
    public static String API_PARAM_NAME_PART = "name_part";
    public static String API_PARAM_BODY = "body";
    public static String API_PARAM_ENGINE = "engine";
    public static String API_PARAM_MODEL_N = "modelN";
    public static String API_PARAM_CAR_POS_FR = "fr";
    public static String API_PARAM_CAR_POS_RL = "rl";
    public static String API_PARAM_CAR_POS_UD = "ud";
    private static String API_PARAM_PRODUCER = "producer";
    private static String API_PARAM_PRODUCER_CODE = "producer_code";
    public static String API_PARAM_WHOLE = "whole";
    public static String API_PARAM_HALF = "half";
    public static String API_PARAM_HALF_POS_FR = "F_R";
    public static String API_PARAM_POWER_TYPE_ID = "typepower";
    public static String API_PARAM_MOTO_TYPE_ID = "typemoto";
    public static String API_PARAM_NAME = "name";
    private static String API_PARAM_POWER_POS_FR = "F_R";
    private static String API_PARAM_POWER_POS_RL = "R_L";
    private static String API_PARAM_POWER_POS_UL = "U_L";
    public static String API_PARAM_TUNING_CATEGORY_ID = "cattuning";
    public static String API_PARAM_TUNING_TYPE_ID = "typetuning";
    public static String API_PARAM_SOUND_TYPE = "sound_type";
    public static String API_PARAM_SOUND_CLASS = "sound_class";
    public static String API_PARAM_SOUND_SIZE = "sound_size";
    public static String API_PARAM_MARK_BASE_ID = "id_mark_base";
    public static String API_PARAM_TYRE_TYPE = "tyre_type";
    public static String API_PARAM_TYRE_MARK = "tr_mark";
    public static String API_PARAM_TYRE_MODEL = "tr_model";
    public static String API_PARAM_TYRE_SIZE_TYPE = "tyre_size_type";
    public static String API_PARAM_TYRE_WIDTH = "tr_size_1";
    public static String API_PARAM_TYRE_HEIGHT = "tr_size_2";
    public static String API_PARAM_TYRE_DIAMETER = "tr_size_3";
    public static String API_PARAM_TYRE_CATEGORY = "tyre_category";
    public static String API_PARAM_TYRE_YEAR_FROM = "tyre_year_from";
    public static String API_PARAM_TYRE_YEAR_TO = "tyre_year_to";
    public static String API_PARAM_TYRE_WEATHER = "tyre_weather";
    public static String API_PARAM_TYRE_SPIKE = "tyre_spike";
    public static String API_PARAM_TYRE_WEAR = "tr_wear";
    public static String API_PARAM_WHEEL_MARK = "wh_mark";
    public static String API_PARAM_WHEEL_MODEL = "wh_model";
    public static String API_PARAM_WHEEL_PCD = "wh_pcd";
    public static String API_PARAM_WHEEL_WIDTH = "wh_width";
    public static String API_PARAM_WHEEL_DIAMETER = "wh_size";
    public static String API_PARAM_WHEEL_HOLE = "wh_hole";
    public static String API_PARAM_WHEEL_OFF = "wh_off";
    public static String API_PARAM_TYRE_COMPL = "tyre_compl";

    /**
     * Every instance field is a reference type, so null means "not set". toMap drops null entries,
     * Gson omits null fields by default, and the parcel code writes a presence byte before each
     * nullable number.
     */
    private String name;
    private TypeEntity carType;

    /**
     * Only the colour's id is sent, as id_color, and only for "cars" and "auto2parts"; its name
     * appears in the extra title for cars.
     */
    private ColorEntity color;
    @SerializedName("typepower")
    private TypeEntity powerType;
    @SerializedName("typemoto")
    private TypeEntity motoType;
    @SerializedName("sound_type")
    private TypeEntity soundType;
    @SerializedName("sound_class")
    private SoundClassEntity soundClass;
    @SerializedName("sound_size")
    private SoundSizeEntity soundSize;
    @SerializedName("cattuning")
    private CategoryEntity tuningCategory;
    @SerializedName("typetuning")
    private TuningTypeEntity tuningType;
    private String oem;
    @SerializedName("mark")
    private String mark;
    @SerializedName("id_mark")
    private Long markId;
    private String model;
    @SerializedName("id_model")
    private Long modelId;
    /**
     * Used by the sound category: the id goes to id_mark_base in toMap and the name shows up in
     * the extra title.
     */
    private String baseMark;
    @SerializedName("id_mark_base")
    private Long baseMarkId;
    private String body;
    private String engine;
    /**
     * Holds whatever condition code the source supplied. convert writes "N" or "O" for parts_auto
     * and "new", "old" or "broken" elsewhere. toMap sends it under "use" for parts_auto, under
     * "condition" for partsoem and under "used" for all other categories.
     */
    private String condition;
    /**
     * The id is sent as "sellers" only for parts_auto. The name is sent as "seller_text" for other
     * categories, and the extra title shows it unless the search mode is seller-ads mode.
     */
    private SellerInfo sellerInfo;
    @SerializedName("fr")
    private String posFR;
    @SerializedName("rl")
    private String posRL;
    @SerializedName("ud")
    private String posUD;
    @SerializedName("price_from")
    private Long priceFrom;
    @SerializedName("price_to")
    private Long priceTo;
    @SerializedName("year_from")
    private Integer yearFrom;
    @SerializedName("year_to")
    private Integer yearTo;
    private Integer presence;

    /**
     * The JSON key "model_n" differs from the query key "modelN" that toMap uses, so JSON names
     * and request keys do not match for this field.
     */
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
     * Serialized as "engine_type", the same string as API_PARAM_ENGINE_TYPE, even though the field
     * holds a fuel code that the titles translate with getFuelTypeTranslated.
     */
    @SerializedName("engine_type")
    private Integer fuelType;
    @SerializedName("trans")
    private Integer transmission; // transmission
    @SerializedName("driving_gear")
    private Integer drivingGear;
    @SerializedName("helm")
    private Integer helm;
    @SerializedName("pts_record")
    private Integer ptsRecord;

    @SerializedName("tyre_type")
    private Integer typeTyre;
    @SerializedName("tr_mark")
    private String tyreMark;
    @SerializedName("tr_model")
    private String tyreModel;
    @SerializedName("tr_size_1")
    private String tyreWidth;
    @SerializedName("tr_size_2")
    private String tyreHeight;
    @SerializedName("tr_size_3")
    private String tyreDiameter;
    @SerializedName("tyre_category")
    private CategoryEntity tyreCategory;
    @SerializedName("tyre_weather")
    private TyreWeatherEntity tyreWeather;
    @SerializedName("tyre_spike")
    private Integer tyreSpike;
    @SerializedName("tr_wear")
    private Integer tyreWear;
    /**
     * Sent as tyre_size_type. toMap sends the three tyre size values only when this is non-null,
     * and it compares the value with "imperial".
     */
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

    @SerializedName("w_photo")
    private Boolean withPhoto;
    @SerializedName("w_price")
    private Boolean withPrice;
    /**
     * Stored as the string form the request expects: setOnlyNew writes "on" or "off" and
     * getOnlyNew maps the value back to a Boolean.
     */
    @SerializedName("onlynew")
    private String onlyNew;
    /**
     * setWithSaled keeps only 1, so through the setter a non-null value always means 1 and the
     * extra title only checks for non-null.
     */
    @SerializedName("w_saled")
    private Integer withSaled;

    @SerializedName("run_by_russia")
    private Integer runByRussia;

    /**
     * Either "on" or null when set through setOnlyCompany, which never stores an "off" value.
     */
    @SerializedName("only_company")
    private String onlyCompany;

    /**
     * The subscription id and time travel only through JSON and the parcel; toMap never puts them
     * into a request.
     */
    @SerializedName("subscription_id")
    private Long subscriptionId;
    @SerializedName("subscription_t")
    private Integer subscriptionTime;

    /**
     * Sent under the query key "ids" for every category except partsoem, which skips the common
     * block in toMap.
     */
    @SerializedName("ids")
    private String adNumber;

    // for auto2parts mode
    private Boolean whole;
    /**
     * Together with whole above, these are sent by toMap only for "auto2parts" and are shown in
     * the extra title only for that category.
     */
    private Boolean half;
    private Integer halfPosFR;

    // for pts mode
    private Integer registration;
    /**
     * Together with registration above, these are sent by toMap only for "pts", as registration,
     * write_off, have_auto and have_number.
     */
    private Integer writeOff;
    private Integer haveAuto;
    private Integer haveNumber;

    /**
     * Leaves every field null. Gson uses this no-argument constructor when parsing, and
     * generateDefaultJsonHashHex hashes a fresh instance as the baseline for isDefault.
     */
    public JrApiParams() {
    }

    /**
     * Delegates with no JSON, so a missing key gets a new empty instance. The result is non-null,
     * because the creating function then always returns a new object, which the debug log relies
     * on when it calls hashCode.
     */
    private static JrApiParams getInstance(String key) {
        JrApiParams itemForId = getInstance(key, null);
        DLog.d(LOG_TAG, "getInstance @" + Integer.toHexString(itemForId.hashCode()) + ", key " + key);
        return itemForId;
    }

    /**
     * Takes a search mode and a parcelled params object from a saved Bundle and registers the
     * params under that mode. A null bundle, an empty mode or a missing parcel leaves the map
     * untouched.
     */
    private static void restoreInstance(final Bundle outState) {
        if (outState != null) {
            final String searchMode = outState.getString("argument_search_mode");
            final JrApiParams apiParams = outState.getParcelable("argument_api_params");

            if (!TextUtils.isEmpty(searchMode) && apiParams != null) {
                DLog.d(LOG_TAG, "apiParams.getMark() " + apiParams.getMark());
                // computeIfAbsent keeps an instance already stored for this mode, so a live object
                // takes priority over the restored copy and the parcelled one is then discarded.
                sInstances.computeIfAbsent(searchMode, new Function<String, JrApiParams>() {
                    @Override
                    public JrApiParams apply(String key) {
                        DLog.d(LOG_TAG, "__apiParams.getMark() " + apiParams.getMark());
                        return apiParams;
                    }
                });
                // getInstance now finds the entry that was stored or kept above, so this debug
                // call does not create anything.
                DLog.d(LOG_TAG, "getInstance(searchMode).getMark() " + getInstance(searchMode).getMark());
            }
        }
    }

    /**
     * A plain get runs first so that the usual hit path skips computeIfAbsent, and the instance is
     * created atomically only on a miss. The json argument matters only when the key is absent: an
     * existing instance is returned unchanged even if json describes different criteria.
     */
    private static JrApiParams getInstance(final String key, final String json) {
        JrApiParams instance = sInstances.get(key);
        DLog.d(LOG_TAG, "instance " + instance);

        final JrApiParams apiParams;
        if (instance == null) {
            // If two threads miss at the same time, computeIfAbsent still stores a single instance
            // and both threads receive it. The JSON is parsed only by the thread whose function
            // runs.
            apiParams = sInstances.computeIfAbsent(key, new Function<String, JrApiParams>() {
                @Override
                public JrApiParams apply(String key) {
                    DLog.d(LOG_TAG, "computeIfAbsent apply");
                    if (json != null) {
                        return new Gson().fromJson(json, JrApiParams.class);
                    } else {
                        return new JrApiParams();
                    }
                }
            });
        } else apiParams = instance;

        return apiParams;
    }

    /**
     * Copies every non-static, non-final field of the runtime class from apiParams into this
     * object, nulls included, so this object ends up mirroring apiParams instead of being merged
     * with it. A null apiParams changes nothing. A field whose copy throws is printed with
     * printStackTrace and keeps its old value. Returns this for chaining.
     */
    private JrApiParams copy(JrApiParams apiParams) {
        DLog.d(LOG_TAG, "copy");
        if (apiParams != null) {
            final Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                // Static fields (shared map, cached hash, query keys) and final ones such as
                // CREATOR must be left alone; writing a static field would change state seen by
                // every instance.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
                    continue;
                try {
                    field.set(this, field.get(apiParams));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return this;
    }

    /**
     * Clears each instance field in place, so every holder of a shared instance sees the empty
     * filter. It uses the same static and final filter as copy, so the query keys and the cached
     * default hash survive. Returns this so that callers can chain update or copy.
     */
    @Override
    public JrApiParams reset() {
        final Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
                continue;
            try {
                // Primitives cannot hold null, so they get their zero value instead: false for
                // boolean, char 0 for char, and a boxed Integer 0 that reflection unwraps and
                // widens for int, long, float or double fields.
                if (field.getType().isPrimitive()) {
                    final String type = field.getType().getSimpleName();
                    if (type.equals("boolean")) {
                        field.set(this, false);
                    } else if (type.equals("char")) {
                        field.set(this, (char) 0);
                    } else {
                        field.set(this, 0);
                    }
                } else {
                    field.set(this, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Resets the shared instance for key, first creating an empty one through getInstance if the
     * key is missing.
     */
    private static JrApiParams reset(String key) {
        DLog.d(LOG_TAG, "reset");
        return getInstance(key).reset();
    }

    /**
     * Parses json into a temporary object and copies all of its fields into the shared instance.
     * The shared object keeps its identity, but its content becomes exactly the parsed content.
     * Unlike getInstance(key, json), this replaces the content even when the key already exists.
     */
    private static JrApiParams resetAndUpdate(String key, String json) {
        DLog.d(LOG_TAG, "resetAndUpdate");
        DLog.d(LOG_TAG, "json " + json);
        final JrApiParams apiParams = new Gson().fromJson(json, JrApiParams.class);
        return getInstance(key).copy(apiParams);
    }

    /**
     * Same as the static overload but applied to this object. When parsing yields null, copy
     * leaves the current values in place.
     */
    @Override
    public JrApiParams resetAndUpdate(String json) {
        DLog.d(LOG_TAG, "resetAndUpdate");
        DLog.d(LOG_TAG, "json " + json);
        final JrApiParams apiParams = new Gson().fromJson(json, JrApiParams.class);
        return copy(apiParams);
    }

    /**
     * The reset must come before update, because update assigns only the fields a subscription
     * carries (name, OEM, mark, prices and so on). Without the reset, other criteria such as tyre
     * sizes from an earlier search would survive.
     */
    private static JrApiParams resetAndUpdate(String key, SubscriptionParams subscriptionParams) {
        DLog.d(LOG_TAG, "resetAndUpdate_2");
        return getInstance(key).reset().update(subscriptionParams);
    }

    @Override
    public JrApiParams resetAndUpdate(SubscriptionParams subscriptionParams) {
        DLog.d(LOG_TAG, "resetAndUpdate_2");
        return reset().update(subscriptionParams);
    }

    /**
     * Builds a new instance from a _JCApiParams; a null source yields an empty instance.
     * categoryId decides how condition and mark are taken: "parts_auto" reads the part fields and
     * a text condition, while every other category reads the numeric getUsed code and the firm.
     * The fields after the branch are copied for all categories. categoryId must be non-null
     * whenever the source is non-null, because equals is called on it.
     */
    public static JrApiParams convert(_JCApiParams _apiParams, String categoryId) {
        JrApiParams apiParams = new JrApiParams();

        if (_apiParams != null) {
            if (categoryId.equals("parts_auto")) {
                apiParams.name = (String) _apiParams.getType();
                apiParams.oem = _apiParams.getOem();
                apiParams.mark = _apiParams.getMarka();
                apiParams.model = _apiParams.getModel();
                apiParams.body = _apiParams.getBody();
                apiParams.engine = _apiParams.getEngine();
                apiParams.modelN = _apiParams.getOpticNumber();
                // For parts_auto a condition text of "new" or "old", in any letter case, becomes
                // "N" or "O". Any other text, or a null text, leaves condition null.
                if (_apiParams.getCondition() != null) {
                    if (_apiParams.getCondition().equalsIgnoreCase("new"))
                        apiParams.condition = "N";
                    else if (_apiParams.getCondition().equalsIgnoreCase("old"))
                        apiParams.condition = "O";
                }
                apiParams.presence = _apiParams.getPresence();
                apiParams.posFR = _apiParams.getPosFR();
                apiParams.posRL = _apiParams.getPosRL();
                apiParams.posUD = _apiParams.getPosUD();
                // Only the seller's name is available here, so SellerInfo is built with a null id.
                // An empty or null name leaves sellerInfo unset.
                if (!TextUtils.isEmpty(_apiParams.getSellerName()))
                    apiParams.setSellerInfo(new SellerInfo(null, _apiParams.getSellerName()));
            } else {
                // The numeric code means different things per category. For "tyre", 1 becomes
                // "new" and 2 becomes "old". Elsewhere 0 becomes "new", 1 "old" and 2 "broken".
                // Any other code, for example 0 for tyre, leaves condition null.
                if (_apiParams.getUsed() != null) {
                    if (categoryId.equals("tyre")) {
                        if (_apiParams.getUsed() == 1) {
                            apiParams.condition = "new";
                        } else if (_apiParams.getUsed() == 2) {
                            apiParams.condition = "old";
                        }
                    } else {
                        if (_apiParams.getUsed() == 0) {
                            apiParams.condition = "new";
                        } else if (_apiParams.getUsed() == 1) {
                            apiParams.condition = "old";
                        } else if (_apiParams.getUsed() == 2) {
                            apiParams.condition = "broken";
                        }
                    }
                }
                apiParams.mark = _apiParams.getFirm();
            }

            apiParams.drivingGear = _apiParams.getGear();
            apiParams.transmission = _apiParams.getTransmission();
            apiParams.fuelType = _apiParams.getFuel();
            // The Boolean flag goes through setPtsRecord, which keeps only 0 or 1: true becomes 1,
            // false becomes 0 and null stays null.
            if (_apiParams.getPts() != null) {
                if (_apiParams.getPts().equals(true)) {
                    apiParams.setPtsRecord(1);
                } else if (_apiParams.getPts().equals(false)) {
                    apiParams.setPtsRecord(0);
                }
            } else {
                apiParams.setPtsRecord(null);
            }

            // Each year, run or volume bound is narrowed with intValue; a null source leaves the
            // target null instead of failing on unboxing.
            if (_apiParams.getYearFrom() != null)
                apiParams.yearFrom = _apiParams.getYearFrom().intValue();
            if (_apiParams.getYearTo() != null)
                apiParams.yearTo = _apiParams.getYearTo().intValue();
            if (_apiParams.getRunFrom() != null)
                apiParams.runFrom = _apiParams.getRunFrom().intValue();
            if (_apiParams.getRunTo() != null)
                apiParams.runTo = _apiParams.getRunTo().intValue();
            if (_apiParams.getVolumeFrom() != null)
                apiParams.volumeFrom = _apiParams.getVolumeFrom().intValue();
            if (_apiParams.getVolumeTo() != null)
                apiParams.volumeTo = _apiParams.getVolumeTo().intValue();

            apiParams.priceFrom = _apiParams.getPriceFrom();
            apiParams.priceTo = _apiParams.getPriceTo();

            apiParams.typeTyre = _apiParams.trCat;
            apiParams.tyreMark = _apiParams.getTrMark();
            apiParams.tyreModel = _apiParams.getTrModel();
            // Only weather codes above 1 become a TyreWeatherEntity, using the code as its id and
            // a name translated by ParserUtils. A code of 0, 1 or null leaves tyreWeather null.
            if (_apiParams.trWeather != null && _apiParams.trWeather.intValue() > 1) {
                apiParams.tyreWeather = new TyreWeatherEntity(Long.valueOf(_apiParams.trWeather.intValue()), ParserUtils.getTyreWeatherTranslated(_apiParams.trWeather.intValue()));
            }
            // The combined size string is split on '%' and used only when it yields exactly three
            // parts. For example, "205%55%16" gives width "205", height "55" and diameter "16";
            // any other part count leaves all three null.
            if (!TextUtils.isEmpty(_apiParams.trSize)) {
                final String[] parts = StringUtils.split(_apiParams.trSize, "%");
                if (parts.length == 3) {
                    apiParams.tyreWidth = parts[0];
                    apiParams.tyreHeight = parts[1];
                    apiParams.tyreDiameter = parts[2];
                }
            }

            apiParams.wheelMark = _apiParams.getWhMark();
            apiParams.wheelModel = _apiParams.getWhModel();
            apiParams.wheelOff = _apiParams.whOff;
            apiParams.wheelDiameter = _apiParams.whSize;
            apiParams.wheelHoles = _apiParams.whHole;
            apiParams.wheelPCD = _apiParams.whPcd;

            apiParams.withPhoto = _apiParams.getOnlyWithPhotos();
            apiParams.withPrice = _apiParams.getOnlyWithPrice();
        }

        return apiParams;
    }

    /**
     * Overwrites only the fields listed below and leaves every other field as it was; a null
     * subscription changes nothing. Returns this so that resetAndUpdate can chain it after reset.
     */
    private JrApiParams update(SubscriptionParams subscriptionParams) {
        DLog.d(LOG_TAG, "update");
        if (subscriptionParams != null) {
            // Multi-valued lists contribute only their first element; a null or empty list gives
            // null.
            name = subscriptionParams.getNames() != null && !subscriptionParams.getNames().isEmpty() ? subscriptionParams.getNames().get(0) : null;
            oem = subscriptionParams.getOems() != null && !subscriptionParams.getOems().isEmpty() ? subscriptionParams.getOems().get(0) : null;
            mark = subscriptionParams.getMark();
            model = subscriptionParams.getModel();
            body = subscriptionParams.getBody();
            engine = subscriptionParams.getEngine();
            condition = subscriptionParams.getCondition();
            // sellerInfo is replaced only when both the id list and the name list are non-empty;
            // otherwise its previous value stays. The first id must parse as a long, or
            // Long.parseLong throws NumberFormatException.
            if (subscriptionParams.getSellersId() != null && !subscriptionParams.getSellersId().isEmpty() &&
                    subscriptionParams.getSellersName() != null && !subscriptionParams.getSellersName().isEmpty()) {
                sellerInfo = new SellerInfo(Long.parseLong(subscriptionParams.getSellersId().get(0)), subscriptionParams.getSellersName().get(0));
            }
            posFR = subscriptionParams.getPosFR();
            posRL = subscriptionParams.getPosRL();
            posUD = subscriptionParams.getPosUD();
            // The price map is read by its "from" and "to" keys, and each value is converted by
            // ParserUtils.parsePrice. A null map gives null for both bounds.
            priceFrom = subscriptionParams.getPrice() != null ? ParserUtils.parsePrice(subscriptionParams.getPrice().get("from")) : null;
            priceTo = subscriptionParams.getPrice() != null ? ParserUtils.parsePrice(subscriptionParams.getPrice().get("to")) : null;
            presence = subscriptionParams.getPresence();
            modelN = subscriptionParams.getModelN();
            producer = subscriptionParams.getProducer();
            note = subscriptionParams.getNote();
            withPhoto = subscriptionParams.getWithPhoto();
            withPrice = subscriptionParams.getWithPrice();
        }
        return this;
    }

    public String toJson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(Exclude.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create().toJson(this);
    }

    /**
     * Hashes the JSON of a new, empty instance; this is the reference value isDefault compares
     * against.
     */
    public String generateDefaultJsonHashHex() {
        final JrApiParams defaultJrApiParams = new JrApiParams();
        return defaultJrApiParams.generateJsonHashHex();
    }

    /**
     * Hex digest of the toJson output, using the algorithm named "MD5" through
     * Security.generateHashHex.
     */
    public String generateJsonHashHex() {
        return Security.generateHashHex("MD5", toJson());
    }

    /**
     * Returns true when this object's JSON hash equals the empty instance's, that is when no
     * serialized field holds a non-null value. A field holding false or 0 still counts as set; for
     * example, withPhoto = false makes the filter non-default.
     */
    @Override
    public boolean isDefault() {
        if (sDefaultParamsHashHex == null) {
            sDefaultParamsHashHex = generateDefaultJsonHashHex();
        }

        return sDefaultParamsHashHex.equals(generateJsonHashHex());
    }

    /**
     * Formats the three position codes (front/rear, right/left, up/down) through ParserUtils,
     * joined by the given separator.
     */
    public String getPosition(String separator) {
        return ParserUtils.getPosition(posFR, posRL, posUD, separator);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCarType(TypeEntity carType) {
        this.carType = carType;
    }

    public void setColor(ColorEntity color) {
        this.color = color;
    }

    public void setPowerType(TypeEntity powerType) {
        this.powerType = powerType;
    }

    public void setMotoType(TypeEntity motoType) {
        this.motoType = motoType;
    }

    public void setSoundType(TypeEntity soundType) {
        this.soundType = soundType;
    }

    public void setSoundClass(SoundClassEntity soundClass) {
        this.soundClass = soundClass;
    }

    public void setSoundSize(SoundSizeEntity soundSize) {
        this.soundSize = soundSize;
    }

    public void setTuningCategory(CategoryEntity tuningCategory) {
        this.tuningCategory = tuningCategory;
    }

    public void setTuningType(TuningTypeEntity tuningType) {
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

    @Override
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

    @Override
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

    /**
     * Only 0 is kept; 1, any other number and null all become null. The run_by_russia parameter is
     * therefore either "0" or absent from the query, and any non-null value prints the fixed label
     * in the cars extra title.
     */
    public void setRunByRussia(Integer runByRussia) {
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

    /**
     * Only 0 or 1 survive; a value such as 2 or -1 becomes null, and toMap then omits pts_record.
     */
    public void setPtsRecord(Integer ptsRecord) {
        if (ptsRecord != null && (ptsRecord >= 0 && ptsRecord <= 1)) {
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

    public void setTyreCategory(CategoryEntity tyreCategory) {
        this.tyreCategory = tyreCategory;
    }

    public void setTyreWeather(TyreWeatherEntity tyreWeather) {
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

    /**
     * true becomes "on", false becomes "off" and null stays null. The stored string goes into the
     * "onlynew" query parameter unchanged.
     */
    public void setOnlyNew(Boolean onlyNew) {
        if (onlyNew == null)
            this.onlyNew = null;
        else if (onlyNew) {
            this.onlyNew = "on";
        } else if (!onlyNew) {
            this.onlyNew = "off";
        }
    }

    /**
     * Only true is kept, as "on"; false is treated like null, so the request never carries an
     * "off" for only_company.
     */
    public void setOnlyCompany(Boolean onlyCompany) {
        if (onlyCompany == null)
            this.onlyCompany = null;
        else if (onlyCompany) {
            this.onlyCompany = "on";
        } else {
            this.onlyCompany = null;
        }
    }

    /**
     * Only 1 is kept; 0, 2 or null all become null, and w_saled is then left out of the query.
     */
    public void setWithSaled(Integer withSaled) {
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

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public String getName() {
        return name;
    }

    public TypeEntity getCarType() {
        return carType;
    }

    public ColorEntity getColor() {
        return color;
    }

    public TypeEntity getPowerType() {
        return powerType;
    }

    public TypeEntity getMotoType() {
        return motoType;
    }

    public TypeEntity getSoundType() {
        return soundType;
    }

    public SoundClassEntity getSoundClass() {
        return soundClass;
    }

    public SoundSizeEntity getSoundSize() {
        return soundSize;
    }

    public CategoryEntity getTuningCategory() {
        return tuningCategory;
    }

    public TuningTypeEntity getTuningType() {
        return tuningType;
    }

    public String getOem() {
        return oem;
    }

    public Long getMarkId() {
        return markId;
    }

    @Override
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

    @Override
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

    public Integer getTransmission() { // transmission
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

    public CategoryEntity getTyreCategory() {
        return tyreCategory;
    }

    public TyreWeatherEntity getTyreWeather() {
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

    /**
     * "on" maps to true. Any other text goes through Boolean.valueOf, so "off", or any text other
     * than "true" in some letter case, gives false.
     */
    public Boolean getOnlyNew() {
        if (onlyNew == null) {
            return null;
        } else if (onlyNew.equals("on")) {
            return true;
        } else {
            return Boolean.valueOf(onlyNew);
        }
    }

    public Integer getWithSaled() {
        return withSaled;
    }

    public String getAdNumber() {
        return adNumber;
    }

    // for auto2parts mode
    public Boolean getWhole() {
        return whole;
    }

    public void setWhole(Boolean whole) {
        this.whole = whole;
    }

    public Boolean getHalf() {
        return half;
    }

    public void setHalf(Boolean half) {
        this.half = half;
    }

    public Integer getHalfPosFR() {
        return halfPosFR;
    }

    public void setHalfPosFR(Integer halfPosFR) {
        this.halfPosFR = halfPosFR;
    }
    // end for auto2parts mode

    // for pts mode
    public Integer getRegistration() {
        return registration;
    }

    public void setRegistration(Integer registration) {
        this.registration = registration;
    }

    public Integer getWriteOff() {
        return writeOff;
    }

    public void setWriteOff(Integer writeOff) {
        this.writeOff = writeOff;
    }

    public Integer getHaveAuto() {
        return haveAuto;
    }

    public void setHaveAuto(Integer haveAuto) {
        this.haveAuto = haveAuto;
    }

    public Integer getHaveNumber() {
        return haveNumber;
    }

    public void setHaveNumber(Integer haveNumber) {
        this.haveNumber = haveNumber;
    }
    // end for pts mode

    @Override
    public String toString() {
        // Builds a debugging dump, one "name: value" line per field, wrapped in braces after
        // Object's default toString.
        final StringBuilder result = new StringBuilder();
        final String newLine = System.getProperty("line.separator");

        result.append(super.toString());
        result.append("{");
        result.append(newLine);

        List<Field> fields = new ArrayList<>();
        if (getClass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(getClass().getSuperclass().getDeclaredFields()));
        }
        fields.addAll(Arrays.asList(getClass().getDeclaredFields()));

        //print field names paired with their values
        for (Field field : fields) {
            // setAccessible lets the superclass's private fields be read; without it field.get
            // could throw IllegalAccessException.
            field.setAccessible(true);
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");

                // Static fields print only their name, so shared values such as the query keys and
                // the instance map are not dumped for every object.
                if (!Modifier.isStatic(field.getModifiers()))
                    result.append(field.get(this));
            } catch (IllegalAccessException ex) {
                System.out.println(ex);
                ex.printStackTrace();
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Before each nullable number comes
     * a byte: 0 means null and any other value means the number follows. Each Boolean is a single
     * byte: 0 for null, 1 for true, anything else for false. Nested entities are read with their
     * own class loaders.
     */
    protected JrApiParams(Parcel in) {
        DLog.d(LOG_TAG, "from parcel");
        name = in.readString();
        carType = in.readParcelable(TypeEntity.class.getClassLoader());
        color = in.readParcelable(ColorEntity.class.getClassLoader());
        powerType = in.readParcelable(TypeEntity.class.getClassLoader());
        tuningCategory = in.readParcelable(CategoryEntity.class.getClassLoader());
        tuningType = in.readParcelable(TuningTypeEntity.class.getClassLoader());
        soundType = in.readParcelable(TypeEntity.class.getClassLoader());
        soundClass = in.readParcelable(SoundClassEntity.class.getClassLoader());
        soundSize = in.readParcelable(SoundSizeEntity.class.getClassLoader());
        oem = in.readString();
        mark = in.readString();
        DLog.d(LOG_TAG, "mark " + mark);
        // The flag byte must be consumed even when it is 0; otherwise every later read would be
        // shifted. For example, a null markId is stored as the byte 0 alone, while markId 5 is
        // stored as the byte 1 followed by the long 5.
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
        tyreCategory = in.readParcelable(CategoryEntity.class.getClassLoader());
        tyreWeather = in.readParcelable(TyreWeatherEntity.class.getClassLoader());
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
        byte withPhotoVal = in.readByte();
        // Turns the byte back into a tri-state value: 0 gives null, 1 gives true, and 2 (what
        // writeToParcel writes for false) gives false.
        withPhoto = withPhotoVal == 0 ? null : withPhotoVal == 1;
        byte withPriceVal = in.readByte();
        withPrice = withPriceVal == 0 ? null : withPriceVal == 1;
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

        // The auto2parts and pts fields come last in the parcel. A field added after them must
        // also be appended at the end of writeToParcel.
        if (in.readByte() == 0) { // for auto2parts mode
            halfPosFR = null;
        } else {
            halfPosFR = in.readInt();
        }
        motoType = in.readParcelable(TypeEntity.class.getClassLoader());
        byte wholeVal = in.readByte();
        whole = wholeVal == 0 ? null : wholeVal == 1;
        byte halfVal = in.readByte();
        half = halfVal == 0 ? null : halfVal == 1;
        // The same presence-byte format as writeNullableInt in compact form; the flag is read
        // before the value inside the conditional, which matches the write order.
        registration = in.readByte() == 0 ? null : in.readInt();
        writeOff = in.readByte() == 0 ? null : in.readInt();
        haveAuto = in.readByte() == 0 ? null : in.readInt();
        haveNumber = in.readByte() == 0 ? null : in.readInt();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Inserting, removing or moving
     * a write without changing the constructor the same way shifts every later read and corrupts
     * the restored object. flags are passed on to nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(carType, flags);
        dest.writeParcelable(color, flags);
        dest.writeParcelable(powerType, flags);
        dest.writeParcelable(tuningCategory, flags);
        dest.writeParcelable(tuningType, flags);
        dest.writeParcelable(soundType, flags);
        dest.writeParcelable(soundClass, flags);
        dest.writeParcelable(soundSize, flags);
        dest.writeString(oem);
        dest.writeString(mark);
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
        // Tri-state encoding: null is written as 0, true as 1 and false as 2.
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

        if (halfPosFR == null) { // for auto2parts mode
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(halfPosFR);
        }
        // motoType sits among the trailing fields instead of next to powerType, and the
        // constructor reads it at the same position; the two lists must stay mirrored.
        dest.writeParcelable(motoType, flags);
        dest.writeByte((byte) (whole == null ? 0 : whole ? 1 : 2));
        dest.writeByte((byte) (half == null ? 0 : half ? 1 : 2));
        writeNullableInt(dest, registration);
        writeNullableInt(dest, writeOff);
        writeNullableInt(dest, haveAuto);
        writeNullableInt(dest, haveNumber);
    }

    /**
     * Writes a presence byte (0 for null, 1 otherwise) followed by the int only when present; this
     * mirrors the compact reads at the end of the Parcel constructor.
     */
    private static void writeNullableInt(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. Being static, final
     * and transient, it is ignored by Gson and by the reflective copy and reset.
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

    /**
     * null stays null so that toMap can drop the entry later; otherwise String.valueOf is used, so
     * Boolean true becomes "true" and Long 150000 becomes "150000".
     */
    private String convertObjectToString(Object object) {
        return object != null ? String.valueOf(object) : null;
    }

    /**
     * Builds query parameters for the category id. A common block, skipped for "partsoem", adds
     * condition, presence, prices, flags, seller text, ad number and note. Category blocks then
     * add keys or override them: a later put on the same key wins, and a put of null removes the
     * key, because null values are filtered out at the end. categoryId must be non-null.
     */
    @Override
    public Map<String, String> toMap(String categoryId) {
        Map<String, String> arguments = new HashMap<>();

        if (!categoryId.equals("partsoem")) {
            arguments.put(API_PARAM_USED, condition);
            arguments.put(API_PARAM_PRESENCE, convertObjectToString(presence));

            arguments.put(API_PARAM_PRICE_FROM, convertObjectToString(priceFrom));
            arguments.put(API_PARAM_PRICE_TO, convertObjectToString(priceTo));

            arguments.put(API_PARAM_WITH_PHOTO, convertObjectToString(withPhoto));
            arguments.put(API_PARAM_WITH_PRICE, convertObjectToString(withPrice));
            arguments.put(API_PARAM_ONLY_NEW_ADS, onlyNew);
            arguments.put(API_PARAM_WITH_SALED, convertObjectToString(withSaled));
            arguments.put(API_PARAM_SELLER_TEXT, sellerInfo != null ? sellerInfo.getName() : null);
            arguments.put(API_PARAM_AD_NUMBER, adNumber);

            arguments.put(API_PARAM_NOTE, note);
        }

        // "cars" and "auto2parts" share mark and model ids, engine, gearbox, drive, steering,
        // colour, year and volume, and each then gets its own block below as well.
        if (categoryId.equals("cars") || categoryId.equals("auto2parts")) {
            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL_ID, convertObjectToString(modelId));

            arguments.put(API_PARAM_ENGINE_TYPE, convertObjectToString(fuelType));
            arguments.put(API_PARAM_TRANSMISSION, convertObjectToString(transmission));
            arguments.put(API_PARAM_DRIVING_GEAR, convertObjectToString(drivingGear));
            arguments.put(API_PARAM_HELM, convertObjectToString(helm));
            arguments.put(API_PARAM_COLOR_ID, color != null ? convertObjectToString(color.getId()) : null);

            arguments.put(API_PARAM_YEAR_FROM, convertObjectToString(yearFrom));
            arguments.put(API_PARAM_YEAR_TO, convertObjectToString(yearTo));

            arguments.put(API_PARAM_VOLUME_FROM, convertObjectToString(volumeFrom));
            arguments.put(API_PARAM_VOLUME_TO, convertObjectToString(volumeTo));
        }

        // For cars this block and the shared one above both apply. For example, markId 5, yearFrom
        // 2010 and a set carType yield id_mark "5", year_from "2010" and id_type.
        if (categoryId.equals("cars")) {
            arguments.put(API_PARAM_CAR_TYPE_ID, carType != null ? convertObjectToString(carType.getId()) : null);

            arguments.put(API_PARAM_RUN_BY_RUSSIA, convertObjectToString(runByRussia));
            arguments.put(API_PARAM_PTS, convertObjectToString(ptsRecord));

            arguments.put(API_PARAM_RUN_FROM, convertObjectToString(runFrom));
            arguments.put(API_PARAM_RUN_TO, convertObjectToString(runTo));
        } else if (categoryId.equals("pts")) {
            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL_ID, convertObjectToString(modelId));

            arguments.put(API_PARAM_BODY_MODEL, body);
            arguments.put(API_PARAM_ENGINE, engine);
            arguments.put(API_PARAM_REGISTRATION, convertObjectToString(registration));
            arguments.put(API_PARAM_WRITE_OFF, convertObjectToString(writeOff));
            arguments.put(API_PARAM_HAVE_AUTO, convertObjectToString(haveAuto));
            arguments.put(API_PARAM_HAVE_NUMBER, convertObjectToString(haveNumber));

            arguments.put(API_PARAM_YEAR_FROM, convertObjectToString(yearFrom));
            arguments.put(API_PARAM_YEAR_TO, convertObjectToString(yearTo));
        } else if (categoryId.equals("parts_auto")) {
            arguments.put(API_PARAM_OEM, oem);
            arguments.put(API_PARAM_NAME_PART, name);
            arguments.put(API_PARAM_MARK, mark);
            arguments.put(API_PARAM_MODELS, model);
            arguments.put(API_PARAM_SELLERS, sellerInfo != null ? convertObjectToString(sellerInfo.getId()) : null);
            // parts_auto overrides keys from the common block. The explicit nulls for w_saled,
            // seller_text and used remove those keys after filtering, and condition travels as
            // "use" instead. For example, condition "N" ends up as use=N with no used entry.
            arguments.put(API_PARAM_WITH_SALED, null);
            arguments.put(API_PARAM_SELLER_TEXT, null);

            arguments.put(API_PARAM_CAR_POS_FR, posFR);
            arguments.put(API_PARAM_CAR_POS_RL, posRL);
            arguments.put(API_PARAM_CAR_POS_UD, posUD);
            arguments.put(API_PARAM_BODY, body);
            arguments.put(API_PARAM_ENGINE, engine);
            arguments.put(API_PARAM_MODEL_N, modelN);
            arguments.put(API_PARAM_USE, condition);
            arguments.put(API_PARAM_USED, null);
        } else if (categoryId.equals("auto2parts")) {
            arguments.put(API_PARAM_BODY_MODEL, body);
            arguments.put(API_PARAM_ENGINE, engine);
            arguments.put(API_PARAM_WHOLE, convertObjectToString(whole));
            arguments.put(API_PARAM_HALF, convertObjectToString(half));
            arguments.put(API_PARAM_HALF_POS_FR, convertObjectToString(halfPosFR));
        } else if (categoryId.equals("partsoem")) {
            // partsoem skipped the common block, so only condition, producer and producer code are
            // sent, and only those that are set; condition goes under "condition".
            arguments.put(API_PARAM_CONDITION, condition);
            arguments.put(API_PARAM_PRODUCER, producer);
            arguments.put(API_PARAM_PRODUCER_CODE, producerCode);
        } else if (categoryId.equals("power")) {
            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL, model);
            arguments.put(API_PARAM_POWER_TYPE_ID, powerType != null ? convertObjectToString(powerType.getId()) : null);

            arguments.put(API_PARAM_YEAR_FROM, convertObjectToString(yearFrom));
            arguments.put(API_PARAM_YEAR_TO, convertObjectToString(yearTo));

            arguments.put(API_PARAM_VOLUME_FROM, convertObjectToString(volumeFrom));
            arguments.put(API_PARAM_VOLUME_TO, convertObjectToString(volumeTo));
        } else if (categoryId.equals("moto")) {
            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL, model);
            arguments.put(API_PARAM_MOTO_TYPE_ID, motoType != null ? convertObjectToString(motoType.getId()) : null);

            arguments.put(API_PARAM_YEAR_FROM, convertObjectToString(yearFrom));
            arguments.put(API_PARAM_YEAR_TO, convertObjectToString(yearTo));

            arguments.put(API_PARAM_VOLUME_FROM, convertObjectToString(volumeFrom));
            arguments.put(API_PARAM_VOLUME_TO, convertObjectToString(volumeTo));
        } else if (categoryId.equals("partspower")) {
            arguments.put(API_PARAM_OEM, oem);
            arguments.put(API_PARAM_NAME, name);

            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL, model);
            // Power parts send the position codes under "F_R", "R_L" and "U_L"; posUD is the value
            // that goes to "U_L".
            arguments.put(API_PARAM_POWER_POS_FR, posFR);
            arguments.put(API_PARAM_POWER_POS_RL, posRL);
            arguments.put(API_PARAM_POWER_POS_UL, posUD);
        } else if (categoryId.equals("tuning")) {
            arguments.put(API_PARAM_TUNING_CATEGORY_ID, tuningCategory != null ? convertObjectToString(tuningCategory.getId()) : null);

            arguments.put(API_PARAM_TUNING_TYPE_ID, tuningType != null ? convertObjectToString(tuningType.getId()) : null);

            arguments.put(API_PARAM_NAME, name);

            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL_ID, convertObjectToString(modelId));
            arguments.put(API_PARAM_BODY, body);
        } else if (categoryId.equals("sound")) {
            arguments.put(API_PARAM_SOUND_TYPE, soundType != null ? convertObjectToString(soundType.getId()) : null);

            arguments.put(API_PARAM_SOUND_CLASS, soundClass != null ? convertObjectToString(soundClass.getId()) : null);

            arguments.put(API_PARAM_SOUND_SIZE, soundSize != null ? convertObjectToString(soundSize.getId()) : null);

            arguments.put(API_PARAM_MARK_ID, convertObjectToString(markId));
            arguments.put(API_PARAM_MODEL, model);

            arguments.put(API_PARAM_MARK_BASE_ID, convertObjectToString(baseMarkId));
        } else if (categoryId.equals("tyre")) {
            // The tyre request also carries the wheel fields, sends the year bounds under the
            // tyre_year keys instead of year_from and year_to, and is the only category that sends
            // only_company.
            arguments.put(API_PARAM_TYRE_TYPE, convertObjectToString(typeTyre));
            arguments.put(API_PARAM_TYRE_SIZE_TYPE, tyreSizeSystemMeasurement);
            // The three size values are sent only when a size system is set; with no system,
            // tyre_size_type and all three sizes are absent.
            if (tyreSizeSystemMeasurement != null) {
                if (tyreSizeSystemMeasurement.equals("imperial")) {
                    arguments.put(API_PARAM_TYRE_WIDTH, tyreWidth);
                    arguments.put(API_PARAM_TYRE_HEIGHT, tyreHeight);
                    arguments.put(API_PARAM_TYRE_DIAMETER, tyreDiameter);
                } else {
                    arguments.put(API_PARAM_TYRE_WIDTH, tyreWidth);
                    arguments.put(API_PARAM_TYRE_HEIGHT, tyreHeight);
                    arguments.put(API_PARAM_TYRE_DIAMETER, tyreDiameter);
                }
            }
            arguments.put(API_PARAM_TYRE_MARK, tyreMark);
            arguments.put(API_PARAM_TYRE_MODEL, tyreModel);
            arguments.put(API_PARAM_TYRE_CATEGORY, tyreCategory != null ? convertObjectToString(tyreCategory.getId()) : null);

            arguments.put(API_PARAM_TYRE_WEATHER, tyreWeather != null ? convertObjectToString(tyreWeather.getId()) : null);

            // spikes only apply to the weather type with id 3
            arguments.put(API_PARAM_TYRE_SPIKE, tyreWeather != null && tyreWeather.getId() == 3 ? convertObjectToString(tyreSpike) : null);
            arguments.put(API_PARAM_TYRE_WEAR, convertObjectToString(tyreWear));

            arguments.put(API_PARAM_TYRE_COMPL, convertObjectToString(tyreCompl));

            arguments.put(API_PARAM_WHEEL_MARK, wheelMark);
            arguments.put(API_PARAM_WHEEL_MODEL, wheelModel);
            arguments.put(API_PARAM_WHEEL_PCD, wheelPCD);
            arguments.put(API_PARAM_WHEEL_WIDTH, wheelWidth);
            arguments.put(API_PARAM_WHEEL_DIAMETER, wheelDiameter);
            arguments.put(API_PARAM_WHEEL_HOLE, wheelHoles);
            arguments.put(API_PARAM_WHEEL_OFF, wheelOff);

            arguments.put(API_PARAM_TYRE_YEAR_FROM, convertObjectToString(yearFrom));
            arguments.put(API_PARAM_TYRE_YEAR_TO, convertObjectToString(yearTo));

            arguments.put(API_PARAM_ONLY_COMPANY, onlyCompany);
        }

        // Collectors.toMap throws NullPointerException on a null value, so null entries must be
        // filtered out first. The filter also turns every unset or explicitly nulled key into an
        // absent parameter. The result is a new map.
        return arguments.entrySet().stream().filter(new Predicate<Map.Entry<String, String>>() {
            @Override
            public boolean test(Map.Entry<String, String> item) {
                return item.getValue() != null;
            }
        }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Builds a short summary for "tyre" or "wheel" and returns "" for any other id. Each present
     * part is followed by a comma (the sizes by "/"), and stripEnd then removes the trailing run
     * of commas and spaces. For example, width "205", height "55", diameter "16" and wear 30 give
     * "205/55/16,30%,", which is stripped to "205/55/16,30%".
     */
    public String createFiltersTitle(String categoryId) {
        String title = "";
        if (Objects.equals(categoryId, "tyre")) {
            final String tech = ParserUtils.getTech(getTyreMark(), getTyreModel());
            title += (!TextUtils.isEmpty(tech) ? tech + "," : "");
            title += (!TextUtils.isEmpty(getTyreWidth()) ? getTyreWidth() + "/" : "");
            title += (!TextUtils.isEmpty(getTyreHeight()) ? getTyreHeight() + "/" : "");
            title += (!TextUtils.isEmpty(getTyreDiameter()) ? getTyreDiameter() + "," : "");
            title += (getTyreCategory() != null ? getTyreCategory().getName() + "," : "");
            final String range = ParserUtils.parseRangeYears(getYearFrom(), getYearTo());
            title += (range != null ? range + "," : "");
            title += (getTyreWeather() != null ? getTyreWeather().getName() + "," : "");
            // The fixed spike label is printed whenever tyreSpike is non-null, whatever its value.
            title += (getTyreSpike() != null ? "Только с шипами," : "");
            title += (getTyreWear() != null ? getTyreWear() + "%," : "");

            return StringUtils.stripEnd(title, ", ");
        } else if (Objects.equals(categoryId, "wheel")) {
            // Wheel parts are joined with "," and no space; the hole count and PCD are combined
            // into one part by ParserUtils.getTyreHolesWithPCD.
            final String tech = ParserUtils.getTech(getWheelMark(), getWheelModel());
            title += (!TextUtils.isEmpty(tech) ? tech + "," : "");

            title += (!TextUtils.isEmpty(getWheelDiameter()) ? getWheelDiameter() + "," : "");
            title += (!TextUtils.isEmpty(getWheelWidth()) ? getWheelWidth() + "," : "");
            final String holes = ParserUtils.getTyreHolesWithPCD(getWheelHoles(), getWheelPCD());
            title += (!TextUtils.isEmpty(holes) ? holes + "," : "");
            title += (!TextUtils.isEmpty(getWheelOff()) ? getWheelOff() + "," : "");

            return StringUtils.stripEnd(title, ", ");
        }

        return "";
    }

    /**
     * Builds the secondary line of a filter title out of fixed Russian labels joined with ", ".
     * Category-specific parts come first, followed by a common tail: seller, condition, presence,
     * prices, note, ad number and flags. "partsoem" returns "" at once and skips the tail, while
     * an id that matches no branch gets only the tail.
     */
    public String createExtraFiltersTitle(Context context, String categoryId, String searchMode) {
        String title = "";

        if (Objects.equals(categoryId, "cars") || Objects.equals(categoryId, "auto2parts")) {
            // Volume bounds are printed with a fixed prefix and unit; for example, volumeFrom 1600
            // produces the "от" prefix, then 1600, then the "см3" unit and a separator.
            title += (getVolumeFrom() != null ? ("от " + getVolumeFrom() + " см3, ") : "");
            title += (getVolumeTo() != null ? ("до " + getVolumeTo() + " см3, ") : "");
            title += (getFuelType() != null ? ParserUtils.getFuelTypeTranslated(getFuelType()) + ", " : "");
            title += (getTransmission() != null ? ParserUtils.getTransmissionTranslated(getTransmission()) + ", " : "");
            title += (getDrivingGear() != null ? ParserUtils.getDrivingGearTranslated(getDrivingGear()) + ", " : "");
            title += (getHelm() != null ? ParserUtils.getHelmTranslated(getHelm()) + ", " : "");
        }

        if (Objects.equals(categoryId, "cars")) {
            title += (getCarType() != null ? getCarType().getName() + ", " : "");
            title += (getColor() != null ? getColor().getName() + ", " : "");
            title += (getRunFrom() != null ? ("от " + getRunFrom() + " км, ") : "");
            title += (getRunTo() != null ? ("до " + getRunTo() + " км, ") : "");
            title += (getPtsRecord() != null ? ParserUtils.getPresenceVehiclePassportTranslated(getPtsRecord()) + ", " : "");
            title += (getRunByRussia() != null ? "Без пробега по РФ, " : "");
        } else if (Objects.equals(categoryId, "pts")) {
            title += (getBody() != null ? getBody() + ", " : "");
            title += (getEngine() != null ? getEngine() + ", " : "");
            title += (getRegistration() != null ? ParserUtils.getRegistrationTranslated(context, getRegistration()) + ", " : "");
            title += (getWriteOff() != null ? ParserUtils.getWriteOffTranslated(context, getWriteOff()) + ", " : "");
            title += (getHaveAuto() != null ? ParserUtils.getHaveAutoTranslated(context, getHaveAuto()) + ", " : "");
            title += (getHaveNumber() != null ? ParserUtils.getHaveNumberTranslated(context, getHaveNumber()) + ", " : "");
        } else if (Objects.equals(categoryId, "parts_auto")) {
            title += (getModelN() != null ? getModelN() + ", " : "");
            title += (getProducer() != null ? getProducer() + ", " : "");
        } else if (Objects.equals(categoryId, "auto2parts")) {
            title += (getBody() != null ? getBody() + ", " : "");
            title += (getEngine() != null ? getEngine() + ", " : "");
            // These labels appear only when the flags are true. The half label carries no
            // separator itself: a front or rear suffix (halfPosFR compared with
            // Constants.HALF_POS_FRONT and HALF_POS_REAR) or a bare ", " supplies it, so a
            // following part stays separated.
            title += ((getWhole() != null && getWhole()) ? "Продается целиком, " : "");
            title += ((getHalf() != null && getHalf()) ? "Контрактная половинка" : "");
            if (getHalf() != null && getHalf()) {
                if (getHalfPosFR() != null) {
                    if (getHalfPosFR() == Constants.HALF_POS_FRONT) {
                        title += " (передняя), ";
                    } else if (getHalfPosFR() == Constants.HALF_POS_REAR) {
                        title += " (задняя), ";
                    } else {
                        title += ", ";
                    }
                } else {
                    title += ", ";
                }
            }
        } else if (Objects.equals(categoryId, "power") || Objects.equals(categoryId, "moto")) {
            final String range = ParserUtils.parseRangeYears(getYearFrom(), getYearTo());
            title += (range != null ? range + ", " : "");
            title += (getVolumeFrom() != null ? "от " + getVolumeFrom() + " см3, " : "");
            title += (getVolumeTo() != null ? "до " + getVolumeTo() + " см3, " : "");
        } else if (Objects.equals(categoryId, "partspower")) {
            title += (getOem() != null ? getOem() + ", " : "");
        } else if (Objects.equals(categoryId, "tyre")) {
            title += (getTyreCompl() != null ? "Штук в комплекте - " + getTyreCompl() + ", " : "");
            title += (getOnlyCompany() != null ? "Искать предложения только от компаний, " : "");
        } else if (Objects.equals(categoryId, "tuning")) {
            title += (getBody() != null ? getBody() + ", " : "");
        } else if (Objects.equals(categoryId, "sound")) {
            title += (getBaseMark() != null ? getBaseMark() + ", " : "");
        } else if (Objects.equals(categoryId, "partsoem")) {
            return "";
        }

        // The seller name is left out when Search.isSellerAdsMode reports seller-ads mode, and
        // also when the name is empty.
        title += !Search.isSellerAdsMode(searchMode) ? (getSellerInfo() != null && !TextUtils.isEmpty(getSellerInfo().getName()) ? getSellerInfo().getName() + ", " : "") : "";
        // The condition code is translated per category (the same code can mean different things
        // in parts_auto and tyre) and then capitalized.
        title += (!TextUtils.isEmpty(getCondition()) ? StringUtils.capitalize(ParserUtils.getConditionTranslated(getCondition(), categoryId)) + ", " : "");
        title += (getPresence() != null ? ParserUtils.getPresenceTranslated(getPresence()) + ", " : "");

        // cars, pts and auto2parts print no price here; createLastSearchItemTitle adds their price
        // range through parseRangePrices instead, so the range is not shown twice.
        if (!categoryId.equals("cars") && !categoryId.equals("pts") && !categoryId.equals("auto2parts")) {
            title += (getPriceFrom() != null ? ("от " + getPriceFrom() + Constants.CURRENCY_SYMBOL_RUBLE + ", ") : "");
            title += (getPriceTo() != null ? ("до " + getPriceTo() + Constants.CURRENCY_SYMBOL_RUBLE + ", ") : "");
        }

        title += (getNote() != null ? getNote() + ", " : "");
        title += (getAdNumber() != null ? getAdNumber() + ", " : "");
        title += ((getWithPhoto() != null && getWithPhoto()) ? "Только с фото, " : "");
        title += ((getWithPrice() != null && getWithPrice()) ? "Только с ценой, " : "");
        title += ((getOnlyNew() != null && getOnlyNew()) ? "Только свежие объявления, " : "");
        // Any non-null withSaled prints the label; setWithSaled only ever stores 1.
        title += (getWithSaled() != null ? "С проданными, " : "");

        // stripEnd drops the separator left by the last appended part, so the title never ends in
        // ", ".
        return StringUtils.stripEnd(title, ", ");
    }

    /**
     * Builds the headline for a saved or recent search: category-specific main parts, each
     * followed by ", ", then the extra filters title. Commas and spaces are finally stripped from
     * both ends.
     */
    public String createLastSearchItemTitle(Context context, String categoryId, String searchMode) {
        String title = "";

        if (Objects.equals(categoryId, "cars") || Objects.equals(categoryId, "pts") || Objects.equals(categoryId, "auto2parts")) {
            // Mark and model are merged by ParserUtils.getTech; an empty result adds nothing, so a
            // search without a mark starts with the year range.
            String markModel = ParserUtils.getTech(getMark(), getModel());
            title += (!TextUtils.isEmpty(markModel) ? markModel + ", " : "");
            final String range = ParserUtils.parseRangeYears(getYearFrom(), getYearTo());
            title += (!TextUtils.isEmpty(range) ? range + ", " : "");

            // The price range appears in the headline only for these three categories, which is
            // why createExtraFiltersTitle leaves their prices out.
            final String range2 = ParserUtils.parseRangePrices(getPriceFrom(), getPriceTo());
            title += !TextUtils.isEmpty(range2) ? range2 + ", " : "";
        } else if (Objects.equals(categoryId, "parts_auto")) {
            if (categoryId.equals("parts_auto") || categoryId.equals("partspower")) {
                // Adds the OEM, the capitalized name, the position codes joined with ", ", body
                // and engine, and finally mark and model.
                title += (!TextUtils.isEmpty(getOem()) ? getOem() + ", " : "");
                title += (!TextUtils.isEmpty(getName()) ? StringUtils.capitalize(getName()) + ", " : "");
                String pos = ParserUtils.getPosition(getPosFR(), getPosRL(), getPosUD(), ", ");
                title += (!TextUtils.isEmpty(pos) ? pos + ", " : "");

                if (categoryId.equals("parts_auto")) {
                    title += (!TextUtils.isEmpty(getBody()) ? getBody() + ", " : "");
                    title += (!TextUtils.isEmpty(getEngine()) ? getEngine() + ", " : "");
                }

                String markModel = ParserUtils.getTech(getMark(), getModel());
                title += (!TextUtils.isEmpty(markModel) ? markModel + ", " : "");
            } else if (categoryId.equals("power")) {
                title += (getPowerType() != null ? getPowerType().getName() + ", " : "");

                String markModel = ParserUtils.getTech(getMark(), getModel());
                title += (!TextUtils.isEmpty(markModel) ? markModel + ", " : "");
            }
        } else if (Objects.equals(categoryId, "power")) {
            title += (getPowerType() != null ? getPowerType().getName() + ", " : "");

            String markModel = ParserUtils.getTech(getMark(), getModel());
            title += (!TextUtils.isEmpty(markModel) ? markModel + ", " : "");
        } else if (Objects.equals(categoryId, "partspower")) {
            title += (!TextUtils.isEmpty(getName()) ? StringUtils.capitalize(getName()) + ", " : "");
            String pos = ParserUtils.getPosition(getPosFR(), getPosRL(), getPosUD(), ", ");
            title += (!TextUtils.isEmpty(pos) ? pos + ", " : "");

            String markModel = ParserUtils.getTech(getMark(), getModel());
            title += (!TextUtils.isEmpty(markModel) ? markModel + ", " : "");
        } else if (Objects.equals(categoryId, "tyre")) {
            // The translated tyre type is followed by a space rather than a comma, so it reads as
            // a prefix to the tyre summary from createFiltersTitle("tyre"); the wheel summary is
            // appended after it.
            title += (getTypeTyre() != null ? ParserUtils.getTyreTypeTranslated(getTypeTyre()) + " " : "");

            final String tyreTitle = createFiltersTitle("tyre");
            title += (!TextUtils.isEmpty(tyreTitle) ? tyreTitle + ", " : "");

            final String wheelTitle = createFiltersTitle("wheel");
            title += (!TextUtils.isEmpty(wheelTitle) ? wheelTitle + ", " : "");
        } else if (Objects.equals(categoryId, "tuning")) {
            // A part is added only when the entity exists and its name is non-empty; the name is
            // then capitalized.
            title += (getTuningCategory() != null ? !TextUtils.isEmpty(getTuningCategory().getName()) ? StringUtils.capitalize(getTuningCategory().getName()) + ", " : "" : "");
            title += (getTuningType() != null ? !TextUtils.isEmpty(getTuningType().getName()) ? StringUtils.capitalize(getTuningType().getName()) + ", " : "" : "");
            title += (!TextUtils.isEmpty(getName()) ? StringUtils.capitalize(getName()) + ", " : "");

            final String tech = ParserUtils.getTech(getMark(), getModel());
            title += (!TextUtils.isEmpty(tech) ? tech + ", " : "");
        } else if (Objects.equals(categoryId, "sound")) {
            title += (getSoundType() != null ? !TextUtils.isEmpty(getSoundType().getName()) ? StringUtils.capitalize(getSoundType().getName()) + ", " : "" : "");
            title += (getSoundClass() != null ? !TextUtils.isEmpty(getSoundClass().getName()) ? StringUtils.capitalize(getSoundClass().getName()) + ", " : "" : "");
            title += (getSoundSize() != null ? !TextUtils.isEmpty(getSoundSize().getName()) ? StringUtils.capitalize(getSoundSize().getName()) + ", " : "" : "");

            final String tech = ParserUtils.getTech(getMark(), getModel());
            title += (!TextUtils.isEmpty(tech) ? tech + ", " : "");
        } else if (Objects.equals(categoryId, "partsoem_producers")) {
            // Only the producer code goes in here; createExtraFiltersTitle matches no branch for
            // this id, so only its common tail follows.
            title += !TextUtils.isEmpty(getProducerCode()) ? getProducerCode() + ", " : "";
        } else if (Objects.equals(categoryId, "partsoem")) {
            title += !TextUtils.isEmpty(getProducer()) ? getProducer() + ", " : "";
            title += !TextUtils.isEmpty(getProducerCode()) ? getProducerCode() + ", " : "";
            // The condition has no trailing separator, and createExtraFiltersTitle returns "" for
            // partsoem, so nothing is appended after it.
            title += !TextUtils.isEmpty(getCondition()) ? StringUtils.capitalize(ParserUtils.getConditionTranslated(getCondition(), categoryId)) : "";
        }

        // Appended without an extra separator, because every headline part already ends in ", ".
        title += createExtraFiltersTitle(context, categoryId, searchMode);

        DLog.d(LOG_TAG, "title " + title);
        // strip removes commas and spaces at both ends; when the extra title is empty, this drops
        // the headline's trailing ", ".
        title = StringUtils.strip(title, ", ");
        return title;
    }
}
