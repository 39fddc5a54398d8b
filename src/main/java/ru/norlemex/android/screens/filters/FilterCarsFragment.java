/*
 * Binds the car filter layout into the shared vehicle filter flow of FilterVehicleFragment. Each
 * getter hands the base class one view from FragmentFilterCarsBinding, onCreateViewBinding
 * inflates that binding, and onCreate picks the section when none was set. Every lifecycle, click,
 * clear and fragment result override here only delegates to the base class, so the car screen
 * behaves as the base implementation does with these views.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.norlemex.android.databinding.FragmentFilterCarsBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;

public class FilterCarsFragment extends FilterVehicleFragment<FragmentFilterCarsBinding> {

	final static public String TAG = FilterCarsFragment.class.getSimpleName();

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterCarsBinding viewBinding) {
        // Rebinds the region, town and distance block from the root of its included layout, so the
        // base class gets a typed binding for it.
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public TextView getTVMark() {
        return mViewBinding.tvMark;
    }

    @Override
    public TextView getTVYear() {
        return mViewBinding.tvYear;
    }

    @Override
    public TextView getTVPrice() {
        return mViewBinding.tvPrice;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        // The last search row and the clear and extra filters texts sit inside included layouts,
        // hence the nested binding paths.
        return mViewBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected TextView getTVClear() {
        return mViewBinding.vgExtraFiltersWithClear.tvClear;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    public FragmentFilterCarsBinding onCreateViewBinding(LayoutInflater inflater,
                                                         ViewGroup container,
                                                         boolean attachToParent) {
        return FragmentFilterCarsBinding.inflate(inflater, container, attachToParent);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate, so a section already set there is kept; only a null section
		// falls back to "cars".
		if(this.mSection == null)
			this.mSection = "cars";

	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
    }

    @Override
    protected void clearFilter(boolean shouldSaveSearch, final Runnable handler) {
        super.clearFilter(shouldSaveSearch, handler);
    }

    @Override
	public void onClick(View view) {
        super.onClick(view);
	}

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);

    }

}
