package ru.norlemex.android.network

/**
 * Every constant sits in a private companion, so only code inside JrRequestHelper itself can read
 * them. Subclasses of this abstract class cannot, and need their own access if they build
 * requests.
 */
abstract class JrRequestHelper {

    companion object {
        private const val SERVER_URL_NEW = "https://api.autoboard.example/"

        /**
         * Header names are kept apart from the path constants. The recaptcha header and the
         * recaptcha method share the same text, but one names a header and the other a path, so
         * changing one must not change the other.
         */
        private const val HEADER_XWSSE = "X-WSSE"
        private const val HEADER_RECAPTCHA = "recaptcha"

        private const val METHOD_RECAPTCHA = "recaptcha"
        private const val METHOD_USER_TOKEN = "token"
        private const val METHOD_USER_PROFILE = "profile"
        private const val METHOD_ACCOUNT_REGISTER = "reg"
        private const val METHOD_ACCOUNT_RECOVERY_PASSWORD = "rem"
        private const val METHOD_ACCOUNT_CHANGE_PASSWORD = "my/change_password"
        private const val METHOD_CARS_LIST = "cars/search"
        /**
         * Every VIEW path ends in a slash, unlike the add, edit and delete paths beside it, so a
         * further segment can be joined straight on. Keep the trailing slash when adding a new
         * category.
         */
        private const val METHOD_CARS_VIEW = "cars/view/"
        private const val METHOD_CARS_ADD = "cars/add"
        private const val METHOD_CARS_EDIT = "cars/edit"
        private const val METHOD_CARS_DELETE = "cars/delete"
        /**
         * The "my/" paths list the user's own items. They live under a separate prefix, not under
         * the category's own path.
         */
        private const val METHOD_CARS_LIST_MY = "my/cars"
        private const val METHOD_CARS_PROMOTION = "cars/promotion"
        private const val METHOD_PTS_LIST = "pts/search"
        private const val METHOD_PTS_VIEW = "pts/view/"
        private const val METHOD_PTS_ADD = "pts/add"
        private const val METHOD_PTS_EDIT = "pts/edit"
        private const val METHOD_PTS_DELETE = "pts/delete"
        private const val METHOD_PTS_LIST_MY = "my/pts"
        private const val METHOD_PTS_PROMOTION = "pts/promotion"
        private const val METHOD_PARTSAUTO_LIST = "partsauto/search"
        private const val METHOD_PARTSAUTO_VIEW = "partsauto/view/"
        private const val METHOD_PARTSAUTO_ADD = "partsauto/add"
        private const val METHOD_PARTSAUTO_EDIT = "partsauto/edit"
        private const val METHOD_PARTSAUTO_DELETE = "partsauto/delete"
        private const val METHOD_PARTSAUTO_LIST_MY = "my/partsauto"
        private const val METHOD_PARTSAUTO_PROMOTION = "partsauto/promotion"
        /**
         * This ends in a slash, like the VIEW paths, while the OEM search path below does not.
         */
        private const val METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST = "partsoem/getproducer/"
        private const val METHOD_PARTSAUTO_OEM_LIST = "partsoem/searchoem"
        private const val METHOD_CARS_FOR_PARTS_LIST = "auto2parts/search"
        private const val METHOD_CARS_FOR_PARTS_VIEW = "auto2parts/view/"
        private const val METHOD_CARS_FOR_PARTS_ADD = "auto2parts/add"
        private const val METHOD_CARS_FOR_PARTS_EDIT = "auto2parts/edit"
        private const val METHOD_CARS_FOR_PARTS_DELETE = "auto2parts/delete"
        private const val METHOD_CARS_FOR_PARTS_LIST_MY = "my/auto2parts"
        private const val METHOD_CARS_FOR_PARTS_PROMOTION = "auto2parts/promotion"
        private const val METHOD_PARTSPOWER_LIST = "partspower/search"
        private const val METHOD_PARTSPOWER_VIEW = "partspower/view/"
        private const val METHOD_PARTSPOWER_ADD = "partspower/add"
        private const val METHOD_PARTSPOWER_EDIT = "partspower/edit"
        private const val METHOD_PARTSPOWER_DELETE = "partspower/delete"
        private const val METHOD_PARTSPOWER_LIST_MY = "my/partspower"
        private const val METHOD_PARTSPOWER_PROMOTION = "partspower/promotion"
        private const val METHOD_TYRES_LIST = "tyre/search"
        private const val METHOD_TYRES_VIEW = "tyre/view/"
        private const val METHOD_TYRES_ADD = "tyre/add"
        private const val METHOD_TYRES_EDIT = "tyre/edit"
        private const val METHOD_TYRES_DELETE = "tyre/delete"
        private const val METHOD_TYRES_LIST_MY = "my/tyre"
        private const val METHOD_TYRES_PROMOTION = "tyre/promotion"
        private const val METHOD_POWER_LIST = "power/search"
        private const val METHOD_POWER_VIEW = "power/view/"
        private const val METHOD_POWER_ADD = "power/add"
        private const val METHOD_POWER_EDIT = "power/edit"
        private const val METHOD_POWER_DELETE = "power/delete"
        private const val METHOD_POWER_LIST_MY = "my/power"
        private const val METHOD_POWER_PROMOTION = "power/promotion"
        private const val METHOD_TUNING_LIST = "tuning/search"
        private const val METHOD_TUNING_VIEW = "tuning/view/"
        private const val METHOD_TUNING_ADD = "tuning/add"
        private const val METHOD_TUNING_EDIT = "tuning/edit"
        private const val METHOD_TUNING_DELETE = "tuning/delete"
        private const val METHOD_TUNING_LIST_MY = "my/tuning"
        private const val METHOD_TUNING_PROMOTION = "tuning/promotion"
        private const val METHOD_SOUND_LIST = "sound/search"
        private const val METHOD_SOUND_VIEW = "sound/view/"
        private const val METHOD_SOUND_ADD = "sound/add"
        private const val METHOD_SOUND_EDIT = "sound/edit"
        private const val METHOD_SOUND_DELETE = "sound/delete"
        private const val METHOD_SOUND_LIST_MY = "my/sound"
        private const val METHOD_SOUND_PROMOTION = "sound/promotion"
        private const val METHOD_MOTO_LIST = "moto/search"
        private const val METHOD_MOTO_VIEW = "moto/view/"
        private const val METHOD_MOTO_ADD = "moto/add"
        private const val METHOD_MOTO_EDIT = "moto/edit"
        private const val METHOD_MOTO_DELETE = "moto/delete"
        private const val METHOD_MOTO_LIST_MY = "my/moto"
        private const val METHOD_MOTO_PROMOTION = "moto/promotion"
        private const val METHOD_WATER_LIST = "water/search"
        private const val METHOD_WATER_VIEW = "water/view/"
        private const val METHOD_WATER_ADD = "water/add"
        private const val METHOD_WATER_EDIT = "water/edit"
        private const val METHOD_WATER_DELETE = "water/delete"
        private const val METHOD_WATER_LIST_MY = "my/water"
        private const val METHOD_WATER_PROMOTION = "water/promotion"

        private const val METHOD_FILE_UPLOAD = "fileupload"

        private const val METHOD_HANDBOOK_SYNONYMS = "synonyms"
        /**
         * MARKS, MODELS, REGIONS and TOWNS end in a slash so that a further segment can follow.
         * The typed variants such as "firms/auto" are complete paths and take nothing more.
         */
        private const val METHOD_HANDBOOK_MARKS = "firms/"
        private const val METHOD_HANDBOOK_MARKS_CAR = "firms/auto"
        /**
         * Unlike the other marks lookups, this one lives under the partsauto prefix rather than
         * "firms/".
         */
        private const val METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO = "partsauto/marks/auto"
        private const val METHOD_HANDBOOK_MARKS_POWER = "firms/power"
        private const val METHOD_HANDBOOK_MARKS_SOUND = "firms/sound"
        private const val METHOD_HANDBOOK_MARKS_TYRE = "firms/tyre"
        private const val METHOD_HANDBOOK_MARKS_WHEEL = "firms/wheel"
        private const val METHOD_HANDBOOK_MODELS = "marks/"
        private const val METHOD_HANDBOOK_MODELS_CAR = "models_by_type/auto"
        private const val METHOD_HANDBOOK_MODELS_POWER = "models_by_type/power"
        private const val METHOD_HANDBOOK_COUNTRIES = "countries"
        private const val METHOD_HANDBOOK_REGIONS = "regions/"
        private const val METHOD_HANDBOOK_TOWNS = "towns/"
        private const val METHOD_HANDBOOK_SELLERS = "sellers"
        private const val METHOD_HANDBOOK_TYPES_CAR = "types_auto"
        private const val METHOD_HANDBOOK_TYPES_POWER = "typepower"
        private const val METHOD_HANDBOOK_TYPES_SOUND = "typesound"
        private const val METHOD_HANDBOOK_TYPES_TUNING = "typetuning"
        private const val METHOD_HANDBOOK_CATEGORIES_TUNING = "typetuning_category"
        private const val METHOD_HANDBOOK_CATEGORIES_TYRES = "typetyre_category"
        private const val METHOD_HANDBOOK_TYPES_MOTO = "typemoto"
        private const val METHOD_HANDBOOK_TYPES_WATER = "typewater"
        private const val METHOD_HANDBOOK_COLORS = "colors"
        private const val METHOD_HANDBOOK_SOUND_CLASSES = "sound_class"
        private const val METHOD_HANDBOOK_SOUND_SIZES = "sound_size"
        /**
         * The numeric suffixes do not line up across the two systems. Metrical width is size01,
         * but imperial width is size02, and the heights are swapped the same way. Diameters use
         * size03 in both. Do not align the suffixes by pattern.
         */
        private const val METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL = "typetyre_metrical_size01"
        private const val METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL = "typetyre_imperial_size02"
        private const val METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL = "typetyre_metrical_size02"
        private const val METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = "typetyre_imperial_size01"
        private const val METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL = "typetyre_metrical_size03"
        private const val METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = "typetyre_imperial_size03"
        private const val METHOD_HANDBOOK_TYRE_WEATHER = "typetyre_weather"
        private const val METHOD_HANDBOOK_WHEEL_WIDTHS = "wheel_width"
        private const val METHOD_HANDBOOK_WHEEL_PCD = "wheel_pcd"
        /**
         * This path carries a fixed extra segment and, unlike the other tyre lookups, has no
         * metrical or imperial suffix.
         */
        private const val METHOD_HANDBOOK_WHEEL_DIAMETERS = "typetyre_size03/1"

        private const val METHOD_FAVORITES = "favorites/my"
        private const val METHOD_FAVORITES_ADD = "favorites/add"
        private const val METHOD_FAVORITES_ADDBULK = "favorites/addbulk"
        private const val METHOD_FAVORITES_REMOVE = "favorites/remove"
        private const val METHOD_FAVORITES_CATEGORIES = "favorites/categories"
        private const val METHOD_FAVORITES_REMOVE_CATEGORY = "favorites/removecategory"
        private const val METHOD_FAVORITES_NOTE = "favorites/note"
        private const val METHOD_SUBSCRIPTIONS = "subscriptions"
        private const val METHOD_SUBSCRIPTIONS_ADD = "subscriptions/add"
        private const val METHOD_SUBSCRIPTIONS_REMOVE = "subscriptions/remove"
        private const val METHOD_SUBSCRIPTIONS_SET_PERIOD = "subscriptions/setperiod"
        private const val METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY = "subscriptions/switchnotify"
        private const val METHOD_PHONES = "my/phones"
        private const val METHOD_PHONE_ADD = "my/add_phone"
        private const val METHOD_PHONE_REMOVE = "my/remove_phone"
        private const val METHOD_PHONE_CONFIRM = "my/confirm_phone"
        private const val METHOD_PHONE_SWITCH_SMS = "my/switch_sms_phone"

        private const val METHOD_BLACKLIST = "my/blacklist"
        private const val METHOD_BLACKLIST_ADD = "my/blacklist/add"
        private const val METHOD_BLACKLIST_DELETE = "my/blacklist/del"

        /**
         * The trailing slash lets a further segment be joined on, as with the VIEW paths.
         */
        private const val METHOD_PAYMENT_INFO = "my/payment/"
        private const val METHOD_REFILL = "refill"
        private const val METHOD_GET_PAY = "my/work/getpay"

        private const val METHOD_COMPLAIN = "complain"

        private const val METHOD_CLICK_CONTACT = "click_contact"
    }

}
