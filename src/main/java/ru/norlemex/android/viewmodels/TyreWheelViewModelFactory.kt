/*
 * Gives a ViewModelProvider a FilterTyreWheelViewModel built from the factory's application and
 * section; a request for any class that the check does not accept throws IllegalArgumentException.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TyreWheelViewModelFactory(val application: Application, val section: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FilterTyreWheelViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FilterTyreWheelViewModel(application, section) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
