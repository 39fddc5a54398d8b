/*
 * Shows strings in rows of the phone-confirm list item layout, with each string placed in the
 * row's phone text. A tap on the row's copy icon is passed to the listener with the ListView, the
 * tapped view and the row position.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPhoneConfirmBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdPhonesConfirmListAdapter extends AdPhonesEmailsListAdapter<ListItemPhoneConfirmBinding, AdPhonesEmailsListAdapter.ViewHolderListItemPhoneConfirm> {
    public AdPhonesConfirmListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected ListItemPhoneConfirmBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhoneConfirmBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderListItemPhoneConfirm createViewHolder(ListItemPhoneConfirmBinding viewBinding, ViewGroup parent) {
        // The position lookup on tap needs the ListView itself. Any other parent leaves this null,
        // and copy-icon taps are then ignored.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new ViewHolderListItemPhoneConfirm(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
