/*
 * Extra filters for the car-parts section. It adds model-number and producer fields and has the
 * seller chosen from a handbook list instead of typed. Clicking the seller row opens the list. Its
 * result arrives under req_key_handbook_sellers_fragment, is stored in the JrApiParams for the
 * search mode and refreshes the seller row. Stored values are copied into the widgets on each view
 * creation.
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
import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterPartsCarBinding;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.models.handbook.HandbookRecordSeller;
import ru.norlemex.android.utils.HandbookUtils;

public class ExtraFilterPartsCarFragment extends ExtraFilterFragment<FragmentExtraFilterPartsCarBinding> implements FragmentResultListener {

    public static final String TAG = "ExtraFilterPartsCarFragment";

    @Override
    protected TextView getTVSeller() {
        return mBinding.vgSeller.tvSellers;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_parts_car;
    }

    @Override
    protected FragmentExtraFilterPartsCarBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterPartsCarBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The seller row listener is set only on the first view creation, like the base wiring.
        if (mRootView == null) {
            mBinding.vgSeller.vgSeller.setOnClickListener(this);
        }
        // Runs on each view creation, after the base has looked up the shared fields.
        setViewValues();
        return root;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (apiParams != null) {

            if (apiParams.getModelN() != null) {
                mBinding.etModelNumber.setText(apiParams.getModelN());
            }
            if (apiParams.getProducer() != null) {
                mBinding.etProducer.setText(apiParams.getProducer());
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        // The base result is ignored because it is always true. For the parts_auto section the
        // base skips the typed seller, so the seller changes only in onFragmentResult.
        super.checkFilterParams();
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        // Empty fields are stored as null, which drops them from the filter.
        apiParams.setModelN(TextUtils.isEmpty(mBinding.etModelNumber.getText()) ? null : mBinding.etModelNumber.getText().toString());
        apiParams.setProducer(TextUtils.isEmpty(mBinding.etProducer.getText()) ? null : mBinding.etProducer.getText().toString());

        return true;
    }

    @Override
    public void onClick(View v) {
        // Super is called first so that checkbox and done clicks are still handled.
        super.onClick(v);

        int viewId = v.getId();

        if (viewId == R.id.vgSeller) {

            HandbookUtils.showHandbookSellersFragment(this);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered on the parent fragment manager, with this fragment as both lifecycle owner
        // and listener.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_sellers_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals("req_key_handbook_sellers_fragment")) {
            Parcelable parcelable = result.getParcelable("object");

            if (parcelable instanceof HandbookRecordSeller) {
                JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

                HandbookRecordSeller seller = (HandbookRecordSeller) parcelable;
                // A seller id of -1 clears the seller filter. Any other id stores both the id and
                // the name.
                if (seller.getId() != -1L) {
                    apiParams.setSellerInfo(new SellerInfo(seller.getId(), seller.getName()));
                } else {
                    apiParams.setSellerInfo(null);
                }
            }
            // The seller row is refreshed even when the result holds no seller record.
            updateSellersLayout();
        }
    }
}
