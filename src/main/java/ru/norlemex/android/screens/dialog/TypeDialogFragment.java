/*
 * Edits the part-name filter of one search mode by filling in the ModelDialogFragment hooks. The
 * current name is read from, and saved to, the view model's API params for mSearchMode, and a
 * fragment result asks the caller to apply the filter.
 */
package ru.norlemex.android.screens.dialog;

import android.os.Bundle;
import android.text.TextUtils;

public class TypeDialogFragment extends ModelDialogFragment {

    public static final String TAG = "TypeDialogFragment";

    public static TypeDialogFragment newInstance(String searchMode) {
        TypeDialogFragment dialog = new TypeDialogFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String getValue() {
        return mainActivityViewModel.getJrApiParamsInstance(mSearchMode).getName();
    }

    @Override
    protected boolean checkFilterParams() {

        // Empty input stores null to clear the filter. Other input is trimmed, so text made only
        // of spaces stores an empty string.
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).setName(TextUtils.isEmpty(mViewBinding.etInput.getText()) ? null : mViewBinding.etInput.getText().toString().trim());

        return true;
    }

    @Override
    protected void setupFragmentResult() {
        Bundle result = new Bundle();
        result.putBoolean("shouldApplyFilter", true);
        getParentFragmentManager().setFragmentResult("req_key_type_dialog_fragment", result);
    }

    @Override
    protected String getTitle() {
        return "Название запчасти";
    }

}
