/*
 * Wraps an already built ViewModel in a factory, so that ViewModelProvider hands back that exact
 * instance.
 */
package ru.norlemex.android.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelUtils {
    companion object {
        fun <T : ViewModel> createFor(model: T): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // Asking for a class the instance cannot be assigned to, such as a sibling
                // ViewModel type, makes require throw IllegalArgumentException.
                require (modelClass.isAssignableFrom(model::class.java)) {
                    "unexpected model class $modelClass"
                }
                @Suppress("UNCHECKED_CAST")
                return model as VM
            }
        }
    }
}
