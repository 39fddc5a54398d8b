/*
 * Shows one ad's name, body, condition and remarks. createAdWithContact parses a JSON object into
 * an AdTuningDetailModel and a Contact. updateAdViews then fills the header and detail views from
 * that model. An optional view becomes VISIBLE only when its value is non-empty, and nothing is
 * hidden here. The other overrides give BaseAdDetailFragment the layout id, binding inflation,
 * actions binding and ad container.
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

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailTuningBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdTuningDetailModel;
import ru.norlemex.android.utils.Utilities;

public class TuningAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailTuningBinding> {
    public static final String TAG = "TuningAdDetailFragment";

    public TuningAdDetailFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class and returns its view as is.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_tuning;
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Both objects come from the same JSON and overwrite the inherited fields.
        mAdDetailModel = new AdTuningDetailModel(jsonObject);
        mContact = new Contact(jsonObject);
    }

    @Override
    protected void updateAdViews(AdDetailInterface adDetailModel) {
        if (adDetailModel != null) {
            // The cast expects an AdTuningDetailModel; any other AdDetailInterface implementation
            // throws ClassCastException.
            AdTuningDetailModel adModel = (AdTuningDetailModel) adDetailModel;
            mMergeBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // With mAdId 7 and a non-empty formatted date d, the line first reads "Объявление №7"
            // and then "Объявление №7, d"; without a date it keeps the first form.
            mMergeBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adModel.getFormattedDate())) {
                mMergeBindingAdHeader.tvAdNumber.setText(mMergeBindingAdHeader.tvAdNumber.getText() + ", " + adModel.getFormattedDate());
            }
            if (!TextUtils.isEmpty(adModel.getPriceWithCurrency())) {
                mMergeBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPrice.setText(adModel.getPriceWithCurrency());
            }
            if (!TextUtils.isEmpty(adModel.getPresence())) {
                mMergeBindingAdHeader.tvPresence.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPresence.setText(adModel.getPresence());
            }

            if (!TextUtils.isEmpty(adModel.getName())) {
                mBinding.tvName.setVisibility(View.VISIBLE);
                // The title resource and value are passed to Utilities.createSpannableString, and
                // BufferType.SPANNABLE makes the TextView keep the text as a Spannable.
                mBinding.tvName.setText(Utilities.createSpannableString(getContext(), R.string.title,
                        adModel.getName()), TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adModel.getBody())) {
                mBinding.tvBody.setVisibility(View.VISIBLE);
                mBinding.tvBody.setText(Utilities.createSpannableString(getContext(), R.string.title_body_car,
                        adModel.getBody()), TextView.BufferType.SPANNABLE);
            }

            // Condition always becomes visible here; the tyre screen instead checks getUsed()
            // first.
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

            // The favorites view is refreshed only when a model was supplied.
            updateFavoritesView();
        }

        // Runs for a null model as well, so the container appears even with no ad data filled in.
        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailTuningBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAdDetailTuningBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(FragmentAdDetailTuningBinding binding) {
        // Binds the actions layout included at vgAdActions and returns it to the caller.
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }
}
