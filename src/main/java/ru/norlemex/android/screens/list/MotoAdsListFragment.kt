/*
 * Lists motorcycle ads, plugging into the base list fragment with AdModel<ItemMotoModel> elements
 * and ListItemAdBinding rows. The title comes from search mode: seller mode shows the seller name
 * stored in the per-mode params, my-ads mode and all other modes use string resources. The adapter
 * starts empty. After recreation restoreListAdapter refills it by parsing, with Gson, the JSON
 * list the ads repository last saved for the view model's search mode and section.
 */
package ru.norlemex.android.screens.list

import android.os.Bundle

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.norlemex.android.R
import ru.norlemex.android.adapters.AdsMotoListAdapter
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.annotations.Search
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemMotoModel
import ru.braremex.utils.DLog

class MotoAdsListFragment : BaseAdsListFragment<AdModel<ItemMotoModel>, ListItemAdBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun getActionBarTitle(): CharSequence? {
        // Seller mode is tested first, so it wins over my-ads mode.
        return if (Search.isSellerAdsMode(mSearchMode)) {
            val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
            val sellerName = jrApiParams.sellerInfo?.name
            DLog.d(LOG_TAG, "sellerName $sellerName")

            // Null when no seller info or name is stored, and returned as is.
            sellerName
        } else {
            if (Search.isMyAdsMode(mSearchMode)) getString(R.string.ads_moto_my)
            else getString(R.string.ads_moto)
        }
    }

    override fun createListAdapter() {
        mAdsAdapter = AdsMotoListAdapter(ArrayList())
    }

    override fun restoreListAdapter(savedInstanceState: Bundle?) {
        // Only a recreated fragment with saved state restores; otherwise the list stays empty.
        if (null != savedInstanceState) {
            viewModel?.let { viewModel ->
                val json = viewModel.adsRepository.getLastSavedAdsList(viewModel.searchMode, viewModel.section)?.adsList

                val list: List<AdModel<ItemMotoModel>> = json?.let {
                    val type: Type = TypeToken.getParameterized(AdModel::class.java, ItemMotoModel::class.java).type
                    // The full generic type List<AdModel<ItemMotoModel>> is built at runtime so
                    // Gson creates typed elements, not plain maps.
                    val jsonType = TypeToken.getParameterized(List::class.java, type).type
                    GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter()).create()
                        .fromJson(json, jsonType)
                } ?: run { emptyList<AdModel<ItemMotoModel>>() }
                mAdsAdapter.addAll(list)
            }
        }
    }
}
