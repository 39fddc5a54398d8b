/*
 * Extensions that let an AutoCompleteTextView reset or skip suggestion filtering; both treat the
 * adapter as an ArrayAdapter, and cast any other adapter to CursorAdapter.
 */
package ru.braremex.extensions

import android.os.Build
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.cursoradapter.widget.CursorAdapter

fun AutoCompleteTextView.clearAdapterFilter() {
    postDelayed(
            {
                // The adapter is read one millisecond later, after work already queued on the
                // view's message queue.
                val adapter = adapter

                if (adapter is ArrayAdapter<*>)
                    adapter.filter.filter(null)
                else
                    (adapter as CursorAdapter).filter.filter("") {}
            }, 1
    )
}

fun AutoCompleteTextView.setTextSupport(text: CharSequence?, filter: Boolean) {
    // The two-argument setText exists only from API 17, so older versions detach the adapter
    // around the text change instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        if (filter) setText(text) else {
            // Detach the adapter so that setting the text does not trigger filtering
            val adapter = adapter

            setAdapter(null)
            setText(text)

            if (adapter is ArrayAdapter<*>)
                setAdapter(adapter)
            else
                setAdapter(adapter as CursorAdapter)
        }
    } else
        setText(text, filter)
}
