/*
 * RecyclerView that measures itself tall enough to show all of its items instead of scrolling. It
 * swaps the incoming height spec for a very large AT_MOST bound, then writes the measured height
 * back into its layout params. Only the two-argument constructor, the one used when inflating from
 * XML, also turns off nested scrolling and scroll-container behaviour, leaving scrolling to an
 * enclosing parent.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.braremex.utils.DLog;

public class RecyclerViewExpanded extends RecyclerView {

    private static final transient String LOG_TAG = RecyclerViewExpanded.class.getSimpleName();

    public RecyclerViewExpanded(@NonNull Context context) {
        super(context);
        DLog.d(LOG_TAG, "constructor");
    }

    public RecyclerViewExpanded(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DLog.d(LOG_TAG, "constructor1");

        setNestedScrollingEnabled(false);
        setScrollContainer(false);
    }

    public RecyclerViewExpanded(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DLog.d(LOG_TAG, "constructor2");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so that all items are laid out
        int specHeight = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size inside the bits MeasureSpec reserves for size,
        // because the top two bits hold the mode. The bound is therefore huge without corrupting
        // the AT_MOST mode.
        super.onMeasure(widthMeasureSpec, specHeight);
        // Pins the layout params height to the measured result, so later layout passes request
        // this fixed height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
