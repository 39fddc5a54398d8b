/*
 * Shows strings in rows of the second phone list item layout, with each string placed in the phone
 * text view. Tapping a row's copy icon forwards the ListView's adapter, the icon and the row
 * position to the listener.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPhone2Binding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdPhonesList2Adapter extends AdPhonesEmailsListAdapter<ListItemPhone2Binding, AdPhonesEmailsListAdapter.ViewHolderListItemPhone2> {
    public AdPhonesList2Adapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected ListItemPhone2Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhone2Binding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderListItemPhone2 createViewHolder(ListItemPhone2Binding viewBinding, ViewGroup parent) {
        // This is left null for any parent other than a ListView, because the position lookup on
        // tap calls ListView methods. Taps are then dropped.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new ViewHolderListItemPhone2(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
