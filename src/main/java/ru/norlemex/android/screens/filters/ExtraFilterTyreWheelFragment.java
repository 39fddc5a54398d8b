/*
 * Builds the extra-filter screen for tyres and wheels, with a tyre-compl drop-down and a
 * company-ads-only checkbox. The drop-down adapter is created in onCreate and attached in
 * initViews. Picks from the drop-down and checkbox clicks are written straight into the
 * JrApiParams for mSearchMode. setViewValues restores both widgets from those params when the view
 * is built.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterTyreWheelBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.utils.AdapterUtils;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.utils.Utilities;

public class ExtraFilterTyreWheelFragment extends ExtraFilterFragment<FragmentExtraFilterTyreWheelBinding> implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreate, so it outlives each view. onItemClick compares against this exact
     * instance to recognise events from the compl list.
     */
    private ArrayAdapter<String> mComplAdapter;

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
    public FragmentExtraFilterTyreWheelBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentExtraFilterTyreWheelBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses spinner_item_material rows, with the text shown in their tvItem view.
        mComplAdapter = AdapterUtils.createComplStringAdapter(getContext(), R.layout.spinner_item_material, R.id.tvItem);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(final View v) {
        super.initViews(v);
        // The drop-down is limited to a third of the screen height.
        int height = Utilities.getScreenHeight() / 3;

        mViewBinding.tilCompl.actvCompl.setFocusable(true);
        mViewBinding.tilCompl.actvCompl.setFocusableInTouchMode(true);
        // TYPE_NULL keeps the soft keyboard from opening, so the still-focusable field works as a
        // picker rather than a text input.
        mViewBinding.tilCompl.actvCompl.setInputType(InputType.TYPE_NULL);
        mViewBinding.tilCompl.actvCompl.setDropDownHeight(height);
        mViewBinding.tilCompl.actvCompl.setAdapter(mComplAdapter);
        mViewBinding.tilCompl.actvCompl.setOnItemClickListener(this);
        // Checkbox clicks reach onClick below, which updates onlyCompany.
        mViewBinding.vgCompanyAds.cbCompanyAdsOnly.setOnClickListener(this);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if (params != null) {
            if (params.getTyreCompl() != null) {
                // The stored number is shown as text; for example, 15 becomes "15".
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.tilCompl.actvCompl, String.valueOf(params.getTyreCompl()), false);
            }
            // Any non-null value ticks the box. The click handler only ever stores true or null.
            if (params.getOnlyCompany() != null) {
                mViewBinding.vgCompanyAds.cbCompanyAdsOnly.setChecked(true);
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();

        // The cast is done only after checking the type, since onClick also receives non-checkbox
        // views from the base class.
        if (v instanceof CheckBox) {
            final boolean checked = ((CheckBox) v).isChecked();
            if (id == R.id.cbCompanyAdsOnly) {
                JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                // Unchecking stores null rather than false, which keeps setViewValues'
                // non-null-means-checked rule consistent.
                if (checked) {
                    params.setOnlyCompany(true);
                } else {
                    params.setOnlyCompany(null);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //AutoCompleteTextView
        if (parent.getAdapter() == mComplAdapter) {
            // Runs only for the compl list; the selection string is taken from the adapter at the
            // clicked position.
            JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            String selection = (String) parent.getItemAtPosition(position);
            // The "Любое" entry clears the filter. Every other entry is parsed as an integer, so
            // "17" stores 17, and a non-numeric entry would throw NumberFormatException.
            if (!selection.equals("Любое")) {
                params.setTyreCompl(Integer.parseInt(selection));
            } else {
                params.setTyreCompl(null);
            }
            // Writes the picked text back into the field, including the "Любое" entry.
            AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.tilCompl.actvCompl, selection, false);
        }
    }

    @Override
    public void onCreateNestedBinding(FragmentExtraFilterTyreWheelBinding viewBinding) {
    }
}
