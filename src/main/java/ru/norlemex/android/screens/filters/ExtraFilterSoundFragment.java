/*
 * Builds the extra-filter screen with a base-mark chooser. Tapping the mark row opens the handbook
 * marks fragment under the request key "req_key_handbook_marks_fragment". The picked entity comes
 * back through onFragmentResult, which writes its id and name into the JrApiParams for
 * mSearchMode. updateBaseMarkLayout then redraws the row from those params. The same request key
 * string appears in onClick, setupFragmentResultListeners and onFragmentResult, so all three must
 * stay in step.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterSoundBinding;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.utils.HandbookUtils;
import ru.braremex.utils.DLog;

public class ExtraFilterSoundFragment extends ExtraFilterFragment<FragmentExtraFilterSoundBinding> implements FragmentResultListener {

    @Override
    protected TextView getTVSeller() {
        return mViewBinding.tilSeller.etSellerName;
    }

    @Override
    protected RadioGroup getRGCondition() {
        return mViewBinding.rgCondition.rgCondition;
    }

    @Override
    protected RadioGroup getRGPresence() {
        return mViewBinding.rgPresence.rgPresence;
    }

    @Override
    public FragmentExtraFilterSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentExtraFilterSoundBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates; unlike the power screen, view values are not set here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(final View v) {
        super.initViews(v);

        // The click goes to onClick below, which starts the mark picker.
        mViewBinding.vgSoundStandartMark.vgSoundStandartMark.setOnClickListener(this);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        updateBaseMarkLayout();
    }

    /**
     * Switches the mark row between two looks based on the stored mark name. With a name, the
     * value is shown and the placeholder shrinks to 12 sp so it reads as a caption. With an empty
     * or null name, the value is cleared and hidden, and the placeholder grows to 16 sp so it
     * reads as a hint.
     */
    protected void updateBaseMarkLayout() {
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // If no params exist for this mode, the row keeps its current look.
        if (params != null) {
            if (!TextUtils.isEmpty(params.getBaseMark())) {
                mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setText(params.getBaseMark());
                mViewBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(12);
                mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setText(null);
                mViewBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(16);
                mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();

        if (id == R.id.vgSoundStandartMark) {
            // The request key passed here is the one the listener is registered for, so the picked
            // mark comes back to onFragmentResult.
            HandbookUtils.showHandbookMarksFragment("cars", this, true, "req_key_handbook_marks_fragment");
        }
    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        return true;
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered on the parent fragment manager with this fragment as the lifecycle owner.
        // Results are therefore delivered only while this fragment is at least started, and the
        // listener is dropped when it is destroyed.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if (requestKey.equals("req_key_handbook_marks_fragment")) {
            Parcelable object = bundle.getParcelable("object");
            // instanceof is false for null too, so a bundle without an "object" entry leaves
            // params unchanged but still refreshes the row.
            if (object instanceof HandbookMarkEntity) {
                JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                HandbookMarkEntity entity = (HandbookMarkEntity) object;
                // An id of -1 marks the "no mark" entry and clears both fields. For example, an
                // entity with id 5 and name X stores baseMarkId 5 and baseMark X, and the row then
                // shows X.
                if (entity.getId() != -1) {
                    DLog.d(LOG_TAG, "mark " + entity);
                    params.setBaseMarkId(entity.getId());
                    params.setBaseMark(entity.getName());
                } else {
                    params.setBaseMark(null);
                    params.setBaseMarkId(null);
                }
            }
            updateBaseMarkLayout();
        }
    }
}
