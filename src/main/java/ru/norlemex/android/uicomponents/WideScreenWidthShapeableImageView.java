/*
 * Shapeable image view as wide as the device display, with a 16:9 height (0.5625 is 9/16),
 * whatever size the parent offers.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class WideScreenWidthShapeableImageView extends ShapeableImageView {

    public WideScreenWidthShapeableImageView(Context context) {
        super(context);
    }

    public WideScreenWidthShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WideScreenWidthShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The product is truncated to int. For example, 1080 px gives 1080 by 607, since 607.5
        // rounds down.
        setMeasuredDimension(width, (int) (width * 0.5625));
    }
}
