/*
 * Filter screen for the tuning section: it shows the chosen tuning category or type and a name
 * text, and writes each choice into the JrApiParams that mainActivityViewModel holds for
 * mSearchMode. A category or type is picked in a handbook screen opened through the parent
 * fragment, and comes back as a fragment result whose key ends with mSearchMode. The name is typed
 * into a dialog. Each change updates the params, redraws the texts through setViewValues and then
 * calls applyFilter.
 */
package ru.norlemex.android.screens.filters;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterTuningBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.HandbookUtils;

public class FilterTuningFragment extends FilterFragment<FragmentFilterTuningBinding> {
	public static final String TAG = "FilterTuningFragment";

	@Override
	protected TextView getTVMark() {
		return mViewBinding.tvMark;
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
	public FragmentFilterTuningBinding onCreateViewBinding(LayoutInflater inflater,
			ViewGroup container, boolean attachToRoot) {
		return FragmentFilterTuningBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
			FragmentFilterTuningBinding viewBinding) {
		return LayoutFilterRegionTownDistanceBinding.bind(
				viewBinding.vgRegionTownDistance.getRoot());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The section is only set here when the base class left it null; it is the section passed
		// to the handbook categories screen.
		if (mSection == null) {
			mSection = "tuning";
		}
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		if (rootView != null) {
			mViewBinding.tvCategoryType.setOnClickListener(this);
			mViewBinding.tvName.setOnClickListener(this);
		}
	}

	@Override
	protected void setViewValues(Bundle savedInstanceState) {
		super.setViewValues(savedInstanceState);
		JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
		if (apiParams != null) {
			// A chosen type takes precedence over its category. If neither is set, the field is
			// cleared to null.
			if (apiParams.getTuningType() != null) {
				mViewBinding.tvCategoryType.setText(apiParams.getTuningType().getName());
			} else {
				mViewBinding.tvCategoryType.setText(
						apiParams.getTuningCategory() != null
								? apiParams.getTuningCategory().getName() : null);
			}
			mViewBinding.tvName.setText(apiParams.getName());
			// Runs after both texts are filled, so the filter state is checked against the
			// restored values.
			checkFilter();
		}
	}

	@Override
	protected void clearFilter(boolean insertSearchItem, Runnable handler) {
		super.clearFilter(insertSearchItem, handler);

		// The base clears the filter first; these two texts are then emptied so the view matches
		// the cleared params.
		mViewBinding.tvCategoryType.setText(null);
		mViewBinding.tvName.setText(null);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.tvCategoryType) {
			// The request key here must equal the one registered in setupFragmentResultListeners.
			// For search mode 2 both are "req_key_handbook_categories_types_fragment_2".
			if (getParentFragment() != null) {
				HandbookUtils.showHandbookCategoriesFragment(mSection, getParentFragment(), true,
						"req_key_handbook_categories_types_fragment_" + mSearchMode);
			}
		}

		if (id == R.id.tvName) {
			Activity activity = getActivity();
			if (activity != null) {
				View dialogContent = activity.getLayoutInflater().inflate(R.layout.dialog_name, null,
						false);
				EditText editTextName = dialogContent.findViewById(R.id.etName);
				// The dialog opens prefilled with the current name, so pressing Apply without
				// edits keeps it.
				editTextName.setText(mViewBinding.tvName.getText());
				AlertDialog dialog = DialogUtils.createAlertDialogCustom(activity, 0, dialogContent,
						null, null);
				dialog.setCanceledOnTouchOutside(false);
				// A null listener means Cancel only closes the dialog and leaves the params
				// untouched.
				dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

							// Empty input stores null rather than an empty string, so the name no
							// longer counts as a filter.
							if (!TextUtils.isEmpty(editTextName.getText())) {
								mViewBinding.tvName.setText(editTextName.getText());
								apiParams.setName(mViewBinding.tvName.getText().toString());
							} else {
								mViewBinding.tvName.setText(null);
								apiParams.setName(null);
							}

							applyFilter();
						}
					}
				});
				dialog.show();
			}
		}
	}

	@Override
	protected void setupFragmentResultListeners() {
		super.setupFragmentResultListeners();

		// Both listeners use the parent fragment's FragmentManager and this fragment as lifecycle
		// owner, so they are removed when this fragment is destroyed.
		Fragment fragment = getParentFragment();
		if (fragment != null) {

			fragment.getParentFragmentManager().setFragmentResultListener(
					"req_key_handbook_categories_types_fragment_" + mSearchMode,
					this, this);

			fragment.getParentFragmentManager().setFragmentResultListener(
					"req_key_handbook_marks_models_with_history_fragment_" + mSearchMode,
					this, this);
		}
	}

	@Override
	public void onFragmentResult(String requestKey, Bundle result) {
		super.onFragmentResult(requestKey, result);

		// contains() rather than equals() is used because the registered key carries the mode
		// suffix.
		if (requestKey.contains("req_key_handbook_categories_types_fragment")) {
			Parcelable resultObject = result.getParcelable("object");
			if (resultObject instanceof CategoryEntity) {
				JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
				CategoryEntity category = (CategoryEntity) resultObject;

				// -1 stands for "all"
				if (category.getId() != -1L) {
					apiParams.setTuningCategory(category);
				} else {
					apiParams.setTuningCategory(null);
				}

				// Picking a category always drops the previous type, so a type from another
				// category cannot stay selected.
				apiParams.setTuningType(null);
			} else if (resultObject instanceof TuningTypeEntity) {
				JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
				TuningTypeEntity type = (TuningTypeEntity) resultObject;

				// The category is rebuilt from the type's own fields, keeping category and type
				// consistent. A type id of -1 keeps only that category.
				CategoryEntity category = new CategoryEntity();
				category.setId(type.getTuningCategoryId());
				category.setName(type.getTuningCategoryName());

				apiParams.setTuningCategory(category);

				if (type.getId() != -1L) {
					apiParams.setTuningType(type);
				} else {
					apiParams.setTuningType(null);
				}
			}

			// The texts are redrawn from the updated params before the filter is applied.
			setViewValues(null);
			applyFilter();

		}
	}
}
