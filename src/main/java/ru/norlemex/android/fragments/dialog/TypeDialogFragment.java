/*
 * Reuses the ModelDialogFragment input dialog to edit the part-name filter for the current search
 * mode. Its hooks pre-fill the field from JrApiParams, write the trimmed text back, and post
 * "shouldApplyFilter" under "req_key_type_dialog_fragment".
 */
package ru.norlemex.android.fragments.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import ru.norlemex.android.JrApiParams;

public class TypeDialogFragment extends ModelDialogFragment {

    public static final String TAG = "TypeDialogFragment";

    public static TypeDialogFragment newInstance(String searchMode) {
        TypeDialogFragment fragment = new TypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument_search_mode", searchMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getValue() {
        // Pre-fills the input with the name already stored for this search mode.
        return JrApiParams.getInstance(mSearchMode).getName();
    }

    @Override
    protected boolean checkFilterParams() {
        // Empty input clears the name to null; "  bolt " is saved as "bolt". Input made only of
        // spaces is not empty, so it is saved as "".
        JrApiParams.getInstance(mSearchMode).setName(TextUtils.isEmpty(mBinding.etInput.getText()) ? null : mBinding.etInput.getText().toString().trim());
        // Always true, because any text, including none, is accepted.
        return true;
    }

    @Override
    protected void setupFragmentResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldApplyFilter", true);
        // The flag asks the listener to rerun its search with the new name.
        getParentFragmentManager().setFragmentResult("req_key_type_dialog_fragment", bundle);
    }

    @Override
    protected String getTitle() {
        return "Название запчасти";
    }
}
