/*
 * Shows producers that match a part number so the user can pick one before seeing its offers. It
 * does not load data at start, so an empty list shows an explanatory notice instead of a count.
 * Tapping a producer passes its name and code under the "producer" and "producerCode" keys. Those
 * are the keys PartsCarOemAdsListFragment's onCreate reads into its search parameters.
 */
package ru.norlemex.android.screens.list

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.norlemex.android.R
import ru.norlemex.android.adapters.AdsPartsCarProducerListAdapter
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.databinding.ListItemAdPartCarProducersBinding
import ru.norlemex.android.extensions.TAG
import ru.norlemex.android.models.ad.ProducerModel
import ru.braremex.utils.DLog

class PartsCarProducersListFragment : BaseAdsListFragment<ProducerModel, ListItemAdPartCarProducersBinding>() {

    /**
     * Opts out of loading at start, so the list stays empty until data arrives by other means.
     */
    override fun shouldLoadingDataAtStart() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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

        // An empty adapter after creation or restore is treated as zero results, which switches
        // the header to the notice text.
        if (mAdsAdapter.isEmpty) {
            showAdsHeader(0)
        }
    }

    override fun createListAdapter() {
        mAdsAdapter = AdsPartsCarProducerListAdapter(ArrayList())
    }

    override fun restoreListAdapter(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val jsonAds = viewModel?.getSavedJsonAdsList()
            if (!TextUtils.isEmpty(jsonAds)) {
                val type: Type =
                    object : TypeToken<List<ProducerModel?>?>() {}.type
                val gson =
                    GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter())
                        .create()
                val ads: List<ProducerModel> = gson.fromJson(jsonAds, type)
                mAdsAdapter.addAll(ads)
            }
        }
    }

    /**
     * With results, the header becomes a single-line prompt in the item text colour. With none, it
     * shows the centred multi-line notice in gray. Sorting is hidden in both cases.
     */
    override fun showAdsHeader(count: Int) {
        if (count > 0) {
            mTextViewTotalAds.text = "Уточните, какую запчасть вы ищете:"
            mTextViewTotalAds.textSize = 16f
            mTextViewTotalAds.isSingleLine = true
            context?.let {
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(it, R.color.color_text_item))
            }
        } else {
            mTextViewTotalAds.setText(R.string.title_notify_oem)

            mTextViewTotalAds.textSize = 14f
            mTextViewTotalAds.gravity = Gravity.CENTER_HORIZONTAL
            mTextViewTotalAds.isSingleLine = false
            context?.let {
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(it, R.color.color_gray))
            }
        }

        mTextViewSort.visibility = View.GONE

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        DLog.d(TAG, "onItemClick")

        // getItemAtPosition goes through the ListView's own adapter, so no header offset is added
        // here, unlike onClick in the OEM list. A row with no ProducerModel does nothing.
        val item = parent?.getItemAtPosition(position) as ProducerModel?
        item?.let {
            val bundle = Bundle()
            bundle.putString("producer", item.producer)
            bundle.putString("producerCode", item.producerCode)

            try {
                // If navigation fails, for example when this action is not valid from the current
                // destination, the exception is printed and the user stays on this list.
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_search_to_list_parts_car_oem, bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
