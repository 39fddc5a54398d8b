package ru.norlemex.android.network

import android.app.Activity
import android.content.Context
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaClient
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import java.io.File
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.handlers.ReCaptchaStatus
import ru.norlemex.android.models.ReCaptchaDetails
import ru.norlemex.android.models.ReCaptchaDetails.Status
import ru.norlemex.android.utils.logTaskState
import ru.norlemex.android.utils.updateLastSyncTime
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils

/**
 * Request helpers shared through the companion object; each call is sent with Ion, and the suspend
 * variants await the same request instead of taking a callback.
 */
abstract class JrRequestHelper {

    companion object {

        /**
         * Both URL parts are lateinit, so any request built before they are assigned throws
         * UninitializedPropertyAccessException instead of sending.
         */
        private lateinit var SERVER_URL_NEW: String

        private lateinit var METHOD_FILE_UPLOAD: String

        /**
         * Maps a section key to its delete endpoint; an unlisted key returns an empty string
         * rather than failing.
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
            }

            return ""
        }

        /**
         * Several sections share one marks endpoint: "power" and "partspower" use the power list,
         * and the car-based sections use the car list.
         */
        private fun getMarksMethod(section: String): String {
            when(section) {
                "power" -> return METHOD_HANDBOOK_MARKS_POWER
                "parts_auto" -> return METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO
                "partspower" -> return METHOD_HANDBOOK_MARKS_POWER
                "auto2parts" -> return METHOD_HANDBOOK_MARKS_CAR
                "tuning" -> return METHOD_HANDBOOK_MARKS_CAR
                "pts" -> return METHOD_HANDBOOK_MARKS_CAR
                "cars" -> return METHOD_HANDBOOK_MARKS_CAR
            }

            // Unlisted sections build the path from the section itself, e.g. "tyre" gives
            // METHOD_HANDBOOK_MARKS + "tyre".
            return METHOD_HANDBOOK_MARKS + section
        }

        private fun getModelsMethod(section: String): String {
            when(section) {
                "power" -> return METHOD_HANDBOOK_MODELS_POWER
                "partspower" -> return METHOD_HANDBOOK_MODELS_POWER
                "tuning" -> return METHOD_HANDBOOK_MODELS_CAR
                "cars" -> return METHOD_HANDBOOK_MODELS_CAR
                "parts_auto" -> return METHOD_HANDBOOK_MODELS_CAR
            }

            return ""
        }

        private fun getCategoriesMethod(section: String): String {
            when(section) {
                "tuning" -> return METHOD_HANDBOOK_CATEGORIES_TUNING
                "tyre" -> return METHOD_HANDBOOK_CATEGORIES_TYRES
                "sound" -> return METHOD_HANDBOOK_TYPES_SOUND
            }

            return ""
        }

        /**
         * "moto" and "water" share one types endpoint; any other unlisted key returns an empty
         * string.
         */
        private fun getTypesMethod(section: String): String {
            when(section) {
                "power" -> return METHOD_HANDBOOK_TYPES_POWER
                "cars" -> return METHOD_HANDBOOK_TYPES_CAR
                "moto" -> return METHOD_HANDBOOK_TYPES_MOTO
                "water" -> return METHOD_HANDBOOK_TYPES_MOTO
                "sound" -> return METHOD_HANDBOOK_TYPES_SOUND
            }

            return ""
        }


        /**
         * A null context sends nothing and returns null, so the callback is never invoked; the
         * returned Future lets the caller cancel the request.
         */
        @JvmStatic
        fun registerUser_(context: Context?, email: String, password: String, callback: FutureCallback<JsonObject?>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "registerUser_", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_REGISTER)
                    .setHeader(*createRequestHeaders(context))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("email", listOf(email))
                        put("password", listOf(password))
                    })
                    .asJsonObject()
                    .apply { setCallback(callback) }
        }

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

        @JvmStatic
        fun changePassword_(context: Context?, email: String, passwordOld: String, passwordNew: String, callback: FutureCallback<JsonObject?>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "changePassword_", )
            if (context == null) return null

            return Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_ACCOUNT_CHANGE_PASSWORD)
                    .setHeader(*createRequestHeaders(context, email))
                    .setBodyParameters(HashMap<String, List<String>>().apply {
                        put("oldpass", listOf(passwordOld))
                        put("newpass", listOf(passwordNew))
                    })
                    .asJsonObject()
                    .apply { setCallback(callback) }
        }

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
         * Returns nothing, so the upload cannot be cancelled, and a null context drops it without
         * calling the callback.
         */
        @JvmStatic
        fun fileUpload_(context: Context?, file: File, callback: FutureCallback<JsonObject?>?) {
            if (context == null) return

            Ion.with(context)
                    .load("POST", SERVER_URL_NEW + METHOD_FILE_UPLOAD)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .setMultipartFile("files[]", file)
                    .asJsonObject()
                    .setCallback(callback)
        }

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

        @JvmStatic
        fun getRecaptchaToken(activity: Activity?, listener: ReCaptchaStatus?, handler: CustomHandler?) {
            DLog.d(this::class.java.simpleName, "getRecaptchaToken")
            // A null activity throws here, before any status is reported.
            val client: RecaptchaClient = Recaptcha.getClient(activity!!)

            val task: Task<RecaptchaHandle> = client.init("YOUR_RECAPTCHA_SITE_KEY")
            DLog.d(this::class.java.simpleName, "task $task")

            // Wait for the init task to complete on a background thread
            DLog.d(this::class.java.simpleName, "before await")

            // The details object carries the run/stop/cancel state that the background work and
            // the listener both read.
            val details = ReCaptchaDetails(client, task, handler)

            // Tasks.await blocks, and it throws if called on the main thread, so the wait runs on
            // a background thread.
            ThreadUtils.runOnBackgroundThread {
                try {
                    details.setRun()

                    // RUN is posted to the UI before the blocking wait, so the listener sees the
                    // start even if init takes long.
                    listener?.let {
                        ThreadUtils.runOnUiThread {
                            it.updateReCaptchaStatus(activity, details, Status.RUN, handler)
                        }
                    }

                    val handle = Tasks.await(task) as RecaptchaHandle
                    // After cancellation the result is dropped: no STOP is posted and the last
                    // sync time is not updated.
                    if (!details.isCanceled) {
                        DLog.d(this::class.java.simpleName, "after await")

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
                    DLog.d(this::class.java.simpleName, "in catch")
                    e.printStackTrace()
                    logTaskState(details.task)
                    // STOP is posted only if still running, so an error after a stop or a cancel
                    // is not reported a second time.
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
         * The response is only logged: nothing is returned to the caller, and a failed send is not
         * retried.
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
         * Delegates to the five-argument overload with null as the fourth argument.
         */
        @JvmStatic
        fun getUserToken_(context: Context?, login: String, password: String, onFinish: CustomHandler?): Future<JsonObject>? {
            return getUserToken_(context, login, password, null, onFinish)
        }

        @JvmStatic
        suspend fun getUserToken(context: Context?, login: String, password: String): JsonObject? {
            return getUserToken(context, login, password, null)
        }
    }
}
