/*
 * Drives the motorcycle search filter screen and keeps its vehicle-type and model labels in step
 * with the shared JrApiParams that mainActivityViewModel holds per mSearchMode. Clicks on the type
 * and model labels open a handbook-types picker or a ModelDialogFragment. Their answers come back
 * through fragment-result listeners whose request keys must match what onClick sends.
 * onFragmentResult writes each answer into the shared params, refreshes the matching label and
 * reapplies the filter.
 */
package ru.norlemex.android.screens.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentFilterMotoBinding
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding
import ru.norlemex.android.db.entities.handbook.TypeEntity
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.screens.dialog.ModelDialogFragment
import ru.norlemex.android.utils.HandbookUtils

class FilterMotoFragment :
    FilterFragment<FragmentFilterMotoBinding>() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
		}

		if (mSection == null) {
			// Used only when the base class has not already set a section, so an earlier value is
			// never overwritten.
			mSection = "moto"
		}
	}

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		root: ViewGroup?,
		attachToRoot: Boolean
	): FragmentFilterMotoBinding {
		return FragmentFilterMotoBinding.inflate(inflater, root, attachToRoot)
	}

	override fun initViews(rootView: View?) {
		super.initViews(rootView)
		mViewBinding.vgTypeVehicle.tvTypeVehicle.setOnClickListener(this)
		mViewBinding.vgMarkModel.tvMark.setOnClickListener(this)
		// The fragment itself handles these clicks in onClick, after the base class has had its
		// turn.
		mViewBinding.vgMarkModel.tvModel.setOnClickListener(this)
	}

	override fun setViewValues(savedInstanceState: Bundle?) {
		super.setViewValues(savedInstanceState)
		// from MA
		mainActivityViewModel.getJrApiParamsInstance(mSearchMode)?.let { apiParams: JrApiParams ->
			updateTypesLayout(apiParams)
			updateModelLayout(apiParams)
			checkFilter()
		}
	}

	protected fun updateModelLayout(apiParams: JrApiParams) {
		mViewBinding.vgMarkModel.tvModel.text = apiParams.model
	}

	@SuppressLint("SetTextI18n")
	protected fun updateTypesLayout(apiParams: JrApiParams) {
		// A null motoType, which stands for "all types", leaves the label empty.
		mViewBinding.vgTypeVehicle.tvTypeVehicle.text = apiParams.motoType?.name
	}

	override fun getTVMark(): TextView? {
		return mViewBinding.vgMarkModel.tvMark
	}

	override fun getTVClear(): TextView {
		return mViewBinding.vgExtraFiltersWithClear.tvClear
	}

	override fun getTVExtraFilters(): TextView {
		return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters
	}

	override fun createLayoutFilterRegionTownDistanceBinding(viewBinding: FragmentFilterMotoBinding): LayoutFilterRegionTownDistanceBinding {
		return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.root)
	}

	override fun getVgLastSearch(): ViewGroup {
		return mViewBinding.vgLastSearch.vgLastSearch
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			R.id.tvTypeVehicle -> {
				// show types
				if (parentFragment != null)
					HandbookUtils.showHandbookTypesFragment(
						mSection,
						requireParentFragment(),
						true,
						"req_key_handbook_types_fragment_" + mSearchMode
					)
			}
			R.id.tvModel -> {

				// show models
				try {
					// A failure to show the dialog, for example after the fragment has been
					// detached, is only printed and the click is dropped.
					val fm = parentFragmentManager
					ModelDialogFragment
						.newInstance(mSearchMode)
						.show(fm, ModelDialogFragment.TAG)
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
			}
		}
	}

	override fun setupFragmentResultListeners() {
		super.setupFragmentResultListeners()
		if (parentFragment != null)
			// Type and mark answers are listened for on the parent fragment's manager, while the
			// model dialog answers on this fragment's own parentFragmentManager.
			parentFragment!!.parentFragmentManager.setFragmentResultListener(
				"req_key_handbook_types_fragment_" + mSearchMode,
				this,
				this
			)
		if (parentFragment != null)
			parentFragment!!.parentFragmentManager.setFragmentResultListener(
				"req_key_handbook_marks_fragment_" + mSearchMode,
				this,
				this
			)
		parentFragmentManager.setFragmentResultListener(
			"req_key_model_dialog_fragment",
			this,
			this
		)
	}

	override fun onFragmentResult(requestKey: String, result: Bundle) {
		super.onFragmentResult(requestKey, result)
		if (requestKey == "req_key_model_dialog_fragment") {
			val apiParams: JrApiParams =
				mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
			// The label update and applyFilter run in the callback, so they happen only after
			// insertSearchItem has finished with these params.
			insertSearchItem(apiParams) {
				// update model textView
				updateModelLayout(apiParams)
				applyFilter()
			}
		} else if (requestKey.contains("req_key_handbook_types_fragment")) {
			val type = result.getParcelable<Parcelable>("object")
			if (type is TypeEntity) {
				val apiParams: JrApiParams =
					mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
				// если выбрали "все типы", то id = -1
				if (!(type.id != null && type.id == -1L)) apiParams.motoType =
					type
				else apiParams.motoType = null
				updateTypesLayout(apiParams)
				applyFilter()
			}
		}
	}

	override fun clearFilter(shouldSaveSearch: Boolean, handler: Runnable?) {
		super.clearFilter(shouldSaveSearch, handler)
		// Only the labels that this fragment owns are blanked here; the rest of the reset is left
		// to super.
		mViewBinding.vgTypeVehicle.tvTypeVehicle.text = null
		mViewBinding.vgMarkModel.tvModel.text = null
	}

	companion object {
		const val TAG: String = "FilterMotoFragment"
	}
}
