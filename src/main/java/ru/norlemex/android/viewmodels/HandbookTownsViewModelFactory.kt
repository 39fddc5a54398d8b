/*
 * Gives a ViewModelProvider town view models that carry the application, a region id and the
 * default-record flag. Every other class is refused.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HandbookTownsViewModelFactory(
    val application: Application, val regionId: Long,
    val withDefaultRecord: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches a requested supertype of HandbookTownsViewModel, which is then
        // answered with a town view model.
        return if (modelClass.isAssignableFrom(HandbookTownsViewModel::class.java)) {
            HandbookTownsViewModel(application, regionId, withDefaultRecord) as T
        } else {
            // Any class that HandbookTownsViewModel cannot be assigned to ends up here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
