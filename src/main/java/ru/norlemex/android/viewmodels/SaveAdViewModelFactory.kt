/*
 * Builds the ad-saving view models for a ViewModelProvider, passing each the application and
 * section held by the factory; any class it does not cover ends in IllegalArgumentException.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SaveAdViewModelFactory(val application: Application, val section: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order, and isAssignableFrom also matches when the requested class
        // is a supertype of a branch's model, so the first such branch wins.
        when {
            modelClass.isAssignableFrom(SaveAdViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return SaveAdViewModel(application, section) as T
            }
            modelClass.isAssignableFrom(SaveAdVehicleViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return SaveAdVehicleViewModel(application, section) as T
            }
            modelClass.isAssignableFrom(SaveAdTyreViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return SaveAdTyreViewModel(application, section) as T
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
