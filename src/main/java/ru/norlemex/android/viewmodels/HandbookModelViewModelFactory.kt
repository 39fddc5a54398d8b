/*
 * Builds a HandbookModelViewModel from the section, markId and flag it was given; any requested
 * class that HandbookModelViewModel cannot be assigned to gets an IllegalArgumentException, so one
 * factory serves only that type.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HandbookModelViewModelFactory(
    val application: Application,
    val section: String,
    val markId: Long,
    val withDefaultRecord: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(HandbookModelViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST") return HandbookModelViewModel(
            application,
            section,
            markId,
            withDefaultRecord
        ) as T
    }
}
