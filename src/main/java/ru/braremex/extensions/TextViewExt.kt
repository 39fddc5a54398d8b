package ru.braremex.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View.OnTouchListener
import android.widget.TextView

@SuppressLint("ClickableViewAccessibility")
fun TextView.setDrawableRightTouch(setClickListener: () -> Unit) {
    setOnTouchListener(OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable. With width 500 and drawable width 48, ACTION_UP at
            // x ≥ 452 counts as a tap on it.
            if (event.x >= (this.width - this.compoundDrawables[2].bounds.width())
            ) {
                setClickListener.invoke()
                return@OnTouchListener true
            }
        }
        false
    })
}
