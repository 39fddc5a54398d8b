/*
 * Contract for classes that inflate a binding of type VB, with optional hooks after creation and
 * for nested bindings, plus a required teardown.
 */
package ru.norlemex.android.interfaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

interface ViewBindingI<VB : ViewBinding> {
    fun onCreateViewBinding(inflater: LayoutInflater, root: ViewGroup, attachToRoot: Boolean): VB

    val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    /**
     * The default does nothing, so overriding is optional.
     */
    fun onViewBindingCreated(viewBinding: ViewBinding, savedInstanceState: Bundle?) {

    }

    fun onCreateNestedBinding(viewBinding: VB) {

    }

    fun onDestroyViewBinding()

}
