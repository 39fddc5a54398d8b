/*
 * Builds view models for a ViewModelProvider, handing each the application, section and searchMode
 * it holds; it can build a FilterViewModel or an ExtraFilterViewModel, and any other requested
 * class throws IllegalArgumentException.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterViewModelFactory(
    val application: Application,
    val section: String,
    var searchMode: String,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel also passes this check, so requesting it yields a
        // FilterViewModel.
        if (modelClass.isAssignableFrom(FilterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FilterViewModel(application, section, searchMode) as T
        }

        if (modelClass.isAssignableFrom(ExtraFilterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExtraFilterViewModel(application, section, searchMode) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
