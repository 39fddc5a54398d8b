/*
 * Builds HandbookTuningTypesViewModel for a ViewModelProvider. It passes on the application,
 * tuning category id and default-record flag that this factory was constructed with.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HandbookTuningViewModelFactory(
    val application: Application,
    val tuningCategoryId: Long,
    val withDefaultRecord: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches requests for a supertype of HandbookTuningTypesViewModel,
        // and any other class reaches the exception below.
        if (modelClass.isAssignableFrom(HandbookTuningTypesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HandbookTuningTypesViewModel(application, tuningCategoryId, withDefaultRecord) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
