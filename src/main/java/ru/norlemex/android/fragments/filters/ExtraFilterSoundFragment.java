/*
 * Extra filter screen for audio that lets the user pick a base mark from the handbook marks list,
 * alongside the seller field from ExtraFilterFragment. Tapping the mark row opens the marks screen
 * under the request key req_key_handbook_marks_fragment. The chosen record comes back through the
 * parent fragment manager to onFragmentResult, which stores its id and name in the JrApiParams
 * instance for mSearchMode and redraws the row. The key string must be identical in onClick,
 * setupFragmentResultListeners and onFragmentResult, or the result is never delivered.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterSoundBinding;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.utils.HandbookUtils;

/**
 * Фрагмент фильтра аудио
 */
public class ExtraFilterSoundFragment extends ExtraFilterFragment<FragmentExtraFilterSoundBinding>
        implements FragmentResultListener {

    @Override
    protected TextView getTVSeller() {
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_sound;
    }

    @Override
    protected FragmentExtraFilterSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterSoundBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The mark row click listener is attached only when mRootView is null, while setViewValues
        // runs on every call.
        if (mRootView == null) {

            mBinding.vgSoundStandartMark.vgSoundStandartMark.setOnClickListener(this);
        }

        setViewValues();
        return rootView;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        //обновляем отображение выбранной марки по основаниям
        updateBaseMarkLayout();
    }

    /**
     * Обновляет отображение выбранной марки по основаниям
     */
    protected void updateBaseMarkLayout() {
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
        // When no params instance exists for this search mode, nothing is changed and the row
        // keeps what it showed before.
        if (jrApiParams != null) {
            String baseMarkName = jrApiParams.getBaseMark();
            // A non-empty name shows the mark text and shrinks the placeholder to size 12. A null
            // or empty name clears and hides the mark text and sets the placeholder back to size
            // 16.
            if (!TextUtils.isEmpty(baseMarkName)) {
                mBinding.vgSoundStandartMark.tvSoundStandartMark.setText(baseMarkName);
                mBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(12);
                mBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.VISIBLE);
            } else {
                mBinding.vgSoundStandartMark.tvSoundStandartMark.setText(null);
                mBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(16);
                mBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.vgSoundStandartMark) {
            // The request key passed here must equal the one registered in
            // setupFragmentResultListeners; the other arguments go to HandbookUtils as they are.
            HandbookUtils.showHandbookMarksFragment("cars", this, true,
                    "req_key_handbook_marks_fragment");
        }
    }

    /**
     * Mark values are stored as soon as the result arrives, so this only runs the parent checks
     * and always returns true.
     */
    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();
        return true;
    }

    /**
     * Registers this fragment, as both lifecycle owner and listener, on the parent fragment
     * manager so that results posted under the marks key reach onFragmentResult.
     */
    @Override
    protected void setupFragmentResultListeners() {
        //для получения данных из других фрагментов
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals("req_key_handbook_marks_fragment")) {
            Parcelable parcelable = result.getParcelable("object");
            // If the value under "object" is not a HandbookRecordMark, the params are left
            // untouched, but the row is still redrawn below.
            if (parcelable instanceof HandbookRecordMark) {

                JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
                HandbookRecordMark mark = (HandbookRecordMark) parcelable;
                // An id of -1 clears both name and id. For example, a record with id 5 stores 5
                // and its name, while -1 leaves both null and the row shows only the placeholder.
                if (mark.getId() != -1) {
                    DLog.d(LOG_TAG, "mark " + mark);

                    jrApiParams.setBaseMarkId(mark.getId());
                    jrApiParams.setBaseMark(mark.getName());
                } else {
                    jrApiParams.setBaseMark(null);
                    jrApiParams.setBaseMarkId(null);
                }
            }

            //обновляем отображение выбранной марки по основаниям
            updateBaseMarkLayout();
        }
    }
}
