/*
 * Extra filter screen for power equipment that adds a year range to the engine volume and seller
 * fields handled by ExtraFilterTechFragment. Values are read from and written to the JrApiParams
 * instance for mSearchMode. setViewValues fills the year label from that instance. Tapping the
 * year row opens a dialog, and its result is written back to the same instance and shown at once.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterPowerBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Extra filter for power equipment: engine volume and year range
 */
public class ExtraFilterPowerFragment extends ExtraFilterTechFragment<FragmentExtraFilterPowerBinding>
        implements View.OnClickListener {

    @Override
    protected TextView getTVSeller() {
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected EditText getETVolumeFrom() {
        return mBinding.vgVolume.etVolumeFrom;
    }

    @Override
    protected EditText getETVolumeTo() {
        return mBinding.vgVolume.etVolumeTo;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_power;
    }

    @Override
    protected FragmentExtraFilterPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterPowerBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * The year row click listener is attached only when mRootView is null. setViewValues runs on
     * every call, so the label always shows the current stored range.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {

            mBinding.vgYear.setOnClickListener(this);
        }

        setViewValues();
        return rootView;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        if (jrApiParams != null) {
            // ParserUtils turns the stored from/to pair into the label text, and the dialog
            // callback below uses the same call.
            mBinding.tvYear.setText(ParserUtils.parseRangeYears(jrApiParams.getYearFrom(), jrApiParams.getYearTo()));
        }
    }

    /**
     * Adds no checks of its own, because the dialog callback has already stored the years; it runs
     * the parent checks and always returns true.
     */
    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        return true;
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own views first; only the year row is handled here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.vgYear) {
            JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            HandbookUtils.showYearDialog(getActivity(), jrApiParams.getYearFrom(), jrApiParams.getYearTo(), 1970,
                    new CustomHandler() {
                        @Override
                        public void onCompleted(Integer from, Integer to) {
                            // Both ends are stored together and the label is rebuilt from the same
                            // values, so the label and JrApiParams stay in step.
                            jrApiParams.setYearFrom(from);
                            jrApiParams.setYearTo(to);

                            mBinding.tvYear.setText(ParserUtils.parseRangeYears(from, to));
                        }
                    });
        }
    }
}
