/*
 * Fills the detail screen for a power-equipment ad from a JSON object. createAdWithContact builds
 * an AdPowerDetailModel and a Contact, and updateAdViews casts the AdDetailInterface back to that
 * model and writes its values into the header, condition and origcode/remark merge bindings and
 * into this fragment's binding. Most technical rows are numeric and appear only when their value
 * is above zero; text rows appear only when non-empty. The ad container is revealed last.
 */
package ru.norlemex.android.fragments.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailPowerBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPowerDetailModel;
import ru.norlemex.android.utils.Utilities;

public class PowerAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailPowerBinding> {
    public static final String TAG = "PowerAdDetailFragment";

    /**
     * Returns the ad container that updateAdViews always makes visible at the end.
     */
    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailPowerBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup container,
                                                               boolean attachToRoot) {
        return FragmentAdDetailPowerBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Binds the views already inside the included vgAdActions layout rather than inflating new
     * ones.
     */
    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(final FragmentAdDetailPowerBinding binding) {
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }

    /**
     * Only delegates to the base class and returns its root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    protected void updateAdViews(final AdDetailInterface ad) {
        // A null ad skips every field and the favorites refresh, but the container is still made
        // visible below.
        if (ad != null) {
            // Any AdDetailInterface other than an AdPowerDetailModel throws ClassCastException
            // here.
            final AdPowerDetailModel data = (AdPowerDetailModel) ad;

            mMergeBindingAdHeader.tvHeader.setText(data.getTitle());
            // For mAdId 8 the line reads "Объявление №8"; a non-empty formatted date is then
            // appended after ", ".
            mMergeBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(data.getFormattedDate()))
                mMergeBindingAdHeader.tvAdNumber.setText(mMergeBindingAdHeader.tvAdNumber.getText() + ", " + data.getFormattedDate());
            if (!TextUtils.isEmpty(data.getPriceWithCurrency())) {
                mMergeBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPrice.setText(data.getPriceWithCurrency());
            }
            if (!TextUtils.isEmpty(data.getPresence())) {
                mMergeBindingAdHeader.tvPresence.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPresence.setText(data.getPresence());
            }

            // The condition row is always shown here, with no emptiness check on the translated
            // value.
            mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition, data.getConditionTranslated()), TextView.BufferType.SPANNABLE);

            // The test uses the raw volume, but the displayed text comes from getVolumeTitle, so
            // the row stays hidden whenever the volume is zero or negative even if a title exists.
            if (data.getVolume() > 0) {
                mBinding.tvVolume.setVisibility(View.VISIBLE);
                mBinding.tvVolume.setText(Utilities.createSpannableString(getContext(), R.string.title_volume, data.getVolumeTitle()), TextView.BufferType.SPANNABLE);
            }

            // The numeric rows from here to weight share one rule: a value of 0 or below leaves
            // the row untouched, and a value such as 3 is shown as the text "3" after its label.
            if (data.getMotores() > 0) {
                mBinding.tvMotores.setVisibility(View.VISIBLE);
                mBinding.tvMotores.setText(Utilities.createSpannableString(getContext(), R.string.title_motores, String.valueOf(data.getMotores())), TextView.BufferType.SPANNABLE);
            }

            if (data.getLiftalt() > 0) {
                mBinding.tvLiftalt.setVisibility(View.VISIBLE);
                mBinding.tvLiftalt.setText(Utilities.createSpannableString(getContext(), R.string.title_liftalt, String.valueOf(data.getLiftalt())), TextView.BufferType.SPANNABLE);
            }

            if (data.getLiftweight() > 0) {
                mBinding.tvLiftweight.setVisibility(View.VISIBLE);
                mBinding.tvLiftweight.setText(Utilities.createSpannableString(getContext(), R.string.title_liftweight, String.valueOf(data.getLiftweight())), TextView.BufferType.SPANNABLE);
            }

            if (data.getTonnage() > 0) {
                mBinding.tvTonnage.setVisibility(View.VISIBLE);
                mBinding.tvTonnage.setText(Utilities.createSpannableString(getContext(), R.string.title_tonnage, String.valueOf(data.getTonnage())), TextView.BufferType.SPANNABLE);
            }

            if (data.getUsefulcapacity() > 0) {
                mBinding.tvUsefulcapacity.setVisibility(View.VISIBLE);
                mBinding.tvUsefulcapacity.setText(Utilities.createSpannableString(getContext(), R.string.title_usefulcapacity, String.valueOf(data.getUsefulcapacity())), TextView.BufferType.SPANNABLE);
            }

            if (data.getWeight() > 0) {
                mBinding.tvWeight.setVisibility(View.VISIBLE);
                mBinding.tvWeight.setText(Utilities.createSpannableString(getContext(), R.string.title_weight, String.valueOf(data.getWeight())), TextView.BufferType.SPANNABLE);
            }

            // Origcode and remark follow the same non-empty rule as the other text rows; the
            // remark is set as plain text with no label.
            if (!TextUtils.isEmpty(data.getOrigcode())) {
                mMergeBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, data.getOrigcode()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getNote())) {
                mMergeBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvRemark.setText(data.getNote());
            }

            // Runs only for a non-null ad, after all rows are filled.
            updateFavoritesView();
        }

        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    /**
     * Model and contact are both parsed from the same JSON object.
     */
    @Override
    protected void createAdWithContact(final JsonObject data) {
        mAdDetailModel = new AdPowerDetailModel(data);
        mContact = new Contact(data);
    }

    /**
     * Layout id for this fragment, matching the power binding inflated above.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_power;
    }
}
