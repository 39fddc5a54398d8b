/*
 * Binds each NameValueI item to a chip layout in a RecyclerView, showing the item's name as the
 * chip text.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.norlemex.android.databinding.ListItemChipBinding
import ru.norlemex.android.interfaces.NameValueI
import ru.norlemex.android.uicomponents.GenericViewHolder

class RecyclerViewAdapter(data: List<NameValueI>) :
    RecyclerViewBaseAdapter<NameValueI, ListItemChipBinding, GenericViewHolder<ListItemChipBinding>>(
        data
    ),
    View.OnClickListener {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
        viewType: Int
    ): ListItemChipBinding {
        return ListItemChipBinding.inflate(inflater, root, attachToRoot)
    }

    override fun onClick(view: View?) {
    }

    override fun onBindViewHolder(holder: GenericViewHolder<ListItemChipBinding>, position: Int) {
        // Reads straight from data by adapter position, so the list must not change size without
        // the adapter being notified.
        val i = this.data[position]
        holder.viewBinding.chip.text = i.name
    }
}
