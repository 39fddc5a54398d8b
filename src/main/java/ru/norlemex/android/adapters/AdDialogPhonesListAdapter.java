/*
 * Shows a list of strings as rows of the dialog phone layout. This class inflates the binding and
 * builds the holder, and the shared base class writes each string into the row's phone text.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.DialogPhoneViewLayoutBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdDialogPhonesListAdapter extends AdPhonesEmailsListAdapter<DialogPhoneViewLayoutBinding, AdPhonesEmailsListAdapter.ViewHolderDialogPhone> {
    public AdDialogPhonesListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected DialogPhoneViewLayoutBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return DialogPhoneViewLayoutBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderDialogPhone createViewHolder(DialogPhoneViewLayoutBinding viewBinding, ViewGroup parent) {
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        // The holder gets only a weak reference to the listener. The adapter's
        // mButtonCopyOnClickListener keeps the strong one, so the listener stays reachable for as
        // long as this adapter is.
        return new ViewHolderDialogPhone(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
