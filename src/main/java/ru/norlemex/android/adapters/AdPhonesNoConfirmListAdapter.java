/*
 * Shows strings in rows of the phone no-confirm list item layout. The base class binds each string
 * into the phone text view, and the holder wires the row's copy icon to report the tapped row's
 * position to the listener.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPhoneNoConfirmBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdPhonesNoConfirmListAdapter extends AdPhonesEmailsListAdapter<ListItemPhoneNoConfirmBinding, AdPhonesEmailsListAdapter.ViewHolderListItemPhoneNoConfirm> {
    public AdPhonesNoConfirmListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected ListItemPhoneNoConfirmBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhoneNoConfirmBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderListItemPhoneNoConfirm createViewHolder(ListItemPhoneNoConfirmBinding viewBinding, ViewGroup parent) {
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        // Each holder gets its own weak reference to the adapter's listener. Because
        // mButtonCopyOnClickListener stays set, that reference keeps returning the listener while
        // the adapter lives.
        return new ViewHolderListItemPhoneNoConfirm(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
