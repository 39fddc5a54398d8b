/*
 * Image view that ignores the size its parent offers and sizes itself from the full device display
 * width. It takes 40% of that width and sets the height to three quarters of the result, giving a
 * 4:3 box.
 */
package ru.norlemex.android.uicomponents;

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
        // Reads the system display metrics rather than the measure spec, so the container's
        // padding or margins never shrink it. For example, a 1080 px screen gives 432 px wide and
        // 324 px tall.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.4);
        setMeasuredDimension(width, (int) (width * 0.75));
    }
}
