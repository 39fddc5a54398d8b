/*
 * Edits the tyre part of a search filter, stored in the JrApiParams instance for the current
 * search mode. After super.onCreate, initAdapters builds one drop-down adapter per field.
 * onCreateView wires those adapters to the views and restores saved values through setViewValues.
 * onViewCreated then starts a loader for each handbook: initLoaderManager counts the local rows,
 * fetches the handbook from the server when the table looks empty, and only then starts the
 * CursorLoader. The cursors it delivers reach the adapters through onLoadFinished. Drop-down
 * picks, the spike box and the year dialog write to the params at once, while checkFilterParams
 * copies the typed text fields later.
 */
package ru.norlemex.android.fragments.dialog;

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

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentDialogTyreBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordTyreWeather;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Handles size-system toggles through onButtonChecked and drop-down picks through onItemClick;
 * clicks on the year field, spike box and done button arrive at onClick, which first runs the base
 * handling.
 */
public class TyreDialogFragment extends BaseTyreWheelDialogFragment<FragmentDialogTyreBinding>
        implements
            MaterialButtonToggleGroup.OnButtonCheckedListener,
            AdapterView.OnItemClickListener {

    /**
     * One adapter per size dimension and measuring system. showResults works out which query to
     * run by comparing the adapter reference with these fields, so each field must hold its own
     * distinct instance.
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
     * Holds plain display strings rather than cursor rows; onItemClick parses the picked string
     * into a number.
     */
    private ArrayAdapter<String> mTyreWearAdapter;

    /**
     * Loader ids handled here; every other id falls to the base class in each switch default, so
     * these values must not clash with ids the base class uses.
     */
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL = 2;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL = 3;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL = 4;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL = 5;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL = 6;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL = 7;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES = 8;
    protected static final int CURSOR_LOADER_HANDBOOK_TYRE_WEATHER = 9;

    public static final String TAG = "TyreDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The section is sent with the width, diameter and category handbook requests and filters
        // the categories query, so "tyre" is used whenever super.onCreate leaves it null.
        if (mSection == null) {
            mSection = "tyre";
        }
    }

    /**
     * Инициализация адаптеров
     */
    @Override
    protected void initAdapters(int searchMode, int[] selectedIds) {
        // When getContext() returns null (fragment not attached), every adapter below stays null
        // and onCreateView later installs null adapters.
        super.initAdapters(searchMode, selectedIds);

        Context context = getContext();

        if (context != null) {
            // The converter supplies the text placed in the field when a row is picked, read from
            // the width_name column. The filter provider runs on each text change and hands the
            // typed constraint to showResults together with this adapter.
            mTyreWidthsMetricalAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("width_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreWidthsMetricalAdapter, constraint);
                        }
                    }
            );

            mTyreHeightsMetricalAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("height_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreHeightsMetricalAdapter, constraint);
                        }
                    }
            );

            mTyreDiametersMetricalAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("diameter_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreDiametersMetricalAdapter, constraint);
                        }
                    }
            );

            // Built with the same factory as its metrical twin; it is told apart from that twin
            // only by being a separate instance, which showResults and onLoadFinished rely on.
            mTyreWidthsImperialAdapter = AdapterUtils.createTyreWidthsMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("width_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreWidthsImperialAdapter, constraint);
                        }
                    }
            );

            mTyreHeightsImperialAdapter = AdapterUtils.createTyreHeightsMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("height_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreHeightsImperialAdapter, constraint);
                        }
                    }
            );

            mTyreDiametersImperialAdapter = AdapterUtils.createTyreDiametersMetricalAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("diameter_name"));
                        }
                    },

                    new FilterQueryProvider() {
                        @Override
                        public Cursor runQuery(CharSequence constraint) {
                            return showResults(mTyreDiametersImperialAdapter, constraint);
                        }
                    }
            );

            // No filter provider is given, because the category field gets InputType.TYPE_NULL in
            // onCreateView and so works as a pick list, not a search box.
            mTyreCategoriesAdapter = AdapterUtils.createTyreCategoriesAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("category_name"));
                        }
                    },

                    null
            );

            // Also has no filter provider, for the same pick-list reason as the categories
            // adapter.
            mTyreWeatherAdapter = AdapterUtils.createTyreWeatherAdapter(context, searchMode, selectedIds,
                    new SimpleCursorAdapter.CursorToStringConverter() {
                        @Override
                        public CharSequence convertToString(Cursor cursor) {
                            return cursor.getString(cursor.getColumnIndex("weather_name"));
                        }
                    },

                    null
            );

            // Only the first selected id is passed, so selectedIds must hold at least one element
            // whenever a context is present; otherwise this index throws.
            mTyreWearAdapter = AdapterUtils.createTyreWearAdapter(context, searchMode, selectedIds[0]);
        }
    }

    @Override
    public FragmentDialogTyreBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentDialogTyreBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView has to leave mBinding set up, because every line below
        // dereferences it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final int screenHeight = Utilities.getScreenHeight();
        // Integer division of the screen height; a 1920-pixel screen gives popups 640 pixels tall.
        int popupHeight = screenHeight / 3;

        // Mark suggestions start filtering only after two typed characters.
        mBinding.actvTyreMarks.setThreshold(2);
        mBinding.actvTyreMarks.setDropDownHeight(popupHeight);
        mBinding.actvTyreMarks.setAdapter(mMarksAdapter);

        // Tyre size fields
        mBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setAdapter(mTyreWidthsMetricalAdapter);

        mBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setAdapter(mTyreHeightsMetricalAdapter);

        mBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setAdapter(mTyreDiametersMetricalAdapter);

        mBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setAdapter(mTyreWidthsImperialAdapter);

        mBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setAdapter(mTyreHeightsImperialAdapter);

        mBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setDropDownHeight(popupHeight);
        mBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setAdapter(mTyreDiametersImperialAdapter);

        // Focusable but with TYPE_NULL, so tapping brings up the list without a soft keyboard; the
        // choice is handled in onItemClick.
        mBinding.vgTyreCategories.actvTyreCategories.setFocusable(true);
        mBinding.vgTyreCategories.actvTyreCategories.setFocusableInTouchMode(true);
        mBinding.vgTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyreCategories.actvTyreCategories.setAdapter(mTyreCategoriesAdapter);
        mBinding.vgTyreCategories.actvTyreCategories.setOnItemClickListener(this);

        // Year fields
        mBinding.vgTyreYear.etTyreYear.setFocusable(false);
        mBinding.vgTyreYear.etTyreYear.setFocusableInTouchMode(false);
        mBinding.vgTyreCategories.actvTyreCategories.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyreYear.etTyreYear.setCursorVisible(false);
        mBinding.vgTyreYear.etTyreYear.setEnabled(true);
        mBinding.vgTyreYear.etTyreYear.setOnClickListener(this);

        // Weather fields
        mBinding.vgTyreWeather.actvTyreWeather.setFocusable(true);
        mBinding.vgTyreWeather.actvTyreWeather.setFocusableInTouchMode(true);
        mBinding.vgTyreWeather.actvTyreWeather.setInputType(InputType.TYPE_NULL);
        mBinding.vgTyreWeather.actvTyreWeather.setDropDownHeight(popupHeight);
        mBinding.vgTyreWeather.actvTyreWeather.setAdapter(mTyreWeatherAdapter);
        mBinding.vgTyreWeather.actvTyreWeather.setOnItemClickListener(this);

        // Tyre with spike
        mBinding.vgTyreWeather.cbTyreWithSpike.setOnClickListener(this);

        // Tyre wear fields
        mBinding.vgTyreWear.actvTyreWear.setDropDownHeight(popupHeight);
        mBinding.vgTyreWear.actvTyreWear.setAdapter(mTyreWearAdapter);
        mBinding.vgTyreWear.actvTyreWear.setOnItemClickListener(this);

        // Tyre type size
        mBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(R.id.btnMetrical);
        mBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.addOnButtonCheckedListener(this);

        mBinding.btnDone.setOnClickListener(this);

        // Runs after the toggle listener is attached, so a stored imperial system checks
        // btnImperial and fires onButtonChecked, which swaps the visible panel.
        setViewValues();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started here rather than in onCreate because the loading path calls showProgressBar,
        // which touches mBinding.
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL);
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL);
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL);

        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL);
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL);
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL);

        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES);
        initLoaderManager(CURSOR_LOADER_HANDBOOK_TYRE_WEATHER);
    }

    /**
     * Установка полей диалогового окна
     */
    @Override
    protected void setViewValues() {
        // Copies stored filter values into the fields. Each value is set only when non-null,
        // except the model and year text, which are always written.
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        if (apiParams != null) {
            if (apiParams.getTyreMark() != null) {
                mBinding.actvTyreMarks.setText(apiParams.getTyreMark());
            }

            mBinding.etTyreModel.setText(apiParams.getTyreModel());

            if (apiParams.getTyreSizeSystemMeasurement() != null) {
                // Any stored value other than "metrical" selects the imperial button.
                mBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.check(apiParams.getTyreSizeSystemMeasurement().equals("metrical") ? R.id.btnMetrical : R.id.btnImperial);
            }

            // Sizes go into the panel of the stored system. This calls equals on that system
            // value, which depends on it being set whenever a size is stored; checkFilterParams
            // stores it whenever any size is non-null.
            if (apiParams.getTyreWidth() != null) {
                if (apiParams.getTyreSizeSystemMeasurement().equals("metrical")) {
                    mBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.setText(apiParams.getTyreWidth());
                } else {
                    mBinding.vgTyreSizeProperties.actvTyreWidthsImperial.setText(apiParams.getTyreWidth());
                }
            }

            if (apiParams.getTyreHeight() != null) {
                if (apiParams.getTyreSizeSystemMeasurement().equals("metrical")) {
                    mBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.setText(apiParams.getTyreHeight());
                } else {
                    mBinding.vgTyreSizeProperties.actvTyreHeightsImperial.setText(apiParams.getTyreHeight());
                }
            }

            if (apiParams.getTyreDiameter() != null) {
                if (apiParams.getTyreSizeSystemMeasurement().equals("metrical")) {
                    mBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.setText(apiParams.getTyreDiameter());
                } else {
                    mBinding.vgTyreSizeProperties.actvTyreDiametersImperial.setText(apiParams.getTyreDiameter());
                }
            }

            if (apiParams.getTyreCategory() != null) {
                mBinding.vgTyreCategories.actvTyreCategories.setText(apiParams.getTyreCategory().getName());
            }

            // The field shows the range text built by ParserUtils from the from/to years.
            mBinding.vgTyreYear.etTyreYear.setText(ParserUtils.parseRangeYears(apiParams.getYearFrom(), apiParams.getYearTo()));

            if (apiParams.getTyreWeather() != null) {
                mBinding.vgTyreWeather.actvTyreWeather.setText(apiParams.getTyreWeather().getName());
            }

            // Any non-null spike value counts as checked; onClick stores 1 for a checked box.
            if (apiParams.getTyreSpike() != null) {
                mBinding.vgTyreWeather.cbTyreWithSpike.setChecked(true);
            }

            if (apiParams.getTyreWear() != null) {
                mBinding.vgTyreWear.actvTyreWear.setText(String.valueOf(apiParams.getTyreWear()));
            }
        }
    }

    @Override
    protected void showProgressBar(final boolean show) {
        // Posted through ThreadUtils so the call works from any thread. An exception thrown while
        // touching the views is printed, not passed on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The progress bar and the form are shown alternately, never both.
                    mBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    mBinding.vgTyre.setVisibility(show ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Показ списка подходящих результатов
     */
    @Override
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
        // Queries the local database for drop-down suggestions. Only the six size adapters are
        // handled here; any other adapter goes to the base class.
        String selection;
        String[] arguments;
        String systemMeasurement;

        // The pair of adapters picks the table, and which member of the pair matched picks the
        // measuring system.
        if (adapter == mTyreWidthsMetricalAdapter || adapter == mTyreWidthsImperialAdapter) {
            systemMeasurement = adapter == mTyreWidthsMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            arguments = new String[] {systemMeasurement};

            // With an empty constraint every row of that system is listed. Typing "20" into the
            // metrical width field gives "width_name LIKE ? AND system_measurement = ?" with
            // arguments {"20%", "metrical"}, which is a prefix match.
            if (!TextUtils.isEmpty(constraint)) {
                selection = "width_name LIKE ? AND " + selection;
                arguments = new String[] {constraint + "%", systemMeasurement};
            }

            DLog.d(TAG, "selection " + selection);

            return DBHelper.getInstance()
                    .getDatabase()
                    .query("tyre_widths", null, selection, arguments, null, null, "width_name ASC", null);
        } else if (adapter == mTyreHeightsMetricalAdapter || adapter == mTyreHeightsImperialAdapter) {
            systemMeasurement = adapter == mTyreHeightsMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            arguments = new String[] {systemMeasurement};

            if (!TextUtils.isEmpty(constraint)) {
                selection = "height_name LIKE ? AND " + selection;
                arguments = new String[] {constraint + "%", systemMeasurement};
            }

            DLog.d(TAG, "selection " + selection);

            return DBHelper.getInstance()
                    .getDatabase()
                    .query("tyre_heights", null, selection, arguments, null, null, "height_name ASC", null);
        } else if (adapter == mTyreDiametersMetricalAdapter || adapter == mTyreDiametersImperialAdapter) {
            systemMeasurement = adapter == mTyreDiametersMetricalAdapter ? "metrical" : "imperial";
            selection = "system_measurement = ?";
            arguments = new String[] {systemMeasurement};

            if (!TextUtils.isEmpty(constraint)) {
                selection = "diameter_name LIKE ? AND " + selection;
                // Diameters are matched anywhere in the name ("%15%"), unlike the prefix matching
                // used for widths and heights.
                arguments = new String[] {"%" + constraint + "%", systemMeasurement};
            }

            DLog.d(TAG, "selection " + selection);

            return DBHelper.getInstance()
                    .getDatabase()
                    .query("tyre_diameters", null, selection, arguments, null, null, "diameter_name ASC", null);
        } else {
            // The mark suggestions and any other adapter use the base query.
            return super.showResults(adapter, constraint);
        }
    }

    /**
     * Сохранение значений полей диалогового окна в параметры поиска
     */
    @Override
    protected boolean checkFilterParams() {
        // Copies the typed fields into the params. Category, weather, spike, wear and years were
        // already stored by the click handlers, so they are not read here. Always returns true, so
        // nothing is rejected.
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        // Empty text becomes null, which clears that filter; mark and model are trimmed, but the
        // size values below are not.
        apiParams.setTyreMark(TextUtils.isEmpty(mBinding.actvTyreMarks.getText()) ? null : mBinding.actvTyreMarks.getText().toString().trim());
        apiParams.setTyreModel(TextUtils.isEmpty(mBinding.etTyreModel.getText()) ? null : mBinding.etTyreModel.getText().toString().trim());


        // Only the panel for the checked system is read; text left in the hidden panel is ignored.
        if (mBinding.vgTyreSizeProperties.tgTyreTypeSize.tgTyreTypeSize.getCheckedButtonId() == R.id.btnMetrical) {
            apiParams.setTyreWidth(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreWidthsMetrical.getText().toString());
            apiParams.setTyreHeight(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreHeightsMetrical.getText().toString());
            apiParams.setTyreDiameter(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreDiametersMetrical.getText().toString());

            // The system is stored only when at least one size is present. If all three are empty,
            // the sizes become null and the previously stored system stays as it was.
            if (apiParams.getTyreWidth() != null || apiParams.getTyreHeight() != null || apiParams.getTyreDiameter() != null) {
                apiParams.setTyreSizeSystemMeasurement("metrical");
            }
        } else {
            apiParams.setTyreWidth(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreWidthsImperial.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreWidthsImperial.getText().toString());
            apiParams.setTyreHeight(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreHeightsImperial.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreHeightsImperial.getText().toString());
            apiParams.setTyreDiameter(TextUtils.isEmpty(mBinding.vgTyreSizeProperties.actvTyreDiametersImperial.getText()) ? null : mBinding.vgTyreSizeProperties.actvTyreDiametersImperial.getText().toString());

            if (apiParams.getTyreWidth() != null || apiParams.getTyreHeight() != null || apiParams.getTyreDiameter() != null) {
                apiParams.setTyreSizeSystemMeasurement("imperial");
            }
        }

        return true;
    }

    /**
     * Метод реализации интерфейса {@link View.OnClickListener}
     * Обработка нажатия на View
     *
     * @param view View, на который произошел клик
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        DLog.d(LOG_TAG, "onClick");

        final int id = view.getId();

        // isChecked already reflects the click, so a checked box stores 1 and an unchecked one
        // clears the spike filter.
        if (view instanceof CheckBox) {
            boolean isChecked = ((CheckBox) view).isChecked();

            if (id == R.id.cbTyreWithSpike) {
                JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

                if (isChecked) {
                    apiParams.setTyreSpike(1);
                } else {
                    apiParams.setTyreSpike(null);
                }
            }
        } else if (id == R.id.etTyreYear) {
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

            // Opens the year dialog seeded with the current range. On completion it stores both
            // bounds and refreshes the field text in one step, so the params and the field stay in
            // step.
            HandbookUtils.showYearDialog(getActivity(), apiParams.getYearFrom(), apiParams.getYearTo(), 2000, new CustomHandler() {
                @Override
                public void onCompleted(Integer yearFrom, Integer yearTo) {
                    apiParams.setYearFrom(yearFrom);
                    apiParams.setYearTo(yearTo);
                    mBinding.vgTyreYear.etTyreYear.setText(ParserUtils.parseRangeYears(yearFrom, yearTo));
                }
            });
        }
    }

    /**
     * Вызывается на событие нажатия/отключения button в {@link MaterialButtonToggleGroup}
     *
     * @param toggleButton      группа кнопок
     * @param checkedId         id кнопки, на которую было произведено нажатие
     * @param isChecked         {@code true}, если кнопка нажата,
     *                          {@code false}, если нажатие отключено (только при isSingleSelection() == {@code false}
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup toggleButton, int checkedId, boolean isChecked) {
        // Unchecked events are ignored, so each switch is handled once, for the newly checked
        // button. Only visibility changes: values typed in the hidden panel stay but are not saved
        // by checkFilterParams.
        if (isChecked) {
            JrApiParams.getInstance(mSearchMode);

            if (checkedId == R.id.btnMetrical) {
                mBinding.vgTyreSizeProperties.vgTyreMetrical.setVisibility(View.VISIBLE);
                mBinding.vgTyreSizeProperties.vgTyreImperial.setVisibility(View.GONE);
            } else {
                mBinding.vgTyreSizeProperties.vgTyreMetrical.setVisibility(View.GONE);
                mBinding.vgTyreSizeProperties.vgTyreImperial.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Создание result
     */
    @Override
    protected void setupFragmentResult() {
        // Publishes shouldApplyFilter=true under this request key on the parent fragment manager;
        // whoever listens for that key gets the result.
        Bundle fragmentResult = new Bundle();
        fragmentResult.putBoolean("shouldApplyFilter", true);
        getParentFragmentManager().setFragmentResult("req_key_filter_tyre_dialog_fragment", fragmentResult);
    }

    @Override
    protected void initLoaderManager(final int loaderId) {
        // The loaders are scoped to this fragment, so they follow its lifecycle.
        final LoaderManager loaderManager = LoaderManager.getInstance(this);
        long count;
        String systemMeasurement;

        // Runs after a server handbook has been stored locally. It moves to the UI thread and,
        // only while the fragment is at least started, hides the progress bar and starts the
        // loader that reads the fresh rows.
        HandbookFinishLoadCallback handbookLoadCallback = new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends BaseRecord> records) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLifecycleStateStarted()) {
                            showProgressBar(false);
                            loaderManager.initLoader(loaderId, null, TyreDialogFragment.this);
                        }
                    }
                });
            }
        };

        switch (loaderId) {
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                // Если в таблице не больше одной записи, загружаем справочник с сервера
                systemMeasurement = loaderId == CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL
                        ? "metrical"
                        : "imperial";
                count = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_TYRE_HEIGHTS,
                        "system_measurement = ?", new String[] {systemMeasurement});
                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                DLog.d(TAG, "heightsCount " + count);

                // A count of 0 or 1 rows counts as not yet loaded and triggers a server fetch,
                // with the loader started from the callback; 2 or more rows go straight to the
                // local loader. mFutureJson is overwritten by each fetch, so it refers only to the
                // latest request.
                if (count <= 1) {
                    showProgressBar(true);
                    mFutureJson = JrRequestHelper.getHandbookTyreHeights(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, systemMeasurement, this, handbookLoadCallback);
                } else {
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                // Если в таблице не больше одной записи, загружаем справочник с сервера
                systemMeasurement = loaderId == CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL
                        ? "metrical"
                        : "imperial";
                count = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_TYRE_WIDTHS,
                        "system_measurement = ?", new String[] {systemMeasurement});
                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                DLog.d(TAG, "widthsCount " + count);

                if (count <= 1) {
                    showProgressBar(true);
                    mFutureJson = JrRequestHelper.getHandbookWidths(getContext(), mSection, JrProvider.CONTENT_URI_TYRE_WIDTHS, systemMeasurement, this, handbookLoadCallback);
                } else {
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                // Если в таблице не больше одной записи, загружаем справочник с сервера
                systemMeasurement = loaderId == CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL
                        ? "metrical"
                        : "imperial";
                count = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_TYRE_DIAMETERS,
                        "system_measurement = ?", new String[] {systemMeasurement});
                DLog.d(TAG, "systemMeasurement " + systemMeasurement);
                DLog.d(TAG, "diametersCount " + count);

                if (count <= 1) {
                    showProgressBar(true);
                    mFutureJson = JrRequestHelper.getHandbookDiameters(getContext(), mSection, JrProvider.CONTENT_URI_TYRE_DIAMETERS, systemMeasurement, this, handbookLoadCallback);
                } else {
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                // Если в таблице не больше одной записи, загружаем справочник с сервера
                count = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_CATEGORIES, "section = ?", new String[] {mSection});
                DLog.d(TAG, "categoriesCount " + count);

                if (count <= 1) {
                    showProgressBar(true);
                    JrRequestHelper.getHandbookCategories(getContext(), mSection, JrProvider.CONTENT_URI_CATEGORIES, this, handbookLoadCallback);
                } else {
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                // Если в таблице не больше одной записи, загружаем справочник с сервера
                count = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_TYRE_WEATHER, null, null);
                DLog.d(TAG, "weatherCount " + count);

                if (count <= 1) {
                    showProgressBar(true);
                    mFutureJson = JrRequestHelper.getHandbookTyreWeather(getContext(), JrProvider.CONTENT_URI_TYRE_WEATHER, this, handbookLoadCallback);
                } else {
                    loaderManager.initLoader(loaderId, null, this);
                }
                break;
            default:
                super.initLoaderManager(loaderId);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Each query uses the same filter that initLoaderManager counted with, so the loader reads
        // exactly the rows that decided whether to fetch.
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null,
                        "system_measurement = ?", new String[] {"metrical"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_IMPERIAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WIDTHS, null,
                        "system_measurement = ?", new String[] {"imperial"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_METRICAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null,
                        "system_measurement = ?", new String[] {"metrical"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_HEIGHTS_IMPERIAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_HEIGHTS, null,
                        "system_measurement = ?", new String[] {"imperial"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_METRICAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null,
                        "system_measurement = ?", new String[] {"metrical"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_DIAMETERS_IMPERIAL:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_DIAMETERS, null,
                        "system_measurement = ?", new String[] {"imperial"}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_CATEGORIES:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_CATEGORIES, null, "section = ?", new String[] {mSection}, null);
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_TYRE_WEATHER, null, null, null, null);
            default:
                return super.onCreateLoader(id, args);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_TYRE_WIDTHS_METRICAL:
                // swapCursor returns the old cursor without closing it; the loader keeps ownership
                // of the cursors it delivers.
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
                // Adds a synthetic row with id -1 in front of the loaded categories. Its columns
                // match the names read by the converter and by RecordCategory, and the MergeCursor
                // puts it at position 0, where onItemClick turns it into a cleared category.
                Cursor matrixCursor = new MatrixCursor(new String[] {
                        "_id",
                        "category_id",
                        "category_name",
                        "section"
                }) {
                    {
                        addRow(new Object[] {"-1", "-1", "Любая", mSection});
                    }
                };

                MergeCursor mergeCursor = new MergeCursor(new Cursor [] {matrixCursor, cursor});
                mTyreCategoriesAdapter.swapCursor(mergeCursor);
                break;
            case CURSOR_LOADER_HANDBOOK_TYRE_WEATHER:
                // Reuses the variables declared in the categories case, since a switch shares one
                // scope; it builds the same kind of -1 placeholder row for weather.
                matrixCursor = new MatrixCursor(new String[] {
                        "_id",
                        "weather_id",
                        "weather_name"
                }) {
                    {
                        addRow(new Object[] {"-1", "-1", "Любая"});
                    }
                };

                mergeCursor = new MergeCursor(new Cursor [] {matrixCursor, cursor});
                mTyreWeatherAdapter.swapCursor(mergeCursor);
                break;
            default:
                super.onLoadFinished(loader, cursor);
        }
    }

    /**
     * Called when a previously created loader is being reset, and thus
     * making its data unavailable.
     * The application should at this point remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases each adapter's cursor so that no adapter keeps data from a reset loader.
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
            default:
                super.onLoaderReset(loader);
        }
    }

    /**
     * Метод реализации интерфейса {@link AdapterView.OnItemClickListener}.
     * Обработка события нажатия на элемент списка.
     *
     * @param parent     список, в котором произошло нажатие
     * @param view       элемент, по которому произошло событие
     * @param position   позиция элемента в списке
     * @param id         идентификатор элемента
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        // The adapter reference identifies the field that was clicked. The placeholder row's id of
        // -1 clears the filter, and any other row is stored as a record built from the cursor.
        if (parent.getAdapter() == mTyreCategoriesAdapter) {
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            final RecordCategory category = new RecordCategory(cursor);

            if (category.getId().longValue() != -1L) {
                apiParams.setTyreCategory(category);
            } else {
                apiParams.setTyreCategory(null);
            }
        } else if (parent.getAdapter() == mTyreWeatherAdapter) {
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            final RecordTyreWeather weather = new RecordTyreWeather(cursor);

            if (weather.getId().longValue() != -1L) {
                apiParams.setTyreWeather(weather);
            } else {
                apiParams.setTyreWeather(null);
            }

            // Выбор шипов доступен только для значения с id 3
            if (weather.getId().longValue() == 3L) {
                mBinding.vgTyreWeather.vgTyreWithSpike.setVisibility(View.VISIBLE);
            } else {
                mBinding.vgTyreWeather.vgTyreWithSpike.setVisibility(View.GONE);
                mBinding.vgTyreWeather.cbTyreWithSpike.setChecked(false);
                apiParams.setTyreSpike(null);
            }
        } else if (parent.getAdapter() == mTyreWearAdapter) {
            // The no-wear label clears the filter. A label such as "30%" is split on "%" into
            // {"30"} and stored as 30, and "50" is parsed as it is; text that is not a number
            // would make Integer.valueOf throw.
            String wear = (String) parent.getItemAtPosition(position);

            if (!wear.equals("Без износа")) {
                apiParams.setTyreWear(Integer.valueOf(wear.contains("%") ? StringUtils.split(wear, "%")[0] : wear));
            } else {
                apiParams.setTyreWear(null);
            }

            DLog.d(LOG_TAG, "apiParams.getTyreWear() " + apiParams.getTyreWear());
        }
    }
}
