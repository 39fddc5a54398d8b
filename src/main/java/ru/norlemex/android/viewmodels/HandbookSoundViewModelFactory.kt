/*
 * Creates the sound handbook view models for a ViewModelProvider. Each one gets the same
 * application, sound type id and default-record flag. Only the sound-classes and sound-sizes view
 * models are built, and any other requested class is rejected.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HandbookSoundViewModelFactory(
    val application: Application,
    val soundTypeId: Long,
    val withDefaultRecord: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This branch is tested first, so a requested supertype of HandbookSoundClassesViewModel
        // is answered with that class before the sizes branch is tried.
        return if (modelClass.isAssignableFrom(HandbookSoundClassesViewModel::class.java)) {
            HandbookSoundClassesViewModel(
                application,
                soundTypeId,
                withDefaultRecord
            ) as T
        } else {
            if (modelClass.isAssignableFrom(HandbookSoundSizesViewModel::class.java)) {
                HandbookSoundSizesViewModel(application, soundTypeId, withDefaultRecord) as T
            } else {
                // Reached for any class that neither view model can be assigned to, for example
                // HandbookTownsViewModel.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
