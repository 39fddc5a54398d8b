/*
 * Shows a contact's phone numbers in two lists, confirmed and unconfirmed. Tapping a number calls
 * it, and a long press copies it to the clipboard. The contact is passed through the arguments as
 * a Gson JSON string and rebuilt in onCreate. createCustomDialog picks the adapter classes by
 * whether the contact is a company, registers this fragment as click and long-click listener on
 * both lists, and hides any section with no numbers. Both click handlers cast the list item to
 * String, so every adapter used here must return phone strings from its items.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdDialogPhonesConfirmListAdapter;
import ru.norlemex.android.adapters.AdDialogPhonesListAdapter;
import ru.norlemex.android.adapters.AdDialogPhonesNoConfirmListAdapter;
import ru.norlemex.android.adapters.AdPhonesEmailsListAdapter;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogCallBinding;
import ru.norlemex.android.models.Contact;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.Utilities;

public class PhoneDialogFragment extends BaseDialogFragment<DialogCallBinding> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public static final String TAG = "PhoneDialogFragment";

    /**
     * The same key is used to write the contact in newInstance and to read it in onCreate.
     */
    private static final String ARGUMENT_CONTACT = "argument_contact";

    // Store instance variables
    private Contact mContact;

    // newInstance constructor for creating fragment with arguments
    public static PhoneDialogFragment newInstance(Contact contact) {
        PhoneDialogFragment fragment = new PhoneDialogFragment();
        Bundle args = new Bundle();
        // The contact is stored as a JSON string in the bundle, so only the fields Gson serializes
        // survive the round trip.
        args.putString(ARGUMENT_CONTACT, new Gson().toJson(contact));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DialogCallBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return DialogCallBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mContact = new Gson().fromJson(getArguments().getString(ARGUMENT_CONTACT), Contact.class);
    }

    @Override
    protected Dialog createCustomDialog() {
        int theme = R.style.CustomThemeDialog1;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), theme);
        builder.setView(mViewBinding.getRoot());
        AdPhonesEmailsListAdapter adapterPhonesConfirm1 = null;
        AdPhonesEmailsListAdapter adapterPhonesNoConfirm1 = null;

        // Company contacts use one adapter class for both lists, while other contacts get separate
        // confirmed and unconfirmed adapter classes. Both variables have the shared base type, so
        // the code after the branch handles them the same way.
        if (mContact.isCompany()) {
            DLog.d(LOG_TAG, "mContact.getPhonesConfirmFormattedList() " + mContact.getPhonesConfirmFormattedList());
            DLog.d(LOG_TAG, "mContact.getPhonesNoConfirmCheckedList() " + mContact.getPhonesNoConfirmCheckedList());

            adapterPhonesConfirm1 = new AdDialogPhonesListAdapter(mContact.getPhonesConfirmFormattedList(), null);
            adapterPhonesNoConfirm1 = new AdDialogPhonesListAdapter(mContact.getPhonesNoConfirmCheckedList(), null);
        } else {
            adapterPhonesConfirm1 = new AdDialogPhonesConfirmListAdapter(mContact.getPhonesConfirmFormattedList(), null);
            adapterPhonesNoConfirm1 = new AdDialogPhonesNoConfirmListAdapter(mContact.getPhonesNoConfirmCheckedList(), null);
        }
        // Both lists share one click handler and one long-click handler, which act on whatever
        // item is pressed.
        mViewBinding.lvPhonesConfirm1.setAdapter(adapterPhonesConfirm1);
        mViewBinding.lvPhonesConfirm1.setOnItemClickListener(this);
        mViewBinding.lvPhonesConfirm1.setOnItemLongClickListener(this);
        mViewBinding.lvPhonesNoConfirm1.setAdapter(adapterPhonesNoConfirm1);
        mViewBinding.lvPhonesNoConfirm1.setOnItemClickListener(this);
        mViewBinding.lvPhonesNoConfirm1.setOnItemLongClickListener(this);

        // Информации в зависимости есть ли телефоны в списках или нет
        if (adapterPhonesConfirm1.getCount() == 0) {
            mViewBinding.vgPhonesConfirm.setVisibility(View.GONE);
        } else {
            mViewBinding.vgPhonesConfirm.setVisibility(View.VISIBLE);
        }

        if (adapterPhonesNoConfirm1.getCount() == 0) {
            mViewBinding.vgPhonesNoConfirm.setVisibility(View.GONE);
        } else {
            mViewBinding.vgPhonesNoConfirm.setVisibility(View.VISIBLE);
        }

        // For companies, the unconfirmed title is hidden even when that section is visible.
        if (mContact.isCompany())
            mViewBinding.tvPhonesNoConfirmTitle.setVisibility(View.GONE);

        AlertDialog alertDialog = builder.create();
        // Unlike the filter dialogs, this one closes on back or on a tap outside.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            // The window is resized when the soft keyboard opens; getWindow is null-checked before
            // it is used.
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a number in either list starts a call to that number through IntentHelper.
        String phone = (String) parent.getItemAtPosition(position);

        IntentHelper.makePhoneCall(getContext(), phone);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Телефон, долгое нажатие без подтверждения - скопировать в буфер обмена
        int listId = parent.getId();
        // Only the two phone lists are handled. For any other list, false is returned so the long
        // press is not consumed.
        if (listId != R.id.lvPhonesConfirm1 && listId != R.id.lvPhonesNoConfirm1) {
            return false;
        }
        String phone = (String)parent.getItemAtPosition(position);
        Utilities.copyTextToClipboard(getContext(), phone);
        ToastExtKt.showToast(this, "Телефон скопирован");
        // Returning true consumes the long press, so the tap handler does not also fire and start
        // a call.
        return true;
    }
}
