/*
 * Drives the filter screen for the "power" section, covering a power type picked from a handbook
 * screen plus mark and model. Values live in the shared JrApiParams for the current search mode. A
 * tap opens the handbook screen via the parent fragment, or the model dialog via the parent
 * fragment manager. A model result goes through insertSearchItem before the view refresh and
 * applyFilter. A type result is written into the params, and then the view is refreshed and the
 * filter applied directly, with no insertSearchItem call.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPowerBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.ModelDialogFragment;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

public class FilterPowerFragment extends FilterFragment<FragmentFilterPowerBinding> {

    public static final String TAG = "FilterPowerFragment";

    @Override
    protected TextView getTVExtraFilters() {
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected FragmentFilterPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPowerBinding binding) {
        return LayoutFilterRegionTownDistanceBinding.bind(binding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default applies only if the base onCreate left mSection null. The same section is
        // passed to showHandbookTypesFragment in onClick.
        if (mSection == null) {
            mSection = "power";
        }
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // mTextViewMark is assigned only when a view exists.
        if (v != null) {
            mTextViewMark = mBinding.vgMarkModel.tvMark;
        }

        // The power type field opens the handbook types screen, and the model field opens the
        // model dialog. Mark has no branch in this class's onClick.
        mBinding.tvTypePower.setOnClickListener(this);
        mBinding.vgMarkModel.tvMark.setOnClickListener(this);
        mBinding.vgMarkModel.tvModel.setOnClickListener(this);
    }

    @Override
    protected void setViewValues(@Nullable Bundle bundle) {
        super.setViewValues(bundle);
        final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
        if (jrApiParams != null) {
            updateTypesLayout(jrApiParams);
            updateModelLayout(jrApiParams);
            checkFilter();
        }
    }

    protected void updateTypesLayout(JrApiParams jrApiParams) {
        // A null power type sets null text, which clears the field.
        mBinding.tvTypePower.setText(jrApiParams.getPowerType() != null ? jrApiParams.getPowerType().getName() : null);
    }

    protected void updateModelLayout(JrApiParams jrApiParams) {
        mBinding.vgMarkModel.tvModel.setText(jrApiParams.getModel());
    }

    @Override
    protected String createExtraFiltersTitle(JrApiParams jrApiParams) {
        String extra = "";
        if (jrApiParams != null) {
            // Years get the prefixes "c " and "до ". For example, yearFrom 2005 with no year to,
            // no volumes and empty base extras gives "c 2005, ", which stripEnd turns into "c
            // 2005".
            extra += jrApiParams.getYearFrom() != null ? "c " + jrApiParams.getYearFrom() + ", " : "";
            extra += jrApiParams.getYearTo() != null ? "до " + jrApiParams.getYearTo() + ", " : "";

            // Both volume bounds carry the suffix " см3". Each part is added only when its value
            // is non-null.
            extra += jrApiParams.getVolumeFrom() != null ? "от " + jrApiParams.getVolumeFrom() + " см3, " : "";
            extra += jrApiParams.getVolumeTo() != null ? "до " + jrApiParams.getVolumeTo() + " см3, " : "";

            extra += super.createExtraFiltersTitle(jrApiParams);
        }
        return StringUtils.stripEnd(extra, ", ");
    }

    @Override
    protected String createLastSearchItemTitle(JrApiParams jrApiParams) {
        String result = "";
        if (jrApiParams != null) {
            // The order is power type name, then mark and model from getTech, then the extras.
            // strip then removes the surplus ", " at both ends.
            result += jrApiParams.getPowerType() != null ? jrApiParams.getPowerType().getName() + ", " : "";
            String tech = ParserUtils.getTech(jrApiParams.getMark(), jrApiParams.getModel());
            result += !TextUtils.isEmpty(tech) ? tech + ", " : "";
            result += createExtraFiltersTitle(jrApiParams);
        }
        return StringUtils.strip(result, ", ");
    }

    @Override
    protected void clearFilter(boolean checkForEmpty, Runnable callback) {
        super.clearFilter(checkForEmpty, callback);
        mBinding.tvTypePower.setText(null);
        mBinding.vgMarkModel.tvModel.setText(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        final int id = v.getId();

        if (id == R.id.tvTypePower) {
            // Requires a parent fragment. The result key includes mSearchMode so that results for
            // different modes stay separate.
            if (getParentFragment() != null) {
                HandbookUtils.showHandbookTypesFragment(mSection, getParentFragment(), true,
                                                        "req_key_handbook_types_fragment_" + mSearchMode);
            }
        }

        if (id == R.id.tvModel) {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                ModelDialogFragment.newInstance(mSearchMode).show(fragmentManager, ModelDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        final Fragment parentFragment = getParentFragment();

        if (parentFragment != null) {
            // Both handbook keys are registered on the parent's parent manager. They carry the
            // same mode suffix that onClick passes to showHandbookTypesFragment.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_fragment_" + mSearchMode, this, this);
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_" + mSearchMode, this, this);
        }

        // The model dialog is shown on getParentFragmentManager, so its result is read here.
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("req_key_model_dialog_fragment")) {
            final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(jrApiParams, new Runnable() {
                @Override
                public void run() {
                    updateModelLayout(jrApiParams);
                    applyFilter();
                }
            });
        } else if (requestKey.contains("req_key_handbook_types_fragment")) {
            final Parcelable object = result.getParcelable("object");
            if (object instanceof RecordType) {
                final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
                RecordType recordType = (RecordType) object;
                // A record with id -1 resets the power type to null instead of storing it.
                if (recordType.getId() != -1) {
                    jrApiParams.setPowerType(recordType);
                } else {
                    jrApiParams.setPowerType(null);
                }
                // The type change is not passed to insertSearchItem. The view refreshes and the
                // filter applies straight away.
                updateTypesLayout(jrApiParams);
                applyFilter();
            }
        }
    }
}
