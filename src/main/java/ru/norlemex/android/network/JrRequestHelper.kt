/*
 * Sends the app's HTTP calls to its ad-board backend through Ion, from static helpers on a
 * companion object whose abstract, privately constructed outer class cannot be instantiated. Most
 * endpoints come in pairs: a name ending in an underscore starts the request and hands the outcome
 * to a FutureCallback or handler, and a suspend twin builds the same request and waits for it with
 * awaitV2. Each URL is SERVER_URL_NEW joined to a path constant, often chosen per section string
 * by the small get*Method lookups, and carries headers from createRequestHeaders, which add a
 * signed X-WSSE value when a login is given. Handbook loaders turn returned JSON arrays into
 * entities, pass them to a HandbookDataInterface for storage and then to a
 * HandbookFinishLoadCallback. Most methods return null and send nothing when the Context is null.
 */
package ru.norlemex.android.network

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaClient
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.DoneCallback
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.async.http.BasicNameValuePair
import com.koushikdutta.async.http.NameValuePair
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.ProgressCallback
import com.koushikdutta.ion.Response
import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.future.ResponseFuture
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import ru.norlemex.android.R
import ru.norlemex.android.db.entities.PairEntity
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity
import ru.norlemex.android.db.entities.handbook.CategoryEntity
import ru.norlemex.android.db.entities.handbook.ColorEntity
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreHeightEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity
import ru.norlemex.android.db.entities.handbook.RegionEntity
import ru.norlemex.android.db.entities.handbook.SoundClassEntity
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.CustomFutureCallback
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.handlers.ReCaptchaStatus
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.ReCaptchaDetails
import ru.norlemex.android.models.ReCaptchaDetails.Status
import ru.norlemex.android.models.Sort
import ru.norlemex.android.models.api.ApiResponseModel
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.phone.PhoneListModel
import ru.norlemex.android.models.photo.PhotoModel
import ru.norlemex.android.utils.DeviceUuidFactory
import ru.norlemex.android.utils.FavoritesMigrateUtils
import ru.norlemex.android.utils.TokenHelper
import ru.norlemex.android.utils.logTaskState
import ru.norlemex.android.utils.updateLastSyncTime
import ru.braremex.extensions.showToast
import ru.braremex.model.FileModel
import ru.braremex.model.FileUriPart
import ru.braremex.utils.DLog
import ru.braremex.utils.FileUtils
import ru.braremex.utils.Security
import ru.braremex.utils.ThreadUtils
import ru.braremex.utils.Utilities

/**
 * Every constant sits in a private companion, so only code inside JrRequestHelper itself can read
 * them. Subclasses of this abstract class cannot, and need their own access if they build
 * requests.
 *
 * Request helpers shared through the companion object; each call is sent with Ion, and the suspend
 * variants await the same request instead of taking a callback.
 *
 * Holder for static request builders. The private constructor together with abstract means no
 * instance can be created.
 *
 * Класс для взаимодействия с сервером.
 * Сетевые запросы реализованы с помощью библиотеки Ion.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class JrRequestHelper private constructor() {

    /**
     * Holds the endpoint constants, header builders, section lookups and every request method;
     * members marked private here are reachable only from code inside JrRequestHelper's own body.
     */
    @Suppress("unused")
    companion object {
        /**
         * Endpoint paths are joined onto this base by plain string concatenation with no separator
         * added, so the base must already end where a path segment can follow. The system property
         * "norlemex.server.url", read on each request, replaces the default base when set.
         */
        private val SERVER_URL_NEW: String
            get() = System.getProperty("norlemex.server.url", "https://api.autoboard.example/")

        /**
         * Header name for the WSSE UsernameToken built by createXWSSEHeaderValue; it is added only
         * when createRequestHeaders receives a non-empty username.
         */
        private const val HEADER_XWSSE = "X-WSSE"
        private const val HEADER_RECAPTCHA = "recaptcha"

        /**
         * Path for posting a reCAPTCHA response token, used by sendRecaptchaResponseTokenToApi.
         */
        private const val METHOD_RECAPTCHA = "recaptcha"
        /**
         * Login endpoint; getUserToken_ stores the "token" field of its reply, and
         * createXWSSEHeaderValue later reads that stored token to sign requests.
         */
        private const val METHOD_USER_TOKEN = "token"
        private const val METHOD_USER_PROFILE = "profile"
        private const val METHOD_ACCOUNT_REGISTER = "reg"
        private const val METHOD_ACCOUNT_RECOVERY_PASSWORD = "rem"
        private const val METHOD_ACCOUNT_CHANGE_PASSWORD = "my/change_password"
        /**
         * Per-section ad endpoints follow one pattern: search list, view path, add, edit, delete,
         * the user's own list under "my/", and promotion. Callers reach them through the
         * get*Method lookups keyed by a section string rather than by name.
         */
        private const val METHOD_CARS_LIST = "cars/search"
        /**
         * View paths end with a slash because getAdData_ and getAdData append the ad id directly,
         * e.g. id "42" gives "cars/view/42".
         */
        private const val METHOD_CARS_VIEW = "cars/view/"
        private const val METHOD_CARS_ADD = "cars/add"
        private const val METHOD_CARS_EDIT = "cars/edit"
        private const val METHOD_CARS_DELETE = "cars/delete"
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
         * Ends with a slash so the list builders can append a producer code straight after it;
         * with no code the bare path is requested.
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
        /**
         * Of the moto constants, the lookups map only the list, view and promotion paths; add,
         * edit and delete for "moto" resolve to an empty path through getAddEditMethod and
         * getDeleteMethod.
         */
        private const val METHOD_MOTO_LIST = "moto/search"
        private const val METHOD_MOTO_VIEW = "moto/view/"
        private const val METHOD_MOTO_ADD = "moto/add"
        private const val METHOD_MOTO_EDIT = "moto/edit"
        private const val METHOD_MOTO_DELETE = "moto/delete"
        private const val METHOD_MOTO_LIST_MY = "my/moto"
        private const val METHOD_MOTO_PROMOTION = "moto/promotion"
        /**
         * Of the water constants, only the promotion path is reachable through a lookup;
         * getListMethod, getViewMethod, getAddEditMethod and getDeleteMethod return an empty
         * string for "water".
         */
        private const val METHOD_WATER_LIST = "water/search"
        private const val METHOD_WATER_VIEW = "water/view/"
        private const val METHOD_WATER_ADD = "water/add"
        private const val METHOD_WATER_EDIT = "water/edit"
        private const val METHOD_WATER_DELETE = "water/delete"
        private const val METHOD_WATER_LIST_MY = "my/water"
        private const val METHOD_WATER_PROMOTION = "water/promotion"

        /**
         * Shared by fileUpload_, fileUpload and postPhotos; each sends its file as a multipart
         * part named "files[]".
         */
        private const val METHOD_FILE_UPLOAD = "fileupload"

        /**
         * Handbook (reference data) endpoints, read anonymously: their loaders call
         * createRequestHeaders without a username, so no X-WSSE header is attached.
         */
        private const val METHOD_HANDBOOK_SYNONYMS = "synonyms"
        /**
         * Prefix used by getMarksMethod for any section it does not list, so "tyre" becomes
         * "firms/tyre", the same text as METHOD_HANDBOOK_MARKS_TYRE.
         */
        private const val METHOD_HANDBOOK_MARKS = "firms/"
        private const val METHOD_HANDBOOK_MARKS_CAR = "firms/auto"
        private const val METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO = "partsauto/marks/auto"
        private const val METHOD_HANDBOOK_MARKS_POWER = "firms/power"
        private const val METHOD_HANDBOOK_MARKS_SOUND = "firms/sound"
        private const val METHOD_HANDBOOK_MARKS_TYRE = "firms/tyre"
        private const val METHOD_HANDBOOK_MARKS_WHEEL = "firms/wheel"
        /**
         * Prefix for per-mark model lists: getHandbookModels_ and getHandbookModels build
         * "marks/<markId>/auto" (or "/power" in one suspend-only case) from it.
         */
        private const val METHOD_HANDBOOK_MODELS = "marks/"
        private const val METHOD_HANDBOOK_MODELS_CAR = "models_by_type/auto"
        private const val METHOD_HANDBOOK_MODELS_POWER = "models_by_type/power"
        private const val METHOD_HANDBOOK_COUNTRIES = "countries"
        /**
         * Both region loaders append the literal "1" to this prefix, so they request "regions/1".
         */
        private const val METHOD_HANDBOOK_REGIONS = "regions/"
        /**
         * The towns path takes no suffix; the towns loaders pass id_country and an optional
         * id_region as query parameters instead.
         */
        private const val METHOD_HANDBOOK_TOWNS = "towns/"
        private const val METHOD_HANDBOOK_SELLERS = "sellers"
        private const val METHOD_HANDBOOK_TYPES_CAR = "types_auto"
        private const val METHOD_HANDBOOK_TYPES_POWER = "typepower"
        private const val METHOD_HANDBOOK_TYPES_SOUND = "typesound"
        /**
         * The tuning-type loaders append "/<category id>" to this path; getTypesMethod has no
         * "tuning" entry, so tuning types are fetched only this way.
         */
        private const val METHOD_HANDBOOK_TYPES_TUNING = "typetuning"
        private const val METHOD_HANDBOOK_CATEGORIES_TUNING = "typetuning_category"
        private const val METHOD_HANDBOOK_CATEGORIES_TYRES = "typetyre_category"
        private const val METHOD_HANDBOOK_TYPES_MOTO = "typemoto"
        private const val METHOD_HANDBOOK_TYPES_WATER = "typewater"
        private const val METHOD_HANDBOOK_COLORS = "colors"
        /**
         * Both sound handbooks are fetched per sound type: the loaders append "/<soundTypeId>" to
         * these two paths.
         */
        private const val METHOD_HANDBOOK_SOUND_CLASSES = "sound_class"
        private const val METHOD_HANDBOOK_SOUND_SIZES = "sound_size"
        /**
         * Tyre width, height and diameter endpoints come in metrical and imperial pairs; the
         * loaders choose the metrical one only when systemMeasurement equals "metrical" and the
         * imperial one for any other value, null included.
         */
        private const val METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL = "typetyre_metrical_size01"
        private const val METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL = "typetyre_imperial_size02"
        private const val METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL = "typetyre_metrical_size02"
        private const val METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = "typetyre_imperial_size01"
        private const val METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL = "typetyre_metrical_size03"
        private const val METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = "typetyre_imperial_size03"
        /**
         * Tyre weather handbook, loaded by getHandbookTyreWeather_ and getHandbookTyreWeather into
         * TyreWeatherEntity rows.
         */
        private const val METHOD_HANDBOOK_TYRE_WEATHER = "typetyre_weather"
        private const val METHOD_HANDBOOK_WHEEL_WIDTHS = "wheel_width"
        private const val METHOD_HANDBOOK_WHEEL_PCD = "wheel_pcd"
        /**
         * Wheel diameters are requested whenever the diameters loaders get a section other than
         * "tyre".
         */
        private const val METHOD_HANDBOOK_WHEEL_DIAMETERS = "typetyre_size03/1"

        /**
         * getFavorites_ and getFavorites use this path as is for all favourites, or append
         * "/<categoryId>" when a category id is given.
         */
        private const val METHOD_FAVORITES = "favorites/my"
        private const val METHOD_FAVORITES_ADD = "favorites/add"
        private const val METHOD_FAVORITES_ADDBULK = "favorites/addbulk"
        private const val METHOD_FAVORITES_REMOVE = "favorites/remove"
        private const val METHOD_FAVORITES_CATEGORIES = "favorites/categories"
        /**
         * The remove-category loaders append two ids, "/<categoryId>/<categoryIdDest>", and send
         * no body parameters.
         */
        private const val METHOD_FAVORITES_REMOVE_CATEGORY = "favorites/removecategory"
        private const val METHOD_FAVORITES_NOTE = "favorites/note"
        /**
         * Subscription endpoints; remove appends "/<subscriptionId>" to its path, while set-period
         * and switch-notify pass the id in the form body.
         */
        private const val METHOD_SUBSCRIPTIONS = "subscriptions"
        private const val METHOD_SUBSCRIPTIONS_ADD = "subscriptions/add"
        private const val METHOD_SUBSCRIPTIONS_REMOVE = "subscriptions/remove"
        private const val METHOD_SUBSCRIPTIONS_SET_PERIOD = "subscriptions/setperiod"
        private const val METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY = "subscriptions/switchnotify"
        /**
         * Phone endpoints for the signed-in user; all of them send the caller's email as the
         * X-WSSE username.
         */
        private const val METHOD_PHONES = "my/phones"
        private const val METHOD_PHONE_ADD = "my/add_phone"
        private const val METHOD_PHONE_REMOVE = "my/remove_phone"
        private const val METHOD_PHONE_CONFIRM = "my/confirm_phone"
        private const val METHOD_PHONE_SWITCH_SMS = "my/switch_sms_phone"

        /**
         * Blacklist endpoints; add and delete are POSTs with form parameters, the list itself is a
         * GET.
         */
        private const val METHOD_BLACKLIST = "my/blacklist"
        private const val METHOD_BLACKLIST_ADD = "my/blacklist/add"
        private const val METHOD_BLACKLIST_DELETE = "my/blacklist/del"

        /**
         * Payment-info prefix; the section is appended, with "parts_auto" rewritten to
         * "partsauto", e.g. "my/payment/partsauto".
         */
        private const val METHOD_PAYMENT_INFO = "my/payment/"
        /**
         * Used only by the deprecated getRefillBalanceUrl1.
         */
        private const val METHOD_REFILL = "refill"
        /**
         * Queried with platform=android by getPayUrl_ and getPayUrl; the reply's "link_pay" field
         * carries the payment URL.
         */
        private const val METHOD_GET_PAY = "my/work/getpay"

        /**
         * Complaint endpoint; the complain methods post id, type and query_body.
         */
        private const val METHOD_COMPLAIN = "complain"

        /**
         * Posted to by getContactArchiveAd_ and getContactArchiveAd with a single "params" body
         * value.
         */
        private const val METHOD_CLICK_CONTACT = "click_contact"

        /**
         * Anonymous headers: delegates with a null username, so only the device, client-type and
         * portal headers are built.
         */
        private fun createRequestHeaders(context: Context?): Array<NameValuePair> {
            return createRequestHeaders(context, null)
        }

        /**
         * Builds the header array spread into setHeader by every request. With a Context it yields
         * uid, client-type and portal, plus X-WSSE when username is non-empty; e.g. context plus
         * "a@b" gives four headers, context plus null gives three. Without a Context the array is
         * empty and the request goes out with no custom headers.
         */
        private fun createRequestHeaders(
            context: Context?,
            username: String?
        ): Array<NameValuePair> {
            // TextUtils.isEmpty treats both null and "" as empty, so either value means an
            // unsigned request.
            val isAuthorized = !TextUtils.isEmpty(username)
            val nameValuePairs = mutableListOf<NameValuePair>()

            // Names the log tag after the companion's runtime class; it is used only for the debug
            // line below.
            val TAG = this::class.java.simpleName

            // Only sendRecaptchaResponseTokenToApi can reach here with a null Context, since the
            // other callers return earlier on null.
            if (context != null) {
                // A fresh DeviceUuidFactory is created per request; its deviceUuid is sent as the
                // "uid" header.
                val uuid = DeviceUuidFactory(context).deviceUuid.toString()
                nameValuePairs.add(0, BasicNameValuePair("uid", uuid))
                nameValuePairs.add(1, BasicNameValuePair("client-type", "android"))
                // The "portal" header comes from the R.string.portal resource, so its value
                // depends on the build's resources.
                nameValuePairs.add(2, BasicNameValuePair("portal", context.getString(R.string.portal)))

                // The explicit indexes 0 to 3 match plain append order, so the headers keep this
                // sequence.
                if (isAuthorized)
                    // The !! cannot throw here: isAuthorized is true only for a non-empty
                    // username.
                    nameValuePairs.add(3, BasicNameValuePair(HEADER_XWSSE, createXWSSEHeaderValue(username!!)))
            }
            DLog.d(TAG, "headers $nameValuePairs")
            return nameValuePairs.toTypedArray()
        }

        /**
         * Produces the X-WSSE value: a nonce hashed with SHA-512 to hex, a local timestamp, and
         * PasswordDigest = Base64(SHA-1(nonce + created + token)) where token is the one stored at
         * login. The username is written into the value as given. A new nonce and timestamp are
         * made on every call, so two requests never share a header unless both come from the same
         * millisecond and uniqid result.
         */
        private fun createXWSSEHeaderValue(username: String): String {
            val TAG = this::class.java.simpleName
            var token: String

            DLog.d(TAG, "createXWSSEHeaderValue")
            // Reads the token saved by getUserToken_ through TokenHelper; every signed request
            // depends on that login having stored it first.
            token = TokenHelper.getTokenFromPrefs()

            // Security.uniqid(true) seeds the nonce, which is then replaced by its SHA-512 hex
            // hash below.
            var nonce: String? = Security.uniqid(true)
            try {
                // The Base64 encode here and the decode below undo each other, so the Nonce sent
                // in the header and the digest input are both the hex hash text.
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
            // SimpleDateFormat's "SS" prints milliseconds padded to at least two digits, so 7 ms
            // gives ".07" and 345 ms gives ".345". The time is local with no zone suffix,
            // formatted with the device's default locale.
            val created = df.format(Date())
            DLog.d(TAG, "created = $created")

            // decoded nonce, then password digest
            var decodedNonce: String? = null
            try {
                // Decoding returns the hex nonce text used both in the digest and in the Nonce
                // field.
                decodedNonce = String(Base64.decode(nonce, Base64.NO_WRAP), charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            DLog.d(TAG, "decode $decodedNonce")
            var digest: String? = null
            try {
                // The digest input order is nonce, then created, then token; reordering these
                // pieces changes the digest.
                val prepare = decodedNonce + created + token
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

            // The header follows the UsernameToken layout with Username, PasswordDigest, Nonce and
            // Created as quoted values, separated by ", ".
            val value =
                "UsernameToken Username=\"$username\", PasswordDigest=\"$digest\", Nonce=\"$decodedNonce\", Created=\"$created\""
            DLog.d(TAG, "value = $value")
            return value
        }

        /**
         * Maps a section and the myAds flag to a list path, e.g. ("tyre", true) gives "my/tyre"
         * and ("tyre", false) gives "tyre/search". "partsoem" and "partsoem_producers" ignore
         * myAds. An unknown section returns "", so the request goes to the bare base URL.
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
         * Only the exact value "search_oem_ads" selects the OEM ad search; null or any other mode
         * selects the producer list.
         */
        private fun getOemListMethod(searchMode: String?): String {
            return if (searchMode == "search_oem_ads") {
                METHOD_PARTSAUTO_OEM_LIST
            } else {
                METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST
            }
        }

        /**
         * Returns the view prefix for a section; "water" and unknown sections return "", which
         * leaves the URL as base plus ad id.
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
         * Chooses the edit path when isEdit is true, otherwise the add path; "moto", "water" and
         * unknown sections give "".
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

        /**
         * Delete path per section; "moto", "water" and any unknown section fall through to "".
         */
        private fun getDeleteMethod(section: String): String {
            when(section) {
                "auto2parts" -> return METHOD_CARS_FOR_PARTS_DELETE
                "tuning" -> return METHOD_TUNING_DELETE
                "pts" -> return METHOD_PTS_DELETE
                "cars" -> return METHOD_CARS_DELETE
                "tyre" -> return METHOD_TYRES_DELETE
                "power" -> return METHOD_POWER_DELETE
                "sound" -> return METHOD_SOUND_DELETE
                "parts_auto" -> return METHOD_PARTSAUTO_DELETE
                "partspower" -> return METHOD_PARTSPOWER_DELETE
            }

            return ""
        }

        /**
         * Promotion path per section, covering all eleven section keys including "moto" and
         * "water"; unknown sections give "".
         */
        private fun getPromotionMethod(section: String): String {
            when(section) {
                "auto2parts" -> return METHOD_CARS_FOR_PARTS_PROMOTION
                "tuning" -> return METHOD_TUNING_PROMOTION
                "pts" -> return METHOD_PTS_PROMOTION
                "cars" -> return METHOD_CARS_PROMOTION
                "tyre" -> return METHOD_TYRES_PROMOTION
                "power" -> return METHOD_POWER_PROMOTION
                "sound" -> return METHOD_SOUND_PROMOTION
                "parts_auto" -> return METHOD_PARTSAUTO_PROMOTION
                "partspower" -> return METHOD_PARTSPOWER_PROMOTION
                "moto" -> return METHOD_MOTO_PROMOTION
                "water" -> return METHOD_WATER_PROMOTION
            }

            return ""
        }

        /**
         * Listed sections share the car, parts-auto or power marks endpoints, with "partspower"
         * reusing power marks. Any other section is appended to "firms/", so "sound" gives
         * "firms/sound"; a null section becomes the text "firms/null" because Kotlin renders null
         * as "null" when concatenated.
         */
        private fun getMarksMethod(section: String?): String {
            when(section) {
                "power" -> return METHOD_HANDBOOK_MARKS_POWER
                "parts_auto" -> return METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO
                "partspower" -> return METHOD_HANDBOOK_MARKS_POWER
                "auto2parts" -> return METHOD_HANDBOOK_MARKS_CAR
                "tuning" -> return METHOD_HANDBOOK_MARKS_CAR
                "pts" -> return METHOD_HANDBOOK_MARKS_CAR
                "cars" -> return METHOD_HANDBOOK_MARKS_CAR
            }

            return METHOD_HANDBOOK_MARKS + section
        }

        /**
         * Model lists used when no mark is chosen: power and partspower share one endpoint,
         * tuning, cars and parts_auto share the car one; other sections give "".
         */
        private fun getModelsMethod(section: String?): String {
            when(section) {
                "power" -> return METHOD_HANDBOOK_MODELS_POWER
                "partspower" -> return METHOD_HANDBOOK_MODELS_POWER
                "tuning" -> return METHOD_HANDBOOK_MODELS_CAR
                "cars" -> return METHOD_HANDBOOK_MODELS_CAR
                "parts_auto" -> return METHOD_HANDBOOK_MODELS_CAR
            }

            return ""
        }

        /**
         * "sound" maps to the sound types endpoint rather than a category one, so sound categories
         * and sound types come from the same path.
         */
        private fun getCategoriesMethod(section: String?): String {
            when(section) {
                "tuning" -> return METHOD_HANDBOOK_CATEGORIES_TUNING
                "tyre" -> return METHOD_HANDBOOK_CATEGORIES_TYRES
                "sound" -> return METHOD_HANDBOOK_TYPES_SOUND
            }

            return ""
        }

        /**
         * Any unlisted key returns an empty string.
         */
        private fun getTypesMethod(section: String?): String {
            // Unlike getMarksMethod, there is no fallback path built from the section name here.
            when(section) {
                "power" -> return METHOD_HANDBOOK_TYPES_POWER
                "cars" -> return METHOD_HANDBOOK_TYPES_CAR
                "moto" -> return METHOD_HANDBOOK_TYPES_MOTO
                "water" -> return METHOD_HANDBOOK_TYPES_WATER
                "sound" -> return METHOD_HANDBOOK_TYPES_SOUND
            }

            return ""
        }


        /**
         * Registers an account by POSTing email and password as form fields without an X-WSSE
         * header. The callback is attached to the same future that is returned, so the caller can
         * cancel it; with a null Context nothing is sent and the callback is not called.
         */
        @JvmStatic
        fun registerUser_(context: Context?, email: String, password: String, callback: FutureCallback<JsonObject?>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "registerUser_", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_REGISTER)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        // Each body key maps to a one-item list, so every field is sent once.
                        put("email", listOf(email))
                        put("password", listOf(password))
                    })
                    .asJsonObject()
                    .apply { setCallback(callback) }
        }

        /**
         * Same request as registerUser_, suspended on awaitV2 until the reply arrives.
         */
        @JvmStatic
        suspend fun registerUser(context: Context?, email: String, password: String): JsonObject? {
            DLog.d(this::class.java.simpleName, "registerUser", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_REGISTER)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("email", listOf(email))
                        put("password", listOf(password))
                    })
                    .asJsonObject()
                    .awaitV2()
        }

        /**
         * Unlike registration, this request is signed: the email is the X-WSSE username, so the
         * stored login token must belong to that account.
         */
        @JvmStatic
        fun changePassword_(context: Context?, email: String, passwordOld: String, passwordNew: String, callback: FutureCallback<JsonObject?>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "changePassword_", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_CHANGE_PASSWORD)
                    .setHeader(*createRequestHeaders(context, email))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        // The server's field names are oldpass and newpass; the email itself
                        // travels only inside the header.
                        put("oldpass", listOf(passwordOld))
                        put("newpass", listOf(passwordNew))
                    })
                    .asJsonObject()
                    .apply { setCallback(callback) }
        }

        /**
         * Suspend form of changePassword_ with the same signed headers and fields.
         */
        @JvmStatic
        suspend fun changePassword(context: Context?, email: String, passwordOld: String, passwordNew: String): JsonObject? {
            DLog.d(this::class.java.simpleName, "changePassword", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_CHANGE_PASSWORD)
                    .setHeader(*createRequestHeaders(context, email))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("oldpass", listOf(passwordOld))
                        put("newpass", listOf(passwordNew))
                    })
                    .asJsonObject()
                    .awaitV2()
        }

        /**
         * Password recovery is anonymous: only the email is posted, with no X-WSSE header.
         */
        @JvmStatic
        fun recoveryPassword_(context: Context?, email: String, callback: FutureCallback<JsonObject?>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "recoveryPassword_", )
            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_ACCOUNT_RECOVERY_PASSWORD
            DLog.d(this::class.java.simpleName, "url $url")
            return Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("email", listOf(email))
                    })
                    .asJsonObject()
                    .apply { setCallback(callback) }
        }

        /**
         * Suspend form of recoveryPassword_, awaiting the same POST.
         */
        @JvmStatic
        suspend fun recoveryPassword(context: Context?, email: String): JsonObject? {
            DLog.d(this::class.java.simpleName, "recoveryPassword", )
            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_ACCOUNT_RECOVERY_PASSWORD
            DLog.d(this::class.java.simpleName, "url $url")
            return Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("email", listOf(email))
                    })
                    .asJsonObject()
                    .awaitV2()
        }


        /**
         * Uploads one file and returns nothing, so the caller cannot cancel it; with a null
         * Context it returns silently and the callback is never invoked.
         */
        @JvmStatic
        fun fileUpload_(context: Context?, file: File, callback: FutureCallback<JsonObject?>?) {
            if (context == null) return

            // setHandler(null) makes Ion deliver the callback off the main thread, as the note at
            // getSubscriptions_ says, so a UI-touching callback must switch threads itself.
            Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_FILE_UPLOAD)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .setMultipartFile("files[]", file)
                    .asJsonObject()
                    .setCallback(callback)
        }

        /**
         * The reply is parsed as a JSON object but returned typed as the wider JsonElement.
         */
        @JvmStatic
        suspend fun fileUpload(context: Context?, file: File): JsonElement? {
            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_FILE_UPLOAD
            DLog.d(this::class.java.simpleName, "url $url")
            return Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .setMultipartFile("files[]", file)
                    .asJsonObject()
                    .awaitV2()
        }

        /**
         * Starts the reCAPTCHA client and reports progress to the listener. A background thread
         * marks details as running, posts RUN to the UI thread, blocks until the init task
         * finishes, and if details was not canceled meanwhile marks it stopped, records the sync
         * time and posts STOP. Any exception also posts STOP, but only if details still reports
         * running. The handler is only forwarded to the listener.
         */
        @JvmStatic
        fun getRecaptchaToken(activity: Activity?, listener: ReCaptchaStatus?, handler: CustomHandler?) {
            DLog.d(this::class.java.simpleName, "getRecaptchaToken")
            // activity!! throws NullPointerException on a null Activity before any work starts.
            val client: RecaptchaClient = Recaptcha.getClient(activity!!)

            // init returns a Task that completes with the RecaptchaHandle once the client is
            // ready.
            val task: Task<RecaptchaHandle> = client.init("YOUR_RECAPTCHA_SITE_KEY")
            DLog.d(this::class.java.simpleName, "task $task")

            // Wait for the init task to complete on a background thread
            DLog.d(this::class.java.simpleName, "before await")

            // ReCaptchaDetails carries the client, the pending task and the handler, and its
            // running and canceled flags decide which notifications are sent.
            val details = ReCaptchaDetails(client, task, handler)

            // All blocking work runs off the calling thread because Tasks.await below waits for
            // the init task.
            ThreadUtils.runOnBackgroundThread {
                try {
                    // Running is set before the RUN notification so that a failure at any later
                    // point still finds isRunning true and sends STOP.
                    details.setRun()

                    listener?.let {
                        ThreadUtils.runOnUiThread {
                            it.updateReCaptchaStatus(activity, details, Status.RUN, handler)
                        }
                    }

                    // Blocks this background thread until the init task finishes; a failed or
                    // interrupted task throws and lands in the catch block.
                    val handle = Tasks.await(task) as RecaptchaHandle
                    // If details was canceled while waiting, no STOP is sent and the stop,
                    // sync-time and notification steps are all skipped.
                    if (!details.isCanceled) {
                        DLog.d(this::class.java.simpleName, "after await")

                        // Stop is recorded before the notification is queued, so the listener sees
                        // a stopped state.
                        details.setStop()

                        // update time of last sync
                        updateLastSyncTime()

                        ThreadUtils.runOnUiThread {
                            listener?.let {
                                ThreadUtils.runOnUiThread {
                                    it.updateReCaptchaStatus(activity, details, Status.STOP, handler)
                                }
                            }
                        }
                    }
                } catch(e: Exception) {
                    // Logs the task state before deciding whether the listener still needs a STOP.
                    DLog.d(this::class.java.simpleName, "in catch")
                    e.printStackTrace()
                    logTaskState(details.task)
                    // The check keeps a STOP from being sent when details is no longer marked
                    // running.
                    if (details.isRunning) {
                        details.setStop()
                        listener?.let {
                            ThreadUtils.runOnUiThread {
                                it.updateReCaptchaStatus(activity, details, Status.STOP, handler)
                            }
                        }
                    }

                } finally {
                    DLog.d(this::class.java.simpleName, "finally block")
                }
            }
        }

        /**
         * Posts the token as "recaptcha_response" with anonymous headers and only logs the
         * outcome. The Context goes to Ion.with without a null check, unlike the public request
         * methods.
         */
        protected fun sendRecaptchaResponseTokenToApi(context: Context?, token: String?) {
            Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_RECAPTCHA)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameter("recaptcha_response", token)
                    .asJsonObject()
                    .setCallback { e, result ->
                        if (e != null) {
                            e.printStackTrace()
                            DLog.d(this::class.java.simpleName, "e $e")
                        } else DLog.d(this::class.java.simpleName, "result $result")
                    }
        }


        /**
         * Login without an SMS code: delegates with a null code, so no smscode field is sent.
         */
        @JvmStatic
        fun getUserToken_(context: Context?, login: String, password: String, onFinish: CustomHandler?): Future<JsonObject>? {
            return getUserToken_(context, login, password, null, onFinish)
        }

        /**
         * Suspend login without an SMS code, delegating with code null.
         */
        @JvmStatic
        suspend fun getUserToken(context: Context?, login: String, password: String): JsonObject? {
            return getUserToken(context, login, password, null)
        }

        /**
         * Logs in by POSTing user, pass and, when given, smscode, with a 30 s timeout. On an API
         * success the "token" field is stored for later X-WSSE signing. onFinish gets null on
         * success, a Failure built from the exception or from an error body otherwise; it also
         * gets null when neither an exception nor a result arrives.
         */
        @JvmStatic
        fun getUserToken_(
            context: Context?,
            login: String,
            password: String,
            code: String?,
            onFinish: CustomHandler?
        ): Future<JsonObject>? {
            DLog.d(Companion::class.java.simpleName, "getUserToken_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_TOKEN

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "login $login")
            // The SMS code is a one-time credential, so only its presence is logged
            DLog.d(Companion::class.java.simpleName, "code " + if (TextUtils.isEmpty(code)) "" else "***")

            // setTimeout takes milliseconds, so 30000 is 30 seconds.
            val ion = Ion.with(context)
                .load("POST", url)
                .setHeader(*createRequestHeaders(context))
                .setTimeout(30000)

            // Values are lists because setBodyParameters takes a multimap; each key is sent once.
            val params: MutableMap<String, List<String?>> = HashMap()
            params["user"] = listOf(login)
            params["pass"] = listOf(password)
            // An empty or null code omits smscode entirely rather than sending an empty field.
            if (!TextUtils.isEmpty(code)) {
                params["smscode"] = listOf(code)
            }

            // done attaches the completion block and returns the future, so the caller can cancel
            // the login.
            return ion.setBodyParameters(params).asJsonObject()
                .done { e: Exception?, result: JsonObject? ->
                    var failure: Failure? = null
                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(Companion::class.java.simpleName, "e $e")
                        failure = Failure.create(e)
                    } else if (result != null) {
                        // The response carries the auth token, so its content is not logged
                        DLog.d(Companion::class.java.simpleName, "result received")
                        // A reply can parse as JSON and still be an error; ApiResponseModel
                        // decides that from the body.
                        val responseModel: ApiResponseModel = ApiResponseModel.create(result)
                        if (responseModel.isError()) {
                            failure = Failure.create(responseModel)
                        } else {
                            // Stores the token through TokenHelper; createXWSSEHeaderValue reads
                            // it back for every signed request.
                            TokenHelper.saveTokenInPrefs(result.get("token").asString)
                        }
                    }
                    // The handler is optional; a null onFinish means the token is stored with no
                    // one notified.
                    onFinish?.onCompleted(failure)
                }
        }

        /**
         * Same request as getUserToken_ but it does not store the token; the caller receives the
         * raw JSON object and must save the token itself.
         */
        @JvmStatic
        suspend fun getUserToken(
            context: Context?,
            login: String?,
            password: String?,
            code: String?
        ): JsonObject? {
            DLog.d(Companion::class.java.simpleName, "getUserToken")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_TOKEN

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "email $login")
            // The SMS code is a one-time credential, so only its presence is logged
            DLog.d(Companion::class.java.simpleName, "code " + if (TextUtils.isEmpty(code)) "" else "***")

            val ion = Ion.with(context)
                .load("POST", url)
                .setHeader(*createRequestHeaders(context))
                .setTimeout(30000)

            val params: MutableMap<String, List<String?>> = HashMap()
            params["user"] = listOf(login)
            params["pass"] = listOf(password)
            if (!TextUtils.isEmpty(code)) {
                params["smscode"] = listOf(code)
            }

            // The body map is built the same way as in getUserToken_, including the conditional
            // smscode.
            return ion.setBodyParameters(params).asJsonObject().awaitV2()
        }

        /**
         * Fetches the profile with a GET signed as login; withResponse lets the callback read
         * status and headers as well as the JSON body.
         */
        @JvmStatic
        fun getUserData_(
            context: Context?,
            login: String,
            callback: FutureCallback<Response<JsonObject>>?
        ): Future<Response<JsonObject>>? {
            DLog.d(Companion::class.java.simpleName, "getUserData_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_PROFILE

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "login $login")

            val ion = Ion.with(context)
                .load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // The callback is attached to the same future that is returned, so cancelling it also
            // drops the callback.
            return ion.asJsonObject().withResponse().apply { setCallback(callback) }
        }

        /**
         * Suspend profile fetch; it returns only the body, without the response metadata that
         * getUserData_ exposes.
         */
        @JvmStatic
        suspend fun getUserData(context: Context?, login: String?): JsonObject? {
            DLog.d(Companion::class.java.simpleName, "getUserData")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_PROFILE

            DLog.d(Companion::class.java.simpleName, "url $url")

            val ion = Ion.with(context)
                .load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // A null login yields an unsigned request, since createRequestHeaders skips X-WSSE for
            // an empty username.
            return ion.asJsonObject().awaitV2()
        }

        /**
         * Convenience overload that always sends the filter, paging, place and sort parameters
         * (withParams = true).
         */
        @JvmStatic
        fun getAdsList_(
            context: Context?,
            myAds: Boolean,
            login: String?,
            section: String,
            oemSearchMode: String?,
            page: Int,
            onPage: Int,
            placeManager: PlaceManager?,
            apiParams: JrApiParams,
            sort: Sort?,
            callback: FutureCallback<Response<JsonElement>>
        ): Future<Response<JsonElement>>? {
            // Arguments are forwarded in order with true inserted as withParams.
            return getAdsList_(
                context, myAds, true, login, section,
                oemSearchMode, page, onPage, placeManager, apiParams, sort, callback
            )
        }

        /**
         * Builds the ad search GET. The path depends on section and myAds, with "partsoem"
         * choosing between OEM ad search and the producer list. When filters are on, apiParams is
         * serialised by Gson into a map, each known key is renamed or duplicated into the server's
         * query names, and place, photo size and sort are appended. The callback gets the full
         * Response; a null Context returns null.
         */
        @JvmStatic
        fun getAdsList_(context: Context?,
                       myAds: Boolean,
                       withParams: Boolean,
                       login: String?,
                       section: String,
                       oemSearchMode: String?,
                       page: Int,
                       onPage: Int,
                       placeManager: PlaceManager?,
                       apiParams: JrApiParams,
                       sort: Sort?,
                       callback: FutureCallback<Response<JsonElement>>
        ): Future<Response<JsonElement>>? {
            DLog.d(Companion::class.java.simpleName, "getAdsList_")
            DLog.d(Companion::class.java.simpleName, "withParams $withParams")
            DLog.d(Companion::class.java.simpleName, "section $section")
            DLog.d(Companion::class.java.simpleName, "page $page")
            DLog.d(Companion::class.java.simpleName, "onPage $onPage")
            DLog.d(Companion::class.java.simpleName, "placeManager $placeManager")
            DLog.d(Companion::class.java.simpleName, "sort $sort")

            var url: String
            // A local copy of the flag, because the producer-list route switches filters off
            // regardless of what the caller asked.
            var enableFilterParams = withParams

            if (context == null) return null

            url = JrRequestHelper.SERVER_URL_NEW
            // Only the "partsoem" section consults oemSearchMode; every other section goes through
            // getListMethod.
            if (section == "partsoem") {
                val oemListMethod = getOemListMethod(oemSearchMode)
                url += oemListMethod

                // The producer list takes the producer code as a path segment, e.g. code "ABC"
                // gives ".../partsoem/getproducer/ABC", and it gets no page, filter, place or sort
                // parameters.
                if (oemListMethod == METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST) {
                    if (!TextUtils.isEmpty(apiParams.producerCode))
                        url += apiParams.producerCode

                    // Disabling filters here skips the whole query-building block below.
                    enableFilterParams = false
                }
            } else {
                url += getListMethod(section, myAds)
            }

            DLog.d(Companion::class.java.simpleName, "url $url")
            // Lists get a 45 s timeout and a null handler, so the callback runs off the main
            // thread.
            val request = Ion.with(context).load("GET", url)
                .setTimeout(45000)
                .setHeader(*createRequestHeaders(context, login))
                .setHandler(null)

            // With filters disabled the request is just the URL and headers: no paging, filters,
            // place, photo size or sort.
            if (enableFilterParams) {
                request.addQuery("page", page.toString())
                request.addQuery("onpage", onPage.toString())

                // Int and Long fields are written as JSON strings, so when the JSON is read back
                // into a map they stay strings. A field holding 5 then reaches the query as "5";
                // without the adapter Gson would read it back as a Double and send "5.0".
                val gson = GsonBuilder()
                    .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    .registerTypeAdapter(Int::class.java, JsonSerializer { src: Int?, typeOfSrc, context ->
                        DLog.d(Companion::class.java.simpleName, "serialize")
                        DLog.d(Companion::class.java.simpleName, "src $src")
                        DLog.d(Companion::class.java.simpleName, "typeOfSrc $typeOfSrc")
                        JsonPrimitive(src.toString())
                    })
                    .create()

                // The map keys are the names Gson writes for the JrApiParams fields, which the
                // when blocks below match against.
                val json = gson.toJson(apiParams)

                // Reading into Map<String, Any> turns nested objects into maps and arrays into
                // lists, which the casts below depend on.
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val params: Map<String, *> = gson.fromJson(json, type)
                DLog.d(Companion::class.java.simpleName, "params $params")

                // Query parameters are added in the map's iteration order, one or more per key.
                for (entry in params) {
                    var key: String = entry.key

                    // List values become repeated array-style keys, e.g. region [3, 7] gives
                    // region[]=3&region[]=7. Only place, region, seller and towns are handled; a
                    // list under any other key is skipped by the continue.
                    if (entry.value is List<*>) {
                        for (param in (entry.value as List<*>)) {
                            when(key) {
                                "place" -> request.addQuery("place[]", param.toString())
                                "region" -> request.addQuery("region[]", param.toString())
                                "seller" -> request.addQuery("sellers[]", param.toString())
                                "towns" -> {
                                    // towns are objects; only their "id" is sent
                                    DLog.d(Companion::class.java.simpleName, "equals(towns)")
                                    // Each town is an object and only its "id" is sent; if that id
                                    // is an Int or Long, the adapters above make it a string, so
                                    // "12" is sent rather than "12.0".
                                    val idVal = (param as Map<*, *>)["id"].toString()
                                    // parts_auto filters by town under "place[]", the same key as
                                    // the place list, while other sections use "id_town[]".
                                    if (section == "parts_auto") {
                                        request.addQuery("place[]", idVal)
                                    } else {
                                        request.addQuery("id_town[]", idVal)
                                    }
                                }
                            }
                        }
                        // Skips the scalar handling below for every list value, including lists
                        // under keys not listed above.
                        continue
                    }

                    // Scalar keys are either renamed, sent under several names, or, for the
                    // object-valued keys such as carType and the handbook types, reduced to the
                    // nested "id" (carType becomes id_type). Those casts expect a map, so such
                    // keys must hold objects in apiParams.
                    when(key) {
                        "condition" -> {
                            // Condition is sent under three names at once, used, use and
                            // condition, with the same value.
                            request.addQuery("used", entry.value.toString())
                            request.addQuery("use", entry.value.toString())
                            request.addQuery("condition", entry.value.toString())
                        }

                        "fr" -> {
                            // Each of these direction flags is sent twice: fr also as F_R, rl as
                            // R_L and ud as U_L.
                            request.addQuery("fr", entry.value.toString())
                            request.addQuery("F_R", entry.value.toString())
                        }

                        "rl" -> {
                            // rl is also sent as R_L with the same value.
                            request.addQuery("rl", entry.value.toString())
                            request.addQuery("R_L", entry.value.toString())
                        }

                        "ud" -> {
                            // ud is also sent as U_L with the same value.
                            request.addQuery("ud", entry.value.toString())
                            request.addQuery("U_L", entry.value.toString())
                        }

                        "carType" -> request.addQuery("id_type", (entry.value as Map<*, *>)["id"].toString())
                        "typetuning" -> request.addQuery("typetuning", (entry.value as Map<*, *>)["id"].toString())
                        "cattuning" -> request.addQuery("cattuning", (entry.value as Map<*, *>)["id"].toString())
                        "typepower" -> request.addQuery("typepower", (entry.value as Map<*, *>)["id"].toString())
                        "sound_type" -> request.addQuery("sound_type", (entry.value as Map<*, *>)["id"].toString())
                        "sound_size" -> request.addQuery("sound_size", (entry.value as Map<*, *>)["id"].toString())
                        "sound_class" -> request.addQuery("sound_class", (entry.value as Map<*, *>)["id"].toString())
                        "tyre_weather" -> request.addQuery("tyre_weather", (entry.value as Map<*, *>)["id"].toString())
                        "tyre_category" -> request.addQuery("tyre_category", (entry.value as Map<*, *>)["id"].toString())

                        "year_from" -> {
                            // The tyre section renames the year filters, e.g. year_from=2005
                            // becomes tyre_year_from=2005; other sections keep year_from.
                            if (section == "tyre") key = "tyre_year_from"
                            request.addQuery(key, entry.value.toString())
                        }

                        "year_to" -> {
                            // Same rule for the upper bound: tyre sends tyre_year_to, others
                            // year_to.
                            if (section == "tyre") key = "tyre_year_to"
                            request.addQuery(key, entry.value.toString())
                        }

                        "name" -> {
                            // The name text is sent both as name_part and as name.
                            request.addQuery("name_part", entry.value.toString())
                            request.addQuery("name", entry.value.toString())
                        }

                        "sellerInfo" -> {
                            // sellerInfo is an object; an absent "id" or "name" entry is sent as
                            // the text "null", since toString on a null map value gives "null".
                            val sellerInfo = entry.value as Map<*, *>
                            val sellerIdVal: String = sellerInfo["id"].toString()
                            val sellerNameVal: String = sellerInfo["name"].toString()

                            // parts_auto takes the seller id as "seller", other sections as
                            // "id_firms"; seller_text is sent in both cases.
                            if (section == "parts_auto") {
                                request.addQuery("seller", sellerIdVal)
                            } else {
                                request.addQuery("id_firms", sellerIdVal)
                            }

                            // The seller name goes with the id so the search can show the chosen
                            // seller's text.
                            request.addQuery("seller_text", sellerNameVal)
                        }

                        "model" -> {
                            // parts_auto expects the plural "models" key; other sections use
                            // "model".
                            if (section == "parts_auto") {
                                request.addQuery("models", entry.value.toString())
                            } else {
                                request.addQuery("model", entry.value.toString())
                            }
                        }

                        else -> {
                            // The mOemSearchMode field is not sent as a query parameter; every
                            // other unlisted key goes out under its own name with its value's
                            // text.
                            if (key != "mOemSearchMode")
                                request.addQuery(key, entry.value.toString())
                        }
                    }
                }

                // Place comes from placeManager, not apiParams: a region wins over towns, towns
                // are used only when no region is set, and distance is sent only along with towns.
                if (placeManager != null) {
                    // parts_auto uses the key "region", other sections "id_region", for the same
                    // region id.
                    if (placeManager.region != null) {
                        if (section == "parts_auto") {
                            request.addQuery("region", placeManager.region!!.id.toString())
                        } else {
                            request.addQuery("id_region", placeManager.region!!.id.toString())
                        }
                    } else if (placeManager.towns != null && !placeManager.towns!!.isEmpty()) {
                        // Each town adds one repeated key, e.g. towns 4 and 9 give
                        // id_town[]=4&id_town[]=9, or place[] for parts_auto.
                        val townsCount = placeManager.towns!!.size
                        for (i in 0 until townsCount) {
                            if (section == "parts_auto") {
                                request.addQuery("place[]", placeManager.towns!![i].id.toString())
                            } else {
                                request.addQuery("id_town[]", placeManager.towns!![i].id.toString())
                            }
                        }

                        // Distance applies only to a town search and is skipped when a region was
                        // chosen.
                        if (placeManager.townDistance != null) {
                            request.addQuery("distance",
                                placeManager.townDistance.toString())
                        }
                    }
                }

                // images size parameters
                request.addQuery("photo_sizes[small]", "320x240")

                // Both sort fields are sent together; a null sort leaves the server's default
                // order.
                if (sort != null) {
                    request.addQuery("orderby", sort.orderBy)
                    request.addQuery("orderhow", sort.orderHow)
                }
            }

            DLog.d(Companion::class.java.simpleName, "request $request")
            DLog.d(Companion::class.java.simpleName, "url $url")

            // Parsing as JsonElement accepts both an array and an object reply, such as an error
            // body.
            val future = request
                .`as`(JsonElement::class.java)
                .withResponse()

            // The callback is attached after building and the same future is returned for
            // cancellation.
            future.setCallback(callback)

            return future
        }

        /**
         * Suspend ad search that takes IFilterParams instead of JrApiParams. The path comes from
         * getListMethod for every section, the producer list appends producerCode, and filter
         * values come already flattened from toMap(section). Here enableFilterParams gates only
         * page and onpage; the filter map, place, photo size and sort are added either way.
         */
        @JvmStatic
        suspend fun getAdsList(context: Context?,
                       myAds: Boolean,
                       withParams: Boolean,
                       login: String?,
                       section: String,
                       page: Int,
                       onPage: Int,
                       placeManager: PlaceManager?,
                       filterParams: IFilterParams?,
                       sort: Sort?
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getAdsList")
            DLog.d(Companion::class.java.simpleName, "withParams $withParams")
            DLog.d(Companion::class.java.simpleName, "section $section")
            DLog.d(Companion::class.java.simpleName, "page $page")
            DLog.d(Companion::class.java.simpleName, "onPage $onPage")
            DLog.d(Companion::class.java.simpleName, "placeManager $placeManager")
            DLog.d(Companion::class.java.simpleName, "sort $sort")

            var url: String
            // Only page and onpage below depend on this flag.
            var enableFilterParams = withParams

            if (context == null) return null

            url = JrRequestHelper.SERVER_URL_NEW
            // The producer list takes the producer code as a path segment and turns off paging;
            // filterParams may be null, in which case nothing is appended.
            if (section == "partsoem_producers") {
                url += getListMethod(section, myAds)

                if (!TextUtils.isEmpty(filterParams?.producerCode))
                    url += filterParams?.producerCode

                enableFilterParams = false

            } else if (section == "partsoem") {
                // This branch and the final else make the same call; "partsoem" maps to the OEM ad
                // search whatever myAds is.
                url += getListMethod(section, myAds)

            } else {
                url += getListMethod(section, myAds)
            }

            DLog.d(Companion::class.java.simpleName, "url $url")

            val request = Ion.with(context).load("GET", url)
                .setTimeout(45000)
                .setHeader(*createRequestHeaders(context, login))
                .setHandler(null)

            // Paging is sent only when the flag is still on, so the producer list gets no page or
            // onpage.
            if (enableFilterParams) {
                request.addQuery("page", page.toString())
                request.addQuery("onpage", onPage.toString())
            }

            // toMap already returns flat string pairs for this section, so each one is added as it
            // is. It reads the params under their lock, which the filter holds while it briefly
            // takes the seller out.
            val filterParamsMap: Map<String, String>? = filterParams?.let { synchronized(it) { it.toMap(section) } }
            // A null filterParams skips this block; otherwise every pair goes out unchanged under
            // the key toMap produced.
            if (filterParamsMap != null) {
                // Keys are added in the map's iteration order.
                for ((key, value) in filterParamsMap) {
                    DLog.d(Companion::class.java.simpleName, "key $key")
                    DLog.d(Companion::class.java.simpleName, "value $value")
                    request.addQuery(key, value)
                }
            }

            // Place handling is the same as in getAdsList_: region first, otherwise towns with an
            // optional distance.
            if (placeManager != null) {
                if (placeManager.region != null) {
                    if (section == "parts_auto") {
                        request.addQuery("region", placeManager.region!!.id.toString())
                    } else {
                        request.addQuery("id_region", placeManager.region!!.id.toString())
                    }
                } else if (placeManager.towns != null && !placeManager.towns!!.isEmpty()) {
                    val townsCount = placeManager.towns!!.size
                    for (i in 0 until townsCount) {
                        if (section == "parts_auto") {
                            request.addQuery("place[]", placeManager.towns!![i].id.toString())
                        } else {
                            request.addQuery("id_town[]", placeManager.towns!![i].id.toString())
                        }
                    }

                    if (placeManager.townDistance != null) {
                        request.addQuery("distance",
                            placeManager.townDistance.toString())
                    }
                }
            }

            // images size parameters
            request.addQuery("photo_sizes[small]", "320x240")

            if (sort != null) {
                request.addQuery("orderby", sort.orderBy)
                request.addQuery("orderhow", sort.orderHow)
            }

            // Parsed as JsonElement so an array of ads or an error object both come back.
            return request
                .`as`(JsonElement::class.java).awaitV2();
        }

        /**
         * GETs one ad as view path plus adId, e.g. section "tyre" and id "42" give "tyre/view/42".
         * There is no setHandler(null), so Ion's default handler delivers the callback. An unknown
         * section yields base URL plus adId. A null Context returns null.
         */
        @JvmStatic
        fun getAdData_(context: Context?,
                       login: String?,
                       section: String,
                       adId: String,
                       callback: FutureCallback<JsonElement>?
        ): Future<JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getAdData_")
            if (context == null) return null

            DLog.d(Companion::class.java.simpleName, "adId $adId")

            // The id is appended directly because the view paths end in a slash.
            val url: String = JrRequestHelper.SERVER_URL_NEW +
                    getViewMethod(section) +
                    adId

            DLog.d(Companion::class.java.simpleName, "url $url")
            // Signed as login when one is given, anonymous when it is null or empty.
            val request = Ion.with(context).load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // images size parameters
            request.addQuery("preview_sizes[medium]", "640x480")

            val future = request
                .`as`(JsonElement::class.java)

            future.setCallback(callback)

            return future
        }

        /**
         * Suspend form of getAdData_ with the same URL and preview size.
         */
        @JvmStatic
        suspend fun getAdData(context: Context?,
                       login: String?,
                       section: String,
                       adId: String,
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getAdData")
            if (context == null) return null

            DLog.d(Companion::class.java.simpleName, "adId $adId")

            val url: String = JrRequestHelper.SERVER_URL_NEW +
                    getViewMethod(section) +
                    adId

            DLog.d(Companion::class.java.simpleName, "url $url")
            val request = Ion.with(context).load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // images size parameters
            request.addQuery("preview_sizes[medium]", "640x480")

            return request
                .`as`(JsonElement::class.java).awaitV2();
        }

        /**
         * Uploads photos in order from startIndex on a background thread, one request at a time,
         * showing a horizontal progress dialog. Photos already uploaded report (null, null,
         * index); photos with a local file upload and report their JSON or exception on the UI
         * thread. The first failure stops the loop, so later photos are not attempted. Photos with
         * neither an upload URL nor a local uri are passed over with no callback.
         */
        @JvmStatic
        fun postPhotos(context: Context?, startIndex: Int, photos: List<PhotoModel>, callback: CustomFutureCallback<JsonObject>) {

            DLog.d(Companion::class.java.simpleName, "postPhotos")

            // With a null Context nothing is shown, nothing is uploaded and the callback is never
            // called.
            if (context != null) {
                val uri: String = SERVER_URL_NEW + METHOD_FILE_UPLOAD

                // A plain object used only as an Ion group tag, so cancelling the group aborts
                // every upload started by this call.
                val imageGroup = Any()

                // One dialog is reused for the whole batch; its title and progress are reset per
                // photo.
                val progressDialog: ProgressDialog = ProgressDialog(context)

                // Horizontal style so the percentage from the upload callback is visible.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)

                // Max 100 because progress is reported as a whole percentage.
                progressDialog.setMax(100)

                // Back presses and outside taps cannot close the dialog, so the Cancel button is
                // the only way to stop the batch from the UI.
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                // The button label comes from R.string.title_cancel.
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.title_cancel), DialogInterface.OnClickListener(){ dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE){
                        DLog.d(Companion::class.java.simpleName, "cancel")
                        // Cancels the upload tagged with imageGroup; the blocked future.get() in
                        // the loop then ends.
                        Ion.getDefault(context).cancelAll(imageGroup)
                    }
                })

                // Runs the loop off the UI thread because each upload is awaited with a blocking
                // get().
                ThreadUtils.runOnBackgroundThread {

                    // With startIndex equal to the size the range is empty, e.g. 3 photos and
                    // startIndex 3 give 3..2; with startIndex 1 it visits indexes 1 and 2.
                    if (photos.size >= startIndex) {

                        (startIndex..photos.size - 1).forEach {

                            DLog.d(Companion::class.java.simpleName, "top")

                            DLog.d(Companion::class.java.simpleName, "i = ${it}")

                            // it is the absolute index in photos, reported back to the callback
                            // unchanged.
                            val photo: PhotoModel = photos[it]

                            // A null uploadImageURL marks a photo not yet uploaded; others are
                            // only reported.
                            if (photo.uploadImageURL == null) {

                                val imageLocalFile: FileModel? = photo.imageLocalFile

                                // Both the file model and its uri must be present before an upload
                                // is attempted.
                                if (imageLocalFile != null && imageLocalFile.uri != null) {

                                    // Title and show happen on the UI thread because dialog
                                    // methods must run there.
                                    ThreadUtils.runOnUiThread {
                                        progressDialog_setTitle(progressDialog, it, photos)
                                    }

                                    // The length is handed to FileUriPart together with the uri,
                                    // part name and mime type.
                                    val fileLength: Long = FileUtils.getFileUriLength(context, imageLocalFile.uri)

                                    DLog.d(Companion::class.java.simpleName, "fileLength ${fileLength}")

                                    // The cast to Builders.Any.B gives access to the upload
                                    // progress and multipart methods.
                                    val builder: Builders.Any.B = Ion.with(context).load("POST", uri) as Builders.Any.B

                                    // Both a dialog binding and an explicit handler update the
                                    // same progress bar.
                                    val request: Builders.Any.M = builder
                                            .setHeader(*createRequestHeaders(context))
                                            .uploadProgressDialog(progressDialog)
                                            .uploadProgressHandler(object : ProgressCallback {
                                                override fun onProgress(downloaded: Long, total: Long) {
                                                    DLog.d(Companion::class.java.simpleName, "isMainThread() ${ThreadUtils.isMainThread()}")
                                                    DLog.d(Companion::class.java.simpleName, "total = ${total}, downloaded(uploaded) = ${downloaded}")
                                                    // Progress is computed in Long before narrowing,
                                                    // e.g. 150000 of 600000 bytes gives 15000000 /
                                                    // 600000 = 25 percent, so large files do not
                                                    // overflow an Int.
                                                    progressDialog.setProgress((downloaded * 100 / total).toInt())
                                                }

                                            })
                                            .addMultipartParts(FileUriPart(context, imageLocalFile.uri, "files[]", imageLocalFile.mimeType, fileLength))

                                    DLog.d(Companion::class.java.simpleName, "url ${uri}")

                                    // Tagging with imageGroup links this request to the Cancel
                                    // button.
                                    val future: ResponseFuture<JsonObject> = request.group(imageGroup).asJsonObject()

                                    try {
                                        // get() blocks until this photo finishes, which is what
                                        // makes the uploads strictly sequential.
                                        val result: JsonObject? = future.get()

                                        ThreadUtils.runOnUiThread {
                                            // The dialog closes after the last photo's reply,
                                            // before its callback runs.
                                            if (it == photos.size - 1) {
                                                progressDialog.dismiss()
                                            }
                                            callback.onCompleted(null, result, it)
                                        }

                                    } catch (e: InterruptedException) {
                                        ThreadUtils.runOnUiThread {
                                            progressDialog.dismiss()
                                            callback.onCompleted(e, null, it)
                                        }
                                        // Returns from the whole background block, ending the loop
                                        // so no later photo is uploaded.
                                        return@runOnBackgroundThread
                                    } catch (e: ExecutionException) {
                                        ThreadUtils.runOnUiThread {
                                            progressDialog.dismiss()
                                            callback.onCompleted(e, null, it)
                                        }
                                        return@runOnBackgroundThread
                                    }
                                }

                            } else {
                                // An already uploaded photo is reported with both result and
                                // exception null.
                                ThreadUtils.runOnUiThread {
                                    callback.onCompleted(null, null, it)
                                }
                            }

                            // Covers a last photo that needed no upload or had no local file, so
                            // the dialog still closes.
                            if (it == photos.size - 1) {
                                ThreadUtils.runOnUiThread {
                                    progressDialog.dismiss()
                                }
                            }

                            DLog.d(Companion::class.java.simpleName, "bottom")
                        }
                    }
                }
            }
        }

        /**
         * Sets the title, resets progress and shows the dialog; show() on an already visible
         * dialog leaves it open.
         */
        private fun progressDialog_setTitle(progressDialog: ProgressDialog, i: Int, photos: List<PhotoModel>) {
            // The counter is one-based over the whole list, e.g. index 0 of 3 photos reads "1/3",
            // even when uploading starts past the first photo.
            progressDialog.setTitle("Загрузка фотографий ${i + 1}/${photos.size}")
            // Progress restarts at 0 for each photo so the bar tracks one file at a time.
            progressDialog.setProgress(0)
            progressDialog.show()
        }

        /**
         * Older ad-save path: serialises adSaveModel to JSON, reads it back as a map, and posts
         * each entry as form fields under the server's names, signed as email. Lists supply
         * repeated photo[], cont_phone[] and similar fields, object fields send their "id", and
         * price, currency and town keys are renamed for parts_auto. A null Context returns null.
         */
        @JvmStatic
        fun <U: ItemI>postAd_(context: Context?, edit: Boolean, email: String, section: String, adSaveModel: AdSaveI<U>, callback: FutureCallback<Response<JsonObject>>?): Future<Response<JsonObject>>? {

            DLog.d(Companion::class.java.simpleName, "postAd_")

            if (context != null) {

                DLog.d(Companion::class.java.simpleName, "adSaveModel ${adSaveModel}")

                if (!edit){
                    DLog.d(Companion::class.java.simpleName, "add")
                } else {
                    DLog.d(Companion::class.java.simpleName, "edit")
                }

                // int values are sent as strings
                val gson = GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
                        .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                        .registerTypeAdapter(Int::class.java, JsonSerializer<Int?> { src, typeOfSrc, context ->
                            DLog.d(Companion::class.java.simpleName, "serialize")
                            DLog.d(Companion::class.java.simpleName, "src ${src}")
                            DLog.d(Companion::class.java.simpleName, "typeOfSrc ${typeOfSrc}")
                            return@JsonSerializer JsonPrimitive(src.toString())
                        }).create()

                // Map<String, Any> makes nested objects maps and arrays lists, matching the checks
                // below.
                val mapType: Type = object : TypeToken<Map<String, Any>>(){}.type

                // The Int adapter affects only writing; parsing the string from toJson gives value
                // types that depend on that JSON, and transient fields are excluded by the
                // builder.
                val params: Map<String, Any> = gson.fromJson(adSaveModel.toJson(), mapType)

                DLog.d(Companion::class.java.simpleName, "params ${params}")

                // The add or edit path follows the edit flag; an unknown section leaves just the
                // base URL.
                val url = StringBuilder().append(SERVER_URL_NEW + getAddEditMethod(section, edit)).toString()

                // The cast exposes the form-body builder methods used in the loop.
                val request = Ion.with(context).load("POST", url) as Builders.Any.B
                request.setHeader(*createRequestHeaders(context, email))

                // Entries are turned into body fields in map order; each setBodyParameter call
                // adds one more value, so repeated keys are all sent.
                params.forEach { entry ->
                    if (entry.value is List<*>) {

                        DLog.d(Companion::class.java.simpleName, "entry.getKey() ${entry.key}")
                        val value = entry.value

                        // The type is checked a second time so value can be used as a List in the
                        // loop.
                        if (value is List<*>){
                            value.forEach { o ->
                                DLog.d(Companion::class.java.simpleName, "object ${o}")
                                DLog.d(Companion::class.java.simpleName, "object.getClass() ${o?.javaClass}")

                                if (o !is PhotoModel) {
                                    if (o is Map<*, *>) {
                                        if (entry.key == "photos"){
                                            // A photo without uploadImageURLString is sent as the
                                            // text "null", since string templates render null that
                                            // way.
                                            val photo: String = "${o["uploadImageURLString"]}"

                                            // One photo[] value is added per uploaded photo.
                                            request.setBodyParameter("photo[]", photo)

                                            DLog.d(Companion::class.java.simpleName, "photo ${photo}")
                                        }

                                        /*add edit models to params*/
                                        if (entry.key == "trans"){
                                            // For each list element under trans, only its "id" is
                                            // sent, so a two-element list sends two trans values.
                                            val model = o
                                            request.setBodyParameter("trans", "${model["id"]}")
                                        }

                                        // driving_gear, helm, engine_type and color follow the
                                        // same rule: each element's "id" under the entry's own
                                        // key.
                                        if (entry.key == "driving_gear"){
                                            val model = o
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "helm"){
                                            val model = o
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "engine_type"){
                                            val model = o
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "color"){
                                            val model = o
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }
                                    } else {
                                        // Phone strings become repeated cont_phone[] fields; the
                                        // cast expects each element to be a String.
                                        if (entry.key == "phones"){
                                            request.setBodyParameter("cont_phone[]", o as String)
                                        }

                                        // The key already carries the "[]" suffix, so each option
                                        // is sent as a repeated sound_options[] field.
                                        if (entry.key == "sound_options[]"){
                                            request.setBodyParameter(entry.key, o as String)
                                        }
                                    }
                                }
                            }
                        }
                        DLog.d(Companion::class.java.simpleName, "list ${entry}")
                    } else {
                        DLog.d(Companion::class.java.simpleName, "entry ${entry}")
                        DLog.d(Companion::class.java.simpleName, "entry.getValue().getClass() ${entry.value.javaClass}")

                        // parts_auto takes the price as "price_add", other sections as "price".
                        if (entry.key == "price"){
                            if (section == "parts_auto"){
                                request.setBodyParameter("price_add", entry.value.toString())
                            } else {
                                request.setBodyParameter("price", entry.value.toString())
                            }
                        } else if (entry.key == "currencyType"){
                            // parts_auto names the currency "typecurrency", others "currency_t".
                            if (section == "parts_auto"){
                                request.setBodyParameter("typecurrency", entry.value.toString())
                            } else {
                                request.setBodyParameter("currency_t", entry.value.toString())
                            }
                        } else if (entry.key == "cont_town"){
                            // parts_auto keeps "cont_town" while other sections send the same
                            // value as "id_town".
                            if (section == "parts_auto"){
                                request.setBodyParameter("cont_town", entry.value.toString())
                            } else {
                                request.setBodyParameter("id_town", entry.value.toString())
                            }
                        } else if (entry.key == "typepower"){
                            // These handbook fields hold an object and send only its "id" under
                            // the same key.
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "typetuning"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "sound_type"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "sound_class"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "sound_size"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "tyre_category"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else if (entry.key == "tyre_weather"){
                            val model = entry.value as Map<*, *>
                            request.setBodyParameter(entry.key, "${model["id"]}")
                        } else {
                            // Any other scalar goes out under its own key with its toString text,
                            // so an object value that reaches here is sent as the map's text form.
                            request.setBodyParameter(entry.key, entry.value.toString())
                        }
                    }
                }

                DLog.d(Companion::class.java.simpleName, "request ${request}")

                DLog.d(Companion::class.java.simpleName, "url ${url}")

                val result = request
                        .asJsonObject()
                        .withResponse()

                result.setCallback(callback)

                return result
            }

            return null
        }

        /*
            * AD CREATION
            * add
            * edit
            * */

        /**
         * postAd
         */
        @JvmStatic
        fun <U : ItemI> postAd(
            context: Context?, edit: Boolean, email: String, section: String,
            adSaveModel: AdSaveI<U>,
            callback: FutureCallback<Response<JsonObject>>?
        ): Future<Response<JsonObject>>? {
            // Newer ad-save path: the field names and values come ready-made from
            // adSaveModel.toMap(edit, section). String values are sent once, lists send each
            // String element under the same key, and other value types are not sent. Photo links
            // from photosForUpload and then the phones are appended as repeated fields. Signed as
            // email; a null Context returns null.
            DLog.d(Companion::class.java.simpleName, "postAd")
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adSaveModel $adSaveModel")
                if (!edit)
                    DLog.d(Companion::class.java.simpleName, "add")
                else DLog.d(Companion::class.java.simpleName, "edit")

                // An unknown section leaves only the base URL, as getAddEditMethod returns "".
                val method = SERVER_URL_NEW + getAddEditMethod(section, edit)

                val request =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                // toMap gets edit and section, so renaming per section happens there rather than
                // here.
                val allParams = adSaveModel.toMap(edit, section)
                for (entry in allParams)
                {
                    val key = entry.key
                    val value = entry.value
                    DLog.d(Companion::class.java.simpleName, "key $key")
                    DLog.d(Companion::class.java.simpleName, "value $value")
                    // Only String and List values reach the body; numbers, booleans and maps in
                    // the map are not sent.
                    if (value is String)
                        request.setBodyParameter(key, value)
                    else if (value is List<*>)
                    {
                        // Non-String list items are passed over; each String item adds one more
                        // value under the same key.
                        for (item in value as List<Any>)
                        {
                            item.let {
                                if (it is String)
                                    request.setBodyParameter(key, it)
                            }
                        }
                    }
                }
                // Photos are appended after the map fields, one API_SAVE_PARAM_PHOTOS value each.
                for (photo in adSaveModel.photosForUpload())
                {
                    DLog.d(
                        Companion::class.java.simpleName,
                        "key " + AdSaveI.API_SAVE_PARAM_PHOTOS
                    )
                    DLog.d(Companion::class.java.simpleName, "value $photo")
                    request.setBodyParameter(
                        AdSaveI.API_SAVE_PARAM_PHOTOS,
                        photo
                    )
                }
                // The loop variable is named photo but holds each phone value, sent as
                // API_SAVE_PARAM_CONT_PHONES.
                for (photo in adSaveModel.phones)
                {
                    DLog.d(
                        Companion::class.java.simpleName,
                        "key " + AdSaveI.API_SAVE_PARAM_CONT_PHONES
                    )
                    DLog.d(Companion::class.java.simpleName, "value $photo")
                    request.setBodyParameter(
                        AdSaveI.API_SAVE_PARAM_CONT_PHONES,
                        photo
                    )
                }

                DLog.d(Companion::class.java.simpleName, "request $request")
                DLog.d(Companion::class.java.simpleName, "url $method")

                // withResponse lets the callback see the HTTP status as well as the JSON body.
                val task = request.asJsonObject().withResponse()
                task.setCallback(callback)
                return task
            }
            return null
        }

        /**
         * Marks an ad sold by POSTing its hash to "<section>/sell", signed as email. The raw
         * section string forms the path, with no lookup or renaming, e.g. "tyre" gives
         * "tyre/sell".
         */
        @JvmStatic
        fun markAdAsSold_(context: Context?, email: String, section: String, hash: String, callback: FutureCallback<JsonObject>?) : Future<JsonObject>? {
            DLog.d(Companion::class.java.simpleName, "markAdAsSold_")
            if (context != null) {
                // Unlike the lookup-based methods, any section text is accepted here and put
                // straight into the path.
                val method = SERVER_URL_NEW + section + "/sell"
                val request =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))
                // The ad is identified only by its hash in the body.
                request.setBodyParameter("hash", hash)
                DLog.d(Companion::class.java.simpleName, "url $method")
                val task = request.asJsonObject()
                task.setCallback(callback)
                return task
            }
            return null
        }

        /**
         * Suspend form of markAdAsSold_ with the same path and body.
         */
        @JvmStatic
        suspend fun markAdAsSold(context: Context?, email: String, section: String, hash: String) : JsonObject? {
            DLog.d(Companion::class.java.simpleName, "markAdAsSold")
            if (context != null) {
                val method = SERVER_URL_NEW + section + "/sell"
                val request =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))
                request.setBodyParameter("hash", hash)
                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * deleteAd
         */
        @JvmStatic
        fun deleteAd_(
            context: Context?, email: String, section: String,
            adId: String,
            hash: String,
            callback: FutureCallback<JsonObject>?
        ): Future<JsonObject>? {
            // Deletes an ad signed as email. The adId is used in the path only for parts_auto,
            // e.g. id "42" gives "partsauto/delete/42" with no body; other sections post the hash
            // instead. An unknown section resolves to an empty path.
            DLog.d(Companion::class.java.simpleName, "deleteAd_")
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                // The delete lookup returns "" for unknown sections, leaving the base URL.
                var method = SERVER_URL_NEW + getDeleteMethod(section)
                // auto parts ads are addressed by id in the path, other sections by hash in the body
                if (section == "parts_auto")
                    method += "/$adId"

                // Headers are set before the body so the same builder chain is used for both
                // cases.
                val request =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                if (section != "parts_auto")
                    request.setBodyParameter("hash", hash)

                DLog.d(Companion::class.java.simpleName, "url $method")
                val task = request.asJsonObject()
                task.setCallback(callback)
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun deleteAd(
            context: Context?, email: String, section: String,
            adId: String,
            hash: String
        ): JsonObject? {
            // Suspend form of deleteAd_, choosing between path id and body hash the same way.
            DLog.d(Companion::class.java.simpleName, "deleteAd")
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                var method = SERVER_URL_NEW + getDeleteMethod(section)
                if (section == "parts_auto")
                    method += "/$adId"
                val request =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                if (section != "parts_auto")
                    request.setBodyParameter("hash", hash)

                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * promotionAd
         */
        suspend fun promotionAd(
            context: Context?,
            email: String?,
            section: String,
            type: String,
            adId: String
        ): JsonElement? {
            // Starts a promotion by GET with type and one ids[] value. A null email as well as a
            // null Context returns null, since the call must be signed. It has no @JvmStatic, so
            // Java callers reach it through the Companion object.
            DLog.d(Companion::class.java.simpleName, "promotionAd")
            // Both context and email are required here, unlike most methods that check only the
            // Context.
            if (context != null && email != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                DLog.d(Companion::class.java.simpleName, "type $type")
                val method = SERVER_URL_NEW + getPromotionMethod(section)
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                // ids[] is array-style, though only one id is sent per call.
                request.addQuery("type", type)
                request.addQuery("ids[]", adId)
                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * promotionCost
         */
        suspend fun promotionCost(context: Context?, email: String?, section: String, type: String = "lift"): JsonElement? {
            // Fetches the promotion price for a section and type, defaulting to "lift", signed as
            // email.
            DLog.d(Companion::class.java.simpleName, "promotionCost")
            if (context != null && email != null) {
                // The type is written straight into the URL text instead of through addQuery, so
                // it must already be valid in a query string.
                val method = SERVER_URL_NEW + getPromotionMethod(section) + "?type=$type"
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /*
            *
            * FAVORITES
            *
            * */

        @JvmStatic
        fun getFavorites_(
            context: Context?,
            email: String,
            categoryId: Long?,
            callback: FutureCallback<JsonElement>?
        ): Future<JsonElement>? {
            // Lists favourites signed as email: all of them when categoryId is null, otherwise one
            // category, e.g. 7 gives "favorites/my/7". A null callback is not attached at all. The
            // result is parsed as JsonElement so both arrays and error objects come through.
            DLog.d(Companion::class.java.simpleName, "getFavorites_")
            if (context != null) {
                val method: String
                // A null id means no category filter; 0 or negative ids are still appended as path
                // segments.
                if (categoryId == null)
                    method = SERVER_URL_NEW + METHOD_FAVORITES
                else method = SERVER_URL_NEW + METHOD_FAVORITES + "/" + categoryId
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                // Asks for small photo previews at 320x240, as the list calls do.
                request.addQuery("photo_sizes[small]", "320x240")
                val task = request.`as`(JsonElement::class.java)
                // The caller can drop the callback and keep only the returned future.
                if (callback != null) {
                    task.setCallback(callback)
                }
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun getFavorites(
            context: Context?,
            email: String,
            categoryId: Long?
        ): JsonElement? {
            // Suspend form of getFavorites_ with the same URL rules.
            DLog.d(Companion::class.java.simpleName, "getFavorites")
            if (context != null) {
                val method: String
                if (categoryId == null)
                    method = SERVER_URL_NEW + METHOD_FAVORITES
                else method = SERVER_URL_NEW + METHOD_FAVORITES + "/" + categoryId
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                request.addQuery("photo_sizes[small]", "320x240")
                val task = request.`as`(JsonElement::class.java)
                return task.awaitV2()
            }
            return null
        }

        /**
         * getFavoritesCategories
         */
        @JvmStatic
        fun getFavoritesCategories_(
            context: Context?,
            email: String,
            callback: FutureCallback<Response<JsonElement>>?
        ): Future<Response<JsonElement>>? {
            // Fetches the favourite categories signed as email; the callback gets the full
            // Response.
            DLog.d(Companion::class.java.simpleName, "favoritesCategories_")
            if (context != null) {
                val method = SERVER_URL_NEW + METHOD_FAVORITES_CATEGORIES
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                // withResponse exposes the status and headers along with the parsed body.
                val task = request.`as`(JsonElement::class.java).withResponse()
                task.setCallback(callback)
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun getFavoritesCategories(
            context: Context?,
            email: String
        ): JsonElement? {
            // Suspend form returning only the parsed body.
            DLog.d(Companion::class.java.simpleName, "favoritesCategories")
            if (context != null) {
                val method = SERVER_URL_NEW + METHOD_FAVORITES_CATEGORIES
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                return request.`as`(JsonElement::class.java).awaitV2()
            }
            return null
        }

        //---------------------------------------------------------------------------------------------------------------------------------------
        // favorites
        //---------------------------------------------------------------------------------------------------------------------------------------

        /**
         * Добавление позиции в избранное
         *
         * @param context
         * @param login
         * @param adId
         * @param typeId
         * @param categoryId
         * @param categoryName
         * @param note
         * @param callback
         */
        @JvmStatic
        fun favoritesAdd_(context: Context?, login: String, adId: String, typeId: Int, categoryId: Long, categoryName: String?, note: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            // Adds an ad to favourites. Logging uses the companion's runtime class name.
            DLog.d(javaClass.simpleName, "favoritesAdd_")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "categoryName $categoryName")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADD
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, login))
                // id, type and categoryId are always sent; categoryId goes out as its decimal
                // text.
                request.setBodyParameter("id", adId)
                request.setBodyParameter("type", typeId.toString())
                request.setBodyParameter("categoryId", categoryId.toString())
                // Category name and note are sent only when non-empty, so null and "" both leave
                // them out.
                if (!TextUtils.isEmpty(categoryName))
                    request.setBodyParameter("categoryName", categoryName)
                if (!TextUtils.isEmpty(note))
                    request.setBodyParameter("note", note)
                // Small photo size goes in the query string even though this is a POST.
                request.addQuery("photo_sizes[small]", "320x240")
                DLog.d(javaClass.simpleName, "request $request")
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Добавление позиции в избранное
         *
         * @param context
         * @param login
         * @param adId
         * @param typeId
         * @param categoryId
         * @param categoryName
         * @param note
         */
        @JvmStatic
        suspend fun favoritesAdd(context: Context?, login: String, adId: String, typeId: Int, categoryId: Long, categoryName: String, note: String): JsonElement? {
            // Suspend form of favoritesAdd_; categoryName and note are non-null here but are still
            // left out when empty.
            DLog.d(javaClass.simpleName, "favoritesAdd")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "categoryName $categoryName")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADD
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, login))
                request.setBodyParameter("id", adId)
                request.setBodyParameter("type", typeId.toString())
                request.setBodyParameter("categoryId", categoryId.toString())
                if (!TextUtils.isEmpty(categoryName))
                    request.setBodyParameter("categoryName", categoryName)
                if (!TextUtils.isEmpty(note))
                    request.setBodyParameter("note", note)
                request.addQuery("photo_sizes[small]", "320x240")
                DLog.d(javaClass.simpleName, "request $request")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Добавление позиции в избранное. Массив
         *
         * @param context
         * @param email
         * @param list
         */
        @JvmStatic
        suspend fun favoritesAddBulk(context: Context?, email: String, list: List<FavoritePrevEntity>?): JsonObject? {
            // Moves a list of FavoritePrevEntity records to the server in one POST, each as
            // indexed fields items[i][id], items[i][type], items[i][categoryId] and
            // items[i][categoryName]. Every item goes into category id -1 with the fixed name
            // shown below. A null or empty list sends a POST with no items.
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADDBULK
                DLog.d(javaClass.simpleName, "url $url")

                val builder = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))

                // A null list and an empty list are treated alike: the request still goes out.
                if (list != null && !list.isEmpty()) {
                    for (index in 0 until list.size) {
                        val fav = list[index]
                        // Items lacking adId or chapter are left out, but the index keeps
                        // counting, so three items where the middle one lacks a chapter give
                        // items[0] and items[2].
                        if (!TextUtils.isEmpty(fav.adId) && !TextUtils.isEmpty(fav.chapter)) {
                            // The numeric type comes from the chapter through
                            // FavoritesMigrateUtils, not from the entity directly.
                            builder
                                    .setBodyParameter("items[$index][id]", fav.adId)
                                    .setBodyParameter("items[$index][type]", FavoritesMigrateUtils.getFavoriteTypeIdFromChapter(fav.chapter).toString())
                                    .setBodyParameter("items[$index][categoryId]", "-1")
                                    .setBodyParameter("items[$index][categoryName]", "Архив")
                        }
                    }
                }

                DLog.d(javaClass.simpleName, "request $builder")
                return builder.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Добавление заметки к избранному объявлению
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param note
         * @param callback
         */
        @JvmStatic
        fun favoritesAddNote_(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, note: String, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            // Saves a note on a favourite; unlike favoritesAdd_, the note is always sent, even
            // when empty.
            DLog.d(javaClass.simpleName, "favoritesAddNote_")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_NOTE
                DLog.d(javaClass.simpleName, "url $url")
                // The favourite is identified by id, type and categoryId together.
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                        .setBodyParameter("note", note)
                DLog.d(javaClass.simpleName, "request $request")
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Добавление заметки к избранному объявлению
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param note
         */
        @JvmStatic
        suspend fun favoritesAddNote(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, note: String): JsonObject? {
            // Suspend form of favoritesAddNote_.
            DLog.d(javaClass.simpleName, "favoritesAddNote")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_NOTE
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                        .setBodyParameter("note", note)
                DLog.d(javaClass.simpleName, "request $request")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Удаление позиции из избранного
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param callback
         */
        @JvmStatic
        fun favoritesRemove_(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            // Removes a favourite identified by id, type and categoryId.
            DLog.d(javaClass.simpleName, "favoritesRemove_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE
                DLog.d(javaClass.simpleName, "url $url")
                DLog.d(javaClass.simpleName, "adId $adId")
                DLog.d(javaClass.simpleName, "typeId $typeId")
                DLog.d(javaClass.simpleName, "categoryId $categoryId")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                DLog.d(javaClass.simpleName, "request $request")
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Удаление позиции из избранного
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         */
        @JvmStatic
        suspend fun favoritesRemove(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long): JsonElement? {
            // Suspend form of favoritesRemove_.
            DLog.d(javaClass.simpleName, "favoritesRemove")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE
                DLog.d(javaClass.simpleName, "url $url")
                DLog.d(javaClass.simpleName, "adId $adId")
                DLog.d(javaClass.simpleName, "typeId $typeId")
                DLog.d(javaClass.simpleName, "categoryId $categoryId")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                DLog.d(javaClass.simpleName, "request $request")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Удаление всех позиций из категории, с последующим переносом в другую
         *
         * @param context
         * @param email
         * @param categoryId
         * @param categoryIdDest
         * @param callback
         */
        @JvmStatic
        fun favoritesRemoveCategory_(context: Context?, email: String, categoryId: Long, categoryIdDest: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            // Empties a category into another one with both ids in the path and no body, e.g. 5
            // and 7 give "favorites/removecategory/5/7".
            DLog.d(javaClass.simpleName, "favoritesRemoveCategory_")
            if (context != null) {
                // The two ids are written as decimal text, joined by slashes.
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE_CATEGORY + "/" + categoryId + "/" + categoryIdDest
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Удаление всех позиций из категории, с последующим переносом в другую
         *
         * @param context
         * @param email
         * @param categoryId
         * @param categoryIdDest
         */
        @JvmStatic
        suspend fun favoritesRemoveCategory(context: Context?, email: String, categoryId: Long, categoryIdDest: Long): JsonElement? {
            // Suspend form of favoritesRemoveCategory_.
            DLog.d(javaClass.simpleName, "favoritesRemoveCategory")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE_CATEGORY + "/" + categoryId + "/" + categoryIdDest
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        //---------------------------------------------------------------------------------------------------------------------------------------
        // Get subscriptions
        //---------------------------------------------------------------------------------------------------------------------------------------

        @JvmStatic
        fun getSubscriptions_(context: Context?, email: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            // Lists subscriptions signed as email; the callback receives a JsonObject.
            DLog.d(javaClass.simpleName, "getSubscriptions_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS
                DLog.d(javaClass.simpleName, "url $url")
                // Без Handler'а результат приходит не в главном потоке
                val request = Ion.with(context).load("GET", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                // The reply is parsed as an object, while the return type is the wider Future<out
                // JsonElement>.
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun getSubscriptions(context: Context?, email: String?): JsonElement? {
            // Suspend form; a null email yields an unsigned request.
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getSubscriptions")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                    .setHandler(null)


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Adds a subscription by posting param as a single field; the callback gets the full
         * Response.
         */
        @JvmStatic
        fun subscriptionsAdd_(context: Context?, email: String, param: String?, callback: FutureCallback<Response<JsonObject>>?): Future<Response<JsonObject>>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsAdd_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            // The param text is passed through as given.
            request.setBodyParameter("param", param)

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject().withResponse()

            response.setCallback(callback)

            return response
        }

        /**
         * Suspend form returning only the parsed body.
         */
        @JvmStatic
        suspend fun subscriptionsAdd(context: Context?, email: String?, param: String?): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsAdd")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("param", param)

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Removes a subscription by id in the path, with no body.
         */
        @JvmStatic
        fun subscriptionsRemove_(context: Context?, email: String, subscriptionId: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsRemove_")

            if (context == null) return null

            // For example id 12 gives "subscriptions/remove/12".
            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_REMOVE + "/" + subscriptionId

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            response.setCallback(callback)

            return response

        }

        /**
         * Suspend form of subscriptionsRemove_.
         */
        @JvmStatic
        suspend fun subscriptionsRemove(context: Context?, email: String?, subscriptionId: Long): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsRemove")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_REMOVE + "/" + subscriptionId

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Sets a subscription's period; id and period are sent as decimal text.
         */
        @JvmStatic
        fun subscriptionsSetPeriod_(context: Context?, email: String, id: Long, period: Int, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSetPeriod_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SET_PERIOD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            // Here the subscription id goes in the body, unlike remove, which puts it in the path.
            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("period", Integer.toString(period))

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        /**
         * Suspend form of subscriptionsSetPeriod_.
         */
        @JvmStatic
        suspend fun subscriptionsSetPeriod(context: Context?, email: String?, id: Long, period: Int): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSetPeriod")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SET_PERIOD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("period", Integer.toString(period))

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Turns notifications for one subscription on or off.
         */
        @JvmStatic
        fun subscriptionsSwitchNotify_(context: Context?, email: String, id: Long, switchto: Boolean, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSwitchNotify_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            // The flag is converted by Utilities.boolToInt and sent as that integer's decimal
            // text.
            request.setBodyParameter("switchto", Utilities.boolToInt(switchto).toString())

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response

        }

        /**
         * Suspend form of subscriptionsSwitchNotify_.
         */
        @JvmStatic
        suspend fun subscriptionsSwitchNotify(context: Context?, email: String?, id: Long, switchto: Boolean): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSwitchNotify")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("switchto", Utilities.boolToInt(switchto).toString())

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Fetches the user's blacklist signed as email, parsed as an object.
         */
        @JvmStatic
        fun getMyBlackList_(context: Context?, email: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getMyBlackList_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        /**
         * Suspend form of getMyBlackList_.
         */
        @JvmStatic
        suspend fun getMyBlackList(context: Context?, email: String?): JsonElement? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getMyBlackList")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Adds a blacklist entry for a firm and, optionally, a seller, with a type and an optional
         * note.
         */
        @JvmStatic
        fun blackListAdd_(context: Context?, email: String, firmId: Long, sellerId: Long, type: String, note: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListAdd_")

            DLog.d(TAG, "firmId $firmId")
            DLog.d(TAG, "sellerId $sellerId")
            DLog.d(TAG, "type $type")
            DLog.d(TAG, "note $note")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("blacklist_id_firms", java.lang.Long.toString(firmId))
            // A seller id of 0 means no seller: the field is left out and only the firm is sent.
            if (sellerId != 0L) {
                request.setBodyParameter("blacklist_seller_id", java.lang.Long.toString(sellerId))
            }

            // The type is always sent, unlike the seller and note.
            request.setBodyParameter("blacklist_type", type)

            // Null and empty notes are both left out.
            if (!TextUtils.isEmpty(note)) {
                request.setBodyParameter("blacklist_note", note)
            }

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        /**
         * Suspend form of blackListAdd_; type may be null here and is passed through.
         */
        @JvmStatic
        suspend fun blackListAdd(context: Context?, email: String?, firmId: Long, sellerId: Long, type: String?, note: String?): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListAdd")

            DLog.d(TAG, "firmId $firmId")
            DLog.d(TAG, "sellerId $sellerId")
            DLog.d(TAG, "type $type")
            DLog.d(TAG, "note $note")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("blacklist_id_firms", java.lang.Long.toString(firmId))
            if (sellerId != 0L) {
                request.setBodyParameter("blacklist_seller_id", java.lang.Long.toString(sellerId))
            }

            request.setBodyParameter("blacklist_type", type)

            if (!TextUtils.isEmpty(note)) {
                request.setBodyParameter("blacklist_note", note)
            }

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        /**
         * Deletes a blacklist entry by id; the result goes to blackListDeleteLambda, which reports
         * to onFinish.
         */
        @JvmStatic
        fun blackListDelete_(context: Context?, email: String, id: Long, onFinish: CustomHandler): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListDelete_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_DELETE

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))

            // The returned future lets the caller cancel the request.
            var f = request.asJsonObject()
            // An exception is logged and shown as a toast; onFinish is called only for a reply
            // that parsed as JSON.
            f.setCallback { e, result ->
                run {
                    DLog.d(TAG, "Exception = $e")
                    DLog.d(TAG, "result = $result")

                    // Both the exception and the parsed JSON are handed on so the lambda can
                    // choose between toast and handler.
                    blackListDeleteLambda(context, onFinish, e, result)
                }
            }

            return f
        }

        // Request functions for blacklist deletion, complaints and phone management,
        // built on the Ion HTTP client.
        //============================== methods on new server                         ==============================

        private fun blackListDeleteLambda(context: Context?, onFinish: CustomHandler, e: Exception?, json: JsonObject?) {
            // On an exception it prints the trace and shows a toast, and onFinish is not called.
            // For a JSON reply onFinish gets (false, null, code) when the body is an error and
            // (true, null, 0) otherwise.
            if (e != null) {
                e.printStackTrace()
                context?.showToast(Utilities.getErrorMessage(context, e))
            } else if (json != null) {
                DLog.d(this::class.java.simpleName, "result $json")
                val response = ApiResponseModel.create(json)
                // The error flag and code come from ApiResponseModel, so a body-level error counts
                // as failure even on a successful HTTP status.
                if (response.isError) {
                    onFinish.onCompleted(false, null, response.code)
                } else {
                    onFinish.onCompleted(true, null, 0)
                }
            }
        }

        /**
         * Suspend form; the id is sent as decimal text.
         */
        @JvmStatic
        suspend fun blackListDelete(context: Context?, email: String?, id: Long): JsonObject? {
            DLog.d(this::class.java.simpleName, "blackListDelete")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_BLACKLIST_DELETE
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        //============================== methods on new server                         ==============================

        @JvmStatic
        fun complain_(context: Context?, email: String, adId: String?, type: String?, queryBody: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            // Files a complaint about an ad by posting id, type and query_body, signed as email.
            DLog.d(this::class.java.simpleName, "complain_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_COMPLAIN
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                // Fields are sent as given; the server field for the complaint text is query_body.
                builder.setBodyParameter("id", adId)
                builder.setBodyParameter("type", type)
                builder.setBodyParameter("query_body", queryBody)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun complain(context: Context?, email: String?, adId: String?, type: String?, queryBody: String?): JsonObject? {
            // Suspend form of complain_.
            DLog.d(this::class.java.simpleName, "complain")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_COMPLAIN
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", adId)
                builder.setBodyParameter("type", type)
                builder.setBodyParameter("query_body", queryBody)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun getMyPhones_(context: Context?, email: String, onFinish: CustomHandler): Future<JsonElement>? {
            // Fetches the user's phones. The reply can be an object, checked as an error body, or
            // an array of phones. Errors report failure with a message; cancellation prints the
            // trace but does not call onFinish.
            DLog.d(this::class.java.simpleName, "getMyPhones_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONES
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                val future = builder.`as`(JsonElement::class.java)
                // The callback picks a branch by what arrived, checking the exception first.
                future.setCallback { e, result ->
                    when {
                        e != null -> {
                            e.printStackTrace()
                            // A cancelled request stays silent, so cancelling does not show an
                            // error to the user.
                            if (e !is CancellationException) {
                                onFinish.onCompleted(false, Utilities.getErrorMessage(context, e), 0)
                            }
                        }
                        result != null -> {
                            DLog.d(this::class.java.simpleName, "result $result")
                            DLog.d(this::class.java.simpleName, "result.isJsonObject() ${result.isJsonObject()}")
                            DLog.d(this::class.java.simpleName, "result.isJsonArray() ${result.isJsonArray()}")
                            // An object reply calls onFinish only when it is an error; an object
                            // that is not an error produces no callback.
                            if (result.isJsonObject()) {
                                val response = ApiResponseModel.create(result.asJsonObject)
                                if (response.isError) {
                                    onFinish.onCompleted(false, null, response.code)
                                }
                            } else if (result.isJsonArray()) {
                                val responseArray = result.asJsonArray
                                if (responseArray.size() > 0) {
                                    val phones = ArrayList<PhoneListModel>()
                                    for (phone in responseArray) {
                                        phones.add(PhoneListModel(phone.asJsonObject, email))
                                    }
                                    phones.clear()
                                }
                                // Any array reply, empty or not, reports success with no message
                                // and code 0.
                                onFinish.onCompleted(true, null, 0)
                            }
                        }
                    }
                }
                return future
            }
            return null
        }

        /**
         * Suspend form returning the reply as JsonElement, array or object.
         */
        @JvmStatic
        suspend fun getMyPhones(context: Context?, email: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "getMyPhones")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONES
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                val future = builder.`as`(JsonElement::class.java)
                return future.awaitV2()
            }
            return null
        }

        /**
         * Adds a phone number for the user; the reply's meaning is left to the callback.
         */
        @JvmStatic
        fun phoneAdd_(context: Context?, email: String, phoneNumber: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneAdd_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_ADD
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Suspend form of phoneAdd_.
         */
        @JvmStatic
        suspend fun phoneAdd(context: Context?, email: String?, phoneNumber: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneAdd")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_ADD
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        /**
         * Confirms a phone with the code sent to it, posting id, code and phone.
         */
        @JvmStatic
        fun phoneConfirm_(context: Context?, email: String, id: Long, code: String, phoneNumber: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneConfirm_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_CONFIRM
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                // The confirmation code is kept out of the log
                DLog.d(this::class.java.simpleName, "code ***")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("code", code)
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Suspend form of phoneConfirm_.
         */
        @JvmStatic
        suspend fun phoneConfirm(context: Context?, email: String?, id: Long, code: String?, phoneNumber: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneConfirm")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_CONFIRM
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                // The confirmation code is kept out of the log
                DLog.d(this::class.java.simpleName, "code ***")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("code", code)
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        /**
         * Removes a phone by id.
         */
        @JvmStatic
        fun phoneRemove_(context: Context?, email: String, id: Long, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneRemove_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_REMOVE
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Suspend form of phoneRemove_.
         */
        @JvmStatic
        suspend fun phoneRemove(context: Context?, email: String?, id: Long): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneRemove")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_REMOVE
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        /**
         * Switches SMS for a phone with the given action, then reports to handler: a Failure from
         * the exception or an error body, or null on success. It also reports null when neither
         * exception nor result arrives.
         */
        @JvmStatic
        fun phoneSwitchSms_(context: Context?, email: String, id: Long, action: String, handler: CustomHandler?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneSwitchSms_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_SWITCH_SMS
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                DLog.d(this::class.java.simpleName, "action $action")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("action", action)
                val future = builder.asJsonObject()
                // Unlike most methods, this one maps the reply to a Failure itself instead of
                // passing raw JSON on.
                future.setCallback { e, result ->
                    val jrError: Failure? = when {
                        e != null -> {
                            e.printStackTrace()
                            Failure.create(e)
                        }
                        result != null -> {
                            DLog.d(this::class.java.simpleName, "result $result")
                            val response = ApiResponseModel.create(result)
                            if (response.isError) {
                                Failure.create(response)
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                    // A null handler means the result is only logged.
                    handler?.onCompleted(jrError)
                }
                return future
            }
            return null
        }

        /** США */
        const val COUNTRY_USA_ID_SERVER = 1

        /** Япония */
        const val COUNTRY_JAPAN_ID_SERVER = 2
        /**
         * Public, unlike the private constants above; within this class only
         * COUNTRY_JAPAN_ID_SERVER is read, as the id_country query sent by the marks loaders.
         */
        const val COUNTRY_JAPAN_ID = 1


        @JvmStatic
        suspend fun phoneSwitchSms(
            context: Context?,
            email: String?,
            id: Long,
            action: String?
        ): JsonElement? {

            // LOG_TAG is a getter declared further down that names the companion class.
            DLog.d(LOG_TAG, "phoneSwitchSms")

            // Stays null when there is no Context.
            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_SWITCH_SMS
                DLog.d(LOG_TAG, "url $url")

                DLog.d(LOG_TAG, "id $id")
                DLog.d(LOG_TAG, "action $action")

                result = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                    .setBodyParameter("id", id.toString())
                    .setBodyParameter("action", action)
                    .asJsonObject()
                    .awaitV2()
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookSynonyms(
            context: Context?
        ): JsonElement? {

            // Fetches the synonyms handbook anonymously as a JSON object.
            DLog.d(LOG_TAG, "getHandbookSynonyms")

            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_SYNONYMS
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .asJsonObject()
                    .awaitV2()
            }

            return result
        }

        @JvmStatic
        fun getHandbookCountries_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            // Fetches the country list anonymously, off the main thread. On failure it shows a
            // toast and calls callback with null.
            DLog.d(LOG_TAG, "getHandbookCountries_")

            var result: Future<out JsonElement>? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COUNTRIES
                DLog.d(LOG_TAG, "url $url")

                // setHandler(null) means the callback, toast included, runs off the main thread.
                val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()

                result = future
                future.setCallback { e, resultСountries ->

                    if (e != null) {
                        // On error the user sees the message from Utilities.getErrorMessage, and
                        // callback.onCompleted(null) tells the caller nothing was loaded.
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultСountries != null) {
                            DLog.d(LOG_TAG, "result $resultСountries")
                            DLog.d(LOG_TAG, "result.size() ${resultСountries.size()}")
                        }
                    }
                }

            }

            return result
        }

        @JvmStatic
        suspend fun getHandbookCountries(
            context: Context?
        ): JsonElement? {

            // Suspend form of the country fetch, returning the raw array.
            DLog.d(LOG_TAG, "getHandbookCountries")

            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COUNTRIES
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return result
        }

        @JvmStatic
        fun getHandbookRegions_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            // Loads regions anonymously, turns each element into a RegionEntity, stores them
            // through handbookDataInterface when one is given, then passes the list to callback.
            // Errors show a toast and report null. A null result with no exception calls nothing.
            DLog.d(LOG_TAG, "getHandbookRegions_")

            var result: Future<out JsonElement>? = null
            if (context != null) {
                // Requests the fixed path "regions/1".
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_REGIONS + "1"
                DLog.d(LOG_TAG, "url $url")

                val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                result = future
                // The callback runs off the main thread because of setHandler(null).
                future.setCallback { error, resultJsonArray ->
                    if (error != null) {
                        error.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $error")
                        context.showToast(Utilities.getErrorMessage(context, error))
                        callback.onCompleted(null)

                    } else {
                        // Each element must be a JSON object, as asJsonObject is called on it.
                        if (resultJsonArray != null) {
                            DLog.d(LOG_TAG, "result $resultJsonArray")
                            DLog.d(LOG_TAG, "result.size() ${resultJsonArray.size()}")

                            val list = java.util.ArrayList<RegionEntity>(resultJsonArray.size())
                            for (jsonElementRegion in resultJsonArray) {
                                list.add(RegionEntity(jsonElementRegion.asJsonObject))
                            }

                            // Storage is called before the callback receives the same list.
                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookRegions(context: Context?): JsonArray? {

            // Suspend form of the region fetch with the same path.
            DLog.d(LOG_TAG, "getHandbookRegions")

            var result: JsonArray? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_REGIONS + "1"
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return result
        }

        @JvmStatic
        fun getHandbookTowns_(
            context: Context?,
            regionId: Long,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            // Loads towns anonymously with id_country=1 and, unless regionId is -1, id_region.
            // Parsing, storage and callback follow the regions loader.
            DLog.d(LOG_TAG, "getHandbookTowns_")

            var result: Future<out JsonElement>? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_TOWNS
                DLog.d(LOG_TAG, "url $url")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                // The country filter is the literal "1" in both towns loaders.
                request.addQuery("id_country", "1")

                // -1 means no region filter
                if (regionId != -1L) {
                    // Written as decimal text, e.g. 45 gives id_region=45.
                    request.addQuery("id_region", "" + regionId)
                }
                // The query parameters above must be added before asJsonArray starts the request.
                val future = request.asJsonArray()
                result = future
                future.setCallback { e, resultTowns ->

                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultTowns != null) {
                            DLog.d(LOG_TAG, "result $resultTowns")
                            DLog.d(LOG_TAG, "result.size() ${resultTowns.size()}")

                            val list = java.util.ArrayList<TownEntity>(resultTowns.size())
                            for (jsonElementTown in resultTowns) {
                                list.add(TownEntity(jsonElementTown.asJsonObject))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }

            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookTowns(context: Context?, regionId: Long): JsonArray? {

            // Suspend form with the same region rule.
            DLog.d(LOG_TAG, "getHandbookTowns")

            var result: JsonArray? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_TOWNS
                DLog.d(LOG_TAG, "url $url")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                request.addQuery("id_country", "1")

                if (regionId != -1L) {
                    request.addQuery("id_region", "" + regionId)
                }

                val future = request
                    .asJsonArray()
                result = future.awaitV2()

            }

            return result
        }


        @JvmStatic
        fun getHandbookMarks_(
            context: Context?,
            section: String,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            // Loads vehicle marks for a section via getMarksMethod. The car, parts-auto and power
            // marks endpoints get id_country=COUNTRY_JAPAN_ID_SERVER, except for "partspower".
            // Each element becomes a HandbookMarkEntity tagged with the section, is stored, and is
            // passed to callback.
            DLog.d(LOG_TAG, "getHandbookMarks_")

            var result: Future<out JsonElement>? = null

            if (context != null) {
                val marksMethod = getMarksMethod(section)
                val url = SERVER_URL_NEW + marksMethod
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)

                // The filter depends on the resolved path, so any section mapped to these three
                // endpoints gets it; "cars" qualifies, "tyre" via "firms/tyre" does not.
                val acceptsCountryFilter = METHOD_HANDBOOK_MARKS_CAR == marksMethod
                        || METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO == marksMethod
                        || METHOD_HANDBOOK_MARKS_POWER == marksMethod

                // "partspower" shares the power marks path but is sent without the country filter,
                // e.g. "power" gives firms/power?id_country=2 and "partspower" gives plain
                // firms/power.
                if (acceptsCountryFilter && section != "partspower") {
                    request.addQuery("id_country", "" + COUNTRY_JAPAN_ID_SERVER)
                }

                val future = request.asJsonArray()
                result = future
                future.setCallback { e, resultMarks ->

                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultMarks != null) {
                            DLog.d(LOG_TAG, "result $resultMarks")
                            DLog.d(LOG_TAG, "result.size() ${resultMarks.size()}")

                            val list = java.util.ArrayList<HandbookMarkEntity>(resultMarks.size())
                            for (jsonElementMark in resultMarks) {
                                // The section is stored with each mark so marks of different
                                // sections can be told apart.
                                list.add(HandbookMarkEntity(jsonElementMark.asJsonObject, section))
                            }

                            // Storage runs only when an interface is given; callback runs either
                            // way.
                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookMarks(
            context: Context?,
            section: String?
        ): JsonArray? {

            // Suspend form of getHandbookMarks_, with the same country-filter rule.
            DLog.d(LOG_TAG, "getHandbookMarks")

            var result: JsonArray? = null
            if (context != null) {
                val marksMethod = getMarksMethod(section)
                val url =  SERVER_URL_NEW + marksMethod
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)

                // The same condition as in getHandbookMarks_, written as one expression including
                // the partspower exclusion.
                val filterByJapan = (METHOD_HANDBOOK_MARKS_CAR == marksMethod
                        || METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO == marksMethod
                        || METHOD_HANDBOOK_MARKS_POWER == marksMethod) &&
                        section != "partspower"

                if (filterByJapan) {
                    request.addQuery("id_country", "" + COUNTRY_JAPAN_ID_SERVER)
                }

                val future = request
                    .asJsonArray()

                result = future.awaitV2()

            }
            return result
        }

        // Companion loaders for handbook models, sellers, types, categories and colours, which fetch JSON
        // from the server and store the parsed records.
        private val LOG_TAG: String
            get() = JrRequestHelper.Companion::class.java.simpleName

        /**
         * модели
         */
        @JvmStatic
        fun getHandbookModels_(
            context: Context?,
            markId: Long,
            section: String,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            // Loads models with a POST. markId 0 selects the per-section list from
            // getModelsMethod; any other id selects "marks/<id>/auto" whatever the section, e.g.
            // 15 gives "marks/15/auto". Parsing, storage and callback follow the other handbook
            // loaders.
            DLog.d(LOG_TAG, "getHandbookModels_")
            return if (context != null) {
                // A markId of 0 and a section getModelsMethod does not know give the bare base
                // URL.
                val url = if (markId == 0L) "$SERVER_URL_NEW${getModelsMethod(section)}"
                else "$SERVER_URL_NEW$METHOD_HANDBOOK_MODELS$markId/auto"
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")
                Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .done { e, result ->
                        when {
                            // Errors show a toast and report null, as in the other loaders.
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                context.showToast(Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems = ArrayList<HandbookModelEntity>(result.size())

                                for (element: JsonElement in result) {
                                    // Each model is tagged with the section passed in.
                                    val handbookEntity = HandbookModelEntity(element.asJsonObject, section)
                                    handbookItems.add(handbookEntity)
                                }

                                handbookDataInterface?.insertRecordsInDB1(context, contentUri, handbookItems)
                                callback.onCompleted(handbookItems)
                            }
                        }

                    }
            } else null
        }

        /**
         * модели марки
         */
        @JvmStatic
        suspend fun getHandbookModels(
            context: Context?,
            markId: Long,
            section: String?,
        ): JsonArray? {
            // Suspend model fetch returning the raw array. Beyond the underscore version's two
            // cases, section "parts_auto" with markId 23 ends the path in "/power" instead of
            // "/auto".
            DLog.d(LOG_TAG, "getHandbookModels")
            DLog.d(LOG_TAG, "markId $markId")
            val result: JsonArray?
            result = if (context != null) {
                // Cases are checked in order, so markId 0 wins even for parts_auto.
                val url = when {
                    markId == 0L -> "$SERVER_URL_NEW${getModelsMethod(section)}"
                    (section == "parts_auto" && markId == 23L) -> "$SERVER_URL_NEW${METHOD_HANDBOOK_MODELS}$markId/power"
                    else -> "$SERVER_URL_NEW$METHOD_HANDBOOK_MODELS$markId/auto"
                }

                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")
                Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
            } else null
            return result
        }

        /**
         * продавцы
         */
        @JvmStatic
        fun getHandbookSellers_(
            context: Context?, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            // Loads sellers anonymously into HandbookSellerEntity rows, stores them, then calls
            // callback.
            DLog.d(LOG_TAG, "getHandbookSellers_")
            return if (context != null) {
                val url = "$SERVER_URL_NEW$METHOD_HANDBOOK_SELLERS"
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .done { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                context.showToast(Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems = ArrayList<HandbookSellerEntity>(result.size())
                                for (element: JsonElement in result) {
                                    handbookItems.add(HandbookSellerEntity(element.asJsonObject ))
                                }
                                handbookDataInterface?.insertRecordsInDB1(
                                    context,
                                    contentUri,
                                    handbookItems
                                )
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * продавцы
         */
        @JvmStatic
        suspend fun getHandbookSellers(context: Context?): JsonElement? {
            // Suspend seller fetch returning the raw array.
            DLog.d(LOG_TAG, "getHandbookSellers")
            return if (context != null) {
                val url = "$SERVER_URL_NEW$METHOD_HANDBOOK_SELLERS"
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
            } else null
        }

        /**
         * типы
         */
        @JvmStatic
        suspend fun getHandbookTypes(
            context: Context?,
            section: String?,
        ): JsonElement? {
            // Fetches the types handbook for a section; an unlisted section requests the bare base
            // URL because getTypesMethod returns "".
            DLog.d(LOG_TAG, "getHandbookTypes")
            return if (context != null) {
                // For "sound" this is the same path getCategoriesMethod returns.
                val url = SERVER_URL_NEW + getTypesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

        /**
         * категории
         */
        @JvmStatic
        fun getHandbookCategories_(
            context: Context?,
            section: String,
            contentUri: Uri, handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            // Loads categories for a section into CategoryEntity rows tagged with that section,
            // stores them and calls callback.
            DLog.d(LOG_TAG, "getHandbookCategories_")
            return if (context != null) {
                // Only tuning, tyre and sound have a path; other sections hit the base URL.
                val url = SERVER_URL_NEW + getCategoriesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .done { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                context.showToast(Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems =
                                    java.util.ArrayList<CategoryEntity>(
                                        result.size()
                                    )
                                // Every element must be a JSON object.
                                for (element in result) {
                                    val handbookItem =
                                        CategoryEntity(
                                            element.asJsonObject,
                                            section
                                        )
                                    handbookItems.add(handbookItem)
                                }
                                handbookDataInterface?.insertRecordsInDB1(
                                    context,
                                    contentUri, handbookItems
                                )
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * категории
         */
        @JvmStatic
        suspend fun getHandbookCategories(
            context: Context?,
            section: String?,
        ): JsonElement? {
            // Suspend form returning the raw category array.
            DLog.d(LOG_TAG, "getHandbookCategories")
            return if (context != null) {
                val url = SERVER_URL_NEW + getCategoriesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

        /**
         * цвета
         */
        @JvmStatic
        fun getHandbookColors_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            // Loads the colour handbook into ColorEntity rows, stores them and calls callback.
            DLog.d(LOG_TAG, "getHandbookColors_")
            return if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COLORS
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .done { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                context.showToast(Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems = ArrayList<ColorEntity>(result.size())
                                for (element in result) {
                                    val handbookItem = ColorEntity(element.asJsonObject)
                                    handbookItems.add(handbookItem)
                                }
                                handbookDataInterface?.insertRecordsInDB1(context, contentUri, handbookItems)
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * цвета
         */
        @JvmStatic
        suspend fun getHandbookColors(
            context: Context?,
        ): JsonArray? {
            // Suspend colour fetch returning the raw array.
            DLog.d(LOG_TAG, "getHandbookColors")
            return if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COLORS
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

        /**
         * Loads widths: for "tyre" the metrical or imperial tyre endpoint chosen by
         * systemMeasurement, for any other section the wheel-width endpoint. Tyre rows are
         * HandbookTyreWidthEntity tagged with the system and wheel rows HandbookWheelWidthEntity,
         * both stored as PairEntity.
         */
        @JvmStatic
        fun getHandbookWidths_(context: Context?, section: String, contentUri: Uri, systemMeasurement: String?,
                               handbookDataInterface: HandbookDataInterface?,
                               callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookWidths_")

            if (context == null)
                return null

            // Only "metrical" picks the metrical tyre path; "imperial", null or any other value
            // picks the imperial one.
            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL
                else METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL)
            else METHOD_HANDBOOK_WHEEL_WIDTHS

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            // The callback runs off the main thread because of setHandler(null).
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            // The list is typed PairEntity so tyre and wheel rows share one store
                            // call.
                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                               // Tyre entities are built from the object and carry the measurement
                               // system; wheel entities take the raw element.
                               val entity: PairEntity =
                                       if (section == "tyre")
                                           HandbookTyreWidthEntity(i.asJsonObject, systemMeasurement!!)
                                       else
                                           HandbookWheelWidthEntity(i)
                                arrayList.add(entity)
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        /**
         * Suspend width fetch with the same URL choice.
         */
        @JvmStatic
        suspend fun getHandbookWidths(context: Context?, section: String?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookWidths")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_WIDTHS_METRICAL
                else METHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL)
            else METHOD_HANDBOOK_WHEEL_WIDTHS

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Loads diameters: the tyre metrical or imperial endpoint for "tyre", the wheel endpoint
         * otherwise, then builds, stores and reports PairEntity rows.
         */
        @JvmStatic
        fun getHandbookDiameters_(context: Context?, section: String, contentUri: Uri, systemMeasurement: String?,
                                  handbookDataInterface: HandbookDataInterface?,
                                  callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookDiameters_")

            if (context == null)
                return null

            // Same selection rule as widths: only "metrical" gives the metrical tyre path.
            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL
                else METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL)
            else METHOD_HANDBOOK_WHEEL_DIAMETERS

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                // Both branches build from the JSON object; tyre rows also carry
                                // the measurement system.
                                val entity: PairEntity =
                                        if (section == "tyre")
                                            HandbookTyreDiameterEntity(i.asJsonObject, systemMeasurement!!)
                                        else
                                            HandbookWheelDiameterEntity(i.asJsonObject)
                                arrayList.add(entity)
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        /**
         * Suspend diameter fetch with the same URL choice.
         */
        @JvmStatic
        suspend fun getHandbookDiameters(context: Context?, section: String?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookDiameters")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL
                else METHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL)
            else METHOD_HANDBOOK_WHEEL_DIAMETERS

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Loads tyre heights only, so there is no section switch; systemMeasurement is non-null
         * here.
         */
        @JvmStatic
        fun getHandbookTyreHeights_(context: Context?, contentUri: Uri, systemMeasurement: String,
                                    handbookDataInterface: HandbookDataInterface?,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreHeights_")

            if (context == null)
                return null

            // Only "metrical" selects the metrical path; any other text selects imperial.
            val url = SERVER_URL_NEW + if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL
            else METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                // Every row carries the measurement system passed in.
                                arrayList.add(HandbookTyreHeightEntity(i.asJsonObject, systemMeasurement))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        /**
         * Suspend form; a null systemMeasurement selects the imperial path.
         */
        @JvmStatic
        suspend fun getHandbookTyreHeights(context: Context?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreHeights")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (systemMeasurement == "metrical") METHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL
            else METHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Loads tyre weather types into TyreWeatherEntity rows, stores them and calls callback.
         */
        @JvmStatic
        fun getHandbookTyreWeather_(context: Context?, contentUri: Uri,
                                    handbookDataInterface: HandbookDataInterface?,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreWeather_")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + METHOD_HANDBOOK_TYRE_WEATHER

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                // Each element must be a JSON object.
                                arrayList.add(TyreWeatherEntity(i.asJsonObject))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        /**
         * Suspend tyre weather fetch returning the raw array.
         */
        @JvmStatic
        suspend fun getHandbookTyreWeather(context: Context?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreWeather")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + METHOD_HANDBOOK_TYRE_WEATHER

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Loads wheel PCD values into HandbookWheelPCDEntity rows, stores them and calls callback,
         * using an explicit FutureCallback object instead of a lambda.
         */
        @JvmStatic
        fun getHandbookWheelPCD_(
            context: Context?, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookWheelPCD_"
            )
            if (context != null) {
                // The URL is base plus the PCD path with nothing appended.
                var urlStr: String = SERVER_URL_NEW.plus(METHOD_HANDBOOK_WHEEL_PCD)
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                // Errors show a toast and report null; a null result without an exception calls
                // nothing.
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    context.showToast(Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<HandbookWheelPCDEntity>(result.size())
                                    var item: JsonElement
                                    // Index-based loop over the array; each element is already a
                                    // JsonElement.
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        list.add(
                                            HandbookWheelPCDEntity(
                                                item
                                            )
                                        )
                                    }
                                    // Storage is optional; the callback runs in either case.
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        /**
         * Suspend PCD fetch returning the raw array.
         */
        @JvmStatic
        suspend fun getHandbookWheelPCD(
            context: Context?
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookWheelPCD"
            )
            if (context != null) {
                val urlStr: String = SERVER_URL_NEW.plus(METHOD_HANDBOOK_WHEEL_PCD)
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        /**
         * Loads the tuning types for one category: the id goes in the path and into each
         * TuningTypeEntity, so rows stay linked to their category.
         */
        @JvmStatic
        fun getHandbookTuningTypes_(
            context: Context?, tuningCategoryId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookTuningTypes_"
            )
            if (context != null) {
                // For example category 3 gives "typetuning/3".
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_TYPES_TUNING}/$tuningCategoryId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    context.showToast(Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<TuningTypeEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        // The category id is stored with every row.
                                        list.add(
                                            TuningTypeEntity(
                                                item,
                                                tuningCategoryId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form of the tuning-type fetch with the same path.
         */
        @JvmStatic
        suspend fun getHandbookTuningTypes(
            context: Context?,
            tuningCategoryId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookTuningTypes"
            )


            if (context != null) {
                val urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_TYPES_TUNING}/$tuningCategoryId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        /**
         * Loads sound classes for one sound type; the id goes in the path and into each
         * SoundClassEntity.
         */
        @JvmStatic
        fun getHandbookSoundClasses_(
            context: Context?, soundTypeId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundClasses_"
            )
            if (context != null) {
                // For example type 2 gives "sound_class/2".
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_SOUND_CLASSES}/$soundTypeId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    context.showToast(Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<SoundClassEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        // Each class row carries the sound type id.
                                        list.add(
                                            SoundClassEntity(
                                                item,
                                                soundTypeId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form; the path is built with plus and gives the same text.
         */
        @JvmStatic
        suspend fun getHandbookSoundClasses(
            context: Context?, soundTypeId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundClasses"
            )


            if (context != null) {
                // Same URL as the underscore version, built with plus.
                val urlStr: String =
                    SERVER_URL_NEW.plus("${METHOD_HANDBOOK_SOUND_CLASSES}/$soundTypeId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        /**
         * Loads sound sizes for one sound type; the id goes in the path and into each
         * SoundSizeEntity.
         */
        @JvmStatic
        fun getHandbookSoundSizes_(
            context: Context?, soundTypeId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundSizes_"
            )
            if (context != null) {
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_SOUND_SIZES}/$soundTypeId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    context.showToast(Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<SoundSizeEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        // Each size row carries the sound type id.
                                        item = result[i] as JsonElement
                                        list.add(
                                            SoundSizeEntity(
                                                item,
                                                soundTypeId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form of the sound-size fetch.
         */
        @JvmStatic
        suspend fun getHandbookSoundSizes(
            context: Context?,
            soundTypeId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundSizes"
            )


            if (context != null) {
                val urlStr: String =
                    SERVER_URL_NEW.plus("${METHOD_HANDBOOK_SOUND_SIZES}/$soundTypeId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun sendMailToSeller_(
            context: Context?, adId: String, section: String, text: String, email: String,
            contactInfo: String?, callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            // Sends a message to an ad's seller by posting query, email and an optional contact to
            // "sendmail/<section>/<adId>". The request is anonymous: the email is only a body
            // field, not an X-WSSE username.
            DLog.d(
                Companion::class.java.simpleName,
                "sendMailToSeller_"
            )
            if (context != null) {
                // parts_auto is written "partsauto" in this path, matching the other partsauto
                // endpoints.
                var sectionTmp = section
                if (section == "parts_auto") {
                    sectionTmp = "partsauto"
                }
                // For example "parts_auto" and id "42" give "sendmail/partsauto/42".
                val urlStr: String = SERVER_URL_NEW.plus("sendmail/$sectionTmp/$adId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val builder: Builders.Any.B = Ion.with(context)
                    .load("POST", urlStr)
                    .setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("email", email)
                // Null and empty contact info are both left out.
                if (!TextUtils.isEmpty(contactInfo)) {
                    builder.setBodyParameter("contact", contactInfo)
                }
                val responseFuture = builder
                    .asJsonObject()
                responseFuture.setCallback(
                        callback
                    )
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form; a null section or adId appears as the text "null" in the path.
         */
        @JvmStatic
        suspend fun sendMailToSeller(
            context: Context?, adId: String?, section: String?, text: String?,
            email: String?, contactInfo: String?
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "sendMailToSeller"
            )

            if (context != null) {
                // The same parts_auto renaming as in sendMailToSeller_.
                var sectionTmp = section
                if (section == "parts_auto") {
                    sectionTmp = "partsauto"
                }
                // Nullable parts are rendered by the string template, so null becomes "null".
                val urlStr: String = SERVER_URL_NEW.plus("sendmail/$sectionTmp/$adId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val builder: Builders.Any.B = Ion.with(context)
                    .load("POST", urlStr)
                    .setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("email", email)
                if (!TextUtils.isEmpty(contactInfo)) {
                    builder.setBodyParameter("contact", contactInfo)
                }
                return builder
                    .asJsonObject()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun sendFeedback_(
            context: Context?,
            subject: String,
            text: String,
            name: String,
            email: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            // Posts a bug report with subject, query, name and email to "reportbug", anonymously.
            DLog.d(Companion::class.java.getSimpleName(), "sendFeedback_")
            // The builder stays null without a Context, and that null decides the return value
            // below.
            var builder: Builders.Any.B? = null

            if (context != null) {
                val url = SERVER_URL_NEW + "reportbug"
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context)
                    .load("POST", url)

                builder.setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("subject", subject)
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("name", name)
                builder.setBodyParameter("email", email)
            }

            // No Context means no request and a null return, with the callback never called.
            return if (builder != null) {
                val future = builder.asJsonObject()
                future.setCallback(callback)
                future
            } else null

        }

        /**
         * Suspend form of sendFeedback_ with the same fields.
         */
        @JvmStatic
        suspend fun sendFeedback(
            context: Context?,
            subject: String?,
            text: String?,
            name: String?,
            email: String?
        ): JsonElement? {
            DLog.d(Companion::class.java.getSimpleName(), "sendFeedback")
            var builder: Builders.Any.B? = null

            if (context != null) {
                val url = SERVER_URL_NEW + "reportbug"
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context)
                    .load("POST", url)

                builder.setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("subject", subject)
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("name", name)
                builder.setBodyParameter("email", email)
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.awaitV2()
            } else null

        }

        /**
         * Fetches payment info for a section, signed as email; both Context and email must be
         * present.
         */
        @JvmStatic
        fun getPaymentInfo_(
            context: Context?,
            email: String?,
            section: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getPaymentInfo_")
            var builder: Builders.Any.B? = null

            // A null email returns null rather than sending an unsigned request.
            if (context != null && email != null) {
                // parts_auto becomes "partsauto", others are used as is, e.g. "cars" gives
                // "my/payment/cars".
                val url =
                    SERVER_URL_NEW + METHOD_PAYMENT_INFO + if (section == "parts_auto")
                        "partsauto"
                    else
                        section
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)

                builder.setHeader(*createRequestHeaders(context, email))
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.setCallback(callback)
                future
            } else null

        }

        /**
         * Suspend form; a null section gives the path "my/payment/null".
         */
        @JvmStatic
        suspend fun getPaymentInfo(
            context: Context?,
            email: String?,
            section: String?
        ): JsonElement? {
            DLog.d(Companion::class.java.getSimpleName(), "getPaymentInfo")
            var builder: Builders.Any.B? = null

            if (context != null && email != null) {
                // Same renaming rule as getPaymentInfo_.
                val url = SERVER_URL_NEW + METHOD_PAYMENT_INFO + if (section == "parts_auto")
                    "partsauto"
                else
                    section
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)

                builder.setHeader(*createRequestHeaders(context, email))
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.awaitV2()
            } else null

        }

        @Deprecated("")
        fun getRefillBalanceUrl1(
            context: Context?,
            email: String?,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getRefillBalanceUrl")
            var builder: Builders.Any.B? = null

            if (context != null && email != null) {
                val url = SERVER_URL_NEW + METHOD_REFILL
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)

                builder.setHeader(*createRequestHeaders(context, email))
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.setCallback(callback)
                future
            } else null

        }

        /**
         * Asks for a payment link and reports it to handler as (failure, url). A success with a
         * non-null "link_pay" gives (null, link). An error body, a transport error, or a reply
         * without a usable link gives a Failure and a null url. Cancellation gives (null, null).
         */
        @JvmStatic
        fun getPayUrl_(
            context: Context?,
            email: String?,
            handler: CustomHandler?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getPayUrl_")
            var builder: Builders.Any.B? = null

            // Both Context and email are needed, since the request must be signed.
            if (context != null && email != null) {
                val url = SERVER_URL_NEW + METHOD_GET_PAY
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)
                builder.setHeader(*createRequestHeaders(context, email))
                // The platform is passed as the query value "android".
                builder.addQuery("platform", "android")
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                // The outcome is worked out here, not left to the caller as raw JSON.
                future.setCallback(FutureCallback { e, result ->
                    var failure: Failure? = null
                    var url: String? = null

                    // The exception check comes first, so result is read only when no exception
                    // occurred.
                    if (e != null) {
                        e.printStackTrace()
                        // A cancelled request reports no Failure.
                        if (e !is CancellationException) {
                            failure = Failure.create(e)
                        }
                    } else if (result != null) {
                        DLog.d(Companion::class.java.getSimpleName(), "result " + result)

                        // An error body takes precedence over any link_pay field in the same
                        // reply.
                        val response = ApiResponseModel.create(result)

                        if (response.isError()) {
                            failure = Failure.create(response)
                        } else if (result.has("link_pay") && !result.get("link_pay").isJsonNull) {
                            url = result.get("link_pay").getAsString()
                        } else {
                            // A reply that is neither an error nor holds a link still gets a
                            // Failure with a fixed message.
                            failure = Failure("Не удалось получить ссылку")
                        }
                    }

                    // The handler is optional; a null handler means the outcome is discarded.
                    handler?.onCompleted(failure, url)

                })
                future
            } else null
        }

        /**
         * Suspend form returning the raw JSON, leaving link_pay extraction to the caller.
         */
        @JvmStatic
        suspend fun getPayUrl(context: Context?, email: String?): JsonElement? {
            DLog.d(Companion::class.java.getSimpleName(), "getPayUrl")
            var builder: Builders.Any.B? = null

            if (context != null && email != null) {
                val url = SERVER_URL_NEW + METHOD_GET_PAY
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)
                builder.setHeader(*createRequestHeaders(context, email))
                builder.addQuery("platform", "android")
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.awaitV2()
            } else null
        }

        /**
         * Posts a contact click for an archived ad with clickParam as "params"; the email is
         * optional and only decides whether the request is signed.
         */
        @JvmStatic
        fun getContactArchiveAd_(
            context: Context?,
            email: String?,
            clickParam: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getContactArchiveAd_")
            var builder: Builders.Any.B? = null

            // Only the Context is required; a null email gives an anonymous request.
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_CLICK_CONTACT
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("POST", url)

                builder.setHeader(*createRequestHeaders(context, email))
                // The click parameter is sent as one opaque text value.
                builder.setBodyParameter("params", clickParam)
            }

            if (builder != null) {
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            } else {
                return null
            }

        }

        /**
         * Suspend form of getContactArchiveAd_.
         */
        @JvmStatic
        suspend fun getContactArchiveAd(
            context: Context?,
            email: String?,
            clickParam: String?
        ): JsonElement? {
            DLog.d(Companion::class.java.getSimpleName(), "getContactArchiveAd")
            var builder: Builders.Any.B? = null

            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_CLICK_CONTACT
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("POST", url)

                builder.setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("params", clickParam)
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.awaitV2()
            } else null

        }

        /**
         * Loads an image URL into an ImageView through Ion and attaches done. It returns null, and
         * done is never called, when the Context or view is null or the URL is null or empty.
         */
        @JvmStatic
        fun loadImage(
            context: Context?,
            imageView: ImageView?,
            url: String?,
            withoutCache: Boolean,
            done: DoneCallback<ImageView>
        ): Future<ImageView>? {
            var future: Future<ImageView>? = null

            DLog.d(Companion::class.java.getSimpleName(), "loadImage")
            DLog.d(Companion::class.java.getSimpleName(), "url $url")

            // The view must exist because Ion loads straight into it.
            if (context != null && imageView != null) {
                var builder: Builders.Any.B? = null
                // An empty URL leaves builder null and skips loading.
                if (!TextUtils.isEmpty(url)) {
                    builder = Ion.with(context)
                        .load("GET", url)
                }
                if (builder != null) {
                    // noCache bypasses Ion's cache for this one load.
                    if (withoutCache) {
                        builder.noCache()
                    }
                    // The future resolves to the same ImageView; done is attached before it is
                    // returned.
                    future = builder.intoImageView(imageView).done(done)
                }
            }

            return future
        }

        // Builds a TLS context around the default trust managers on devices older than KitKat
        @Suppress("Deprecation")
        private fun setIonCustomCertTrustManagers() {
            // All work is limited to devices older than KitKat. It builds an SSLContext whose
            // single X509TrustManager hands each client and server certificate check to the first
            // X509 trust manager from the system default factory, and rejects the chain with
            // CertificateException when no such manager was found.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                DLog.d(Companion::class.java.getSimpleName(), "setIonCustomTrustManagers")
                // Default trust managers backed by the system key store
                var tmf: TrustManagerFactory?
                try {
                    // The factory uses the platform's default algorithm; if it is unavailable, tmf
                    // becomes null.
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // A null KeyStore tells init to load the system default certificate store.
                    tmf.init(null as KeyStore?)
                    DLog.d(Companion::class.java.getSimpleName(), "tmf.getTrustManagers().length " + tmf.trustManagers.size)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    tmf = null
                } catch (e: KeyStoreException) {
                    e.printStackTrace()
                    tmf = null
                }

                // Stays null when the factory could not be created.
                val originalTrustManagers = tmf?.trustManagers

                // Create a list of trust managers
                val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                    // The getter searches the default managers on every call and yields null when
                    // there are none.
                    private val originalTrustManager: X509TrustManager?
                        get() = originalTrustManagers?.filterIsInstance<X509TrustManager>()?.firstOrNull()

                    // Without a default manager no issuers are advertised.
                    override fun getAcceptedIssuers(): Array<X509Certificate> =
                        originalTrustManager?.acceptedIssuers ?: emptyArray()

                    // Client checks pass to the default manager, or fail at once when there is
                    // none.
                    @Throws(CertificateException::class)
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                        (originalTrustManager ?: throw CertificateException("No default trust manager"))
                            .checkClientTrusted(chain, authType)
                    }

                    // Server checks are handled the same way.
                    @Throws(CertificateException::class)
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                        (originalTrustManager ?: throw CertificateException("No default trust manager"))
                            .checkServerTrusted(chain, authType)
                    }
                })

                // Create and Init SSLContext with the "wrapped" trust managers...
                val mSSLContext: SSLContext
                try {
                    // getInstance("TLS") picks the platform's TLS provider; failures are printed
                    // and leave the context unset.
                    mSSLContext = SSLContext.getInstance("TLS")
                    // Passing null key managers means no client certificate is offered, and null
                    // randomness lets the platform choose its own source.
                    mSSLContext.init(null, trustManagers, null)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: KeyManagementException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
