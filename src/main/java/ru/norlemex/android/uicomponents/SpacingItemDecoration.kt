package ru.norlemex.android.uicomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Per-row spacing for a vertical list: offsets[position] gives the row's (top, bottom) space in
 * pixels, and every row gets horizontalSpacing at left and right. A row without an entry gets no
 * vertical space.
 */
class SpacingItemDecoration(
    private val offsets: Array<Pair<Int, Int>?>,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val offset = offsets.getOrNull(position)

        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = offset?.first ?: 0
        outRect.bottom = offset?.second ?: 0
    }
}
