package ru.norlemex.android.screens.detail

import android.os.Bundle

import com.google.gson.JsonObject

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentAdDetailBinding
import ru.norlemex.android.databinding.LayoutAdDetailMotoBinding
import ru.norlemex.android.models.Contact
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.item.ItemMotoModel

/**
 * Detail screen for a moto ad. It builds the ad model and contact from JSON like the other detail
 * screens.
 */
class MotoAdDetailFragment :
    BaseAdDetailFragment<ItemMotoModel, AdModel<ItemMotoModel>, LayoutAdDetailMotoBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
        }
    }


    override fun createLayoutAdDetailBinding(viewBinding: FragmentAdDetailBinding): LayoutAdDetailMotoBinding {
        return LayoutAdDetailMotoBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_moto))
    }

    override fun createAdWithContact(jsonObject: JsonObject) {
        mAdModel = AdModel(ItemMotoModel::class.java, jsonObject)
        mContact = Contact(jsonObject)
    }

    /**
     * Empty body: no view is filled and vgAd visibility is not changed here.
     */
    override fun updateAdViews(adModel: AdGenericWithPhotoI<ItemMotoModel>?) {
    }
}
