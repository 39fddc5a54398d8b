/*
 * Base for RecyclerView adapters backed by a database Cursor. Subclasses supply the row binding
 * and bind the cursor data. This class counts rows from the cursor, moves the cursor to a
 * requested position in getItem, and sends row clicks to one OnItemClickListener. The RecyclerView
 * is held weakly from attach to detach and is needed to turn a clicked view into its adapter
 * position.
 */
package ru.norlemex.android.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

import ru.braremex.utils.DLog;

public abstract class RecyclerCursorAdapter<VB extends ViewBinding> extends RecyclerView.Adapter<RecyclerCursorAdapter.ViewHolder<VB>>
        implements View.OnClickListener {
    protected final String LOG_TAG = getClass().getSimpleName();

    protected Cursor mCursor;
    /**
     * False while no cursor is set; getItemCount then returns 0 and getItem returns null.
     */
    protected boolean mDataValid;
    /**
     * Column names kept for subclasses; this class does not read them.
     */
    protected String[] mFrom;
    protected WeakReference<RecyclerView> mRecyclerViewRef;
    protected OnItemClickListener mOnItemClickListener;

    public RecyclerCursorAdapter(Cursor cursor, String[] from) {
        mCursor = cursor;
        mFrom = from;
        mDataValid = cursor != null;
    }

    @Override
    public ViewHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        VB viewBinding = onCreateViewBinding(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder<VB>(viewBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder<VB> holder, int position) {
        // Every bound row sends clicks to this adapter. The tag marks the view as a row root,
        // which onClick checks before dispatching.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag("itemView");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerViewRef = null;
    }

    @Override
    public void onViewRecycled(ViewHolder<VB> holder) {
        super.onViewRecycled(holder);
        // The listener is cleared on recycle; the next bind sets it again.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    /**
     * Returns the adapter's own cursor moved to the row, not a snapshot of it. A later getItem
     * call moves the same cursor, so values must be read before then.
     */
    public Object getItem(int position) {
        if (!mDataValid || mCursor == null)
            return null;

        mCursor.moveToPosition(position);
        return mCursor;
    }

    /**
     * Returns the cursor.
     *
     * @return the cursor.
     */
    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Swap in a new Cursor, returning the old Cursor. The returned old Cursor
     * is <em>not</em> closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor)
            return null;

        Cursor oldCursor = mCursor;
        // The old count is taken before mCursor changes because getItemCount reads the new state
        // afterwards. For example, swapping a 5-row cursor for null notifies the removal of
        // positions 0 to 4.
        int oldCount = getItemCount();
        mCursor = newCursor;
        if (newCursor != null) {
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyItemRangeRemoved(0, oldCount);
        }
        return oldCursor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "v " + v);

        // Dispatches only for views tagged at bind, and only while the adapter is attached and a
        // listener is set. The id comes from getItemId, which RecyclerView.Adapter answers with
        // NO_ID unless a subclass overrides it.
        if (v.getTag() == "itemView" && mRecyclerViewRef != null && mOnItemClickListener != null) {
            RecyclerView parent = mRecyclerViewRef.get();
            int pos = parent.getChildAdapterPosition(v);
            long id = getItemId(pos);
            mOnItemClickListener.onItemClick(parent, v, pos, id);
        }
    }

    protected abstract VB onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);

    public interface OnItemClickListener {

        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    protected static class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        protected VB viewBinding;
        protected WeakReference<OnItemClickListener> mOnItemClickListenerRef;

        public ViewHolder(VB viewBinding) {
            super(viewBinding.getRoot());

            this.viewBinding = viewBinding;
        }
    }
}
