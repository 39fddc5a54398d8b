/*
 * Shows one text column from a cursor as chip rows in a RecyclerView built on
 * RecyclerCursorAdapter. The column is chosen by the first name in the from array.
 */
package ru.norlemex.android.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.norlemex.android.databinding.ListItemChipBinding;
import ru.braremex.utils.CursorHelper;

public class BodyEngineCursorAdapter extends RecyclerCursorAdapter<ListItemChipBinding> {

    /**
     * from holds column names and needs at least one entry, because onBindViewHolder reads
     * mFrom[0].
     */
    public BodyEngineCursorAdapter(Cursor c, String[] from) {
        super(c, from);
    }

    @Override
    protected ListItemChipBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemChipBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void onBindViewHolder(ViewHolder<ListItemChipBinding> viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        // make sure the cursor points at the row being bound before reading from it
        mCursor.moveToPosition(position);

        // CursorHelper.getString reads the column named by mFrom[0] from the row the cursor was
        // just moved to.
        viewHolder.viewBinding.chip.setText(CursorHelper.getString(mCursor, mFrom[0]));
    }
}
