/*
 * Shows strings in rows of the phone list item layout. The base class writes each string into the
 * phone text, and a tap on the copy icon is forwarded to the listener with the row's ListView
 * position.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPhoneBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdPhonesListAdapter extends AdPhonesEmailsListAdapter<ListItemPhoneBinding, AdPhonesEmailsListAdapter.ViewHolderListItemPhone> {
    public AdPhonesListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected ListItemPhoneBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhoneBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderListItemPhone createViewHolder(ListItemPhoneBinding viewBinding, ViewGroup parent) {
        // This stays null if the parent is not a ListView, and the holder's handler then ignores
        // copy-icon taps instead of reporting a position.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new ViewHolderListItemPhone(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }

}
