/*
 * Builds PromotionAdViewModel through the saved-state factory, so the ViewModel gets a
 * SavedStateHandle tied to owner and seeded from defaultArgs, where its ad id and section
 * arguments come from. The injected application and repository are passed straight through.
 */
package ru.norlemex.android.screens.promotion.presentation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import ru.norlemex.android.screens.promotion.domain.PromotionRepository

class PromotionAdViewModelFactory @Inject constructor(
    val application: Application,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    val promotionRepository:PromotionRepository
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Any other requested class is rejected with IllegalArgumentException. The unchecked cast
        // holds because this check passed.
        if (modelClass.isAssignableFrom(PromotionAdViewModel::class.java)) {
            return PromotionAdViewModel(application,promotionRepository,handle) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
