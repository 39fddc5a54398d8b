/*
 * Creates FavoritesChildViewModel with the application and category id it holds, letting a
 * ViewModelProvider build a view model that needs constructor arguments.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FavoritesChildViewModelFactory (
    val application: Application,
    val favCategoryId: Long
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that FavoritesChildViewModel cannot be assigned to is rejected with
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(FavoritesChildViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return FavoritesChildViewModel(application, favCategoryId) as T
    }
}
