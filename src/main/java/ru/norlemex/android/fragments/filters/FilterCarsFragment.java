/*
 * Filter screen for the cars section: it reads the shared JrApiParams object for the current
 * search mode, shows its year and price ranges and a summary line of the extra filters, and lets
 * the user edit year and price through dialogs. Each edit writes straight into that shared params
 * object, refreshes the matching text view, then calls applyFilter. Most hooks call the base
 * implementation first and then handle the year and price views. The last-search and extra-filter
 * titles are built from fragments that each end in ", ", and the stray separators are stripped at
 * the end.
 */
package ru.norlemex.android.fragments.filters;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterCarsBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Typed on the generated cars binding, so the base class works on mBinding and this class supplies
 * the views and text specific to cars through its overrides.
 */
public class FilterCarsFragment extends FilterFragment<FragmentFilterCarsBinding> {
    public static final String TAG = "FilterCarsFragment";


    @Override
    protected TextView getTVExtraFilters() {
        // Hands the included extra-filters text view to the base class, which fills it using
        // createExtraFiltersTitle.
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterCarsBinding binding) {
        // Binds the included region/town/distance layout from its root view so the base class can
        // work with those controls.
        return LayoutFilterRegionTownDistanceBinding.bind(binding.vgRegionTownDistance.getRoot());
    }

    @Override
    protected FragmentFilterCarsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentFilterCarsBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "cars" only when the base onCreate left no section set, so a section that
        // is already set is kept.
        if (mSection == null) {
            mSection = "cars";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The mark view is wired only when a root view was passed. The year and price listeners go
        // through mBinding either way.
        if (view != null) {
            mTextViewMark = mBinding.tvMark;
            mTextViewMark.setOnClickListener(this);
        }

        mBinding.tvYear.setOnClickListener(this);
        mBinding.tvPrice.setOnClickListener(this);
    }


    @Override
    protected void setViewValues(Bundle savedInstance) {
        super.setViewValues(savedInstance);

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        // Both ranges are formatted from the stored params, and checkFilter then runs against the
        // restored values.
        if (apiParams != null) {
            mBinding.tvYear.setText(ParserUtils.parseRangeYears(apiParams.getYearFrom(), apiParams.getYearTo()));
            mBinding.tvPrice.setText(ParserUtils.parseRangePrices(apiParams.getPriceFrom(), apiParams.getPriceTo()));
            checkFilter();
        }
    }

    @Override
    protected String createLastSearchItemTitle(JrApiParams apiParams) {
        // Every present part adds ", " after it, so the strip at the end removes any leading or
        // trailing commas and spaces. For example, a mark alone with no years, prices or extras
        // becomes "Mark, " and then "Mark".
        String title = "";
        if (apiParams != null) {
            String tech = ParserUtils.getTech(apiParams.getMark(), apiParams.getModel());
            title += TextUtils.isEmpty(tech) ? "" : tech + ", ";
            String years = ParserUtils.parseRangeYears(apiParams.getYearFrom(), apiParams.getYearTo());
            title += TextUtils.isEmpty(years) ? "" : years + ", ";
            String prices = ParserUtils.parseRangePrices(apiParams.getPriceFrom(), apiParams.getPriceTo());
            title += TextUtils.isEmpty(prices) ? "" : prices + ", ";
            title += createExtraFiltersTitle(apiParams);
        }

        DLog.d(LOG_TAG, "title " + title);
        return StringUtils.strip(title, ", ");
    }

    @Override
    protected String createExtraFiltersTitle(JrApiParams apiParams) {
        // Fragments are appended in a fixed order, and each one is added only when its value is
        // non-null. The base class's extras go between the PTS entry and the run-by-Russia entry.
        // For example, runFrom 1000 with nothing else set gives "от 1000 км, ", and stripEnd trims
        // it to "от 1000 км".
        String title = "";
        if (apiParams != null) {
            title += apiParams.getCarType() == null ? "" : apiParams.getCarType().getName() + ", ";
            title += apiParams.getRunFrom() == null ? "" : "от " + apiParams.getRunFrom() + " км, ";
            title += apiParams.getRunTo() == null ? "" : "до " + apiParams.getRunTo() + " км, ";
            title += apiParams.getVolumeFrom() == null ? "" : "от " + apiParams.getVolumeFrom() + " см3, ";
            title += apiParams.getVolumeTo() == null ? "" : "до " + apiParams.getVolumeTo() + " см3, ";
            title += apiParams.getFuelType() == null ? "" : ParserUtils.getFuelTypeTranslated(apiParams.getFuelType()) + ", ";
            title += apiParams.getTransmission() == null ? "" : ParserUtils.getTransmissionTranslated(apiParams.getTransmission()) + ", ";
            title += apiParams.getDrivingGear() == null ? "" : ParserUtils.getDrivingGearTranslated(apiParams.getDrivingGear()) + ", ";
            title += apiParams.getHelm() == null ? "" : ParserUtils.getHelmTranslated(apiParams.getHelm()) + ", ";
            title += apiParams.getPtsRecord() == null ? "" : ParserUtils.getPresenceVehiclePassportTranslated(apiParams.getPtsRecord()) + ", ";
            title += super.createExtraFiltersTitle(apiParams);
            // Any non-null value adds this label, whatever that value is.
            title += apiParams.getRunByRussia() == null ? "" : "Без пробега по РФ, ";
        }

        // Only the end is trimmed here. The last-search title trims both ends when it embeds this
        // text.
        return StringUtils.stripEnd(title, ", ");
    }

    @Override
    protected void clearFilter(boolean applyFilter, Runnable apiCallback) {
        // The base class clears its own state first, and then the two range labels that only this
        // class owns are emptied.
        super.clearFilter(applyFilter, apiCallback);

        mBinding.tvYear.setText(null);
        mBinding.tvPrice.setText(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tvPrice) {
            Activity activity = getActivity();
            if (activity != null) {
                // The dialog edits this shared params instance directly, so the filter and the
                // label see the new bounds as soon as Apply is pressed.
                JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                final View viewPrice = activity.getLayoutInflater().inflate(R.layout.dialog_price, null, false);
                final EditText editTextFrom = viewPrice.findViewById(R.id.etPriceFrom);
                final EditText editTextTo = viewPrice.findViewById(R.id.etPriceTo);

                // Each field is prefilled with the current bound or left empty when that bound is
                // null.
                editTextFrom.setText(apiParams.getPriceFrom() == null ? null : String.valueOf(apiParams.getPriceFrom()));
                editTextTo.setText(apiParams.getPriceTo() == null ? null : String.valueOf(apiParams.getPriceTo()));

                editTextFrom.requestFocus();

                AlertDialog dialogPrice = DialogUtils.createAlertDialogCustom(activity, 0, viewPrice, "Цена", null);
                dialogPrice.setCanceledOnTouchOutside(false);
                // A null listener means Cancel only dismisses the dialog, and the params stay
                // untouched.
                dialogPrice.setButton(DialogInterface.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
                dialogPrice.setButton(DialogInterface.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // A blank or whitespace-only field becomes null, which means no bound
                            // on that side.
                            Long priceFrom = TextUtils.isEmpty(editTextFrom.getText().toString().trim()) ? null : Long.parseLong(editTextFrom.getText().toString().trim());
                            Long priceTo = TextUtils.isEmpty(editTextTo.getText().toString().trim()) ? null : Long.parseLong(editTextTo.getText().toString().trim());
                            // Reversed bounds are swapped instead of rejected. From 500000 and to
                            // 200000 are stored as from 200000 and to 500000. When either side is
                            // null, both values are stored as entered.
                            if (priceFrom != null && priceTo != null && priceFrom > priceTo) {
                                apiParams.setPriceFrom(priceTo);
                                apiParams.setPriceTo(priceFrom);
                            } else {
                                apiParams.setPriceFrom(priceFrom);
                                apiParams.setPriceTo(priceTo);
                            }
                            // The label is read back from the params after the swap, so it always
                            // shows the stored order.
                            mBinding.tvPrice.setText(ParserUtils.parseRangePrices(apiParams.getPriceFrom(), apiParams.getPriceTo()));

                            applyFilter();
                        }
                    }
                });
                dialogPrice.show();
            }
        } else if (id == R.id.tvYear) {
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            // The handler stores both bounds exactly as returned, replaces the previous ones, and
            // then refreshes the label and reapplies the filter.
            HandbookUtils.showYearDialog(getActivity(), apiParams.getYearFrom(), apiParams.getYearTo(), 1970, new CustomHandler() {
                @Override
                public void onCompleted(final Integer yearFrom, final Integer yearTo) {
                    apiParams.setYearFrom(yearFrom);
                    apiParams.setYearTo(yearTo);

                    // Wrapping the label update keeps a failure in formatting or setting the text
                    // from stopping applyFilter below.
                    try {
                        mBinding.tvYear.setText(ParserUtils.parseRangeYears(yearFrom, yearTo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    applyFilter();
                }
            });
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        // The listener is registered on the parent fragment's own manager, and only when a parent
        // exists. The key ends with mSearchMode, so each search mode's filter receives only its
        // own mark/model results. With this fragment as lifecycle owner, results are delivered
        // only while it is started.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().setFragmentResultListener(
                    "req_key_handbook_marks_models_with_history_fragment_" + mSearchMode,
                    this,
                    this);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // All result handling, including the mark/model key registered above, is left to the base
        // class.
        super.onFragmentResult(requestKey, result);

    }
}
