/*
 * Fills the ad detail screen for a car ad. createAdWithContact parses one JSON object into
 * mAdModel and mContact, and createLayoutAdDetailBinding binds the car-specific layout inflated
 * from the stub. updateAdViews then writes the header, condition, code, remark and car attributes
 * into the inherited bindings. Optional rows are only ever made visible, never hidden here, so an
 * empty value leaves the row in the state the layout gave it. The ad container is shown even when
 * no model is passed.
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
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailCarsBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.ad.Used;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.braremex.utils.Utilities;

public class CarsAdDetailFragment extends BaseAdDetailFragment<ItemCarModel, AdModel<ItemCarModel>, LayoutAdDetailCarsBinding> {

    public static final String TAG = "CarsAdDetailFragment";

    @Override
    protected LayoutAdDetailCarsBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        // The view stub inflates R.layout.layout_ad_detail_cars, and the resulting binding becomes
        // mViewBindingAdDetail, which the car rows in updateAdViews write to.
        return LayoutAdDetailCarsBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_cars));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemCarModel> adModel) {
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());

            // The ad number always shows, and the formatted date is appended to it when present.
            // With mAdId 123 the text becomes "Объявление №123", then "Объявление №123, " followed
            // by the date.
            mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }

            // The price view is revealed only when a price string exists, so ads without a price
            // leave it in its layout state.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);

            // The condition row is always shown and labeled with R.string.title_condition. The
            // value comes from getUsedTranslated called with null.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(),
                    R.string.title_condition, adModel.getUsedTranslated(null)), TextView.BufferType.SPANNABLE);

            // Adds the broken-car icon on the right side of the condition text only for
            // Used.BROKEN. The icon is never cleared here, and getUsed() must not return null
            // because equals is called on it.
            if (adModel.getUsed().equals(Used.BROKEN)) {
                mMergeViewBindingCondition.tvCondition.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_broken_car, 0);
            }

            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(),
                        R.string.title_origcode, adModel.getOrigcode()), TextView.BufferType.SPANNABLE);

            }

            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            ItemCarModel itemCarModel = adModel.getItemModel();
            if (itemCarModel != null) {
                // The null check comes before the comparison, so a missing PTS value skips the
                // row. The row appears only for the without-document constant and shows a fixed
                // title with no value.
                if (itemCarModel.getPts() != null && itemCarModel.getPts() == Constants.PRESENCE_VEHICLE_PASSPORT_WITHOUT_DOCUMENT) {
                    mViewBindingAdDetail.tvPts.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvPts.setText(R.string.title_without_pts);
                }

                if (!TextUtils.isEmpty(itemCarModel.getRunTitle())) {
                    mViewBindingAdDetail.tvRun.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvRun.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_run, itemCarModel.getRunTitle()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemCarModel.getEngineVolumeTitle())) {
                    mViewBindingAdDetail.tvEngine.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvEngine.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_engine_car, itemCarModel.getEngineVolumeTitle()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemCarModel.getBody())) {
                    mViewBindingAdDetail.tvBody.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvBody.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_body_car, itemCarModel.getBody()), TextView.BufferType.SPANNABLE);
                }

                // The transmission, drive, helm and color rows each need a non-null object with a
                // non-empty name. A null object and an empty name both leave the row untouched.
                if (itemCarModel.getTransmission() != null && !TextUtils.isEmpty(itemCarModel.getTransmission().getName())) {
                    mViewBindingAdDetail.tvTransmission.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvTransmission.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_transmission, itemCarModel.getTransmission().getName()), TextView.BufferType.SPANNABLE);
                }

                if (itemCarModel.getDrivingGear() != null && !TextUtils.isEmpty(itemCarModel.getDrivingGear().getName())) {
                    mViewBindingAdDetail.tvDrivingGear.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvDrivingGear.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_driving_gear, itemCarModel.getDrivingGear().getName()), TextView.BufferType.SPANNABLE);
                }

                if (itemCarModel.getHelm() != null && !TextUtils.isEmpty(itemCarModel.getHelm().getName())) {
                    mViewBindingAdDetail.tvHelm.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvHelm.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_helm, itemCarModel.getHelm().getName()), TextView.BufferType.SPANNABLE);
                }

                if (itemCarModel.getColor() != null && !TextUtils.isEmpty(itemCarModel.getColor().getName())) {
                    mViewBindingAdDetail.tvColor.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvColor.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_color, itemCarModel.getColor().getName()), TextView.BufferType.SPANNABLE);
                }

            }
            // Favorites are refreshed only when a model was given.
            updateFavoritesView();
        }
        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }


    @Override
    protected void createAdWithContact(JsonObject jsonObjectAd) {
        mAdModel = new AdModel<>(ItemCarModel.class, jsonObjectAd);
        mContact = new Contact(jsonObjectAd);
    }



}
