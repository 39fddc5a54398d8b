/*
 * Provides the "partspower" search filter screen, where the user picks a type, a position and a
 * model, while the mark and the shared filter controls come from FilterFragment. Clicking a label
 * opens a dialog in the parent fragment manager. Each dialog answers through a fragment result
 * listener, and onFragmentResult then reads or updates the JrApiParams that mainActivityViewModel
 * keeps for mSearchMode. Changes are stored through insertSearchItem, with a callback that
 * refreshes the label and calls applyFilter. setViewValues fills the labels from the same params
 * object, and clearFilter blanks them after the base class has cleared its part.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsPowerBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.PositionModel;
import ru.norlemex.android.screens.dialog.ChoosePositionDialogFragment;
import ru.norlemex.android.screens.dialog.ModelDialogFragment;
import ru.norlemex.android.screens.dialog.TypeDialogFragment;
import ru.braremex.utils.DLog;

public class FilterPartsPowerFragment extends FilterFragment<FragmentFilterPartsPowerBinding> {
    public static final String TAG = "FilterPartsPowerFragment";

    public static FilterPartsPowerFragment newInstance() {
        return new FilterPartsPowerFragment();
    }

    @Override
    protected TextView getTVMark() {
        return mViewBinding.vgMarkModel.tvMark;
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
    public FragmentFilterPartsPowerBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPartsPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPartsPowerBinding viewBinding) {
        // Binds the included region/town/distance group by its root view, so the base class can
        // work with it through a binding of the shared layout type.
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills in the section only when the base onCreate left it null, so a section set earlier
        // is kept. The value is later passed to ChoosePositionDialogFragment.
        if (mSection == null) mSection = "partspower";
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Listeners are attached only when a content view exists. The fragment itself is the
        // listener, and every click is routed to onClick below.
        if (contentView != null) {
            mViewBinding.vgTypePosition.tvType.setOnClickListener(this);
            mViewBinding.vgTypePosition.tvPosition.setOnClickListener(this);
            mViewBinding.vgMarkModel.tvMark.setOnClickListener(this);
            mViewBinding.vgMarkModel.tvModel.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
        // Params are kept per search mode. When there are none, the labels stay as inflated and
        // checkFilter is not called.
        JrApiParams jrApiParam = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (jrApiParam != null) {
            updateTypeLayout(jrApiParam);
            updatePositionLayout(jrApiParam);
            updateModelLayout(jrApiParam);
            checkFilter();
        }
    }

    protected void updateTypeLayout(JrApiParams jrApiParams) {
        mViewBinding.vgTypePosition.tvType.setText(jrApiParams.getName());
    }

    protected void updatePositionLayout(JrApiParams jrApiParams) {
        // The position text is built by getPosition from the three stored axes, with ", " passed
        // in.
        mViewBinding.vgTypePosition.tvPosition.setText(jrApiParams.getPosition(", "));
    }

    protected void updateModelLayout(JrApiParams jrApiParam) {
        mViewBinding.vgMarkModel.tvModel.setText(jrApiParam.getModel());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Shared views are handled by super first. The three id checks are separate ifs, but each
        // compares against a different id, so at most one dialog opens per click.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvType) {
            // Any exception thrown while creating or showing the dialog is printed and swallowed,
            // so the click simply does nothing.
            try {
                FragmentManager fm = getParentFragmentManager();
                TypeDialogFragment f = TypeDialogFragment.newInstance(mSearchMode);
                f.show(fm, TypeDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (id == R.id.tvPosition) {
            try {
                JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                FragmentManager fm = getParentFragmentManager();
                // The position dialog opens with the current front/rear, right/left and up/down
                // values. It gets null when no params exist for this mode.
                ChoosePositionDialogFragment f = ChoosePositionDialogFragment
                        .newInstance(mSection, jrApiParams != null ? new PositionModel(jrApiParams.getPosFR(), jrApiParams.getPosRL(), jrApiParams.getPosUD()) : null);
                f.show(fm, ChoosePositionDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (id == R.id.tvModel) {
            try {
                FragmentManager fm = getParentFragmentManager();
                ModelDialogFragment f = ModelDialogFragment.newInstance(mSearchMode);
                f.show(fm, ModelDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void clearFilter(boolean saveCurrentFilter, Runnable onSuccessClearFilter) {
        // The base class clears first, then the three labels owned by this screen are blanked. The
        // mark label is not touched here; it is exposed to the base class through getTVMark.
        super.clearFilter(saveCurrentFilter, onSuccessClearFilter);
        mViewBinding.vgTypePosition.tvType.setText(null);
        mViewBinding.vgTypePosition.tvPosition.setText(null);
        mViewBinding.vgMarkModel.tvModel.setText(null);
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The marks key is registered with the parent fragment's own parent manager and
            // carries the mSearchMode suffix. Because keys match exactly, a fragment only gets
            // results for its own mode. Nothing is registered when there is no parent fragment.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_" + mSearchMode, this, this);
        }
        // The dialog keys are registered on the same manager that onClick shows the dialogs in.
        // These keys have no mode suffix.
        getParentFragmentManager().setFragmentResultListener("req_key_type_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_position_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Every key goes to super first, so keys handled by the base class, such as marks, still
        // reach it.
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("req_key_model_dialog_fragment")) {
            // The model result bundle is not read. The label is rebuilt from the params for
            // mSearchMode, which were also given to ModelDialogFragment.
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            insertSearchItem(jrApiParams, () -> {
                updateModelLayout(jrApiParams);
                applyFilter();
            });
        } else if (requestKey.equals("req_key_position_dialog_fragment")) {
            // The chosen position arrives under "object". Anything that is not a PositionModel is
            // ignored without changing the params.
            Parcelable positionParcelable = result.getParcelable("object");
            DLog.d(LOG_TAG, "object " + positionParcelable);
            if (positionParcelable instanceof PositionModel) {
                JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                PositionModel positionEntity = (PositionModel) positionParcelable;
                // All three axes are copied into the params before insertSearchItem, so both the
                // stored item and the refreshed label show the new position.
                jrApiParams.setPosFR(positionEntity.getPosFR());
                jrApiParams.setPosRL(positionEntity.getPosRL());
                jrApiParams.setPosUD(positionEntity.getPosUD());
                insertSearchItem(jrApiParams, () -> {
                    updatePositionLayout(jrApiParams);
                    applyFilter();
                });
            }
        } else if (requestKey.equals("req_key_type_dialog_fragment")) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            insertSearchItem(jrApiParams, () -> {
                updateTypeLayout(jrApiParams);
                applyFilter();
            });
        }
    }
}
