/*
 * Shows one ad's type, class, size, options, base mark, condition and remarks. createAdWithContact
 * parses a JSON object into an AdSoundDetailModel and a Contact. updateAdViews then copies that
 * model's values into the header views, the fragment's own views and the merged condition and
 * remark views. Optional views are switched to VISIBLE only when their value is present and are
 * never hidden here, so empty fields keep the inflated layout's visibility. The remaining
 * overrides supply BaseAdDetailFragment, which holds the inherited fields such as mBinding and
 * mAdId, with the layout id, binding, actions binding and ad container.
 */
package ru.norlemex.android.fragments.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailSoundBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.view.AdSoundDetailModel;
import ru.norlemex.android.utils.Utilities;

public class SoundAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailSoundBinding> {
    public static final String TAG = "SoundAdDetailFragment";

    /**
     * Adds nothing to the base view creation and returns its view unchanged.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_sound;
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Model and contact are parsed from the same JSON object and overwrite the inherited
        // fields.
        mAdDetailModel = new AdSoundDetailModel(jsonObject);
        mContact = new Contact(jsonObject);
    }

    @Override
    protected void updateAdViews(AdDetailInterface adDetailModel) {
        if (adDetailModel != null) {
            // The cast requires an AdSoundDetailModel; passing any other AdDetailInterface
            // implementation throws ClassCastException.
            final AdSoundDetailModel adModel = (AdSoundDetailModel) adDetailModel;

            mMergeBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The number line is built in two steps: the prefix plus mAdId, then ", " and the date
            // are appended when a formatted date exists. With id 42 and date d the text becomes
            // "Объявление №42, d".
            mMergeBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                mMergeBindingAdHeader.tvAdNumber.setText(mMergeBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }
            // Views are only ever switched to VISIBLE in this method, so a view stays at its
            // layout visibility unless its value passes the check.
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }
            if (!TextUtils.isEmpty(adModel.getPresence())) {
                mMergeBindingAdHeader.tvPresence.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPresence.setText(adModel.getPresence());
            }

            // The record is null-checked before getName() so a missing type does not throw; type,
            // class and size each need both a record and a non-empty name.
            if (adModel.getTypeSound() != null && !TextUtils.isEmpty(adModel.getTypeSound().getName())) {
                mBinding.tvType.setVisibility(View.VISIBLE);
                mBinding.tvType.setText(Utilities.createSpannableString(getContext(), R.string.title_type,
                        adModel.getTypeSound().getName()), TextView.BufferType.SPANNABLE);
            }
            if (adModel.getClassSound() != null && !TextUtils.isEmpty(adModel.getClassSound().getName())) {
                mBinding.tvSoundClass.setVisibility(View.VISIBLE);
                mBinding.tvSoundClass.setText(Utilities.createSpannableString(getContext(), R.string.title_sound_class,
                        adModel.getClassSound().getName()), TextView.BufferType.SPANNABLE);
            }
            if (adModel.getSizeSound() != null && !TextUtils.isEmpty(adModel.getSizeSound().getName())) {
                mBinding.tvSize.setVisibility(View.VISIBLE);
                mBinding.tvSize.setText(Utilities.createSpannableString(getContext(), R.string.title_size,
                        adModel.getSizeSound().getName()), TextView.BufferType.SPANNABLE);
            }
            if (adModel.getSoundOptions() != null && !adModel.getSoundOptions().isEmpty()) {
                // Every option name is followed by ", ", and stripEnd removes the trailing part,
                // so names X and Y give "X, Y, " and then "X, Y". stripEnd treats ", " as a set of
                // characters, so a comma or space at the end of the last name is removed too.
                StringBuilder stringBuilder = new StringBuilder();
                for (BaseRecord baseRecord : adModel.getSoundOptions()) {
                    stringBuilder.append(baseRecord.getName());
                    stringBuilder.append(", ");
                }
                mBinding.tvOptions.setVisibility(View.VISIBLE);
                mBinding.tvOptions.setText(Utilities.createSpannableString(getContext(), R.string.title_options,
                        StringUtils.stripEnd(stringBuilder.toString(), ", ")), TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adModel.getBaseMarkName())) {
                mBinding.tvMark.setVisibility(View.VISIBLE);
                mBinding.tvMark.setText(Utilities.createSpannableString(getContext(), R.string.title_base,
                        adModel.getBaseMarkName()), TextView.BufferType.SPANNABLE);
            }

            // Condition is shown whatever getConditionTranslated returns, with no emptiness check.
            mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition,
                    adModel.getConditionTranslated()), TextView.BufferType.SPANNABLE);

            if (!TextUtils.isEmpty(adModel.getOrigcode())) {
                mMergeBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode,
                        adModel.getOrigcode()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(adModel.getNote())) {
                mMergeBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvRemark.setText(adModel.getNote());
            }

            // The favorites view is refreshed only when a model was given.
            updateFavoritesView();
        }

        // Runs for a null model too, so the container appears even when nothing above was filled
        // in.
        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAdDetailSoundBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(FragmentAdDetailSoundBinding binding) {
        // Binds the actions layout included at vgAdActions, so its views are reached through a
        // LayoutAdActionsBinding.
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }
}
