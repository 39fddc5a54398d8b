/*
 * Shows a list of strings in rows inflated from the dialog phone-confirm layout. This class only
 * supplies the binding and builds the holder. The base class puts each string into the row's phone
 * text view.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.DialogPhoneConfirmViewLayoutBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public class AdDialogPhonesConfirmListAdapter extends AdPhonesEmailsListAdapter<DialogPhoneConfirmViewLayoutBinding, AdPhonesEmailsListAdapter.ViewHolderDialogPhoneConfirm> {
    public AdDialogPhonesConfirmListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects, buttonOnClickListener);
    }

    @Override
    protected DialogPhoneConfirmViewLayoutBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return DialogPhoneConfirmViewLayoutBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected ViewHolderDialogPhoneConfirm createViewHolder(DialogPhoneConfirmViewLayoutBinding viewBinding, ViewGroup parent) {
        // The list reference stays null when the parent is not a ListView. In that case the
        // holder's tap handler cannot look up a row position and drops the tap.
        WeakReference<ListView> listViewWeakReference = null;
        if (parent instanceof ListView) {
            listViewWeakReference = new WeakReference<>((ListView) parent);
        }
        return new AdPhonesEmailsListAdapter.ViewHolderDialogPhoneConfirm(viewBinding, listViewWeakReference, new WeakReference<OnAdapterClickListener>(mButtonCopyOnClickListener));
    }
}
