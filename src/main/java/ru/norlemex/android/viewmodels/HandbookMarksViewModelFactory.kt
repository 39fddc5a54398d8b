/*
 * Builds a HandbookMarksViewModel from the section and flag it was given; any requested class that
 * HandbookMarksViewModel cannot be assigned to gets an IllegalArgumentException.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HandbookMarksViewModelFactory(
    val application: Application,
    val section: String,
    val withDefaultRecord: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(HandbookMarksViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST") return HandbookMarksViewModel(
            application,
            section,
            withDefaultRecord
        ) as T
    }
}
