/*
 * Shows the detail screen for a motorcycle ad through the BaseAdDetailFragment hooks.
 * createAdWithContact parses the JSON into an ItemMotoModel-typed ad and a contact.
 * createLayoutAdDetailBinding binds the moto layout inflated from the view stub. updateAdViews
 * writes the header, price, presence and note and refreshes favourites. It then reveals the ad
 * container regardless of whether a model was passed.
 */
package ru.norlemex.android.screens.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.gson.JsonObject

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentAdDetailBinding
import ru.norlemex.android.databinding.LayoutAdDetailMotoBinding
import ru.norlemex.android.models.Contact
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.item.ItemMotoModel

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

    /**
     * Both fields are replaced on every call, and the contact is built from the same JsonObject as
     * the ad.
     */
    override fun createAdWithContact(jsonObject: JsonObject) {
        mAdModel = AdModel(ItemMotoModel::class.java, jsonObject)
        mContact = Contact(jsonObject)
    }

    /**
     * Fills the header, price, presence and note shared with the other detail screens; moto's own
     * layout has no rows of its own.
     */
    override fun updateAdViews(adModel: AdGenericWithPhotoI<ItemMotoModel>?) {
        // `it` and the apply receiver are the same model; when the model is null only the final
        // container visibility is applied.
        adModel?.let {
            adModel.apply {
                mMergeViewBindingAdHeader.tvHeader.setText(title)
                mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №$mAdId")
                // The date is appended after a comma only when it is non-empty, otherwise the text
                // stays "Объявление №" plus the id.
                if (!TextUtils.isEmpty(it.formattedDate)){
                    mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.text.toString() + ", " + it.formattedDate)
                }
                if (!TextUtils.isEmpty(it.priceWithCurrency)) {
                    mMergeViewBindingAdHeader.tvPrice.visibility = View.VISIBLE
                    mMergeViewBindingAdHeader.tvPrice.setText(priceWithCurrency)
                }
                updateTVPresence(this)
                if(!TextUtils.isEmpty(it.note)) {
                    mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE)
                    mMergeViewBindingOrigcodeRemark.tvRemark.setText(it.note)
                }

                updateFavoritesView()
            }
        }
        // Runs outside the null check, so the container appears even for a null model.
        mViewBinding.vgAd.visibility = View.VISIBLE
    }
}
