package ru.norlemex.android.screens.promotion.domain

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface PromotionRepository {

    suspend fun getCost(context: Context, email: String, section: String)

    /**
     * Check failure before reading apiResponseModel on each emitted response.
     */
    fun promotionAd(context: Context, email: String, section: String, type: String, adId: String) : Flow<PromotionAdResponse>

}
