/*
 * Runs the OEM search variant of FilterFragment, whose screen takes one of two forms chosen by the
 * oemSearchMode argument: a producer code picker, or a title with reset and condition toggles.
 * onCreate reads the argument, and onViewCreated switches the layout and shows the last search
 * row. The condition toggles and the dialog result write into the JrApiParams instance that
 * mainActivityViewModel holds for mSearchMode, then call applyFilter. This variant supplies no
 * mark, extra filters or clear views.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsCarOemBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.screens.dialog.OemDialogFragment;
import ru.braremex.utils.DLog;

public class FilterPartsCarOemFragment
        extends FilterFragment<FragmentFilterPartsCarOemBinding>
        implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    final static public String TAG = FilterPartsCarOemFragment.class.getSimpleName();

    public FilterPartsCarOemFragment() {
        // Required empty public constructor
    }

    @Override
    public FragmentFilterPartsCarOemBinding onCreateViewBinding(LayoutInflater inflater,
                                                                ViewGroup container,
                                                                boolean attachToParent) {
        return FragmentFilterPartsCarOemBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
        FragmentFilterPartsCarOemBinding viewBinding) {
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mViewBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected TextView getTVMark() {
        // null is handed to the base class for each of these three views, because this layout
        // supplies none of them.
        return null;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return null;
    }

    @Override
    protected TextView getTVClear() {
        return null;
    }


    private static final String ARG_OEM_SEARCH_MODE = "oemSearchMode";

    /**
     * Set only from the fragment arguments in onCreate; it stays null when the fragment was made
     * without arguments.
     */
    private String oemSearchMode;


    /**
     * Only oemSearchMode goes into the arguments, so it survives the fragment being recreated by
     * the system.
     */
    public static FilterPartsCarOemFragment newInstance(String oemSearchMode, String param2) {
        FilterPartsCarOemFragment fragment = new FilterPartsCarOemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OEM_SEARCH_MODE, oemSearchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oemSearchMode = getArguments().getString(ARG_OEM_SEARCH_MODE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // changeLayout reads mViewBinding and the stored params, so it runs after
        // super.onViewCreated.
        changeLayout();
        showLastSearchLayout();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        if(rootView != null){

            // Any is checked before the listener is added, so this default selection does not
            // reach onButtonChecked or call applyFilter.
            mViewBinding.tgCondition.check(R.id.btnConditionAny);
            mViewBinding.tgCondition.addOnButtonCheckedListener(this);
        }

    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);

        final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if(apiParams != null){
            updateProducerCodeLayout(apiParams);

            // A stored "new" or "used" selects its button and null selects Any; any other value
            // leaves the current selection unchanged.
            if(apiParams.getCondition() != null){

                switch (apiParams.getCondition()){

                    case "new":
                        mViewBinding.tgCondition.check(R.id.btnConditionNew);
                        break;
                    case "used":
                        mViewBinding.tgCondition.check(R.id.btnConditionUsed);
                }
            }else{
                mViewBinding.tgCondition.check(R.id.btnConditionAny);
            }
        }
    }

    protected void updateProducerCodeLayout(JrApiParams apiParams){

        // An empty or null code leaves the existing text in place rather than clearing it;
        // clearing happens in clearFilter.
        if(!TextUtils.isEmpty(apiParams.getProducerCode()))
            mViewBinding.tvOem.setText(apiParams.getProducerCode());
    }

    public void changeLayout(){

        DLog.d(LOG_TAG, "changeLayout");
        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        DLog.d(LOG_TAG, "apiParams.getOemSearchMode() " + oemSearchMode);

        // Mode "search_producers" shows the producer code picker and hides the title, reset and
        // condition group. Any other mode, null included, shows that group with a title built from
        // producer and code: producer "A" and code "12" give "A 12".
        if(ObjectsCompat.equals(oemSearchMode, "search_producers")){
            mViewBinding.groupTitleResetCondition.setVisibility(View.GONE);
            mViewBinding.tvOem.setVisibility(View.VISIBLE);

            mViewBinding.tvTitle.setText(null);

        }else{
            mViewBinding.groupTitleResetCondition.setVisibility(View.VISIBLE);
            mViewBinding.tvOem.setVisibility(View.GONE);

            mViewBinding.tvTitle.setText(
                    apiParams.getProducer() + " " + apiParams.getProducerCode());
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();

        if(id == R.id.tvOem){
            try{
                FragmentManager fm = getParentFragmentManager();
                OemDialogFragment.newInstance(mSearchMode, "req_key_producer_code_dialog_fragment")
                                 .show(fm, OemDialogFragment.TAG);
            }catch (Exception e){ e.printStackTrace();}

        }

        // Reset clears with shouldSaveSearch set to true and reapplies the now empty filter in the
        // handler.
        if(id == R.id.tvReset){
            clearFilter(true, new Runnable() {
                @Override
                public void run() {
                    applyFilter();
                }
            });
        }
    }

    @Override
    protected void clearFilter(boolean shouldSaveSearch, Runnable handler) {
        super.clearFilter(shouldSaveSearch, handler);

        mViewBinding.tvOem.setText(null);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

        // The group also reports buttons being unchecked; only a checked button updates the
        // condition, mapping Any to null, New to "new" and Used to "used".
        if(isChecked){
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            if(checkedId == R.id.btnConditionNew)
                apiParams.setCondition("new");
            else if(checkedId == R.id.btnConditionUsed)
                apiParams.setCondition("used");
            else
                apiParams.setCondition(null);

            applyFilter();
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // The key matches the one passed to OemDialogFragment from the tvOem click and is
        // registered on the same parent manager the dialog is shown on.
        getParentFragmentManager().setFragmentResultListener("req_key_producer_code_dialog_fragment",
                                                             this,
                                                             this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);

        if(requestKey.equals("req_key_producer_code_dialog_fragment")){

            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            DLog.d(LOG_TAG, "apiParams.getProducerCode() " + apiParams.getProducerCode());
            // The producer is cleared before insertSearchItem, leaving the producer code as the
            // only OEM value in the params; the bundle itself is not read.
            apiParams.setProducer(null);

            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateProducerCodeLayout(apiParams);
                    applyFilter();
                }
            });
        }
    }

    // Records no search item here; the handler is not run.
    @Override
    protected void insertSearchItem(JrApiParams apiParams, Runnable handler) {}
}
