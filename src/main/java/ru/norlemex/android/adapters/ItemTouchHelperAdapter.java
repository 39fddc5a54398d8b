/*
 * Declares the callbacks an adapter gets from touch handling: a move request that says whether it
 * was accepted, a finished move, a dismissal, and the end of the touch.
 */
package ru.norlemex.android.adapters;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemDismiss(int position);

    void onItemEndTouch(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
