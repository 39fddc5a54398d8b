/*
 * Builds the handbook view models, passing each the application, section and default-record flag
 * this factory was given. Branches test the requested class in order against
 * HandbookMarksViewModel, HandbookCategoryViewModel and HandbookTypeViewModel. The first match is
 * created and cast unchecked to T, and any other class raises IllegalArgumentException.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseHandbookViewModelFactory(val application: Application,
                                   val section: String,
                                   val withDefaultRecord: Boolean)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(HandbookMarksViewModel::class.java) -> {
                HandbookMarksViewModel(application, section, withDefaultRecord) as T
            }

            modelClass.isAssignableFrom(HandbookCategoryViewModel::class.java) -> {
                HandbookCategoryViewModel(application, section, withDefaultRecord) as T
            }

            modelClass.isAssignableFrom(HandbookTypeViewModel::class.java) -> {
                HandbookTypeViewModel(application, section, withDefaultRecord) as T
            }

            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
}
