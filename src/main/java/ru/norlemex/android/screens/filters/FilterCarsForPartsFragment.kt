/*
 * Filter screen for cars sold for parts, built on the shared vehicle filter base. It hands the
 * base class its binding's views: the mark, year and price labels, the extra-filters and clear
 * labels, the last-search group and the region/town/distance block. It adds no click handling of
 * its own. In `onCreate` it sets the section to "auto2parts" when no section has been set.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.norlemex.android.databinding.FragmentFilterCarsForPartsBinding
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding

class FilterCarsForPartsFragment : FilterVehicleFragment<FragmentFilterCarsForPartsBinding>() {

    override fun getTVExtraFilters(): TextView {
        return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters
    }

    override fun getVgLastSearch(): ViewGroup {
        return mViewBinding.vgLastSearch.vgLastSearch
    }

    override fun createLayoutFilterRegionTownDistanceBinding(viewBinding: FragmentFilterCarsForPartsBinding): LayoutFilterRegionTownDistanceBinding {
        // `bind` wraps the root of the included region layout that already exists, instead of
        // inflating a new one.
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.root)
    }

    override fun onClick(v: View?) {
        // All clicks are passed to the base class unchanged.
        super.onClick(v)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
        // The default is applied only after `super.onCreate` and only when the section is still
        // null, so a section that was set earlier is kept.
        if (mSection == null) {
            mSection = "auto2parts"
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFilterCarsForPartsBinding {
        return FragmentFilterCarsForPartsBinding.inflate(
            inflater, root, attachToRoot
        )
    }

    companion object {
        @JvmField
        val TAG = "FilterCarsForPartsFragment"

        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ): FilterCarsForPartsFragment {
            // The two parameters are not used, and the new fragment receives an empty Bundle.
            return FilterCarsForPartsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
