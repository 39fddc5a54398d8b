/*
 * Fills the ad detail screen for items of type ItemPowerModel on top of BaseAdDetailFragment,
 * using its own layout binding. createAdWithContact parses the ad and the contact from one JSON
 * object into mAdModel and mContact. updateAdViews then reads that model to fill the shared
 * header, condition, origcode and remark views, plus item rows for volume, motores and five
 * numeric measures. Each row is switched on only when its value passes a null check or a
 * greater-than-zero check. Rows are never hidden here, so a row keeps its layout visibility unless
 * a value turns it on.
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
import ru.norlemex.android.databinding.LayoutAdDetailPowerBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemPowerModel;
import ru.braremex.utils.Utilities;

public class PowerAdDetailFragment extends BaseAdDetailFragment<ItemPowerModel, AdModel<ItemPowerModel>, LayoutAdDetailPowerBinding> {
    @SuppressWarnings("unused")
    public static final String TAG = "PowerAdDetailFragment";

    @Override
    protected LayoutAdDetailPowerBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        // The binding wraps the view inflated from the stub for layout_ad_detail_power rather than
        // the parent binding passed in.
        return LayoutAdDetailPowerBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_power));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates unchanged to the base view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemPowerModel> adModel) {
        // With a null model only the final container visibility step runs.
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The prefix and mAdId are written first so that the date step can read this text back
            // and extend it.
            mMergeViewBindingAdHeader.tvAdNumber.setText("\u041e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u2116" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                // With a date, the line becomes the id text, then ", ", then the date. With no
                // date the id text stands alone.
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }
            // An empty or null price leaves the price row in its layout state.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);

            // On this screen condition is filled before the item rows. It is shown for every
            // non-null ad, with getUsedTranslated called on a null argument.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition
                    .setText(Utilities.createSpannableString(getContext(),  R.string.title_condition, adModel.getUsedTranslated(null)), TextView.BufferType.SPANNABLE);

            ItemPowerModel itemModel = adModel.getItemModel();
            if (itemModel != null) {
                // Visibility depends on the raw volume being non-null, but the row displays
                // getVolumeTitle instead of the raw value.
                if (itemModel.getVolume() != null) {
                    mViewBindingAdDetail.tvVolume.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvVolume.setText(Utilities.createSpannableString(getContext(), R.string.title_volume, itemModel.getVolumeTitle()), TextView.BufferType.SPANNABLE);
                }

                // Motores is null-checked only, so a value of 0 is still displayed.
                if (itemModel.getMotores() != null) {
                    mViewBindingAdDetail.tvMotores.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvMotores.setText(Utilities.createSpannableString(getContext(), R.string.title_motores, String.valueOf(itemModel.getMotores())), TextView.BufferType.SPANNABLE);
                }

                // The numeric measures from here on use a strictly positive test. A value of 0 or
                // below leaves its row untouched, while for example 1500 shows the title followed
                // by "1500".
                if (itemModel.getLiftalt() > 0) {
                    mViewBindingAdDetail.tvLiftalt.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvLiftalt.setText(Utilities.createSpannableString(getContext(), R.string.title_liftalt, String.valueOf(itemModel.getLiftalt())), TextView.BufferType.SPANNABLE);
                }

                if (itemModel.getLiftweight() > 0) {
                    mViewBindingAdDetail.tvLiftweight.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvLiftweight.setText(Utilities.createSpannableString(getContext(), R.string.title_liftweight, String.valueOf(itemModel.getLiftweight())), TextView.BufferType.SPANNABLE);
                }

                if (itemModel.getTonnage() > 0) {
                    mViewBindingAdDetail.tvTonnage.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvTonnage.setText(Utilities.createSpannableString(getContext(), R.string.title_tonnage, String.valueOf(itemModel.getTonnage())), TextView.BufferType.SPANNABLE);
                }

                if (itemModel.getUsefulcapacity() > 0) {
                    mViewBindingAdDetail.tvUsefulcapacity.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvUsefulcapacity.setText(Utilities.createSpannableString(getContext(), R.string.title_usefulcapacity, String.valueOf(itemModel.getUsefulcapacity())), TextView.BufferType.SPANNABLE);
                }

                // Weight follows the same positive-only rule as the lift, tonnage and capacity
                // rows above it.
                if (itemModel.getWeight() > 0) {
                    mViewBindingAdDetail.tvWeight.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvWeight.setText(Utilities.createSpannableString(getContext(), R.string.title_weight, String.valueOf(itemModel.getWeight())), TextView.BufferType.SPANNABLE);
                }
            }
            // The origcode row carries a title resource. The remark row below shows the note as
            // bare text.
            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, adModel.getOrigcode()), TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            // Favorites are refreshed only once the model has been written into the views.
            updateFavoritesView();
        }

        // The ad container becomes visible whether or not a model was supplied.
        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Passing ItemPowerModel.class types the item inside the generic AdModel. The contact is
        // read from the same JSON object.
        mAdModel = new AdModel<>(ItemPowerModel.class, jsonObject);
        mContact = new Contact(jsonObject);
    }
}
