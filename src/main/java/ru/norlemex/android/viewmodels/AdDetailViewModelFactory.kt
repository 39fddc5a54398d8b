/*
 * Builds an AdDetailViewModel with its constructor arguments, which the default provider cannot
 * supply. The section, ad id and local row id are passed through unchanged.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.norlemex.android.models.interfaces.AdI

class AdDetailViewModelFactory<U: AdI> (val application: Application, val section: String,
                                        val adId: String, val favoritesLocalRowId: Long?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that AdDetailViewModel cannot be assigned to causes an
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(AdDetailViewModel::class.java)) {
            return AdDetailViewModel<U>(application, section, adId, favoritesLocalRowId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
