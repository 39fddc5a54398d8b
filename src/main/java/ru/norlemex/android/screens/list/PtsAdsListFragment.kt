/*
 * Shows a list of ads whose items are ItemPtsModel, on top of BaseAdsListFragment. The action bar
 * title depends on mSearchMode. The adapter is created empty and, when the fragment is recreated,
 * refilled from a JSON string that the view model's adsRepository saved for the current search
 * mode and section.
 */
package ru.norlemex.android.screens.list

import android.os.Bundle

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import ru.norlemex.android.R
import ru.norlemex.android.adapters.AdsPtsListAdapter
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.annotations.Search
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemPtsModel
import ru.braremex.utils.DLog

class PtsAdsListFragment : BaseAdsListFragment<AdModel<ItemPtsModel>, ListItemAdBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun getActionBarTitle(): CharSequence {
        // In seller mode the title is the seller name from the API params for this mode, or an
        // empty string if there is none; otherwise it is one of two string resources.
        return if (Search.isSellerAdsMode(mSearchMode)) {
            val sellerName = mainActivityViewModel.getJrApiParamsInstance(mSearchMode).sellerInfo?.name
            DLog.d(LOG_TAG, "sellerName $sellerName")
            sellerName ?: ""
        } else {
            if (Search.isMyAdsMode(mSearchMode))
                getString(R.string.ads_pts_my)
            else
                getString(R.string.ads_pts)
        }
    }

    override fun createListAdapter() {
        // The adapter starts with no items; restoreListAdapter fills it after recreation.
        mAdsAdapter =  AdsPtsListAdapter(ArrayList())
    }

    override fun restoreListAdapter(savedInstanceState: Bundle?) {
        // On a first launch there is no saved state, so nothing is restored.
        if (savedInstanceState == null) return
        viewModel?.let { vm ->
            val lastSavedAds = vm.adsRepository.getLastSavedAdsList(vm.searchMode, vm.section)
            var mAdsList: List<AdModel<ItemPtsModel>> = (lastSavedAds?.adsList?.let { adsString ->
                val elementType = TypeToken.getParameterized(AdModel::class.java, ItemPtsModel::class.java).type
                val type = TypeToken.getParameterized(MutableList::class.java, elementType).type
                val gson = GsonBuilder()
                    .registerTypeAdapter(Class::class.java, ClassTypeAdapter())
                    .create()
                gson.fromJson<List<AdModel<ItemPtsModel>>>(adsString, type)
            } ?: emptyList())
            mAdsAdapter.addAll(mAdsList)
        }
    }
}
