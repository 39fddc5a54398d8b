/*
 * Fills the ad detail screen for items of type ItemSoundModel, using BaseAdDetailFragment with a
 * sound-specific layout binding. createAdWithContact parses one JSON object into mAdModel and
 * mContact. updateAdViews then fills the header, the item rows, the condition row and the origcode
 * and remark rows. The item rows cover the type, class and size pair objects, a joined list of
 * option names, and the mark, model and base mark names. A row is made visible only when its value
 * is present, and no row is hidden again by this code.
 */
package ru.norlemex.android.screens.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdDetailSoundBinding;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemSoundModel;
import ru.braremex.utils.Utilities;

public class SoundAdDetailFragment extends BaseAdDetailFragment<ItemSoundModel, AdModel<ItemSoundModel>, LayoutAdDetailSoundBinding> {

    public static final String TAG = "SoundAdDetailFragment";

    @Override
    protected LayoutAdDetailSoundBinding createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding) {
        // Binds over the view the base helper inflates from the stub for layout_ad_detail_sound.
        return LayoutAdDetailSoundBinding.bind(getViewInflatedFromViewStub(R.layout.layout_ad_detail_sound));
    }

    @Override
    protected void updateAdViews(AdGenericWithPhotoI<ItemSoundModel> adModel) {
        // A null model leaves every row alone, but the container still becomes visible at the end.
        if (adModel != null) {
            mMergeViewBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // This sets the fixed prefix plus mAdId before the date step, which reads this text
            // back and appends to it.
            mMergeViewBindingAdHeader.tvAdNumber.setText("\u041e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u2116" + mAdId);

            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                // For id 12 and date D the result ends "12, D". An empty date leaves just the id
                // text.
                mMergeViewBindingAdHeader.tvAdNumber.setText(mMergeViewBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }

            // The price row turns on only for a non-empty price string.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeViewBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }

            updateTVPresence(adModel);
            ItemSoundModel itemModel = adModel.getItemModel();
            if (itemModel != null) {
                // Type, class and size are objects that may be null, so each is null-checked
                // before its name is read. A missing object and an empty name both leave the row
                // untouched.
                if (itemModel.getTypeSound() != null && !TextUtils.isEmpty(itemModel.getTypeSound().getName())) {
                    mViewBindingAdDetail.tvType.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvType.setText(Utilities.createSpannableString(getContext(), R.string.title_type, itemModel.getTypeSound().getName()), TextView.BufferType.SPANNABLE);
                }

                if (itemModel.getClassSound() != null && !TextUtils.isEmpty(itemModel.getClassSound().getName())) {
                    mViewBindingAdDetail.tvSoundClass.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvSoundClass.setText(Utilities.createSpannableString(getContext(), R.string.title_sound_class, itemModel.getClassSound().getName()), TextView.BufferType.SPANNABLE);
                }

                if (itemModel.getSizeSound() != null && !TextUtils.isEmpty(itemModel.getSizeSound().getName())) {
                    mViewBindingAdDetail.tvSize.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvSize.setText(Utilities.createSpannableString(getContext(), R.string.title_size, itemModel.getSizeSound().getName()), TextView.BufferType.SPANNABLE);
                }

                // A null or empty option list skips the options row entirely.
                if (itemModel.getSoundOptions() != null && !itemModel.getSoundOptions().isEmpty()) {
                    StringBuilder strOptions = new StringBuilder();
                    for (PairModel pairModel : itemModel.getSoundOptions()) {
                        strOptions.append(pairModel.getName());
                        // The separator is appended after every name, including the last, and is
                        // trimmed off below.
                        strOptions.append(", ");
                    }

                    mViewBindingAdDetail.tvOptions.setVisibility(View.VISIBLE);
                    // StringUtils.stripEnd removes any run of trailing comma and space characters,
                    // not just one ", " suffix. Names "A" and "B" give "A, B, " and then "A, B". A
                    // last name that itself ends in a space or comma also loses those characters.
                    mViewBindingAdDetail.tvOptions.setText(Utilities.createSpannableString(getContext(), R.string.title_options, StringUtils.stripEnd(strOptions.toString(), ", ")), TextView.BufferType.SPANNABLE);
                }

                // Mark, model and base mark are plain strings, so an emptiness test alone decides
                // each row.
                if (!TextUtils.isEmpty(itemModel.getMarkName())) {
                    mViewBindingAdDetail.tvMark.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvMark.setText(Utilities.createSpannableString(getContext(), R.string.title_mark_, itemModel.getMarkName()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getModelName())) {
                    mViewBindingAdDetail.tvModel.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvModel.setText(Utilities.createSpannableString(getContext(), R.string.title_model_, itemModel.getModelName()), TextView.BufferType.SPANNABLE);
                }

                if (!TextUtils.isEmpty(itemModel.getBaseMarkName())) {
                    mViewBindingAdDetail.tvBaseMark.setVisibility(View.VISIBLE);
                    mViewBindingAdDetail.tvBaseMark.setText(Utilities.createSpannableString(getContext(), R.string.title_base, itemModel.getBaseMarkName()), TextView.BufferType.SPANNABLE);
                }
            }

            // Here condition is set after the item rows. It is shown for any non-null ad, even
            // with no item model.
            mMergeViewBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeViewBindingCondition.tvCondition
                    .setText(Utilities.createSpannableString(getContext(), R.string.title_condition, adModel.getUsedTranslated(null)), TextView.BufferType.SPANNABLE);

            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                // The origcode row is labelled with a title resource. The note below is shown as
                // bare text.
                mMergeViewBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, adModel.getOrigcode()), TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeViewBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeViewBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            // Favorites are updated only after every row has been filled.
            updateFavoritesView();
        }

        // The container is shown unconditionally, outside the null check.
        mViewBinding.vgAd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Passing ItemSoundModel.class types the item inside the generic AdModel. The contact is
        // built from the same JSON object.
        mAdModel = new AdModel<>(ItemSoundModel.class, jsonObject);
        mContact = new Contact(jsonObject);
    }
}
