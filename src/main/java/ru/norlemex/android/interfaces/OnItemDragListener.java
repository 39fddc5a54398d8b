package ru.norlemex.android.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for the start and end of a RecyclerView item drag, given the list and the holder.
 */
public interface OnItemDragListener {

    void onStartDrag(RecyclerView recyclerView, RecyclerView.ViewHolder holder);

    void onEndDrag(RecyclerView recyclerView, RecyclerView.ViewHolder holder);

}
