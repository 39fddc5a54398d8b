/*
 * Builds the extra-filter screen that adds a free-text body field held in a nested layout with its
 * own binding. That binding is created from the root of the included tilBody in
 * onCreateNestedBinding and dropped in onDestroyViewBinding. setViewValues copies the stored body
 * into the field. checkFilterParams writes the field back into the JrApiParams for mSearchMode,
 * storing empty text as null.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.norlemex.android.databinding.FragmentExtraFilterTuningBinding;
import ru.norlemex.android.databinding.LayoutFilterBodyBinding;
import ru.norlemex.android.models.JrApiParams;

public class ExtraFilterTuningFragment extends ExtraFilterFragment<FragmentExtraFilterTuningBinding> {

    /**
     * Usable only between onCreateNestedBinding and onDestroyViewBinding; it is null outside that
     * window.
     */
    private LayoutFilterBodyBinding mViewBindingBody;

    @Override
    protected TextView getTVSeller() {
        return mViewBinding.tilSeller.etSellerName;
    }

    @Override
    protected RadioGroup getRGCondition() {
        return mViewBinding.rgCondition.rgCondition;
    }

    @Override
    protected RadioGroup getRGPresence() {
        return mViewBinding.rgPresence.rgPresence;
    }

    @Override
    public FragmentExtraFilterTuningBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentExtraFilterTuningBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreateNestedBinding(FragmentExtraFilterTuningBinding viewBinding) {
        // Binds the included layout's root so its etBody can be reached as a typed field.
        mViewBindingBody = LayoutFilterBodyBinding.bind(viewBinding.tilBody.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Cleared after the base teardown so the fragment holds no views once its view is gone.
        mViewBindingBody = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(final View v) {
        super.initViews(v);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // A null body leaves the field as the layout created it.
        if (params != null && params.getBody() != null) {
            mViewBindingBody.etBody.setText(params.getBody());
        }

    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();

        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // Empty text is stored as null, and anything else is stored verbatim. For example, ""
        // becomes null, "abc" stays "abc", and "  " is kept as two spaces because
        // TextUtils.isEmpty does not trim.
        params.setBody((TextUtils.isEmpty(mViewBindingBody.etBody.getText())) ? null : mViewBindingBody.etBody.getText().toString());

        return true;
    }
}
