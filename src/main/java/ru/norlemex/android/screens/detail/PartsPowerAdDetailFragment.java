/*
 * Shows the detail screen for an ad whose item is an ItemPartsPowerModel, built on
 * BaseAdDetailFragment with its own layout binding. createAdWithContact turns one JSON object into
 * the shared mAdModel and mContact fields. updateAdViews then reads an ad model and fills the
 * header, the part rows (name, OEM, year, position), the condition row and the origcode and remark
 * rows. Each optional row is made visible only when its value is present, and nothing here hides a
 * row.
 */
package ru.norlemex.android.screens.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailPartsPowerBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemPartsPowerModel;
import ru.braremex.utils.Utilities;

public class PartsPowerAdDetailFragment
        extends BaseAdDetailFragment<ItemPartsPowerModel, AdModel<ItemPartsPowerModel>, LayoutAdDetailPartsPowerBinding> {

    /**
     * Returns a fresh instance with no arguments bundle attached.
     */
    public static PartsPowerAdDetailFragment newInstance() {
        return new PartsPowerAdDetailFragment();
    }

    @Override
    protected LayoutAdDetailPartsPowerBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        // Binds over the view that the base helper inflates from the stub for
        // layout_ad_detail_parts_power.
        return LayoutAdDetailPartsPowerBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_parts_power));
    }


    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemPartsPowerModel> adModel) {
        // A null model skips every row, but the container at the end is still made visible.
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The ad number line starts as a fixed prefix followed by mAdId, and the date step
            // below appends to this text, so this line must run first.
            mMergeViewBindingAdHeader.tvAdNumber.setText("\u041e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u2116" + mAdId);

            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                // Reads the current text back and appends a comma, a space and the date. For id 57
                // and date D the line ends "57, D"; with no date it ends at the id.
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }

            // The price row appears only for a non-empty string. Otherwise it keeps whatever state
            // the layout gives it.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);
            ItemPartsPowerModel itemModel = adModel.getItemModel();
            if (itemModel != null) {
                if (!TextUtils.isEmpty(itemModel.getName())) {
                    mViewBindingAdDetail.tvPartName.setVisibility(View.VISIBLE);
                    // Each part row joins a title string resource with the value through
                    // Utilities.createSpannableString and stores the result as a spannable buffer.
                    mViewBindingAdDetail.tvPartName.setText(Utilities.createSpannableString(getContext(), R.string.title_partname, itemModel.getName()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getOem())) {
                    mViewBindingAdDetail.tvOem.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvOem.setText(Utilities.createSpannableString(getContext(), R.string.title_filter_oem, itemModel.getOem()), TextView.BufferType.SPANNABLE);
                }

                // The year is only null-checked, so a year of 0 is still shown as "0".
                if (itemModel.getYear() != null) {
                    mViewBindingAdDetail.tvYear.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvYear.setText(Utilities.createSpannableString(getContext(), R.string.title_year, String.valueOf(itemModel.getYear())), TextView.BufferType.SPANNABLE);
                }

                // The position text is fetched once, with a single space passed in, and reused for
                // both the emptiness test and the row text.
                String position = itemModel.getPosition(" ");
                if (!TextUtils.isEmpty(position)) {
                    mViewBindingAdDetail.tvPosition.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvPosition.setText(Utilities.createSpannableString(getContext(), R.string.title_position, position), TextView.BufferType.SPANNABLE);
                }
            }

            // Condition is shown for any non-null ad, even when the item model is null.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition, adModel.getUsedTranslated(null)), TextView.BufferType.SPANNABLE);

            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, adModel.getOrigcode()), TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                // The note is set as plain text with no title prefix, unlike the origcode row.
                mMergeViewBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            // Favorites are refreshed only after all rows are filled.
            updateFavoritesView();
        }

        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Both objects are built from the same JSON object. Passing ItemPartsPowerModel.class
        // fixes the item type of the generic AdModel.
        mAdModel = new AdModel<>(ItemPartsPowerModel.class, jsonObject);
        mContact = new Contact(jsonObject);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
