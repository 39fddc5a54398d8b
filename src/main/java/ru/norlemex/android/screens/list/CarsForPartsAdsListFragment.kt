/*
 * Lists car-for-parts ads, plugging into the base list fragment with AdModel<ItemCarForPartsModel>
 * elements and ListItemAdBinding rows. The title depends on search mode: seller mode shows the
 * seller name from the per-mode params, while my-ads mode and every other mode use string
 * resources. createListAdapter starts an empty adapter. When the fragment is recreated,
 * restoreListAdapter refills it from the JSON list last saved in the ads repository for the view
 * model's mode and section, parsed with Gson.
 */
package ru.norlemex.android.screens.list

import android.os.Bundle

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.norlemex.android.R
import ru.norlemex.android.adapters.AdsCarsForPartsListAdapter
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.annotations.Search
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemCarForPartsModel
import ru.braremex.utils.DLog

class CarsForPartsAdsListFragment : BaseAdsListFragment<AdModel<ItemCarForPartsModel>, ListItemAdBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun getActionBarTitle(): CharSequence? {
        // Seller mode is checked before my-ads mode, so it takes precedence if both match.
        if (Search.isSellerAdsMode(mSearchMode)) {
            val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
            val sellerName = jrApiParams.sellerInfo?.name
            DLog.d(LOG_TAG, "sellerName $sellerName")

            // Null when the params hold no seller info or no name; it is returned unchanged.
            return sellerName
        } else if (Search.isMyAdsMode(mSearchMode)) {
            return getString(R.string.ads_car_for_parts_my)
        }

        return getString(R.string.ads_car_for_parts)
    }

    override fun createListAdapter() {
        mAdsAdapter = AdsCarsForPartsListAdapter(ArrayList())
    }

    override fun restoreListAdapter(savedInstanceState: Bundle?) {
        // Runs only on recreation with saved state, so a fresh start leaves the adapter empty.
        if (null != savedInstanceState) {
            viewModel?.let { viewModel ->
                val json = viewModel.adsRepository.getLastSavedAdsList(viewModel.searchMode, viewModel.section)?.adsList

                val list: List<AdModel<ItemCarForPartsModel>> = json?.let {
                    // Builds the runtime type List<AdModel<ItemCarForPartsModel>> because Gson
                    // cannot recover type arguments from erased classes.
                    val type: Type = TypeToken.getParameterized(AdModel::class.java, ItemCarForPartsModel::class.java).type
                    val jsonType = TypeToken.getParameterized(List::class.java, type).type
                    GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter()).create()
                        .fromJson(json, jsonType)
                } ?: run { emptyList<AdModel<ItemCarForPartsModel>>() }
                mAdsAdapter.addAll(list)
            }
        }
    }
}
