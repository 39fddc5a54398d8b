/*
 * Edits either the producer code or the OEM number of the search-parameter object for one search
 * mode. The request key given to newInstance decides which of the two fields is used. getValue
 * prefills the single input from the chosen field, and checkFilterParams writes the input back.
 * The same key names the fragment result posted on apply, so each caller gets only its own reply.
 * The buttons are wired in an OnShowListener so that a failed check can keep the dialog open.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogOemBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.extensions.KeyboardExtKt;

public class OemDialogFragment extends BaseDialogFragment<DialogOemBinding> {
    public static final String TAG = "OemDialogFragment";

    // Store instance variables
    protected String mRequestKey;

    // newInstance constructor for creating fragment with arguments
    public static OemDialogFragment newInstance(String searchMode, String requestKey) {
        OemDialogFragment fragment = new OemDialogFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public DialogOemBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return DialogOemBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
            mRequestKey = getArguments().getString("argument_request_key");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Dialog createCustomDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Заполнение элементов
            mViewBinding.etOEM.setText(getValue());
            final AlertDialog alertDialog  = DialogUtils.createAlertDialogCustom(activity, 0, mViewBinding.getRoot(), null, null);

            // The buttons are added with null listeners only so that they exist. The real handlers
            // are attached in onShow, because getButton returns the buttons only once the dialog
            // is shown.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Применить", (DialogInterface.OnClickListener) null);
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // This listener is set on the Button itself and replaces the dialog's default
                    // click handling, which would dismiss after any click. The dialog therefore
                    // stays open when checkFilterParams returns false.
                    buttonPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (checkFilterParams()) {
                                Bundle args = new Bundle();
                                args.putBoolean("shouldApplyFilter", true);
                                // Posting under mRequestKey lets the producer-code caller and the
                                // OEM caller tell their replies apart.
                                getParentFragmentManager().setFragmentResult(mRequestKey, args);
                                dismiss();
                            }
                        }
                    });
                    Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    buttonNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel dismisses without writing anything, so the stored parameters
                            // keep their earlier values.
                            dismiss();
                        }
                    });
                }
            });

            // Outside taps are ignored, so a half-typed value is not lost by a stray touch.
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etOEM);
    }

    protected String getValue() {
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // This branch must stay in step with the one in checkFilterParams, so that reading and
        // writing use the same field.
        if (mRequestKey.equals("req_key_producer_code_dialog_fragment"))
            return jrApiParams.getProducerCode();
        else
            return jrApiParams.getOem();
    }

    protected boolean checkFilterParams() {
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // The producer code is required. Input of only spaces, such as "   ", trims to empty,
        // shows the error and returns false, and the stored code is left unchanged.
        if (mRequestKey.equals("req_key_producer_code_dialog_fragment")) {
            if (TextUtils.isEmpty(mViewBinding.etOEM.getText().toString().trim())) {
                showError(true);
                return false;
            } else {
                // Blank input has already returned above, so here the text is non-empty and the
                // trimmed value is stored.
                jrApiParams.setProducerCode(TextUtils.isEmpty(mViewBinding.etOEM.getText()) ? null : mViewBinding.etOEM.getText().toString().trim());
            }
        } else {
            // The OEM is optional. Empty input stores null, which clears it, while input of only
            // spaces passes isEmpty and is stored as "".
            jrApiParams.setOem(TextUtils.isEmpty(mViewBinding.etOEM.getText()) ? null : mViewBinding.etOEM.getText().toString().trim());
        }
        return true;
    }

    /**
     * The error is set only when isEmpty is true; false leaves any error already shown on the
     * field untouched.
     */
    protected void showError(boolean isEmpty) {
        if (isEmpty) {
            mViewBinding.etOEM.setError(getString(R.string.error_field_required));
        }
    }
}
