/*
 * Image view sized to one third of the device display width, with a height of three quarters of
 * that. Each measure pass logs the display width, the density, the incoming specs and the computed
 * size.
 */
package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ru.braremex.utils.DLog;

public class ThirdScreenWidthImageView extends AppCompatImageView {

    public ThirdScreenWidthImageView(Context context) {
        super(context);
    }

    public ThirdScreenWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdScreenWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DLog.d("TAG", "Resources.getSystem().getDisplayMetrics().widthPixels " + Resources.getSystem().getDisplayMetrics().widthPixels);
        DLog.d("TAG", "Resources.getSystem().getDisplayMetrics().density " + Resources.getSystem().getDisplayMetrics().density);
        // Integer division truncates before the height is derived. For example, 1080 px gives 360
        // wide and 270 tall, while 1000 px gives 333 wide and 249 tall (249.75 truncated).
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        DLog.d("TAG", "widthMeasureSpec " + widthMeasureSpec);
        DLog.d("TAG", "heightMeasureSpec " + heightMeasureSpec);
        int height = (int) (width * 0.75);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        DLog.d("TAG", "width " + width);
        DLog.d("TAG", "height " + height);
        // The size set here is final whatever specs the parent passed, because super.onMeasure is
        // never called.
        setMeasuredDimension(width, height);
    }
}
