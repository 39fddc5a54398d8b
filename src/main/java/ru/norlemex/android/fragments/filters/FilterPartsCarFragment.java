/*
 * Drives the car-parts filter panel. Taps open pickers: a handbook synonyms screen through the
 * parent fragment, or the OEM, position and body/engine dialogs through the parent fragment
 * manager. Each picker answers with a fragment result under a request key. onFragmentResult
 * updates the JrApiParams instance shared for mSearchMode, records a search item with
 * insertSearchItem, then refreshes the matching views and calls applyFilter from the callback.
 * setViewValues rebuilds the same views from that shared state. The keys registered in
 * setupFragmentResultListeners must match the keys the click handlers pass, or results are lost.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsCarBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.BodyEngineDialogFragment;
import ru.norlemex.android.fragments.dialog.ChoosePositionDialogFragment;
import ru.norlemex.android.fragments.dialog.OemDialogFragment;
import ru.norlemex.android.models.PositionModel;
import ru.norlemex.android.models.handbook.HandbookRecordSynonym;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Registers itself as the FragmentResultListener for every picker key, so all picker answers
 * arrive in onFragmentResult.
 */
public class FilterPartsCarFragment extends FilterFragment<FragmentFilterPartsCarBinding> implements
        FragmentResultListener {
    public final static String TAG = FilterPartsCarFragment.class.getSimpleName();

    @Override
    protected TextView getTVExtraFilters() {
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected FragmentFilterPartsCarBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPartsCarBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPartsCarBinding bindingArg) {
        return LayoutFilterRegionTownDistanceBinding.bind(bindingArg.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default applies only when the base class left mSection null.
        // createLastSearchItemTitle calls mSection.equals, so it depends on mSection never being
        // null.
        if (mSection == null) {
            mSection = "parts_auto";
        }
    }

    @Override
    protected void initViews(@Nullable View view) {
        super.initViews(view);
        // Listeners are wired only when a view exists, because the binding fields are only usable
        // then.
        if (view != null) {
            mTextViewMark = mBinding.tvMark;
            mTextViewMark.setOnClickListener(this);

            // The real type label and its dummy placeholder open the same picker.
            // updateSynonymLayout shows one or the other, never both.
            mBinding.vgTypePosition.tvType.setOnClickListener(this);
            mBinding.tvTypeDummy.setOnClickListener(this);

            mBinding.tvOEM.setOnClickListener(this);
            mBinding.tvOEMDummy.setOnClickListener(this);

            mBinding.vgTypePosition.tvPosition.setOnClickListener(this);

            mBinding.tvBody.setOnClickListener(this);
            mBinding.tvEngine.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int viewId = view.getId();
        // The handbook screen is opened from the parent fragment, and its listener is registered
        // on that parent's parent manager. The mSearchMode suffix keeps results of different
        // search modes apart and must match the key in setupFragmentResultListeners.
        if (viewId == R.id.tvType || viewId == R.id.tvTypeDummy) {
            Fragment fragment = getParentFragment();
            if (fragment != null) {
                HandbookUtils.showHandbookSynonymsFragment(fragment, true, "req_key_handbook_synonyms_fragment_" + mSearchMode);
            }
        }
        if (viewId == R.id.tvOEM || viewId == R.id.tvOEMDummy) {
            try {
                // getParentFragmentManager throws when the fragment is detached. The catch prints
                // the error and drops the tap rather than crashing.
                final FragmentManager fragmentManager = getParentFragmentManager();
                OemDialogFragment oemDialogFragment = OemDialogFragment.newInstance(mSearchMode, "req_key_oem_dialog_fragment");
                oemDialogFragment.show(fragmentManager, OemDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewId == R.id.tvPosition) {
            try {
                JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                final FragmentManager fragmentManager = getParentFragmentManager();
                // Pre-fills the dialog with the three stored position values. When no params exist
                // for this mode, it passes null instead.
                PositionModel positionModel = apiParams != null ? new PositionModel(apiParams.getPosFR(), apiParams.getPosRL(), apiParams.getPosUD()) : null;
                ChoosePositionDialogFragment oemDialogFragment = ChoosePositionDialogFragment.newInstance(mSection, positionModel);
                oemDialogFragment.show(fragmentManager, ChoosePositionDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewId == R.id.tvBody || viewId == R.id.tvEngine) {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                // One dialog class serves both fields. The boolean is true when the body field was
                // tapped and false for engine.
                BodyEngineDialogFragment oemDialogFragment = BodyEngineDialogFragment.newInstance(viewId == R.id.tvBody, mSearchMode);
                oemDialogFragment.show(fragmentManager, BodyEngineDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
        // With no params for this mode, the views keep their layout defaults and checkFilter is
        // skipped.
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (apiParams != null) {
            // Order matters: updateSynonymLayout must run before updateOemLayout, because both set
            // vgTypeOEMDummy and the OEM method only re-shows it when the name is also empty.
            updateSynonymLayout(apiParams);
            updateOemLayout(apiParams);
            updateBodyEngineLayout(apiParams);
            updatePositionLayout(apiParams);
            checkFilter();
        }
    }

    /**
     * With a name, the type/position group is shown and the dummy is hidden; with no name, the
     * reverse. For example, name "" and OEM "123": this shows the dummy, then updateOemLayout
     * hides it again.
     */
    protected void updateSynonymLayout(JrApiParams apiParams) {
        if (!TextUtils.isEmpty(apiParams.getName())) {
            mBinding.vgTypePosition.tvType.setText(apiParams.getName());
            mBinding.vgTypeOEMDummy.setVisibility(View.GONE);
            mBinding.vgTypePosition.vgTypePosition.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgTypePosition.tvType.setText(null);
            mBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
            mBinding.vgTypePosition.vgTypePosition.setVisibility(View.GONE);
        }
    }

    protected void updateOemLayout(JrApiParams apiParams) {
        if (!TextUtils.isEmpty(apiParams.getOem())) {
            mBinding.tvOEM.setText(apiParams.getOem());
            mBinding.vgOEM.setVisibility(View.VISIBLE);
            mBinding.vgTypeOEMDummy.setVisibility(View.GONE);
        } else {
            mBinding.tvOEM.setText(null);
            mBinding.vgOEM.setVisibility(View.GONE);
            // The dummy comes back only when both name and OEM are empty. Otherwise a name set
            // earlier would be covered by the placeholder.
            if (TextUtils.isEmpty(apiParams.getName())) {
                mBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void updatePositionLayout(JrApiParams apiParams) {
        // Joins the stored position parts with ", ". The result is whatever
        // JrApiParams.getPosition builds.
        mBinding.vgTypePosition.tvPosition.setText(apiParams.getPosition(", "));
    }

    protected void updateBodyEngineLayout(JrApiParams apiParams) {
        mBinding.tvBody.setText(apiParams.getBody());
        mBinding.tvEngine.setText(apiParams.getEngine());
    }

    @Override
    protected String createExtraFiltersTitle(JrApiParams apiParams) {
        // The title is built by appending "value, " pieces, then trimming the tail. Example:
        // modelN "A", producer null, and an empty base title give "A, ", which becomes "A".
        String extraFiltersTitle = "";

        if (apiParams != null) {
            extraFiltersTitle += (apiParams.getModelN() != null ? (apiParams.getModelN() + ", ") : "");
            extraFiltersTitle += (apiParams.getProducer() != null ? (apiParams.getProducer() + ", ") : "");

            // Base-class filters such as region, town or distance come after model and producer.
            extraFiltersTitle += super.createExtraFiltersTitle(apiParams);
        }

        // stripEnd removes any trailing run of comma and space characters, not the exact ", "
        // string once.
        extraFiltersTitle = StringUtils.stripEnd(extraFiltersTitle, ", ");
        return extraFiltersTitle;
    }

    @Override
    protected String createLastSearchItemTitle(JrApiParams apiParams) {
        String searchItemTitle = "";

        if (apiParams != null) {
            // The title depends on the section. Both parts sections list OEM, the capitalized
            // name, the position, then mark/model; "power" lists the power type name and
            // mark/model. Any other section gets only the extra-filters part.
            if (mSection.equals("parts_auto") || mSection.equals("partspower")) {
                searchItemTitle += (!TextUtils.isEmpty(apiParams.getOem()) ? (apiParams.getOem() + ", ") : "");
                searchItemTitle += (!TextUtils.isEmpty(apiParams.getName()) ? (StringUtils.capitalize(apiParams.getName()) + ", ") : "");
                String positionTitle = ParserUtils.getPosition(apiParams.getPosFR(), apiParams.getPosRL(), apiParams.getPosUD(), ", ");
                searchItemTitle += (!TextUtils.isEmpty(positionTitle) ? (positionTitle + ", ") : "");
                // Body and engine are only listed for "parts_auto"; "partspower" skips them.
                if (mSection.equals("parts_auto")) {
                    searchItemTitle += (!TextUtils.isEmpty(apiParams.getBody()) ? (apiParams.getBody() + ", ") : "");
                    searchItemTitle += (!TextUtils.isEmpty(apiParams.getEngine()) ? (apiParams.getEngine() + ", ") : "");
                }
                String tech = ParserUtils.getTech(apiParams.getMark(), apiParams.getModel());
                searchItemTitle += (!TextUtils.isEmpty(tech) ? (tech + ", ") : "");
            } else
            if (mSection.equals("power")) {
                searchItemTitle += (apiParams.getPowerType() != null ? (apiParams.getPowerType().getName() + ", ") : "");
                String tech = ParserUtils.getTech(apiParams.getMark(), apiParams.getModel());
                searchItemTitle += (!TextUtils.isEmpty(tech) ? (tech + ", ") : "");
            }
            // createExtraFiltersTitle already trims its own end, so each part is separated by
            // exactly one ", ".
            searchItemTitle += createExtraFiltersTitle(apiParams);
        }

        // strip trims comma and space characters at both ends. For example, ", 123, Filter, "
        // becomes "123, Filter".
        searchItemTitle = StringUtils.strip(searchItemTitle, ", ");
        return searchItemTitle;
    }


    @Override
    protected void clearFilter(boolean withApply, Runnable afterClearAndApplyAnim) {
        // The base class runs first. The visibility set afterwards matches what the update methods
        // produce for empty params: dummy shown, OEM and type/position groups hidden.
        super.clearFilter(withApply, afterClearAndApplyAnim);
        mBinding.vgTypePosition.tvType.setText(null);
        mBinding.tvOEM.setText(null);
        mBinding.vgTypePosition.tvPosition.setText(null);
        mBinding.tvBody.setText(null);
        mBinding.tvEngine.setText(null);

        mBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
        mBinding.vgOEM.setVisibility(View.GONE);
        mBinding.vgTypePosition.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // The handbook keys go on the parent fragment's own parent manager, the level where the
        // handbook screen is opened from. Without a parent fragment, these two keys have no
        // listener.
        if (getParentFragment() != null) {
            FragmentManager parentFragmentManager = getParentFragment().getParentFragmentManager();
            parentFragmentManager.setFragmentResultListener("req_key_handbook_synonyms_fragment_" + mSearchMode, this, this);
            parentFragmentManager.setFragmentResultListener("req_key_handbook_marks_models_with_history_fragment_" + mSearchMode, this, this);
        }
        // The dialog keys go on this fragment's parent manager, the same manager onClick shows the
        // dialogs on.
        getParentFragmentManager().setFragmentResultListener("req_key_oem_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_position_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_body_engine_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // The payload is read untyped. Each branch checks its type with instanceof before casting.
        Object object = result.get("object");
        // contains is used instead of equals because the key carries the mSearchMode suffix.
        if (requestKey.contains("req_key_handbook_synonyms_fragment")) {
            if (object instanceof HandbookRecordSynonym) {
                final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                final String name = ((HandbookRecordSynonym) object).getName();

                DLog.d(LOG_TAG, "name " + name);
                DLog.d(LOG_TAG, "apiParams.getName() " + apiParams.getName());

                // The current search is saved as a history item before the change only when a
                // different, non-null name is replacing it. Example: "a" replaced by "b" saves "a"
                // first, then sets "b". A first pick, or re-picking the same name, applies
                // directly.
                if (apiParams.getName() != null && !apiParams.getName().equals(name)) {
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            apiParams.setName(name);
                            updateSynonymLayout(apiParams);
                            applyFilter();
                        }
                    });
                } else {
                    apiParams.setName(name);
                    updateSynonymLayout(apiParams);
                    applyFilter();
                }
            }
        } else
        if (requestKey.equals("req_key_position_dialog_fragment")) {
            DLog.d(LOG_TAG, "object " + object);
            if (object instanceof PositionModel) {
                final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                PositionModel position = (PositionModel) object;
                // The position is written before insertSearchItem, so the params it receives
                // already hold the new values. The callback then only refreshes the views and
                // applies the filter.
                apiParams.setPosFR(position.getPosFR());
                apiParams.setPosRL(position.getPosRL());
                apiParams.setPosUD(position.getPosUD());
                insertSearchItem(apiParams, new Runnable() {
                    @Override
                    public void run() {
                        updatePositionLayout(apiParams);
                        applyFilter();
                    }
                });
            }
        } else
        if (requestKey.equals("req_key_body_engine_dialog_fragment")) {
            // Nothing is read from the result bundle here. The views are refreshed from the
            // current JrApiParams state.
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateBodyEngineLayout(apiParams);
                    applyFilter();
                }
            });
        } else
        if (requestKey.equals("req_key_oem_dialog_fragment")) {
            // Like the body/engine branch, this ignores the bundle and refreshes the OEM views
            // from the shared params.
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateOemLayout(apiParams);
                    applyFilter();
                }
            });
        }
    }
}
