/*
 * Extra filters for the power-parts section. The seller is typed into a text field, and an OEM
 * field is added on top of the base filters. Stored values are copied into the widgets on each
 * view creation. The OEM text is saved in checkFilterParams after the base fields.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterPartsPowerBinding;

public class ExtraFilterPartsPowerFragment extends ExtraFilterFragment<FragmentExtraFilterPartsPowerBinding> {

    /**
     * Returns a fragment with no arguments. ExtraFilterFragment.newInstance builds this class
     * through its constructor and sets the section and mode arguments itself.
     */
    public static ExtraFilterPartsPowerFragment newInstance() {
        ExtraFilterPartsPowerFragment fragment = new ExtraFilterPartsPowerFragment();
        return fragment;
    }

    @Override
    protected TextView getTVSeller() {
        // The typed seller-name field serves as the seller text view, so the base saves its text
        // as a seller with a null id.
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected FragmentExtraFilterPartsPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterPartsPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = super.onCreateView(inflater,container,savedInstanceState);
        // Runs on each view creation, after the base has looked up the shared fields.
        setViewValues();
        return root;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (apiParams != null) {

            if (apiParams.getOem() != null) {
                mBinding.etOem.setText(apiParams.getOem());
            }
        }
    }


    @Override
    protected boolean checkFilterParams() {
        // The base result is ignored because it always returns true.
        super.checkFilterParams();
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        // An empty OEM field is stored as null, which drops it from the filter.
        apiParams.setOem(TextUtils.isEmpty(mBinding.etOem.getText()) ? null : mBinding.etOem.getText().toString());

        return true;
    }


    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_parts_power;
    }
}
