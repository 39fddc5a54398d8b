/*
 * Fills the ad detail screen for a car-part ad. createAdWithContact builds mAdModel and mContact
 * from one JSON object, and createLayoutAdDetailBinding binds the parts layout inflated from the
 * view stub. updateAdViews writes the header, condition, part attributes, code and remark into the
 * inherited bindings. Each optional row is made visible only when its value is non-empty and is
 * never hidden here. The ad container vgAd is shown whether or not a model was passed.
 */
package ru.norlemex.android.screens.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailPartsCarBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemPartsCarModel;
import ru.braremex.utils.Utilities;

public class PartsCarAdDetailFragment extends BaseAdDetailFragment<ItemPartsCarModel, AdModel<ItemPartsCarModel>, LayoutAdDetailPartsCarBinding> {

    public static final String TAG = "PartsCarAdDetailFragment";

    @Override
    protected LayoutAdDetailPartsCarBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        // Inflates R.layout.layout_ad_detail_parts_car from the stub. The binding becomes
        // mViewBindingAdDetail, whose part rows updateAdViews fills.
        return LayoutAdDetailPartsCarBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_parts_car));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemPartsCarModel> adModel) {
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());

            // The header number is built first, and the date is appended only if formatted. With
            // mAdId 42 it reads "Объявление №42", then gains ", " and the date.
            mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }

            // The price row is shown only when getPriceWithCurrency returns text.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);

            // The condition row is always visible and, unlike the car screen, uses
            // getUsedONTranslated. No broken icon is set.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(),
                    R.string.title_condition, adModel.getUsedONTranslated()), TextView.BufferType.SPANNABLE);

            // Every part row below depends on the item model. A null item leaves all of them in
            // their layout state, while the code and remark rows after this block still update.
            ItemPartsCarModel itemModel = adModel.getItemModel();
            if (itemModel != null) {

                // Two name rows exist: the part name from getName and the seller's own name from
                // getNamePartSeller, each labeled by its own title resource.
                if (!TextUtils.isEmpty(itemModel.getName())) {
                    mViewBindingAdDetail.tvPartName.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvPartName.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_partname, itemModel.getName()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getNamePartSeller())) {
                    mViewBindingAdDetail.tvPartNameSeller.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvPartNameSeller.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_partname_seller, itemModel.getNamePartSeller()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getOem())) {
                    mViewBindingAdDetail.tvOem.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvOem.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_oem, itemModel.getOem()), TextView.BufferType.SPANNABLE);
                }

                // getPosition receives a single space as its argument. The row appears only if the
                // returned string is non-empty.
                String position = itemModel.getPosition(" ");
                if (!TextUtils.isEmpty(position)) {
                    mViewBindingAdDetail.tvPosition.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvPosition.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_position, position), TextView.BufferType.SPANNABLE);
                }

                // The tvCar row shows getTech under the R.string.title_car label.
                if (!TextUtils.isEmpty(itemModel.getTech())) {
                    mViewBindingAdDetail.tvCar.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvCar.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_car, itemModel.getTech()), TextView.BufferType.SPANNABLE);
                }

                // Body and engine here use R.string.title_body and R.string.title_engine, not the
                // car-specific titles used on the car screen.
                if (!TextUtils.isEmpty(itemModel.getBody())) {
                    mViewBindingAdDetail.tvBody.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvBody.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_body, itemModel.getBody()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getEngine())) {
                    mViewBindingAdDetail.tvEngine.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvEngine.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_engine, itemModel.getEngine()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getModelN())) {
                    mViewBindingAdDetail.tvModelN.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvModelN.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_modelN, itemModel.getModelN()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getProducer())) {
                    mViewBindingAdDetail.tvProducer.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvProducer.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_producer, itemModel.getProducer()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getProducercode())) {
                    mViewBindingAdDetail.tvProducercode.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvProducercode.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_producercode, itemModel.getProducercode()), TextView.BufferType.SPANNABLE);
                }

            }

            // The origcode and remark rows depend only on the ad model, so they fill even when
            // getItemModel returned null.
            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(),
                        R.string.title_origcode, adModel.getOrigcode()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            // Favorites are refreshed only when a model was passed in.
            updateFavoritesView();
        }
        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }



    @Override
    protected void createAdWithContact(JsonObject jsonObjectAd) {
        mAdModel = new AdModel<>(ItemPartsCarModel.class, jsonObjectAd);
        mContact = new Contact(jsonObjectAd);
    }


}
