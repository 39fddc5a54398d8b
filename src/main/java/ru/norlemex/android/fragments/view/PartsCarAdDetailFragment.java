/*
 * Fills the detail screen for a car-parts ad from a JSON object. createAdWithContact builds an
 * AdPartsCarDetailModel and a Contact from the JsonObject and stores them in inherited fields.
 * updateAdViews takes an AdDetailInterface, casts it to that model and writes its values into the
 * header, condition and origcode/remark merge bindings and into this fragment's own binding. Each
 * optional row is made visible only when its value is non-empty, and the ad container is revealed
 * last. The binding and action-bar overrides tell the base class which layout and views to use.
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
import ru.norlemex.android.databinding.FragmentAdDetailPartsCarBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdPartsCarDetailModel;
import ru.norlemex.android.utils.Utilities;

/**
 * The type parameter ties the base class to the parts-car binding, so mBinding exposes this
 * layout's rows such as tvOem, tvBody and tvEngine.
 */
public class PartsCarAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailPartsCarBinding> {
    public static final String TAG = "PartsCarAdDetailFragment";

    /**
     * Returns the root ad container from the binding. updateAdViews makes it visible as its final
     * step, whatever the ad held.
     */
    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    /**
     * Inflates this fragment's own binding class, passing the inflater, container and attach flag
     * through unchanged.
     */
    @Override
    protected FragmentAdDetailPartsCarBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup container,
                                                                  boolean attachToRoot) {
        return FragmentAdDetailPartsCarBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Binds the action views already inflated inside the included vgAdActions layout rather than
     * inflating new ones, so both bindings refer to the same views.
     */
    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(final FragmentAdDetailPartsCarBinding binding) {
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }

    /**
     * Only delegates to the base class and returns its root unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    protected void updateAdViews(final AdDetailInterface ad) {
        // A null ad skips all field updates and the favorites refresh, but the container below is
        // still made visible.
        if (ad != null) {
            // The cast requires the model built in createAdWithContact; any other
            // AdDetailInterface implementation throws ClassCastException here.
            final AdPartsCarDetailModel data = (AdPartsCarDetailModel) ad;

            mMergeBindingAdHeader.tvHeader.setText(data.getTitle());
            // The ad number line is built in two steps: for mAdId 123 it first reads "Объявление
            // №123", and when a formatted date exists the next line appends ", " and the date to
            // the text already set.
            mMergeBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(data.getFormattedDate()))
                mMergeBindingAdHeader.tvAdNumber.setText(mMergeBindingAdHeader.tvAdNumber.getText() + ", " + data.getFormattedDate());
            // Price and presence are shown only when their strings are non-empty. This method only
            // ever switches views to VISIBLE and never hides them again.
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
                mBinding.tvOem.setText(Utilities.createSpannableString(getContext(), R.string.title_oem, data.getOem()), TextView.BufferType.SPANNABLE);
            }

            // Visibility is decided by getUsedON being non-empty, while the text shown is
            // getConditionTranslated, so the two values must stay consistent.
            if (!TextUtils.isEmpty(data.getUsedON())) {
                mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
                mMergeBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition, data.getConditionTranslated()), TextView.BufferType.SPANNABLE);
            }

            // getPosition is called with a single space as its argument; an empty or null result
            // leaves the position row untouched.
            final String position = data.getPosition(" ");
            if (!TextUtils.isEmpty(position)) {
                mBinding.tvPosition.setVisibility(View.VISIBLE);
                mBinding.tvPosition.setText(Utilities.createSpannableString(getContext(), R.string.title_position, position), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getTech())) {
                mBinding.tvCar.setVisibility(View.VISIBLE);
                mBinding.tvCar.setText(Utilities.createSpannableString(getContext(), R.string.title_car, data.getTech()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getBody())) {
                mBinding.tvBody.setVisibility(View.VISIBLE);
                mBinding.tvBody.setText(Utilities.createSpannableString(getContext(), R.string.title_body, data.getBody()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getEngine())) {
                mBinding.tvEngine.setVisibility(View.VISIBLE);
                mBinding.tvEngine.setText(Utilities.createSpannableString(getContext(), R.string.title_engine, data.getEngine()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getModelN())) {
                mBinding.tvModelN.setVisibility(View.VISIBLE);
                mBinding.tvModelN.setText(Utilities.createSpannableString(getContext(), R.string.title_modelN, data.getModelN()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getProducer())) {
                mBinding.tvProducer.setVisibility(View.VISIBLE);
                mBinding.tvProducer.setText(Utilities.createSpannableString(getContext(), R.string.title_producer, data.getProducer()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getProducercode())) {
                mBinding.tvProducercode.setVisibility(View.VISIBLE);
                mBinding.tvProducercode.setText(Utilities.createSpannableString(getContext(), R.string.title_producercode, data.getProducercode()), TextView.BufferType.SPANNABLE);
            }

            if (!TextUtils.isEmpty(data.getOrigcode())) {
                mMergeBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(), R.string.title_origcode, data.getOrigcode()), TextView.BufferType.SPANNABLE);
            }

            // The remark is set as plain text without a label, unlike the spannable rows above.
            if (!TextUtils.isEmpty(data.getNote())) {
                mMergeBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvRemark.setText(data.getNote());
            }

            // Refreshes the favorites state only after the model has been applied, so it never
            // runs for a null ad.
            updateFavoritesView();
        }

        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    /**
     * Builds the model and the contact from the same JSON object, so both describe one ad
     * response.
     */
    @Override
    protected void createAdWithContact(final JsonObject data) {
        mAdDetailModel = new AdPartsCarDetailModel(data);
        mContact = new Contact(data);
    }

    /**
     * Layout id for this fragment, matching the binding inflated in onCreateViewBinding.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_parts_car;
    }
}
