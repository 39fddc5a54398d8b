/*
 * Runs the form for creating or editing an ad for tyres, wheels or both: it fills dropdown fields
 * from handbook lists and moves values between the views and the ad's ItemTyreModel. The adapters
 * are built once in onCreate and attached to fields in initViews. addObservers fills them from
 * view-model cursors, and showResults filters them as the user types; a separate set of loader
 * callbacks feeds the same adapters by loader id. setViewValues copies the model into the views,
 * the listeners update the model as the user picks, initAdSave copies typed text back, and
 * checkInputParams validates the result. The tyre/wheel type and the measurement system stored in
 * the model decide which blocks are visible, which fields are read and which rules apply.
 */
package ru.norlemex.android.screens.save;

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

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.application.App;
import ru.norlemex.android.databinding.FragmentSaveTyreBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveTyrePriceForBinding;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemTyreModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdTyreViewModel;
import ru.norlemex.android.viewmodels.SaveAdViewModelFactory;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

/**
 * Specialises the shared save screen for ItemTyreModel, so mAdSaveModel.getItemModel() returns an
 * ItemTyreModel everywhere below. It handles both toggle groups itself through onButtonChecked.
 * The radio, click, item-click and fragment-result handlers override methods the superclass
 * already has, and each one calls super before doing its own tyre or wheel work.
 */
public class SaveTyreFragment extends SaveFragment<ItemTyreModel, AdSave<ItemTyreModel>, FragmentSaveTyreBinding, SaveAdTyreViewModel>
        implements
        MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Loader ids for the CursorLoader path. onCreateLoader, onLoadFinished and onLoaderReset all
     * switch on these values, so each value must stay distinct and must map to the same adapter in
     * all three switches.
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

    // tyre widths
    private SimpleCursorAdapter mTyreWidthsMetricalAdapter;
    /**
     * Metric and imperial fields get separate adapters so that each can hold the cursor for one
     * measurement system. showResults tells the pairs apart only by object identity, so these
     * fields must never point to the same adapter instance.
     */
    private SimpleCursorAdapter mTyreWidthsImperialAdapter;
    // tyre heights
    private SimpleCursorAdapter mTyreHeightsMetricalAdapter;
    private SimpleCursorAdapter mTyreHeightsImperialAdapter;
    // tyre diameters
    private SimpleCursorAdapter mTyreDiametersMetricalAdapter;
    private SimpleCursorAdapter mTyreDiametersImperialAdapter;

    // tyre categories
    private SimpleCursorAdapter mTyreCategoriesAdapter;
    // tyre weather
    private SimpleCursorAdapter mTyreWeatherAdapter;
    // tyre wear
    private ArrayAdapter<String> mTyreWearAdapter;

    // wheel widths
    private SimpleCursorAdapter mWheelWidthsAdapter;
    // wheel pcd
    private SimpleCursorAdapter mWheelPCDAdapter;
    // wheel diameters
    private SimpleCursorAdapter mWheelDiametersAdapter;
    // wheel holes
    private ArrayAdapter<String> mWheelHolesAdapter;

    // choose compl adapter
    private ArrayAdapter<Integer> mComplAdapter;

    // tyre years adapter
    private ArrayAdapter<String> mYearsTyreAdapter;

    // getters
    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title text depends only on isNewAd: one Russian literal for a new ad and another for
        // editing an existing one.
        return isNewAd() ? "Добавить шины и диски" : "Редактировать объявление";
    }

    @Override
    protected int getResourceLayout() {
        // Returns 0 because the view is inflated through onCreateViewBinding from
        // FragmentSaveTyreBinding, not from a layout resource id.
        return 0;
    }

    @Override
    public RadioGroup getRGCondition() {
        // Comes from the merged condition binding, so it can only be used between
        // onCreateNestedBinding and onDestroyViewBinding. setupChooseValue uses it to check the
        // stored condition.
        return mMergeBindingCondition.rgCondition;
    }

    // binding
    private MergeLayoutSaveAdConditionBinding mMergeBindingCondition;
    /**
     * Both mark/model bindings use the same merged layout class. One is bound inside the tyre
     * block and one inside the wheel block, so their identically named views stay separate.
     */
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingTyresMarkModel;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingWheelMarkModel;
    private MergeLayoutSaveTyrePriceForBinding mMergeBindingTyrePriceFor;

    @Override
    public FragmentSaveTyreBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DLog.d(LOG_TAG, "onCreateViewBinding");
        return FragmentSaveTyreBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreateNestedBinding(FragmentSaveTyreBinding viewBinding) {
        // The base class sets up its nested bindings first; the tyre-specific merged layouts are
        // bound after that.
        super.onCreateNestedBinding(viewBinding);
        // The condition and price-for layouts are merged straight into the fragment root, so they
        // are bound against getRoot(). The two mark/model layouts are bound against the roots of
        // vgTyre and vgWheel, because binding both at the fragment root would resolve both to the
        // first matching views.
        mMergeBindingCondition = MergeLayoutSaveAdConditionBinding.bind(viewBinding.getRoot());
        mMergeBindingTyresMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(viewBinding.vgTyre.getRoot());
        mMergeBindingWheelMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(viewBinding.vgWheel.getRoot());

        mMergeBindingTyrePriceFor = MergeLayoutSaveTyrePriceForBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        // Drops the merged bindings together with the view hierarchy they point into. Any handler
        // that uses them after this point would dereference null.
        super.onDestroyViewBinding();
        mMergeBindingCondition = null;
        mMergeBindingTyresMarkModel = null;
        mMergeBindingWheelMarkModel = null;
        mMergeBindingTyrePriceFor = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapters are built here, not with the view, so they last across view re-creation.
        // They start without data and receive cursors later, from addObservers or the loader
        // callbacks.
        super.onCreate(savedInstanceState);

        Context context = getContext();

        // Every cursor adapter uses this one row layout and maps its display column onto tvItem.
        // The ArrayAdapters receive only the single id toViews[0].
        final int layoutItem = R.layout.spinner_item_material;
        final int[] toViews = new int[]{R.id.tvItem};

        mTyreWidthsMetricalAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        // Each converter returns the text of the column its adapter displays; an
                        // auto-complete field writes that text into the box when a row is picked.
                        // For example, picking a width row puts that row's width_name into the
                        // field. The column index is looked up by name on every call.
                        final int columnIndex = cursor.getColumnIndex("width_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        // The adapter calls runQuery with the typed constraint, and the returned
                        // cursor replaces the adapter's rows. Filtering therefore goes through
                        // showResults, which recognises the adapter by identity and asks the view
                        // model for a matching cursor.
                        return showResults(mTyreWidthsMetricalAdapter, constraint);
                    }
                });

        mTyreHeightsMetricalAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("height_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mTyreHeightsMetricalAdapter, constraint);
                    }
                });

        mTyreDiametersMetricalAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("diameter_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mTyreDiametersMetricalAdapter, constraint);
                    }
                });

        // The imperial adapters use the same factory calls and converter columns as the metric
        // ones. They differ only in the adapter passed to showResults and in the cursors later
        // swapped into them.
        mTyreWidthsImperialAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("width_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mTyreWidthsImperialAdapter, constraint);
                    }
                });

        mTyreHeightsImperialAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("height_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mTyreHeightsImperialAdapter, constraint);
                    }
                });

        mTyreDiametersImperialAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("diameter_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mTyreDiametersImperialAdapter, constraint);
                    }
                });

        // Categories and weather get no FilterQueryProvider. Their fields are set to TYPE_NULL in
        // initViews, so they are picked from rather than typed into.
        mTyreCategoriesAdapter = AdapterUtils.createTyreCategoriesAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("category_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                null);

        mTyreWeatherAdapter = AdapterUtils.createTyreWeatherAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("weather_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                null);

        // Wear, holes, complect and years use fixed ArrayAdapters with no cursor, and onItemClick
        // reads their String items directly. The wear and years lists contain literal entries that
        // mean "no value", and those entries map to null.
        mTyreWearAdapter = AdapterUtils.createTyreWearAdapter(
                context,
                layoutItem,
                toViews[0]);

        mWheelWidthsAdapter = AdapterUtils.createWheelWidthsAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("width_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mWheelWidthsAdapter, constraint);
                    }
                });

        mWheelPCDAdapter = AdapterUtils.createWheelPCDAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("pcd_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        return showResults(mWheelPCDAdapter, constraint);
                    }
                });

        mWheelDiametersAdapter = AdapterUtils.createWheelDiametersAdapter(
                context,
                layoutItem,
                toViews,
                new SimpleCursorAdapter.CursorToStringConverter() {
                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        final int columnIndex = cursor.getColumnIndex("diameter_name");
                        DLog.d(TAG, "columnIndex " + columnIndex);
                        return cursor.getString(columnIndex);
                    }
                },
                new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence constraint) {
                        // Logs the typed wheel-diameter filter text before the query runs.
                        DLog.d(LOG_TAG, "constraint " + constraint);
                        return showResults(mWheelDiametersAdapter, constraint);
                    }
                });

        mWheelHolesAdapter = AdapterUtils.createWheelHolesAdapter(
                context,
                layoutItem,
                toViews[0]);
        // choose compl
        mComplAdapter = AdapterUtils.createComplAdapter(getContext(), layoutItem, toViews[0]);
        // choose tyre years
        mYearsTyreAdapter = AdapterUtils.createYearsAdapter(getContext(), layoutItem, toViews[0], 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setViewValues writes into mViewBinding and the merged bindings, so it runs only after
        // super.onCreateView has produced the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setViewValues();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logs the model as it stands when the view is torn down; the model outlives the view.
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
    }

    @Override
    protected void initViews(@Nullable View view) {
        // Without a view there is nothing to wire, and every binding access below would fail.
        if (view == null) return;

        // The listener is added before setupChooseValue because MaterialButtonToggleGroup.check
        // fires it. The initial check therefore shows the matching tyre or wheel block and writes
        // the type back into the model through onButtonChecked.
        mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);
        setupChooseValue(R.id.tgTypeTyreWheel);

        // RadioGroup.check fires OnCheckedChangeListener, so setting the listener first lets
        // setupChooseValue's default check reach onCheckedChanged and store a price-for constant
        // in the item.
        mMergeBindingTyrePriceFor.rgPriceFor.setOnCheckedChangeListener(this);
        setupChooseValue(R.id.rgPriceFor);

        // The tag marks the tyre mark row for onClick, which compares it to the same literal. The
        // wheel row has no tag and falls through to the wheel branch.
        mMergeBindingTyresMarkModel.vgMark.setTag("tyre");
        mMergeBindingTyresMarkModel.vgMark.setOnClickListener(this);

        mMergeBindingWheelMarkModel.vgMark.setOnClickListener(this);

        // The screen height is read once, and each dropdown is capped at a third of it. For
        // example, a 1920 px screen gives 640 px dropdowns.
        int SCREEN_HEIGHT = Utilities.getScreenHeight();

        // The measurement toggle and the six size dropdowns are wired only for new ads. An edited
        // ad shows a single free-text size field instead, and setViewValues, initAdSave and
        // checkInputParams make the same isNewAd split.
        if (isNewAd()) {
            // Registered before setupChooseValue, so the initial check shows the metric or the
            // imperial group and stores the system in the item.
            mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.addOnButtonCheckedListener(this);
            setupChooseValue(R.id.tgTyreTypeSize);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical.setAdapter(mTyreWidthsMetricalAdapter);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical.setAdapter(mTyreHeightsMetricalAdapter);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical.setAdapter(mTyreDiametersMetricalAdapter);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial.setAdapter(mTyreWidthsImperialAdapter);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial.setAdapter(mTyreHeightsImperialAdapter);

            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.setDropDownHeight(SCREEN_HEIGHT / 3);
            mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial.setAdapter(mTyreDiametersImperialAdapter);

            // The size-properties block is made visible only here; an edited ad reveals
            // tilTyreSize instead.
            mViewBinding.vgTyre.vgTyreSizeProperties.getRoot().setVisibility(View.VISIBLE);

        } else {
            mViewBinding.vgTyre.tilTyreSize.getRoot().setVisibility(View.VISIBLE);
        }

        // categories
        mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories.setFocusable(true);
        // The field can still take focus, while TYPE_NULL keeps the soft keyboard from editing its
        // text, so a category can only come from a list pick.
        mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories.setFocusableInTouchMode(true);
        mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories.setAdapter(mTyreCategoriesAdapter);
        // The pick is stored in onItemClick as a CategoryEntity built from the cursor row, not as
        // the displayed text.
        mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories.setOnItemClickListener(this);

        // years
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setFocusable(true);
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setFocusableInTouchMode(true);
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setInputType(InputType.TYPE_NULL);
        // Years use the same pick-only setup as categories, with the dropdown capped at a third of
        // the screen.
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setAdapter(mYearsTyreAdapter);
        mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.setOnItemClickListener(this);

        // weather
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setFocusable(true);
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setFocusableInTouchMode(true);
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setAdapter(mTyreWeatherAdapter);
        // Weather picks go to onItemClick, which also shows or hides the spike row based on the
        // picked id.
        mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather.setOnItemClickListener(this);

        // A click listener, not a checked-change listener, is used, so only user taps reach
        // onClick and set the spike value. setChecked calls in setViewValues and onItemClick do
        // not go through it.
        mViewBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setOnClickListener(this);

        // tyre wear
        mViewBinding.vgTyre.tilTyreWear.actvTyreWear.setDropDownHeight(SCREEN_HEIGHT / 3);
        // Unlike the other fixed lists, the wear field keeps its input type; only its dropdown
        // height, adapter and item-click listener are set.
        mViewBinding.vgTyre.tilTyreWear.actvTyreWear.setAdapter(mTyreWearAdapter);
        mViewBinding.vgTyre.tilTyreWear.actvTyreWear.setOnItemClickListener(this);

        // The wheel width, diameter and PCD fields filter as the user types and have no item-click
        // listener. initAdSave reads their values back as trimmed text.
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.setAdapter(mWheelWidthsAdapter);

        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.setAdapter(mWheelDiametersAdapter);

        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.setAdapter(mWheelPCDAdapter);

        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setFocusable(true);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setFocusableInTouchMode(true);
        // Holes follow the pick-only pattern, and onItemClick stores the picked string.
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setInputType(InputType.TYPE_NULL);

        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setAdapter(mWheelHolesAdapter);
        mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles.setOnItemClickListener(this);

        // choose dialog compl
        mViewBinding.tilCompl.actvCompl.setFocusable(true);
        // The complect field has no item-click listener. Its text is parsed to an Integer in
        // initAdSave, and setViewValues writes the stored number back as text.
        mViewBinding.tilCompl.actvCompl.setFocusableInTouchMode(true);
        mViewBinding.tilCompl.actvCompl.setInputType(InputType.TYPE_NULL);
        mViewBinding.tilCompl.actvCompl.setDropDownHeight(SCREEN_HEIGHT / 3);
        mViewBinding.tilCompl.actvCompl.setAdapter(mComplAdapter);
    }

    @Override
    protected void setViewValues() {
        // A null context means the fragment is detached, so nothing is written into the views.
        super.setViewValues();
        Context context = getContext();
        if (context == null) return;

        mViewBinding.tilCompl.tilCompl.setHint(getText(R.string.hint_compl_required));

        // With no model, only the hint is set. Otherwise the item is dereferenced directly, so a
        // model must always carry an item.
        if (mAdSaveModel != null) {
            ItemTyreModel item = mAdSaveModel.getItemModel();

            // compl
            if (item.getCompl() != null) {
                // The stored complect is an Integer and is shown as its decimal text, so 4 becomes
                // "4".
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.tilCompl.actvCompl, String.valueOf(item.getCompl()), false);
            }
            // clearAdapterFilter runs for every fixed-list field whether or not a value was
            // restored just above.
            AutoCompleteTextViewExtKt.clearAdapterFilter(mViewBinding.tilCompl.actvCompl);

            // TYRES
            updateMarkTyreLayout();
            // The model text is set even when it is null; TextView.setText(null) shows empty text.
            mMergeBindingTyresMarkModel.etModel.setText(item.getTyreModel());

            if (isNewAd()) {
                // The measurement system chooses which field of each metric/imperial pair receives
                // the stored value. equals is called on it, so it must be non-null for a new ad
                // here.
                AppCompatAutoCompleteTextView widths = item.getTyreSizeSystemMeasurement().equals(ItemTyreModel.TyreSizeSystemMeasurement.METRICAL)
                        ? mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical : mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial;
                if (item.getTyreWidth() != null) {
                    AutoCompleteTextViewExtKt.setTextSupport(widths, item.getTyreWidth(), false);
                }

                AppCompatAutoCompleteTextView heights = item.getTyreSizeSystemMeasurement().equals(ItemTyreModel.TyreSizeSystemMeasurement.METRICAL)
                        ? mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical : mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial;
                if (item.getTyreHeight() != null) {
                    AutoCompleteTextViewExtKt.setTextSupport(heights, item.getTyreHeight(), false);
                }

                AppCompatAutoCompleteTextView diameters = item.getTyreSizeSystemMeasurement().equals(ItemTyreModel.TyreSizeSystemMeasurement.METRICAL)
                        ? mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical : mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial;
                if (item.getTyreDiameter() != null) {
                    AutoCompleteTextViewExtKt.setTextSupport(diameters, item.getTyreDiameter(), false);
                }

            } else {
                // When editing, the whole size lives in one string and goes into the single
                // free-text field.
                if (item.getTyreSize() != null) {
                    mViewBinding.vgTyre.tilTyreSize.etTyreSize.setText(item.getTyreSize());
                }

            }

            // Only the category name is shown; the CategoryEntity itself remains in the model.
            if (item.getTyreCategory() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories, item.getTyreCategory().getName(), false);
            }

            AutoCompleteTextViewExtKt.clearAdapterFilter(mViewBinding.vgTyre.tilTyreCategories.actvTyreCategories);

            if (item.getTyreYear() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre, String.valueOf(item.getTyreYear()), false);
            }
            AutoCompleteTextViewExtKt.clearAdapterFilter(mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre);

            if (item.getTyreWeather() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather, item.getTyreWeather().getName(), false);

                // Weather id 3 is the only case that reveals the spike row. The box is ticked only
                // when the stored spike is exactly 1, and setChecked does not reach onClick, so
                // the model is left as it is.
                if (item.getTyreWeather().getId() == 3) {
                    mViewBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);

                    if (item.getTyreSpike() != null && item.getTyreSpike() == 1) {
                        mViewBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setChecked(true);
                    }
                }
            }
            AutoCompleteTextViewExtKt.clearAdapterFilter(mViewBinding.vgTyre.vgTyreWeather.actvTyreWeather);

            // A wear of -1 is treated like null, leaving the field empty. Any other value, such as
            // 15, is shown as "15".
            if (item.getTyreWear() != null && item.getTyreWear() != -1) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgTyre.tilTyreWear.actvTyreWear, String.valueOf(item.getTyreWear()), false);
            }

            // WHEELS
            updateMarkWheelLayout();
            // The wheel rows mirror the tyre ones: first the mark row, then the model text, then
            // each size field that has a stored value.
            mMergeBindingWheelMarkModel.etModel.setText(item.getWheelModel());

            if (item.getWheelDiameter() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters, item.getWheelDiameter(), false);
            }

            if (item.getWheelPcd() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD, item.getWheelPcd(), false);
            }

            if (item.getWheelHoles() != null) {
                // Holes are shown as text even though onItemClick stores the picked string
                // directly.
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles, String.valueOf(item.getWheelHoles()), false);
            }
            AutoCompleteTextViewExtKt.clearAdapterFilter(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelHoles);

            if (item.getWheelOff() != null) {
                mViewBinding.vgWheel.vgWheelSizeProperties.etWheelOff.setText(item.getWheelOff());
            }

            if (item.getWheelWidth() != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths, item.getWheelWidth(), false);
            }
        }
    }

    /**
     * When a tyre mark is set, it shows the mark and shrinks the placeholder to 12 sp. When the
     * mark is empty or null, it clears and hides the mark and restores the placeholder to 16 sp.
     * It is called from setViewValues and after a handbook pick in onFragmentResult.
     */
    protected void updateMarkTyreLayout() {
        ItemTyreModel item = mAdSaveModel.getItemModel();
        if (!TextUtils.isEmpty(item.getTyreMark())) {
            mMergeBindingTyresMarkModel.tvMark.setText(item.getTyreMark());
            mMergeBindingTyresMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingTyresMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingTyresMarkModel.tvMark.setText(null);
            mMergeBindingTyresMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingTyresMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * Wheel counterpart of updateMarkTyreLayout, driven by getWheelMark and the wheel mark/model
     * binding.
     */
    protected void updateMarkWheelLayout() {
        ItemTyreModel item = mAdSaveModel.getItemModel();
        if (!TextUtils.isEmpty(item.getWheelMark())) {
            mMergeBindingWheelMarkModel.tvMark.setText(item.getWheelMark());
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

        // Starts the view-model loads for tyre heights and diameters in both systems, categories,
        // weather and the three wheel lists. The resulting cursors arrive through the LiveData
        // observed in addObservers.
        viewModel.getTyreHeights("metrical");
        viewModel.getTyreHeights("imperial");
        viewModel.getTyreDiameters("metrical");
        viewModel.getTyreDiameters("imperial");
        viewModel.getTyreCategories();
        viewModel.getTyreWeather();

        viewModel.getWheelWidths();
        viewModel.getWheelPcd();
        viewModel.getWheelDiameters();
    }

    @Override
    protected void addObservers() {
        // Each observer is bound to getViewLifecycleOwner, so it stops with the view and is
        // registered again for a new view without piling up. swapCursor, unlike changeCursor,
        // hands back the old cursor without closing it.
        super.addObservers();
        // Each of these LiveData streams feeds exactly one adapter, pairing the same adapter and
        // list as the loader callbacks below.
        viewModel.tyreWidthsMetrical().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                DLog.d(LOG_TAG, "onChanged");
                mTyreWidthsMetricalAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreWidthsImperial().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreWidthsImperialAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreHeightsMetrical().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreHeightsMetricalAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreHeightsImperial().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreHeightsImperialAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreDiametersMetrical().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreDiametersMetricalAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreDiametersImperial().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreDiametersImperialAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreCategories().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreCategoriesAdapter.swapCursor(cursor);
            }
        });

        viewModel.tyreWeather().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mTyreWeatherAdapter.swapCursor(cursor);
            }
        });

        // wheels
        viewModel.wheelWidths().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mWheelWidthsAdapter.swapCursor(cursor);
            }
        });

        viewModel.wheelPcd().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mWheelPCDAdapter.swapCursor(cursor);
            }
        });

        viewModel.wheelDiameters().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                mWheelDiametersAdapter.swapCursor(cursor);
            }
        });
    }

    @Override
    protected SaveAdTyreViewModel createViewModel() {
        // The view model is scoped to this fragment and built by a factory given the application
        // and mSection, the section that tyre categories and tyre marks are looked up by.
        return new ViewModelProvider(
                this, new SaveAdViewModelFactory(App.getInstance(), mSection)
        ).get(SaveAdTyreViewModel.class);
    }

    @Override
    protected void initAdSave() {
        // The base class reads its shared fields first; then the item-specific fields are copied
        // from the views into the item.
        super.initAdSave();

        ItemTyreModel item = mAdSaveModel.getItemModel();

        // Tyre fields are read unless the type is WHEEL, and wheel fields unless it is TYRE. So
        // TYREWHEEL reads both, and a null type also reads both.
        if (item.getTypeTyreWheelId() != ItemTyreModel.TyreType.WHEEL) {

            // Empty text becomes null; anything else is trimmed. TextUtils.isEmpty is checked
            // before trimming, so text made only of spaces, such as "  ", is stored as "".
            item.setTyreModel(TextUtils.isEmpty(mMergeBindingTyresMarkModel.etModel.getText()) ? null
                    : mMergeBindingTyresMarkModel.etModel.getText().toString().trim());

            // size tyre
            if (isNewAd()) {
                // Only the visible system's three fields are read. For example, metric fields
                // holding 205, 55 and 16 set width "205", height "55" and diameter "16", and the
                // imperial fields are ignored.
                if (item.getTyreSizeSystemMeasurement().equals(ItemTyreModel.TyreSizeSystemMeasurement.METRICAL)) {
                    String width = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsMetrical);
                    item.setTyreWidth(TextUtils.isEmpty(width) ? null : width);

                    String height = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsMetrical);
                    item.setTyreHeight(TextUtils.isEmpty(height) ? null : height);

                    String diameter = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersMetrical);
                    item.setTyreDiameter(TextUtils.isEmpty(diameter) ? null : diameter);
                } else {
                    String width = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreWidthsImperial);
                    item.setTyreWidth(TextUtils.isEmpty(width) ? null : width);

                    String height = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreHeightsImperial);
                    item.setTyreHeight(TextUtils.isEmpty(height) ? null : height);

                    String diameter = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.vgTyreSizeProperties.actvTyreDiametersImperial);
                    item.setTyreDiameter(TextUtils.isEmpty(diameter) ? null : diameter);
                }
            } else {
                // When editing, the single free-text size is stored, with empty text mapped to
                // null.
                String tyreSize = EditTextExtKt.getTrimmedText(mViewBinding.vgTyre.tilTyreSize.etTyreSize);
                item.setTyreSize(TextUtils.isEmpty(tyreSize) ? null : tyreSize);
            }

            // The year becomes null for empty text or the literal "любой". Otherwise it is stored
            // as trimmed text, so "2015" is stored as the String "2015".
            item.setTyreYear(TextUtils.isEmpty(mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText())
                    || "любой".equals(mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText().toString().trim()) ? null
                    : mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre.getText().toString().trim());
        }

        if (item.getTypeTyreWheelId() != ItemTyreModel.TyreType.TYRE) {
            item.setWheelModel(TextUtils.isEmpty(mMergeBindingWheelMarkModel.etModel.getText()) ? null
                    : mMergeBindingWheelMarkModel.etModel.getText().toString().trim());

            item.setWheelDiameter(TextUtils.isEmpty(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.getText()) ? null
                    : mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelDiameters.getText().toString().trim());

            item.setWheelWidth(TextUtils.isEmpty(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.getText()) ? null
                    : mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelWidths.getText().toString().trim());

            item.setWheelPcd(TextUtils.isEmpty(mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.getText()) ? null
                    : mViewBinding.vgWheel.vgWheelSizeProperties.actvWheelPCD.getText().toString().trim());

            // The offset is free text from etWheelOff, stored trimmed or as null, like the other
            // wheel fields.
            item.setWheelOff(TextUtils.isEmpty(mViewBinding.vgWheel.vgWheelSizeProperties.etWheelOff.getText()) ? null
                    : mViewBinding.vgWheel.vgWheelSizeProperties.etWheelOff.getText().toString().trim());
        }

        // Non-empty complect text must be a whole number, because Integer.valueOf throws
        // NumberFormatException otherwise. "4" becomes 4.
        item.setCompl(TextUtils.isEmpty(mViewBinding.tilCompl.actvCompl.getText()) ? null
                : Integer.valueOf(mViewBinding.tilCompl.actvCompl.getText().toString().trim()));

        // a "price for complect" follows the chosen complect size
        if (item.getCompl() != null && item.getCompl() > 1) {
            // For example, complect 4 with a price-for of 2 sets price-for to 4. A price-for of 1
            // or null is left unchanged, and complect 1 never changes it.
            if (item.getPriceFor() != null && item.getPriceFor() > 1) {
                item.setPriceFor(item.getCompl());
            }
        }
    }

    @Override
    protected boolean checkInputParams() {

        // The checks run in a fixed order and stop at the first failure: tyre category, tyre size,
        // weather, wheel diameter, PCD, complect, then price-for. Each failure brings the field
        // into view, shows a toast and returns false.
        if (!super.checkInputParams()) return false;

        ItemTyreModel item = mAdSaveModel.getItemModel();

        if (item.getTypeTyreWheelId() == ItemTyreModel.TyreType.TYRE
                || item.getTypeTyreWheelId() == ItemTyreModel.TyreType.TYREWHEEL) {

            // Calling requestChildFocus on the field's parent passes the request up through the
            // view hierarchy, which lets an enclosing ScrollView scroll the field into view.
            if (item.getTyreCategory() == null) {
                mViewBinding.vgTyre.tilTyreCategories.tilTyreCategories.getParent().requestChildFocus(mViewBinding.vgTyre.tilTyreCategories.tilTyreCategories, mViewBinding.vgTyre.tilTyreCategories.tilTyreCategories);
                ToastExtKt.showToast(this, "Необходимо указать категорию резины");
                return false;
            } else {
                // For a new ad, width, height and diameter are checked in that order, and only the
                // first missing one is reported. The field to reveal is chosen from the checked
                // toggle button, not from the model's measurement system.
                if (isNewAd()) {
                    if (item.getTyreWidth() == null) {
                        if (mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsMetrical);
                        } else {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreWidthsImperial);
                        }

                        ToastExtKt.showToast(this, "Необходимо указать ширину резины");
                        return false;
                    } else if (item.getTyreHeight() == null) {
                        if (mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsMetrical);
                        } else {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreHeightsImperial);
                        }

                        ToastExtKt.showToast(this, "Необходимо указать высоту резины");
                        return false;
                    } else if (item.getTyreDiameter() == null) {
                        if (mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersMetrical);
                        } else {
                            mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial, mViewBinding.vgTyre.vgTyreSizeProperties.tilTyreDiametersImperial);
                        }

                        ToastExtKt.showToast(this, "Необходимо указать диаметр резины");
                        return false;
                    }
                } else {
                    // When editing, only the single size string is required.
                    if (item.getTyreSize() == null) {
                        mViewBinding.vgTyre.tilTyreSize.tilTyreSize.getParent().requestChildFocus(mViewBinding.vgTyre.tilTyreSize.tilTyreSize, mViewBinding.vgTyre.tilTyreSize.tilTyreSize);
                        ToastExtKt.showToast(this, "Необходимо указать размер резины");
                        return false;
                    }
                }

                // Weather is required for any ad that includes tyres, after the size checks pass.
                if (item.getTyreWeather() == null) {
                    mViewBinding.vgTyre.vgTyreWeather.tilTyreWeather.getParent().requestChildFocus(mViewBinding.vgTyre.vgTyreWeather.tilTyreWeather, mViewBinding.vgTyre.vgTyreWeather.tilTyreWeather);
                    ToastExtKt.showToast(this, "Необходимо указать сезонность резины");
                    return false;
                }

            }
        }

        if (item.getTypeTyreWheelId() == ItemTyreModel.TyreType.WHEEL
                || item.getTypeTyreWheelId() == ItemTyreModel.TyreType.TYREWHEEL) {

            // Only wheel diameter and PCD are required; wheel width, offset, holes and model may
            // stay null.
            if (item.getWheelDiameter() == null) {
                mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters.getParent().requestChildFocus(mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters, mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelDiameters);
                ToastExtKt.showToast(this, "Необходимо указать диаметр диска");
                return false;
            } else if (item.getWheelPcd() == null) {
                mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD.getParent().requestChildFocus(mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD, mViewBinding.vgWheel.vgWheelSizeProperties.tilWheelPCD);
                ToastExtKt.showToast(this, "Необходимо указать сверловку диска");
                return false;
            }
        }

        // Price-for is checked only after a complect is present, so a missing complect is always
        // reported first.
        if (item.getCompl() == null) {
            mViewBinding.tilCompl.tilCompl.getParent().requestChildFocus(mViewBinding.tilCompl.tilCompl, mViewBinding.tilCompl.tilCompl);
            ToastExtKt.showToast(this, "Необходимо указать кол-во штук в комплекте");
            return false;
        } else {
            if (item.getPriceFor() == null) {
                mMergeBindingTyrePriceFor.tvPriceForTitle.getParent().requestChildFocus(mMergeBindingTyrePriceFor.tvPriceForTitle, mMergeBindingTyrePriceFor.tvPriceForTitle);
                ToastExtKt.showToast(this, "Необходимо указать стоимость за кол-во");
                return false;
            }
        }

        // Reaching this point means every rule for the chosen type passed.
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);

        return true;
    }

    /**
     * Picks the view-model query for a typing-filter request by comparing the adapter's identity
     * with the fields. For tyre lists, it passes the measurement string and the raw constraint;
     * for wheel lists, only the constraint. It logs the selection text that matches the filter:
     * the plain system condition when the constraint is empty, and a LIKE condition otherwise.
     */
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {

        String selection = "system_measurement = ?";
        ItemTyreModel.TyreSizeSystemMeasurement measurement;

        if (adapter == mTyreWidthsMetricalAdapter
                || adapter == mTyreWidthsImperialAdapter) {

            if (adapter == mTyreWidthsMetricalAdapter) {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.METRICAL;
            } else {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL;
            }

            if (!TextUtils.isEmpty(constraint)) {
                selection = "width_name LIKE ? AND system_measurement = ?";
            }

            DLog.d(TAG, "selection " + selection);
            // The metric adapter maps to METRICAL and its imperial twin to IMPERIAL. getValue()
            // gives the same string used as the selection argument in onCreateLoader.
            return viewModel.getTyreWidthsCursor(measurement.getValue(), constraint);

        } else if (adapter == mTyreHeightsMetricalAdapter
                || adapter == mTyreHeightsImperialAdapter) {

            if (adapter == mTyreHeightsMetricalAdapter) {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.METRICAL;
            } else {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL;
            }

            if (!TextUtils.isEmpty(constraint)) {
                selection = "height_name LIKE ? AND system_measurement = ?";
            }

            DLog.d(TAG, "selection " + selection);
            return viewModel.getTyreHeightsCursor(measurement.getValue(), constraint);

        } else if (adapter == mTyreDiametersMetricalAdapter
                || adapter == mTyreDiametersImperialAdapter) {

            if (adapter == mTyreDiametersMetricalAdapter) {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.METRICAL;
            } else {
                measurement = ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL;
            }

            if (!TextUtils.isEmpty(constraint)) {
                selection = "diameter_name LIKE ? AND system_measurement = ?";
            }

            DLog.d(TAG, "selection " + selection);
            return viewModel.getTyreDiametersCursor(measurement.getValue(), constraint);

        } else if (adapter == mWheelWidthsAdapter) {
            // Wheel lists have no measurement system, so their selection starts as null rather
            // than the system condition.
            selection = null;
            if (!TextUtils.isEmpty(constraint)) {
                selection = "width_name LIKE ?";
            }
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelWidthsCursor(constraint);

        } else if (adapter == mWheelPCDAdapter) {
            selection = null;
            if (!TextUtils.isEmpty(constraint)) {
                selection = "pcd_name LIKE ?";
            }
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelPcdCursor(constraint);

        } else if (adapter == mWheelDiametersAdapter) {
            selection = null;
            if (!TextUtils.isEmpty(constraint)) {
                selection = "diameter_name LIKE ?";
            }
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelDiametersCursor(constraint);
        } else {
            // Any adapter not listed here gets a null cursor, including categories and weather,
            // which have no filter provider.
            return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Condition values are the literals "old" and "new", which setupChooseValue's switch
        // expects when it restores the condition.
        super.onCheckedChanged(group, checkedId);
        int id = group.getId();
        ItemTyreModel item = mAdSaveModel.getItemModel();

        if (id == R.id.rgCondition) {
            if (checkedId == R.id.rbConditionOld) {
                mAdSaveModel.setUsed("old");
            } else if (checkedId == R.id.rbConditionNew) {
                mAdSaveModel.setUsed("new");
            }
        } else if (id == R.id.rgPriceFor) {
            // Only the two price-for buttons are recognised. Any other checkedId leaves price-for
            // unchanged but is still logged.
            if (checkedId == R.id.rbPriceForOne) {
                item.setPriceFor(Constants.PRICE_FOR_ONE);
            } else if (checkedId == R.id.rbPriceForComplect) {
                item.setPriceFor(Constants.PRICE_FOR_COMPLECT);
            }

            DLog.d(TAG, "item.getPriceFor() " + item.getPriceFor());
        }
    }

    @Override
    protected void setupChooseValue(int id) {
        // Copies the model into a control and falls back to a default when the value is null: tyre
        // type, metric system, "old" condition and per-one price. When the group's listener is
        // set, as in initViews for the two toggle groups and the price-for group, the check fires
        // it and the default is written back into the model.
        super.setupChooseValue(id);

        ItemTyreModel item = mAdSaveModel.getItemModel();

        if (id == R.id.tgTypeTyreWheel) {
            // A null type checks btnTyre. A non-null type that matches none of the three constants
            // checks nothing.
            if (item.getTypeTyreWheelId() != null) {
                if (item.getTypeTyreWheelId() == ItemTyreModel.TyreType.TYRE) {
                    mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyre);

                } else if (item.getTypeTyreWheelId() == ItemTyreModel.TyreType.WHEEL) {
                    mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnWheel);

                } else if (item.getTypeTyreWheelId() == ItemTyreModel.TyreType.TYREWHEEL) {
                    mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyreWheel);
                }
            } else {
                mViewBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(R.id.btnTyre);
            }

        } else if (id == R.id.tgTyreTypeSize) {
            if (item.getTyreSizeSystemMeasurement() != null) {
                if (item.getTyreSizeSystemMeasurement() == ItemTyreModel.TyreSizeSystemMeasurement.METRICAL) {
                    mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);

                } else if (item.getTyreSizeSystemMeasurement() == ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL) {
                    mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnImperial);
                }
            } else {
                mViewBinding.vgTyre.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);
            }

        } else if (id == R.id.rgCondition) {

            if (mAdSaveModel.getUsed() != null) {
                // Only "old" and "new" are mapped; any other non-null string leaves the group
                // unchanged.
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

        } else if (id == R.id.rgPriceFor) {
            if (item.getPriceFor() != null) {
                // Any value other than PRICE_FOR_ONE checks the complect button. For example, a
                // price-for of 4, copied from the complect size in initAdSave, shows as complect.
                if (item.getPriceFor() == Constants.PRICE_FOR_ONE) {
                    mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForOne);
                } else {
                    mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForComplect);
                }
            } else {
                mMergeBindingTyrePriceFor.rgPriceFor.check(R.id.rbPriceForOne);
            }
        }
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        DLog.d(LOG_TAG, "onButtonChecked");
        // MaterialButtonToggleGroup also reports buttons being unchecked; those events are
        // ignored, so only the newly checked button drives the visibility and the model.
        if (isChecked) {
            int id = group.getId();
            // getResourceName turns the group and button ids into readable names for the log.
            DLog.d(LOG_TAG, "id " + getResources().getResourceName(id));
            DLog.d(LOG_TAG, "checkedId " + getResources().getResourceName(checkedId));

            ItemTyreModel item = mAdSaveModel.getItemModel();

            if (id == R.id.tgTypeTyreWheel) {
                // Each button sets the tyre and wheel block visibility and the matching TyreType
                // together, so what is on screen and what initAdSave and checkInputParams read
                // stay in step.
                if (checkedId == R.id.btnTyreWheel) {
                    mViewBinding.vgTyre.vgTyre.setVisibility(View.VISIBLE);
                    mViewBinding.vgWheel.vgWheel.setVisibility(View.VISIBLE);
                    item.setTypeTyreWheelId(ItemTyreModel.TyreType.TYREWHEEL);

                } else if (checkedId == R.id.btnTyre) {
                    mViewBinding.vgTyre.vgTyre.setVisibility(View.VISIBLE);
                    mViewBinding.vgWheel.vgWheel.setVisibility(View.GONE);
                    item.setTypeTyreWheelId(ItemTyreModel.TyreType.TYRE);

                } else if (checkedId == R.id.btnWheel) {
                    mViewBinding.vgTyre.vgTyre.setVisibility(View.GONE);
                    mViewBinding.vgWheel.vgWheel.setVisibility(View.VISIBLE);
                    item.setTypeTyreWheelId(ItemTyreModel.TyreType.WHEEL);
                }

            } else if (id == R.id.tgTyreTypeSize) {
                // Any button other than btnMetrical counts as imperial: it shows the imperial
                // group and stores IMPERIAL.
                if (checkedId == R.id.btnMetrical) {
                    mViewBinding.vgTyre.vgTyreSizeProperties.groupTyreMetrical.setVisibility(View.VISIBLE);
                    mViewBinding.vgTyre.vgTyreSizeProperties.groupTyreImperial.setVisibility(View.GONE);
                    item.setTyreSizeSystemMeasurement(ItemTyreModel.TyreSizeSystemMeasurement.METRICAL);

                } else {
                    mViewBinding.vgTyre.vgTyreSizeProperties.groupTyreMetrical.setVisibility(View.GONE);
                    mViewBinding.vgTyre.vgTyreSizeProperties.groupTyreImperial.setVisibility(View.VISIBLE);
                    item.setTyreSizeSystemMeasurement(ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onItemClick(parent, v, position, id);
        ItemTyreModel item = mAdSaveModel.getItemModel();

        // The list is identified by its adapter instance. For cursor adapters, getItemAtPosition
        // returns the cursor positioned on the picked row, and the entity is built from that row;
        // an id of -1 clears the model field.
        if (parent.getAdapter() == mTyreCategoriesAdapter) {
            CategoryEntity category = new CategoryEntity((Cursor) parent.getItemAtPosition(position));
            if (category.getId() != -1) {
                item.setTyreCategory(category);
            } else {
                item.setTyreCategory(null);
            }

        } else if (parent.getAdapter() == mTyreWeatherAdapter) {
            TyreWeatherEntity weather = new TyreWeatherEntity((Cursor) parent.getItemAtPosition(position));
            if (weather.getId() != -1) {
                item.setTyreWeather(weather);
            } else {
                item.setTyreWeather(null);
            }

            // Same id-3 rule as in setViewValues. For any other weather the spike row is hidden,
            // the checkbox unticked and the spike cleared, as setChecked does not go through onClick.
            if (weather.getId() == 3) {
                mViewBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.vgTyre.vgTyreWeather.vgTyreWithSpike.setVisibility(View.GONE);
                mViewBinding.vgTyre.vgTyreWeather.cbTyreWithSpike.setChecked(false);
                item.setTyreSpike(null);
            }

        } else if (parent.getAdapter() == mTyreWearAdapter) {
            // For example, "15%" is split on "%" to "15" and stored as 15. The literal "Без
            // износа" stores null. Any other item must parse as an integer, or Integer.valueOf
            // throws.
            String wear = (String) parent.getItemAtPosition(position);
            if (!wear.equals("Без износа")) {
                if (wear.contains("%")) {
                    wear = StringUtils.split(wear, "%")[0];
                }

                item.setTyreWear(Integer.valueOf(wear));
            } else {
                item.setTyreWear(null);
            }

        } else if (parent.getAdapter() == mYearsTyreAdapter) {
            String years = (String) parent.getItemAtPosition(position);
            // The literal "любой" stores null, and any other entry is stored as text. The picked
            // text, including "любой", is then written back into the field.
            if (!years.equals("любой")) {
                item.setTyreYear(years);
            } else {
                item.setTyreYear(null);
            }
            AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.vgTyre.tilYearsTyre.actvYearsTyre, years, false);
        } else if (parent.getAdapter() == mWheelHolesAdapter) {
            String holes = (String) parent.getItemAtPosition(position);
            // The literal "любое" in any letter case stores null; any other pick is stored as the
            // holes string.
            if (!holes.equalsIgnoreCase("любое")) {
                item.setWheelHoles(holes);
            } else {
                item.setWheelHoles(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Check boxes are handled first, and cbTyreWithSpike is the only one this screen reacts
        // to.
        if (v instanceof CheckBox) {
            boolean isChecked = ((CheckBox) v).isChecked();

            ItemTyreModel item = mAdSaveModel.getItemModel();

            if (id == R.id.cbTyreWithSpike) {
                if (isChecked) {
                    // A ticked box stores 1 and an unticked box stores null, the same values
                    // setViewValues reads back.
                    item.setTyreSpike(1);
                } else {
                    item.setTyreSpike(null);
                }
            }

        } else if (id == R.id.vgMark) {
            // This compares references: the tag was set from the same string literal in initViews,
            // and Java interns identical literals, so the tyre row matches. The wheel row has no
            // tag and takes the else branch.
            if (v.getTag() == "tyre") {
                // The tyre handbook is opened with mSection and the wheel handbook with the
                // literal "wheel". The request keys must match those registered in
                // setupFragmentResultListeners and tested in onFragmentResult.
                HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_tyre_fragment");
            } else {
                HandbookUtils.showHandbookMarksFragment("wheel", this, true, "req_key_handbook_marks_wheel_fragment");
            }
        }
    }

    /**
     * Builds a CursorLoader over the provider URI for the requested loader id. Tyre sizes are
     * filtered by measurement system, categories by section, and weather and wheel lists are not
     * filtered. An unknown id returns null.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        Context context = getContext();

        // The same measurement strings that showResults passes to the view model serve as the
        // selection arguments here.
        final String stringSystemMeasurementMetrical = ItemTyreModel.TyreSizeSystemMeasurement.METRICAL.getValue();
        final String stringSystemMeasurementImperial = ItemTyreModel.TyreSizeSystemMeasurement.IMPERIAL.getValue();

        switch (id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_WIDTHS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementMetrical},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_HEIGHTS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementMetrical},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_DIAMETERS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementMetrical},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_WIDTHS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementImperial},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_HEIGHTS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementImperial},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_DIAMETERS,
                        null,
                        "system_measurement = ?",
                        new String[]{stringSystemMeasurementImperial},
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_CATEGORIES,
                        null,
                        "section = ?",
                        new String[]{mSection},
                        null);
                // Categories are restricted to this screen's section, the value also given to the
                // view-model factory.
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_TYRE_WEATHER,
                        null,
                        null,
                        null,
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_WHEEL_WIDTHS,
                        null,
                        null,
                        null,
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_WHEEL_PCD,
                        null,
                        null,
                        null,
                        null);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                cursorLoader = new CursorLoader(
                        context,
                        JrProvider.CONTENT_URI_WHEEL_DIAMETERS,
                        null,
                        null,
                        null,
                        null);
                break;
        }

        // No case matched when this is still null.
        return cursorLoader;
    }

    /**
     * Routes each finished cursor to its adapter by loader id, using the same pairing as the
     * LiveData observers in addObservers.
     */
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        final int loader_id = loader.getId();
        DLog.d(LOG_TAG, "onLoadFinished");

        switch (loader_id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                mTyreWidthsMetricalAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                mTyreHeightsMetricalAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                mTyreDiametersMetricalAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                mTyreWidthsImperialAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                mTyreHeightsImperialAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                mTyreDiametersImperialAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                mTyreCategoriesAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                mTyreWeatherAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                mWheelWidthsAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                mWheelPCDAdapter.swapCursor(cursor);
                break;

            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                mWheelDiametersAdapter.swapCursor(cursor);
                break;
        }
    }

    /**
     * Swaps in null for each adapter when its loader resets, so the adapter stops holding the
     * cursor the loader is about to release.
     */
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        final int loader_id = loader.getId();

        switch (loader_id) {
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
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Both handbook result keys are registered with this fragment as lifecycle owner and
        // listener, so results are delivered only while it is at least started.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_tyre_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_wheel_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // The result carries the pick under "object".
        Parcelable parcelable = result.getParcelable("object");
        ItemTyreModel item = mAdSaveModel.getItemModel();

        if (requestKey.equals("req_key_handbook_marks_tyre_fragment")) {
            // If the parcel is not a HandbookMarkEntity, the mark is left unchanged, but the row
            // is still refreshed from the model.
            if (parcelable instanceof HandbookMarkEntity) {
                HandbookMarkEntity mark = (HandbookMarkEntity) parcelable;
                // A mark id of -1 clears the mark; any other id stores the mark's name, which
                // updateMarkTyreLayout then shows.
                if (mark.getId() != -1) {
                    item.setTyreMark(mark.getName());
                } else {
                    item.setTyreMark(null);
                }
            }
            updateMarkTyreLayout();

        } else if (requestKey.equals("req_key_handbook_marks_wheel_fragment")) {
            if (parcelable instanceof HandbookMarkEntity) {
                HandbookMarkEntity mark = (HandbookMarkEntity) parcelable;
                if (mark.getId() != -1) {
                    // Same rule for the wheel mark, followed by refreshing the wheel row from the
                    // model.
                    item.setWheelMark(mark.getName());
                } else {
                    item.setWheelMark(null);
                }
            }
            updateMarkWheelLayout();
        }
    }

}
