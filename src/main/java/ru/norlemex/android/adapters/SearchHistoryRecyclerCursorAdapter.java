/*
 * Binds cursor rows into search-history list items: each row's title is copied into its name view,
 * and a tap on its delete icon is passed to a listener. The adapter keeps the delete listener as a
 * strong field and gives each new view holder its own WeakReference to it. The holder registers
 * itself on the delete icon and forwards a tap, with its adapter position, only while that
 * reference still resolves.
 */
package ru.norlemex.android.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.ListItemSearchBinding;
import ru.norlemex.android.listeners.OnClickListener;

@Deprecated
public class SearchHistoryRecyclerCursorAdapter extends RecyclerCursorAdapter<ListItemSearchBinding> {

	/**
	 * One listener shared by every row; the holders reach it only through weak references built in
	 * onCreateViewHolder.
	 */
	private final OnClickListener mButtonDeleteOnClickListener;

	public SearchHistoryRecyclerCursorAdapter(Cursor cursor, String[] from, OnClickListener buttonDeleteOnClickListener) {
		super(cursor, from);
		mButtonDeleteOnClickListener = buttonDeleteOnClickListener;
	}

	@NonNull
	@Override
	protected ListItemSearchBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent,
														boolean attachToParent) {
		return ListItemSearchBinding.inflate(inflater, parent, attachToParent);
	}

	@NonNull
	@Override
	public RecyclerCursorAdapter.ViewHolder<ListItemSearchBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The binding is inflated with attachToParent false, since RecyclerView attaches the item
		// view itself.
		final ListItemSearchBinding viewBinding = onCreateViewBinding(LayoutInflater.from(parent.getContext()), parent, false);
		return new ViewHolder<>(viewBinding, new WeakReference<>(mButtonDeleteOnClickListener));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerCursorAdapter.ViewHolder<ListItemSearchBinding> holder, int position) {
		super.onBindViewHolder(holder, position);
		// The cursor is shared by all rows, so it is moved to this row before any column is read.
		mCursor.moveToPosition(position);
		// Only a from-column whose index equals the index of "title" fills tvName; every other
		// listed column is read for its index but not shown, and a title listed twice just sets
		// the same text twice.
		for (int i = 0; i < mFrom.length; i++) {
			final int idx = mCursor.getColumnIndex(mFrom[i]);
			if (idx == mCursor.getColumnIndex("title")) {
				holder.viewBinding.tvName.setText(mCursor.getString(idx));
			}
		}
	}

	protected static class ViewHolder<T extends ListItemSearchBinding> extends RecyclerCursorAdapter.ViewHolder<T>
			implements View.OnClickListener {

		private final WeakReference<OnClickListener> mButtonDeleteOnClickListenerRef;

		public ViewHolder(@NonNull T viewBinding, WeakReference<OnClickListener> buttonDeleteOnClickListenerRef) {
			super(viewBinding);
			// The holder is the icon's click listener, so one holder serves exactly one item view.
			viewBinding.ivDelete.setOnClickListener(this);
			mButtonDeleteOnClickListenerRef = buttonDeleteOnClickListenerRef;
		}

		@Override
		public void onClick(View view) {
			// The id check keeps clicks from any other view this holder might be attached to from
			// reaching the delete listener.
			if (view.getId() == R.id.ivDelete) {
				final OnClickListener listener = mButtonDeleteOnClickListenerRef.get();
				// A null referent means the listener was garbage-collected, and the tap is
				// dropped.
				if (listener != null) {
					// The position is read at tap time, so it reflects moves since binding;
					// RecyclerView reports NO_POSITION (-1) for a row being removed, and that
					// value is passed on unchanged.
					listener.onClick(view, getBindingAdapterPosition());
				}
			}
		}

	}

}
