/*
 * Fills the detail screen for a parts ad of the power type from a JSON object. createAdWithContact
 * builds an AdPartsPowerDetailModel and a Contact, and updateAdViews casts the AdDetailInterface
 * back to that model and writes its values into the inherited merge bindings and this fragment's
 * binding. Text rows appear only when their value is non-empty and the year only when non-null.
 * The condition row is always shown.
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
import ru.norlemex.android.databinding.FragmentAdDetailPartsPowerBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPartsPowerDetailModel;
import ru.norlemex.android.utils.Utilities;

public class PartsPowerAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailPartsPowerBinding> {
    /**
     * Returns a new fragment with no arguments set, so any ad id has to reach it by another route.
     */
    public static PartsPowerAdDetailFragment newInstance() {
        return new PartsPowerAdDetailFragment();
    }

    /**
     * Returns the ad container that updateAdViews reveals at its end.
     */
    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailPartsPowerBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup container,
                                                                    boolean attachToRoot) {
        return FragmentAdDetailPartsPowerBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Binds the existing views of the included vgAdActions layout instead of inflating new ones.
     */
    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(final FragmentAdDetailPartsPowerBinding binding) {
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }

    @Override
    protected void updateAdViews(final AdDetailInterface ad) {
        // With a null ad nothing is filled and favorites are not refreshed, yet the container
        // below still becomes visible.
        if (ad != null) {
            // Throws ClassCastException if the ad is not the model created in createAdWithContact.
            final AdPartsPowerDetailModel data = (AdPartsPowerDetailModel) ad;

            mMergeBindingAdHeader.tvHeader.setText(data.getTitle());
            // For mAdId 57 the text is "Объявление №57"; when a formatted date is present, ", "
            // and the date are appended to it.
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

            if (!TextUtils.isEmpty(data.getName())) {
                mBinding.tvPartName.setVisibility(View.VISIBLE);
                mBinding.tvPartName.setText(Utilities.createSpannableString(getContext(), R.string.title_partname, data.getName()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getOem())) {
                mBinding.tvOem.setVisibility(View.VISIBLE);
                // Uses the title_filter_oem label, whereas the car-parts screen labels the same
                // field with title_oem.
                mBinding.tvOem.setText(Utilities.createSpannableString(getContext(), R.string.title_filter_oem, data.getOem()), TextView.BufferType.SPANNABLE);
            }

            // Year is tested for null rather than emptiness and turned into text with
            // String.valueOf before being labelled.
            if (data.getYear() != null) {
                mBinding.tvYear.setVisibility(View.VISIBLE);
                mBinding.tvYear.setText(Utilities.createSpannableString(getContext(), R.string.title_year, String.valueOf(data.getYear())), TextView.BufferType.SPANNABLE);
            }

            // Unlike the car-parts screen, the condition row is shown unconditionally, even when
            // the translated condition is empty.
            mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition, data.getConditionTranslated()), TextView.BufferType.SPANNABLE);

            // getPosition is called with a single space; an empty result keeps the position row as
            // it was.
            final String position = data.getPosition(" ");
            if (!TextUtils.isEmpty(position)) {
                mBinding.tvPosition.setVisibility(View.VISIBLE);
                mBinding.tvPosition.setText(Utilities.createSpannableString(getContext(), R.string.title_position, position), TextView.BufferType.SPANNABLE);
            }


            if (!TextUtils.isEmpty(data.getOrigcode())) {
                mMergeBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, data.getOrigcode()), TextView.BufferType.SPANNABLE);
            }

            // The remark is set as plain text with no label.
            if (!TextUtils.isEmpty(data.getNote())) {
                mMergeBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvRemark.setText(data.getNote());
            }

            updateFavoritesView();
        }

        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    /**
     * Model and contact are both parsed from the same JSON object.
     */
    @Override
    protected void createAdWithContact(final JsonObject data) {
        mAdDetailModel = new AdPartsPowerDetailModel(data);
        mContact = new Contact(data);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_parts_power;
    }

    /**
     * Only forwards to the base implementation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
