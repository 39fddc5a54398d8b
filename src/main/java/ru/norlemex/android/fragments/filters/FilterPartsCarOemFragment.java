/*
 * Drives an OEM/producer-code filter panel. Tapping the code field opens OemDialogFragment under
 * its own request key. The result clears the producer, switches the OEM search mode to
 * "search_producers", records a search item, refreshes the code text and applies the filter. A
 * three-button condition toggle writes "new", "used" or null into the shared JrApiParams and
 * applies the filter immediately. changeLayout shows either a title with reset and condition
 * controls or the code picker, depending on the stored OEM search mode.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsCarOemBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.OemDialogFragment;
import ru.norlemex.android.utils.ParserUtils;

public class FilterPartsCarOemFragment extends FilterFragment<FragmentFilterPartsCarOemBinding> implements
        MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final static String TAG = FilterPartsCarOemFragment.class.getSimpleName();

    @Override
    protected FragmentFilterPartsCarOemBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPartsCarOemBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPartsCarOemBinding bindingArg) {
        return LayoutFilterRegionTownDistanceBinding.bind(bindingArg.vgRegionTownDistance.getRoot());
    }

    @Override
    protected TextView getTVExtraFilters() {
        // This panel has no extra-filters line, so the base class gets null here.
        return null;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }


    public static FilterPartsCarOemFragment newInstance(String param1, String param2) {
        FilterPartsCarOemFragment fragment = new FilterPartsCarOemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout mode and last-search block are restored here only when the fragment is
        // recreated from saved state.
        if (savedInstanceState != null) {
            changeLayout();
            showLastSearchLayout();
        }
    }

    @Override
    protected String createLastSearchItemTitle(JrApiParams apiParams) {
        // The title lists producer, producer code, then the translated condition with a capital
        // first letter. Example: producer "X", empty code and no condition give "X, ", which strip
        // trims to "X".
        String extraFiltersTitle = "";
        if (apiParams != null) {
            extraFiltersTitle += (!TextUtils.isEmpty(apiParams.getProducer()) ? (apiParams.getProducer() + ", ") : "");
            extraFiltersTitle += (!TextUtils.isEmpty(apiParams.getProducerCode()) ? (apiParams.getProducerCode() + ", ") : "");
            extraFiltersTitle += TextUtils.isEmpty(apiParams.getCondition()) ? "" : StringUtils.capitalize(ParserUtils.getConditionTranslated(apiParams.getCondition(), mSection));
        }

        extraFiltersTitle = StringUtils.strip(extraFiltersTitle, ", ");
        return extraFiltersTitle;
    }

    @Override
    protected void initViews(@Nullable View view) {
        super.initViews(view);
        if (view != null) {
            mBinding.tvOem.setOnClickListener(this);

            mBinding.tvReset.setOnClickListener(this);

            // "Any" is checked before the listener is attached, so this initial check does not set
            // a condition or call applyFilter.
            mBinding.tgCondition.check(R.id.btnConditionAny);
            mBinding.tgCondition.addOnButtonCheckedListener(this);
        }
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (apiParams != null) {
            updateProducerCodeLayout(apiParams);
            if (apiParams.getCondition() != null) {
                // Condition values other than "new" and "used" leave the toggle as it is.
                switch (apiParams.getCondition()) {
                    case "new":
                        mBinding.tgCondition.check(R.id.btnConditionNew);
                        break;
                    case "used":
                        mBinding.tgCondition.check(R.id.btnConditionUsed);
                        break;
                }
            } else {
                mBinding.tgCondition.check(R.id.btnConditionAny);
            }
        }
    }

    protected void updateProducerCodeLayout(JrApiParams apiParams) {
        // An empty code leaves the previous text in place. Only clearFilter blanks it.
        if (!TextUtils.isEmpty(apiParams.getProducerCode())) {
            mBinding.tvOem.setText(apiParams.getProducerCode());
        }
    }

    public void changeLayout() {
        final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        // ObjectsCompat.equals tolerates a null mode, which falls to the picker layout. The title
        // joins producer and code with a single space.
        if (ObjectsCompat.equals(apiParams.getOemSearchMode(), "search_oem_ads")) {
            mBinding.groupTitleResetCondition.setVisibility(View.VISIBLE);
            mBinding.tvOem.setVisibility(View.GONE);
            mBinding.tvTitle.setText(apiParams.getProducer() + " " + apiParams.getProducerCode());
        } else {
            mBinding.groupTitleResetCondition.setVisibility(View.GONE);
            mBinding.tvOem.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(null);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int viewId = view.getId();
        if (viewId == R.id.tvOem) {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                OemDialogFragment oemDialogFragment = OemDialogFragment.newInstance(mSearchMode, "req_key_producer_code_dialog_fragment");
                oemDialogFragment.show(fragmentManager, OemDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (viewId == R.id.tvReset) {
            // Reset clears with apply enabled and runs applyFilter after the clear completes.
            clearFilter(true, new Runnable() {
                @Override
                public void run() {
                    applyFilter();
                }
            });
        }
    }

    @Override
    protected void clearFilter(boolean withApply, Runnable afterClearAndApplyAnim) {
        super.clearFilter(withApply, afterClearAndApplyAnim);
        mBinding.tvOem.setText(null);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group reports both the button that was unchecked and the one that was
        // checked. Handling only isChecked means one switch applies the filter once. Example: Any
        // to New ignores the Any-off call and sets "new".
        if (isChecked) {
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            if (checkedId == R.id.btnConditionNew) {
                apiParams.setCondition("new");
            } else
            if (checkedId == R.id.btnConditionUsed) {
                apiParams.setCondition("used");
            } else {
                // Any other id, including the "Any" button, clears the condition.
                apiParams.setCondition(null);
            }
            applyFilter();
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Registered on the parent manager, the same manager onClick shows the code dialog on.
        getParentFragmentManager().setFragmentResultListener("req_key_producer_code_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("req_key_producer_code_dialog_fragment")) {
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            DLog.d(LOG_TAG, "apiParams.getProducerCode() " + apiParams.getProducerCode());
            // The producer and mode change before insertSearchItem, so it receives the updated
            // params. The new code is not read from the bundle but from JrApiParams.
            apiParams.setProducer(null);
            apiParams.setOemSearchMode("search_producers");
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateProducerCodeLayout(apiParams);
                    applyFilter();
                }
            });
        }
    }
}
