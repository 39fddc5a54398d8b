/*
 * Dagger module that provides PromotionRepository as a new PromotionRepositoryImpl; without a
 * scope, each request builds another instance.
 */
package ru.norlemex.android.di

import dagger.Module
import dagger.Provides

import ru.norlemex.android.screens.promotion.data.PromotionRepositoryImpl
import ru.norlemex.android.screens.promotion.domain.PromotionRepository

@Module
class AppModule {

    @Provides
    fun providesPromotionRepository(): PromotionRepository {
        return PromotionRepositoryImpl()
    }

}
