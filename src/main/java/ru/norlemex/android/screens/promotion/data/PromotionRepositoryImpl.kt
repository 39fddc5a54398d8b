/*
 * Fetches promotion data for an ad through JrRequestHelper and wraps every result in
 * PromotionAdResponse, built from either the returned JSON or the caught exception. Failures
 * therefore reach callers as values and are never thrown. promotionAd returns a cold flow that
 * makes its request only when collected, while getCost runs its requests one after another and
 * returns them all together.
 */
package ru.norlemex.android.screens.promotion.data

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import ru.norlemex.android.network.JrRequestHelper
import ru.norlemex.android.screens.promotion.domain.PromotionAdResponse
import ru.norlemex.android.screens.promotion.domain.PromotionRepository
import ru.braremex.utils.DLog

class PromotionRepositoryImpl @Inject constructor() : PromotionRepository {
    override fun promotionAd(
        context: Context,
        email: String,
        section: String,
        type: String,
        adId: String
    ): Flow<PromotionAdResponse> = flow {
        // The flow emits exactly one response per collection, an error response included.
        val response = try {
            val json = JrRequestHelper.promotionAd(context, email, section, type, adId);
            DLog.d("FlowCollector", "json $json")
            PromotionAdResponse(json)
        } catch (e: Exception) {
            e.printStackTrace()
            PromotionAdResponse(e)
        }
        emit(response)
    }

    override suspend fun getCost(context: Context, email: String, section: String): List<PromotionAdResponse> {
        val responses = mutableListOf<PromotionAdResponse>()
        try {
            // The types are requested in this order. An exception stops the remaining types and is
            // returned as the last response.
            listOf("lift", "up", "draw", "vip").forEach { promotionType ->
                val json =
                    JrRequestHelper.promotionCost(context, email, section, promotionType);
                DLog.d("PromotionRepositoryImpl", "json $json")
                responses.add(PromotionAdResponse(json))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            responses.add(PromotionAdResponse(e))
        }
        // The list is never empty: it holds four JSON responses, or fewer successes followed by
        // one error response.
        return responses
    }

}
