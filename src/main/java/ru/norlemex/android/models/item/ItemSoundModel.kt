/*
 * Builds a sound-equipment listing on top of ItemVehicleModel from a server JsonObject, holding
 * type, class and size as id-name pairs plus an option list and a base mark. The stored fields
 * feed short and long display titles, a parameter map for API requests, and Parcel state.
 * writeToParcel and the Parcel constructor share one fixed field order after the superclass state,
 * so the two must change together. createCopy passes null to the JSON constructor to get an empty
 * instance.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang.StringUtils
import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils

class ItemSoundModel : ItemVehicleModel {

    var typeSound: PairModel? = null
    var classSound: PairModel? = null
    var sizeSound: PairModel? = null
    var soundOptions: ArrayList<PairModel>? = null

    @SerializedName("id_mark_base")
    var baseMarkId: Long? = null

    @SerializedName("name_base")
    var baseMarkName: String? = null

    /**
     * Each pair is made only when its name key holds a value, and its id falls back to 0 when the
     * id key is missing or JSON null, so {"type":"Магнитола"} alone gives PairModel(0,
     * "Магнитола"). baseMarkId is 0 even for a null object.
     */
    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        baseMarkId = 0L
        if (jsonObject != null) {
            var id = 0L
            if (jsonObject.has("id_sound_type") && !jsonObject.get("id_sound_type").isJsonNull) {
                id = jsonObject.get("id_sound_type").asLong
            }
            var jsonElement: JsonElement? = jsonObject.get("type")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                typeSound = PairModel(id, jsonElement.asString)
            }

            var idClass = 0L
            if (jsonObject.has("id_sound_class") && !jsonObject.get("id_sound_class").isJsonNull) {
                idClass = jsonObject.get("id_sound_class").asLong
            }
            jsonElement = jsonObject.get("name_class")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                classSound = PairModel(idClass, jsonElement.asString)
            }

            var idSize = 0L
            if (jsonObject.has("id_sound_size") && !jsonObject.get("id_sound_size").isJsonNull) {
                idSize = jsonObject.get("id_sound_size").asLong
            }
            jsonElement = jsonObject.get("name_size")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                sizeSound = PairModel(idSize, jsonElement.asString)
            }

            // Options are read only from a JSON array, and any other value leaves soundOptions
            // null; each element goes to PairModel's own JSON parsing.
            jsonElement = jsonObject.get("sound_options")
            if (jsonElement != null && !jsonElement.isJsonNull && jsonElement.isJsonArray) {
                soundOptions = ArrayList()
                val array = jsonElement.asJsonArray
                for (elem: JsonElement in array) {
                    val soundOptionModel = PairModel(elem)
                    soundOptions?.add(soundOptionModel)
                }
            }

            jsonElement = jsonObject.get("id_mark_base")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                baseMarkId = jsonElement.asLong
            }

            jsonElement = jsonObject.get("name_base")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                baseMarkName = jsonElement.asString
            }
        }
    }

    /**
     * Type name, then size name after a space, with class left out: type "A" and size "B" give "A
     * B", size alone gives " B", and neither gives an empty string.
     */
    override fun getTitle(): String {
        val strBuilder = StringBuilder()
        strBuilder.append(if (typeSound != null && !TextUtils.isEmpty(typeSound?.name)) typeSound?.name else "")


        strBuilder.append(if (sizeSound != null && !TextUtils.isEmpty(sizeSound?.name)) " ${sizeSound?.name}" else "")

        return strBuilder.toString()
    }

    /**
     * Parts are joined with trailing ", " and the tail is stripped at the end; options appear only
     * for type id 1. Example: fullName "магнитола 1DIN", type id 1, option ids 1 and 4, no tech or
     * base mark builds "магнитола 1DIN, Опции (CD, MP3), ", returned as "Магнитола 1DIN, Опции
     * (CD, MP3)".
     */
    override fun getFullTitle(context: Context?, section: String): String {
        var title = fullName

        title += if (!TextUtils.isEmpty(title)) ", " else ""

        if (typeSound != null
                && typeSound?.id != null
                && typeSound?.id == 1L) {
            var soundOptionsTitle = soundOptionsTitle
            soundOptionsTitle = if (!TextUtils.isEmpty(soundOptionsTitle)) {
                "Опции $soundOptionsTitle, "
            } else {
                ""
            }
            title += soundOptionsTitle
        }

        var tech = ParserUtils.getTech(markName, modelName)
        tech = if (!TextUtils.isEmpty(tech)) "$tech, " else ""
        title += tech

        title += if (!TextUtils.isEmpty(baseMarkName)) "Штатная для $baseMarkName, " else ""
        // stripEnd removes every trailing comma and space, not just one separator, and capitalize
        // uppercases only the first character.
        title = StringUtils.capitalize(StringUtils.stripEnd(title, ", "))

        return title
    }

    /**
     * Only the mark, model and base mark fields are carried over; type, class, size and options
     * stay null in the copy.
     */
    override fun createCopy(): ItemI {
        val copy = ItemSoundModel(null)

        copy.markName = markName
        copy.markId = markId
        copy.modelName = modelName
        copy.baseMarkName = baseMarkName
        copy.baseMarkId = baseMarkId

        return copy
    }

    // Парсим из получившихся значений название СТЕРЕО
    val fullName: String
        get() {
            // Parts are joined by single spaces before trimming, so a missing class between type
            // "A" and size "C" leaves "A  C" with two spaces.
            val strBuilder = StringBuilder()
            strBuilder.append(if (typeSound != null && !TextUtils.isEmpty(typeSound?.name)) typeSound?.name else "").append(' ')
            strBuilder.append(if (classSound != null && !TextUtils.isEmpty(classSound?.name)) classSound?.name else "").append(' ')
            strBuilder.append(if (sizeSound != null && !TextUtils.isEmpty(sizeSound?.name)) sizeSound?.name else "")
            return strBuilder.toString().trim()
        }

    // "(CD, MD)" и тп из опций
    val soundOptionsTitle: String?
        get() {
            // Returns null when options were never parsed. An empty list gives "()", which
            // getFullTitle still prints as "Опции (), ". Ids outside 1 to 5 add nothing.
            if (soundOptions != null) {
                val strBuilder = StringBuilder("(")
                for (model in soundOptions!!) {
                    when (model.id) {
                        1L -> strBuilder.append("CD").append(", ")
                        2L -> strBuilder.append("cassete").append(", ")
                        3L -> strBuilder.append("MD").append(", ")
                        4L -> strBuilder.append("MP3").append(", ")
                        5L -> strBuilder.append("DVD").append(", ")
                    }
                }
                return StringUtils.stripEnd(strBuilder.toString(), ", ") + ")"
            }
            return null
        }

    /**
     * Starts from the superclass map and overwrites any equal keys; ids go out as strings or null,
     * while the option list is put in as the list itself.
     */
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        val map = super.toMap(isEditAd, section).toMutableMap()


        map[JrApiParams.API_PARAM_SOUND_TYPE] = if (typeSound?.id != null) typeSound?.id?.toString() else null
        map[JrApiParams.API_PARAM_SOUND_CLASS] = if (classSound?.id != null) classSound?.id?.toString() else null
        map[JrApiParams.API_PARAM_SOUND_SIZE] = if (sizeSound?.id != null) sizeSound?.id?.toString() else null
        map[ItemI.API_SAVE_PARAM_SOUND_OPTIONS] = soundOptions

        map[JrApiParams.API_PARAM_MARK_ID] = if (markId != null) markId.toString() else null
        map[JrApiParams.API_PARAM_MODEL] = modelName
        map[JrApiParams.API_PARAM_MARK_BASE_ID] = if (baseMarkId != null) baseMarkId.toString() else null

        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass state is parceled first, then the sound fields.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(typeSound, flags)
        parcel.writeParcelable(classSound, flags)
        parcel.writeParcelable(sizeSound, flags)
        // writeTypedList marks a null list so createTypedArrayList returns null again, and
        // writeValue tags the boxed Long so a null baseMarkId survives.
        parcel.writeTypedList(soundOptions)
        parcel.writeValue(baseMarkId)
        parcel.writeString(baseMarkName)
    }

    /**
     * Reads exactly in writeToParcel's order; a field added or moved on one side shifts every
     * later read on the other.
     */
    constructor(parcel: Parcel) : super(parcel) {
        typeSound = parcel.readParcelableSupport(PairModel::class.java)
        classSound = parcel.readParcelableSupport(PairModel::class.java)
        sizeSound = parcel.readParcelableSupport(PairModel::class.java)
        soundOptions = parcel.createTypedArrayList(PairModel.CREATOR)
        // as? turns a stored null, or any non-Long value, into null.
        baseMarkId = parcel.readValue(Long::class.java.classLoader) as? Long
        baseMarkName = parcel.readString()
    }

    /**
     * Android's Parcelable machinery calls createFromParcel to restore an item and newArray to
     * size typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ItemSoundModel> {
        override fun createFromParcel(parcel: Parcel): ItemSoundModel {
            return ItemSoundModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemSoundModel?> {
            return arrayOfNulls(size)
        }
    }
}
