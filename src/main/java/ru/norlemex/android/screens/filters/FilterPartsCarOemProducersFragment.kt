/*
 * Runs the parts search filter by OEM producer code. The code is picked in an OemDialogFragment
 * and stored in the shared JrApiParams for the current mSearchMode. Clicking tvOem opens the
 * dialog with the request key "req_key_producer_code_dialog_fragment", and
 * setupFragmentResultListeners listens for that same key. When the answer arrives,
 * onFragmentResult drops any chosen producer, records a search item, refreshes the code field and
 * reapplies the filter.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.JvmStatic
import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentFilterPartsCarOemProducersBinding
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.screens.dialog.OemDialogFragment
import ru.braremex.utils.DLog

class FilterPartsCarOemProducersFragment : FilterFragment<FragmentFilterPartsCarOemProducersBinding>() {


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
		}
	}

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		root: ViewGroup?,
		attachToRoot: Boolean
	): FragmentFilterPartsCarOemProducersBinding {
		return FragmentFilterPartsCarOemProducersBinding.inflate(inflater, root, attachToRoot)
	}

	override fun getTVMark(): TextView? {
		// This layout has no mark, clear or extra-filter views, so these three getters return
		// null.
		return null
	}

	override fun getTVClear(): TextView? {
		return null
	}

	override fun getTVExtraFilters(): TextView? {
		return null
	}

	override fun getVgLastSearch(): ViewGroup {
		return mViewBinding.vgLastSearch.vgLastSearch
	}

	override fun createLayoutFilterRegionTownDistanceBinding(viewBinding: FragmentFilterPartsCarOemProducersBinding): LayoutFilterRegionTownDistanceBinding {
		return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.root)
	}

	override fun initViews(rootView: View?) {
		super.initViews(rootView)
		// The click listener is set only when a root view is passed in.
		if (rootView != null) {
			mViewBinding.tvOem.setOnClickListener(this)
		}
	}

	override fun setViewValues(savedInstanceState: Bundle?) {
		super.setViewValues(savedInstanceState)
		// from MA
		val apiParams: JrApiParams? =
			mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
		if (apiParams != null) {
			updateProducerCodeLayout(apiParams)
		}
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		// Only tvOem is handled here, and a null view throws at this line.
		val id = v!!.id
		if (id == R.id.tvOem) {
			// show OEM dialog
			try {
				val fm = parentFragmentManager
				// The second argument is the request key that the dialog answers with, and it must
				// match the key in setupFragmentResultListeners.
				OemDialogFragment.newInstance(mSearchMode, "req_key_producer_code_dialog_fragment")
					.show(fm, OemDialogFragment.TAG)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * заливает текст в текстовое поле
	 *
	 * @param apiParams экземпляр с данными для формирования url
	 */
	protected fun updateProducerCodeLayout(apiParams: JrApiParams) {
		// если указан код производителя, то заполнить им поле
		if (!TextUtils.isEmpty(apiParams.producerCode)) {
			// A null or empty code leaves whatever text the field already shows.
			mViewBinding.tvOem.text = apiParams.producerCode
		}
	}

	override fun setupFragmentResultListeners() {
		super.setupFragmentResultListeners()
		parentFragmentManager.setFragmentResultListener(
			"req_key_producer_code_dialog_fragment",
			this,
			this
		)
	}

	override fun onFragmentResult(requestKey: String, result: Bundle) {
		super.onFragmentResult(requestKey, result)
		if (requestKey == "req_key_producer_code_dialog_fragment") {
			val apiParamsInstance: JrApiParams =
				mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
			DLog.d(LOG_TAG, "apiParams.getProducerCode() " + apiParamsInstance.producerCode)
			// The producer is cleared before the item is saved, so the stored search is defined by
			// the producer code alone.
			apiParamsInstance.producer = null
			// The field and the filter are refreshed only inside the callback, once
			// insertSearchItem has handled the params.
			insertSearchItem(apiParamsInstance) {
				updateProducerCodeLayout(apiParamsInstance)
				applyFilter()
			}
		}
	}

	companion object {
		const val TAG: String = "FilterPartsCarOemProducersFragment"

		@JvmStatic
		fun newInstance(param1: String, param2: String): FilterPartsCarOemProducersFragment {
			val fragment = FilterPartsCarOemProducersFragment()
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}
}
