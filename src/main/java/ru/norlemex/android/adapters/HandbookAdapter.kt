/*
 * Base adapter for handbook lists of NameValueI records: each row is inflated from the handbook
 * item layout and shows the item's name in tvTitle. Subclasses can call super.setupUI and then
 * change the row's styling.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.norlemex.android.databinding.ListItemHandbookBinding
import ru.norlemex.android.interfaces.NameValueI

/**
 * Базовый адаптер для списков справочников
 * с единой структурой отображения записи в списке
 */
open class HandbookAdapter<T : NameValueI>(data: List<T>) :
    CustomListAdapter<T, ListItemHandbookBinding, CustomListAdapter.ViewHolder<ListItemHandbookBinding>>(data) {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): ListItemHandbookBinding {
        return ListItemHandbookBinding.inflate(inflater, root, attachToRoot)
    }

    override fun setupUI(
        viewHolder: CustomListAdapter.ViewHolder<ListItemHandbookBinding>,
        position: Int,
        convertView: View,
        parent: ViewGroup?
    ) {
        val kv = getItem(position)
        // Views are recycled, and a subclass can set a custom typeface on title rows. Resetting it
        // to null first keeps that style from carrying over onto an ordinary row.
        viewHolder.viewBinding.tvTitle.typeface = null
        viewHolder.viewBinding.tvTitle.text = kv.name
    }
}
