/*
 * Bottom sheet that shows a seller's name, contact, phone list and optional web link. newInstance
 * stores the seller as Gson JSON in the arguments, and onCreate parses it back. onCreateDialog
 * fills the inherited binding after super has inflated it. Tapping a phone row dials it through
 * onItemClick, while the adapter's own click callback copies a number to the clipboard, and the
 * close button dismisses the sheet.
 */
package ru.norlemex.android.screens.dialog.bottom;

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

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdPhonesList2Adapter;
import ru.norlemex.android.databinding.FragmentPartsCarOemAdBottomSheetDetailBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.Seller;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.Utilities;

/**
 * Показываем {@link ru.norlemex.android.models.Seller}'а
 */
public class PartsCarOemAdDetailBottomSheetDialogFragment extends BaseBottomSheetDialogFragment<FragmentPartsCarOemAdBottomSheetDetailBinding> implements AdapterView.OnItemClickListener {

    public static final String TAG = "PartsCarOemAdDetailBottomSheetDialogFragment";

    //region Arguments
    private static final String ARGUMENT_SELLER = "argument_seller";
    private String mSection;
    private String mAdId;
    protected Seller mSeller;
    //endregion

    public static PartsCarOemAdDetailBottomSheetDialogFragment newInstance(String section, String adId, Seller seller) {

        final PartsCarOemAdDetailBottomSheetDialogFragment f = new PartsCarOemAdDetailBottomSheetDialogFragment();

        final Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("argument_ad_id", adId);
        // The seller travels as a JSON string, so it needs no Parcelable form; onCreate reverses
        // this with Seller.class.
        args.putString(ARGUMENT_SELLER, new Gson().toJson(seller));
        f.setArguments(args);
        return f;
    }

    @Override
    public FragmentPartsCarOemAdBottomSheetDetailBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentPartsCarOemAdBottomSheetDetailBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mAdId = getArguments().getString("argument_ad_id");
            // Without this key mSeller stays null, and onCreateDialog needs a non-null seller.
            if (getArguments().containsKey(ARGUMENT_SELLER))
                mSeller = new Gson().fromJson(getArguments().getString(ARGUMENT_SELLER), Seller.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super inflates mViewBinding when it is null, so the views used below exist before they
        // are filled.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        mViewBinding.tvName.setText(mSeller.getName());
        mViewBinding.tvContact.setText(mSeller.getContact());

        // The adapter callback copies the phone at that position to the clipboard and shows a
        // toast saying it was copied; the cast expects getItem to return text.
        AdPhonesList2Adapter adapterPhones = new AdPhonesList2Adapter(mSeller.getPhonesList(), new OnAdapterClickListener() {
            @Override
            public void onClick(ListAdapter adapter, View view, int position) {
                Utilities.copyTextToClipboard(getContext(), (CharSequence) adapter.getItem(position));
                ToastExtKt.showToast(PartsCarOemAdDetailBottomSheetDialogFragment.this, "Телефон скопирован");
            }
        });
        mViewBinding.lvPhones.setAdapter(adapterPhones);
        mViewBinding.lvPhones.setOnItemClickListener(this);

        // Captures the local dialog, so the button closes the same dialog returned below.
        mViewBinding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The link row appears only for a non-empty URL, and a tap opens it in the browser; a null
        // or empty URL hides it with GONE so it takes no space.
        if (!TextUtils.isEmpty(mSeller.getUrl())) {
            mViewBinding.tvUrl.setVisibility(View.VISIBLE);
            mViewBinding.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DLog.d(LOG_TAG, "mSeller.getUrl() " + mSeller.getUrl());
                    IntentHelper.openBrowser(getContext(), mSeller.getUrl());
                }
            });
        } else {
            mViewBinding.tvUrl.setVisibility(View.GONE);
        }

        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The phones adapter is expected to hold strings, so the cast yields the number that
        // makePhoneCall dials.
        String phone = ((String) parent.getItemAtPosition(position));
        IntentHelper.makePhoneCall(getContext(), phone);
    }


    @Override
    public int getTheme() {
        // Applies this style to the dialog the fragment builds.
        return R.style.CustomBottomSheetDialog;
    }

}
