/*
 * Builds an AdsListViewModel from the section and search mode. U must implement both AdI and
 * ViewedI.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ViewedI

class AdsListViewModelFactory<U: AdI> (val application: Application, val section: String, var searchMode: String)
    : ViewModelProvider.Factory where U : ViewedI{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast holds only after this assignability check. Other view model classes
        // are rejected with an exception.
        if (modelClass.isAssignableFrom(AdsListViewModel::class.java)) {
            return AdsListViewModel<U>(application, section, searchMode) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
