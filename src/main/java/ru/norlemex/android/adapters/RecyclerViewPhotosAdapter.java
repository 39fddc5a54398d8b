/*
 * Extends the small-photo grid with a trailing button cell and with drag reordering. getItemCount
 * reports one more than the data, and the last position always has the button type, inflated from
 * GridButtonBinding. Photo cells get a caption, a click listener and a long-press that asks the
 * OnItemDragListener to start a drag. The touch helper then calls onItemMove, which reorders the
 * data step by step, and onItemEndTouch redraws all cells and reports the end of the drag.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Collections;
import java.util.List;

import ru.norlemex.android.databinding.GridButtonBinding;
import ru.norlemex.android.databinding.GridSmallBinding;
import ru.norlemex.android.interfaces.OnItemDragListener;
import ru.norlemex.android.uicomponents.GenericViewHolder;
import ru.braremex.utils.DLog;

public class RecyclerViewPhotosAdapter<T> extends RecyclerViewSmallPhotosAdapter<T, ViewBinding> implements ItemTouchHelperAdapter, View.OnClickListener {
    public static final int TYPE_ITEM_NORMAL = 0;
    public static final int TYPE_ITEM_BUTTON = 1;

    private final OnItemDragListener mItemDragListener;
    protected View.OnClickListener mAddItemOnClickListener;

    public RecyclerViewPhotosAdapter(List<T> data, OnItemDragListener itemDragListener, View.OnClickListener addItemsOnClickListener) {
        super(data);
        mItemDragListener = itemDragListener;
        mAddItemOnClickListener = addItemsOnClickListener;
    }

    @Override
    protected ViewBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        // Any view type other than TYPE_ITEM_NORMAL inflates the button layout.
        return viewType == TYPE_ITEM_NORMAL
                ? GridSmallBinding.inflate(inflater, parent, attachToRoot)
                : GridButtonBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos the count is 4, so position 3 is the button. Positions 0 to 2 take the
        // superclass view type, which must equal TYPE_ITEM_NORMAL for them to bind as photos.
        if (position == getItemCount() - 1)
            return TYPE_ITEM_BUTTON;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder<ViewBinding> holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM_NORMAL) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(this);

            if (holder.getViewBinding() instanceof GridSmallBinding) {
                // The first cell is captioned as the main photo and the others by their 1-based
                // number, so position 2 shows "3".
                String text = position == 0 ? "Главное фото" : String.valueOf(position + 1);
                ((GridSmallBinding) holder.getViewBinding()).tvTitle.setText(text);
            }

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemDragListener.onStartDrag(getRecyclerView(), holder);
                    return true;
                }
            });
        } else {  // Button
            DLog.d(LOG_TAG, "onBindViewHolder");
            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnLongClickListener(null);

            // The count includes the button, so 21 means 20 photos; from that count on, the button
            // cell is hidden.
            if (getItemCount() >= 21)
                holder.itemView.setVisibility(View.GONE);
            else
                holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewRecycled(GenericViewHolder<ViewBinding> holder) {
        super.onViewRecycled(holder);
        // All three listeners are cleared, so a recycled holder reused for the other cell type
        // keeps none of them.
        holder.itemView.setOnTouchListener(null);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        DLog.d(LOG_TAG, "onItemMove: fromPosition " + fromPosition + ", toPosition " + toPosition);

        int fromType = getItemViewType(fromPosition);
        int toType = getItemViewType(toPosition);
        // Refusing moves onto or off the button keeps the button pinned at the end.
        if (fromType == TYPE_ITEM_BUTTON || toType == TYPE_ITEM_BUTTON)
            return false;

        try {
            // Adjacent swaps shift every element between the two positions by one step, which
            // matches notifyItemMoved. Moving [a,b,c,d] from 1 to 3 swaps (1,2) and then (2,3),
            // giving [a,c,d,b].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i = i + 1) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i = i - 1) {
                    Collections.swap(getData(), i, i - 1);
                }
            }

            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the element from the data and notifies only that position; the button stays last
        // because it is not part of the data.
        getData().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemEndTouch(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A full redraw after a drag refreshes the captions, which depend on positions that
        // changed during the moves.
        notifyDataSetChanged();
        mItemDragListener.onEndDrag(recyclerView, viewHolder);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition) {
    }

    @Override
    protected ImageView getImageView(GenericViewHolder<ViewBinding> holder) {
        // Only photo cells have an image view; the button binding yields null.
        if (holder.getViewBinding().getClass() == GridSmallBinding.class)
            return ((GridSmallBinding) holder.getViewBinding()).iv;
        else
            return null;
    }

    @Override
    public void onClick(View v) {
        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "v " + v);

        // Clicks on photo cells and on the button both arrive here. The button reports the last
        // position, getItemCount() - 1, so the listener must tell it apart by position.
        if (getRecyclerView() != null && getOnItemClickListener() != null) {
            int pos = getRecyclerView().getChildAdapterPosition(v);
            long id = getItemId(pos);
            getOnItemClickListener().onItemClick(getRecyclerView(), v, pos, id);
        }
    }
}
