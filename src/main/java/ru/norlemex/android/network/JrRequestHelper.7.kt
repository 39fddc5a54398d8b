package ru.norlemex.android.network

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.ProgressCallback
import com.koushikdutta.ion.Response
import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.future.ResponseFuture
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.concurrent.ExecutionException
import kotlin.jvm.JvmStatic
import ru.norlemex.android.R
import ru.norlemex.android.handlers.CustomFutureCallback
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.photo.PhotoModel
import ru.braremex.model.FileModel
import ru.braremex.model.FileUriPart
import ru.braremex.utils.DLog
import ru.braremex.utils.FileUtils
import ru.braremex.utils.ThreadUtils

abstract class JrRequestHelper {

    companion object {

        private lateinit var SERVER_URL_NEW: String
        private lateinit var METHOD_FILE_UPLOAD: String

        @JvmStatic
        fun postPhotos(context: Context?, startIndex: Int, photos: List<PhotoModel>, callback: CustomFutureCallback<JsonObject>) {

            DLog.d(Companion::class.java.simpleName, "postPhotos")

            // With a null context nothing is sent and the callback is never called.
            if (context != null) {
                val uri: String = SERVER_URL_NEW + METHOD_FILE_UPLOAD

                // A fresh object per call serves as the Ion group tag, so cancelAll only reaches
                // this call's uploads.
                val imageGroup = Any()

                val progressDialog: ProgressDialog = ProgressDialog(context)

                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)

                progressDialog.setMax(100)

                // The dialog can only be closed by the cancel button or by the code, never by back
                // or an outside touch.
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.title_cancel), DialogInterface.OnClickListener(){ dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE){
                        DLog.d(Companion::class.java.simpleName, "cancel")
                        Ion.getDefault(context).cancelAll(imageGroup)
                    }
                })

                // Uploads run off the main thread because each one waits on its result; dialog
                // changes are posted back to the UI thread.
                ThreadUtils.runOnBackgroundThread {

                    // When startIndex equals the list size, the range is empty and no callback
                    // fires.
                    if (photos.size >= startIndex) {

                        (startIndex..photos.size - 1).forEach {

                            DLog.d(Companion::class.java.simpleName, "top")

                            DLog.d(Companion::class.java.simpleName, "i = ${it}")

                            val photo: PhotoModel = photos[it]

                            // Photos that already have an upload URL are not sent again; the
                            // callback still fires for that index, with a null error and a null
                            // result.
                            if (photo.uploadImageURL == null) {

                                val imageLocalFile: FileModel? = photo.imageLocalFile

                                if (imageLocalFile != null && imageLocalFile.uri != null) {

                                    ThreadUtils.runOnUiThread {
                                        progressDialog_setTitle(progressDialog, it, photos)
                                    }

                                    // The byte length is passed to the multipart part below.
                                    val fileLength: Long = FileUtils.getFileUriLength(context, imageLocalFile.uri)

                                    DLog.d(Companion::class.java.simpleName, "fileLength ${fileLength}")

                                    val builder: Builders.Any.B = Ion.with(context).load("POST", uri) as Builders.Any.B

                                    val request: Builders.Any.M = builder
                                            .setHeader(*createRequestHeaders(context))
                                            .uploadProgressDialog(progressDialog)
                                            .uploadProgressHandler(object : ProgressCallback {
                                                override fun onProgress(downloaded: Long, total: Long) {
                                                    DLog.d(Companion::class.java.simpleName, "isMainThread() ${ThreadUtils.isMainThread()}")
                                                    DLog.d(Companion::class.java.simpleName, "total = ${total}, downloaded(uploaded) = ${downloaded}")
                                                    // The percentage is worked out in Long before the
                                                    // cast, so large files do not overflow. For example,
                                                    // 512 of 2048 bytes gives 25 on a 0..100 scale.
                                                    progressDialog.setProgress((downloaded * 100 / total).toInt())
                                                }

                                            })
                                            .addMultipartParts(FileUriPart(context, imageLocalFile.uri, "files[]", imageLocalFile.mimeType, fileLength))

                                    DLog.d(Companion::class.java.simpleName, "url ${uri}")

                                    // Tagging every upload with the same group lets the dialog's
                                    // cancel button stop this batch without touching other Ion
                                    // requests.
                                    val future: ResponseFuture<JsonObject> = request.group(imageGroup).asJsonObject()

                                    try {
                                        // get() blocks this background thread until the upload
                                        // finishes, so photos go one at a time and in index order.
                                        val result: JsonObject? = future.get()

                                        ThreadUtils.runOnUiThread {
                                            // The dialog is only closed after the upload at the
                                            // last index; earlier successes leave it open for the
                                            // next title.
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
                                        // A failed upload ends the whole loop; later photos are
                                        // not tried, and the callback gets the exception with the
                                        // failing index.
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
                                ThreadUtils.runOnUiThread {
                                    callback.onCompleted(null, null, it)
                                }
                            }

                            DLog.d(Companion::class.java.simpleName, "bottom")
                        }
                    }
                }
            }
        }

        /**
         * Resets the bar to 0 for each photo and shows it as position i + 1 out of the total
         * count. For example, index 2 of 5 photos shows "3/5".
         */
        private fun progressDialog_setTitle(progressDialog: ProgressDialog, i: Int, photos: List<PhotoModel>) {
            progressDialog.setTitle("Загрузка фотографий ${i + 1}/${photos.size}")
            progressDialog.setProgress(0)
            progressDialog.show()
        }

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

                val mapType: Type = object : TypeToken<Map<String, Any>>(){}.type

                // Parsing into Map<String, Any> gives Gson's generic types: nested objects come
                // back as maps, arrays as lists and numbers as Double. That is why model values
                // below are read as Map<*, *>.
                val params: Map<String, Any> = gson.fromJson(adSaveModel.toJson(), mapType)

                DLog.d(Companion::class.java.simpleName, "params ${params}")

                val url = StringBuilder().append(SERVER_URL_NEW + getAddEditMethod(section, edit)).toString()

                val request = Ion.with(context).load("POST", url) as Builders.Any.B
                request.setHeader(*createRequestHeaders(context, email))

                params.forEach { entry ->
                    if (entry.value is List<*>) {

                        DLog.d(Companion::class.java.simpleName, "entry.getKey() ${entry.key}")
                        val value = entry.value

                        if (value is List<*>){
                            value.forEach { o ->
                                DLog.d(Companion::class.java.simpleName, "object ${o}")
                                DLog.d(Companion::class.java.simpleName, "object.getClass() ${o?.javaClass}")

                                if (o !is PhotoModel) {
                                    if (o is Map<*, *>) {
                                        if (entry.key == "photos"){
                                            // Each photo entry contributes its
                                            // uploadImageURLString. A missing key turns into the
                                            // text "null", and every call adds another "photo[]"
                                            // value rather than replacing the last one.
                                            val photo: String = "${o["uploadImageURLString"]}"

                                            request.setBodyParameter("photo[]", photo)

                                            DLog.d(Companion::class.java.simpleName, "photo ${photo}")
                                        }

                                        /*add edit models to params*/
                                        if (entry.key == "trans"){
                                            val model = entry.value as Map<*, *>
                                            request.setBodyParameter("trans", "${model["id"]}")
                                        }

                                        if (entry.key == "driving_gear"){
                                            val model = entry.value as Map<*, *>
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "helm"){
                                            val model = entry.value as Map<*, *>
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "engine_type"){
                                            val model = entry.value as Map<*, *>
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }

                                        if (entry.key == "color"){
                                            val model = entry.value as Map<*, *>
                                            request.setBodyParameter(entry.key, "${model["id"]}")
                                        }
                                    } else {
                                        if (entry.key == "phones"){
                                            // Each phone string is sent as a separate
                                            // "cont_phone[]" value.
                                            request.setBodyParameter("cont_phone[]", o as String)
                                        }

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

                        // The field names for price, currency and town differ for the "parts_auto"
                        // section, so the model keys are renamed here.
                        if (entry.key == "price"){
                            if (section == "parts_auto"){
                                request.setBodyParameter("price_add", entry.value.toString())
                            } else {
                                request.setBodyParameter("price", entry.value.toString())
                            }
                        } else if (entry.key == "currencyType"){
                            if (section == "parts_auto"){
                                request.setBodyParameter("typecurrency", entry.value.toString())
                            } else {
                                request.setBodyParameter("currency_t", entry.value.toString())
                            }
                        } else if (entry.key == "cont_town"){
                            if (section == "parts_auto"){
                                request.setBodyParameter("cont_town", entry.value.toString())
                            } else {
                                request.setBodyParameter("id_town", entry.value.toString())
                            }
                        } else if (entry.key == "typepower"){
                            // For these fields the model holds a nested object, and only its "id"
                            // is sent.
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
                            // Any other scalar is sent with its model key and its toString() form.
                            request.setBodyParameter(entry.key, entry.value.toString())
                        }
                    }
                }

                DLog.d(Companion::class.java.simpleName, "request ${request}")

                DLog.d(Companion::class.java.simpleName, "url ${url}")

                // withResponse() gives the caller the HTTP response as well as the parsed JSON
                // object.
                val result = request
                        .asJsonObject()
                        .withResponse()

                result.setCallback(callback)

                // The returned future lets the caller cancel the request or wait on it. It is null
                // only when the context is null.
                return result
            }

            return null
        }
    }
}
