package ru.norlemex.android.screens.promotion.domain

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface PromotionRepository {

    /**
     * One response per promotion type asked, in order; a request that throws ends the list with
     * its failure.
     */
    suspend fun getCost(context: Context, email: String, section: String): List<PromotionAdResponse>

    /**
     * Check failure before reading apiResponseModel on each emitted response.
     */
    fun promotionAd(context: Context, email: String, section: String, type: String, adId: String) : Flow<PromotionAdResponse>

}
