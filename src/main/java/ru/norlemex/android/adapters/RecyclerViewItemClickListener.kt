/*
 * Callback for a tapped adapter row, given its RecyclerView, view, position and item id.
 */
package ru.norlemex.android.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewItemClickListener {
	fun onItemClick(parent: RecyclerView?, view: View?, position: Int, id: Long)
}
