/*
 * Builds the extra-filter screen for a category that has a volume range and a year range. Volume
 * handling comes from ExtraFilterVolumeBasedFragment, which is given the two fields of the nested
 * vgVolume layout. The year range is picked in a dialog rather than typed. Both ranges are read
 * from and written to the JrApiParams that mainActivityViewModel returns for the current
 * mSearchMode. When the view is created, the widgets are filled from those params. Picking years
 * in the dialog stores them in the params and refreshes the year label at once.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterPowerBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

public class ExtraFilterPowerFragment extends ExtraFilterVolumeBasedFragment<FragmentExtraFilterPowerBinding> implements View.OnClickListener {

    @Override
    public EditText getETVolumeFrom() {
        // Hands the base class the "from" field of the included volume layout, which it fills in
        // setViewValues.
        return mViewBinding.vgVolume.etVolumeFrom;
    }

    @Override
    public EditText getETVolumeTo() {
        return mViewBinding.vgVolume.etVolumeTo;
    }


    @Override
    protected TextView getTVSeller() {
        // The seller, condition and presence widgets all live in included layouts, so each getter
        // reaches one level deeper into the binding.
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
    public FragmentExtraFilterPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentExtraFilterPowerBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs only after super.onCreateView has produced the view, so the bound widgets it writes
        // to already exist.
        setViewValues();
        return view;
    }

    @Override
    protected void initViews(final View v) {
        super.initViews(v);
        // Only the year row is wired here; onClick below opens the year dialog for it.
        mViewBinding.vgYear.setOnClickListener(this);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // With no params for this search mode, the year label keeps whatever text the layout gives
        // it.
        if (params != null) {
            // ParserUtils.parseRangeYears formats the stored from/to pair into the label text.
            mViewBinding.tvYear.setText(ParserUtils.parseRangeYears(params.getYearFrom(), params.getYearTo()));
        }
    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        // The result of the base check is ignored, so this screen always reports its parameters as
        // valid.
        return true;
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the clicks the base class listens for; this override adds only the
        // year row.
        super.onClick(v);
        final int id = v.getId();

        if (id == R.id.vgYear) {
            // The params object is captured so the dialog callback writes into the same instance
            // later.
            final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            HandbookUtils.showYearDialog(getActivity(), apiParams.getYearFrom(), apiParams.getYearTo(), 1970, new CustomHandler() {
                @Override
                public void onCompleted(Integer yearFrom, Integer yearTo) {
                    // Both bounds are replaced together with whatever the dialog returns. The
                    // label is then rebuilt from those same two values, not from the params.
                    apiParams.setYearFrom(yearFrom);
                    apiParams.setYearTo(yearTo);

                    mViewBinding.tvYear.setText(ParserUtils.parseRangeYears(yearFrom, yearTo));
                }
            });
        }
    }
}
