/*
 * Material ShapeableImageView, so shape and corner styling still apply, sized to the full device
 * display width with a 4:3 height regardless of the parent's specs.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class ScreenWidthShapeableImageView extends ShapeableImageView {

    public ScreenWidthShapeableImageView(Context context) {
        super(context);
    }

    public ScreenWidthShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenWidthShapeableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The width comes from the whole display, not the parent. For example, 720 px gives 720 by
        // 540.
        setMeasuredDimension(width, (int) (width * 0.75));
    }
}
