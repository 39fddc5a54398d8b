/*
 * RecyclerView that sets its grid column count from the android:columnWidth attribute. init reads
 * that width in pixels and installs a vertical grid manager starting at 3 spans. After each
 * measure pass, onMeasure sets the span count to the measured width divided by the column width,
 * rounded and at least 1. The inner manager reports zero horizontal padding.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.braremex.utils.DLog;

public class AutofitRecyclerView extends RecyclerView {

    private CenteredGridLayoutManager manager;
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only android:columnWidth is read. When it is absent the width stays -1, and the grid
            // keeps 3 columns.
            int[] attrsArray = { android.R.attr.columnWidth };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize( 0, -1 );
            array.recycle();
        }

        manager = new CenteredGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        DLog.d("TAG", "columnWidth " + columnWidth);
        DLog.d("TAG", "getMeasuredWidth() " + getMeasuredWidth());
        if (columnWidth > 0) {
            DLog.d("TAG", "Math.round((float)(getMeasuredWidth() / columnWidth)) " + Math.round((float) getMeasuredWidth() / columnWidth));
            // Examples with a column width of 300 px: 1080/300=3.6 rounds to 4, and 100/300 rounds
            // to 0, which max raises to 1.
            int spanCount = Math.max(1, Math.round((float) getMeasuredWidth() / columnWidth));
            DLog.d("TAG", "spanCount " + spanCount);
            manager.setSpanCount(spanCount);
        }
    }

    /**
     * Its padding getters return 0, so layout code that queries them sees no left or right padding
     * on the view.
     */
    private class CenteredGridLayoutManager extends GridLayoutManager {

        public CenteredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public CenteredGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public CenteredGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public int getPaddingLeft() {
            return 0;
        }

        @Override
        public int getPaddingRight() {
            return 0;
        }
    }
}
