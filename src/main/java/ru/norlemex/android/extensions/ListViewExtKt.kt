/*
 * Returns the row view for an adapter position. Visible rows come from the list's current
 * children, while off-screen rows are built fresh by the adapter with no view to recycle.
 */
@file:JvmName("ListViewExtKt")

package ru.norlemex.android.extensions

import android.view.View
import android.widget.ListView

import ru.braremex.utils.DLog

fun ListView.getViewByPosition(pos : Int) : View? {
    val firstListItemPosition : Int = this.firstVisiblePosition
    // With first visible 10 and 5 children, the last visible position is 14.
    val lastListItemPosition : Int = firstListItemPosition + this.childCount - 1
    DLog.d("ListView", "firstListItemPosition $firstListItemPosition")
    DLog.d("ListView", "lastListItemPosition $lastListItemPosition")

    return if(pos < firstListItemPosition || pos > lastListItemPosition){
        this.adapter.getView(pos, null, this)
    }else{
        // Example: pos 12, first 10 gives child index 2.
        val childIndex : Int = pos - firstListItemPosition
        this.getChildAt(childIndex)
    }
}
