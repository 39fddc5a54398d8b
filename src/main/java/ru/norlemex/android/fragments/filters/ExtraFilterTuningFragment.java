/*
 * Extra filter screen for tuning that adds a free-text body field to the seller field from
 * ExtraFilterFragment. setViewValues copies the stored body from the JrApiParams instance for
 * mSearchMode into the field. checkFilterParams writes the field back to the same instance and
 * always returns true.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterTuningBinding;

/**
 * Extra filter for tuning
 */
public class ExtraFilterTuningFragment extends ExtraFilterFragment<FragmentExtraFilterTuningBinding> {

    @Override
    protected TextView getTVSeller() {
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_tuning;
    }

    @Override
    protected FragmentExtraFilterTuningBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterTuningBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {

        }

        setViewValues();
        return rootView;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        if (jrApiParams != null) {
            // A null stored body leaves the field text as it is.
            if (jrApiParams.getBody() != null) {
                mBinding.etBody.setText(jrApiParams.getBody());
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();

        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        // An empty field is stored as null rather than as an empty string, so clearing the field
        // clears the body, while "sedan" stores "sedan".
        jrApiParams.setBody(TextUtils.isEmpty(mBinding.etBody.getText())
                ? null : mBinding.etBody.getText().toString());
        return true;
    }
}
