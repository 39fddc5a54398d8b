/*
 * Lists ads for one requested part number in two groups, the requested number's own offers and its
 * substitutes, each group starting with a title row that carries its offer count. onCreate copies
 * the "producer" and "producerCode" arguments into the API parameters for the current search mode.
 * setupCountAds then stores the per-group counts, and populateAdapter parses only the groups whose
 * count is nonzero. It holds each parsed group in a buffer and moves the buffers into the adapter
 * on the UI thread. Tapping an offer marks it viewed, redraws that row and opens the ad's detail
 * bottom sheet.
 */
package ru.norlemex.android.screens.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.norlemex.android.R
import ru.norlemex.android.adapters.AdsPartsCarOemListAdapter
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.databinding.ListItemAdPartCarOemBinding
import ru.norlemex.android.extensions.TAG
import ru.norlemex.android.listeners.OnAdapterClickListener
import ru.norlemex.android.models.ad.AdModelOem
import ru.norlemex.android.models.ad.AdModelTitle
import ru.norlemex.android.models.interfaces.AdWithPriceI
import ru.norlemex.android.screens.dialog.bottom.PartsCarOemAdDetailBottomSheetDialogFragment
import ru.norlemex.android.screens.filters.FilterPartsCarOemFragment
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils

class PartsCarOemAdsListFragment : BaseAdsListFragment<AdWithPriceI, ListItemAdPartCarOemBinding>(),
    OnAdapterClickListener {

    /**
     * Buffer for substitute offers. It is created lazily with its title row first, then drained
     * into the adapter and cleared. Because clearing keeps it non-null, the title row is added
     * only once.
     */
    protected var mListCrosses : MutableList<AdWithPriceI>? = null
    /**
     * Substitute count taken from the "crosses" field by setupCountAds; while it is zero,
     * populateAdapter never reads the "crosses" array.
     */
    private var mCountCrosses = 0
    /**
     * Buffer for the requested number's own offers, handled like mListCrosses but always drained
     * first.
     */
    protected var mListOriginal : MutableList<AdWithPriceI>? = null
    /**
     * Offer count from the "original" field; zero skips parsing the "original" array.
     */
    private var mCountOriginal = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        // Without arguments, the parameters keep whatever producer and code they already held for
        // this search mode.
        arguments?.let {
            val producer = it.getString("producer")
            val producerCode = it.getString("producerCode")

            jrApiParams.producer = producer
            jrApiParams.producerCode = producerCode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun addObservers() {
        super.addObservers()

    }

    override fun getFilterFragmentTag(): String {
        return FilterPartsCarOemFragment.TAG
    }


    override fun createListAdapter() {
        mAdsAdapter = AdsPartsCarOemListAdapter(ArrayList(), this@PartsCarOemAdsListFragment)
    }

    override fun restoreListAdapter(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val jsonAds = viewModel?.getSavedJsonAdsList()
            if (!TextUtils.isEmpty(jsonAds)) {
                val type: Type =
                    object : TypeToken<List<AdModelOem?>?>() {}.type
                // ClassTypeAdapter is registered because Gson does not handle java.lang.Class
                // values by default.
                val gson =
                    GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter())
                        .create()
                val ads: List<AdWithPriceI> = gson.fromJson(jsonAds, type)
                mAdsAdapter.addAll(ads)
            }
        }
    }

    /**
     * A positive count only shows the sort control and leaves the total text as it is. Zero
     * replaces that text with a "nothing found" message in the hint colour and hides sorting.
     */
    override fun showAdsHeader(count: Int) {
        DLog.d(TAG, "showAdsHeader")
        if (count > 0) {
            mTextViewSort.visibility = View.VISIBLE
        } else {
            mTextViewTotalAds.text = "По вашему запросу ничего не найдено"
            mTextViewTotalAds.textSize = 12f
            mTextViewSort.visibility = View.GONE
            context?.let {
                mTextViewTotalAds.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_hint
                    )
                )
            }
        }

        // This runs for both branches, so the total line is always forced to a single line.
        mTextViewTotalAds.isSingleLine = true
    }

    override fun onClick(adapter: ListAdapter?, view: View?, position: Int) {

        DLog.d(LOG_TAG, "onClick")
        DLog.d(LOG_TAG, "view $view" )
        DLog.d(LOG_TAG, "position $position")

        try {

            // Position is shifted by the header count before lookup. For example, with one header
            // and position 0 the item at index 1 is read. If any step fails, the exception is only
            // printed, so no sheet opens; this includes a row that is not an AdModelOem (such as a
            // title row) or an ad with a null seller.
            val ad = adapter!!.getItem(mViewBinding.lv.headerViewsCount.plus(position)) as AdModelOem
            ad.isViewed = true
            updateItemAtPosition(position)
            val fragmentManager = parentFragmentManager
            val modalBottomSheet =
                PartsCarOemAdDetailBottomSheetDialogFragment.newInstance(
                    section,
                    ad.adId,
                    ad.seller!!
                )
            modalBottomSheet.show(
                fragmentManager,
                PartsCarOemAdDetailBottomSheetDialogFragment.TAG
            )
        } catch (ex : Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Finds the row's on-screen child from the position. For example, position 5 with one header
     * and first visible position 3 gives child 3. If the row is not on screen, getChildAt returns
     * null.
     */
    private fun updateItemAtPosition(position: Int) {
        val visiblePosition = mViewBinding.lv.firstVisiblePosition
        val lastVisiblePosition = mViewBinding.lv.lastVisiblePosition

        DLog.d(LOG_TAG, "mBinding.lv.getHeaderViewsCount() " + mViewBinding.lv.headerViewsCount)
        DLog.d(LOG_TAG, "firstVisiblePosition $visiblePosition")
        DLog.d(LOG_TAG, "lastVisiblePosition $lastVisiblePosition")

        val offsetPosition = mViewBinding.lv.headerViewsCount
        DLog.d(LOG_TAG, "posOffset $offsetPosition")
        DLog.d(LOG_TAG, "mBinding.lv.getChildCount() " + mViewBinding.lv.childCount)
        val view1 = mViewBinding.lv.getChildAt(position + offsetPosition - visiblePosition)
        DLog.d(LOG_TAG, "view1 $view1")

        // Re-binding the row refreshes its "viewed" state in place
        mViewBinding.lv.adapter.getView(position + offsetPosition, view1, mViewBinding.lv)
    }

    override fun getJsonData(jsonObject: JsonObject?): JsonElement {
        // The list payload sits under "list"; a null jsonObject throws here.
        return jsonObject!!["list"]
    }

    override fun populateAdapter(jsonElement: JsonElement?) {

        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        if (mCountOriginal != 0) {
            val jsonOriginalCrossesObj: JsonObject = jsonElement!!.asJsonObject
             // When nonzero counts are set, the element must be an object holding an "original"
             // array, and a "crosses" array as well for substitutes.
             val arrayOriginal : JsonArray = jsonOriginalCrossesObj["original"].asJsonArray
            if (mListOriginal == null) {
                mListOriginal = ArrayList()
                mListOriginal!!.add(AdModelTitle("Запрошенный номер ${jrApiParams.producer} ${jrApiParams.producerCode}", "Найдено предложений: $mCountOriginal"))
            }
            mListOriginal!!.addAll(getTempList(arrayOriginal))
        }

        if (mCountCrosses != 0) {
            val jsonOriginalCrossesObj: JsonObject = jsonElement!!.asJsonObject
            val arrayCrosses : JsonArray = jsonOriginalCrossesObj["crosses"].asJsonArray
            if (mListCrosses == null) {
                mListCrosses = ArrayList()
                mListCrosses!!.add(AdModelTitle("Заменители для номера ${jrApiParams.producer} ${jrApiParams.producerCode}", "Найдено предложений: $mCountCrosses"))
            }
            mListCrosses!!.addAll(getTempList(arrayCrosses))
        }


        // Original offers go in first. Substitutes pending in the same pass are added only once
        // mPage exceeds mLimitPages; otherwise they stay buffered. Example: if a page brings both
        // groups while within the limit, only originals are shown. A later pass with no new
        // originals then appends all buffered substitutes through the branch below.
        ThreadUtils.runOnUiThread {

            if (mListOriginal != null && !mListOriginal!!.isEmpty()) {

                mAdsAdapter.addAll(mListOriginal!!)
                mListOriginal!!.clear()
                if (mPage > mLimitPages) {
                    if (mListCrosses != null && mListCrosses!!.isNotEmpty()) {
                        mAdsAdapter.addAll(mListCrosses!!)
                        mListCrosses!!.clear()
                    }
                }

                // The header uses the overall "all" total, not the per-group counts.
                showAdsHeader(mTotalItemsCount)
                return@runOnUiThread
            }

            if (mListCrosses != null && !mListCrosses!!.isEmpty()) {
                mAdsAdapter.addAll(mListCrosses!!)
                mListCrosses!!.clear()
            }

            showAdsHeader(mTotalItemsCount)
        }

    }

    override fun setupCountAds(jsonElement: JsonElement?) {

        // For an object response shaped like {"count":{"all":12,"original":4,"crosses":8}}, this
        // sets total 12 and lets populateAdapter parse both groups. Any other element falls back
        // to the base class's counting.
        if (jsonElement!!.isJsonObject) {
            val jsonCount: JsonObject = jsonElement.asJsonObject["count"].asJsonObject
            mTotalItemsCount = jsonCount["all"].asInt
            mCountOriginal = jsonCount["original"].asInt
            mCountCrosses = jsonCount["crosses"].asInt
        } else {
            super.setupCountAds(jsonElement)
        }
    }


}
