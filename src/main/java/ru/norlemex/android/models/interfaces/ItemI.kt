/*
 * Sets the base contract for parcelable listing items: a short title, a context-aware full title,
 * a copy, and a conversion into a request parameter map. The companion holds the shared key
 * strings that the vehicle and parts interfaces use as keys in that map. Subinterfaces override
 * toMap by starting from ItemVehicleI's map and overwriting keys, so a key set later in the chain
 * wins.
 */
package ru.norlemex.android.models.interfaces

import android.content.Context
import android.os.Parcelable

interface ItemI : Parcelable {

    fun getTitle(): String
    fun getFullTitle(context: Context?, section: String): String
    fun createCopy(): ItemI


    /**
     * Null values are stored as entries rather than left out, so callers see every key that an
     * override sets, even when its field is empty.
     */
    fun toMap(isEditAd: Boolean, section: String): Map<String, Any?>
    companion object{
        // With @JvmStatic, Java callers get a static getter on ItemI; keys without it, such as
        // API_SAVE_PARAM_RUN, are reached from Java only through the Companion instance.
        @JvmStatic
        val API_SAVE_PARAM_YEAR = "year"
        @JvmStatic
        val API_SAVE_PARAM_VOLUME = "volume"
        @JvmStatic
        val API_SAVE_PARAM_POS_FR = "F_R"
        @JvmStatic
        val API_SAVE_PARAM_POS_RL = "R_L"
        @JvmStatic
        val API_SAVE_PARAM_POS_UD = "U_D"
        @JvmStatic
        val API_SAVE_PARAM_POS_UL = "U_L"
        @JvmStatic
        val API_SAVE_PARAM_CAR_TYPE_ID = "type_auto"
        @JvmStatic
        val API_SAVE_PARAM_ENGINE = "engine"
        @JvmStatic
        val API_SAVE_PARAM_BODY_MODEL = "body_model"
        val API_SAVE_PARAM_RUN = "run"
        @JvmStatic
        val API_SAVE_PARAM_MOTORES = "motores"
        @JvmStatic
        val API_SAVE_PARAM_LIFTALT = "liftalt"
        @JvmStatic
        val API_SAVE_PARAM_LIFTWEIGHT = "liftweight"
        @JvmStatic
        val API_SAVE_PARAM_TONNAGE = "tonnage"
        val API_SAVE_PARAM_USEFULCAPACITY = "usefulcapacity"
        val API_SAVE_PARAM_WEIGHT = "weight"
        val API_SAVE_PARAM_O_N = "O_N"
        val API_SAVE_PARAM_BODY_N = "bodyN"
        val API_SAVE_PARAM_ENGINE_N = "engineN"
        val API_SAVE_PARAM_MODEL_N = "modelN"
        val API_SAVE_PARAM_PRODUCER = "producer"
        val API_SAVE_PARAM_COMPL = "compl"
        private  val API_SAVE_PARAM_SOUND_OPTION = "sound_options"
        // Built from the private base key by appending "[]", giving "sound_options[]" as the
        // parameter name.
        val API_SAVE_PARAM_SOUND_OPTIONS = API_SAVE_PARAM_SOUND_OPTION + "[]"

        val API_SAVE_PARAM_PRICE_FOR = "price_for"

        val API_SAVE_PARAM_TYRE_SIZE = "tr_size"
        val API_SAVE_PARAM_TYRE_YEAR = "tr_year"
        val API_SAVE_PARAM_TYRE_SPIKE = "tr_spike"
    }

}
