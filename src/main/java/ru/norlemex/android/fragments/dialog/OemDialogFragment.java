/*
 * Shows a one-field input dialog that edits either the producer code or the OEM filter of the
 * JrApiParams instance for a search mode. The request key given to newInstance chooses which: the
 * producer-code key selects the producer code, and any other key selects OEM. The positive button
 * validates, writes the value back, posts a result with shouldApplyFilter=true under that same key
 * and dismisses. The negative button only dismisses. Both buttons get their click listeners when
 * the dialog is shown, replacing AlertDialog's automatic dismiss, so invalid input keeps the
 * dialog open with an error.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.DialogOemBinding;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.utils.DialogUtils;

public class OemDialogFragment extends BaseDialogFragment<DialogOemBinding> {
    public static final String TAG = OemDialogFragment.class.getSimpleName();

    /**
     * Both chooses the edited parameter and names the fragment result. It must be non-null, since
     * getValue and checkFilterParams call equals on it.
     */
    protected String mRequestKey;

    public static OemDialogFragment newInstance(String searchMode, String requestKey) {
        OemDialogFragment fragment = new OemDialogFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DialogOemBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return DialogOemBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
            mRequestKey = getArguments().getString("argument_request_key");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Dialog createCustomDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mBinding.etOEM.setText(getValue());

            AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(activity, 0, mBinding.getRoot(), null, null);
            // The buttons are declared with null listeners so they exist; their real handlers are
            // attached in onShow.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Применить", (DialogInterface.OnClickListener) null);

            // Button listeners are set after showing so that the dialog is not dismissed on invalid input
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // getButton returns the buttons only once the dialog is shown, which is why
                    // the listeners are set in here.
                    Button p = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    p.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Returning false leaves the dialog open with the field error visible.
                            if (checkFilterParams()) {
                                Bundle result = new Bundle();
                                result.putBoolean("shouldApplyFilter", true);
                                getParentFragmentManager().setFragmentResult(mRequestKey, result);
                                dismiss();
                            }
                        }
                    });

                    Button n = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    n.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            });
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.focusAndShowKeyboard(mBinding.etOEM);
    }

    protected String getValue() {
        // Must match the key test in checkFilterParams, so the dialog shows the same parameter it
        // later writes.
        if (mRequestKey.equals("req_key_producer_code_dialog_fragment")) {
            return JrApiParams.getInstance(mSearchMode).getProducerCode();
        } else {
            return JrApiParams.getInstance(mSearchMode).getOem();
        }
    }

    protected boolean checkFilterParams() {
        if (mRequestKey.equals("req_key_producer_code_dialog_fragment")) {
            // The producer code is required: "   " trims to empty, shows the required-field error
            // and blocks closing.
            if (TextUtils.isEmpty(mBinding.etOEM.getText().toString().trim())) {
                showError(true);
                return false;
            } else {
                // Text here is non-blank after the check above, so the stored value is the trimmed
                // input and never null.
                JrApiParams.getInstance(mSearchMode).setProducerCode(
                        TextUtils.isEmpty(mBinding.etOEM.getText()) ? null : mBinding.etOEM.getText().toString().trim());
            }
        } else {
            // OEM may be cleared: empty text stores null. Because emptiness is tested before
            // trimming, "   " stores the empty string.
            JrApiParams.getInstance(mSearchMode).setOem(
                    TextUtils.isEmpty(mBinding.etOEM.getText()) ? null : mBinding.etOEM.getText().toString().trim());
        }
        return true;
    }

    /**
     * Only sets an error; passing false leaves any existing error on the field as it is.
     */
    protected void showError(boolean showError) {
        if (showError) {
            mBinding.etOEM.setError(getString(R.string.error_field_required));
        }
    }

}
