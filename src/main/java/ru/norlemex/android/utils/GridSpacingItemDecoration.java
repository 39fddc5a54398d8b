/*
 * Item decoration that gives a RecyclerView grid equal gaps between columns, no horizontal gap at
 * the outer edges, and a gap of space below every item. The layout manager must be a
 * GridLayoutManager, because getItemOffsets casts to it.
 */
package ru.norlemex.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.braremex.utils.DLog;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        String tag = "TAG";
        DLog.d(tag, "getItemOffsets");
        DLog.d(tag, "state " + state);
        // position starts at 0
        int position = parent.getChildAdapterPosition(view);
        int itemsCount = state.getItemCount();

        DLog.d(tag, "position " + position);
        int column = position % ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        int row = position / ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();

        int rows = (int) Math.ceil((float)itemsCount / ((GridLayoutManager)parent.getLayoutManager()).getSpanCount());
        DLog.d(tag, "column " + column);
        DLog.d(tag, "rows " + rows);
        DLog.d(tag, "row " + row);

        int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        // Splitting space by column keeps every cell the same width. With space 30 and 3 columns,
        // columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0. Each cell loses 20, and
        // neighbours sit 30 apart.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;

        outRect.top = 0;
        outRect.bottom = space;
        DLog.d(tag, "outRect " + outRect);
    }

}
