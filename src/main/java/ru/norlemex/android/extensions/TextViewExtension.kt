/*
 * Calls the given lambda when a touch is released over the right compound drawable and consumes
 * that event; other touches get the view's normal handling.
 */
package ru.norlemex.android.extensions

import android.view.MotionEvent
import android.widget.TextView

fun TextView.setDrawableRightTouch(setClickListener: () -> Unit)
{
	setOnTouchListener { _, aEvent ->
		run {
			if (aEvent.action == MotionEvent.ACTION_UP)
			{
				// Index 2 is the right compound drawable
				if (aEvent.x >= width - compoundDrawables[2].bounds.width())
				{
					setClickListener()
					return@setOnTouchListener true
				}
			}
			return@setOnTouchListener false
		}
	}
}
