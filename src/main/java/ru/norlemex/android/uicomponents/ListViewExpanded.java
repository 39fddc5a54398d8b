/*
 * Makes the list measure tall enough for every row at once instead of a bounded, scrolling
 * viewport.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewExpanded extends ListView {
    public ListViewExpanded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Shifted right two bits because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
