/*
 * Models a vehicle-document listing that adds four integer flags (write-off, with vehicle, with
 * number plates, registration) to an engine-based vehicle model. JSON parsing fills each missing
 * or null flag with 0, whereas the Parcel constructor restores whatever writeToParcel wrote, null
 * included. The get…Title methods turn the flags into fixed Russian captions, getFullTitle turns
 * them into translated text through ParserUtils, and toMap turns them into string parameters.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils
import ru.braremex.utils.DLog

class ItemPtsModel : ItemVehicleEngineBasedModel, Parcelable {
    /**
     * The four flags are read in writeToParcel's order, after the superclass data.
     */
    constructor(parcel: Parcel) : super(parcel) {

        writeOff = parcel.readValue(Int::class.java.classLoader) as? Int
        haveAuto = parcel.readValue(Int::class.java.classLoader) as? Int
        haveNumber = parcel.readValue(Int::class.java.classLoader) as? Int
        registration = parcel.readValue(Int::class.java.classLoader) as? Int

    }

    var writeOff: Int? = null
    var haveAuto: Int? = null
    var haveNumber: Int? = null
    var registration: Int? = null

    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        jsonObject?.apply {
            DLog.d("ItemPtsModel", "constructor")
            val jsonElementWriteOff = get("write_off")
            // The 0 default applies only when the JSON object itself is non-null. From null JSON,
            // as in createCopy, all four flags stay null.
            writeOff = jsonElementWriteOff?.takeIf { !it.isJsonNull }?.asInt?: 0
            val jsonElementHaveAuto = get("have_auto")
            haveAuto = jsonElementHaveAuto?.takeIf { !it.isJsonNull }?.asInt?: 0
            val jsonElementHaveNumber = get("have_number")
            haveNumber = jsonElementHaveNumber?.takeIf { !it.isJsonNull }?.asInt?: 0
            val jsonElementRegistration = get("registration")
            registration = jsonElementRegistration?.takeIf { !it.isJsonNull }?.asInt?: 0
        }
    }

    override fun createCopy(): ItemI = ItemPtsModel(null)

    /**
     * Any value other than 1, null included, counts as deregistered. Each of these title methods
     * treats only the value 1 as set.
     */
    fun getRegistrationTitle(): String = if (registration?.toInt() != 1) "Снят с учета" else "Стоит на учете"

    fun getWriteOffTitle(): String = if (writeOff == null || writeOff != 1) "" else "Автомобиль списан"

    fun getHaveNumberTitle(): String = if (haveNumber == null || haveNumber != 1) "Без номеров" else "С номерами"

    fun getHaveAutoTitle(): String = if (haveAuto == null || haveAuto != 1) "Без железа" else "С железом"

    /**
     * Степень двигателя только из двигателя ие из поля объем
     */
    override fun getEngineVolumeTitle(): String {
        // For example, engine "1.6," gives "1.6"; an empty or null engine gives "".
        return (if (TextUtils.isEmpty(engine)) "" else " $engine").trim().trim(',')
    }

    /**
     * Int?.toString gives the text "null" for a null flag, so an instance made from null JSON
     * sends "null" strings rather than omitting the keys. Parsed JSON flags send their number,
     * e.g. "0".
     */
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super.toMap(isEditAd, section).toMutableMap().apply {
            this[JrApiParams.API_PARAM_REGISTRATION] = registration.toString()
            this[JrApiParams.API_PARAM_WRITE_OFF] = writeOff.toString()
            this[JrApiParams.API_PARAM_HAVE_AUTO] = haveAuto.toString()
            this[JrApiParams.API_PARAM_HAVE_NUMBER] = haveNumber.toString()
        }
    }

    /**
     * Unlike the title methods above, a flag of 0 is still passed to ParserUtils and included,
     * since only null flags are skipped. The result ends with ", " whenever any segment is
     * present.
     */
    override fun getFullTitle(context: Context?, section: String): String {

        val techStr = if (TextUtils.isEmpty(getTech())) "" else getTech() + ", "
        val bodyStr = if (TextUtils.isEmpty(body)) "" else body + ", "
        val engineStr = if (TextUtils.isEmpty(engine)) "" else engine + ", "
        val yearStr = year?.let{"$year" + "г, "}.orEmpty()
        val writeOffStr = writeOff?.let{"${ParserUtils.getWriteOffTranslated(context, it)}, "}.orEmpty()
        val haveAutoStr = haveAuto?.let{"${ParserUtils.getHaveAutoTranslated(context, it)}, "}.orEmpty()
        val haveNumberStr = haveNumber?.let{"${ParserUtils.getHaveNumberTranslated(context, it)}, "}.orEmpty()
        val registrationStr = registration?.let{"${ParserUtils.getRegistrationTranslated(context, it)}, "}.orEmpty()
        return techStr + bodyStr + engineStr + yearStr + writeOffStr + haveAutoStr + haveNumberStr + registrationStr
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeValue(writeOff)
        dest.writeValue(haveAuto)
        dest.writeValue(haveNumber)
        dest.writeValue(registration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemPtsModel> {
        override fun createFromParcel(parcel: Parcel): ItemPtsModel {
            return ItemPtsModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemPtsModel?> {
            return arrayOfNulls(size)
        }
    }
}
