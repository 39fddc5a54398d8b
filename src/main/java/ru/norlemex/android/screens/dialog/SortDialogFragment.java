/*
 * Lets the user pick a sort order for one listing section and hands the choice back to the parent
 * fragment. newInstance packs the current Sort as Gson JSON together with the section key, and
 * onCreate unpacks both. onCreateView picks which radio group to show from the section, pre-checks
 * the current sort through setupChooseValue, and then attaches the listener. Each later pick goes
 * to onCheckedChanged, which builds a new Sort, posts it under req_key_sort_dialog_fragment and
 * dismisses the dialog, so one tap both selects and closes.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogSortBinding;
import ru.norlemex.android.models.Sort;
import ru.braremex.utils.DLog;

public class SortDialogFragment extends BaseDialogFragment<DialogSortBinding> implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "SortDialogFragment";

    /**
     * The sort currently reflected in the radio groups; null until restored from the arguments,
     * and replaced by a new Sort on every pick.
     */
    private Sort mSort;
    /**
     * Section key from the caller; onCreateView calls equals on it, so it must be non-null by
     * then.
     */
    protected String section;

    /**
     * A null sort leaves argument_sort out, so onCreate keeps mSort null and the dialog falls back
     * to its defaults.
     */
    public static SortDialogFragment newInstance(String section, Sort sort) {
        final SortDialogFragment dialog = new SortDialogFragment();

        Bundle arguments = new Bundle();
        if (sort != null) {
            final Gson gson = new Gson();
            String sortStr = gson.toJson(sort);
            DLog.d(TAG, "sort " + sortStr);
            arguments.putString("argument_sort", sortStr);
        }
        arguments.putString("argument_section", section);

        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public DialogSortBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return DialogSortBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("argument_sort")) {
                final Gson gson = new Gson();
                // Gson builds a fresh Sort here rather than reusing the caller's instance, so
                // later picks never modify the caller's object.
                mSort = gson.fromJson(getArguments().getString("argument_sort"), Sort.class);
            }
            section = getArguments().getString("argument_section");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside closes the dialog without posting a result, because only onCheckedChanged
        // posts one.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            getDialog().getWindow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The partsoem section swaps in the OEM group, which offers date, price and delivery with
        // no direction, and hides the general group; any other section keeps the general group.
        if (section.equals("partsoem")) {
            // The current sort is checked before the listener is attached, so pre-checking cannot
            // fire onCheckedChanged, which would post a result and dismiss the dialog at once.
            setupChooseValue(R.id.rgSortOem);
            mViewBinding.rgSortOem.setOnCheckedChangeListener(this);
            mViewBinding.rgSort.setVisibility(View.GONE);
            mViewBinding.rgSortOem.setVisibility(View.VISIBLE);
        } else {
            // Year options are made visible only for these four sections; elsewhere they keep the
            // visibility set in the layout.
            if (section.equals("cars") || section.equals("power") || section.equals("auto2parts") || section.equals("pts")) {
                mViewBinding.rbSortYearAsc.setVisibility(View.VISIBLE);
                mViewBinding.rbSortYearDesc.setVisibility(View.VISIBLE);
            }
            setupChooseValue(R.id.rgSort);
            mViewBinding.rgSort.setOnCheckedChangeListener(this);
        }

        return mViewBinding.getRoot();
    }

    /**
     * Checks the button that matches mSort in the group named by chooseFields. The direction test
     * is null-safe, and anything other than "desc" counts as ascending, so Sort("price", null)
     * checks rbSortPriceAsc. An orderBy with no matching case leaves the group unchecked.
     */
    @SuppressWarnings("ConstantConditions")
    protected void setupChooseValue(int chooseFields) {
        if (chooseFields == R.id.rgSort) {
            if (mSort != null) {
                switch (mSort.getOrderBy()) {
                    case "date":
                        mViewBinding.rgSort.check(ObjectsCompat.equals(mSort.getOrderHow(), "desc") ? R.id.rbSortDateDesc : R.id.rbSortDateAsc);
                        break;
                    case "price":
                        mViewBinding.rgSort.check(ObjectsCompat.equals(mSort.getOrderHow(), "desc") ? R.id.rbSortPriceDesc : R.id.rbSortPriceAsc);
                        break;
                    case "year":
                        mViewBinding.rgSort.check(ObjectsCompat.equals(mSort.getOrderHow(), "desc") ? R.id.rbSortYearDesc : R.id.rbSortYearAsc);
                        break;
                }
            } else {
                // With no current sort the general group defaults to date descending; the OEM
                // group has no default and stays unchecked.
                mViewBinding.rgSort.check(R.id.rbSortDateDesc);
            }
        } else if (chooseFields == R.id.rgSortOem) {
            if (mSort != null) {
                switch (mSort.getOrderBy()) {
                    case "date":
                        mViewBinding.rgSortOem.check(R.id.rbSortDate);
                        break;
                    case "price":
                        mViewBinding.rgSortOem.check(R.id.rbSortPrice);
                        break;
                    case "delivery":
                        mViewBinding.rgSortOem.check(R.id.rbSortDelivery);
                        break;
                }
            }
        }
    }

    /**
     * The group id decides which mapping applies. A checked id with no branch leaves mSort
     * unchanged, and that earlier value is still posted as the Parcelable "object" before the
     * dialog is dismissed.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.getId() == R.id.rgSort) {
            if (checkedId == R.id.rbSortDateAsc) {
                mSort = new Sort("date", "asc");
            } else if (checkedId == R.id.rbSortDateDesc) {
                mSort = new Sort("date", "desc");
            } else if (checkedId == R.id.rbSortPriceAsc) {
                mSort = new Sort("price", "asc");
            } else if (checkedId == R.id.rbSortPriceDesc) {
                mSort = new Sort("price", "desc");
            } else if (checkedId == R.id.rbSortYearAsc) {
                mSort = new Sort("year", "asc");
            } else if (checkedId == R.id.rbSortYearDesc) {
                mSort = new Sort("year", "desc");
            }
        } else if (radioGroup.getId() == R.id.rgSortOem) {
            if (checkedId == R.id.rbSortDate) {
                // OEM sorts carry a null direction, so picking rbSortDelivery, for example, posts
                // Sort("delivery", null).
                mSort = new Sort("date", null);
            } else if (checkedId == R.id.rbSortPrice) {
                mSort = new Sort("price", null);
            } else if (checkedId == R.id.rbSortDelivery) {
                mSort = new Sort("delivery", null);
            }
        }

        Bundle result = new Bundle();
        result.putParcelable("object", mSort);
        getParentFragmentManager().setFragmentResult("req_key_sort_dialog_fragment", result);
        dismiss();
    }

}
