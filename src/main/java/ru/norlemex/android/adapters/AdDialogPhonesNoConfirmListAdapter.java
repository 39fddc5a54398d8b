/*
 * Shows a list of strings in rows inflated from the dialog phone no-confirm layout. This class
 * inflates the binding and builds the holder, and the base class's setupUI binds each string into
 * the row's phone text view.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.DialogPhoneNoConfirmViewLayoutBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdDialogPhonesNoConfirmListAdapter extends AdPhonesEmailsListAdapter<DialogPhoneNoConfirmViewLayoutBinding, AdPhonesEmailsListAdapter.ViewHolderDialogPhoneNoConfirm> {
    public AdDialogPhonesNoConfirmListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected DialogPhoneNoConfirmViewLayoutBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return DialogPhoneNoConfirmViewLayoutBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderDialogPhoneNoConfirm createViewHolder(DialogPhoneNoConfirmViewLayoutBinding viewBinding, ViewGroup parent) {
        // The reference is null unless the row is created directly inside a ListView. Without it,
        // the shared tap handler in the holder base cannot resolve a position and ignores taps.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new AdPhonesEmailsListAdapter.ViewHolderDialogPhoneNoConfirm(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
