package ru.norlemex.android.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.DoneCallback
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel
import ru.braremex.utils.DLog

/**
 * Requests come in pairs: the name ending in "_" takes a callback and returns the Ion Future, and
 * the suspend twin returns the parsed JsonElement. Both return null without sending anything when
 * a required argument is missing.
 */
abstract class JrRequestHelper {
    companion object {
        @JvmStatic
        fun sendFeedback_(
            context: Context?,
            subject: String,
            text: String,
            name: String,
            email: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "sendFeedback_")
            var builder: Builders.Any.B? = null

            // A null context means nothing is sent and null is returned. The callback is then
            // never invoked, so callers must handle the null return themselves.
            if (context != null) {
                val url = SERVER_URL_NEW + "reportbug"
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context)
                    .load("POST", url)

                // The spread operator passes the header array from createRequestHeaders as Ion's
                // varargs.
                builder.setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("subject", subject)
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("name", name)
                builder.setBodyParameter("email", email)
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                future.setCallback(callback)
                future
            } else null

        }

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
                // Suspends on the future through awaitV2 instead of attaching a callback.
                future.awaitV2()
            } else null

        }

        @JvmStatic
        fun getPaymentInfo_(
            context: Context?,
            email: String?,
            section: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getPaymentInfo_")
            var builder: Builders.Any.B? = null

            // Context and email are both required here. If either is null, no request is made and
            // the callback is never called.
            if (context != null && email != null) {
                // Only "parts_auto" is rewritten, becoming "partsauto" in the path. Any other
                // section is appended unchanged, so "trucks" gives METHOD_PAYMENT_INFO + "trucks".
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

        @JvmStatic
        suspend fun getPaymentInfo(
            context: Context?,
            email: String?,
            section: String?
        ): JsonElement? {
            DLog.d(Companion::class.java.getSimpleName(), "getPaymentInfo")
            var builder: Builders.Any.B? = null

            if (context != null && email != null) {
                // Section is nullable here, and Kotlin string concatenation appends a null section
                // as the text "null".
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

        @JvmStatic
        fun getPayUrl_(
            context: Context?,
            email: String?,
            handler: CustomHandler?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getPayUrl_")
            var builder: Builders.Any.B? = null

            if (context != null && email != null) {
                val url = SERVER_URL_NEW + METHOD_GET_PAY
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("GET", url)
                builder.setHeader(*createRequestHeaders(context, email))
                // The same platform query is sent by the suspend variant, getPayUrl.
                builder.addQuery("platform", "android")
            }

            return if (builder != null) {
                val future = builder.asJsonObject()
                // This converts the outcome into (failure, url) for the handler. At most one of
                // the two is non-null, and both can be null.
                future.setCallback(FutureCallback { e, result ->
                    var failure: Failure? = null
                    var url: String? = null

                    if (e != null) {
                        e.printStackTrace()
                        // A cancelled request is not reported as a failure, so the handler
                        // receives onCompleted(null, null).
                        if (e !is CancellationException) {
                            failure = Failure.create(e)
                        }
                    } else if (result != null) {
                        DLog.d(Companion::class.java.getSimpleName(), "result " + result)

                        val response = ApiResponseModel.create(result)

                        // An API error takes precedence even when link_pay is also present in the
                        // response.
                        if (response.isError()) {
                            failure = Failure.create(response)
                        } else if (result.has("link_pay") && !result.get("link_pay").isJsonNull) {
                            url = result.get("link_pay").getAsString()
                        } else {
                            failure = Failure("Не удалось получить ссылку")
                        }
                    }

                    handler?.onCompleted(failure, url)

                })
                future
            } else null
        }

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

        @JvmStatic
        fun getContactArchiveAd_(
            context: Context?,
            email: String?,
            clickParam: String,
            callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(Companion::class.java.getSimpleName(), "getContactArchiveAd_")
            var builder: Builders.Any.B? = null

            // Only context is required. Email goes to createRequestHeaders as-is and may be null.
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_CLICK_CONTACT
                DLog.d(Companion::class.java.getSimpleName(), "url " + url)
                builder = Ion.with(context).load("POST", url)

                builder.setHeader(*createRequestHeaders(context, email))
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
         * Returns null without calling done when context or imageView is null, or when url is null
         * or empty.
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

            if (context != null && imageView != null) {
                var builder: Builders.Any.B? = null
                if (!TextUtils.isEmpty(url)) {
                    builder = Ion.with(context)
                        .load("GET", url)
                }
                if (builder != null) {
                    if (withoutCache) {
                        // Skips Ion's cache for this one load only.
                        builder.noCache()
                    }
                    future = builder.intoImageView(imageView).done(done)
                }
            }

            return future
        }

        // Builds a TLS context around the default trust managers on devices older than KitKat
        @Suppress("Deprecation")
        private fun setIonCustomCertTrustManagers() {
            // This has no effect on KitKat and newer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                DLog.d(Companion::class.java.getSimpleName(), "setIonCustomTrustManagers")
                // Default trust managers backed by the system key store
                var tmf: TrustManagerFactory?
                try {
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    tmf.init(null as KeyStore?)
                    DLog.d(Companion::class.java.getSimpleName(), "tmf.getTrustManagers().length " + tmf.trustManagers.size)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    // With no factory, the wrapper below has no delegate. Every certificate check
                    // then throws, and getAcceptedIssuers returns an empty array.
                    tmf = null
                } catch (e: KeyStoreException) {
                    e.printStackTrace()
                    tmf = null
                }

                val originalTrustManagers = tmf?.trustManagers

                // Create a list of trust managers
                val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                    // The getter re-filters the array on every access and uses the first
                    // X509TrustManager found.
                    private val originalTrustManager: X509TrustManager?
                        get() = originalTrustManagers?.filterIsInstance<X509TrustManager>()?.firstOrNull()

                    override fun getAcceptedIssuers(): Array<X509Certificate> =
                        originalTrustManager?.acceptedIssuers ?: emptyArray()

                    // Without a delegate the chain is rejected, never accepted. The same holds for
                    // checkServerTrusted below.
                    @Throws(CertificateException::class)
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                        (originalTrustManager ?: throw CertificateException("No default trust manager"))
                            .checkClientTrusted(chain, authType)
                    }

                    @Throws(CertificateException::class)
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                        (originalTrustManager ?: throw CertificateException("No default trust manager"))
                            .checkServerTrusted(chain, authType)
                    }
                })

                // Create and Init SSLContext with the "wrapped" trust managers...
                val mSSLContext: SSLContext
                // Failures are only printed, and the method returns normally either way.
                try {
                    mSSLContext = SSLContext.getInstance("TLS")
                    mSSLContext.init(null, trustManagers, null)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: KeyManagementException) {
                    e.printStackTrace()
                }
            }
        }

        private val SERVER_URL_NEW: String
    }
}
