/*
 * Adds year and price range pickers to a vehicle filter screen on top of the base filter fragment.
 * Subclasses supply the two labels, which initViews wires to this fragment's click handler and
 * setViewValues fills from the per-search-mode API params held by the activity view model.
 * Clicking a label opens a dialog whose callback writes the chosen bounds back into that same
 * params object, redraws the label and calls applyFilter. clearFilter blanks both labels after the
 * base clear, and the extra result listener's key carries mSearchMode so each search mode gets
 * only its own results.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import ru.norlemex.android.R
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.utils.HandbookUtils
import ru.norlemex.android.utils.ParserUtils
import ru.braremex.utils.DLog

abstract class FilterVehicleFragment<VB : ViewBinding> : FilterFragment<VB>() {

    /**
     * Subclasses bind these from their own binding, and they must be usable by the time initViews
     * runs, since it sets click listeners on them.
     */
    abstract val tVYear: TextView
    abstract val tVPrice: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        tVYear.setOnClickListener(this)
        tVPrice.setOnClickListener(this)
    }

    override fun setViewValues(savedInstanceState: Bundle?) {
        super.setViewValues(savedInstanceState)
        // Params are kept per search mode, so the labels show whatever this mode last stored.
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)

        jrApiParams?.apply {
            tVYear.text = ParserUtils.parseRangeYears(yearFrom, yearTo)
            tVPrice.text = ParserUtils.parseRangePrices(priceFrom, priceTo)

            // Runs only when the view model returned params, and only after both labels are
            // filled.
            checkFilter()
        }
    }

    override fun clearFilter(shouldSaveSearch: Boolean, handler: Runnable?) {
        super.clearFilter(shouldSaveSearch, handler)
        // Runs after the base clear, so the labels are blanked last.
        tVYear.text = null
        tVPrice.text = null
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Registered on the parent fragment's own manager with this fragment as lifecycle owner,
        // so it is dropped when this fragment is destroyed; with mode 2 the key ends in "_2", so
        // other modes' results never reach it.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("req_key_handbook_marks_models_with_history_fragment_$mSearchMode", this, this)
    }

    override fun onClick(v: View?) {
        // The base handler sees every click first, before the year and price cases here.
        super.onClick(v)
        v?.id?.let {
            DLog.d("FilterVehicleFragment", "onClick")
            DLog.d("FilterVehicleFragment", "it $it")

            when (it) {
                R.id.tvYear -> {
                    val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
                    // The dialog starts from the stored bounds, and the callback changes the same
                    // params object, so later reads for this mode see the new range.
                    HandbookUtils.showYearDialog(activity, jrApiParams.yearFrom, jrApiParams.yearTo, 1970, object : CustomHandler {
                        override fun onCompleted(paramFrom: Int?, paramTo: Int?) {
                            jrApiParams.yearFrom = paramFrom
                            jrApiParams.yearTo = paramTo

                            try {
                                // A formatting error is only printed, so the bounds stay saved and
                                // applyFilter still runs.
                                tVYear.text = ParserUtils.parseRangeYears(paramFrom, paramTo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            applyFilter()
                        }
                    })
                }

                R.id.tvPrice -> {
                    val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)

                    HandbookUtils.showPriceDialog(activity, jrApiParams.priceFrom, jrApiParams.priceTo, object : CustomHandler {
                        override fun onCompleted(paramFrom: Long?, paramTo: Long?) {
                            jrApiParams.priceFrom = paramFrom
                            jrApiParams.priceTo = paramTo

                            try {
                                // Reads back the values just assigned, so the label matches the
                                // callback's bounds.
                                tVPrice.text = ParserUtils.parseRangePrices(jrApiParams.priceFrom, jrApiParams.priceTo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Called after the params are updated, so the filter uses the new
                            // price range.
                            applyFilter()
                        }
                    })
                }
            }
        }
    }
}
