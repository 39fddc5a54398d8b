/*
 * Shows a one-field dialog that edits the model filter of the JrApiParams instance for the search
 * mode passed to newInstance. The field starts with the current model. Its positive button stores
 * the trimmed input, with empty text becoming null, then posts a fragment result with
 * shouldApplyFilter=true under "req_key_model_dialog_fragment" and dismisses. getTitle, getValue
 * and checkFilterParams are protected, so a subclass can change the label and which parameter is
 * read and written.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.databinding.DialogFragmentInputBinding;
import ru.norlemex.android.extensions.KeyboardUtils;

public class ModelDialogFragment extends BaseDialogFragment<DialogFragmentInputBinding> {
    public static final String TAG = ModelDialogFragment.class.getSimpleName();

    /**
     * The search mode travels in the arguments, so it is restored when the fragment is recreated.
     */
    public static ModelDialogFragment newInstance(String searchMode) {
        ModelDialogFragment fragment = new ModelDialogFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DialogFragmentInputBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return DialogFragmentInputBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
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
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            mBinding.tvTitle.setText(getTitle());
            mBinding.etInput.setText(getValue());

            AlertDialog dialog = builder.setView(mBinding.getRoot())
                    .setPositiveButton("Применить", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (id == DialogInterface.BUTTON_POSITIVE) {
                                // The parameter is written before the result is posted, so the
                                // parent reads the new value when it applies the filter.
                                if (checkFilterParams()) {
                                    setupFragmentResult();
                                    dismiss();
                                }
                            }
                        }
                    })
                    .setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
                        // Left empty because AlertDialog dismisses itself after any button click;
                        // no result is posted and the parameter keeps its value.
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).create();
            dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard returns after the app comes back to the
        // foreground.
        KeyboardUtils.focusAndShowKeyboard(mBinding.etInput);
    }

    protected String getTitle() {
        return "Модель";
    }

    protected String getValue() {
        return JrApiParams.getInstance(mSearchMode).getModel();
    }

    protected boolean checkFilterParams() {
        // Emptiness is tested before trimming: empty text becomes null, "  X5 " becomes "X5", and
        // "   " becomes the empty string. Always returns true.
        JrApiParams.getInstance(mSearchMode).setModel(TextUtils.isEmpty(mBinding.etInput.getText()) ? null : mBinding.etInput.getText().toString().trim());
        return true;
    }

    protected void setupFragmentResult() {
        DLog.d(LOG_TAG, "setupFragmentResult");
        Bundle result = new Bundle();
        result.putBoolean("shouldApplyFilter", true);
        // Only a listener registered on the parent manager under this exact key receives it.
        getParentFragmentManager().setFragmentResult("req_key_model_dialog_fragment", result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
