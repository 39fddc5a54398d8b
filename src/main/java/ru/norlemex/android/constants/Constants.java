/*
 * Holds the app's shared constants as public static fields of an abstract class: numeric codes for
 * filter and listing options, string codes for sorting and conditions, unit and currency labels,
 * keys for arguments, preferences and fragment results, and site link prefixes. Nearly all are
 * compile-time constants that Java copies into the code that reads them, so a changed value takes
 * effect only where that code is rebuilt. Only CURRENCY_SYMBOL_RUBLE and FEEDBACK_TITLE are
 * computed, once, when the class is initialized, which reading either of them triggers.
 */
package ru.norlemex.android.constants;

import android.os.Build;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;

/**
 * Abstract and declaring only static fields, so it cannot be instantiated directly and is used
 * only through its fields; the suppressed warnings apply to the whole class.
 */
@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public abstract class Constants {

    // Two page sizes: 20 for general lists and 100 for towns, so 250 towns would take three pages
    // of 100, 100 and 50.
    public static final int DEFAULT_ON_PAGE = 20;
    public static final int TOWNS_ON_PAGE = 100;
    public static final String ANY = "";
    // WRITEOFF and the HAVENUMBER, REGISTRATION and HAVEAUTO groups below all use 0 for the
    // negative value and 1 for the positive one.
    public static final int WRITEOFF_NO = 0;
    public static final int WRITEOFF_YES = 1;
    public static final int PRICE_FOR_ONE = 1;
    public static final int PRICE_FOR_COMPLECT = 4;
    // The measurement system is held as a lower-case word rather than as an int code.
    public static final String SYSTEM_MEASUREMENT_IMPERIAL = "imperial";
    public static final String SYSTEM_MEASUREMENT_METRICAL = "metrical";
    // Given in dp, so on a screen with density 2.0 it spans 280 pixels.
    public static final int IMAGE_GALLERY_SAVE_WIDTH_DP = 140;
    public static final int COUNTRY_ID_RUSSIA = 1;
    public static final int COUNTRY_ID_JAPAN = 2;
    public static final int HAVENUMBER_WITHOUT = 0;
    public static final int HAVENUMBER_WITH = 1;
    public static final int REGISTRATION_WITHOUT = 0;
    public static final int REGISTRATION_WITH = 1;
    public static final int HAVEAUTO_WITHOUT = 0;
    public static final int HAVEAUTO_WITH = 1;
    // COMPL values run 1 to 3 with no 0 entry, unlike the filter groups below whose ANY entries
    // are 0.
    public static final int COMPL_ONE = 1;
    public static final int COMPL_TWO = 2;
    public static final int COMPL_FULL = 3;
    // These three run 1 to 3, while the two vehicle passport entries reuse 0 and 1 under the same
    // prefix, so an int 1 means available in one set and with document in the other; the caller
    // must know which set a value belongs to.
    public static final int PRESENCE_AVAILABLE = 1;
    public static final int PRESENCE_BY_ORDER = 2;
    public static final int PRESENCE_COMING_SOON = 3;
    public static final int PRESENCE_VEHICLE_PASSPORT_WITHOUT_DOCUMENT = 0;
    public static final int PRESENCE_VEHICLE_PASSPORT_WITH_DOCUMENT = 1;
    // Fuel, drive, transmission and helm groups each reserve 0 for ANY and number their real
    // options from 1, so a value of 0 means no restriction in every one of these groups.
    public static final int FUEL_TYPE_ANY = 0;
    public static final int FUEL_TYPE_GASOLINE = 1;
    public static final int FUEL_TYPE_DIESEL = 2;
    public static final int FUEL_TYPE_GAS = 3;
    public static final int FUEL_TYPE_HYBRID = 4;
    public static final int FUEL_TYPE_ELECTRIC = 5;
    public static final int DRIVING_GEAR_ANY = 0;
    public static final int DRIVING_GEAR_FRONT = 1;
    public static final int DRIVING_GEAR_REAR = 2;
    public static final int DRIVING_GEAR_4WD = 3;
    public static final int TRANSMISSION_ANY = 0;
    public static final int TRANSMISSION_AUTO = 1;
    public static final int TRANSMISSION_MANUAL = 2;
    public static final int TRANSMISSION_CVT = 3;
    public static final int HELM_ANY = 0;
    public static final int HELM_RIGHT = 1;
    public static final int HELM_LEFT = 2;
    // Currency ids run 1 to 4 in the order USD, JPY, EUR, RUB; the symbol constants further down
    // are separate strings and are not indexed by these ids.
    public static final int CURRENCY_USD = 1;
    public static final int CURRENCY_JPY = 2;
    public static final int CURRENCY_EUR = 3;
    public static final int CURRENCY_RUB = 4;
    // Sort field and direction are plain lower-case strings, so a sort choice is a pair such as
    // SORT_PRICE with SORT_ORDER_DESC, giving "price" and "desc".
    public static final String SORT_PRICE = "price";
    public static final String SORT_DATE = "date";
    public static final String SORT_YEAR = "year";
    public static final String SORT_DELIVERY = "delivery";
    public final static String SORT_ORDER_ASC = "asc";
    public final static String SORT_ORDER_DESC = "desc";
    // Condition codes are lower-case words, distinct from the single-letter CONDITION_PART_CAR_
    // codes further down.
    public static final String CONDITION_USED = "used";
    public static final String CONDITION_NEW = "new";
    public static final String CONDITION_OLD = "old";
    public static final String CONDITION_BROKEN = "broken";
    // Tyre type codes run 1 to 3 with no ANY entry.
    public static final int TYRETYPE_TYRE = 1;
    public static final int TYRETYPE_WHEEL = 2;
    public static final int TYRETYPE_TYREWHEEL = 3;
    // Unit labels are fixed Russian literals rather than resources, so they stay the same whatever
    // the device language.
    public static final String CUBICMETER = "куб.м";
    public static final String VOLUME = "см3";
    public static final String RUN = "км";
    public static final String YEAR = "г";
    public static final String MILLIMETER = "мм";
    public static final String TON = "(т.)";
    // Dollar, euro and yen symbols are literals; only the ruble symbol depends on the device.
    public static final String CURRENCY_SYMBOL_DOLLAR = "$";
    public static final String CURRENCY_SYMBOL_EURO = "€";
    public static final String CURRENCY_SYMBOL_YEN = "¥";
    // Chosen once during class initialization: on API 21 (Lollipop) or newer it is the ruble sign,
    // on older devices the abbreviation "р.". Because it is not a compile-time constant, reading
    // it runs that initialization, including FEEDBACK_TITLE below.
    public static final String CURRENCY_SYMBOL_RUBLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? "₽" : "р.";
    // Built during class initialization from the app name resource, so App.getInstance() must
    // return a usable object by the time either computed field is first read; an exception here
    // fails the class initialization, and every later read of these two fields fails as well.
    public static final String FEEDBACK_TITLE = "Обратная связь из Android приложения " + App.getInstance().getString(R.string.app_name) + " (версия 4.8.6)";
    public static final String TYRE_WEAR_DEFAULT = "Без износа";

    // Each position has a letter code for CAR and a digit code for POWER; the digits fold six
    // positions into two values, with front, right and up giving "2" and left, rear and low giving
    // "3".
    public static final String FRONT_PART_CAR = "F";
    public static final String FRONT_PART_POWER = "2";
    public static final String LEFT_PART_CAR = "L";
    public static final String LEFT_PART_POWER = "3";
    public static final String RIGHT_PART_CAR = "R";
    public static final String RIGHT_PART_POWER = "2";
    // REAR_PART_CAR has the same "R" as RIGHT_PART_CAR, so a received "R" alone does not say which
    // of the two was meant.
    public static final String REAR_PART_CAR = "R";
    public static final String REAR_PART_POWER = "3"; // Совпадает с LEFT_PART!
    public static final String UP_PART_CAR = "U";
    public static final String UP_PART_POWER = "2"; // Совпадает с RIGHT_PART!
    public static final String DOWN_PART_CAR = "D";
    public static final String LOW_PART_POWER = "3"; // Совпадает с LEFT_PART и REAR_PART!

    // HALF_POS_FRONT and HALF_POS_REAR use the same numbers, 2 and 3, that FRONT_PART_POWER and
    // REAR_PART_POWER hold as strings, with 0 for ANY.
    public static final int HALF_POS_ANY = 0;
    public static final int HALF_POS_FRONT = 2;
    public static final int HALF_POS_REAR = 3;

    // Single-letter condition codes, separate from the lower-case CONDITION_ words above.
    public static final String CONDITION_PART_CAR_OLD = "O";
    public static final String CONDITION_PART_CAR_NEW = "N";

    // Keys are matched by their text, so two keys with the same string would address the same
    // entry; these five strings all differ.
    public static final String KEY_OBJECT = "object";
    public static final String KEY_SHOULD_ADD_TO_FAVORITES = "key_should_add_to_favorites";
    public static final String KEY_IS_FILTER_CHANGED = "is_filter_changed";
    public static final String KEY_FAVORITES_CATEGORY_ID = "key_favorites_category_id";
    public static final String KEY_FAVORITES_CATEGORY_NAME = "key_favorites_category_name";

    // Each ARGUMENT_ value is its constant name in lower case, which keeps every value in this
    // group distinct as long as the names are.
    public static final String ARGUMENT_API_PARAMS = "argument_api_params";
    public static final String ARGUMENT_API_PARAMS_IS_CHANGED = "argument_api_params_is_changed";
    public static final String ARGUMENT_URL_STRING = "argument_url_string";
    public static final String ARGUMENT_AD_ID = "argument_ad_id";
    public static final String ARGUMENT_SEARCH_MODE = "argument_search_mode";
    public static final String ARGUMENT_SEARCH_MODE_OEM = "argument_search_mode_oem";
    public static final String ARGUMENT_SECTION = "argument_section";
    public static final String ARGUMENT_SHOW_DEFAULT_VALUE = "argument_show_default_value";
    public static final String ARGUMENT_SHOULD_LOAD_DATA = "argument_should_load_data";
    public static final String ARGUMENT_SHOULD_RELOAD_DATA = "argument_should_reload_data";
    public static final String ARGUMENT_CHANGE_PASSWORD_SUCCESS = "argument_change_password_success";
    public static final String ARGUMENT_REQUEST_KEY = "argument_request_key";
    public static final String ARGUMENT_SORT = "argument_sort";
    public static final String ARGUMENT_SELLER_INFO = "argument_seller_info";

    // Preference keys are camel-case strings; renaming one means values saved under the old text
    // are no longer found through the new key.
    public static final String PREF_REGION_ID = "regionId";
    public static final String PREF_TOWN_ID = "townId";
    public static final String PREF_TOWNS_IDS = "townsIds";

    // The PREF_LAST_ keys are strings separate from PREF_REGION_ID, PREF_TOWN_ID and
    // PREF_TOWNS_IDS, so values stored under the two sets do not overwrite each other.
    public static final String PREF_LAST_REGION_NAME = "lastRegionName";
    public static final String PREF_LAST_REGION_ID = "lastRegionId";
    public static final String PREF_LAST_TOWNS = "lastTowns";
    public static final String PREF_LAST_TOWN_DISTANCE = "lastTownDistance";
    public static final String PREF_RECAPTCHA_TOKEN = "recaptchaToken";


    // 26 keys, each lastSyncTime followed by the rest of its constant name in camel case, so no
    // two of them collide.
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_DIAMETERS_TYRE = "lastSyncTimeHandbookDiametersTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_DIAMETERS_WHEEL = "lastSyncTimeHandbookDiametersWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_WIDTHS_TYRE = "lastSyncTimeHandbookWidthsTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_WIDTHS_WHEEL = "lastSyncTimeHandbookWidthsWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_PCD_WHEEL = "lastSyncTimeHandbookPCDWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_SOUND = "lastSyncTimeHandbookMarksSound";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_TYRE = "lastSyncTimeHandbookMarksTyre";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_WHEEL = "lastSyncTimeHandbookMarksWheel";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_CAR_PARTS_AUTO = "lastSyncTimeHandbookMarksCarPartsAuto";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_POWER = "lastSyncTimeHandbookMarksPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_POWER_JAPAN = "lastSyncTimeHandbookMarksPowerJapan";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MODELS_POWER = "lastSyncTimeHandbookModelsPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_POWER = "lastSyncTimeHandbookTypesPower";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MARKS_CAR = "lastSyncTimeHandbookMarksCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_MODELS_CAR = "lastSyncTimeHandbookModelsCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_CAR = "lastSyncTimeHandbookTypesCar";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TUNING_TYPES = "lastSyncTimeHandbookTuningTypes";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_CATEGORIES_TUNING = "lastSyncTimeHandbookCategoriesTuning";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SOUND_CLASSES = "lastSyncTimeHandbookSoundClasses";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SOUND_SIZES = "lastSyncTimeHandbookSoundSizes";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_TYPES_SOUND = "lastSyncTimeHandbookTypesSound";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SYNONYMS = "lastSyncTimeHandbookSynonyms";
    public static final String PREF_LAST_SYNC_TIME_HANDBOOK_SELLERS = "lastSyncTimeHandbookSellers";
    public static final String PREF_LAST_SYNC_TIME_SUBSCRIPTIONS = "lastSyncTimeSubscriptions";
    public static final String PREF_LAST_SYNC_TIME_FAVORITES_CATEGORY_ID = "lastSyncTimeFavoritesCategoryId";
    public static final String PREF_LAST_SYNC_TIME_RECAPTCHA = "lastSyncTimeRecaptcha";



    // Each REQ_KEY_ value is its constant name in lower case, so every request key in this group
    // is a distinct string.
    public static final String REQ_KEY_WEB_VIEW_FRAGMENT = "req_key_web_view_fragment";
    public static final String REQ_KEY_PRODUCER_CODE_DIALOG_FRAGMENT = "req_key_producer_code_dialog_fragment";
    public static final String REQ_KEY_BODY_ENGINE_DIALOG_FRAGMENT = "req_key_body_engine_dialog_fragment";
    public static final String REQ_KEY_REGISTER_DIALOG_FRAGMENT = "req_key_register_dialog_fragment";
    public static final String REQ_KEY_SMS_INPUT_DIALOG_FRAGMENT = "req_key_sms_input_dialog_fragment";
    public static final String REQ_KEY_FAVORITES_DIALOG_FRAGMENT = "req_key_favorites_dialog_fragment";
    public static final String REQ_KEY_SORT_DIALOG_FRAGMENT = "req_key_sort_dialog_fragment";
    public static final String REQ_KEY_POSITION_DIALOG_FRAGMENT = "req_key_position_dialog_fragment";
    public static final String REQ_KEY_OEM_DIALOG_FRAGMENT = "req_key_oem_dialog_fragment";
    public static final String REQ_KEY_TOWN_DISTANCE_DIALOG_FRAGMENT = "req_key_town_distance_dialog_fragment";
    public static final String REQ_KEY_AD_DETAIL_FRAGMENT = "req_key_ad_detail_fragment";
    public static final String REQ_KEY_EXTRA_FILTER_FRAGMENT = "req_key_extra_filter_fragment";
    public static final String REQ_KEY_FILTER_TYRE_DIALOG_FRAGMENT = "req_key_filter_tyre_dialog_fragment";
    public static final String REQ_KEY_FILTER_WHEEL_DIALOG_FRAGMENT = "req_key_filter_wheel_dialog_fragment";
    public static final String REQ_KEY_TYPE_DIALOG_FRAGMENT = "req_key_type_dialog_fragment";
    public static final String REQ_KEY_LAUNCH_GALLERY = "req_key_launch_gallery";
    public static final String REQ_KEY_MARK_DIALOG_FRAGMENT = "req_key_mark_dialog_fragment";
    public static final String REQ_KEY_MODEL_DIALOG_FRAGMENT = "req_key_model_dialog_fragment";
    public static final String REQ_KEY_HANDBOOK_TYPES_FRAGMENT = "req_key_handbook_types_fragment";
    public static final String REQ_KEY_HANDBOOK_CATEGORIES_TYPES_FRAGMENT = "req_key_handbook_categories_types_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_SOUND_FRAGMENT = "req_key_handbook_marks_sound_fragment";
    public static final String REQ_KEY_HANDBOOK_PHOTOS_FRAGMENT = "req_key_handbook_photos_fragment";
    public static final String REQ_KEY_HANDBOOK_SELLERS_FRAGMENT = "req_key_handbook_sellers_fragment";
    public static final String REQ_KEY_SAVE_PHONE_FRAGMENT = "req_key_save_phone_fragment";
    public static final String REQ_KEY_HANDBOOK_SYNONYMS_FRAGMENT = "req_key_handbook_synonyms_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_FRAGMENT = "req_key_handbook_marks_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_TYRE_FRAGMENT = "req_key_handbook_marks_tyre_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_WHEEL_FRAGMENT = "req_key_handbook_marks_wheel_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_MODELS_FRAGMENT = "req_key_handbook_marks_models_fragment";
    public static final String REQ_KEY_HANDBOOK_MARKS_MODELS_WITH_HISTORY_FRAGMENT = "req_key_handbook_marks_models_with_history_fragment";
    public static final String REQ_KEY_HANDBOOK_TYPES_CLASSES_SIZES_FRAGMENT = "req_key_handbook_types_classes_sizes_fragment";
    public static final String REQ_KEY_HANDBOOK_REGIONS_TOWNS_FRAGMENT = "req_key_handbook_regions_towns_fragment";

    // Support contact address kept as a plain literal.
    public static final String EMAIL_SUPPORT_LEXX = "support@portal.example";

    // Each URL_SITE_ prefix ends with a single letter and no separator, and URL_SUFFIX is kept
    // apart, so a full page address needs the prefix, whatever text follows it, and then the
    // suffix.
    public static final String URL_SUFFIX = ".html";
    // POWER_VIEW and CAR_PARTS_VIEW both end in P, so the final letter alone does not identify a
    // section; the host and path before it do.
    public static final String URL_SITE_POWER_PARTS_VIEW = "https://portal.example/jc/view/powerparts/J";
    public static final String URL_SITE_POWER_VIEW = "https://portal.example/jc/view/power/P";
    public static final String URL_SITE_TUNING_VIEW = "https://portal.example/jc/view/tuning/U";
    public static final String URL_SITE_SOUND_VIEW = "https://portal.example/jc/view/sound/S";
    public static final String URL_SITE_TYRE_VIEW = "https://portal.example/gd/T";
    public static final String URL_SITE_CAR_VIEW = "https://auto.portal.example/jc/view/auto/A";
    public static final String URL_SITE_CAR_PARTS_VIEW = "https://parts.portal.example/jc/view/parts/P";
    public static final String URL_SITE_WATER_VIEW = "http://www.water-portal.example/jc/view/water/W";
    public static final String URL_SITE_WATER_PARTS_VIEW = "http://www.water-portal.example/jc/view/waterparts/Q";
    public static final String URL_SITE_FISHING_VIEW = "http://www.water-portal.example/jc/view/fishing/F";
    // Four moto prefixes end in M and three prefixes on these hosts end in F, so here too only the
    // path before the letter tells the sections apart.
    public static final String URL_SITE_MOTO_VIEW = "http://www.bike-portal.example/jc/view/moto/M";
    public static final String URL_SITE_MOTO_BICYCLE_VIEW = "http://www.bike-portal.example/jc/view/motobicycle/M";
    public static final String URL_SITE_MOTO_ATV_VIEW = "http://www.bike-portal.example/jc/view/motoatv/M";
    public static final String URL_SITE_MOTO_PARTS_VIEW = "http://www.bike-portal.example/jc/view/motoparts/F";
    public static final String URL_SITE_MOTO_PARTSEQUIP_VIEW = "http://www.bike-portal.example/jc/view/motopartsequip/F";
    public static final String URL_SITE_MOTO_SNOW_VIEW = "http://www.bike-portal.example/jc/view/motosnow/M";

}
