/*
 * Tyre and wheel filter screen. A toggle group picks all, tyres, wheels, or tyres with wheels, and
 * stores the choice as typeTyre in the shared JrApiParams for mSearchMode. The tvTyre and tvWheel
 * rows open dialogs; their results, under fixed request keys, refresh the matching title and apply
 * the filter. Changing the type clears the other filters, and a non-default search is saved first.
 * checkFilter and insertSearchItem lock on the params object so the temporary removal of typeTyre
 * is not seen by a save in progress.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.R;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentFilterTyreWheelBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.screens.dialog.BaseTyreWheelDialogFragment;
import ru.norlemex.android.screens.dialog.TyreDialogFragment;
import ru.norlemex.android.screens.dialog.WheelDialogFragment;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public class FilterTyreWheelFragment extends FilterFragment<FragmentFilterTyreWheelBinding>
		implements MaterialButtonToggleGroup.OnButtonCheckedListener {
	public static final String TAG = "FilterTyreWheelFragment";

	@Override
	protected TextView getTVMark() {
		// This screen has no mark text view, so the base class gets null.
		return null;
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
	public FragmentFilterTyreWheelBinding onCreateViewBinding(LayoutInflater inflater,
			ViewGroup container, boolean attachToRoot) {
		return FragmentFilterTyreWheelBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
			FragmentFilterTyreWheelBinding viewBinding) {
		return LayoutFilterRegionTownDistanceBinding.bind(
				viewBinding.vgRegionTownDistance.getRoot());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mSection == null) {
			// Used only when the base class left mSection null.
			mSection = "tyre";
		}
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		if (view != null) {
			mViewBinding.tvTyre.setOnClickListener(this);
			mViewBinding.tvWheel.setOnClickListener(this);
		}
	}

	@Override
	protected void setViewValues(Bundle savedInstanceState) {
		super.setViewValues(savedInstanceState);
		JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
		if (apiParams != null) {
			DLog.d(LOG_TAG, "apiParams.getTypeTyre() " + apiParams.getTypeTyre());
			// Falls back to the "all" button when typeTyre is null or matches none of the three
			// constants.
			int checkedId = R.id.btnTyreAll;
			if (apiParams.getTypeTyre() != null) {
				// 1 - tyres, 2 - wheels, 3 - tyres with wheels
				switch (apiParams.getTypeTyre()) {
					case Constants.TYRETYPE_TYRE: {
						checkedId = R.id.btnTyre;
						break;
					}
					case Constants.TYRETYPE_WHEEL: {
						checkedId = R.id.btnWheel;
						break;
					}
					case Constants.TYRETYPE_TYREWHEEL: {
						checkedId = R.id.btnTyreWheel;
						break;
					}
				}
			}
			mViewBinding.tgTypeTyreWheel.btnTyreAll.setVisibility(View.VISIBLE);
			updateMarkTyreLayout(apiParams);
			updateMarkWheelLayout(apiParams);
			// The restored button is checked before this fragment adds itself as listener.
			// startSearchUseSavedItem also removes listeners around its work. This keeps
			// programmatic checks from running onButtonChecked's clearing.
			mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(checkedId);
			updateTyreWheelLayout(checkedId);
			mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);

			checkFilter();
		}
	}

	/**
	 * Title text comes from the params for the "tyre" key; the wheel method below does the same
	 * for "wheel".
	 */
	protected void updateMarkTyreLayout(JrApiParams apiParams) {
		mViewBinding.tvTyre.setText(apiParams.createFiltersTitle("tyre"));
	}

	protected void updateMarkWheelLayout(JrApiParams apiParams) {
		mViewBinding.tvWheel.setText(apiParams.createFiltersTitle("wheel"));
	}

	protected void updateTyreWheelLayout(int checkedId) {
		// NO_ID leaves visibility unchanged. The divider shows only when both rows are visible.
		if (checkedId != View.NO_ID) {
			if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
				mViewBinding.tvTyre.setVisibility(View.VISIBLE);
				mViewBinding.tvWheel.setVisibility(View.VISIBLE);
				mViewBinding.vDivider.setVisibility(View.VISIBLE);
			} else if (checkedId == R.id.btnTyre) {
				mViewBinding.tvTyre.setVisibility(View.VISIBLE);
				mViewBinding.tvWheel.setVisibility(View.GONE);
				mViewBinding.vDivider.setVisibility(View.GONE);
			} else if (checkedId == R.id.btnWheel) {
				mViewBinding.tvTyre.setVisibility(View.GONE);
				mViewBinding.tvWheel.setVisibility(View.VISIBLE);
				mViewBinding.vDivider.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		DLog.d(LOG_TAG, "onButtonChecked");
		DLog.d(LOG_TAG, "checkedId " + checkedId);
		if (checkedId != View.NO_ID) {
			DLog.d(LOG_TAG, "checkedId " + getResources().getResourceName(checkedId));
		}
		DLog.d(LOG_TAG, "isChecked " + isChecked);

		// The toggle group also reports the button being unchecked; only the newly checked button
		// acts.
		if (isChecked && checkedId != View.NO_ID) {
			Integer typeTyre = null;
			// "All" leaves typeTyre null; only the combined button sets TYRETYPE_TYREWHEEL.
			if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
				if (checkedId == R.id.btnTyreWheel) {
					typeTyre = Constants.TYRETYPE_TYREWHEEL;
				}
			} else if (checkedId == R.id.btnTyre) {
				typeTyre = Constants.TYRETYPE_TYRE;
			} else if (checkedId == R.id.btnWheel) {
				typeTyre = Constants.TYRETYPE_WHEEL;
			}
			updateTyreWheelLayout(checkedId);

			JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
			// typeTyre is nulled briefly so isDefault tells whether any filter besides the type is
			// set, then restored so a saved search keeps the old type. If only "wheels" was set,
			// isDefault is true once it is removed, so nothing is saved.
			Integer previousTypeTyre = apiParams.getTypeTyre();
			apiParams.setTypeTyre(null);
			boolean shouldSaveSearch = !apiParams.isDefault();
			DLog.d(LOG_TAG, "shouldSaveSearch " + shouldSaveSearch);
			apiParams.setTypeTyre(previousTypeTyre);

			if (shouldSaveSearch) {
				Integer finalTypeTyre = typeTyre;
				// The new type is set only in the handler, which the override below runs after the
				// insert finishes. If it were set earlier, the background insert could store the
				// new type instead of the old one.
				clearFilter(shouldSaveSearch, new Runnable() {
					public void run() {
						apiParams.setTypeTyre(finalTypeTyre);
						applyFilter();
					}
				});
			} else {
				// With nothing to save, no handler is passed, so the type is set right after
				// clearFilter returns and the filter is applied at once.
				clearFilter(shouldSaveSearch, null);
				apiParams.setTypeTyre(typeTyre);
				applyFilter();
			}
		}
	}

	@Override
	protected void checkFilter() {
		DLog.d(LOG_TAG, "checkFilter()");

		JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
		// The type switch is hidden from the clear button and the last-search row. A type choice
		// alone does not show them. The window holds the params' lock, under which a list request
		// or a search being saved reads them, so neither sees the type taken out.
		synchronized (apiParams) {
			Integer typeTyre = apiParams.getTypeTyre();
			apiParams.setTypeTyre(null);

			showClearFilterButton();
			showLastSearchLayout();

			apiParams.setTypeTyre(typeTyre);
		}
	}

	@Override
	protected void insertSearchItem(JrApiParams apiParams, Runnable handler) {
		DLog.d(LOG_TAG, "insertSearchItem 1");
		// In seller ads mode nothing is stored and the handler runs at once. For default
		// params below nothing is stored and the handler is never called.
		if (Search.isSellerAdsMode(mSearchMode)) {
			if (handler != null) {
				ThreadUtils.runOnUiThread(handler);
			}
			return;
		}
		if (apiParams != null) {
			DLog.d(LOG_TAG, "apiParams.isDefault() " + apiParams.isDefault());
			if (!apiParams.isDefault()) {
				// The insert runs off the UI thread, reading the params under their lock. The
				// handler is posted back because it touches views.
				ThreadUtils.runOnBackgroundThread(new Runnable() {
					@Override
					public void run() {
						synchronized (apiParams) {
							viewModel.insertSearch(apiParams);
						}
						if (handler != null) {
							ThreadUtils.runOnUiThread(handler);
						}
					}
				});
			}
		}
	}

	@Override
	protected void startSearchUseSavedItem() {
		// Listeners are removed for the duration of the base method, so restoring a saved search
		// does not count as a user type change that clears filters.
		mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.clearOnButtonCheckedListeners();
		super.startSearchUseSavedItem();
		mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.tvTyre) {
			// getParentFragmentManager throws when the fragment is not attached. The exception is
			// printed and the click does nothing.
			try {
				FragmentManager parentFragmentManager = getParentFragmentManager();

				BaseTyreWheelDialogFragment fragment;
				// The dialog gets the section name and mSearchMode, so it edits the same params
				// instance this screen reads.
				fragment = TyreDialogFragment.newInstance("tyre", mSearchMode);

				fragment.show(parentFragmentManager, fragment.getClass().getSimpleName());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		if (id == R.id.tvWheel) {
			try {
				FragmentManager parentFragmentManager = getParentFragmentManager();

				BaseTyreWheelDialogFragment fragment;
				fragment = WheelDialogFragment.newInstance("wheel", mSearchMode);

				fragment.show(parentFragmentManager, fragment.getClass().getSimpleName());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	protected void clearFilter(boolean insertSearchItem, Runnable handler) {
		super.clearFilter(insertSearchItem, handler);

		// Both row titles are emptied after the base clear, so no stale tyre or wheel summary
		// remains.
		mViewBinding.tvTyre.setText(null);
		mViewBinding.tvWheel.setText(null);
	}

	@Override
	protected void setupFragmentResultListeners() {
		super.setupFragmentResultListeners();

		// Unlike the tuning keys, these keys have no mode suffix. They are registered on the same
		// manager the dialogs are shown in.
		getParentFragmentManager().setFragmentResultListener(
				"req_key_filter_tyre_dialog_fragment", this, this);
		getParentFragmentManager().setFragmentResultListener(
				"req_key_filter_wheel_dialog_fragment", this, this);
	}

	@Override
	public void onFragmentResult(String requestKey, Bundle result) {
		super.onFragmentResult(requestKey, result);
		if (requestKey.equals("req_key_filter_tyre_dialog_fragment")) {
			// Only the title of the dialog that reported back is rebuilt from the shared params,
			// then the filter is applied.
			updateMarkTyreLayout(mainActivityViewModel.getJrApiParamsInstance(mSearchMode));
			applyFilter();
		} else if (requestKey.equals("req_key_filter_wheel_dialog_fragment")) {
			updateMarkWheelLayout(mainActivityViewModel.getJrApiParamsInstance(mSearchMode));
			applyFilter();
		}
	}
}
