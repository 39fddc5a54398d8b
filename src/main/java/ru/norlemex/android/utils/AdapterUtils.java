/*
 * Static factories for the adapters behind autocomplete and dropdown fields. Each cursor-based
 * adapter starts with no cursor and binds one named column to the caller's view ids. It relies on
 * the supplied FilterQueryProvider to produce rows as the user types, and on the
 * CursorToStringConverter to turn a picked row into field text. The array-based adapters are
 * filled from a wear list built in code, from string or integer array resources, or from year
 * lists produced by ParserUtils.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

import ru.norlemex.android.R;

/**
 * Abstract and holding only static methods, so it cannot be instantiated directly and acts as a
 * namespace.
 */
public abstract class AdapterUtils {

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createTyreWidthsMetricalAdapter(Context context, int layout,
                                                                      int[] to,
                                                                      SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                                      FilterQueryProvider filterQueryProvider) {
        // A null cursor leaves the adapter empty until the filter provider returns one. Flags 0
        // means no content observer is registered. The single column width_name is bound to the
        // first id in 'to', so the cursor the filter returns must contain that column plus the _id
        // column CursorAdapter requires.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"width_name"},
                to,
                0);

        // Decides what text replaces the typed input when a row is chosen. Without it, the adapter
        // would fall back to the cursor's own string form instead of a column value.
        adapter.setCursorToStringConverter(cursorToStringConverter);

        // Filtering calls this provider with the typed constraint, and the cursor it returns
        // replaces the adapter's current one.
        adapter.setFilterQueryProvider(filterQueryProvider);

        // The caller owns the returned adapter and the cursors it receives, including closing them
        // when the field goes away.
        return adapter;
    }

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createTyreHeightsMetricalAdapter(Context context, int layout,
                                                                       int[] to,
                                                                       SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                                       FilterQueryProvider filterQueryProvider) {
        // Same setup as the width adapter, but the row layout is bound to the height_name column.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"height_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createTyreDiametersMetricalAdapter(Context context, int layout,
                                                                         int[] to,
                                                                         SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                                         FilterQueryProvider filterQueryProvider) {
        // Bound to diameter_name, the same column name the wheel diameter adapter uses. A cursor
        // from either query fits either adapter.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"diameter_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates categories autocomplete's adapter
     * */
    public static SimpleCursorAdapter createTyreCategoriesAdapter(Context context, int layout,
                                                                  int[] to,
                                                                  SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                                  FilterQueryProvider filterQueryProvider) {
        // Bound to category_name, so the provider's query must alias its label column to that
        // name.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"category_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates weather autocomplete's adapter
     * */
    public static SimpleCursorAdapter createTyreWeatherAdapter(Context context, int layout,
                                                               int[] to,
                                                               SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                               FilterQueryProvider filterQueryProvider) {
        // Bound to weather_name, otherwise identical to the other cursor factories.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"weather_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates wear autocomplete's adapter
     * */
    public static ArrayAdapter<String> createTyreWearAdapter(Context context,
                                                             int layout,
                                                             int textViewResourceId) {

        // A fresh wear list is built on each call, so adapters never share one list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, layout, textViewResourceId, getTyreWearValues());

        return arrayAdapter;
    }

    private static List<String> getTyreWearValues() {
        // Produces 11 entries: a fixed label first, then 90% down to 10% in steps of 10, then 5%.
        List<String> wearValues = new ArrayList<>();
        wearValues.add("Без износа");
        int percent = 90;
        // Runs nine times (90, 80, … 10) and stops once percent reaches 0.
        while (percent >= 10) {
            wearValues.add(percent + "%");

            percent = percent - 10;
        }
        // 5% is appended after the loop because steps of 10 would never reach it.
        wearValues.add("5%");

        return wearValues;
    }

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createWheelWidthsAdapter(Context context, int layout,
                                                               int[] to,
                                                               SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                               FilterQueryProvider filterQueryProvider) {
        // Same column name as the tyre width adapter, but a separate factory, so wheel and tyre
        // fields can be given different queries and converters.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"width_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createWheelPCDAdapter(Context context, int layout,
                                                               int[] to,
                                                               SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                               FilterQueryProvider filterQueryProvider) {
        // Bound to pcd_name, otherwise the same cursor setup as the other wheel factories.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"pcd_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates autocomplete's adapter
     * */
    public static SimpleCursorAdapter createWheelDiametersAdapter(Context context, int layout,
                                                                   int[] to,
                                                                   SimpleCursorAdapter.CursorToStringConverter cursorToStringConverter,
                                                                   FilterQueryProvider filterQueryProvider) {
        // Bound to diameter_name, matching the tyre diameter column name.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, layout, null,
                new String[]{"diameter_name"},
                to,
                0);

        adapter.setCursorToStringConverter(cursorToStringConverter);

        adapter.setFilterQueryProvider(filterQueryProvider);

        return adapter;
    }

    /**
     * Creates holes autocomplete's adapter
     * */
    public static ArrayAdapter<String> createWheelHolesAdapter(Context context,
                                                             int layout,
                                                             int textViewResourceId) {

        // Items come from the wheel_holes_array string resource. The array constructor wraps it in
        // a fixed-size list, so add or remove on this adapter throws
        // UnsupportedOperationException.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, layout, textViewResourceId,
                context.getResources().getStringArray(R.array.wheel_holes_array));

        return arrayAdapter;
    }

    /**
     * Creates compl's adapter
     * */
    public static ArrayAdapter<Integer> createComplAdapter(Context context,
                                                           int layout,
                                                           int textViewResourceId) {

        // getIntArray yields primitive ints, and ArrayUtils.toObject boxes them into Integer[]
        // because ArrayAdapter needs an object array. Each row then shows Integer.toString of its
        // value.
        ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<>(context,
                layout,
                textViewResourceId,
                ArrayUtils.toObject(context.getResources().getIntArray(R.array.compl_array)));

        return arrayAdapter;
    }

    /**
     * Creates compl's adapter
     * */
    public static ArrayAdapter<String> createComplStringAdapter(Context context,
                                                           int layout,
                                                           int textViewResourceId) {

        // Same choices drawn from a string array resource, for fields that need text labels
        // instead of raw integers.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                layout,
                textViewResourceId,
                context.getResources().getStringArray(R.array.compl_array_string));

        return arrayAdapter;
    }

    /**
     * Creates years' adapter
     * */
    public static ArrayAdapter<String> createYearsAdapter(Context context,
                                                          int layout,
                                                          int textViewResourceId,
                                                          int minYear) {

        // ParserUtils.getYearsString builds the list from minYear. It must return a mutable list,
        // because the next line inserts into it.
        List<String> years = ParserUtils.getYearsString(minYear);
        // Puts a fixed label at position 0 and shifts every year down by one, so callers must
        // treat position 0 as no year selected.
        years.add(0, "любой");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                layout,
                textViewResourceId,
                years);

        return arrayAdapter;
    }

    public static ArrayAdapter<String> createCarYearsAdapter(Context context,
                                                             int layout,
                                                             int textViewResourceId,
                                                             int minYear) {

        // The same year list without the leading label, so every position maps directly to a year.
        List<String> years = ParserUtils.getYearsString(minYear);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                layout,
                textViewResourceId,
                years);

        return arrayAdapter;
    }
}
