/*
 * Shows the detail screen for a cars-for-parts ad. It does this by filling in the hooks of
 * BaseAdDetailFragment. createAdWithContact builds the typed ad model and the contact from one
 * JSON object. createLayoutAdDetailBinding binds this type's layout, taken from the view stub.
 * updateAdViews then copies the model's header, price, original code, note and item fields into
 * the shared header bindings and this layout's rows. Rows are only switched to visible when their
 * value is present; the condition row is always hidden. The whole ad container becomes visible at
 * the end.
 */
package ru.norlemex.android.screens.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.gson.JsonObject

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentAdDetailBinding
import ru.norlemex.android.databinding.LayoutAdDetailCarsForPartsBinding
import ru.norlemex.android.models.Contact
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.interfaces.ItemCarForPartsI
import ru.norlemex.android.models.item.ItemCarForPartsModel
import ru.braremex.utils.Utilities

class CarsForPartsAdDetailFragment :
    BaseAdDetailFragment<ItemCarForPartsModel, AdModel<ItemCarForPartsModel>, LayoutAdDetailCarsForPartsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
        }
    }


    /**
     * The returned binding comes from the view that getViewInflatedFromViewStub returns for the
     * cars-for-parts layout; the FragmentAdDetailBinding argument is not read here.
     */
    override fun createLayoutAdDetailBinding(viewBinding: FragmentAdDetailBinding): LayoutAdDetailCarsForPartsBinding {
        return LayoutAdDetailCarsForPartsBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_cars_for_parts))
    }

    override fun createAdWithContact(jsonObject: JsonObject) {
        // The item class is passed with the JSON so the model is typed to ItemCarForPartsModel.
        // The same JsonObject also feeds the contact, and each call replaces both fields.
        mAdModel = AdModel(ItemCarForPartsModel::class.java, jsonObject)
        mContact = Contact(jsonObject)
    }

    override fun updateAdViews(adModel: AdGenericWithPhotoI<ItemCarForPartsModel>?) {
        // let binds the model to `it`, and apply makes the same object the receiver, so title,
        // priceWithCurrency and origcode resolve on it. When adModel is null nothing is filled,
        // but the container is still shown at the end.
        adModel?.let {
            adModel.apply {
                mMergeViewBindingAdHeader.tvHeader.setText(title)
                // The number is written first and the date appended only when non-empty. For
                // example, id 42 with a date gives "Объявление №42, " followed by that date.
                mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №$mAdId")
                if (!TextUtils.isEmpty(it.formattedDate)){
                    mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.text.toString() + ", " + it.formattedDate)
                }
                // There is no else branch, so with an empty price the price view keeps whatever
                // visibility it already had.
                if (!TextUtils.isEmpty(it.priceWithCurrency)) {
                    mMergeViewBindingAdHeader.tvPrice.visibility = View.VISIBLE
                    mMergeViewBindingAdHeader.tvPrice.setText(priceWithCurrency)
                }
                // The safe calls skip this when the condition binding or its view is null.
                mMergeViewBindingCondition?.tvCondition?.visibility = View.GONE
                updateTVPresence(this)
                // createSpannableString combines the title_origcode label with the code; SPANNABLE
                // keeps its spans in the view.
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
                // Inside run the item model is the receiver, so half, whole, body and the rest
                // read from it. A null item leaves all these rows as they were.
                itemModel?.run {
                    // Null half hides the row. Half 1 with a position other than ANY shows "front"
                    // when the position is F and "rear" otherwise. Any other value, such as 0, or
                    // 1 with ANY, leaves the row untouched. The else branch runs only for null,
                    // because the let block returns Unit rather than null.
                    half?.let { half ->
                        if (half == 1 && this.idPosFR != ItemCarForPartsI.HalfPosFR.ANY) {
                            mViewBindingAdDetail.tvHalf.setText(if (this.idPosFR == ItemCarForPartsI.HalfPosFR.F)
                                "Передняя половинка" else "Задняя половинка")
                            mViewBindingAdDetail.tvHalf.setVisibility(View.VISIBLE)
                        }
                    } ?: kotlin.run {
                        mViewBindingAdDetail.tvHalf.visibility =  View.GONE
                    }
                    // The same pattern as half: 1 shows "sold whole", null hides the row, and
                    // other values leave it unchanged.
                    whole?.let {
                        if (it == 1){
                            mViewBindingAdDetail.tvWhole.setText("Продается целиком")
                            mViewBindingAdDetail.tvWhole.setVisibility(View.VISIBLE)
                        }
                    } ?: kotlin.run {
                        mViewBindingAdDetail.tvWhole.visibility =  View.GONE
                    }

                    // getEngineVolumeTitle is called twice, once to test and once to display.
                    if(!TextUtils.isEmpty(getEngineVolumeTitle())) {
                        mViewBindingAdDetail.tvEngine.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvEngine.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_engine_car,
                            getEngineVolumeTitle()
                        ), TextView.BufferType.SPANNABLE)
                    }
                    if(!TextUtils.isEmpty(body)) {
                        mViewBindingAdDetail.tvBody.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvBody.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_body_car,
                            body
                        ), TextView.BufferType.SPANNABLE)
                    }
                    // The `!!` repeats the null check already made in the condition. The row
                    // appears only when the name is non-empty, and the same shape repeats for
                    // drivingGear, helm and color.
                    if (transmission != null && !TextUtils.isEmpty(transmission!!.getName())) {
                        mViewBindingAdDetail.tvTransmission.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvTransmission.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_transmission,
                            transmission!!.getName()
                        ), TextView.BufferType.SPANNABLE)
                    }
                    if (drivingGear != null && !TextUtils.isEmpty(drivingGear!!.getName())) {
                        mViewBindingAdDetail.tvDrivingGear.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvDrivingGear.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_driving_gear,
                            drivingGear!!.getName()), TextView.BufferType.SPANNABLE)
                    }
                    if (helm != null && !TextUtils.isEmpty(helm!!.getName())) {
                        mViewBindingAdDetail.tvHelm.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvHelm.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_helm,
                            helm!!.getName()), TextView.BufferType.SPANNABLE)
                    }
                    if (color != null && !TextUtils.isEmpty(color!!.getName())) {
                        mViewBindingAdDetail.tvColor.visibility = View.VISIBLE
                        mViewBindingAdDetail.tvColor.setText(Utilities.createSpannableString(
                            context,
                            R.string.title_color,
                            color!!.getName()), TextView.BufferType.SPANNABLE)
                    }
                }
                // The favourites view is refreshed after all fields are filled, still inside the
                // non-null model branch.
                updateFavoritesView()
            }
        }


        // The container is made visible even when adModel was null.
        mViewBinding.vgAd.visibility = View.VISIBLE
    }
}
