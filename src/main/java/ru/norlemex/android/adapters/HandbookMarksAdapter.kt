/*
 * Marks the row whose name equals the string resource title_marks_by_qx9 as a title.
 * getItemViewType gives that row its own type, which isEnabled uses to block clicks and setupUI
 * uses to apply a medium typeface.
 */
package ru.norlemex.android.adapters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.databinding.ListItemHandbookBinding
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity

class HandbookMarksAdapter(data: List<HandbookMarkEntity>) :
    HandbookAdapter<HandbookMarkEntity>(data) {
    var VIEW_TYPE_ITEM = 0
        private set
    val VIEW_TYPE_TITLE = 1

    /**
     * Must cover the two values getItemViewType returns, 0 and 1, since recycling expects types in
     * the range from 0 to count minus 1.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        val entity = getItem(position)

        val dividerText = entity.name
        // The comparison uses the localized resource string fetched on every call, so the title
        // row is found by its text, not its position.
        if (dividerText != null && dividerText == App.getInstance().getString(R.string.title_marks_by_qx9)) return VIEW_TYPE_TITLE
        return VIEW_TYPE_ITEM
    }

    /**
     * Title rows are disabled, so they cannot be selected or clicked.
     */
    override fun isEnabled(position: Int): Boolean {
        return getItemViewType(position) == VIEW_TYPE_ITEM
    }

    override fun setupUI(
        viewHolder: CustomListAdapter.ViewHolder<ListItemHandbookBinding>,
        position: Int,
        convertView: View,
        parent: ViewGroup?
    ) {
        super.setupUI(viewHolder, position, convertView, parent)
        // Runs after super.setupUI has reset the typeface to null, so only title rows end up with
        // the medium face.
        if (getItemViewType(position) == VIEW_TYPE_TITLE) viewHolder.viewBinding.tvTitle.typeface =
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
