/*
 * Image view whose size ignores the parent's measure specs. The width is 40% of the screen width
 * and the height is 75% of that width.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomWidthImageView extends AppCompatImageView {

    public CustomWidthImageView(Context context) {
        super(context);
    }

    public CustomWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the system display width, not the space the parent offers. Example: 1080 px gives
        // 432 x 324.
        int w = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.4);
        int h = (int) (w * 0.75);

        setMeasuredDimension(w, h);
    }
}
