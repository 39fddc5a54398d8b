/*
 * Base RecyclerView adapter that keeps its own mutable copy of the item list, inflates each row
 * through a view binding supplied by a subclass, and forwards row taps to an optional
 * RecyclerViewItemClickListener. The adapter remembers the RecyclerView it is attached to, and
 * initClick relies on that reference, so holders created while detached get no click handler. Each
 * mutator changes the backing list first and then sends the matching RecyclerView change notice.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.Collections
import ru.norlemex.android.uicomponents.GenericViewHolder
import ru.braremex.utils.DLog

abstract class RecyclerViewBaseAdapter<T, VB : ViewBinding, VH : GenericViewHolder<VB>>(data: List<T>) : RecyclerView.Adapter<VH>() {

	protected val LOG_TAG = javaClass.simpleName
	private val mData: MutableList<T>
	var onItemClickListener: RecyclerViewItemClickListener? = null
	/**
	 * Set by onAttachedToRecyclerView and cleared by onDetachedFromRecyclerView; the click handler
	 * reads it at tap time to turn a view into a position.
	 */
	@set:JvmName("setMRecyclerView")
	protected var recyclerView: RecyclerView? = null

	init {
		// A copy is taken, so later changes to the caller's list do not reach the adapter, and the
		// adapter's add and remove calls do not change the caller's list.
		mData = ArrayList(data)
	}

	/**
	 * Exposes the same backing list rather than a copy, so it shows every later mutation.
	 */
	protected val data: List<T>
		get() = mData

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		DLog.d(LOG_TAG, "onAttachedToRecyclerView")
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = recyclerView
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		DLog.d(LOG_TAG, "onDetachedFromRecyclerView")
		super.onDetachedFromRecyclerView(recyclerView)
		this.recyclerView = null
	}

	protected abstract fun onCreateViewBinding(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean,
	                                           viewType: Int): VB

	/**
	 * Subclasses return false for view types whose rows should ignore taps; initClick then clears
	 * any listener on those rows.
	 */
	protected open fun shouldPerformClick(viewType: Int): Boolean {
		return true
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
		DLog.d(LOG_TAG, "onCreateViewHolder")
		val layoutInflater = LayoutInflater.from(parent.context)
		val viewBinding = onCreateViewBinding(layoutInflater, parent, false, viewType)
		// This cast is unchecked; a subclass that uses a holder subtype overrides this method, as
		// SearchHistoryRecyclerViewAdapter does.
		val viewHolder = GenericViewHolder(viewBinding) as VH
		initClick(viewHolder, viewType)
		return viewHolder
	}

	abstract override fun onBindViewHolder(holder: VH, position: Int)

	protected fun initClick(viewHolder: VH, viewType: Int) {
		if (recyclerView != null) {
			if (shouldPerformClick(viewType)) {
				viewHolder.itemView.isClickable = true
				viewHolder.itemView.setOnClickListener { v: View? ->
					DLog.d(LOG_TAG, "onClick")
					DLog.d(LOG_TAG, "v.getTag " + v!!.tag)
					if (onItemClickListener != null) {
						// The position is looked up at tap time, not captured at bind, so it stays
						// correct after inserts or moves; it is RecyclerView.NO_POSITION (-1)
						// while the holder is not attached to a row.
						val position = recyclerView!!.getChildAdapterPosition(viewHolder.itemView)
						DLog.d(LOG_TAG, "position $position")
						// Unless a subclass overrides getItemId, the base RecyclerView.Adapter
						// returns RecyclerView.NO_ID here.
						val id = getItemId(position)
						onItemClickListener!!.onItemClick(recyclerView!!, v, position, id)
					}
				}
			} else {
				viewHolder.itemView.setOnClickListener(null)
				viewHolder.itemView.isClickable = false
			}
		}
	}

	override fun getItemCount(): Int {
		return mData.size
	}

	val isEmpty: Boolean
		get() = mData.isEmpty()

	fun add(item: T) {
		mData.add(item)
		// The new item sits at the last index; for example, size 3 after adding means position 2.
		notifyItemInserted(mData.size - 1)
	}

	fun addAll(collection: Collection<T>?) {
		addAll(collection, false)
	}

	fun addAll(collection: Collection<T>?, withClearPreviousData: Boolean) {
		// With true the old items are replaced; either way the whole list is redrawn instead of
		// animating each item.
		if (withClearPreviousData) mData.clear()
		mData.addAll(collection!!)
		notifyDataSetChanged()
	}

	fun remove(item: T) {
		mData.remove(item)
		notifyDataSetChanged()
	}

	fun remove(position: Int) {
		try {
			mData.removeAt(position)
			notifyDataSetChanged()
		} catch (e: IndexOutOfBoundsException) {
			e.printStackTrace()
		}
	}

	fun clear() {
		val size = mData.size
		mData.clear()
		// The size is read before clearing so the removal notice covers every former row; for
		// example, 5 rows gives the range starting at 0 with count 5.
		notifyItemRangeRemoved(0, size)
	}

	fun swap(fromPosition: Int, toPosition: Int) {
		try {
			Collections.swap(mData, fromPosition, toPosition)
			notifyItemMoved(fromPosition, toPosition)
			if (fromPosition < toPosition - 1) notifyItemMoved(toPosition - 1, fromPosition)
			else if (fromPosition > toPosition + 1) notifyItemMoved(toPosition + 1, fromPosition)
		} catch (e: IndexOutOfBoundsException) {
			e.printStackTrace()
		}
	}

	/**
	 * Returns null instead of throwing for an out-of-range position; the exception is only
	 * printed.
	 */
	open fun getItem(position: Int): T? {
		var item: T? = null
		try {
			item = mData[position]
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return item
	}

	/**
	 * Builds a fresh copy on each read, so callers can change it without affecting the adapter.
	 */
	val items: ArrayList<T>
		get() = ArrayList(mData)

}
