/*
 * Builds a dialog for editing tyre search filters: mark, model, size as width, height and rim
 * diameter in a metric or imperial system, category, production years, weather with an optional
 * spike flag, and wear. initAdapters creates one drop-down adapter per list, onCreateView binds
 * them to the fields, and onViewCreated asks the view model for every list so the observers from
 * addObservers can swap in cursors; cursor loaders with ids 2 to 9 can feed the same adapters.
 * Picks from lists, the spike box and the year dialog are written at once into the JrApiParams
 * that mainActivityViewModel returns for mSearchMode. Typed text is copied into that object in
 * checkFilterParams, and setupFragmentResult tells the parent fragment to apply the filter.
 */
package ru.norlemex.android.screens.dialog;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FilterQueryProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentDialogTyreBinding;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.ViewUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * Specialises the shared tyre/wheel dialog base for tyres: it listens to the size-system toggle
 * group to switch between the metric and imperial field groups, and to item clicks on the
 * category, weather and wear drop-downs to store choices in the search params.
 */
public class TyreDialogFragment extends BaseTyreWheelDialogFragment<FragmentDialogTyreBinding>
        implements MaterialButtonToggleGroup.OnButtonCheckedListener, AdapterView.OnItemClickListener {

    /**
     * Tag for the debug logs written by showResults and initLoaderManager.
     */
    public static final String TAG = "TyreDialogFragment";

    /**
     * Loader ids for the tyre handbooks. initLoaderManager, onCreateLoader, onLoadFinished and
     * onLoaderReset each switch on them and pass any other id to the superclass, so these values
     * have to stay distinct from ids the superclass handles itself.
     */
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL = 2;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL = 3;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL = 4;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL = 5;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = 6;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = 7;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES = 8;
    protected final static int CURSOR_LOADER_HANDBOOK_TYRE_WEATHER = 9;

    /**
     * One cursor adapter per drop-down. Observers and loader callbacks swap cursors into them, and
     * showResults and onItemClick compare adapter identity to work out which list and which
     * measurement system an event belongs to.
     */
    private SimpleCursorAdapter mTyreWidthsMetricalAdapter;
    private SimpleCursorAdapter mTyreHeightsMetricalAdapter;
    private SimpleCursorAdapter mTyreDiametersMetricalAdapter;
    private SimpleCursorAdapter mTyreWidthsImperialAdapter;
    private SimpleCursorAdapter mTyreHeightsImperialAdapter;
    private SimpleCursorAdapter mTyreDiametersImperialAdapter;
    private SimpleCursorAdapter mTyreCategoriesAdapter;
    private SimpleCursorAdapter mTyreWeatherAdapter;
    /**
     * Wear choices are a fixed list of strings, not a cursor; onItemClick parses the chosen string
     * into a number.
     */
    private ArrayAdapter<String> mTyreWearAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so a section it has already set is kept and "tyre" is only a
        // fallback; the value is the selection argument of the category loader and fills the
        // section column of its placeholder row.
        super.onCreate(savedInstanceState);
        if (section == null) {
            section = "tyre";
        }
    }

    @Override
    protected void initAdapters(int layout, int[] to) {
        super.initAdapters(layout, to);
        // Without an attached context no adapter is created and every field stays null, although
        // later methods such as attachFilterQueryProviderToAdapters and onCreateView use them
        // directly.
        Context context = getContext();

        if (context != null) {
            // The converter supplies the text put into the field when a row is picked, so it reads
            // the width_name column; restored values from setViewValues use the same name strings.
            mTyreWidthsMetricalAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("width_name"));
                }
            }, null);
            // Same pattern for heights, reading the height_name column.
            mTyreHeightsMetricalAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("height_name"));
                }
            }, null);
            // Same pattern for rim diameters, reading the diameter_name column.
            mTyreDiametersMetricalAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("diameter_name"));
                }
            }, null);

            // The imperial adapters use the same factory calls and converters as the metric ones;
            // they differ only in the cursors swapped into them, which the view model and loaders
            // filter on system_measurement "imperial".
            mTyreWidthsImperialAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("width_name"));
                }
            }, null);
            mTyreHeightsImperialAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("height_name"));
                }
            }, null);
            mTyreDiametersImperialAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("diameter_name"));
                }
            }, null);
            // Reads category_name, a column that the placeholder row built in onLoadFinished also
            // has, so the converter works on that row too.
            mTyreCategoriesAdapter = AdapterUtils.createTyreCategoriesAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("category_name"));
                }
            }, null);
            // Reads weather_name, which the weather placeholder row also defines.
            mTyreWeatherAdapter = AdapterUtils.createTyreWeatherAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(cursor.getColumnIndex("weather_name"));
                }
            }, null);
            // An ArrayAdapter fills one TextView per item, so only the first id of the target-view
            // array is passed on.
            mTyreWearAdapter = AdapterUtils.createTyreWearAdapter(context, layout, to[0]);
        }
    }

    @Override
    protected void attachFilterQueryProviderToAdapters() {
        // Must run after initAdapters has created the adapters, because each one is dereferenced
        // here.
        super.attachFilterQueryProviderToAdapters();

        // Each provider passes its own adapter to showResults, which uses that identity to choose
        // the handbook and the measurement system. Only the six size lists get providers; category
        // and weather fields take no typed input and are not filtered.
        mTyreWidthsMetricalAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreWidthsMetricalAdapter, constraint);
            }

        });
        mTyreHeightsMetricalAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreHeightsMetricalAdapter, constraint);
            }

        });
        mTyreDiametersMetricalAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreDiametersMetricalAdapter, constraint);
            }

        });

        mTyreWidthsImperialAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreWidthsImperialAdapter, constraint);
            }

        });
        mTyreHeightsImperialAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreHeightsImperialAdapter, constraint);
            }

        });
        mTyreDiametersImperialAdapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mTyreDiametersImperialAdapter, constraint);
            }

        });
    }

    @Override
    public FragmentDialogTyreBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentDialogTyreBinding.inflate(inflater, parent, attachToParent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below reads mViewBinding, so it has to be set by the time the superclass call
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Drop-down lists are capped at a third of the screen height, for example 640 pixels on a
        // 1920-pixel screen.
        int maxHeight = Utilities.getScreenHeight() / 3;

        // The marks drop-down only starts filtering after three characters have been typed.
        mViewBinding.actvTyreMarks.setThreshold(3);
        mViewBinding.actvTyreMarks.setDropDownHeight(maxHeight);
        mViewBinding.actvTyreMarks.setAdapter(mMarksAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setAdapter(mTyreWidthsMetricalAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setAdapter(mTyreHeightsMetricalAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setAdapter(mTyreDiametersMetricalAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setAdapter(mTyreWidthsImperialAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setAdapter(mTyreHeightsImperialAdapter);
        mViewBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setAdapter(mTyreDiametersImperialAdapter);
        // TYPE_NULL brings up no soft keyboard, so the category can only be chosen from the list,
        // which the item-click listener then stores in the params.
        mViewBinding.vgTyreCategories.actvTyreCategories.setFocusable(true);
        mViewBinding.vgTyreCategories.actvTyreCategories.setFocusableInTouchMode(true);
        mViewBinding.vgTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgTyreCategories.actvTyreCategories.setAdapter(mTyreCategoriesAdapter);
        mViewBinding.vgTyreCategories.actvTyreCategories.setOnItemClickListener(this);
        // The year field takes no focus and shows no cursor but stays enabled with a click
        // listener, so a tap opens the year dialog from onClick instead of editing text.
        mViewBinding.vgTyreYear.etTyreYear.setFocusable(false);
        mViewBinding.vgTyreYear.etTyreYear.setFocusableInTouchMode(false);
        mViewBinding.vgTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgTyreYear.etTyreYear.setCursorVisible(false);
        mViewBinding.vgTyreYear.etTyreYear.setEnabled(true);
        mViewBinding.vgTyreYear.etTyreYear.setOnClickListener(this);
        // The weather field follows the same list-only pattern as categories; its choice also
        // decides whether the spike checkbox is shown.
        mViewBinding.vgTyreWeather.actvTyreWeather.setFocusable(true);
        mViewBinding.vgTyreWeather.actvTyreWeather.setFocusableInTouchMode(true);
        mViewBinding.vgTyreWeather.actvTyreWeather.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgTyreWeather.actvTyreWeather.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreWeather.actvTyreWeather.setAdapter(mTyreWeatherAdapter);
        mViewBinding.vgTyreWeather.actvTyreWeather.setOnItemClickListener(this);
        // A click listener, not a change listener, is used, so only user taps reach onClick;
        // programmatic setChecked calls do not update the params.
        mViewBinding.vgTyreWeather.cbTyreWithSpike.setOnClickListener(this);
        // Wear values come from a fixed list; picking one is parsed in onItemClick.
        mViewBinding.vgTyreWear.actvTyreWear.setDropDownHeight(maxHeight);
        mViewBinding.vgTyreWear.actvTyreWear.setAdapter(mTyreWearAdapter);
        mViewBinding.vgTyreWear.actvTyreWear.setOnItemClickListener(this);

        // Metric is checked before the listener is added, so this initial choice does not call
        // onButtonChecked; the field group visibility starts as the layout defines it.
        mViewBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);
        mViewBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.addOnButtonCheckedListener(this);
        mViewBinding.btnDone.setOnClickListener(this);

        // Runs after the listeners are attached, so restoring an imperial size system through the
        // toggle group also switches the visible field group.
        setViewValues();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both measurement systems are requested up front, so switching the toggle needs no new
        // load; the results arrive through the observers registered in addObservers.
        viewModel.getTyreWidths("metrical", null);
        viewModel.getTyreWidths("imperial", null);
        viewModel.getTyreHeights("metrical", null);
        viewModel.getTyreHeights("imperial", null);
        viewModel.getTyreDiameters("metrical", null);
        viewModel.getTyreDiameters("imperial", null);
        viewModel.getTyreCategories();
        viewModel.getTyreWeather();
    }

    @Override
    protected void addObservers() {
        // Every observer follows one pattern: the loading indicator on the matching input layout
        // is shown only while the status is LOADING and hidden for any other status, and the
        // cursor is swapped only on SUCCESS, so a failure leaves the previous list in place.
        super.addObservers();

        // Results for the marks adapter, which the superclass provides and the marks field uses.
        viewModel.marks().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.tilTyreMarks, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.tilTyreMarks, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mMarksAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreWidthsMetrical().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreWidthsMetrical, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreWidthsMetrical, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreWidthsMetricalAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreWidthsImperial().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreWidthsImperial, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreWidthsImperial, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreWidthsImperialAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreHeightsMetrical().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreHeightsMetrical, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreHeightsMetrical, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreHeightsMetricalAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreHeightsImperial().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreHeightsImperial, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreHeightsImperial, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreHeightsImperialAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreDiametersMetrical().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreDiametersMetrical, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreDiametersMetrical, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreDiametersMetricalAdapter.swapCursor(resource.getData());
                }
            }
        });
        viewModel.tyreDiametersImperial().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreDiametersImperial, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreSizeProperties.tilTyreDiametersImperial, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreDiametersImperialAdapter.swapCursor(resource.getData());
                }
            }
        });
        // This path swaps the category cursor as it arrives, without the placeholder row that
        // onLoadFinished prepends for loader results.
        viewModel.tyreCategories().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreCategories.tilTyreCategories, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreCategories.tilTyreCategories, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreCategoriesAdapter.swapCursor(resource.getData());
                }
            }
        });
        // Likewise the weather cursor is swapped without a placeholder row here.
        viewModel.tyreWeather().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> resource) {
                // В процессе получения данных о шинах показываем loading indicator.
                if (resource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreWeather.tilTyreWeather, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgTyreWeather.tilTyreWeather, false);
                }

                if (resource.getStatus() == Status.SUCCESS) {
                    mTyreWeatherAdapter.swapCursor(resource.getData());
                }
            }
        });
    }

    @Override
    protected void setViewValues() {
        // Copies stored params back into the fields; with no params nothing is restored and the
        // fields keep their defaults.
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if (params != null) {
            if (params.getTyreMark() != null) {
                mViewBinding.actvTyreMarks.setText(params.getTyreMark());
            }

            // The model is set even when null, which leaves the field empty.
            mViewBinding.etTyreModel.setText(params.getTyreModel());

            if (params.getTyreSizeSystemMeasurement() != null) {
                // Only the exact value "metrical" selects the metric button; any other non-null
                // value selects imperial.
                mViewBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(params.getTyreSizeSystemMeasurement().equals("metrical") ? R.id.btnMetrical : R.id.btnImperial);
            }

            // Size values go to the imperial fields only when the stored system equals "imperial";
            // a null system sends them to the metric fields, which are the ones shown by default.
            if (params.getTyreWidth() != null) {
                if (Objects.equals(params.getTyreSizeSystemMeasurement(), "imperial")) {
                    mViewBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setText(params.getTyreWidth());
                } else {
                    mViewBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setText(params.getTyreWidth());
                }
            }
            if (params.getTyreHeight() != null) {
                if (Objects.equals(params.getTyreSizeSystemMeasurement(), "imperial")) {
                    mViewBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setText(params.getTyreHeight());
                } else {
                    mViewBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setText(params.getTyreHeight());
                }
            }
            if (params.getTyreDiameter() != null) {
                if (Objects.equals(params.getTyreSizeSystemMeasurement(), "imperial")) {
                    mViewBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setText(params.getTyreDiameter());
                } else {
                    mViewBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setText(params.getTyreDiameter());
                }
            }
            if (params.getTyreCategory() != null) {
                mViewBinding.vgTyreCategories.actvTyreCategories.setText(params.getTyreCategory().getName());
            }

            // Year range text is built from both bounds, either of which may be null.
            mViewBinding.vgTyreYear.etTyreYear.setText(ParserUtils.parseRangeYears(params.getYearFrom(), params.getYearTo()));

            if (params.getTyreWeather() != null) {
                mViewBinding.vgTyreWeather.actvTyreWeather.setText(params.getTyreWeather().getName());
            }
            // Any non-null spike value ticks the box; the visibility of the spike group is not
            // changed here.
            if (params.getTyreSpike() != null) {
                mViewBinding.vgTyreWeather.cbTyreWithSpike.setChecked(true);
            }
            if (params.getTyreWear() != null) {
                // Wear is shown as the bare number, for example 30 becomes "30", while the list
                // items onItemClick parses may carry a percent sign.
                mViewBinding.vgTyreWear.actvTyreWear.setText(String.valueOf(params.getTyreWear()));
            }
        }
    }

    @Override
    protected void showProgressBar(final boolean show) {
        // Posts to the UI thread so loader code can call it from any thread; the progress bar and
        // the form swap visibility, and any exception from touching the views is printed and not
        // rethrown.
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    mViewBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    mViewBinding.vgTyre.setVisibility(show ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
        // The selection string only goes into the debug log; the rows come from the view-model
        // cursor methods, called with the measurement system and the raw typed text. For example,
        // typing "20" into the imperial height field calls getTyreHeightsCursor with "imperial"
        // and "20". Adapters other than the six size ones go to the superclass.
        String selection = "system_measurement = ?";

        // Each pair of size adapters shares a branch, and the measurement system comes from which
        // adapter of the pair matched.
        if (adapter == mTyreWidthsMetricalAdapter || adapter == mTyreWidthsImperialAdapter) {
            String systemMeasurement = adapter == mTyreWidthsMetricalAdapter ? "metrical" : "imperial";

            selection = TextUtils.isEmpty(constraint) ? selection : "width_name LIKE ? AND system_measurement = ?";

            DLog.d(TAG, "selection " + selection);
            return viewModel.getTyreWidthsCursor(systemMeasurement, constraint);
        } else if (adapter == mTyreHeightsMetricalAdapter || adapter == mTyreHeightsImperialAdapter) {
            String systemMeasurement = adapter == mTyreHeightsMetricalAdapter ? "metrical" : "imperial";

            selection = TextUtils.isEmpty(constraint) ? selection : "height_name LIKE ? AND system_measurement = ?";

            DLog.d(TAG, "selection " + selection);
            return viewModel.getTyreHeightsCursor(systemMeasurement, constraint);
        } else if (adapter == mTyreDiametersMetricalAdapter || adapter == mTyreDiametersImperialAdapter) {
            String systemMeasurement = adapter == mTyreDiametersMetricalAdapter ? "metrical" : "imperial";

            selection = TextUtils.isEmpty(constraint) ? selection : "diameter_name LIKE ? AND system_measurement = ?";

            DLog.d(TAG, "selection " + selection);
            return viewModel.getTyreDiametersCursor(systemMeasurement, constraint);
        }

        return super.showResults(adapter, constraint);
    }

    @Override
    protected boolean checkFilterParams() {
        // Reads typed values into the params; empty fields become null. Mark and model are
        // trimmed, size values are not. Category, weather, spike, wear and years are left alone
        // because the pick handlers already stored them. The method ends with a single return of
        // true.
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        params.setTyreMark(TextUtils.isEmpty(mViewBinding.actvTyreMarks.getText()) ? null : mViewBinding.actvTyreMarks.getText().toString().trim());
        params.setTyreModel(TextUtils.isEmpty(mViewBinding.etTyreModel.getText()) ? null : mViewBinding.etTyreModel.getText().toString().trim());

        // width of the section
        if (mViewBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
            params.setTyreWidth(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.getText().toString());
            // height of section
            params.setTyreHeight(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.getText().toString());
            // Rim diameter
            params.setTyreDiameter(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.getText().toString());
            // Clear the system of measurements when no size is set
            if (params.getTyreWidth() == null && params.getTyreHeight() == null && params.getTyreDiameter() == null) {
                params.setTyreSizeSystemMeasurement(null);
            } else {
                params.setTyreSizeSystemMeasurement("metrical");
            }
        } else {
            // width of the section
            params.setTyreWidth(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreWidthsImperial.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreWidthsImperial.getText().toString());
            // height of section
            params.setTyreHeight(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreHeightsImperial.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreHeightsImperial.getText().toString());
            // Rim diameter
            params.setTyreDiameter(TextUtils.isEmpty(mViewBinding.vgTyreSizeProperties.actvTyreDiametersImperial.getText()) ? null : mViewBinding.vgTyreSizeProperties.actvTyreDiametersImperial.getText().toString());
            // Clear the system of measurements when no size is set
            if (params.getTyreWidth() == null && params.getTyreHeight() == null && params.getTyreDiameter() == null) {
                params.setTyreSizeSystemMeasurement(null);
            } else {
                params.setTyreSizeSystemMeasurement("imperial");
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own clicks first; this method then handles only the spike
        // checkbox and the year field and ignores other ids.
        super.onClick(v);
        DLog.d(LOG_TAG, "onClick");

        int id = v.getId();

        if (v instanceof CheckBox) {
            // isChecked already holds the new state when the click listener runs.
            boolean isChecked = ((CheckBox) v).isChecked();

            if (id == R.id.cbTyreWithSpike) {
                JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

                if (isChecked) {
                    // A ticked box is stored as 1 and an unticked one clears the value.
                    params.setTyreSpike(1);
                } else {
                    params.setTyreSpike(null);
                }
            }
        } else {
            if (id == R.id.etTyreYear) {
                // The same params instance is captured by the dialog callback, so the picked years
                // land in the object that was current when the dialog opened.
                final JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

                // The dialog starts from the stored year range; on completion both bounds are
                // saved and the field text is rebuilt from them.
                HandbookUtils.showYearDialog(getActivity(), params.getYearFrom(), params.getYearTo(), 2000, new CustomHandler() {

                    @Override
                    public void onCompleted(Integer yearFrom, Integer yearTo) {
                        params.setYearFrom(yearFrom);
                        params.setYearTo(yearTo);

                        mViewBinding.vgTyreYear.etTyreYear.setText(ParserUtils.parseRangeYears(yearFrom, yearTo));
                    }

                });
            }
        }
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the button that was unchecked; only the newly checked one
        // is handled. One size group is shown and the other hidden, and the hidden group keeps its
        // text.
        if (isChecked) {
            mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            if (checkedId == R.id.btnMetrical) {
                mViewBinding.vgTyreSizeProperties.vgTyreMetrical.setVisibility(View.VISIBLE);
                mViewBinding.vgTyreSizeProperties.vgTyreImperial.setVisibility(View.GONE);
            } else {
                mViewBinding.vgTyreSizeProperties.vgTyreMetrical.setVisibility(View.GONE);
                mViewBinding.vgTyreSizeProperties.vgTyreImperial.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setupFragmentResult() {
        // The parent fragment must listen under this exact request key; the bundle only carries
        // the flag that the filter should be applied.
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldApplyFilter", true);
        getParentFragmentManager().setFragmentResult("req_key_filter_tyre_dialog_fragment", bundle);
    }

    @Override
    protected void initLoaderManager(int id) {
        LoaderManager.getInstance(this);
        new HandbookFinishLoadCallback() {

            @Override
            public void onCompleted(List<? extends PairEntity> pairEntities) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Hide the progress bar once the handbook has been loaded
                        if (isLifecycleStateStarted()) {
                            showProgressBar(false);
                        }
                    }

                });
            }

        };
        long widthsCount;
        long diametersCount;
        long heightsCount;
        long categoriesCount;
        long weatherCount;

        // Metric and imperial ids of one handbook share a case, and the system is taken from which
        // id matched; for example id 5 gives "imperial" and id 2 gives "metrical".
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                String systemMeasurement = id == CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL ? "metrical" : "imperial";

                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                widthsCount = 0;
                DLog.d(TAG, "widthsCount " + widthsCount);
                showProgressBar(true);

                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                systemMeasurement = id == CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL ? "metrical" : "imperial";

                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                heightsCount = 0;
                DLog.d(TAG, "heightsCount " + heightsCount);
                showProgressBar(true);

                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                systemMeasurement = id == CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL ? "metrical" : "imperial";

                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                diametersCount = 0;
                DLog.d(TAG, "diametersCount " + diametersCount);
                showProgressBar(true);

                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                categoriesCount = 0;
                DLog.d(TAG, "categoriesCount " + categoriesCount);
                showProgressBar(true);

                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                weatherCount = 0;
                DLog.d(TAG, "weatherCount " + weatherCount);
                showProgressBar(true);

                break;
            default:
                super.initLoaderManager(id);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Each size id maps to its provider URI with a system_measurement selection; categories
        // are limited to the current section, and weather is loaded without a selection. Every
        // handled case assigns the loader before the switch ends.
        CursorLoader loader = null;

        switch (id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null, "system_measurement = ?", new String[]{"metrical"}, null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null, "system_measurement = ?", new String[]{"metrical"}, null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null, "system_measurement = ?", new String[]{"metrical"}, null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null, "system_measurement = ?", new String[]{"imperial"}, null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null, "system_measurement = ?", new String[]{"imperial"}, null);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null, "system_measurement = ?", new String[]{"imperial"}, null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_CATEGORIES, null, "section = ?", new String[]{section}, null);
                break;

            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WEATHER, null, null, null, null);
                break;

            default:
                return super.onCreateLoader(id, args);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL: {
                // Loader results go straight into the matching adapter.
                mTyreWidthsMetricalAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL: {
                mTyreHeightsMetricalAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL: {
                mTyreDiametersMetricalAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL: {
                mTyreWidthsImperialAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL: {
                mTyreHeightsImperialAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL: {
                mTyreDiametersImperialAdapter.swapCursor(data);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES: {
                // A one-row MatrixCursor with id -1 and name "Любая" is put in front of the loaded
                // rows, so the first list item stands for no category. The MergeCursor reads
                // columns from whichever part it is on, so this row needs the same column names as
                // the loaded data for the converter and CategoryEntity to read it.
                MergeCursor mergeCursor = new MergeCursor(new Cursor[]{new MatrixCursor(new String[]{"_id", "category_id", "category_name", "section"}) {{
                    addRow(new Object[]{"-1", "-1", "Любая", section});
                }}, data});

                mTyreCategoriesAdapter.swapCursor(mergeCursor);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER: {
                // Weather gets the same kind of placeholder row with id -1, which onItemClick
                // turns into a null weather.
                MergeCursor mergeCursor = new MergeCursor(new Cursor[]{new MatrixCursor(new String[]{"_id", "weather_id", "weather_name"}) {{
                    addRow(new Object[]{"-1", "-1", "Любая"});
                }}, data});

                mTyreWeatherAdapter.swapCursor(mergeCursor);
                break;
            }
            default:
                super.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Swapping in null removes the adapters' hold on cursors that the loader is resetting.
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL: {
                mTyreWidthsMetricalAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL: {
                mTyreHeightsMetricalAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL: {
                mTyreDiametersMetricalAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL: {
                mTyreWidthsImperialAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL: {
                mTyreHeightsImperialAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL: {
                mTyreDiametersImperialAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES: {
                mTyreCategoriesAdapter.swapCursor(null);
                break;
            }
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER: {
                mTyreWeatherAdapter.swapCursor(null);
                break;
            }
            default:
                super.onLoaderReset(loader);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter of the clicked list decides which param is set; the row at the position is
        // read straight from that adapter.
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if (parent.getAdapter() == mTyreCategoriesAdapter) {
            // The item is the adapter's cursor moved to the clicked row, wrapped in an entity; the
            // placeholder row's -1 id clears the category.
            CategoryEntity categoryEntity = new CategoryEntity((Cursor) parent.getItemAtPosition(position));

            if (categoryEntity.getId() != -1) {
                params.setTyreCategory(categoryEntity);
            } else {
                params.setTyreCategory(null);
            }
        } else if (parent.getAdapter() == mTyreWeatherAdapter) {
            // Same wrapping for weather, where a -1 id clears the stored weather.
            TyreWeatherEntity weatherEntity = new TyreWeatherEntity((Cursor) parent.getItemAtPosition(position));

            if (weatherEntity.getId() != -1) {
                params.setTyreWeather(weatherEntity);
            } else {
                params.setTyreWeather(null);
            }
            // Only weather id 3 reveals the spike checkbox. Any other choice, including the
            // placeholder, hides it and unchecks it. setChecked does not fire the click listener,
            // so the spike value is cleared here.
            if (weatherEntity.getId() == 3) {
                // Шипы
                mViewBinding.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.vgTyreWeather.vgTyreWithSpike.setVisibility(View.GONE);
                mViewBinding.vgTyreWeather.cbTyreWithSpike.setChecked(false);
                params.setTyreSpike(null);
            }
        } else if (parent.getAdapter() == mTyreWearAdapter) {
            // Items of the wear list are plain strings.
            String wear = (String) parent.getItemAtPosition(position);

            // "Без износа" clears the wear. Otherwise the text before the first percent sign is
            // parsed, for example "25%" gives 25 and "25" also gives 25; any other text makes
            // Integer.valueOf throw NumberFormatException.
            if (!wear.equals("Без износа")) {
                params.setTyreWear(Integer.valueOf(wear.contains("%") ? StringUtils.split(wear, "%")[0] : wear));
            } else {
                params.setTyreWear(null);
            }

            DLog.d(LOG_TAG, "apiParams.getTyreWear() " + params.getTyreWear());
        }
    }
}
