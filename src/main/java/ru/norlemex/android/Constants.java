/*
 * Holds the app-wide constants in one place: preference keys that record when each reference list
 * was last synced, Bundle argument keys and request keys that screens use to pass data to each
 * other, base URLs for web ad pages, numeric and string codes for filter options, page sizes,
 * display units and sort values. Every field except the ruble symbol and the feedback title is a
 * compile-time constant, which javac copies into the code that reads it, so reading one does not
 * load this class. Those two are computed when the class initializes. The ruble symbol is picked
 * by the device's Android API level. The title is built from the app name read through
 * JrApplication.getInstance(), so that call runs the first time either field, or anything else
 * that initializes the class, is touched.
 */
package ru.norlemex.android;

import android.os.Build;

/**
 * Only static members are declared, so callers read the fields directly and never need an
 * instance.
 */
public class Constants {

    /**
     * The two measurement-system values, compared as plain strings.
     */
    public static final String SYSTEM_MEASUREMENT_METRICAL = "metrical";
    public static final String SYSTEM_MEASUREMENT_IMPERIAL = "imperial";

    /**
     * Country ids are ints and are a separate scale from the currency ids below, although both
     * start at 1.
     */
    public static final int COUNTRY_ID_RUSSIA = 1;
    public static final int COUNTRY_ID_JAPAN = 2;

    // секунда
    public static final int SECONDS_PER_DAY = 86400;

    // миллисекунда
    public static final long DAY = 86400000;
    /**
     * Durations in milliseconds, each a whole number of days: DAY is 24 × 60 × 60 × 1000 =
     * 86,400,000, TWO_DAYS is 2 × DAY, WEEK is 7 × DAY = 604,800,000 and TWO_WEEKS is 14 × DAY =
     * 1,209,600,000. SECONDS_PER_DAY above is in seconds, 1000 times smaller than DAY, so it must
     * not be mixed with these.
     */
    public static final long TWO_DAYS = 172800000;
    public static final long WEEK = 604800000;
    public static final long TWO_WEEKS = 1209600000;
    /**
     * MONTH is fixed at 28 days: 28 × 86,400,000 = 2,419,200,000, which is above Integer.MAX_VALUE
     * (2,147,483,647), so the literal needs the L suffix to compile. TWO_MONTH is 56 days, or
     * 4,838,400,000.
     */
    public static final long MONTH = 2419200000L;
    public static final long TWO_MONTH = 4838400000L;

    /**
     * Currency ids from 1 to 4; the currency symbol fields further down give the matching display
     * strings.
     */
    public static final int CURRENCY_USD = 1;
    public static final int CURRENCY_JPY = 2;
    public static final int CURRENCY_EUR = 3;
    public static final int CURRENCY_RUB = 4;

    /**
     * Preference keys: the string value is the name the data is stored under, so changing a value
     * leaves anything saved under the old name unread, while renaming the field does not.
     */
    public static final String PREF_LAST_SYNC_TIME_SUBSCRIPTIONS = "lastSyncTimeSubscriptions";
    public static final String PREF_LAST_SYNC_TIME_FAVORITES_CATEGORY_ID = "lastSyncTimeFavoritesCategoryId";

    /**
     * Preference keys for region and town selection; the "last" keys are separate names from
     * regionId and townId, so both sets of values can be stored side by side.
     */
    public static final String PREF_REGION_ID = "regionId";
    public static final String PREF_TOWN_ID = "townId";
    public static final String PREF_TOWNS_IDS = "townsIds";
    public static final String PREF_LAST_REGION_ID = "lastRegionId";
    public static final String PREF_LAST_REGION_NAME = "lastRegionName";
    public static final String PREF_LAST_TOWNS = "lastTowns";
    public static final String PREF_LAST_TOWN_DISTANCE = "lastTownDistance";

    // справочники
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_CATEGORIES_TUNING = "lastSyncTimeHandbookCategoriesTuning";
    /**
     * One last-sync-time key for each reference list; each string is different, so saving one
     * list's timestamp never overwrites another's.
     */
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_DIAMETERS_TYRE = "lastSyncTimeHandbookDiametersTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_DIAMETERS_WHEEL = "lastSyncTimeHandbookDiametersWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_CAR = "lastSyncTimeHandbookMarksCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_SOUND = "lastSyncTimeHandbookMarksSound";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_TYRE = "lastSyncTimeHandbookMarksTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_WHEEL = "lastSyncTimeHandbookMarksWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_POWER = "lastSyncTimeHandbookMarksPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_POWER_JAPAN = "lastSyncTimeHandbookMarksPowerJapan";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_CAR_PARTS_AUTO = "lastSyncTimeHandbookMarksCarPartsAuto";

    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MODELS_CAR = "lastSyncTimeHandbookModelsCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MODELS_POWER = "lastSyncTimeHandbookModelsPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SELLERS = "lastSyncTimeHandbookSellers";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SOUND_CLASSES = "lastSyncTimeHandbookSoundClasses";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SOUND_SIZES = "lastSyncTimeHandbookSoundSizes";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SYNONYMS = "lastSyncTimeHandbookSynonyms";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TUNING_TYPES = "lastSyncTimeHandbookTuningTypes";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_CAR = "lastSyncTimeHandbookTypesCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_POWER = "lastSyncTimeHandbookTypesPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_SOUND = "lastSyncTimeHandbookTypesSound";

    /**
     * The tyre and wheel width lists and the wheel PCD list also get their own keys.
     */
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_WIDTHS_TYRE = "lastSyncTimeHandbookWidthsTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_WIDTHS_WHEEL = "lastSyncTimeHandbookWidthsWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_PCD_WHEEL = "lastSyncTimeHandbookPCDWheel";


// bundle keys
    public static final String ANY = "";
    /**
     * Bundle argument keys: the sender and the receiving screen must use the same string, or the
     * receiver finds no value.
     */
    public static final String ARGUMENT_API_PARAMS = "argument_api_params";
    public static final String ARGUMENT_API_PARAMS_IS_CHANGED = "argument_api_params_is_changed";
    public static final String ARGUMENT_SHOW_DEFAULT_VALUE = "argument_show_default_value";
    public static final String ARGUMENT_AD_ID = "argument_ad_id";
    public static final String ARGUMENT_SELLER_INFO = "argument_seller_info";
    public static final String ARGUMENT_SORT = "argument_sort";
    public static final String ARGUMENT_REQUEST_KEY = "argument_request_key";
    public static final String ARGUMENT_SECTION = "argument_section";
    public static final String ARGUMENT_SEARCH_MODE = "argument_search_mode";

    public static final String ARGUMENT_SHOULD_RELOAD_DATA = "argument_should_reload_data";

// bundle keys for filters
    public static final String KEY_IS_FILTER_CHANGED = "is_filter_changed";

// bundle keys for favorites
    public static final String KEY_OBJECT = "object";
    /**
     * Keys for passing a favorites category id and name, and a flag saying whether to add an item
     * to favorites.
     */
    public static final String KEY_FAVORITES_CATEGORY_ID = "key_favorites_category_id";
    public static final String KEY_FAVORITES_CATEGORY_NAME = "key_favorites_category_name";
    public static final String KEY_SHOULD_ADD_TO_FAVORITES = "key_should_add_to_favorites";

// fragment requests
    public static final String REQ_KEY_HANDBOOK_REGIONS_TOWNS_FRAGMENT = "req_key_handbook_regions_towns_fragment";
    /**
     * Request keys for screen results: the screen that sends a result and the one listening for it
     * must use the same key. Every value here is different, so a result sent under one key is not
     * picked up by a listener waiting on another.
     */
    public static final String REQ_KEY_TOWN_DISTANCE_DIALOG_FRAGMENT = "req_key_town_distance_dialog_fragment";
    public static final String REQ_KEY_AD_DETAIL_FRAGMENT = "req_key_ad_detail_fragment";
    public static final String REQ_KEY_BODY_ENGINE_DIALOG_FRAGMENT = "req_key_body_engine_dialog_fragment";
    public static final String REQ_KEY_EXTRA_FILTER_FRAGMENT = "req_key_extra_filter_fragment";
    public static final String REQ_KEY_TYPE_DIALOG_FRAGMENT = "req_key_type_dialog_fragment";
    public static final String REQ_KEY_MARK_DIALOG_FRAGMENT = "req_key_mark_dialog_fragment";
    public static final String REQ_KEY_MODEL_DIALOG_FRAGMENT = "req_key_model_dialog_fragment";
    public static final String REQ_KEY_POSITION_DIALOG_FRAGMENT = "req_key_position_dialog_fragment";
    public static final String REQ_KEY_PRODUCER_CODE_DIALOG_FRAGMENT = "req_key_producer_code_dialog_fragment";
    public static final String REQ_KEY_FILTER_WHEEL_DIALOG_FRAGMENT = "req_key_filter_wheel_dialog_fragment";
    public static final String REQ_KEY_FILTER_TYRE_DIALOG_FRAGMENT = "req_key_filter_tyre_dialog_fragment";
    public static final String REQ_KEY_FAVORITES_DIALOG_FRAGMENT = "req_key_favorites_dialog_fragment";
    public static final String REQ_KEY_HANDBOOK_CATEGORIES_TYPES_FRAGMENT = "req_key_handbook_categories_types_fragment";
    public static final String REQ_KEY_HANDBOOK_TYPES_FRAGMENT = "req_key_handbook_types_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_FRAGMENT = "req_key_handbook_marks_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_MODELS_FRAGMENT = "req_key_handbook_marks_models_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_MODELS_WITH_HISTORY_FRAGMENT = "req_key_handbook_marks_models_with_history_fragment";
    public static final String REQ_KEY_HANDBOOK_TYPES_CLASSES_SIZES_FRAGMENT = "req_key_handbook_types_classes_sizes_fragment";
    public static final String REQ_KEY_HANDBOOK_SELLERS_FRAGMENT = "req_key_handbook_sellers_fragment";
    public static final String REQ_KEY_HANDBOOK_SYNONYMS_FRAGMENT = "req_key_handbook_synonyms_fragment";
    public static final String REQ_KEY_SORT_DIALOG_FRAGMENT = "req_key_sort_dialog_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_TYRE_FRAGMENT = "req_key_handbook_marks_tyre_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_WHEEL_FRAGMENT = "req_key_handbook_marks_wheel_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_SOUND_FRAGMENT = "req_key_handbook_marks_sound_fragment";
    public static final String REQ_KEY_LAUNCH_GALLERY = "req_key_launch_gallery";
    public static final String REQ_KEY_HANDBOOK_PHOTOS_FRAGMENT = "req_key_handbook_photos_fragment";
    public static final String REQ_KEY_OEM_DIALOG_FRAGMENT = "req_key_oem_dialog_fragment";
    public static final String REQ_KEY_WEB_VIEW_FRAGMENT = "req_key_web_view_fragment";
    public static final String REQ_KEY_REGISTER_DIALOG_FRAGMENT = "req_key_register_dialog_fragment";

    /**
     * Shared prefix for bottom navigation fragment tags.
     */
    public static final String BOTTOM_NAVIGATION_FRAGMENT_TAG_PREFIX = "bottomNavigation#";

    // автомобиль
    public static final String URL_SITE_CAR_VIEW = "https://auto.vendor.example/jc/view/auto/A";
    // допоборудование
    public static final String URL_SITE_CAR_PARTS_VIEW = "https://parts.vendor.example/jc/view/parts/P";
    /**
     * Ad view base URLs for the different sites and sections; they are grouped by section, and
     * most have a short Russian label above them.
     */
    public static final String URL_SITE_FISHING_VIEW = "http://www.boats.example/jc/view/fishing/F";
    // мото-квадро
    public static final String URL_SITE_MOTO_ATV_VIEW = "http://www.moto.example/jc/view/motoatv/M";
    // велосипеды
    public static final String URL_SITE_MOTO_BICYCLE_VIEW = "http://www.moto.example/jc/view/motobicycle/M";
    // допоборудование
    public static final String URL_SITE_MOTO_PARTSEQUIP_VIEW = "http://www.moto.example/jc/view/motopartsequip/F";
    // запчасти
    public static final String URL_SITE_MOTO_PARTS_VIEW = "http://www.moto.example/jc/view/motoparts/F";
    // снегоходы
    public static final String URL_SITE_MOTO_SNOW_VIEW = "http://www.moto.example/jc/view/motosnow/M";
    // мотоциклы
    public static final String URL_SITE_MOTO_VIEW = "http://www.moto.example/jc/view/moto/M";
    // запчасти
    public static final String URL_SITE_POWER_PARTS_VIEW = "https://vendor.example/jc/view/powerparts/J";

    // мототехника
    public static final String URL_SITE_POWER_VIEW = "https://vendor.example/jc/view/power/P";
    public static final String URL_SITE_SOUND_VIEW = "https://vendor.example/jc/view/sound/S";
    public static final String URL_SITE_TUNING_VIEW = "https://vendor.example/jc/view/tuning/U";
    // шины
    public static final String URL_SITE_TYRE_VIEW = "https://vendor.example/gd/T";
    // запчасти
    public static final String URL_SITE_WATER_PARTS_VIEW = "http://www.boats.example/jc/view/waterparts/Q";
    // судно
    public static final String URL_SITE_WATER_VIEW = "http://www.boats.example/jc/view/water/W";

    /**
     * Page extension; none of the base URLs above end in it.
     */
    public static final String URL_SUFFIX = ".html";

    /**
     * One-letter codes for the sides of a car.
     */
    public static final String UP_PART_CAR = "U";
    public static final String FRONT_PART_CAR = "F";
    public static final String REAR_PART_CAR = "R";
    public static final String LEFT_PART_CAR = "L";
    public static final String RIGHT_PART_CAR = "R";
    public static final String DOWN_PART_CAR = "D";

    /**
     * Sides of power equipment use only the codes "2" and "3", so several sides share one code and
     * a code alone tells only which of the two groups a side belongs to.
     */
    public static final String UP_PART_POWER = "2";
    public static final String FRONT_PART_POWER = "2";
    public static final String LOW_PART_POWER = "3";
    public static final String REAR_PART_POWER = "3";
    public static final String LEFT_PART_POWER = "3";
    public static final String RIGHT_PART_POWER = "2";

    /**
     * Transmission codes, where 0 means any. The values do not follow declaration order: auto is
     * 1, manual is 2 and CVT is 3.
     */
    public final static int TRANSMISSION_MANUAL = 2;
    public final static int TRANSMISSION_AUTO = 1;
    public final static int TRANSMISSION_ANY = 0;
    public static final int TRANSMISSION_CVT = 3;

    /**
     * Steering side codes, with 0 meaning any, as in the other filter code sets.
     */
    public final static int HELM_RIGHT = 1;
    public final static int HELM_LEFT = 2;
    public final static int HELM_ANY = 0;

    /**
     * Fuel type codes from 1 to 5, with 0 meaning any.
     */
    public final static int FUEL_TYPE_ANY = 0;
    public final static int FUEL_TYPE_GASOLINE = 1;
    public final static int FUEL_TYPE_DIESEL = 2;
    public final static int FUEL_TYPE_GAS = 3;
    public final static int FUEL_TYPE_HYBRID = 4;
    public final static int FUEL_TYPE_ELECTRIC = 5;

    /**
     * Drive type codes, where 0 means any and 3 is four-wheel drive.
     */
    public final static int DRIVING_GEAR_FRONT = 1;
    public final static int DRIVING_GEAR_REAR = 2;
    public final static int DRIVING_GEAR_4WD = 3;
    public final static int DRIVING_GEAR_ANY = 0;

    /**
     * Tyre type codes: 1 is tyres only, 2 is wheels only, and 3 is tyres with wheels, which is
     * also 1 | 2.
     */
    public final static int TYRETYPE_TYRE = 1;
    public final static int TYRETYPE_WHEEL = 2;
    public final static int TYRETYPE_TYREWHEEL = 3;

    /**
     * Price basis codes are 1 for one item and 4 for a set. These are a separate scale from the
     * COMPL_ set-size codes, which run from 1 to 3.
     */
    public final static int PRICE_FOR_ONE = 1;
    public final static int PRICE_FOR_COMPLECT = 4;

    public final static int COMPL_ONE = 1;
    public final static int COMPL_TWO = 2;
    public final static int COMPL_FULL = 3;

    /**
     * Default tyre wear text, stored in Russian ("no wear").
     */
    public final static String TYRE_WEAR_DEFAULT = "Без износа";

    /**
     * Part condition codes are single letters, N for new and O for used. These are a separate set
     * from the word codes below.
     */
    public final static String CONDITION_PART_CAR_NEW = "N";  // Новый
    public final static String CONDITION_PART_CAR_OLD = "O";  // Б/у

    /**
     * General condition codes: new, old, broken (for parts) and used.
     */
    public final static String CONDITION_NEW = "new";     // новый
    public final static String CONDITION_OLD = "old";     // старый
    public final static String CONDITION_BROKEN = "broken";     // на запчасти
    public final static String CONDITION_USED = "used";     // б/у

    /**
     * Page sizes: most lists load 20 items per request, while town lists load 100.
     */
    public static final int DEFAULT_ON_PAGE = 20;
    public static final int TOWNS_ON_PAGE = 100;
    public static final int IMAGE_GALLERY_SAVE_WIDTH_DP = 140;

    /**
     * Two scales share numeric values here: 1 means "with document" for the vehicle passport and
     * "in stock" for availability. A stored 1 only makes sense together with the field it came
     * from.
     */
    public static final int PRESENCE_VEHICLE_PASSPORT_WITHOUT_DOCUMENT = 0;
    public static final int PRESENCE_VEHICLE_PASSPORT_WITH_DOCUMENT = 1;
    public static final int PRESENCE_IN_STOCK = 1;
    public static final int PRESENCE_ON_ORDER = 2;
    public static final int PRESENCE_IN_TRANSIT = 3;

    // email address for feedback
    public static final String EMAIL_SUPPORT = "support@mail.example";

    /**
     * Russian unit labels for cubic centimetres, millimetres, tonnes, kilometres and cubic metres.
     * TON already includes its own parentheses.
     */
    public static final String VOLUME = "см3";
    public static final String MILLIMETER = "мм";
    public static final String TON = "(т.)";
    public static final String RUN = "км";
    public static final String CUBICMETER = "куб.м";

    /**
     * Системное значение валюты - (руб.)
     */
    public static final String CURRENCY_SYMBOL_RUBLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? "₽" : "р.";

    /**
     * Символ евро €
     */
    public static final String CURRENCY_SYMBOL_EURO = "€";

    /**
     * Символ доллара $
     */
    public static final String CURRENCY_SYMBOL_DOLLAR = "$";

    /**
     * Символ японской йены ¥
     */
    public static final String CURRENCY_SYMBOL_YEN = "¥";

    /**
     * Тема обратной связи из Android приложения
     */
    public static final String FEEDBACK_TITLE = "Обратная связь из Android приложения " +
            JrApplication.getInstance().getString(R.string.app_name) +
            " (версия 4.6.6)";

    // all sort orders
    public static final String SORT_DATE = "date";
    /**
     * Sort field names, and the two sort direction values ascending and descending, kept as
     * separate strings.
     */
    public static final String SORT_PRICE = "price";
    public static final String SORT_YEAR = "year";
    public static final String SORT_DELIVERY = "delivery";
    public static final String SORT_ORDER_ASC = "asc";
    public static final String SORT_ORDER_DESC = "desc";

}
