/*
 * Shows a list of strings, one per row of the e-mail list item layout, with the string placed in
 * the row's e-mail text. Taps on the row's copy icon reach the listener together with the row's
 * position in the ListView.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.ListItemEmailBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdEmailsListAdapter extends AdPhonesEmailsListAdapter<ListItemEmailBinding, AdPhonesEmailsListAdapter.ViewHolderListItemEmail> {
    public AdEmailsListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected ListItemEmailBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemEmailBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderListItemEmail createViewHolder(ListItemEmailBinding viewBinding, ViewGroup parent) {
        // This stays null when the parent is not a ListView, and then copy-icon taps are silently
        // dropped.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new ViewHolderListItemEmail(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
