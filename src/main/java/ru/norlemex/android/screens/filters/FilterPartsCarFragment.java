/*
 * Drives the car parts filter screen, adding part type, OEM, position, body and engine pickers on
 * top of FilterFragment. Each tap opens a handbook or dialog fragment tied to a request key, and
 * setupFragmentResultListeners registers those keys. onFragmentResult then writes the answer into
 * the JrApiParams instance that mainActivityViewModel holds for mSearchMode, refreshes the
 * matching row and calls applyFilter. setViewValues rebuilds every row from that same params
 * instance, and clearFilter blanks them again. The type and OEM rows share one placeholder group,
 * vgTypeOEMDummy, which is visible only while neither a name nor an OEM is set.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsCarBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.PositionModel;
import ru.norlemex.android.screens.dialog.BodyEngineDialogFragment;
import ru.norlemex.android.screens.dialog.ChoosePositionDialogFragment;
import ru.norlemex.android.screens.dialog.OemDialogFragment;
import ru.norlemex.android.utils.HandbookUtils;
import ru.braremex.utils.DLog;

public class FilterPartsCarFragment extends FilterFragment<FragmentFilterPartsCarBinding>
    implements FragmentResultListener {

	final static public String TAG = FilterPartsCarFragment.class.getSimpleName();

    @Override
    protected TextView getTVMark() {
        return mViewBinding.tvMark;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected TextView getTVClear() {
        return mViewBinding.vgExtraFiltersWithClear.tvClear;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mViewBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    public FragmentFilterPartsCarBinding onCreateViewBinding(LayoutInflater inflater,
                                                             ViewGroup container,
                                                             boolean attachToParent) {
        return FragmentFilterPartsCarBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
        FragmentFilterPartsCarBinding viewBinding) {
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked after super.onCreate, so only a section left null there becomes "parts_auto";
        // mSection is later handed to ChoosePositionDialogFragment.
        if(this.mSection == null)
            this.mSection = "parts_auto";

    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Views are wired only when a root view exists. The dummy placeholders get the same
        // listener as the real type and OEM rows, so either one opens the same picker.
        if(rootView != null){

            mViewBinding.vgTypePosition.tvType.setOnClickListener(this);
            mViewBinding.tvTypeDummy.setOnClickListener(this);
            mViewBinding.tvOEM.setOnClickListener(this);
            mViewBinding.tvOEMDummy.setOnClickListener(this);
            mViewBinding.vgTypePosition.tvPosition.setOnClickListener(this);
            mViewBinding.tvBody.setOnClickListener(this);
            mViewBinding.tvEngine.setOnClickListener(this);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
	public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();

        // The handbook is shown through the parent fragment, and its key ends with mSearchMode:
        // mode "x" gives "req_key_handbook_synonyms_fragment_x". That key must match the one
        // registered in setupFragmentResultListeners.
        if(id == R.id.tvType || id == R.id.tvTypeDummy){

            if(getParentFragment() != null)
                HandbookUtils.showHandbookSynonymsFragment(getParentFragment(),
                                                           true,
                                                           "req_key_handbook_synonyms_fragment_" + mSearchMode);
        }

        if(id == R.id.tvOEM || id == R.id.tvOEMDummy){
            // getParentFragmentManager throws IllegalStateException when the fragment is not
            // attached to a manager; the catch logs it instead of crashing on a late tap.
            try{
                FragmentManager fm = getParentFragmentManager();
                OemDialogFragment.newInstance(mSearchMode, "req_key_oem_dialog_fragment")
                        .show(fm, OemDialogFragment.TAG);
            }catch (Exception e){ e.printStackTrace();}
        }

        if(id == R.id.tvPosition){
            try{
                JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                FragmentManager fm = getParentFragmentManager();
                // Seeds the dialog with the three stored position parts, or with null when no
                // params exist for this search mode.
                PositionModel positionModel = apiParams != null ?
                        new PositionModel(apiParams.getPosFR(), apiParams.getPosRL(), apiParams.getPosUD()) :
                        null;
                ChoosePositionDialogFragment.newInstance(mSection, positionModel)
                        .show(fm, ChoosePositionDialogFragment.TAG);
            }catch (Exception e){ e.printStackTrace();}
        }

        if(id == R.id.tvBody || id == R.id.tvEngine){
            try{
                FragmentManager fm = getParentFragmentManager();
                // One dialog serves both rows: the boolean is true for the body row and false for
                // the engine row.
                BodyEngineDialogFragment.newInstance(id == R.id.tvBody, mSearchMode)
                        .show(fm, BodyEngineDialogFragment.TAG);
            }catch (Exception e){ e.printStackTrace();}
        }

    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);

        // Each row is rebuilt from the stored params; with no params the rows keep their current
        // state. Synonym runs before OEM on purpose: with an empty name and OEM "123",
        // updateSynonymLayout first shows the placeholder and updateOemLayout then hides it. In
        // the reverse order the placeholder would stay visible over the OEM row.
        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if(apiParams != null){
            updateSynonymLayout(apiParams);
            updateOemLayout(apiParams);
            updateBodyEngineLayout(apiParams);
            updatePositionLayout(apiParams);
            checkFilter();
        }
    }

    protected void updateSynonymLayout(JrApiParams apiParams){

        // A non-empty name swaps the placeholder for the type and position row; an empty or null
        // name hides that row and shows the placeholder.
        if(!TextUtils.isEmpty(apiParams.getName())){
            mViewBinding.vgTypePosition.tvType.setText(apiParams.getName());
            mViewBinding.vgTypeOEMDummy.setVisibility(View.GONE);
            mViewBinding.vgTypePosition.vgTypePosition.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.vgTypePosition.tvType.setText(null);
            mViewBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
            mViewBinding.vgTypePosition.vgTypePosition.setVisibility(View.GONE);
        }
    }

    protected void updateOemLayout(JrApiParams apiParams){

        // Unlike the type row, an empty OEM reshows the placeholder only when the name is empty
        // too, so a chosen type keeps the placeholder hidden.
        if(!TextUtils.isEmpty(apiParams.getOem())){
            mViewBinding.tvOEM.setText(apiParams.getOem());
            mViewBinding.vgOEM.setVisibility(View.VISIBLE);
            mViewBinding.vgTypeOEMDummy.setVisibility(View.GONE);
        }else{
            mViewBinding.tvOEM.setText(null);
            mViewBinding.vgOEM.setVisibility(View.GONE);
            if(TextUtils.isEmpty(apiParams.getName()))
                mViewBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
        }
    }

    protected void updatePositionLayout(JrApiParams apiParams) {
        // The position text is the params' own join of its parts, with ", " as the separator.
        mViewBinding.vgTypePosition.tvPosition.setText(apiParams.getPosition(", "));
    }

    protected void updateBodyEngineLayout(JrApiParams apiParams) {

        mViewBinding.tvBody.setText(apiParams.getBody());
        mViewBinding.tvEngine.setText(apiParams.getEngine());
    }

    @Override
    protected void clearFilter(boolean shouldSaveSearch, final Runnable handler) {
        // After the base clear, every row is blanked and visibility is reset to the state the
        // update methods give for params with no name and no OEM.
        super.clearFilter(shouldSaveSearch, handler);

        mViewBinding.vgTypePosition.tvType.setText(null);
        mViewBinding.tvOEM.setText(null);
        mViewBinding.vgTypePosition.tvPosition.setText(null);
        mViewBinding.tvBody.setText(null);
        mViewBinding.tvEngine.setText(null);

        mViewBinding.vgTypeOEMDummy.setVisibility(View.VISIBLE);
        mViewBinding.vgOEM.setVisibility(View.GONE);
        mViewBinding.vgTypePosition.getRoot().setVisibility(View.GONE);

    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        // Handbook results arrive through the parent fragment's parent manager, because the
        // handbook is shown via getParentFragment. Without a parent fragment, these two keys are
        // not registered. Both keys carry the mSearchMode suffix used when the picker is shown.
        if(getParentFragment() != null){
            FragmentManager fragmentManager = getParentFragment().getParentFragmentManager();
            fragmentManager.setFragmentResultListener("req_key_handbook_synonyms_fragment_" + mSearchMode,
                                                      this,
                                                      this);

            fragmentManager.setFragmentResultListener("req_key_handbook_marks_models_with_history_fragment_" + mSearchMode,
                                                      this,
                                                      this);
        }


        // The dialogs are shown on this fragment's parent manager, so their fixed keys are
        // registered there. Passing this as the lifecycle owner ties each listener to this
        // fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("req_key_oem_dialog_fragment",
                                                             this,
                                                             this);

        getParentFragmentManager().setFragmentResultListener("req_key_position_dialog_fragment",
                                                             this,
                                                             this);

        getParentFragmentManager().setFragmentResultListener("req_key_body_engine_dialog_fragment",
                                                             this,
                                                             this);

    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);

        // The same "object" entry is read for every key; only the synonym and position branches
        // use it, and each checks its type first.
        Object resultObject = result.get("object");

        // Uses contains rather than equals, because the registered key ends with mSearchMode.
        if(requestKey.contains("req_key_handbook_synonyms_fragment")){

            if(resultObject instanceof HandbookSynonymEntity){

                JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                final String name = ((HandbookSynonymEntity)resultObject).getName();

                DLog.d(LOG_TAG, "name " + name);
                DLog.d(LOG_TAG, "apiParams.getName() " + apiParams.getName());

                // When a different name replaces an existing one, insertSearchItem receives the
                // params still holding the old name, and the new name is set only in its handler.
                // A first choice (stored name null) or the same name again skips insertSearchItem
                // and applies at once. Old "Filter" with new "Pump" goes through insertSearchItem;
                // old null with new "Pump" does not.
                if(apiParams.getName() != null && !apiParams.getName().equals(name)){

                    insertSearchItem(apiParams,
                                     new Runnable() {
                                         @Override
                                         public void run() {
                                             apiParams.setName(name);
                                             updateSynonymLayout(apiParams);
                                             applyFilter();
                                         }
                                     });
                }else{
                    apiParams.setName(name);
                    updateSynonymLayout(apiParams);
                    applyFilter();
                }
            }

        }

        if(requestKey.equals("req_key_position_dialog_fragment")){

            DLog.d(LOG_TAG, "object " + resultObject);
            if(resultObject instanceof PositionModel){

                JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                PositionModel positionModel = (PositionModel)resultObject;

                // Here the new position is written before insertSearchItem, so the params passed
                // in already hold it; the handler only refreshes the text and applies the filter.
                apiParams.setPosFR(positionModel.getPosFR());
                apiParams.setPosRL(positionModel.getPosRL());
                apiParams.setPosUD(positionModel.getPosUD());

                insertSearchItem(apiParams,
                                 new Runnable() {
                                     @Override
                                     public void run() {
                                         updatePositionLayout(apiParams);
                                         applyFilter();
                                     }
                                 });
            }
        }

        if(requestKey.equals("req_key_body_engine_dialog_fragment")){
            // The bundle is not read for body or engine; the row is refreshed from the params
            // instance for mSearchMode once insertSearchItem runs the handler.
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateBodyEngineLayout(apiParams);
                    applyFilter();
                }
            });

        }

        if(requestKey.equals("req_key_oem_dialog_fragment")){

            // As with body and engine, the OEM row is refreshed from the stored params rather than
            // from the bundle, inside the insertSearchItem handler.
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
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
