/*
 * Extra filter screen for tyres and wheels that adds a completeness picker and a company-ads-only
 * checkbox to the seller field from ExtraFilterFragment. The picker adapter is built in onCreate
 * and attached to the drop-down in onCreateView. Picks and checkbox taps write straight into the
 * JrApiParams instance for mSearchMode, and setViewValues reads the same instance back into the
 * views. checkFilterParams has nothing extra to store, so it only runs the parent checks.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterTyreWheelBinding;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Extra filter for tyres and wheels
 */
public class ExtraFilterTyreWheelFragment extends ExtraFilterFragment<FragmentExtraFilterTyreWheelBinding>
        implements AdapterView.OnItemClickListener {

    /**
     * Adapter of completeness strings; onItemClick compares against it by identity to tell picker
     * clicks apart from other lists.
     */
    private ArrayAdapter<String> mComplAdapter;

    @Override
    protected TextView getTVSeller() {
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected FragmentExtraFilterTyreWheelBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterTyreWheelBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onCreateNestedBinding(FragmentExtraFilterTyreWheelBinding binding) {
        super.onCreateNestedBinding(binding);
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so the adapter exists by the time it is attached to
        // the drop-down.
        mComplAdapter = AdapterUtils.createComplStringAdapter(getContext(),
                R.layout.spinner_item_material, R.id.tvItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Picker and checkbox setup runs only when mRootView is null; setViewValues runs on every
        // call.
        if (mRootView == null) {
            int screenHeight = Utilities.getScreenHeight();
            // The drop-down height is a third of the screen height using integer division, for
            // example 1920 px gives 640 px.
            int complDropDownHeight = (screenHeight / 3);
            mBinding.tilCompl.actvCompl.setFocusable(true);
            mBinding.tilCompl.actvCompl.setFocusableInTouchMode(true);
            // TYPE_NULL stops the keyboard from editing the field while it stays focusable, so
            // values come only from the drop-down list.
            mBinding.tilCompl.actvCompl.setInputType(InputType.TYPE_NULL);
            mBinding.tilCompl.actvCompl.setDropDownHeight(complDropDownHeight);
            mBinding.tilCompl.actvCompl.setAdapter(mComplAdapter);
            mBinding.tilCompl.actvCompl.setOnItemClickListener(this);
            mBinding.vgCompanyAds.cbCompanyAdsOnly.setOnClickListener(this);
        }

        setViewValues();
        return rootView;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        if (jrApiParams != null) {
            // A stored completeness number is shown as its decimal text, for example 4 shows "4".
            if (jrApiParams.getTyreCompl() != null) {
                //значение комплектности
                AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.tilCompl.actvCompl, String.valueOf(jrApiParams.getTyreCompl()), false);
            }

            // Any non-null stored flag ticks the box; this method never unticks it.
            if (jrApiParams.getOnlyCompany() != null) {
                mBinding.vgCompanyAds.cbCompanyAdsOnly.setChecked(true);
            }
        }
    }

    /**
     * Always returns true, because picker and checkbox values are stored as soon as they change.
     */
    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (view instanceof CheckBox) {
            boolean isChecked = ((CheckBox) view).isChecked();
            if (id == R.id.cbCompanyAdsOnly) {
                JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
                // Unticking stores null rather than false, and setViewValues ticks the box for any
                // non-null value.
                if (isChecked) {
                    jrApiParams.setOnlyCompany(true);
                } else {
                    jrApiParams.setOnlyCompany(null);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getAdapter() == mComplAdapter) {
            JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            String complStr = (String) adapterView.getItemAtPosition(i);
            Integer necVal;
            // The "Любое" item clears the stored completeness; any other item is parsed as an
            // integer, for example "4" stores 4.
            if (!complStr.equals("Любое")) {
                necVal = Integer.parseInt(complStr);
                jrApiParams.setTyreCompl(necVal);
            } else {
                jrApiParams.setTyreCompl(null);
            }
            // In both cases the field text is set to the picked string, so it matches what was
            // stored.
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.tilCompl.actvCompl, complStr, false);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_tyre_wheel;
    }
}
