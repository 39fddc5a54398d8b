/*
 * Drives the filter screen for the "partspower" section by tying the type, position, mark and
 * model fields to the shared JrApiParams of the current search mode. initViews registers the click
 * listeners, and setViewValues copies the stored values into the text views. Taps open dialogs
 * through the parent fragment manager. The dialogs' results arrive through the keys registered in
 * setupFragmentResultListeners. onFragmentResult hands the params to insertSearchItem with a
 * callback that refreshes the matching view and then calls applyFilter, and the title builders
 * join the non-empty values with ", ".
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterPartsPowerBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.ChoosePositionDialogFragment;
import ru.norlemex.android.fragments.dialog.ModelDialogFragment;
import ru.norlemex.android.fragments.dialog.TypeDialogFragment;
import ru.norlemex.android.models.PositionModel;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Keeps the IDE from flagging the anonymous Runnable classes passed to insertSearchItem below.
 */
@SuppressWarnings("Convert2Lambda")
public class FilterPartsPowerFragment extends FilterFragment<FragmentFilterPartsPowerBinding> {

    public static final String TAG = "FilterPartsPowerFragment";

    /**
     * Takes no arguments, so mSection stays null until onCreate gives it a default.
     */
    public static FilterPartsPowerFragment newInstance() {
        return new FilterPartsPowerFragment();
    }

    @Override
    protected TextView getTVExtraFilters() {
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected FragmentFilterPartsPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFilterPartsPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterPartsPowerBinding binding) {
        return LayoutFilterRegionTownDistanceBinding.bind(binding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default applies only if mSection is still null after the base onCreate. The same
        // value is later passed to ChoosePositionDialogFragment.
        if (mSection == null) {
            mSection = "partspower";
        }
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // With no view, the base setup still runs, but no binding fields are touched and no
        // listeners are set.
        if (v == null) {
            return;
        }

        // Hands the mark view to the base class. tvMark gets a click listener below, but this
        // class's onClick has no branch for it, so its tap is left to super.onClick.
        mTextViewMark = mBinding.vgMarkModel.tvMark;

        mBinding.vgTypePosition.tvType.setOnClickListener(this);
        mBinding.vgTypePosition.tvPosition.setOnClickListener(this);
        mBinding.vgMarkModel.tvMark.setOnClickListener(this);
        mBinding.vgMarkModel.tvModel.setOnClickListener(this);
    }

    @Override
    protected void setViewValues(@Nullable Bundle bundle) {
        super.setViewValues(bundle);
        // getInstance can return null for a mode. In that case the three fields keep whatever the
        // base class set, and checkFilter is not called.
        final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
        if (jrApiParams != null) {
            updateTypeLayout(jrApiParams);
            updatePositionLayout(jrApiParams);
            updateModelLayout(jrApiParams);
            checkFilter();
        }
    }

    protected void updateTypeLayout(JrApiParams jrApiParams) {
        mBinding.vgTypePosition.tvType.setText(jrApiParams.getName());
    }

    protected void updatePositionLayout(JrApiParams jrApiParams) {
        // Shows the position parts joined with ", ".
        mBinding.vgTypePosition.tvPosition.setText(jrApiParams.getPosition(", "));
    }

    protected void updateModelLayout(JrApiParams jrApiParams) {
        mBinding.vgMarkModel.tvModel.setText(jrApiParams.getModel());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // These are separate if-blocks rather than else-ifs, but a view has one id, so at most one
        // dialog opens per tap.
        final int id = v.getId();

        if (id == R.id.tvType) {
            // getParentFragmentManager throws IllegalStateException when the fragment is not
            // attached. That exception is caught and printed here, so the tap does nothing.
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                TypeDialogFragment.newInstance(mSearchMode).show(fragmentManager, TypeDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (id == R.id.tvPosition) {
            try {
                final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
                final FragmentManager fragmentManager = getParentFragmentManager();
                // When there are no params, the dialog receives a null model instead of the
                // current position.
                PositionModel positionModel = null;
                if (jrApiParams != null) {
                    // Snapshots the current three position axes so the dialog can start from them.
                    positionModel = new PositionModel(jrApiParams.getPosFR(),
                    jrApiParams.getPosRL(),
                    jrApiParams.getPosUD());
                }
                ChoosePositionDialogFragment.newInstance(mSection, positionModel).show(fragmentManager, ChoosePositionDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (id == R.id.tvModel) {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                ModelDialogFragment.newInstance(mSearchMode).show(fragmentManager, ModelDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String createExtraFiltersTitle(JrApiParams jrApiParams) {
        String extra = "";
        if (jrApiParams != null) {
            // The OEM value goes before the base class extras. For example, OEM "A1" with base
            // extras "X" gives "A1, X". With empty base extras it gives "A1, ", and stripEnd
            // removes the trailing characters to leave "A1".
            if (jrApiParams.getOem() != null) {
                extra += jrApiParams.getOem() + ", ";
            }
            extra += super.createExtraFiltersTitle(jrApiParams);
        }
        return StringUtils.stripEnd(extra, ", ");
    }

    @Override
    protected String createLastSearchItemTitle(JrApiParams jrApiParams) {
        String result = "";
        if (jrApiParams != null) {
            // Only the first letter of the name is upper-cased. For example, "brake" becomes
            // "Brake, ".
            result += !TextUtils.isEmpty(jrApiParams.getName()) ? StringUtils.capitalize(jrApiParams.getName()) + ", " : "";
            String position = ParserUtils.getPosition(jrApiParams.getPosFR(), jrApiParams.getPosRL(),
                                                      jrApiParams.getPosUD(), ", ");
            result += !TextUtils.isEmpty(position) ? position + ", " : "";

            // Combines mark and model into one piece of text. When both are absent, the result is
            // empty and nothing is added.
            String mark = ParserUtils.getTech(jrApiParams.getMark(), jrApiParams.getModel());

            result += !TextUtils.isEmpty(mark) ? mark + ", " : "";
            result += createExtraFiltersTitle(jrApiParams);
        }
        // strip removes commas and spaces from both ends. For example, name "brake" with an empty
        // position, mark and extras gives "Brake, ", which becomes "Brake".
        return StringUtils.strip(result, ", ");
    }

    @Override
    protected void clearFilter(boolean checkForEmpty, Runnable callback) {
        super.clearFilter(checkForEmpty, callback);
        // Runs after the base clear, which receives the callback. Only type, position and model
        // are blanked here; tvMark is left as is.
        mBinding.vgTypePosition.tvType.setText(null);
        mBinding.vgTypePosition.tvPosition.setText(null);
        mBinding.vgMarkModel.tvModel.setText(null);
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        final Fragment parentFragment = getParentFragment();

        // The marks handbook result is listened for on the parent's parent manager, under a key
        // that ends with the search mode. Without a parent fragment this listener is never
        // registered.
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_" + mSearchMode, this, this);
        }

        // The three dialogs are shown on getParentFragmentManager in onClick, so their results are
        // read from that same manager.
        getParentFragmentManager().setFragmentResultListener("req_key_type_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_position_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // The model and type branches ignore the result bundle and read the params again from
        // JrApiParams.
        if (requestKey.equals("req_key_model_dialog_fragment")) {
            final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(jrApiParams, new Runnable() {
                @Override
                public void run() {
                    updateModelLayout(jrApiParams);
                    applyFilter();
                }
            });
        } else if (requestKey.equals("req_key_position_dialog_fragment")) {

            // The position dialog returns a PositionModel under "object". Any other type, or a
            // missing value, leaves the filter unchanged.
            final Parcelable object = result.getParcelable("object");

            DLog.d(LOG_TAG, "object " + object);

            if (object instanceof PositionModel) {

                final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

                PositionModel positionModel = (PositionModel) object;
                // All three axes are written into the shared params before insertSearchItem. That
                // way both the stored search item and the refreshed text reflect the new position.
                jrApiParams.setPosFR(positionModel.getPosFR());
                jrApiParams.setPosRL(positionModel.getPosRL());
                jrApiParams.setPosUD(positionModel.getPosUD());

                // The callback runs the view update before applyFilter, in the same order as the
                // other branches.
                insertSearchItem(jrApiParams, new Runnable() {
                    @Override
                    public void run() {
                        updatePositionLayout(jrApiParams);
                        applyFilter();
                    }
                });
            }
        } else if (requestKey.equals("req_key_type_dialog_fragment")) {
            final JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(jrApiParams, new Runnable() {
                @Override
                public void run() {
                    updateTypeLayout(jrApiParams);
                    applyFilter();
                }
            });
        }
    }
}
