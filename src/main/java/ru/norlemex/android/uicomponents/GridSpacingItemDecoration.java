package ru.norlemex.android.uicomponents;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.braremex.utils.DLog;

/**
 * Splits the horizontal gap between grid columns and adds the full space below every item. The top
 * inset is always zero.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final String LOG_TAG = getClass().getSimpleName();

    private int space;

    public GridSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        DLog.d(LOG_TAG, "getItemOffsets");
        DLog.d(LOG_TAG, "state " + state);

        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();

        DLog.d(LOG_TAG, "position " + position);

        // The layout manager must be a GridLayoutManager, or this cast throws ClassCastException.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        int column = position % spanCount;
        int row = position / spanCount;
        int rows = (int) Math.ceil((float) count / spanCount);

        DLog.d(LOG_TAG, "column " + column);
        DLog.d(LOG_TAG, "rows " + rows);
        DLog.d(LOG_TAG, "row " + row);

        // The first column gets no left inset and the last no right inset; every column keeps the
        // same total inset, and two neighbours together leave one full space, e.g. 12 in three
        // columns gives 0 + 8, 4 + 4, 8 + 0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;

        outRect.top = 0;

        outRect.bottom = space;

        DLog.d(LOG_TAG, "outRect " + outRect);
    }
}
