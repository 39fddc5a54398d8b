/*
 * Sets text on an AutoCompleteTextView with or without starting its filter on any API level, and
 * resets the adapter's filter one millisecond after a post. On old platforms, the adapter is
 * detached around setText and then reattached as an ArrayAdapter or a CursorAdapter.
 */
package ru.norlemex.android.extensions

import android.os.Build
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter

import androidx.cursoradapter.widget.CursorAdapter

fun AutoCompleteTextView.setTextSupport(text: CharSequence?, filter: Boolean)
{
	// API 17 added setText(text, filter); earlier levels use the branch below.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		setText(text, filter)
	else
	{
		if (filter)
			setText(text)
		else
		{
			// Detach the adapter so that setting the text does not trigger filtering
			val adapter = adapter
			setAdapter(null)
			setText(text)
			if (adapter is ArrayAdapter<*>)
				setAdapter(adapter)
			else
				setAdapter(adapter as CursorAdapter)
		}
	}
}

fun AutoCompleteTextView.clearAdapterFilter()
{
	postDelayed({
		val adapter = adapter
		if (adapter is ArrayAdapter<*>)
			adapter.filter.filter(null)
		else
		{
			(adapter as CursorAdapter).filter.filter("", object : Filter.FilterListener
			{
				override fun onFilterComplete(count: Int)
				{

				}
			})
		}
	}, 1)
}
