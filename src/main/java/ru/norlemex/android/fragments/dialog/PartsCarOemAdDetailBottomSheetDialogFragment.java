/*
 * Shows one ad seller's details in a bottom sheet: name, contact text, a list of phones and an
 * optional web link. newInstance packs the section, ad id and seller into the arguments, with the
 * seller as a Gson JSON string. onCreate reads them back into the fields, and onCreateDialog fills
 * the bound views from mSeller and wires the handlers. A tap on a phone row dials it through
 * onItemClick. The adapter's own click callback copies the number and shows a toast.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdPhonesList2Adapter;
import ru.norlemex.android.databinding.FragmentPartsCarOemAdBottomSheetDetailBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.Seller;
import ru.norlemex.android.utils.Utilities;

/**
 * Объявление детально
 */
public class PartsCarOemAdDetailBottomSheetDialogFragment extends BaseBottomSheetDialogFragment<FragmentPartsCarOemAdBottomSheetDetailBinding> implements AdapterView.OnItemClickListener {

    /**
     * Fragment-manager tag that callers can use when showing or finding this sheet.
     */
    public static final String TAG = "PartsCarOemAdDetailBottomSheetDialogFragment";

    /**
     * Argument key for the seller JSON; it is shared by newInstance and onCreate.
     */
    private static final String ARGUMENT_SELLER = "argument_seller";

    /**
     * Filled from the arguments in onCreate; the detail views below read only mSeller.
     */
    private String mSection;
    private String mAdId;
    protected Seller mSeller;

    /**
     * The seller goes in as a Gson JSON string, so Seller does not need to be Parcelable. The
     * literal keys here must match the ones read back in onCreate.
     */
    public static PartsCarOemAdDetailBottomSheetDialogFragment newInstance(@Nullable String section,
                                                                           String adId,
                                                                           Seller seller) {
        PartsCarOemAdDetailBottomSheetDialogFragment fragment = new PartsCarOemAdDetailBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument_section", section);
        bundle.putString("argument_ad_id", adId);
        bundle.putString(ARGUMENT_SELLER, new Gson().toJson(seller));
        fragment.setArguments(bundle);
        return fragment;
    }

    public PartsCarOemAdDetailBottomSheetDialogFragment() {
    }

    /**
     * Inflates the layout that mBinding exposes to onCreateDialog.
     */
    @Override
    public FragmentPartsCarOemAdBottomSheetDetailBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return FragmentPartsCarOemAdBottomSheetDetailBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public void onViewBindingCreated(@NonNull ViewBinding view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Restores the fields from the arguments before any view is filled, so onCreateDialog can read
     * mSeller.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mAdId = getArguments().getString("argument_ad_id");
            if (getArguments().containsKey(ARGUMENT_SELLER)) {
                // Gson rebuilds a new Seller from the JSON, so the sheet works on its own copy,
                // not on the caller's object.
                mSeller = new Gson().fromJson(getArguments().getString(ARGUMENT_SELLER), Seller.class);
            }
        }
    }

    /**
     * mBinding must already be inflated when this runs; every line below writes into its views.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        mBinding.tvName.setText(mSeller.getName());
        mBinding.tvContact.setText(mSeller.getContact());

        // This callback copies the tapped number to the clipboard. Dialing is done separately by
        // onItemClick.
        AdPhonesList2Adapter adapter = new AdPhonesList2Adapter(mSeller.getPhonesList(), new OnAdapterClickListener() {
            @Override
            public void onClick(ListAdapter adapter, View view, int position) {
                // The row item is cast to CharSequence for the clipboard, so the phones list must
                // hold text values.
                CharSequence phone = (CharSequence) adapter.getItem(position);
                Utilities.copyTextToClipboard(getContext(), phone);
                ToastUtils.showToast(PartsCarOemAdDetailBottomSheetDialogFragment.this, "Телефон скопирован");
            }
        });
        mBinding.lvPhones.setAdapter(adapter);
        // The fragment itself handles taps and dials the number.
        mBinding.lvPhones.setOnItemClickListener(this);

        mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog captured above, which closes the sheet.
                dialog.dismiss();
            }
        });
        // The link row is shown only for a non-empty URL. For a null or "" URL it is GONE, so no
        // click handler is attached.
        if (!TextUtils.isEmpty(mSeller.getUrl())) {
            mBinding.tvUrl.setVisibility(View.VISIBLE);
            mBinding.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DLog.d(LOG_TAG, "mSeller.getUrl() " + mSeller.getUrl());
                    Utilities.openBrowser(getContext(), mSeller.getUrl());
                }
            });
        } else {
            mBinding.tvUrl.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * The item is cast to String, so a phone entry of any other type would throw here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String phone = (String) adapterView.getItemAtPosition(position);
        Utilities.makePhoneCall(getContext(), phone);
    }

    /**
     * Supplies the bottom-sheet dialog style for this fragment.
     */
    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }
}
