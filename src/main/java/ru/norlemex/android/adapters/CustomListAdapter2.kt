/*
 * Shows PairEntity items by name in a spinner-style row and supports filtering through Android's
 * Filter. getFilter builds a Filter whose performFiltering runs on a worker thread and collects
 * matches from find. Its publishResults then runs on the UI thread, replaces mData and notifies
 * the list.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import ru.norlemex.android.application.App
import ru.norlemex.android.databinding.SpinnerItemMaterialBinding
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.entities.PairEntity

/**
 * Адаптер списка пар с фильтрацией
 */
class CustomListAdapter2(objects: List<PairEntity>) :
    CustomListAdapter<PairEntity, SpinnerItemMaterialBinding, CustomListAdapter.ViewHolder<SpinnerItemMaterialBinding>>(
        objects
    ), Filterable {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): SpinnerItemMaterialBinding {
        return SpinnerItemMaterialBinding.inflate(inflater, root, attachToRoot)
    }

    override fun setupUI(
        viewHolder: CustomListAdapter.ViewHolder<SpinnerItemMaterialBinding>,
        position: Int,
        convertView: View,
        parent: ViewGroup?
    ) {
        val item = getItem(position)
        viewHolder.viewBinding.tvItem.text = item.name
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or blank constraint returns empty results with a count of 0.
                // publishResults treats that as invalidation and leaves mData unchanged.
                if (constraint != null && !constraint.isBlank()) {
                    val result = find(constraint)
                    filterResults.values = result
                    filterResults.count = result.size
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null && filterResults.count > 0) {
                    // This unchecked cast depends on performFiltering always storing a
                    // List<PairEntity> in values.
                    mData = filterResults.values as List<PairEntity>
                    notifyDataSetChanged()
                } else notifyDataSetInvalidated()
            }
        }
    }

    private fun find(value: CharSequence?): List<PairEntity> {
        val instance = App.getInstance()
        JrDatabase.getInstance(instance).handbookMarksDao()
        return mData
    }
}
