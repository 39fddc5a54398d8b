/*
 * Shows saved search entries as rows that display their title next to a delete icon. Taps on the
 * whole row go through the base adapter's item click listener. Taps on the delete icon go to the
 * OnClickListener passed to the constructor, together with the row's adapter position. The holder
 * keeps that listener only through a weak reference.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import ru.norlemex.android.R
import ru.norlemex.android.databinding.ListItemSearchBinding
import ru.norlemex.android.db.entities.SearchEntity
import ru.norlemex.android.listeners.OnClickListener
import ru.norlemex.android.uicomponents.GenericViewHolder

class SearchHistoryRecyclerViewAdapter(data: List<SearchEntity>,
                                       val buttonDeleteOnClickListener:OnClickListener)
    : RecyclerViewBaseAdapter<SearchEntity, ListItemSearchBinding, GenericViewHolder<ListItemSearchBinding>>(data) {
    override fun onCreateViewBinding(inflater: LayoutInflater, root: ViewGroup?,
                                     attachToRoot: Boolean, viewType: Int): ListItemSearchBinding {
        return ListItemSearchBinding.inflate(inflater, root, attachToRoot)
    }

    /**
     * Overridden so the base class's cast is not used: it builds this file's ViewHolder, then
     * reuses initClick to wire whole-row taps.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<ListItemSearchBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding: ListItemSearchBinding = onCreateViewBinding(inflater, parent, false, viewType)
        val viewHolder: GenericViewHolder<ListItemSearchBinding> = ViewHolder(viewBinding
            ,WeakReference(buttonDeleteOnClickListener))
        initClick(viewHolder, viewType)
        return viewHolder
    }

    override fun onBindViewHolder(holder: GenericViewHolder<ListItemSearchBinding>, position: Int) {
        // Reads the protected data view of the base list, so the position must be within
        // getItemCount.
        val entity: SearchEntity = data[position]
        holder.viewBinding.tvName.text = entity.title
    }

    protected class ViewHolder(viewBinding: ListItemSearchBinding
                                ,val deleteButtonOnClickListenerRef: WeakReference<OnClickListener>) :
        GenericViewHolder<ListItemSearchBinding>(viewBinding), View.OnClickListener {
        init {
            // The holder itself handles the delete icon's clicks, so one listener object serves
            // each row.
            viewBinding.ivDelete.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if(v != null) {
                // Only the delete icon has this holder as its listener, so any other id is
                // ignored.
                when (v.id) {
                    R.id.ivDelete -> {
                        // get() returns null once the listener has been garbage-collected, and the
                        // tap then does nothing; bindingAdapterPosition is read at tap time.
                        deleteButtonOnClickListenerRef.get()?.onClick(v, bindingAdapterPosition)

                    }
                }
            }
        }

    }


}
