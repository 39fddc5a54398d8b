/*
 * Shows the detail screen for a tuning ad. createAdWithContact parses one JSON object into both
 * the ad model and its contact, and updateAdViews then writes the header, the item's name and
 * body, the condition, the original code and the remark into views held by the base fragment. Each
 * optional field is shown only when its value is non-empty. The ad container is made visible at
 * the end whatever the model holds.
 */
package ru.norlemex.android.screens.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailTuningBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemTuningModel;
import ru.braremex.utils.Utilities;

public class TuningAdDetailFragment extends BaseAdDetailFragment<ItemTuningModel,
        AdModel<ItemTuningModel>, LayoutAdDetailTuningBinding> {

    public static final String TAG = "TuningAdDetailFragment";

    /**
     * Binds the tuning layout that the base fragment inflates from its view stub; the viewBinding
     * argument is not read here.
     */
    @Override
    protected LayoutAdDetailTuningBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        return LayoutAdDetailTuningBinding.bind(getViewInflatedFromViewStub(
                R.layout.layout_ad_detail_tuning));
    }

    /**
     * Views are only switched to VISIBLE here, so a field whose value is empty keeps whatever
     * visibility it already had. A null model skips all filling but still reveals the ad
     * container.
     */
    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemTuningModel> adModel) {
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The header line starts as the fixed label plus mAdId. When a formatted date exists,
            // the text is read back from the same view and ", " plus the date is appended, so id
            // 42 with date d reads as the label, 42, a comma, then d.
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

            ItemTuningModel itemModel = adModel.getItemModel();

            // The item part may be absent; name and body are then skipped, but the condition and
            // remark rows below still render.
            if (itemModel != null) {

                if (!TextUtils.isEmpty(itemModel.getName())) {
                    mViewBindingAdDetail.tvName.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvName.setText(Utilities.createSpannableString(getContext(),
                            R.string.title, itemModel.getName()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(itemModel.getBody())) {
                    mViewBindingAdDetail.tvBody.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvBody.setText(Utilities.createSpannableString(getContext(),
                            R.string.title_body_car, itemModel.getBody()), TextView.BufferType.SPANNABLE);
                }
            }

            // Condition is shown unconditionally, with null passed as the section argument to
            // getUsedTranslated.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(),
                    R.string.title_condition, adModel.getUsedTranslated(null)), TextView.BufferType.SPANNABLE);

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

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        mAdModel = new AdModel<>(ItemTuningModel.class, jsonObject);
        mContact = new Contact(jsonObject);
    }
}
