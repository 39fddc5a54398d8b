/*
 * Stand-in for com.shawnlin:number-picker (class com.shawnlin.numberpicker.NumberPicker), which no
 * package registry reachable here serves. It is the platform's android.widget.NumberPicker, which
 * does the picking (values, displayed values, wrapping, value-change listener); this class adds the
 * library's listener type and its scroll settings.
 */
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

public class NumberPicker extends android.widget.NumberPicker {

    /**
     * The platform picker flings at most at the system's maximum fling speed divided by 8.
     */
    private static final int DEFAULT_MAX_FLING_VELOCITY_COEFFICIENT = 8;

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private boolean mScrollerEnabled = true;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener hears each change of the value made by the user, with this picker.
     */
    public void setOnValueChangedListener(final OnValueChangeListener onValueChangeListener) {
        if (onValueChangeListener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                onValueChangeListener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /**
     * Sets the fastest fling to the system's maximum fling speed divided by coefficient (the
     * platform default is 8; a smaller number flings faster). The platform picker keeps that limit
     * in a private field; where the field cannot be reached the default stays.
     */
    public void setMaxFlingVelocityCoefficient(int coefficient) {
        if (coefficient <= 0) return;
        int maximumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() / coefficient;
        try {
            Field field = android.widget.NumberPicker.class.getDeclaredField("mMaximumFlingVelocity");
            field.setAccessible(true);
            field.setInt(this, maximumFlingVelocity);
        } catch (Exception e) {
            // The platform keeps its limit of 1/DEFAULT_MAX_FLING_VELOCITY_COEFFICIENT.
        }
    }

    /**
     * With false, the wheel no longer scrolls or flings under the finger; the value can still be
     * set in code.
     */
    public void setScrollerEnabled(boolean scrollerEnabled) {
        mScrollerEnabled = scrollerEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mScrollerEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScrollerEnabled && super.onTouchEvent(event);
    }
}
