/*
 * Wraps each subscription request to JrRequestHelper in a suspend call that logs the raw JSON and
 * hands it to a typed response model. Failures never propagate. Any exception, including a failed
 * cast of the helper's result, is printed and passed to the same model's exception constructor.
 * Callers therefore always get a response object and must check it for an error rather than
 * catching anything.
 */
package ru.norlemex.android.repository

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ru.norlemex.android.models.response.CrudResponse
import ru.norlemex.android.models.subscriptions.Subscription
import ru.norlemex.android.models.subscriptions.SubscriptionAddResponse
import ru.norlemex.android.models.subscriptions.SubscriptionSwitchNotifyResponse
import ru.norlemex.android.models.subscriptions.SubscriptionsListResponse
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class SubscriptionsRepository {

    suspend fun addSubscription(context: Context, login: String, subscription: Subscription?): SubscriptionAddResponse {
        try {
            // A null subscription, or one without a param, still sends a request, with an empty
            // string as the param.
            val param = subscription?.param ?: ""
            // The cast throws if the helper returns null or a non-object JSON value. The catch
            // below turns that into an error response.
            val rawResult = JrRequestHelper.subscriptionsAdd(context, login, param) as JsonObject
            DLog.d("SubscriptionsRepository","json $rawResult")
            return SubscriptionAddResponse(rawResult)
        } catch (e: Exception) {
            e.printStackTrace()
            // The error path builds the same response type from the exception, so success and
            // failure share one return type.
            return SubscriptionAddResponse(e)
        }
    }

    suspend fun removeSubscription(context: Context, login: String, subscriptionId: Long): CrudResponse {
        try {
            val rawResult = JrRequestHelper.subscriptionsRemove(context, login, subscriptionId) as JsonObject
            DLog.d("SubscriptionsRepository","json $rawResult")
            return CrudResponse(rawResult)
        } catch (e: Exception) {
            e.printStackTrace()
            return CrudResponse(e)
        }
    }

    suspend fun switchNotify(context: Context, login: String, subscriptionId: Long, switchto: Boolean): SubscriptionSwitchNotifyResponse {
        try {
            // switchto is passed through unchanged as the requested notify state.
            val rawResult = JrRequestHelper.subscriptionsSwitchNotify(context, login, subscriptionId, switchto) as JsonObject
            DLog.d("SubscriptionsRepository","json $rawResult")
            return SubscriptionSwitchNotifyResponse(rawResult)
        } catch (e: Exception) {
            e.printStackTrace()
            return SubscriptionSwitchNotifyResponse(e)
        }
    }

    suspend fun setPeriod(context: Context, login: String, subscriptionId: Long, period: Int): CrudResponse {
        try {
            // period is forwarded as given, with no range check here.
            val rawResult = JrRequestHelper.subscriptionsSetPeriod(context, login, subscriptionId, period) as JsonObject
            DLog.d("SubscriptionsRepository","json $rawResult")
            return CrudResponse(rawResult)
        } catch (e: Exception) {
            e.printStackTrace()
            return CrudResponse(e)
        }
    }

    suspend fun getSubscriptions(context: Context, login: String): SubscriptionsListResponse {
        try {
            // Unlike the other calls, this casts only to JsonElement, so an array or any other
            // JSON value also reaches SubscriptionsListResponse.
            val rawResult = JrRequestHelper.getSubscriptions(context, login) as JsonElement
            DLog.d("SubscriptionsRepository","json $rawResult")
            return SubscriptionsListResponse(rawResult)
        } catch (e: Exception) {
            e.printStackTrace()
            return SubscriptionsListResponse(e)
        }
    }
}
