/*
 * Passes results between navigation destinations through the SavedStateHandle of back stack
 * entries: a fragment writes into the previous entry's handle before going back, and the
 * destination it returns to reads that key from its own current entry, once or as LiveData that
 * starts at null. Each call looks up the NavController from the fragment.
 */
package ru.braremex.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment

fun <T> Fragment.setNavigationResult(key: String, result: T) {
    setNavigationResult(NavHostFragment.findNavController(this).previousBackStackEntry, key, result)
}

fun <T> Fragment.getNavigationResult(key: String): T? =
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.get<T>(key)

fun <T> Fragment.getNavigationResultLiveData(key: String): LiveData<T?>? =
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<T?>(key, null)

fun Fragment.getSavedStateHandleFromCurrentBackStack(): SavedStateHandle? =
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle

fun Fragment.getSavedStateHandleFromPreviousBackStack(): SavedStateHandle? =
        NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle

/**
 * With no entry to write to, the result is dropped.
 */
fun <T> Fragment.setNavigationResult(backStackEntry: NavBackStackEntry?, key: String, result: T) {
    if (backStackEntry != null) {
        backStackEntry.savedStateHandle[key] = result
    }
}
