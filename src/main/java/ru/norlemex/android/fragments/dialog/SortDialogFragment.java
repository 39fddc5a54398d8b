/*
 * Lets the user pick a sort order from radio buttons and sends the choice back to the parent
 * fragment manager. An incoming Sort travels as Gson JSON and is parsed in onCreate. onCreateView
 * picks the radio group by section, pre-checks the current order, and only then attaches the
 * listener. The first checked change builds a new Sort and posts it as a Parcelable under "object"
 * with the fixed key "req_key_sort_dialog_fragment", then dismisses. The "parts_auto_oem" section
 * sorts by date, delivery or price with no direction; other sections use date or price with a
 * direction, plus year for "cars" and "power".
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.DialogSortBinding;
import ru.norlemex.android.models.Sort;

/**
 * Сортировка
 */
public class SortDialogFragment extends BaseDialogFragment<DialogSortBinding> implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "SortDialogFragment";

    /**
     * Chooses between the OEM radio group and the ordinary one in onCreateView.
     */
    protected String mSection;

    /**
     * The current order. It is seeded from the arguments, replaced on each selection and posted
     * back as the result.
     */
    private Sort mSort;

    /**
     * A null sort leaves the key out, so onCreate keeps mSort null and setupChooseValue falls back
     * to its defaults.
     */
    public static SortDialogFragment newInstance(@Nullable String section, @Nullable Sort sort) {
        SortDialogFragment fragment = new SortDialogFragment();
        Bundle bundle = new Bundle();
        if (sort != null) {
            Gson gson = new Gson();
            String json = gson.toJson(sort);
            DLog.d(TAG, "sort " + json);
            bundle.putString("argument_sort", json);
        }
        bundle.putString("argument_section", section);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SortDialogFragment() {
    }

    @Override
    public DialogSortBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return DialogSortBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key exists only when newInstance got a sort, so the check separates "no sort"
            // from a parsed one.
            if (getArguments().containsKey("argument_sort")) {
                Gson gson = new Gson();
                mSort = gson.fromJson(getArguments().getString("argument_sort"), Sort.class);
            }
            // The section may be null; onCreateView then shows the ordinary group.
            mSection = getArguments().getString("argument_section");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Lets a tap outside close the dialog without posting a result.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * onCreateView используем для управления отображением вьюшек
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            getDialog().getWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The OEM group is checked before its listener is attached. Attaching first would make the
        // pre-check post a result and dismiss the dialog at once.
        if ("parts_auto_oem".equals(mSection)) {
            setupChooseValue(R.id.rgSortOem);
            mBinding.rgSortOem.setOnCheckedChangeListener(this);
            mBinding.rgSort.setVisibility(View.GONE);
            mBinding.rgSortOem.setVisibility(View.VISIBLE);
        } else {
            // Only these two sections switch the year buttons on; other sections keep whatever
            // visibility the layout gives them.
            if ("cars".equals(mSection)
                    || "power".equals(mSection)) {
                mBinding.rbSortYearAsc.setVisibility(View.VISIBLE);
                mBinding.rbSortYearDesc.setVisibility(View.VISIBLE);
            }
            // As with the OEM group, the initial check happens before the listener is set, so it
            // does not count as a user choice.
            setupChooseValue(R.id.rgSort);
            mBinding.rgSort.setOnCheckedChangeListener(this);
        }

        return mBinding.getRoot();
    }

    /**
     * Maps mSort back to a radio button. In the ordinary group, any orderHow other than "desc"
     * picks the ascending button, so Sort("price","asc") checks rbSortPriceAsc. An unrecognised
     * orderBy leaves nothing checked.
     */
    protected void setupChooseValue(int idRadioGroup) {
        switch (idRadioGroup) {
            case R.id.rgSort:
                if (mSort != null) {
                    switch (mSort.getOrderBy()) {
                        case "date":
                            mBinding.rgSort.check(mSort.getOrderHow().equals("desc") ? R.id.rbSortDateDesc : R.id.rbSortDateAsc);
                            break;
                        case "price":
                            mBinding.rgSort.check(mSort.getOrderHow().equals("desc") ? R.id.rbSortPriceDesc : R.id.rbSortPriceAsc);
                            break;
                        case "year":
                            mBinding.rgSort.check(mSort.getOrderHow().equals("desc") ? R.id.rbSortYearDesc : R.id.rbSortYearAsc);
                            break;
                    }
                    // This break leaves the case, so the date-descending default below applies
                    // only when mSort is null.
                    break;
                }
                mBinding.rgSort.check(R.id.rbSortDateDesc);
                break;
            // The OEM group has no default: with a null mSort nothing is pre-checked. The
            // direction is ignored because OEM orders carry none.
            case R.id.rgSortOem:
                if (mSort != null) {
                    switch (mSort.getOrderBy()) {
                        case "date":
                            mBinding.rgSortOem.check(R.id.rbSortDate);
                            break;
                        case "delivery":
                            mBinding.rgSortOem.check(R.id.rbSortDelivery);
                            break;
                        case "price":
                            mBinding.rgSortOem.check(R.id.rbSortPrice);
                            break;
                    }
                }
                break;


        }
    }

    /**
     * Each selection overwrites mSort. For example, rbSortYearDesc gives Sort("year","desc"),
     * while an OEM button gives Sort("date", null) with no direction. An id matching no case keeps
     * the previous mSort, which is still posted.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (radioGroup.getId()) {
            case R.id.rgSort:
                switch (checkedId) {
                    case R.id.rbSortPriceAsc:
                        mSort = new Sort("price", "asc");
                        break;
                    case R.id.rbSortPriceDesc:
                        mSort = new Sort("price", "desc");
                        break;
                    case R.id.rbSortDateAsc:
                        mSort = new Sort("date", "asc");
                        break;
                    case R.id.rbSortDateDesc:
                        mSort = new Sort("date", "desc");
                        break;
                    case R.id.rbSortYearAsc:
                        mSort = new Sort("year", "asc");
                        break;
                    case R.id.rbSortYearDesc:
                        mSort = new Sort("year", "desc");
                        break;
                }
                break;
            case R.id.rgSortOem:
                switch (checkedId) {
                    case R.id.rbSortDate:
                        mSort = new Sort("date", null);
                        break;
                    case R.id.rbSortDelivery:
                        mSort = new Sort("delivery", null);
                        break;
                    case R.id.rbSortPrice:
                        mSort = new Sort("price", null);
                        break;
                }
                break;
        }
        Bundle bundle = new Bundle();
        // Sort must be Parcelable for putParcelable; the listener reads it back under the key
        // "object".
        bundle.putParcelable("object", mSort);
        getParentFragmentManager().setFragmentResult("req_key_sort_dialog_fragment", bundle);
        // One selection ends the dialog, so only one result is posted per showing.
        dismiss();
    }
}
