/*
 * Shows the detail screen for a vehicle-title-document ad through the BaseAdDetailFragment hooks.
 * The ad model and contact are built from one JSON object, and the layout binding comes from the
 * view stub. updateAdViews fills the shared header, price, presence, original code and note, and
 * always hides the condition row. It then shows item rows for body, engine, write-off, having the
 * car, having the number and registration, each only when its title is non-empty. Favourites are
 * refreshed and the container is made visible last.
 */
package ru.norlemex.android.screens.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.gson.JsonObject

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentAdDetailBinding
import ru.norlemex.android.databinding.LayoutAdDetailPtsBinding
import ru.norlemex.android.models.Contact
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.item.ItemPtsModel
import ru.braremex.utils.Utilities

class PtsAdDetailFragment :
    BaseAdDetailFragment<ItemPtsModel, AdModel<ItemPtsModel>, LayoutAdDetailPtsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
        }
    }


    /**
     * Binds the view inflated from the view stub for the pts layout; the passed
     * FragmentAdDetailBinding is not read.
     */
    override fun createLayoutAdDetailBinding(viewBinding: FragmentAdDetailBinding): LayoutAdDetailPtsBinding {
       return LayoutAdDetailPtsBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_pts))
    }

    override fun createAdWithContact(jsonObject: JsonObject) {
        // The item class types the model to ItemPtsModel, and the same JSON feeds the contact.
        mAdModel = AdModel(ItemPtsModel::class.java, jsonObject)
        mContact = Contact(jsonObject)
    }

    override fun updateAdViews(adModel: AdGenericWithPhotoI<ItemPtsModel>?) {
        // A null model skips all filling; otherwise `it` and the apply receiver are the same
        // object.
        adModel?.let {
            adModel.apply {
                mMergeViewBindingAdHeader.tvHeader.setText(title)
                mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №$mAdId")
                if (!TextUtils.isEmpty(it.formattedDate)){
                    mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.text.toString() + ", " + it.formattedDate)
                }
                if (!TextUtils.isEmpty(it.priceWithCurrency)) {
                    mMergeViewBindingAdHeader.tvPrice.visibility = View.VISIBLE
                    mMergeViewBindingAdHeader.tvPrice.setText(priceWithCurrency)
                }
                updateTVPresence(this)
                // Here presence is updated before the condition row is hidden, whereas the
                // cars-for-parts screen hides it first. The safe calls skip a null binding or
                // view.
                mMergeViewBindingCondition?.tvCondition?.visibility = View.GONE
                if(!TextUtils.isEmpty(it.origcode)) {
                    mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE)
                    mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(
                        context,
                        R.string.title_origcode,
                        origcode
                    ), TextView.BufferType.SPANNABLE)
                }
                if(!TextUtils.isEmpty(it.note)) {
                    mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE)
                    mMergeViewBindingOrigcodeRemark.tvRemark.setText(it.note)
                }

                // Each row below is only made visible, never hidden, so a missing value leaves the
                // row in its layout state. A null item model skips them all.
                itemModel?.run {
                    if(!TextUtils.isEmpty(body)) {
                        mViewBindingAdDetail.tvBody.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvBody.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_body_vehicle,
                            body
                        ), TextView.BufferType.SPANNABLE)
                    }
                    // Uses the same title_engine_car label as the car screen, while body uses
                    // title_body_vehicle.
                    if(!TextUtils.isEmpty(getEngineVolumeTitle())) {
                        mViewBindingAdDetail.tvEngine.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvEngine.setText(
                            Utilities.createSpannableString(
                                context,
                                R.string.title_engine_car,
                                getEngineVolumeTitle()
                            ), TextView.BufferType.SPANNABLE)
                    }
                    // Unlike body and engine, these four rows show the title text as is, without a
                    // spannable label. Each getter is called twice.
                    if(!TextUtils.isEmpty(getWriteOffTitle())) {
                        mViewBindingAdDetail.tvWriteOff.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvWriteOff.setText(getWriteOffTitle())
                    }
                    if(!TextUtils.isEmpty(getHaveAutoTitle())) {
                        mViewBindingAdDetail.tvHaveAuto.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvHaveAuto.setText(getHaveAutoTitle())
                    }
                    if(!TextUtils.isEmpty(getHaveNumberTitle())) {
                        mViewBindingAdDetail.tvHaveNumber.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvHaveNumber.setText(getHaveNumberTitle())
                    }
                    if(!TextUtils.isEmpty(getRegistrationTitle())) {
                        mViewBindingAdDetail.tvRegistration.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvRegistration.setText(getRegistrationTitle())
                    }
                }

                updateFavoritesView()

            }
        }
        // Shown even when adModel was null.
        mViewBinding.vgAd.visibility = View.VISIBLE
    }

}
