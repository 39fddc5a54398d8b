/*
 * Fetches the blacklist JSON for an email and wraps it in a BlackListResponse, turning any
 * exception into a response that carries a Failure.
 */
package ru.norlemex.android.screens.blacklist.data

import android.content.Context

import ru.norlemex.android.network.JrRequestHelper
import ru.norlemex.android.screens.blacklist.domain.BlackListResponse
import ru.braremex.utils.DLog

class BlackListRepositoryImpl : BlackListRepository {
    override suspend fun getBlackList(
        context: Context,
        email: String,
    ): BlackListResponse {
        return try {
            val json = JrRequestHelper.getMyBlackList(context, email)
            DLog.d("BlackListRepositoryImpl", "json $json")
            // A null result gives a response with a null list, and a non-object element throws
            // here and ends up in the catch.
            BlackListResponse(json?.asJsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            BlackListResponse(e)
        }
    }
}
