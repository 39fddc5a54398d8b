/*
 * Extra filter for the parts_auto section. The seller is not typed; it is picked from a handbook
 * list opened by tapping the seller row. The pick returns as a fragment result that updates the
 * shared params and redraws the row through updateSellersLayout. The fragment also adds
 * model-number and producer fields, filled from params in setViewValues and written back on Done
 * after the base fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterPartsCarBinding;
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.utils.HandbookUtils;

public class ExtraFilterPartsCarFragment extends ExtraFilterFragment<FragmentExtraFilterPartsCarBinding>
        implements FragmentResultListener {

    public static final String TAG = ExtraFilterPartsCarFragment.class.getSimpleName();

    @Override
    protected TextView getTVSeller() {
        return mViewBinding.vgSeller.tvSellers;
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
    public FragmentExtraFilterPartsCarBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentExtraFilterPartsCarBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // A tap on the seller row reaches onClick below, which opens the seller handbook.
        mViewBinding.vgSeller.vgSeller.setOnClickListener(this);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if(apiParams != null) {

            // Filled only when set, so an empty value leaves the field's existing text.
            if(apiParams.getModelN() != null) {
                mViewBinding.etModelNumber.setText(apiParams.getModelN());
            }

            if(apiParams.getProducer() != null) {
                mViewBinding.etProducer.setText(apiParams.getProducer());
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        // The base result is ignored because the base method always returns true. It must run
        // first so prices, ad number and note are stored.
        super.checkFilterParams();

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // Empty fields become null, which drops the filter; text is stored untrimmed.
        apiParams.setModelN(TextUtils.isEmpty(mViewBinding.etModelNumber.getText()) ? null : mViewBinding.etModelNumber.getText().toString());
        apiParams.setProducer(TextUtils.isEmpty(mViewBinding.etProducer.getText()) ? null : mViewBinding.etProducer.getText().toString());

        return true;
    }

    @Override
    public void onClick(View v) {
        // The base method runs first and handles checkboxes and the vgDone action before the
        // seller-row check.
        super.onClick(v);

        int id = v.getId();

        if(id == R.id.vgSeller) {
            HandbookUtils.showHandbookSellersFragment(this);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered on the parent fragment manager with this fragment as lifecycle owner, so
        // results under this key arrive only while it is at least started.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_sellers_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {

        // сюда приходит результат

        if (requestKey.equals("req_key_handbook_sellers_fragment")) {

            Parcelable obj = result.getParcelable("object");

            if (obj instanceof HandbookSellerEntity) {

                JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

                HandbookSellerEntity seller = (HandbookSellerEntity) obj;

                // An id of -1 clears the seller choice. The layout then shows the 16sp placeholder
                // and hides the name.
                if(seller.getId() != -1) {
                    apiParams.setSellerInfo(new SellerInfo(seller.getId(), seller.getName()));
                } else {
                    apiParams.setSellerInfo(null);
                }
            }

            // Runs even when the result holds no seller entity, which just redraws the row from
            // the unchanged params.
            updateSellersLayout();
        }
    }
}
