/*
 * Wraps a view binding as a RecyclerView row, using the binding's root as the item view.
 */
package ru.norlemex.android.uicomponents

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class GenericViewHolder<VB : ViewBinding>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root)
