/*
 * Edits the model filter value held in the search-parameter object for one search mode.
 * newInstance stores the mode in the arguments, and onCreate reads it back into mSearchMode.
 * createCustomDialog then fills the title from getTitle and prefills the input from getValue.
 * Pressing apply writes the trimmed text back through checkFilterParams, posts a fragment result
 * under a fixed key and dismisses the dialog. The value, check, result and title steps are
 * protected methods, so a subclass can replace any one of them and keep the rest of the dialog.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogFragmentInputBinding;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.utils.DLog;

public class ModelDialogFragment extends BaseDialogFragment<DialogFragmentInputBinding> {
    public static final String TAG = "ModelDialogFragment";

    // newInstance constructor for creating fragment with arguments
    public static ModelDialogFragment newInstance(String searchMode) {
        ModelDialogFragment fragment = new ModelDialogFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public DialogFragmentInputBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return DialogFragmentInputBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mSearchMode is not assigned here, and getValue and checkFilterParams
        // look up parameters with whatever value it holds.
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Dialog createCustomDialog() {
        // The dialog is built only while the fragment is attached to an activity; otherwise the
        // method returns null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Заполнение элементов
            mViewBinding.tvTitle.setText(getTitle());
            mViewBinding.etInput.setText(getValue());

            AlertDialog alertDialog  = builder
                    .setView(mViewBinding.getRoot())
                    .setPositiveButton("Применить", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A listener added with setPositiveButton is followed by AlertDialog's
                            // own dismiss, so the dialog closes after this click whatever
                            // checkFilterParams returns.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (checkFilterParams()) {
                                    setupFragmentResult();
                                    dismiss();
                                }
                            }
                        }
                    })
                    .setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            alertDialog.getWindow();
            // Outside taps do not close the dialog, so an entry can only be left through a button
            // or by cancelling.
            alertDialog.setCanceledOnTouchOutside(false);
            return alertDialog;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested on each resume, so the input is ready for typing
        // whenever the dialog comes back to the foreground.
        KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etInput);
    }

    /**
     * Reads the model of the parameters for mSearchMode and is used only to prefill the input.
     */
    protected String getValue() {
        return mainActivityViewModel.getJrApiParamsInstance(mSearchMode).getModel();
    }

    /**
     * Empty text stores null, which clears the model filter; other text is stored trimmed, so "
     * A4 " becomes "A4". Text made only of spaces is not empty, so it is stored as "". The method
     * always returns true.
     */
    protected boolean checkFilterParams() {
        // Обновить параметры фильтра из заполненных полей диалога
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).setModel(TextUtils.isEmpty(mViewBinding.etInput.getText()) ? null : mViewBinding.etInput.getText().toString().trim());
        return true;
    }

    /**
     * The result carries only the shouldApplyFilter flag, so the listener has to reread the
     * parameters itself. The listener must be registered on the parent fragment manager under
     * "req_key_model_dialog_fragment".
     */
    protected void setupFragmentResult() {
        DLog.d(LOG_TAG, "setupFragmentResult");
        // Передача значения обратно
        Bundle args = new Bundle();
        args.putBoolean("shouldApplyFilter", true);
        getParentFragmentManager().setFragmentResult("req_key_model_dialog_fragment", args);
    }

    protected String getTitle() {
        return "Модель";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
