/*
 * Extra filter for the partspower section that keeps the base flow. Its seller is a typed text
 * field, so the base compares it against the stored seller name on Done. It adds an OEM field,
 * filled from params only when set and written back after the base fields.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.norlemex.android.databinding.FragmentExtraFilterPartsPowerBinding;
import ru.norlemex.android.models.JrApiParams;

public class ExtraFilterPartsPowerFragment extends ExtraFilterFragment<FragmentExtraFilterPartsPowerBinding> {

    public static ExtraFilterPartsPowerFragment newInstance() {
        return new ExtraFilterPartsPowerFragment();
    }

    @Override
    protected TextView getTVSeller() {
        // Since the section is not parts_auto, the base fills this field from the stored seller
        // name and reads it back in checkFilterParams.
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
    public FragmentExtraFilterPartsPowerBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentExtraFilterPartsPowerBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if(apiParams != null) {

            if(apiParams.getOem() != null) {
                mViewBinding.etOem.setText(apiParams.getOem());
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        // The base result is ignored because the base method always returns true; it stores
        // prices, seller, ad number and note first.
        super.checkFilterParams();

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // Empty text becomes null, so no OEM filter is sent; other text is stored untrimmed.
        apiParams.setOem(TextUtils.isEmpty(mViewBinding.etOem.getText()) ? null : mViewBinding.etOem.getText().toString());

        return true;
    }
}
