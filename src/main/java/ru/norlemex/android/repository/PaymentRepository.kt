/*
 * Requests payment details and a payment link through JrRequestHelper, logs the raw JSON and wraps
 * it as a JSON object in a response type. Any Exception on the way is printed and wrapped in the
 * same type, so callers inspect the response instead of catching.
 */
package ru.norlemex.android.repository

import android.content.Context

import ru.norlemex.android.models.payment.PayLinkResponse
import ru.norlemex.android.models.payment.PaymentInfoResponse
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class PaymentRepository {
  suspend fun getPaymentInfo(context: Context?, email: String?, section: String?): PaymentInfoResponse {
    return try {
      val json = JrRequestHelper.getPaymentInfo(context, email, section)

      DLog.d("PaymentRepository", "json " + json)

      // A null reply reaches the constructor as a null argument.
      PaymentInfoResponse(json?.asJsonObject)
    }
    catch (e: Exception) {
      e.printStackTrace()

      PaymentInfoResponse(e)
    }
  }

  suspend fun getPayLink(context: Context?, email: String?): PayLinkResponse {
    return try {
      val json = JrRequestHelper.getPayUrl(context, email)

      DLog.d("PaymentRepository", "json " + json)

      PayLinkResponse(json?.asJsonObject)
    }
    catch (e: Exception) {
      e.printStackTrace()

      PayLinkResponse(e)
    }
  }
}
