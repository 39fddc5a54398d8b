/*
 * Shows the tyre/wheel filter screen and turns a toggle-button choice into a tyre type on the
 * shared search parameters. When a button becomes checked, onButtonChecked maps it to a type
 * constant, or to null for no type. It then checks whether anything besides the type is set on the
 * current search, clears the filter with that answer, and finally stores the new type and calls
 * applyFilter. On API 24 and above, onCreate also builds a frame-metrics listener that logs layout
 * and measure time. Most of the view getters return null, and the bottom navigation is hidden.
 */
package ru.norlemex.android.screens.filters;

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
import androidx.annotation.RequiresApi;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentFilterTyreNewBinding;
import ru.norlemex.android.databinding.FragmentFilterTyreWheelNewBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.braremex.utils.DLog;

public class FilterTyreWheelFragmentNew1 extends FilterFragment<FragmentFilterTyreWheelNewBinding> implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Assigned only in onCreate on API 24 and above, because the FrameMetrics listener types exist
     * only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private Window.OnFrameMetricsAvailableListener mOnFrameMetricsAvailableListener;
    private Handler mFrameMetricsHandler = new Handler();

    private FilterTyreFragmentNew1 filterTyreFragment;
    @Nullable
    protected FragmentFilterTyreNewBinding mFragmentFilterTyreNewBinding;

    public FilterTyreWheelFragmentNew1() {}

    @Nullable
    @Override
    protected CharSequence getActionBarTitle() {
        return super.getActionBarTitle();
    }

    @Override
    protected boolean shouldAsyncCreateViewBinding() {
        return true;
    }

    @Override
    public FragmentFilterTyreWheelNewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterTyreWheelNewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The SDK check guards the lambda, since FrameMetrics and its listener interface are
        // unavailable below Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Method is for observing frame metrics, called as soon as they are available.
            mOnFrameMetricsAvailableListener = (window, frameMetrics, dropCountSinceLastInvocation) -> {
                // Copies the data from the given FrameMetrics and associates it with this frame
                FrameMetrics frameMetricsCopy = new FrameMetrics(frameMetrics);
                long layoutMeasureDuration = frameMetricsCopy.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION);
                // The metric is in nanoseconds, and integer division by 1,000,000 logs whole
                // milliseconds: 2,500,000 ns is logged as 2.
                DLog.d(LOG_TAG, "layoutMeasureDurationNs: " + layoutMeasureDuration / 1000000);
            };
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow();
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, @IdRes int checkedId, boolean isChecked) {
        // Only the checked callback does anything; the callback for a button becoming unchecked is
        // ignored.
        if (isChecked) {
            // btnTyreAll and any id not matched below leave typeTyre null (no type restriction);
            // btnTyreWheel, btnTyre and btnWheel map to their TYRETYPE constants.
            Integer typeTyre = null;
            if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
                if (checkedId == R.id.btnTyreWheel) {
                    typeTyre = Constants.TYRETYPE_TYREWHEEL;
                }
            } else {
                if (checkedId == R.id.btnTyre) {
                    typeTyre = Constants.TYRETYPE_TYRE;
                } else if (checkedId == R.id.btnWheel) {
                    typeTyre = Constants.TYRETYPE_WHEEL;
                }
            }
            // The parameters come from the activity-level view model for the current search mode,
            // so the same object is read, changed and later used by applyFilter.
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            // An effectively final copy is needed so the anonymous Runnable can capture the chosen
            // type, since typeTyre is reassigned above.
            Integer finalTypeTyre = typeTyre;

            // The type is cleared for a moment so isDefault judges only the other parameters; for
            // example, a search with only a type set gives isDefault true and shouldSaveSearch
            // false.
            Integer oldTypeTyre = apiParams.getTypeTyre();
            apiParams.setTypeTyre(null);

            // The search is worth saving only if something besides the tyre type is set
            boolean shouldSaveSearch = !apiParams.isDefault();
            DLog.d(LOG_TAG, "shouldSaveSearch " + shouldSaveSearch);

            // The old type is put back before clearFilter runs, so clearFilter sees the search
            // exactly as the user left it.
            apiParams.setTypeTyre(oldTypeTyre);

            // When saving, the new type is set and the filter applied only inside the callback
            // passed to clearFilter; otherwise clearFilter gets no callback and the type is
            // applied at once.
            if (shouldSaveSearch) {
                clearFilter(shouldSaveSearch, new Runnable() {
                    @Override
                    public void run() {
                        apiParams.setTypeTyre(finalTypeTyre);
                        applyFilter();
                    }
                });
            } else {
                clearFilter(shouldSaveSearch, null);
                apiParams.setTypeTyre(finalTypeTyre);
                applyFilter();
            }
        }
    }

    protected ViewGroup getVgLastSearch() {
        return null;
    }

    protected void showLastSearchLayout() {}

    /**
     * These getters return null, so this screen hands none of these views to the base class.
     */
    @Override
    protected TextView getTVMark() {
        return null;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return null;
    }

    @Override
    protected TextView getTVClear() {
        return null;
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(@NonNull FragmentFilterTyreWheelNewBinding fragmentFilterWheelNewBinding) {
        return null;
    }

    /**
     * Returning false keeps the bottom navigation hidden while this screen is shown.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }
}
