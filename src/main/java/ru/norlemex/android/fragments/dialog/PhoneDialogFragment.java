/*
 * Shows an ad contact's phone numbers in a dialog, split into a confirmed group and an unconfirmed
 * group. newInstance passes the Contact as Gson JSON, and onCreate parses it back into mContact.
 * createCustomDialog then builds an AlertDialog around the bound layout. It picks adapter classes
 * by whether the contact is a company and hides each group that has no numbers. Both lists share
 * this fragment as listener: a tap dials the number, and a long press copies it and shows a toast.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdDialogPhonesConfirmListAdapter;
import ru.norlemex.android.adapters.AdDialogPhonesListAdapter;
import ru.norlemex.android.adapters.AdDialogPhonesNoConfirmListAdapter;
import ru.norlemex.android.adapters.AdPhonesEmailsListAdapter;
import ru.norlemex.android.databinding.DialogCallBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.utils.Utilities;

/**
 * Телефоны объявления
 */
public class PhoneDialogFragment extends BaseDialogFragment<DialogCallBinding> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final String TAG = "PhoneDialogFragment";

    /**
     * Argument key for the contact JSON; it is shared by newInstance and onCreate.
     */
    private static final String ARGUMENT_CONTACT = "argument_contact";

    private Contact mContact;

    /**
     * A null contact still gets stored: Gson writes it as the JSON text "null", and fromJson turns
     * that back into null. That leads to the empty dialog branch in createCustomDialog.
     */
    public static PhoneDialogFragment newInstance(@Nullable Contact contact) {
        PhoneDialogFragment fragment = new PhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_CONTACT, new Gson().toJson(contact));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DialogCallBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return DialogCallBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(ARGUMENT_CONTACT);
            // mContact is parsed whenever arguments exist. createCustomDialog calls isCompany on
            // it when present; a null contact shows no phones.
            mContact = new Gson().fromJson(json, Contact.class);
        }
    }

    @Override
    protected Dialog createCustomDialog() {
        // The layout root becomes the dialog content, so mBinding must be inflated before this
        // runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomThemeDialog1);
        builder.setView(mBinding.getRoot());
        // With no contact, both groups are hidden and the dialog is returned plain, without the
        // cancel and soft-input settings used below.
        if (mContact == null) {
            mBinding.vgPhonesConfirm.setVisibility(View.GONE);
            mBinding.vgPhonesNoConfirm.setVisibility(View.GONE);
            return builder.create();
        }

        // Both variables use the shared adapter type, so the list wiring and count checks below
        // work whichever branch is taken.
        AdPhonesEmailsListAdapter adapter1;
        AdPhonesEmailsListAdapter adapter2;
        // A company uses the same adapter class for both lists. A private seller gets separate
        // confirmed and unconfirmed adapter classes.
        if (mContact.isCompany()) {
            adapter1 = new AdDialogPhonesListAdapter(mContact.getPhonesConfirmFormattedList(), null);
            adapter2 = new AdDialogPhonesListAdapter(mContact.getPhonesNoConfirmCheckedList(), null);
        } else {
            adapter1 = new AdDialogPhonesConfirmListAdapter(mContact.getPhonesConfirmFormattedList(), null);
            adapter2 = new AdDialogPhonesNoConfirmListAdapter(mContact.getPhonesNoConfirmCheckedList(), null);
        }
        // Both lists register this fragment for taps and long presses. The handlers take the item
        // from whichever list fired, so neither list needs its own callback.
        mBinding.lvPhonesConfirm1.setAdapter(adapter1);
        mBinding.lvPhonesConfirm1.setOnItemClickListener(this);
        mBinding.lvPhonesConfirm1.setOnItemLongClickListener(this);
        mBinding.lvPhonesNoConfirm1.setAdapter(adapter2);
        mBinding.lvPhonesNoConfirm1.setOnItemClickListener(this);
        mBinding.lvPhonesNoConfirm1.setOnItemLongClickListener(this);

        // A group with no numbers is hidden. For example, a contact with two confirmed numbers and
        // none unconfirmed shows only the confirmed group.
        if (adapter1.getCount() == 0) {
            mBinding.vgPhonesConfirm.setVisibility(View.GONE);
        } else {
            mBinding.vgPhonesConfirm.setVisibility(View.VISIBLE);
        }

        if (adapter2.getCount() == 0) {
            mBinding.vgPhonesNoConfirm.setVisibility(View.GONE);
        } else {
            mBinding.vgPhonesNoConfirm.setVisibility(View.VISIBLE);
        }

        // For companies only the unconfirmed title is hidden; the unconfirmed list still shows
        // when it has entries.
        if (mContact.isCompany()) {
            mBinding.tvPhonesNoConfirmTitle.setVisibility(View.GONE);
        }

        // A tap outside or the back key closes the dialog.
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can be null before the dialog is attached, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    /**
     * Phone entries are cast to String and passed to the dialer helper.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String phone = (String) adapterView.getItemAtPosition(position);
        Utilities.makePhoneCall(getContext(), phone);
    }

    /**
     * Only the two phone lists copy a number. Any other AdapterView gets false, so the long press
     * is not consumed. Returning true marks it handled, so the list does not also report a tap.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        int viewId = adapterView.getId();
        if (viewId == R.id.lvPhonesConfirm1 || viewId == R.id.lvPhonesNoConfirm1) {
            String phone = (String) adapterView.getItemAtPosition(position);
            Utilities.copyTextToClipboard(getContext(), phone);
            ToastUtils.showToast(PhoneDialogFragment.this, "Телефон скопирован");
            return true;
        }
        return false;
    }
}
