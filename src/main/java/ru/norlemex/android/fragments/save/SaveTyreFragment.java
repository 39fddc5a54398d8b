/*
 * Builds the create-or-edit form for a tyre and wheel ad, fills it from an AdSaveTyreModel, writes
 * the user's choices back into that model and checks the required fields before saving. Dictionary
 * lists such as tyre sizes, categories, weather, wheel sizes and drilling come from cursor loaders
 * started in onViewCreated. Their cursors are swapped into SimpleCursorAdapters built once in
 * onCreate, and text typed into the size fields runs showResults, which queries the local database
 * directly. Pickers, toggle buttons, radio buttons, the spike checkbox and mark results from the
 * handbook fragment write into mAdSaveModel as they happen, while the typed fields are copied over
 * in initAdSave. The type id 1, 2 or 3 decides which sections are shown, copied and validated.
 */
package ru.norlemex.android.fragments.save;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FilterQueryProvider;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveTyreBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresenceBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveTyrePriceForBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordTyreWeather;
import ru.norlemex.android.models.save.AdSaveTyreModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Besides the form callbacks it inherits, the fragment listens to its two
 * MaterialButtonToggleGroups (tyre/wheel type and tyre measurement system) through
 * onButtonChecked.
 */
public class SaveTyreFragment extends SaveFragment<FragmentSaveTyreBinding, AdSaveTyreModel> implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Bound against the fragment root in onCreateNestedBinding and set to null in
     * onDestroyViewBinding, so it is usable only while the view exists; getRGCondition hands its
     * radio group to the superclass.
     */
    private MergeLayoutSaveAdConditionPresenceBinding mMergeBindingConditionPresence;
    /**
     * Two instances of the same binding class: this one is bound to the tyre include and the next
     * one to the wheel include, so each reads and writes its own mark label and model field.
     */
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingTyresMarkModel;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingWheelMarkModel;
    /**
     * Holds the price-for radio group and its title; the title is the view that gets focus when
     * the price-for check fails.
     */
    private MergeLayoutSaveTyrePriceForBinding mMergeBindingTyrePriceFor;

    /**
     * Loader ids for the dictionary cursors. onCreateLoader, onLoadFinished and onLoaderReset
     * dispatch on them and pass any other id to the superclass, so a new id must not clash with
     * one the superclass handles. Metrical and imperial lists are separate loaders over the same
     * provider URIs, told apart only by their system_measurement filter.
     */
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL = 2;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL = 3;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL = 4;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL = 5;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = 6;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = 7;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES = 8;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WEATHER = 9;
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS = 10;
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_PCD = 11;
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS = 12;


    /**
     * Created once in onCreate and kept when the view is rebuilt; loader callbacks swap cursors
     * into them, and showResults tells them apart by reference identity, so each field must hold a
     * distinct adapter instance.
     */
    private SimpleCursorAdapter mTyreWidthsMetricalAdapter;
    private SimpleCursorAdapter mTyreHeightsMetricalAdapter;
    private SimpleCursorAdapter mTyreDiametersMetricalAdapter;

    /**
     * Imperial size adapters, attached to their fields only for new ads; they receive the loaders
     * filtered by "imperial".
     */
    private SimpleCursorAdapter mTyreWidthsImperialAdapter;
    private SimpleCursorAdapter mTyreHeightsImperialAdapter;
    private SimpleCursorAdapter mTyreDiametersImperialAdapter;

    /**
     * Category and weather adapters get no filter provider, and their fields take no typed input,
     * so they only show the list as loaded.
     */
    private SimpleCursorAdapter mTyreCategoriesAdapter;
    private SimpleCursorAdapter mTyreWeatherAdapter;
    /**
     * Array-backed list of wear strings; onItemClick turns the picked item into an Integer, or
     * null for the no-wear item.
     */
    private ArrayAdapter<String> mTyreWearAdapter;

    /**
     * Wheel size adapters; widths and PCD are filtered by prefix and diameters by substring in
     * showResults.
     */
    private SimpleCursorAdapter mWheelWidthsAdapter;
    private SimpleCursorAdapter mWheelPCDAdapter;
    private SimpleCursorAdapter mWheelDiametersAdapter;
    /**
     * Array-backed list of hole-count strings; picking "любое" (compared ignoring case) stores
     * null.
     */
    private ArrayAdapter<String> mWheelHolesAdapter;

    /**
     * Integer items for the pieces-per-set count; initAdSave parses the field text back with
     * Integer.valueOf.
     */
    private ArrayAdapter<Integer> mComplAdapter;

    /**
     * Array-backed list of year strings; the "любой" item is stored as a null year both on
     * selection and in initAdSave.
     */
    private ArrayAdapter<String> mYearsTyreAdapter;

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected @NonNull
    CharSequence getActionBarTitle() {
        // The title depends only on isNewAd, so the same fragment serves both adding and editing.
        return isNewAd() ? "Добавить шины и диски" : "Редактировать объявление";
    }

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    /**
     * Comes from the merge binding, so it is null before onCreateNestedBinding and after
     * onDestroyViewBinding; callers in the superclass must run inside that window.
     */
    @Override
    protected RadioGroup getRGCondition() {
        return mMergeBindingConditionPresence.rgCondition;
    }

    @Override
    protected FragmentSaveTyreBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        DLog.d(LOG_TAG, "onCreateViewBinding");
        return FragmentSaveTyreBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onCreateNestedBinding(@NonNull FragmentSaveTyreBinding binding) {
        super.onCreateNestedBinding(binding);
        // Merge layouts have no root of their own: the condition and price-for bindings are bound
        // from the fragment root, while the two mark/model bindings are bound from the tyre and
        // wheel include roots to keep the two copies apart.
        mMergeBindingConditionPresence = MergeLayoutSaveAdConditionPresenceBinding.bind(binding.getRoot());
        mMergeBindingTyresMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(binding.vgTyre.getRoot());
        mMergeBindingWheelMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(binding.vgWheel.getRoot());
        mMergeBindingTyrePriceFor = MergeLayoutSaveTyrePriceForBinding.bind(binding.getRoot());

    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropping the references stops destroyed views from being held; any code that reaches
        // these fields after this point gets a NullPointerException.
        mMergeBindingConditionPresence = null;
        mMergeBindingTyresMarkModel = null;
        mMergeBindingWheelMarkModel = null;
        mMergeBindingTyrePriceFor = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();


        // Every cursor row is shown in the single tvItem view of spinner_item_material, and the
        // same target array is reused by each cursor adapter below.
        final int[] to = new int[]{R.id.tvItem};

        // The converter returns the width_name column of the picked row, and that string becomes
        // the text put into the field. The filter provider passes typed text to showResults. The
        // field is read when runQuery runs, which is after this assignment has finished, so the
        // identity checks in showResults see the assigned adapter.
        mTyreWidthsMetricalAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                // getColumnIndex returns -1 when the cursor has no such column, so every cursor
                // fed to this adapter, from the loader or from showResults, must carry width_name.
                int iColumnIndex = cursor.getColumnIndex("width_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreWidthsMetricalAdapter, constraint);
            }
        });

        // Same pattern as widths: the field shows height_name, and typing narrows the list through
        // showResults against the tyre_heights table.
        mTyreHeightsMetricalAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("height_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreHeightsMetricalAdapter, constraint);
            }
        });

        // The diameter converter reads diameter_name; unlike widths and heights, showResults
        // matches typed diameter text anywhere in the name, not only at its start.
        mTyreDiametersMetricalAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("diameter_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreDiametersMetricalAdapter, constraint);
            }
        });

        // The imperial widths use the same factory as the metrical list. The shown rows still
        // differ, because the imperial loader filters by "imperial" and showResults picks
        // "imperial" whenever this adapter instance is the caller.
        mTyreWidthsImperialAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("width_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreWidthsImperialAdapter, constraint);
            }
        });

        // Imperial heights: same converter column as the metrical heights; the loader id and the
        // adapter's identity in showResults supply the "imperial" filter.
        mTyreHeightsImperialAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("height_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreHeightsImperialAdapter, constraint);
            }
        });

        // Imperial diameters follow the same rule: the measurement comes from the loader id and
        // from which adapter instance calls showResults.
        mTyreDiametersImperialAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("diameter_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreDiametersImperialAdapter, constraint);
            }
        });

        // Null filter provider: the category list stays exactly as the category loader returns it,
        // already limited to mSection in onCreateLoader.
        mTyreCategoriesAdapter = AdapterUtils.createTyreCategoriesAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("category_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, null);

        // Weather also has no filter provider; its rows carry ids, and onItemClick reads those ids
        // to decide whether the spike option is shown.
        mTyreWeatherAdapter = AdapterUtils.createTyreWeatherAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("weather_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, null);

        // Array adapters take only the single view id rather than the target array used by the
        // cursor adapters.
        mTyreWearAdapter = AdapterUtils.createTyreWearAdapter(context, R.layout.spinner_item_material, to[0]);

        // Wheel widths: shows width_name, and typing goes to showResults, which matches it as a
        // prefix in the wheel_widths table.
        mWheelWidthsAdapter = AdapterUtils.createWheelWidthsAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("width_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mWheelWidthsAdapter, constraint);
            }
        });

        // PCD list shows pcd_name; typed text is matched as a prefix against wheel_pcd.
        mWheelPCDAdapter = AdapterUtils.createWheelPCDAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("pcd_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mWheelPCDAdapter, constraint);
            }
        });

        // Wheel diameters match typed text anywhere in diameter_name; the provider logs each
        // constraint before it queries.
        mWheelDiametersAdapter = AdapterUtils.createWheelDiametersAdapter(context, R.layout.spinner_item_material, to, new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int iColumnIndex = cursor.getColumnIndex("diameter_name");
                DLog.d(TAG, "columnIndex " + iColumnIndex);
                String str = cursor.getString(iColumnIndex);
                return str;
            }
        }, new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                DLog.d(LOG_TAG, "constraint " + constraint);
                return showResults(mWheelDiametersAdapter, constraint);
            }
        });

        // The holes list is fixed and array-backed, so it needs no loader; its choice reaches the
        // model only through onItemClick.
        mWheelHolesAdapter = AdapterUtils.createWheelHolesAdapter(context, R.layout.spinner_item_material, to[0]);

        mComplAdapter = AdapterUtils.createComplAdapter(getContext(), R.layout.spinner_item_material, to[0]);

        mYearsTyreAdapter = AdapterUtils.createYearsAdapter(getContext(), R.layout.spinner_item_material, R.id.tvItem, 2000);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Fills the new views from the model straight after the superclass builds them;
        // setViewValues itself returns early when there is no context or no model.
        setViewValues();

        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
    }

    @Override
    protected void initViews(View view) {
        // A null view has nothing to wire, so listeners and adapters are left unset.
        if (view == null) {
            return;
        }
        // The listener is attached before setupChooseValue, so the check() performed there reaches
        // onButtonChecked. That call shows or hides the tyre and wheel sections and stores the
        // type id; in the other order the sections would keep their layout state.
        mBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);
        setupChooseValue(R.id.tgTypeTyreWheel);

        // Same order for price-for: listener first, then the preselect, so RadioGroup.check can
        // report the checked button to onCheckedChanged and write the matching value into the
        // model.
        mMergeBindingTyrePriceFor.rgPriceFor.setOnCheckedChangeListener(this);
        setupChooseValue(R.id.rgPriceFor);

        // Both mark rows use the id vgMark, so only the tyre row gets the "tyre" tag; onClick
        // relies on that tag to open the tyre or the wheel mark handbook.
        mMergeBindingTyresMarkModel.vgMark.setTag("tyre");
        mMergeBindingTyresMarkModel.vgMark.setOnClickListener(this);

        mMergeBindingWheelMarkModel.vgMark.setOnClickListener(this);

        // Drop-down lists are capped at a third of the screen height by integer division, e.g. a
        // height of 2400 gives 800 and 2000 gives 666.
        final int dropDown = Utilities.getScreenHeight() / 3;

        // New ads get the measurement toggle and six size pickers; existing ads only get a single
        // free-text size field, which initAdSave reads and checkInputParams requires.
        if (isNewAd()) {
            mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.addOnButtonCheckedListener(this);
            setupChooseValue(R.id.tgTyreTypeSize);

            mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.setAdapter(mTyreWidthsMetricalAdapter);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.setAdapter(mTyreHeightsMetricalAdapter);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.setAdapter(mTyreDiametersMetricalAdapter);

            mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.setAdapter(mTyreWidthsImperialAdapter);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.setAdapter(mTyreHeightsImperialAdapter);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.setDropDownHeight(dropDown);
            mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.setAdapter(mTyreDiametersImperialAdapter);

            // Only new ads show the size-properties block; within it, onButtonChecked shows either
            // the metrical or the imperial group.
            mBinding.vgTyre.vgTyreSizeProperties.getRoot().setVisibility(View.VISIBLE);
        } else {
            // Edited ads keep their stored size as one text value; the separate width, height and
            // diameter pickers stay hidden.
            mBinding.vgTyre.tilTyreSize.getRoot().setVisibility(View.VISIBLE);
        }

        // Focusable with TYPE_NULL: the field can take focus and open its list, but the soft
        // keyboard gives it no typed input, so its value comes from onItemClick.
        mBinding.vgTyre.tilTyreCategories.actvTyreCategories.setFocusable(true);
        mBinding.vgTyre.tilTyreCategories.actvTyreCategories.setFocusableInTouchMode(true);
        mBinding.vgTyre.tilTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyre.tilTyreCategories.actvTyreCategories.setAdapter(mTyreCategoriesAdapter);
        mBinding.vgTyre.tilTyreCategories.actvTyreCategories.setOnItemClickListener(this);

        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setFocusable(true);
        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setFocusableInTouchMode(true);
        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setDropDownHeight(dropDown);
        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setAdapter(mYearsTyreAdapter);
        mBinding.vgTyre.tilYearsTyre.actvYearsTyre.setOnItemClickListener(this);

        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setFocusable(true);
        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setFocusableInTouchMode(true);
        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setDropDownHeight(dropDown);
        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setAdapter(mTyreWeatherAdapter);
        mBinding.vgTyre.vgTyreWeather.actvTyreWeather.setOnItemClickListener(this);
        // The spike checkbox is wired through onClick rather than a checked-change listener, so
        // only user taps update tyreSpike; code that calls setChecked must update the model
        // itself, as onItemClick does.
        mBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setOnClickListener(this);

        // Unlike the pickers around it, the wear field keeps its layout input type; its value
        // still goes to the model only through onItemClick.
        mBinding.vgTyre.tilTyreWear.actvTyreWear.setDropDownHeight(dropDown);
        mBinding.vgTyre.tilTyreWear.actvTyreWear.setAdapter(mTyreWearAdapter);
        mBinding.vgTyre.tilTyreWear.actvTyreWear.setOnItemClickListener(this);

        // Wheel width, diameter and PCD accept typing with suggestions from showResults; they have
        // no item listener, so their values are read from the text in initAdSave.
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.setDropDownHeight(dropDown);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.setAdapter(mWheelWidthsAdapter);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.setDropDownHeight(dropDown);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.setAdapter(mWheelDiametersAdapter);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.setDropDownHeight(dropDown);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.setAdapter(mWheelPCDAdapter);

        // Holes is a picker whose choice goes straight to the model in onItemClick; initAdSave
        // does not read this field.
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setFocusable(true);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setFocusableInTouchMode(true);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setInputType(InputType.TYPE_NULL);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setDropDownHeight(dropDown);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setAdapter(mWheelHolesAdapter);
        mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setOnItemClickListener(this);

        // The set-count field is a picker without an item listener; initAdSave parses its text
        // into tyreWheelCompl.
        mBinding.tilCompl.actvCompl.setFocusable(true);
        mBinding.tilCompl.actvCompl.setFocusableInTouchMode(true);
        mBinding.tilCompl.actvCompl.setInputType(InputType.TYPE_NULL);
        mBinding.tilCompl.actvCompl.setDropDownHeight(dropDown);
        mBinding.tilCompl.actvCompl.setAdapter(mComplAdapter);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        Context context = getContext();

        // Without a context the fragment is not attached, so nothing is touched, not even the
        // hint.
        if (context == null) {
            return;
        }

        // The required-count hint is set before the model check, so it shows even when there is no
        // model to fill from.
        mBinding.tilCompl.tilCompl.setHint(getText(R.string.hint_compl_required));

        // With no model every field keeps its layout default.
        if (mAdSaveModel == null) {
            return;
        }

        // The set count is shown as plain digits, e.g. 4 becomes "4".
        if (mAdSaveModel.getTyreWheelCompl() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.tilCompl.actvCompl, String.valueOf(mAdSaveModel.getTyreWheelCompl()), false);
        }
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mBinding.tilCompl.actvCompl);

        // The mark row is refreshed from the model before the model text; setText with a null
        // model value leaves the field empty.
        updateMarkTyreLayout();
        mMergeBindingTyresMarkModel.etModel.setText(mAdSaveModel.getTyreModel());

        if (isNewAd()) {
            // The stored measurement picks which trio of fields is filled: "metrical" fills the
            // metrical fields and any other value fills the imperial ones. This call needs a
            // non-null measurement for new ads.
            AppCompatAutoCompleteTextView actvTyreWidth = mAdSaveModel.getTyreSizeSystemMeasurement().equals("metrical")
                    ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical : mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial;
            if (mAdSaveModel.getTyreWidth() != null) {
                AutoCompleteTextViewExtensionKt.setTextSupport(actvTyreWidth, mAdSaveModel.getTyreWidth(), false);
            }

            AppCompatAutoCompleteTextView actvTyreHeight = mAdSaveModel.getTyreSizeSystemMeasurement().equals("metrical")
                    ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical : mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial;
            if (mAdSaveModel.getTyreHeight() != null) {
                AutoCompleteTextViewExtensionKt.setTextSupport(actvTyreHeight, mAdSaveModel.getTyreHeight(), false);
            }

            AppCompatAutoCompleteTextView actvTyreDiameter = mAdSaveModel.getTyreSizeSystemMeasurement().equals("metrical")
                    ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical : mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial;
            if (mAdSaveModel.getTyreDiameter() != null) {
                AutoCompleteTextViewExtensionKt.setTextSupport(actvTyreDiameter, mAdSaveModel.getTyreDiameter(), false);
            }

        } else {
            // Existing ads show the stored size string as typed text in the single size field.
            if (mAdSaveModel.getTyreSize() != null) {
                mBinding.vgTyre.tilTyreSize.etTyreSize.setText(mAdSaveModel.getTyreSize());
            }
        }

        // Category and weather records are held in the model, and only their names are shown in
        // the fields.
        if (mAdSaveModel.getTyreCategory() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgTyre.tilTyreCategories.actvTyreCategories, mAdSaveModel.getTyreCategory().getName(), false);
        }
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mBinding.vgTyre.tilTyreCategories.actvTyreCategories);

        if (mAdSaveModel.getTyreYear() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgTyre.tilYearsTyre.actvYearsTyre, String.valueOf(mAdSaveModel.getTyreYear()), false);
        }
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mBinding.vgTyre.tilYearsTyre.actvYearsTyre);


        if (mAdSaveModel.getTyreWeather() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgTyre.vgTyreWeather.actvTyreWeather, mAdSaveModel.getTyreWeather().getName(), false);
            // The spike row is revealed only for weather id 3, and the box is ticked only when
            // tyreSpike equals 1; with other weather ids the row keeps its layout visibility.
            if (mAdSaveModel.getTyreWeather().getId() == 3L) {
                mBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);
                if (mAdSaveModel.getTyreSpike() != null && mAdSaveModel.getTyreSpike() == 1) {
                    mBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setChecked(true);
                }
            }
        }
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mBinding.vgTyre.vgTyreWeather.actvTyreWeather);

        // Both null and -1 leave the wear field empty; a wear of 30 is shown as "30", without the
        // percent sign the list items may carry.
        if (mAdSaveModel.getTyreWear() != null && mAdSaveModel.getTyreWear() != -1) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgTyre.tilTyreWear.actvTyreWear, String.valueOf(mAdSaveModel.getTyreWear()), false);
        }

        // The wheel side follows the tyre pattern: mark row first, then the model text, then each
        // size field that has a value.
        updateMarkWheelLayout();
        mMergeBindingWheelMarkModel.etModel.setText(mAdSaveModel.getWheelModel());

        if (mAdSaveModel.getWheelDiameter() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters, mAdSaveModel.getWheelDiameter(), false);
        }

        if (mAdSaveModel.getWheelPcd() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD, mAdSaveModel.getWheelPcd(), false);
        }

        if (mAdSaveModel.getWheelHoles() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles, String.valueOf(mAdSaveModel.getWheelHoles()), false);
        }
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles);

        // The offset is a plain text field with no list behind it, so it takes the stored string
        // as is.
        if (mAdSaveModel.getWheelOff() != null) {
            mBinding.vgWheel.vgWheelSizeProperties.etWheelOff.setText(mAdSaveModel.getWheelOff());
        }

        if (mAdSaveModel.getWheelWidth() != null) {
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths, mAdSaveModel.getWheelWidth(), false);
        }
    }

    protected void updateMarkTyreLayout() {
        // TextUtils.isEmpty is true for both null and "", so either value counts as no mark.
        if (!TextUtils.isEmpty(mAdSaveModel.getTyreMark())) {
            mMergeBindingTyresMarkModel.tvMark.setText(mAdSaveModel.getTyreMark());
            // With a mark, the placeholder shrinks to 12 sp and the mark line shows; with none,
            // the placeholder goes back to 16 sp and the mark line is GONE, taking no space.
            mMergeBindingTyresMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingTyresMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingTyresMarkModel.tvMark.setText(null);
            mMergeBindingTyresMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingTyresMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors updateMarkTyreLayout for the wheel row; onFragmentResult calls it after each wheel
     * mark result.
     */
    protected void updateMarkWheelLayout() {
        if (!TextUtils.isEmpty(mAdSaveModel.getWheelMark())) {
            mMergeBindingWheelMarkModel.tvMark.setText(mAdSaveModel.getWheelMark());
            mMergeBindingWheelMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingWheelMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingWheelMarkModel.tvMark.setText(null);
            mMergeBindingWheelMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingWheelMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoader reuses an existing loader with the same id when the view is rebuilt and
        // delivers its last cursor again instead of running a new query. Each id here has a
        // matching case in onCreateLoader, onLoadFinished and onLoaderReset.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_TYRE_WEATHER, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HANDBOOK_WHEEL_PCD, null, this);
    }

    /**
     * Builds the form's model from the ad being edited and the contact; the superclass decides
     * when this is called.
     */
    @Override
    protected AdSaveTyreModel createAdSave(AdDetailInterface ad, Contact contact) {
        DLog.d(LOG_TAG, "createAdSave");
        return new AdSaveTyreModel(ad, contact);
    }

    /**
     * Copies typed text into the model. Picker values such as category, weather, wear, holes,
     * spike and marks are already there from their listeners. Each empty field becomes null, and
     * each non-empty one is stored trimmed, e.g. "  205 " is stored as "205".
     */
    @Override
    protected void initAdSave() {
        super.initAdSave();

        // 1 - tyres only, 2 - wheels only, 3 - tyres and wheels
        if (mAdSaveModel.getTypeTyreWheelId() != 2) {
            // This tyre block runs for every type id except 2, meaning tyres-only and
            // tyres-with-wheels.
            mAdSaveModel.setTyreModel((!TextUtils.isEmpty(mMergeBindingTyresMarkModel.etModel.getText())) ? mMergeBindingTyresMarkModel.etModel.getText().toString().trim() : null);

            // New ads read the trio matching the stored measurement; the hidden trio's text is
            // ignored even if it holds values.
            if (isNewAd()) {
                if (mAdSaveModel.getTyreSizeSystemMeasurement().equals("metrical")) {
                    mAdSaveModel.setTyreWidth((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.getText().toString().trim() : null);
                    mAdSaveModel.setTyreHeight((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.getText().toString().trim() : null);
                    mAdSaveModel.setTyreDiameter((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.getText().toString().trim() : null);
                } else {
                    mAdSaveModel.setTyreWidth((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.getText().toString().trim() : null);
                    mAdSaveModel.setTyreHeight((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.getText().toString().trim() : null);
                    mAdSaveModel.setTyreDiameter((!TextUtils.isEmpty(mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.getText())) ? mBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.getText().toString().trim() : null);
                }
            } else {
                mAdSaveModel.setTyreSize((!TextUtils.isEmpty(mBinding.vgTyre.tilTyreSize.etTyreSize.getText())) ? mBinding.vgTyre.tilTyreSize.etTyreSize.getText().toString().trim() : null);
            }

            // A year typed or shown as "любой" is stored as null, the same rule onItemClick
            // applies to the picked item.
            mAdSaveModel.setTyreYear((!TextUtils.isEmpty(mBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText()) && !"любой".equals(mBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText().toString().trim())) ? mBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText().toString().trim() : null);
        }
        // Wheel fields are read for every type id except 1; holes are not read here, because
        // onItemClick already stored them.
        if (mAdSaveModel.getTypeTyreWheelId() != 1) {
            mAdSaveModel.setWheelModel((!TextUtils.isEmpty(mMergeBindingWheelMarkModel.etModel.getText())) ? mMergeBindingWheelMarkModel.etModel.getText().toString().trim() : null);
            mAdSaveModel.setWheelDiameter((!TextUtils.isEmpty(mBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.getText())) ? mBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.getText().toString().trim() : null);
            mAdSaveModel.setWheelWidth((!TextUtils.isEmpty(mBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.getText())) ? mBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.getText().toString().trim() : null);
            mAdSaveModel.setWheelPcd((!TextUtils.isEmpty(mBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.getText())) ? mBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.getText().toString().trim() : null);
            mAdSaveModel.setWheelOff((!TextUtils.isEmpty(mBinding.vgWheel.vgWheelSizeProperties.etWheelOff.getText())) ? mBinding.vgWheel.vgWheelSizeProperties.etWheelOff.getText().toString().trim() : null);
        }
        // The field text is expected to be digits from the count picker, e.g. "4" becomes 4; an
        // empty field stores null.
        mAdSaveModel.setTyreWheelCompl((!TextUtils.isEmpty(mBinding.tilCompl.actvCompl.getText())) ? Integer.valueOf(mBinding.tilCompl.actvCompl.getText().toString().trim()) : null);
        // A count above 1 overrides the price-for radio: a count of 4 sets priceFor to 4, a count
        // of 2 sets it to 2, and a count of 1 keeps the radio's value of 1 or 4.
        if (mAdSaveModel.getTyreWheelCompl() != null && mAdSaveModel.getTyreWheelCompl() > 1) {
            mAdSaveModel.setPriceFor(mAdSaveModel.getTyreWheelCompl());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: superclass checks, tyre category,
     * size and weather, wheel diameter and PCD, set count, price-for. Each failure focuses the
     * field's container through its parent, shows a toast and returns false.
     */
    @Override
    protected boolean checkInputParams() {
        if (!super.checkInputParams()) {
            return false;
        }

        // Tyre checks apply to type ids 1 and 3 only.
        if (mAdSaveModel.getTypeTyreWheelId() == 1 || mAdSaveModel.getTypeTyreWheelId() == 3) {
            if (mAdSaveModel.getTyreCategory() == null) {
                mBinding.vgTyre.tilTyreCategories.tilTyreCategories.getParent().requestChildFocus(mBinding.vgTyre.tilTyreCategories.tilTyreCategories, mBinding.vgTyre.tilTyreCategories.tilTyreCategories);
                ToastUtils.showToast(this, "Необходимо указать категорию резины");
                return false;
            }
            // New ads need width, height and diameter, checked in that order; which field gets
            // focus depends on the measurement button checked now, not on the stored measurement.
            if (isNewAd()) {
                if (mAdSaveModel.getTyreWidth() == null) {
                    if (mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical, mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical);
                    } else {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial, mBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial);
                    }
                    ToastUtils.showToast(this, "Необходимо указать ширину резины");
                    return false;
                } else if (mAdSaveModel.getTyreHeight() == null) {
                    if (mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical, mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical);
                    } else {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial, mBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial);
                    }
                    ToastUtils.showToast(this, "Необходимо указать высоту резины");
                    return false;
                } else if (mAdSaveModel.getTyreDiameter() == null) {
                    if (mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical, mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical);
                    } else {
                        mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial.getParent().requestChildFocus(mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial, mBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial);
                    }
                    ToastUtils.showToast(this, "Необходимо указать диаметр резины");
                    return false;
                }
            } else {
                // Edited ads only need the single free-text size.
                if (mAdSaveModel.getTyreSize() == null) {
                    mBinding.vgTyre.tilTyreSize.tilTyreSize.getParent().requestChildFocus(mBinding.vgTyre.tilTyreSize.tilTyreSize, mBinding.vgTyre.tilTyreSize.tilTyreSize);
                    ToastUtils.showToast(this, "Необходимо указать размер резины");
                    return false;
                }
            }

            // Weather is required; spike, year, wear, model and mark are not checked here.
            if(mAdSaveModel.getTyreWeather()==null){
                mBinding.vgTyre.vgTyreWeather.tilTyreWeather.getParent().requestChildFocus(mBinding.vgTyre.vgTyreWeather.tilTyreWeather, mBinding.vgTyre.vgTyreWeather.tilTyreWeather);
                ToastUtils.showToast(this, "Необходимо указать сезонность резины");
                return false;
            }
        }

        // For wheels only diameter and PCD are required; width, offset, holes, model and mark stay
        // optional.
        if (mAdSaveModel.getTypeTyreWheelId() == 2 || mAdSaveModel.getTypeTyreWheelId() == 3) {
            if (mAdSaveModel.getWheelDiameter() == null) {
                mBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters.getParent().requestChildFocus(mBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters, mBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters);
                ToastUtils.showToast(this, "Необходимо указать диаметр диска");
                return false;
            } else if (mAdSaveModel.getWheelPcd() == null) {
                mBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD.getParent().requestChildFocus(mBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD, mBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD);
                ToastUtils.showToast(this, "Необходимо указать сверловку диска");
                return false;
            }
        }

        // The count is required. priceFor is normally already set by the radio listener, or by
        // initAdSave when the count is above 1.
        if (mAdSaveModel.getTyreWheelCompl() == null) {
            mBinding.tilCompl.tilCompl.getParent().requestChildFocus(mBinding.tilCompl.tilCompl, mBinding.tilCompl.tilCompl);
            ToastUtils.showToast(this, "Необходимо указать кол-во штук в комплекте");
            return false;
        } else if (mAdSaveModel.getPriceFor() == null) {
            mMergeBindingTyrePriceFor.tvPriceForTitle.getParent().requestChildFocus(mMergeBindingTyrePriceFor.tvPriceForTitle, mMergeBindingTyrePriceFor.tvPriceForTitle);
            ToastUtils.showToast(this, "Необходимо указать стоимость за кол-во");
            return false;
        } else {
            DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
            return true;
        }
    }

    /**
     * Runs filter queries on the local database for the typed size fields, picking the table and
     * name column by which adapter is calling. Tyre lists also filter by measurement system, while
     * wheel lists do not. The cursor returned becomes the adapter's new cursor through its
     * FilterQueryProvider.
     */
    protected Cursor showResults(final SimpleCursorAdapter cursorAdapter, CharSequence constraint) {
        Cursor newDbCursor;
        String selection = null;
        String[] selectionArgs = null;

        // The measurement comes from which of the two width adapters is calling: the metrical
        // instance gives "metrical", the imperial one "imperial".
        if (cursorAdapter == mTyreWidthsMetricalAdapter || cursorAdapter == mTyreWidthsImperialAdapter) {
            String system_measurement = cursorAdapter == mTyreWidthsMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            selectionArgs = new String[]{system_measurement};
            // With an empty constraint only the measurement filter applies, returning every row of
            // that system sorted by name.
            if (!TextUtils.isEmpty(constraint)) {
                selection = "width_name LIKE ? AND system_measurement = ?";
                // Widths match as a prefix: typing "20" binds "20%", which matches "205" but not
                // "120".
                selectionArgs = new String[]{constraint + "%", system_measurement};
            }
            DLog.d(TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("tyre_widths", null, selection, selectionArgs, null, null, "width_name ASC", null);
        } else if (cursorAdapter == mTyreHeightsMetricalAdapter || cursorAdapter == mTyreHeightsImperialAdapter) {
            String system_measurement = cursorAdapter == mTyreHeightsMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            selectionArgs = new String[]{system_measurement};
            if (!TextUtils.isEmpty(constraint)) {
                selection = "height_name LIKE ? AND system_measurement = ?";
                selectionArgs = new String[]{constraint + "%", system_measurement};
            }
            DLog.d(TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("tyre_heights", null, selection, selectionArgs, null, null, "height_name ASC", null);
        } else if (cursorAdapter == mTyreDiametersMetricalAdapter || cursorAdapter == mTyreDiametersImperialAdapter) {
            String system_measurement = cursorAdapter == mTyreDiametersMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            selectionArgs = new String[]{system_measurement};
            // Diameters use the same measurement rule as widths and heights, but the pattern
            // differs below.
            if (!TextUtils.isEmpty(constraint)) {
                selection = "diameter_name LIKE ? AND system_measurement = ?";
                // Diameters match anywhere in the name: typing "5" binds "%5%", which matches both
                // "15" and "25".
                selectionArgs = new String[]{"%" + constraint + "%", system_measurement};
            }
            DLog.d(TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("tyre_diameters", null, selection, selectionArgs, null, null, "diameter_name ASC", null);
        } else if (cursorAdapter == mWheelWidthsAdapter) {
            // For wheel lists an empty constraint leaves selection null, so the whole table is
            // returned, sorted by name.
            if (!TextUtils.isEmpty(constraint)) {
                selection = "width_name LIKE ?";
                selectionArgs = new String[]{constraint + "%"};
            }
            DLog.d(LOG_TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("wheel_widths", null, selection, selectionArgs, null, null, "width_name ASC", null);
        } else if (cursorAdapter == mWheelPCDAdapter) {
            if (!TextUtils.isEmpty(constraint)) {
                selection = "pcd_name LIKE ?";
                selectionArgs = new String[]{constraint + "%"};
            }
            DLog.d(LOG_TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("wheel_pcd", null, selection, selectionArgs, null, null, "pcd_name ASC", null);
        } else if (cursorAdapter == mWheelDiametersAdapter) {
            if (!TextUtils.isEmpty(constraint)) {
                selection = "diameter_name LIKE ?";
                selectionArgs = new String[]{"%" + constraint + "%"};
            }
            DLog.d(LOG_TAG, "selection " + selection);
            newDbCursor = DBHelper.getInstance().getDatabase().query("wheel_diameters", null, selection, selectionArgs, null, null, "diameter_name ASC", null);
        } else {
            newDbCursor = null;
        }
        return newDbCursor;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        super.onCheckedChanged(radioGroup, checkedId);

        // Condition maps to the strings "old" and "new". Price-for maps to 1 for one piece and 4
        // for a set; initAdSave later replaces the 4 with the actual count when that count is
        // above 1.
        switch (radioGroup.getId()) {
            case R.id.rgCondition:
                if (checkedId == R.id.rbConditionOld) {
                    mAdSaveModel.setUsed("old");
                } else if (checkedId == R.id.rbConditionNew) {
                    mAdSaveModel.setUsed("new");
                }
                break;
            case R.id.rgPriceFor:
                if (checkedId == R.id.rbPriceForOne) {
                    mAdSaveModel.setPriceFor(1);
                } else if (checkedId == R.id.rbPriceForComplect) {
                    mAdSaveModel.setPriceFor(4);
                }
                break;
        }

    }

    /**
     * Preselects each group from the model or a default: condition "old", price for one, tyres
     * only, metrical. Where the group's listener is already attached, the check also reports back
     * through the listener and writes the shown value into the model.
     */
    @Override
    protected void setupChooseValue(int group_id) {
        super.setupChooseValue(group_id);

        switch (group_id) {
            case R.id.rgCondition:
                if (mAdSaveModel.getUsed() != null) {
                    switch (mAdSaveModel.getUsed()) {
                        case "old":
                            getRGCondition().check(R.id.rbConditionOld);
                            break;
                        case "new":
                            getRGCondition().check(R.id.rbConditionNew);
                            break;
                    }
                } else {
                    getRGCondition().check(R.id.rbConditionOld);
                }
                break;
            case R.id.rgPriceFor:
                if (mAdSaveModel.getPriceFor() != null) {
                    // Any priceFor other than 1, e.g. 2 or 4, shows the set button.
                    if (mAdSaveModel.getPriceFor() == 1) {
                        mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForOne);
                    } else {
                        mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForComplect);
                    }
                } else {
                    mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForOne);
                }
                break;
            // A type id outside 1 to 3 leaves no button checked, and the sections keep their
            // current visibility.
            case R.id.tgTypeTyreWheel:
                if (mAdSaveModel.getTypeTyreWheelId() != null) {
                    switch (mAdSaveModel.getTypeTyreWheelId()) {
                        case 1:
                            mBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyre);
                            break;
                        case 2:
                            mBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnWheel);
                            break;
                        case 3:
                            mBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyreWheel);
                            break;
                    }
                } else {
                    mBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyre);
                }
                break;
            // Only "metrical" and "imperial" are recognised; any other stored string leaves the
            // toggle unchecked.
            case R.id.tgTyreTypeSize:
                if (mAdSaveModel.getTyreSizeSystemMeasurement() != null) {
                    switch (mAdSaveModel.getTyreSizeSystemMeasurement()) {
                        case "metrical":
                            mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);
                            break;
                        case "imperial":
                            mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnImperial);
                            break;
                    }
                } else {
                    mBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);
                }
                break;
        }
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        DLog.d(LOG_TAG, "onButtonChecked");
        // The toggle group reports unchecked buttons too; skipping those means each switch is
        // acted on once, for the newly checked button.
        if (!isChecked) {
            return;
        }
        final int groupId = group.getId();
        DLog.d(LOG_TAG, "id " + getResources().getResourceName(groupId));
        DLog.d(LOG_TAG, "checkedId " + getResources().getResourceName(checkedId));
        // The type toggle sets section visibility and the type id; for the measurement toggle
        // every button other than metrical counts as imperial.
        switch (groupId) {
            case R.id.tgTypeTyreWheel:
                if (checkedId == R.id.btnTyreWheel) {
                    mBinding.vgTyre.vgTyre.setVisibility(View.VISIBLE);
                    mBinding.vgWheel.vgWheel.setVisibility(View.VISIBLE);
                    mAdSaveModel.setTypeTyreWheelId(3);
                } else if (checkedId == R.id.btnTyre) {
                    mBinding.vgTyre.vgTyre.setVisibility(View.VISIBLE);
                    mBinding.vgWheel.vgWheel.setVisibility(View.GONE);
                    mAdSaveModel.setTypeTyreWheelId(1);
                } else if (checkedId == R.id.btnWheel) {
                    mBinding.vgTyre.vgTyre.setVisibility(View.GONE);
                    mBinding.vgWheel.vgWheel.setVisibility(View.VISIBLE);
                    mAdSaveModel.setTypeTyreWheelId(2);
                }
                break;
            case R.id.tgTyreTypeSize:
                if (checkedId == R.id.btnMetrical) {
                    mBinding.vgTyre.vgTyreSizeProperties.groupTyreMetrical.setVisibility(View.VISIBLE);
                    mBinding.vgTyre.vgTyreSizeProperties.groupTyreImperial.setVisibility(View.GONE);
                    mAdSaveModel.setTyreSizeSystemMeasurement("metrical");
                } else {
                    mBinding.vgTyre.vgTyreSizeProperties.groupTyreMetrical.setVisibility(View.GONE);
                    mBinding.vgTyre.vgTyreSizeProperties.groupTyreImperial.setVisibility(View.VISIBLE);
                    mAdSaveModel.setTyreSizeSystemMeasurement("imperial");
                }
                break;
        }
    }

    /**
     * Picker choices are written straight into the model. Category and weather wrap the clicked
     * cursor row into a record, and a row with id -1 clears the value instead of storing it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);

        if (adapterView.getAdapter() == mTyreCategoriesAdapter) {
            RecordCategory record = new RecordCategory((Cursor) adapterView.getItemAtPosition(position));
            if (record.getId() != -1L) {
                mAdSaveModel.setTyreCategory(record);
            } else {
                mAdSaveModel.setTyreCategory(null);
            }
        } else if (adapterView.getAdapter() == mTyreWeatherAdapter) {
            // The weather record is built from the cursor row at the clicked position, so the row
            // must carry the columns RecordTyreWeather reads.
            RecordTyreWeather record = new RecordTyreWeather((Cursor) adapterView.getItemAtPosition(position));
            if (record.getId() != -1L) {
                mAdSaveModel.setTyreWeather(record);
            } else {
                mAdSaveModel.setTyreWeather(null);
            }
            // The box is unchecked when another weather is chosen. tyreSpike is cleared here as
            // well, because setChecked does not go through onClick.
            if (record.getId() == 3L) {
                mBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);
            } else {
                mBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.GONE);
                mBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setChecked(false);
                mAdSaveModel.setTyreSpike(null);
            }
        } else if (adapterView.getAdapter() == mTyreWearAdapter) {
            String item = (String) adapterView.getItemAtPosition(position);
            // "Без износа" clears wear; otherwise the part before the first "%" is parsed, e.g.
            // "30%" becomes 30, and "30" also becomes 30.
            if (!item.equals("Без износа")) {
                mAdSaveModel.setTyreWear(Integer.valueOf(item.contains("%") ? StringUtils.split(item, "%")[0] : item));
            } else {
                mAdSaveModel.setTyreWear(null);
            }
        } else if (adapterView.getAdapter() == mYearsTyreAdapter) {
            String item = (String) adapterView.getItemAtPosition(position);
            // "любой" clears the year; the field text is still set to the picked item, so it shows
            // "любой" rather than going blank.
            if (!item.equals("любой")) {
                mAdSaveModel.setTyreYear(item);
            } else {
                mAdSaveModel.setTyreYear(null);
            }
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.vgTyre.tilYearsTyre.actvYearsTyre, item, false);
        } else if (adapterView.getAdapter() == mWheelHolesAdapter) {
            String item = (String) adapterView.getItemAtPosition(position);
            // Holes compare "любое" ignoring case and store any other item as the raw string.
            if (!item.equalsIgnoreCase("любое")) {
                mAdSaveModel.setWheelHoles(item);
            } else {
                mAdSaveModel.setWheelHoles(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // Checkbox clicks are handled apart from other views. Only the spike box acts: a ticked
        // box stores 1 and an unticked one stores null.
        if (view instanceof CheckBox) {
            boolean isChecked = ((CheckBox) view).isChecked();

            switch (viewId) {
                case R.id.cbTyreWithSpike:
                    if (isChecked) {
                        mAdSaveModel.setTyreSpike(1);
                    } else {
                        mAdSaveModel.setTyreSpike(null);
                    }
                    break;
            }
        } else {
            switch (viewId) {
                case R.id.vgMark:
                    // The tagged tyre row opens the mark handbook for mSection under the tyre
                    // request key; the other vgMark row opens it for "wheel" under the wheel key.
                    // Both answers arrive in onFragmentResult.
                    if (view.getTag() == "tyre") {
                        HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_tyre_fragment");
                    } else {
                        HandbookUtils.showHandbookMarksFragment("wheel", this, true, "req_key_handbook_marks_wheel_fragment");
                    }
                    break;
            }
        }
    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Metrical and imperial cases share a URI and differ only in the argument. Categories are
        // limited to the current mSection, weather and wheel lists load every row, and unknown ids
        // go to the superclass.
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"metrical"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"metrical"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"metrical"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"imperial"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"imperial"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL: {
                String selection = "system_measurement = ?";
                String[] selectionArgs = new String[]{"imperial"};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES: {
                String selection = "section = ?";
                String[] selectionArgs = new String[]{mSection};
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_CATEGORIES, null, selection, selectionArgs, null);
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WEATHER, null, null, null, null);
            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_WIDTHS, null, null, null, null);
            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_PCD, null, null, null, null);
            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_DIAMETERS, null, null, null, null);
            default:
                return super.onCreateLoader(id, args);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        final int loaderId = loader.getId();
        DLog.d(LOG_TAG, "onLoadFinished");
        // swapCursor returns the old cursor without closing it; the loader owns and closes the
        // cursors it delivers.
        switch (loaderId) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                mTyreWidthsMetricalAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                mTyreHeightsMetricalAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                mTyreDiametersMetricalAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                mTyreWidthsImperialAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                mTyreHeightsImperialAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                mTyreDiametersImperialAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                mTyreCategoriesAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                mTyreWeatherAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                mWheelWidthsAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                mWheelPCDAdapter.swapCursor(data);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                mWheelDiametersAdapter.swapCursor(data);
                break;
            default:
                super.onLoadFinished(loader, data);
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // On reset the adapters get null, so they stop reading a cursor the loader is about to
        // close.
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                mTyreWidthsMetricalAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                mTyreHeightsMetricalAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                mTyreDiametersMetricalAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                mTyreWidthsImperialAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                mTyreHeightsImperialAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                mTyreDiametersImperialAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                mTyreCategoriesAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                mTyreWeatherAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                mWheelWidthsAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                mWheelPCDAdapter.swapCursor(null);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                mWheelDiametersAdapter.swapCursor(null);
                break;
            default:
                super.onLoaderReset(loader);
                break;
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // These keys must match the strings passed in onClick and compared in onFragmentResult, or
        // mark choices never reach the model.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_tyre_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_wheel_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // A bundle without "object" gives null, which fails both instanceof checks: the mark stays
        // unchanged, but the row is still refreshed.
        Parcelable object = result.getParcelable("object");

        if (requestKey.equals("req_key_handbook_marks_tyre_fragment")) {
            if (object instanceof HandbookRecordMark) {
                HandbookRecordMark record = (HandbookRecordMark) object;
                // A record with id -1 clears the tyre mark, and any other record stores its name.
                if (record.getId() != -1L) {
                    mAdSaveModel.setTyreMark(record.getName());
                } else {
                    mAdSaveModel.setTyreMark(null);
                }
            }
            updateMarkTyreLayout();
        } else if (requestKey.equals("req_key_handbook_marks_wheel_fragment")) {
            if (object instanceof HandbookRecordMark) {
                HandbookRecordMark record = (HandbookRecordMark) object;
                // Same rule for the wheel mark: id -1 clears it, any other id stores the record's
                // name.
                if (record.getId() != -1L) {
                    mAdSaveModel.setWheelMark(record.getName());
                } else {
                    mAdSaveModel.setWheelMark(null);
                }
            }
            updateMarkWheelLayout();
        }
    }

}
