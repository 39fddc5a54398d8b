/*
 * Shows the detail screen for a tyre or wheel ad. createAdWithContact builds the typed ad model
 * and the contact from one JSON object, and updateAdViews writes header, item and remark values
 * into views held by the base fragment. The item's tyre/wheel type decides whether the tyre group,
 * the wheel group or both are shown. Each optional value is displayed only when present, and some
 * values get units or fixed words appended.
 */
package ru.norlemex.android.screens.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailTyresBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemTyreModel;
import ru.braremex.utils.Utilities;

public class TyreAdDetailFragment extends BaseAdDetailFragment<ItemTyreModel, AdModel<ItemTyreModel>,
        LayoutAdDetailTyresBinding> {

    /**
     * Binds the tyres layout that the base fragment inflates from its view stub; the viewBinding
     * argument is not read.
     */
    @Override
    protected LayoutAdDetailTyresBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        return LayoutAdDetailTyresBinding.bind(getViewInflatedFromViewStub(
                R.layout.layout_ad_detail_tyres));
    }

    /**
     * Fills views in a fixed order: header, presence state, item groups, set and price-for rows,
     * condition, original code and remark, then favorites. Views are only switched to VISIBLE and
     * never hidden, so visibility left from an earlier call is not reset here. The ad container
     * becomes visible even when adModel is null.
     */
    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemTyreModel> adModel) {
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The header line is the fixed label plus mAdId. A non-empty formatted date is then
            // appended after ", " by reading the text back from the same view.
            mMergeViewBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber
                        .getText() + ", " + adModel.getFormattedDate());
            }

            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);

            ItemTyreModel itemModel = adModel.getItemModel();

            // With no item model, both groups and the set and price-for rows are skipped, while
            // the condition and remark rows still render.
            if (itemModel != null) {

                // The tyre group is shown for every type except WHEEL, and the wheel group below
                // for every type except TYRE. So TYRE shows only tyres, WHEEL shows only wheels,
                // and any other type value shows both groups.
                if (itemModel.getTypeTyreWheelId() != ItemTyreModel.TyreType.WHEEL) {
                    if (!TextUtils.isEmpty(itemModel.getTyreMark())) {
                        mViewBindingAdDetail.tvTyreMark.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreMark.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_mark, itemModel.getTyreMark()), TextView.BufferType.SPANNABLE);
                    }
                    if (!TextUtils.isEmpty(itemModel.getTyreModel())) {
                        mViewBindingAdDetail.tvTyreModel.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreModel.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_model, itemModel.getTyreModel()), TextView.BufferType.SPANNABLE);
                    }
                    if (!TextUtils.isEmpty(itemModel.getTyreSize())) {
                        mViewBindingAdDetail.tvTyreSize.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreSize.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_size, itemModel.getTyreSize()), TextView.BufferType.SPANNABLE);
                    }
                    if (!TextUtils.isEmpty(itemModel.getTyreYear())) {
                        mViewBindingAdDetail.tvTyreYear.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreYear.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_year, itemModel.getTyreYear()), TextView.BufferType.SPANNABLE);
                    }
                    // Category and weather are objects, so presence is a null check rather than an
                    // empty-string check.
                    if (itemModel.getTyreCategory() != null) {
                        mViewBindingAdDetail.tvTyreCategory.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreCategory.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_category, String.valueOf(itemModel.getTyreCategory().getName())), TextView.BufferType.SPANNABLE);
                    }
                    if (itemModel.getTyreWeather() != null) {
                        mViewBindingAdDetail.tvTyreWeather.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreWeather.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_weather, String.valueOf(itemModel.getTyreWeather().getName())), TextView.BufferType.SPANNABLE);
                    }
                    // Spike is a number. Any positive value shows a fixed phrase rather than the
                    // number itself, and zero or below leaves the row untouched.
                    if (itemModel.getTyreSpike() > 0) {
                        mViewBindingAdDetail.tvTyreSpike.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreSpike.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_spike, "с шипами"), TextView.BufferType.SPANNABLE);
                    }
                    // Wear is shown as a percentage, so a value of 30 renders as "30%"; zero or
                    // below leaves the row untouched.
                    if (itemModel.getTyreWear() > 0) {
                        mViewBindingAdDetail.tvTyreWear.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvTyreWear.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_tyre_wear, itemModel.getTyreWear() + "%"), TextView.BufferType.SPANNABLE);
                    }

                    // The tyre group container is revealed whenever the type allows it, even if
                    // none of its rows had a value.
                    mViewBindingAdDetail.vgTyre.setVisibility(View.VISIBLE);
                }

                if (itemModel.getTypeTyreWheelId() != ItemTyreModel.TyreType.TYRE) {
                    if (!TextUtils.isEmpty(itemModel.getWheelMark())) {
                        mViewBindingAdDetail.tvWheelMark.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelMark.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_mark, itemModel.getWheelMark()), TextView.BufferType.SPANNABLE);
                    }
                    if (!TextUtils.isEmpty(itemModel.getWheelModel())) {
                        mViewBindingAdDetail.tvWheelModel.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelModel.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_model, itemModel.getWheelModel()), TextView.BufferType.SPANNABLE);
                    }
                    if (!TextUtils.isEmpty(itemModel.getWheelDiameter())) {
                        mViewBindingAdDetail.tvWheelDiameter.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelDiameter.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_size, itemModel.getWheelDiameter()), TextView.BufferType.SPANNABLE);
                    }
                    // Width gets an inch mark appended, so 7 renders as 7 followed by a double
                    // quote.
                    if (!TextUtils.isEmpty(itemModel.getWheelWidth())) {
                        mViewBindingAdDetail.tvWheelWidth.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelWidth.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_width, itemModel.getWheelWidth() + "\""), TextView.BufferType.SPANNABLE);
                    }
                    // Offset gets a millimetre suffix, so 35 renders as "35 мм.".
                    if (!TextUtils.isEmpty(itemModel.getWheelOff())) {
                        mViewBindingAdDetail.tvWheelOff.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelOff.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_off, itemModel.getWheelOff() + " мм."), TextView.BufferType.SPANNABLE);
                    }
                    // The value is read once into a local and used for both the emptiness check
                    // and the displayed text.
                    String pcdWh = itemModel.getWheelPcdWithHoles();
                    if (!TextUtils.isEmpty(pcdWh)) {
                        mViewBindingAdDetail.tvWheelPcdWithHoles.setVisibility(View.VISIBLE);
                        mViewBindingAdDetail.tvWheelPcdWithHoles.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_wheel_pcd_with_holes, pcdWh), TextView.BufferType.SPANNABLE);
                    }

                    mViewBindingAdDetail.vgWheel.setVisibility(View.VISIBLE);
                }
            }

            // Set size gets a pieces suffix, so 4 renders as "4 шт."; a null value leaves the row
            // untouched.
            if (itemModel != null && itemModel.getCompl() != null) {
                mViewBindingAdDetail.tvTyreWheelCompl.setVisibility(View.VISIBLE);
                mViewBindingAdDetail.tvTyreWheelCompl.setText(Utilities.createSpannableString(
                        getContext(), R.string.hint_compl, itemModel.getCompl() + " шт."), TextView.BufferType.SPANNABLE);
            }

            if (itemModel != null && itemModel.getPriceFor() != null) {
                mViewBindingAdDetail.tvPriceFor.setVisibility(View.VISIBLE);
                // When priceFor equals Constants.PRICE_FOR_ONE, the row shows that number with the
                // pieces suffix. Any other non-null value shows the word for a set.
                String priceFor = itemModel.getPriceFor() == Constants.PRICE_FOR_ONE ? String.valueOf(itemModel.getPriceFor() + " шт.") : "комплект";
                mViewBindingAdDetail.tvPriceFor.setText(Utilities.createSpannableString(getContext(),
                        R.string.hint_price_for, priceFor), TextView.BufferType.SPANNABLE);
            }

            // Unlike the tuning screen, condition appears only when getUsed() is non-null, and
            // mSection is passed to getUsedTranslated instead of null.
            if (adModel.getUsed() != null) {
                mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
                mMergeViewBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(),
                        R.string.title_condition, adModel.getUsedTranslated(mSection)), TextView.BufferType.SPANNABLE);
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

            updateFavoritesView();
        }

        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }

    /**
     * Both the ad model, typed to ItemTyreModel, and the contact are parsed from the same JSON
     * object.
     */
    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        mAdModel = new AdModel<>(ItemTyreModel.class, jsonObject);
        mContact = new Contact(jsonObject);
    }
}
