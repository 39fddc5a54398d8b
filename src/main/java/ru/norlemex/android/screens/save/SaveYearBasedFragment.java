/*
 * Abstract base for ad-save forms whose item carries a year. It keeps one years adapter built in
 * onCreate, so the adapter outlives view recreation. It binds the merged years layout and turns
 * its auto-complete field into a pick-only drop-down. It shows the saved year and writes a picked
 * year back to the item in onItemClick. Clicks on the mark row or the mark/model row open the
 * marks handbook under different request keys.
 */
package ru.norlemex.android.screens.save;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.MergeLayoutSaveAdYearsTechBinding;
import ru.norlemex.android.models.interfaces.AdSaveI;
import ru.norlemex.android.models.interfaces.ItemYearI;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public abstract class SaveYearBasedFragment<TT extends ItemYearI, T extends AdSaveI<TT>, VB extends ViewBinding, VM extends SaveAdViewModel>
        extends SaveFragment<TT, T, VB, VM> {

    /**
     * onItemClick compares the clicked list's adapter to this instance by identity to recognise a
     * year pick.
     */
    protected ArrayAdapter<String> mYearsTechAdapter;
    /**
     * Valid only between onCreateNestedBinding and onDestroyViewBinding.
     */
    protected MergeLayoutSaveAdYearsTechBinding mMergeBindingYearsTech;

    protected ViewGroup getVGYears() {
        return mMergeBindingYearsTech.tilYearsTech;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists and reused by initViews each time the view is rebuilt.
        mYearsTechAdapter = AdapterUtils.createCarYearsAdapter(getContext(), R.layout.spinner_item_material, R.id.tvItem, 1970);
    }

    @Override
    public void onCreateNestedBinding(VB viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        mMergeBindingYearsTech = MergeLayoutSaveAdYearsTechBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mMergeBindingYearsTech = null;
    }

    @Override
    protected void initViews(final View v) {
        if (v != null) {
            // адаптеры
            int dropDownHeight = Utilities.getScreenHeight() / 3;
            // год
            mMergeBindingYearsTech.actvYearsTech.setFocusable(true);
            mMergeBindingYearsTech.actvYearsTech.setFocusableInTouchMode(true); // user touches widget on phone with touch screen
            // TYPE_NULL stops keyboard entry, so the year can only come from the list, while the
            // focus flags still let a touch focus the field.
            mMergeBindingYearsTech.actvYearsTech.setInputType(InputType.TYPE_NULL);
            mMergeBindingYearsTech.actvYearsTech.setDropDownHeight(dropDownHeight);
            // Setting the adapter only when none is present keeps the existing one when initViews
            // runs again.
            if (mMergeBindingYearsTech.actvYearsTech.getAdapter() == null) {
                mMergeBindingYearsTech.actvYearsTech.setAdapter(mYearsTechAdapter);
            }
            mMergeBindingYearsTech.actvYearsTech.setOnItemClickListener(this);
            // The selection listener only logs; the year is stored by the click listener in
            // onItemClick.
            mMergeBindingYearsTech.actvYearsTech.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DLog.d(LOG_TAG, "onItemSelected");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Skips filling when detached or when no ad or item is loaded.
        if (getContext() != null && mAdSaveModel != null && mAdSaveModel.getItemModel() != null) {
            ItemYearI item = mAdSaveModel.getItemModel();
            // год выпуска
            if (item.getYear() != null) {
                // The integer year is shown as its decimal string, e.g. 2015 becomes "2015"; a
                // null year leaves the field as it is.
                AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, String.valueOf(item.getYear()), false);
                AutoCompleteTextViewExtKt.clearAdapterFilter(mMergeBindingYearsTech.actvYearsTech);
            }
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        ItemYearI item = mAdSaveModel.getItemModel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.vgMark || id == R.id.vgMarkModel) {
            // The mark row and the mark/model row open the same marks handbook. They use separate
            // request keys so their results can be told apart.
            final String fragmentResultKey = id == R.id.vgMark ? "req_key_handbook_marks_fragment" : "req_key_handbook_marks_models_fragment";
            HandbookUtils.showHandbookMarksFragment(mSection, this, false, fragmentResultKey);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onItemClick(parent, v, position, id);
        // год
        if (parent.getAdapter() == mYearsTechAdapter) {
            final String item = (String) parent.getItemAtPosition(position);
            final ItemYearI itemModel = mAdSaveModel.getItemModel();
            if (itemModel != null) {
                // The "любой" entry maps to a null year, and any other entry is parsed, e.g.
                // "2015" gives 2015. Non-numeric text would throw NumberFormatException.
                if (!item.equals("любой")) {
                    itemModel.setYear(Integer.parseInt(item));
                } else {
                    itemModel.setYear(null);
                }
                // The field shows the chosen entry itself, including "любой" when the year was
                // cleared.
                AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, item, false);
            }
        }
    }
}
