package ru.norlemex.android.network

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.koushikdutta.async.http.BasicNameValuePair
import com.koushikdutta.async.http.NameValuePair
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.norlemex.android.R
import ru.norlemex.android.utils.TokenHelper
import ru.braremex.utils.DLog
import ru.braremex.utils.DeviceUuidFactory
import ru.braremex.utils.Security

abstract class JrRequestHelper {

    companion object {
        private val HEADER_XWSSE: String
        val METHOD_HANDBOOK_MODELS: String
        val METHOD_HANDBOOK_MODELS_CAR: String
        val METHOD_HANDBOOK_MODELS_POWER: String
        val METHOD_HANDBOOK_COUNTRIES: String
        val METHOD_HANDBOOK_REGIONS: String
        val METHOD_HANDBOOK_TOWNS: String
        val METHOD_HANDBOOK_SELLERS: String
        val METHOD_HANDBOOK_TYPES_CAR: String
        val METHOD_HANDBOOK_TYPES_POWER: String
        val METHOD_HANDBOOK_TYPES_SOUND: String
        val METHOD_HANDBOOK_TYPES_TUNING: String
        val METHOD_HANDBOOK_CATEGORIES_TUNING: String
        val METHOD_HANDBOOK_CATEGORIES_TYRES: String
        val METHOD_HANDBOOK_TYPES_MOTO: String
        val METHOD_HANDBOOK_TYPES_WATER: String
        val METHOD_HANDBOOK_COLORS: String
        val METHOD_HANDBOOK_SOUND_CLASSES: String
        val METHOD_HANDBOOK_SOUND_SIZES: String
        val METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL: String
        val METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL: String
        val METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL: String
        val METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL: String
        val METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL: String
        val METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL: String
        val METHOD_HANDBOOK_TYRE_WEATHER: String
        val METHOD_HANDBOOK_WHEEL_WIDTHS: String
        val METHOD_HANDBOOK_WHEEL_PCD: String
        val METHOD_HANDBOOK_WHEEL_DIAMETERS: String
        val METHOD_FAVORITES: String
        val METHOD_FAVORITES_ADD: String
        val METHOD_FAVORITES_ADDBULK: String
        val METHOD_FAVORITES_REMOVE: String
        val METHOD_FAVORITES_CATEGORIES: String
        val METHOD_FAVORITES_REMOVE_CATEGORY: String
        val METHOD_FAVORITES_NOTE: String
        val METHOD_SUBSCRIPTIONS: String
        val METHOD_SUBSCRIPTIONS_ADD: String
        val METHOD_SUBSCRIPTIONS_REMOVE: String
        val METHOD_SUBSCRIPTIONS_SET_PERIOD: String
        val METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY: String
        val METHOD_PHONES: String
        val METHOD_PHONE_ADD: String
        val METHOD_PHONE_REMOVE: String
        val METHOD_PHONE_CONFIRM: String
        val METHOD_PHONE_SWITCH_SMS: String
        val METHOD_BLACKLIST: String
        val METHOD_BLACKLIST_ADD: String
        val METHOD_BLACKLIST_DELETE: String
        val METHOD_PAYMENT_INFO: String
        val METHOD_REFILL: String
        val METHOD_GET_PAY: String
        val METHOD_COMPLAIN: String
        val METHOD_CLICK_CONTACT: String

        /**
         * Without a username, only the device and portal headers are built.
         */
        private fun createRequestHeaders(context: Context?): Array<NameValuePair> {
            return createRequestHeaders(context, null)
        }

        /**
         * Header order is uid, client-type, portal, then the auth header. A null context yields an
         * empty array, so not even client-type is sent.
         */
        private fun createRequestHeaders(
            context: Context?,
            username: String?
        ): Array<NameValuePair> {
            // TextUtils.isEmpty is true for null as well as "", so either one skips the auth
            // header.
            val isAuthorized = !TextUtils.isEmpty(username)
            val nameValuePairs = mutableListOf<NameValuePair>()

            val TAG = this::class.java.simpleName

            if (context != null) {
                val uuid = DeviceUuidFactory(context).deviceUuid.toString()
                // The explicit indices match the list size at each call, so they only fix the
                // order and never shift entries.
                nameValuePairs.add(0, BasicNameValuePair("uid", uuid))
                nameValuePairs.add(1, BasicNameValuePair("client-type", "android"))
                nameValuePairs.add(2, BasicNameValuePair("portal", context.getString(R.string.portal)))

                if (isAuthorized)
                    // The !! cannot throw here because isAuthorized already rules out a null
                    // username.
                    nameValuePairs.add(3, BasicNameValuePair(HEADER_XWSSE, createXWSSEHeaderValue(username!!)))
            }
            DLog.d(TAG, "headers $nameValuePairs")
            return nameValuePairs.toTypedArray()
        }

        /**
         * Builds a WSSE UsernameToken value. PasswordDigest is Base64(SHA-1(nonce + created +
         * token)), and the same nonce and created strings are sent in the header so the digest can
         * be recomputed from them.
         */
        private fun createXWSSEHeaderValue(username: String): String {
            val TAG = this::class.java.simpleName
            var token: String

            DLog.d(TAG, "createXWSSEHeaderValue")
            token = TokenHelper.getTokenFromPrefs()

            var nonce: String? = Security.uniqid(true)
            try {
                nonce = Security.generateHashHex("SHA-512", nonce)
                nonce = String(
                    Base64.encode(
                        nonce.toByteArray(charset("UTF-8")),
                        Base64.NO_WRAP
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                nonce = null
            }

            DLog.d(TAG, "nonce = $nonce")

            // created date
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault())
            // Device local time with no zone offset. "SS" prints milliseconds with at least two
            // digits: 5 ms gives ".05", 123 ms gives ".123".
            val created = df.format(Date())
            DLog.d(TAG, "created = $created")

            // decoded nonce, then password digest
            var encoded: String? = null
            try {
                // Decoding reverses the Base64 applied just above, so both the Nonce field and the
                // digest input use the SHA-512 hex string.
                encoded = String(Base64.decode(nonce, Base64.NO_WRAP), charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            DLog.d(TAG, "decode $encoded")
            var digest: String? = null
            try {
                // The order nonce, created, token is what the digest covers. Reordering these
                // parts, or sending a different form of the nonce or timestamp than was hashed,
                // yields a different digest.
                val prepare = encoded + created + token
                digest = String(
                    Base64.encode(
                        Security.generateHashBinary(
                            "SHA-1",
                            prepare
                        ), Base64.NO_WRAP
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            DLog.d(TAG, "digest = $digest")

            val value =
                "UsernameToken Username=\"$username\", PasswordDigest=\"$digest\", Nonce=\"$encoded\", Created=\"$created\""
            DLog.d(TAG, "value = $value")
            return value
        }

        /**
         * Unknown sections map to an empty method name. "partsoem" and "partsoem_producers" ignore
         * myAds.
         */
        private fun getListMethod(section: String, myAds: Boolean): String {
            return when (section) {
                "cars" -> if (myAds) METHOD_CARS_LIST_MY else METHOD_CARS_LIST
                "power" -> if (myAds) METHOD_POWER_LIST_MY else METHOD_POWER_LIST
                "moto" -> if (myAds) METHOD_MOTO_LIST_MY else METHOD_MOTO_LIST
                "sound" -> if (myAds) METHOD_SOUND_LIST_MY else METHOD_SOUND_LIST
                "tyre" -> if (myAds) METHOD_TYRES_LIST_MY else METHOD_TYRES_LIST
                "tuning" -> if (myAds) METHOD_TUNING_LIST_MY else METHOD_TUNING_LIST
                "pts" -> if (myAds) METHOD_PTS_LIST_MY else METHOD_PTS_LIST
                "parts_auto" -> if (myAds) METHOD_PARTSAUTO_LIST_MY else METHOD_PARTSAUTO_LIST
                "partsoem" -> METHOD_PARTSAUTO_OEM_LIST
                "partsoem_producers" -> METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST
                "partspower" -> if (myAds) METHOD_PARTSPOWER_LIST_MY else METHOD_PARTSPOWER_LIST
                "auto2parts" -> if (myAds) METHOD_CARS_FOR_PARTS_LIST_MY else METHOD_CARS_FOR_PARTS_LIST
                else -> ""
            }

        }

        /**
         * Any value other than "search_oem_ads", including null, selects the producer list.
         */
        private fun getOemListMethod(searchMode: String?): String {
            return if (searchMode == "search_oem_ads") {
                METHOD_PARTSAUTO_OEM_LIST
            } else {
                METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST
            }
        }

        /**
         * Returns an empty method name for sections not listed, such as "partsoem".
         */
        private fun getViewMethod(section: String): String {
            return when (section) {
                "cars" -> METHOD_CARS_VIEW
                "power" -> METHOD_POWER_VIEW
                "moto" -> METHOD_MOTO_VIEW
                "sound" -> METHOD_SOUND_VIEW
                "tyre" -> METHOD_TYRES_VIEW
                "tuning" -> METHOD_TUNING_VIEW
                "pts" -> METHOD_PTS_VIEW
                "parts_auto" -> METHOD_PARTSAUTO_VIEW
                "partspower" -> METHOD_PARTSPOWER_VIEW
                "auto2parts" -> METHOD_CARS_FOR_PARTS_VIEW
                else -> ""
            }

        }

        /**
         * Sections not listed here, "moto" among them, get an empty method name for both add and
         * edit.
         */
        private fun getAddEditMethod(section: String, isEdit: Boolean): String {
            return when (section) {
                "cars" -> if (isEdit) METHOD_CARS_EDIT else METHOD_CARS_ADD
                "power" -> if (isEdit) METHOD_POWER_EDIT else METHOD_POWER_ADD
                "sound" -> if (isEdit) METHOD_SOUND_EDIT else METHOD_SOUND_ADD
                "tyre" -> if (isEdit) METHOD_TYRES_EDIT else METHOD_TYRES_ADD
                "tuning" -> if (isEdit) METHOD_TUNING_EDIT else METHOD_TUNING_ADD
                "pts" -> if (isEdit) METHOD_PTS_EDIT else METHOD_PTS_ADD
                "parts_auto" -> if (isEdit) METHOD_PARTSAUTO_EDIT else METHOD_PARTSAUTO_ADD
                "partspower" -> if (isEdit) METHOD_PARTSPOWER_EDIT else METHOD_PARTSPOWER_ADD
                "auto2parts" -> if (isEdit) METHOD_CARS_FOR_PARTS_EDIT else METHOD_CARS_FOR_PARTS_ADD
                else -> ""
            }

        }
    }
}
