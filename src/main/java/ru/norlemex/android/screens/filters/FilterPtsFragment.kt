/*
 * Supplies the layout for the vehicle-passport ("pts") search filter. It builds its own binding
 * and hands FilterVehicleFragment the views it needs: mark, year, price, clear, extra filters,
 * last-search group and the region/town/distance block. The filtering itself and the click
 * handling are left to the parent class. If no section has been set yet, it uses "pts".
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.JvmStatic
import ru.norlemex.android.databinding.FragmentFilterPtsBinding
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding

class FilterPtsFragment :
    FilterVehicleFragment<FragmentFilterPtsBinding>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
		}

		if (mSection == null) {
			mSection = "pts"
		}
	}

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		root: ViewGroup?,
		attachToRoot: Boolean
	): FragmentFilterPtsBinding{
		return FragmentFilterPtsBinding.inflate(inflater, root, attachToRoot)
	}

	override fun getTVExtraFilters(): TextView {
		return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters
	}

	override fun getVgLastSearch(): ViewGroup {
		return mViewBinding.vgLastSearch.vgLastSearch
	}

	override fun createLayoutFilterRegionTownDistanceBinding(viewBinding: FragmentFilterPtsBinding): LayoutFilterRegionTownDistanceBinding {
		// The region/town/distance block is an included layout, so its binding is created from
		// that include's root view.
		return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.root)
	}

	override fun initViews(rootView: View?) {
		super.initViews(rootView)
	}

	override fun getTVMark(): TextView {
		return mViewBinding.tvMark
	}

	override val tVYear: TextView get() {
		return mViewBinding.tvYear
	}

	override val tVPrice: TextView get() {
		return mViewBinding.tvPrice
	}

	override fun getTVClear(): TextView {
		return mViewBinding.vgExtraFiltersWithClear.tvClear
	}





	companion object {
		const val TAG: String = "FilterPtsFragment"
		@JvmStatic
		fun newInstance(param1: String, param2: String): FilterPtsFragment {
			val fragment = FilterPtsFragment()
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}
}
