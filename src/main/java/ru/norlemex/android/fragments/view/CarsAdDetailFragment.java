/*
 * Shows a car ad's detail page. The base class supplies the ad JSON to createAdWithContact, which
 * builds the car model and contact from the same object. updateAdViews then fills the header,
 * condition and specification rows from that model. Most rows are optional and become visible only
 * when their value is present. The ad container is shown at the end whether or not a model was
 * given.
 */
package ru.norlemex.android.fragments.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailCarsBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdCarDetailModel;
import ru.norlemex.android.utils.Utilities;

public class CarsAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailCarsBinding> {
    public static final String TAG = "CarsAdDetailFragment";

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_cars;
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailCarsBinding onCreateViewBinding(final LayoutInflater inflater, final ViewGroup container,
            final boolean attachToRoot) {
        return FragmentAdDetailCarsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(final FragmentAdDetailCarsBinding binding) {
        // The actions layout is included in the main layout, so it is bound from the included
        // view's root.
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void updateAdViews(final AdDetailInterface adDetailInterface) {
        if (adDetailInterface != null) {
            // The cast relies on createAdWithContact always storing an AdCarDetailModel.
            final AdCarDetailModel adDetail = (AdCarDetailModel) adDetailInterface;
            mMergeBindingAdHeader.tvHeader.setText(adDetail.getTitle());
            // The number line is built in two steps: first "Объявление №" plus the ad id, then ",
            // " and the formatted date when one exists.
            mMergeBindingAdHeader.tvAdNumber.setText("Объявление №" + mAdId);
            if (!TextUtils.isEmpty(adDetail.getFormattedDate())) {
                mMergeBindingAdHeader.tvAdNumber
                        .setText(mMergeBindingAdHeader.tvAdNumber.getText() + ", " +
                                adDetail.getFormattedDate());
            }
            // Optional rows are only ever switched to visible here; nothing in this method hides
            // them again.
            if (!TextUtils.isEmpty(adDetail.getPriceWithCurrency())) {
                mMergeBindingAdHeader.tvPrice.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPrice.setText(adDetail.getPriceWithCurrency());
            }
            if (!TextUtils.isEmpty(adDetail.getPresence())) {
                mMergeBindingAdHeader.tvPresence.setVisibility(View.VISIBLE);
                mMergeBindingAdHeader.tvPresence.setText(adDetail.getPresence());
            }
            if (adDetail.getPts() != null) {
                // Only a PTS value of 0 shows the "without PTS" note; a null or any other value
                // leaves the row as it was.
                if (adDetail.getPts() == 0) {
                    mBinding.tvPts.setVisibility(View.VISIBLE);
                    mBinding.tvPts.setText(R.string.title_without_pts);
                }
            }

            // The condition row is always made visible, with the translated condition placed after
            // its label.
            mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
            mMergeBindingCondition.tvCondition.setText(
                    Utilities.createSpannableString(getContext(), R.string.title_condition,
                            adDetail.getConditionTranslated()),
                    TextView.BufferType.SPANNABLE);
            // A used value equal to 2 adds the broken-car icon at the end (right) of the condition
            // text.
            if (adDetail.getUsed().equals(2)) {
                mMergeBindingCondition.tvCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_broken_car,
                        0);
            }
            if (!TextUtils.isEmpty(adDetail.getRunTitle())) {
                mBinding.tvRun.setVisibility(View.VISIBLE);
                mBinding.tvRun.setText(Utilities.createSpannableString(getContext(), R.string.title_run,
                                adDetail.getRunTitle()),
                        TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adDetail.getEngineVolumeTitle())) {
                mBinding.tvEngine.setVisibility(View.VISIBLE);
                mBinding.tvEngine.setText(Utilities.createSpannableString(getContext(), R.string.title_engine_car,
                                adDetail.getEngineVolumeTitle()),
                        TextView.BufferType.SPANNABLE);
            }
            if (!TextUtils.isEmpty(adDetail.getBody())) {
                mBinding.tvBody.setVisibility(View.VISIBLE);
                mBinding.tvBody.setText(Utilities.createSpannableString(getContext(), R.string.title_body_car,
                                adDetail.getBody()),
                        TextView.BufferType.SPANNABLE);
            }
            // Transmission, driving gear, helm and color are objects, so each needs a null check
            // and then a non-empty name before its row is shown.
            if (adDetail.getTransmission() != null) {
                if (!TextUtils.isEmpty(adDetail.getTransmission().getName())) {
                    mBinding.tvTransmission.setVisibility(View.VISIBLE);
                    mBinding.tvTransmission
                            .setText(
                                    Utilities.createSpannableString(getContext(), R.string.title_transmission,
                                            adDetail.getTransmission().getName()),
                                    TextView.BufferType.SPANNABLE);
                }
            }
            if (adDetail.getDrivingGear() != null) {
                if (!TextUtils.isEmpty(adDetail.getDrivingGear().getName())) {
                    mBinding.tvDrivingGear.setVisibility(View.VISIBLE);
                    mBinding.tvDrivingGear.setText(
                            Utilities.createSpannableString(getContext(), R.string.title_driving_gear,
                                    adDetail.getDrivingGear().getName()),
                            TextView.BufferType.SPANNABLE);
                }
            }
            if (adDetail.getHelm() != null) {
                if (!TextUtils.isEmpty(adDetail.getHelm().getName())) {
                    mBinding.tvHelm.setVisibility(View.VISIBLE);
                    mBinding.tvHelm.setText(Utilities.createSpannableString(getContext(), R.string.title_helm,
                                    adDetail.getHelm().getName()),
                            TextView.BufferType.SPANNABLE);
                }
            }
            if (adDetail.getColor() != null) {
                if (!TextUtils.isEmpty(adDetail.getColor().getName())) {
                    mBinding.tvColor.setVisibility(View.VISIBLE);
                    mBinding.tvColor.setText(Utilities.createSpannableString(getContext(), R.string.title_color,
                                    adDetail.getColor().getName()),
                            TextView.BufferType.SPANNABLE);
                }
            }
            if (!TextUtils.isEmpty(adDetail.getOrigcode())) {
                mMergeBindingOrigcodeRemark.tvOrigcode.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvOrigcode.setText(Utilities.createSpannableString(getContext(),
                                R.string.title_origcode,
                                adDetail.getOrigcode()),
                        TextView.BufferType.SPANNABLE);
            }
            // The remark is shown as plain text, without the label span the other rows get.
            if (!TextUtils.isEmpty(adDetail.getNote())) {
                mMergeBindingOrigcodeRemark.tvRemark.setVisibility(View.VISIBLE);
                mMergeBindingOrigcodeRemark.tvRemark.setText(adDetail.getNote());
            }

            updateFavoritesView();
        }
        // This runs even when no model was passed, so the container becomes visible in both cases.
        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    @Override
    protected void createAdWithContact(final JsonObject jsonObj) {
        // The ad and the contact are both parsed from the same JSON object.
        mAdDetailModel = new AdCarDetailModel(jsonObj);
        mContact = new Contact(jsonObj);
    }
}
