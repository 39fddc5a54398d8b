/*
 * Provides the "power" search filter screen, where the user picks a vehicle type and a model, on
 * top of the mark and shared controls that FilterFragment provides. The type is chosen from a
 * handbook screen opened through HandbookUtils on the parent fragment. The model comes from
 * ModelDialogFragment, shown in the parent fragment manager. Both answer through fragment result
 * listeners. onFragmentResult then updates the JrApiParams that mainActivityViewModel keeps for
 * mSearchMode, refreshes the matching label and calls applyFilter. clearFilter blanks both labels
 * after the base class has cleared its state.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPowerBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.screens.dialog.ModelDialogFragment;
import ru.norlemex.android.utils.HandbookUtils;

public class FilterPowerFragment extends FilterFragment<FragmentFilterPowerBinding> {
    public static final String TAG = "FilterPowerFragment";

    @Override
    protected TextView getTVMark() {
        return mViewBinding.vgMarkModel.tvMark;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected TextView getTVClear() {
        return mViewBinding.vgExtraFiltersWithClear.tvClear;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mViewBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    public FragmentFilterPowerBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPowerBinding viewBinding) {
        // Binds the included region/town/distance group by its root view, so the base class can
        // work with it through the shared layout binding.
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills in the section only when it is still null after the base onCreate. The value is
        // passed on to the types handbook in onClick.
        if (mSection == null) mSection = "power";
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // contentView is not checked here, so mViewBinding must already be set when the base class
        // calls this.
        mViewBinding.vgTypeVehicle.tvTypeVehicle.setOnClickListener(this);
        mViewBinding.vgMarkModel.tvMark.setOnClickListener(this);
        mViewBinding.vgMarkModel.tvModel.setOnClickListener(this);
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (jrApiParams != null) {
            updateTypesLayout(jrApiParams);
            updateModelLayout(jrApiParams);
            checkFilter();
        }
    }

    protected void updateTypesLayout(JrApiParams jrApiParams) {
        // A null power type gives null text, which leaves the label empty.
        mViewBinding.vgTypeVehicle.tvTypeVehicle.setText(jrApiParams.getPowerType() != null ? jrApiParams.getPowerType().getName() : null);
    }

    protected void updateModelLayout(JrApiParams jrApiParam) {
        mViewBinding.vgMarkModel.tvModel.setText(jrApiParam.getModel());
    }

    @Override
    protected void clearFilter(boolean saveCurrentFilter, Runnable onSuccessClearFilter) {
        super.clearFilter(saveCurrentFilter, onSuccessClearFilter);
        mViewBinding.vgTypeVehicle.tvTypeVehicle.setText(null);
        mViewBinding.vgMarkModel.tvModel.setText(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The types handbook is opened through the parent fragment, with a request key that ends
        // in mSearchMode. Nothing happens without a parent fragment.
        if (id == R.id.tvTypeVehicle && getParentFragment() != null) {
            HandbookUtils.showHandbookTypesFragment(mSection, getParentFragment(), true, "req_key_handbook_types_fragment_" + mSearchMode);
        }
        if (id == R.id.tvModel) {
            try {
                FragmentManager fm = getParentFragmentManager();
                ModelDialogFragment f = ModelDialogFragment.newInstance(mSearchMode);
                f.show(fm, ModelDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The type and marks keys are registered with the parent fragment's parent manager,
            // where the handbook answers. The model key is registered on this fragment's own
            // parent manager.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_fragment_" + mSearchMode, this, this);
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_" + mSearchMode, this, this);
        }
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("req_key_model_dialog_fragment")) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            insertSearchItem(jrApiParams, () -> {
                updateModelLayout(jrApiParams);
                applyFilter();
            });
        } else if (requestKey.contains("req_key_handbook_types_fragment")) {
            Parcelable parcelable = result.getParcelable("object");
            if (parcelable instanceof TypeEntity) {
                JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                TypeEntity typeEntity = (TypeEntity) parcelable;
                // An entity with id -1 is treated as no selection, and the power type is cleared
                // instead of being stored.
                if (typeEntity.getId() != -1) {
                    jrApiParams.setPowerType(typeEntity);
                } else {
                    jrApiParams.setPowerType(null);
                }
                // Unlike the model branch, this one skips insertSearchItem and refreshes the label
                // and filters right away.
                updateTypesLayout(jrApiParams);
                applyFilter();
            }
        }
    }
}
