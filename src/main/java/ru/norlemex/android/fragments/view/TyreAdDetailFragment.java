/*
 * Shows one ad with a tyre group, a wheel group, or both, plus its header, condition and remarks.
 * createAdWithContact parses a JSON object into an AdTyreDetailModel and a Contact. updateAdViews
 * copies that model into the views. getTypeTyreWheelId decides which group is filled and shown,
 * and within a group each field's view becomes visible only when its value is present. Views are
 * never hidden here, and the other overrides give BaseAdDetailFragment the layout id, binding,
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
import ru.norlemex.android.databinding.FragmentAdDetailTyreBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.view.AdTyreDetailModel;
import ru.norlemex.android.utils.Utilities;

public class TyreAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailTyreBinding> {

    public TyreAdDetailFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class and returns its view unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_tyre;
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Model and contact are parsed from the same JSON object into the inherited fields.
        mAdDetailModel = new AdTyreDetailModel(jsonObject);
        mContact = new Contact(jsonObject);
    }

    @Override
    protected void updateAdViews(AdDetailInterface adDetailModel) {
        if (adDetailModel != null) {
            // The cast requires an AdTyreDetailModel; another AdDetailInterface implementation
            // throws ClassCastException.
            AdTyreDetailModel adModel = (AdTyreDetailModel) adDetailModel;

            mMergeBindingAdHeader.tvHeader.setText(adModel.getTitle());
            // The date is appended only when present, so mAdId 42 with date d gives "Объявление
            // №42, d", and without a date the text is "Объявление №42".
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

            // Only a null count skips this line; the value is concatenated with " шт.", so 4 shows
            // as "4 шт.".
            if (adModel.getTyreWheelCompl() != null) {
                mBinding.tvTyreWheelCompl.setVisibility(View.VISIBLE);
                mBinding.tvTyreWheelCompl.setText(Utilities.createSpannableString(getContext(), R.string.hint_compl,
                        adModel.getTyreWheelCompl() + " шт."), TextView.BufferType.SPANNABLE);
            }
            // The two type checks are independent: id 1 fills only the tyre group, id 2 only the
            // wheel group, and any other id, such as 0, passes both tests and shows both groups.
            if (adModel.getTypeTyreWheelId() != 2) {
                if (!TextUtils.isEmpty(adModel.getTyreMark())) {
                    mBinding.tvTyreMark.setVisibility(View.VISIBLE);
                    mBinding.tvTyreMark.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_mark,
                            adModel.getTyreMark()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(adModel.getTyreModel())) {
                    mBinding.tvTyreModel.setVisibility(View.VISIBLE);
                    mBinding.tvTyreModel.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_model,
                            adModel.getTyreModel()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(adModel.getTyreSize())) {
                    mBinding.tvTyreSize.setVisibility(View.VISIBLE);
                    mBinding.tvTyreSize.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_size,
                            adModel.getTyreSize()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(adModel.getTyreYear())) {
                    mBinding.tvTyreYear.setVisibility(View.VISIBLE);
                    mBinding.tvTyreYear.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_year,
                            adModel.getTyreYear()), TextView.BufferType.SPANNABLE);
                }
                // Category and weather are checked only for a null record, not for an empty name,
                // unlike the text fields around them.
                if (adModel.getTyreCategory() != null) {
                    mBinding.tvTyreCategory.setVisibility(View.VISIBLE);
                    mBinding.tvTyreCategory.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_category,
                            String.valueOf(adModel.getTyreCategory().getName())), TextView.BufferType.SPANNABLE);
                }
                if (adModel.getTyreWeather() != null) {
                    mBinding.tvTyreWeather.setVisibility(View.VISIBLE);
                    mBinding.tvTyreWeather.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_weather,
                            String.valueOf(adModel.getTyreWeather().getName())), TextView.BufferType.SPANNABLE);
                }
                // Only a positive spike value shows this line, and it shows the fixed text "с
                // шипами" rather than the number.
                if (adModel.getTyreSpike() > 0) {
                    mBinding.tvTyreSpike.setVisibility(View.VISIBLE);
                    mBinding.tvTyreSpike.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_spike,
                            "с шипами"), TextView.BufferType.SPANNABLE);
                }
                // Wear is shown as a percentage only when above zero, so 30 becomes "30%".
                if (adModel.getTyreWear() > 0) {
                    mBinding.tvTyreWear.setVisibility(View.VISIBLE);
                    mBinding.tvTyreWear.setText(Utilities.createSpannableString(getContext(), R.string.title_tyre_wear,
                            adModel.getTyreWear() + "%"), TextView.BufferType.SPANNABLE);
                }

                // The tyre group becomes visible whenever this branch runs, even if none of its
                // fields passed their checks.
                mBinding.vgTyre.setVisibility(View.VISIBLE);
            }
            if (adModel.getTypeTyreWheelId() != 1) {
                if (!TextUtils.isEmpty(adModel.getWheelMark())) {
                    mBinding.tvWheelMark.setVisibility(View.VISIBLE);
                    mBinding.tvWheelMark.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_mark,
                            adModel.getWheelMark()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(adModel.getWheelModel())) {
                    mBinding.tvWheelModel.setVisibility(View.VISIBLE);
                    mBinding.tvWheelModel.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_model,
                            adModel.getWheelModel()), TextView.BufferType.SPANNABLE);
                }
                if (!TextUtils.isEmpty(adModel.getWheelDiameter())) {
                    mBinding.tvWheelDiameter.setVisibility(View.VISIBLE);
                    mBinding.tvWheelDiameter.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_size,
                            adModel.getWheelDiameter()), TextView.BufferType.SPANNABLE);
                }
                // Width gets an inch mark appended, so "7" shows as 7".
                if (!TextUtils.isEmpty(adModel.getWheelWidth())) {
                    mBinding.tvWheelWidth.setVisibility(View.VISIBLE);
                    mBinding.tvWheelWidth.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_width,
                            adModel.getWheelWidth() + "\""), TextView.BufferType.SPANNABLE);
                }

                // Offset gets " мм." appended, so "35" shows as "35 мм.".
                if (!TextUtils.isEmpty(adModel.getWheelOff())) {
                    mBinding.tvWheelOff.setVisibility(View.VISIBLE);
                    mBinding.tvWheelOff.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_off,
                            adModel.getWheelOff() + " мм."), TextView.BufferType.SPANNABLE);
                }

                // Read once into a local so the same value is both tested and shown.
                String wheelPcdWithHoles = adModel.getWheelPcdWithHoles();
                if (!TextUtils.isEmpty(wheelPcdWithHoles)) {
                    mBinding.tvWheelPcdWithHoles.setVisibility(View.VISIBLE);
                    mBinding.tvWheelPcdWithHoles.setText(Utilities.createSpannableString(getContext(), R.string.title_wheel_pcd_with_holes, wheelPcdWithHoles),
                            TextView.BufferType.SPANNABLE
                    );
                }

                // Like the tyre group, the wheel group becomes visible whenever this branch runs,
                // whatever its fields held.
                mBinding.vgWheel.setVisibility(View.VISIBLE);
            }

            // Only here does the condition line depend on getUsed() being non-null, though the
            // text shown comes from getConditionTranslated().
            if (adModel.getUsed() != null) {
                mMergeBindingCondition.tvCondition.setVisibility(View.VISIBLE);
                mMergeBindingCondition.tvCondition.setText(Utilities.createSpannableString(getContext(), R.string.title_condition,
                        adModel.getConditionTranslated()), TextView.BufferType.SPANNABLE);
            }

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

        // The ad container is shown even for a null model, with nothing above filled in.
        getViewGroupAd().setVisibility(View.VISIBLE);
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return mBinding.vgAd;
    }

    @Override
    protected FragmentAdDetailTyreBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAdDetailTyreBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(FragmentAdDetailTyreBinding binding) {
        // Binds the actions layout included at vgAdActions and returns that binding to the caller.
        return LayoutAdActionsBinding.bind(binding.vgAdActions.getRoot());
    }
}
