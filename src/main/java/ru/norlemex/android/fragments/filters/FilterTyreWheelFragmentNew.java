/*
 * Tyre and wheel filter screen whose binding is created through the base class with an async flag.
 * It drops the last-search block, the extra-filters text, the region binding and the bottom
 * navigation. Checking a section button maps it to a typeTyre code in the JrApiParams shared for
 * the current search mode, clears the filter and runs a new search. From API 24 it also logs how
 * long each frame spends on layout and measure; the listener for this is registered in onResume
 * and removed in onPause.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.FrameMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterTyreNewBinding;
import ru.norlemex.android.databinding.FragmentFilterTyreWheelNewBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;

public class FilterTyreWheelFragmentNew extends FilterFragment<FragmentFilterTyreWheelNewBinding> implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    protected FragmentFilterTyreNewBinding mFragmentFilterTyreNewBinding;

    private FilterTyreFragmentNew filterTyreFragment;

    @Override
    protected boolean shouldAsyncCreateViewBinding() {
        return true;
    }

    /**
     * Left empty so the base class shows no last-search block on this screen.
     */
    @Override
    protected void showLastSearchLayout() {}

    /**
     * Returns null because this screen has no extra-filters text view.
     */
    @Override
    protected TextView getTVExtraFilters() { return null; }

    @Override
    protected ViewGroup getVgLastSearch() { return null; }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return super.getActionBarTitle();
    }

    @Override
    protected FragmentFilterTyreWheelNewBinding onCreateViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterTyreWheelNewBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * No region, town or distance binding is made for this layout.
     */
    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
            FragmentFilterTyreWheelNewBinding binding
    ) { return null; }

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the fragment, and frame-metrics callbacks are delivered through it.
     */
    private Handler mFrameMetricsHandler = new Handler();
    /**
     * Stays null below API 24, because it is only created under the same version check that guards
     * its use in onResume and onPause.
     */
    private Window.OnFrameMetricsAvailableListener mOnFrameMetricsAvailableListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // логирует время измерения и раскладки кадра
            mOnFrameMetricsAvailableListener = new Window.OnFrameMetricsAvailableListener() {
                @Override
                public void onFrameMetricsAvailable(Window window,
                                                    FrameMetrics frameMetrics,
                                                    int dropCountSinceLastInvocation) {

                    // The metrics are copied before being read, since the platform may reuse the
                    // object it passes in.
                    FrameMetrics copied = new FrameMetrics(frameMetrics);
                    long layoutMeasureDurationNs = copied.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION);

                    // Integer division turns nanoseconds into whole milliseconds and drops the
                    // remainder, so 2_700_000 ns is logged as 2.
                    DLog.d(LOG_TAG, "layoutMeasureDurationNs: " + (layoutMeasureDurationNs / 1_000_000));
                }
            };
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void setViewValues(@Nullable Bundle savedInstanceState) {}

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Paired with the removal in onPause, so frames are only reported while the fragment
            // is resumed.
            getActivity().getWindow().addOnFrameMetricsAvailableListener(mOnFrameMetricsAvailableListener, mFrameMetricsHandler);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getActivity().getWindow().removeOnFrameMetricsAvailableListener(mOnFrameMetricsAvailableListener);
        }
    }


    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, @IdRes int checkedId, boolean isChecked) {
        // A toggle group also reports the button that became unchecked, so only the newly checked
        // button is handled.
        if(isChecked) {
            Integer typeTyre = null;

            // btnTyreAll gives null (no type restriction), btnTyreWheel gives 3, btnTyre gives 1
            // and btnWheel gives 2. An id outside these four also leaves null.
            if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
                typeTyre = checkedId == R.id.btnTyreWheel ? 3 : null;
            } else if (checkedId == R.id.btnTyre) {
                typeTyre = 1;
            } else if (checkedId == R.id.btnWheel) {
                typeTyre = 2;
            }

            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

            // получает значение typeTyre
            Integer typeTyreLast = apiParams.getTypeTyre();

            // очищает typeTyre
            apiParams.setTypeTyre(null);

            // получает решение о том, должен ли быть сохранён последний поиск
            boolean shouldSaveSearch = !apiParams.isDefault();

            // isDefault is evaluated while typeTyre is null, so switching the section alone never
            // makes the search worth saving. For example, if only typeTyre is set, nothing is
            // saved.
            DLog.d(LOG_TAG, "shouldSaveSearch " + shouldSaveSearch);

            // возвращает typeTyre
            apiParams.setTypeTyre(typeTyreLast);

            // очищает данные о фильтре с сохранением или нет, в зависимости от shouldSaveSearch
            if(shouldSaveSearch) {
                // An effectively final copy is needed so the anonymous Runnable can capture it.
                Integer finalTypeTyre = typeTyre;
                // When saving, the new typeTyre and the search are put in the callback given to
                // clearFilter, rather than applied here.
                clearFilter(shouldSaveSearch, new Runnable() {
                    @Override
                    public void run() {
                        apiParams.setTypeTyre(finalTypeTyre);
                        applyFilter();
                    }
                });
            } else {
                // Nothing is saved, so the new type is written and the search runs straight after
                // the clear.
                clearFilter(shouldSaveSearch, null);

                // записывает в typeTyre новое значение
                apiParams.setTypeTyre(typeTyre);
                // делает новый поиск
                applyFilter();
            }
        }
    }

    @Nullable
    @Override
    protected String createLastSearchItemTitle(JrApiParams apiParams) {return null;}

}
