/*
 * Image view sized to the full device display width with a 4:3 height, whatever size the parent
 * offers.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScreenWidthImageView extends AppCompatImageView {

    public ScreenWidthImageView(Context context) {
        super(context);
    }

    public ScreenWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The height is three quarters of the width, truncated to int. For example, a 1080 px
        // screen gives 1080 by 810.
        setMeasuredDimension(width, (int) (width * 0.75));
    }
}
