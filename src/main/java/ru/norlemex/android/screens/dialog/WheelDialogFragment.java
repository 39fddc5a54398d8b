/*
 * Wheel search filter dialog: it lets the user pick a wheel mark, model, width, diameter, PCD,
 * hole count and offset, then stores the choices in the shared JrApiParams object for the current
 * search mode. Width, PCD and diameter suggestions come as Cursors from the view model, through
 * LiveData observers or CursorLoaders, and are swapped into SimpleCursorAdapters. Typing in a
 * field runs that adapter's FilterQueryProvider, which goes back through showResults. The adapters
 * must exist before onCreateView attaches them, and the saved params are copied back into the
 * fields once the views are bound.
 */
package ru.norlemex.android.screens.dialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FilterQueryProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import ru.norlemex.android.databinding.FragmentDialogWheelBinding;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.ViewUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public class WheelDialogFragment extends BaseTyreWheelDialogFragment<FragmentDialogWheelBinding> implements
        AdapterView.OnItemClickListener {

    public static final String TAG = "WheelDialogFragment";
    /**
     * Loader ids for the three wheel handbooks. The same ids are switched on in initLoaderManager,
     * onCreateLoader, onLoadFinished and onLoaderReset, and any other id is handed to the
     * superclass.
     */
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS = 2;
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_PCD = 3;
    protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS = 4;
    /**
     * Cursor-backed suggestion adapters, built in initAdapters. showResults tells them apart by
     * reference, so each field must keep its own instance.
     */
    private SimpleCursorAdapter mWheelWidthsAdapter;
    private SimpleCursorAdapter mWheelPCDAdapter;
    private SimpleCursorAdapter mWheelDiametersAdapter;
    /**
     * Fixed list of hole counts. Picks from it reach the params through onItemClick, not through
     * checkFilterParams.
     */
    private ArrayAdapter<String> mWheelHolesAdapter;

    @Override
    protected void showProgressBar(final boolean show) {
        // Posted to the UI thread so that loader or callback threads can call this too. Visibility
        // switches between the spinner and the whole wheel form, so only one of them shows at a
        // time.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from touching the views is printed and dropped rather than thrown
                // out of the posted Runnable.
                try {
                    mViewBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    mViewBinding.vgWheel.setVisibility(show ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
        // The selection string is only logged. The query that runs is the view-model cursor call,
        // which gets the raw constraint, and that may be null or empty when the field is cleared.
        String selection = null;
        // Reference comparison picks the handbook. An adapter that matches none of the three, such
        // as the marks adapter, falls through to the superclass.
        if (adapter == mWheelWidthsAdapter) {
            selection = !TextUtils.isEmpty(constraint) ? "width_name LIKE ?" : null;
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelWidthsCursor(constraint);
        } else if (adapter == mWheelPCDAdapter) {
            selection = !TextUtils.isEmpty(constraint) ? "pcd_name LIKE ?" : null;
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelPcdCursor(constraint);
        } else if (adapter == mWheelDiametersAdapter) {
            selection = !TextUtils.isEmpty(constraint) ? "diameter_name LIKE ?" : null;
            DLog.d(LOG_TAG, "selection " + selection);
            return viewModel.getWheelDiametersCursor(constraint);
        }
        return super.showResults(adapter, constraint);
    }

    @Override
    protected boolean checkFilterParams() {
        // Writes into the instance held by the activity view model, so the values outlast this
        // dialog and are read back by setViewValues the next time it opens.
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // Each empty field becomes null, which leaves that criterion unset. Other text is trimmed,
        // so "  7.5 " is stored as "7.5". Whitespace-only text is not empty to TextUtils and is
        // stored as "".
        jrApiParams.setWheelMark(TextUtils.isEmpty(mViewBinding.actvWheelMarks.getText()) ? null : mViewBinding.actvWheelMarks.getText().toString().trim());
        jrApiParams.setWheelModel(TextUtils.isEmpty(mViewBinding.etWheelModel.getText()) ? null : mViewBinding.etWheelModel.getText().toString().trim());
        jrApiParams.setWheelWidth(TextUtils.isEmpty(mViewBinding.vgWheelSizeProperties.actvWheelWidths.getText()) ? null : mViewBinding.vgWheelSizeProperties.actvWheelWidths.getText().toString().trim());
        jrApiParams.setWheelDiameter(TextUtils.isEmpty(mViewBinding.vgWheelSizeProperties.actvWheelDiameters.getText()) ? null : mViewBinding.vgWheelSizeProperties.actvWheelDiameters.getText().toString().trim());
        jrApiParams.setWheelPCD(TextUtils.isEmpty(mViewBinding.vgWheelSizeProperties.actvWheelPCD.getText()) ? null : mViewBinding.vgWheelSizeProperties.actvWheelPCD.getText().toString().trim());
        // Hole count is not read here because its field takes no typed input; onItemClick writes
        // it when an item is chosen.
        jrApiParams.setWheelOff(!TextUtils.isEmpty(mViewBinding.vgWheelSizeProperties.etWheelOff.getText()) ? mViewBinding.vgWheelSizeProperties.etWheelOff.getText().toString().trim() : null);
        // No field is validated, so the filter is always reported as acceptable.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps any section the superclass already set, for example from arguments, and otherwise
        // defaults to the wheel section.
        if (section == null) {
            section = "wheel";
        }
    }

    @Override
    protected void initAdapters(int layout, int[] to) {
        // The superclass builds the shared adapters, such as the marks one, that onCreateView also
        // attaches.
        super.initAdapters(layout, to);
        Context context = getContext();
        // Without a context no adapter is created and the fields stay null.
        // attachFilterQueryProviderToAdapters and onCreateView rely on this having succeeded.
        if (context != null) {
            // The converter sets the text put into the field when a suggestion is picked. Here
            // that is the width_name column of the current cursor row.
            mWheelWidthsAdapter = AdapterUtils.createWheelWidthsAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    return cursor.getString(
                            cursor.getColumnIndex("width_name"));
                }
            }, null);
            mWheelPCDAdapter = AdapterUtils.createWheelPCDAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    // getColumnIndex returns -1 if the cursor has no pcd_name column, and the
                    // logged index shows which case occurred.
                    int column = cursor.getColumnIndex("pcd_name");
                    DLog.d(TAG, "columnIndex " + column);
                    return cursor.getString(column);
                }
            }, null);
            mWheelDiametersAdapter = AdapterUtils.createWheelDiametersAdapter(context, layout, to, new SimpleCursorAdapter.CursorToStringConverter() {

                @Override
                public CharSequence convertToString(Cursor cursor) {
                    int column = cursor.getColumnIndex("diameter_name");
                    DLog.d(TAG, "columnIndex " + column);
                    return cursor.getString(column);
                }
            }, null);
            // The holes list uses only the first target view id, because an ArrayAdapter binds a
            // single text view.
            mWheelHolesAdapter = AdapterUtils.createWheelHolesAdapter(context, layout, to[0]);
        }
    }

    @Override
    protected void attachFilterQueryProviderToAdapters() {
        // The superclass wires its own adapters first; the three wheel adapters are added after.
        super.attachFilterQueryProviderToAdapters();
        // CursorAdapter filtering calls runQuery off the main thread with the typed text. Passing
        // the adapter itself lets showResults choose the matching handbook query.
        mWheelWidthsAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mWheelWidthsAdapter, constraint);
            }
        });
        mWheelPCDAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mWheelPCDAdapter, constraint);
            }
        });
        mWheelDiametersAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                DLog.d(LOG_TAG, "constraint " + constraint);
                return showResults(mWheelDiametersAdapter, constraint);
            }
        });
    }

    @Override
    public FragmentDialogWheelBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentDialogWheelBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the binding, so mViewBinding is usable only after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Every drop-down is capped at a third of the screen height. On a 1920-pixel-high screen
        // that is 640 pixels.
        int height = Utilities.getScreenHeight() / 3;
        // Mark suggestions start only after three typed characters. The size fields keep the
        // widget default.
        mViewBinding.actvWheelMarks.setThreshold(3);
        mViewBinding.actvWheelMarks.setDropDownHeight(height);
        mViewBinding.actvWheelMarks.setAdapter(mMarksAdapter);
        mViewBinding.vgWheelSizeProperties.actvWheelWidths.setDropDownHeight(height);
        mViewBinding.vgWheelSizeProperties.actvWheelWidths.setAdapter(mWheelWidthsAdapter);
        mViewBinding.vgWheelSizeProperties.actvWheelDiameters.setDropDownHeight(height);
        mViewBinding.vgWheelSizeProperties.actvWheelDiameters.setAdapter(mWheelDiametersAdapter);
        mViewBinding.vgWheelSizeProperties.actvWheelPCD.setDropDownHeight(height);
        mViewBinding.vgWheelSizeProperties.actvWheelPCD.setAdapter(mWheelPCDAdapter);
        // TYPE_NULL keeps the soft keyboard from opening, while focusability still lets the field
        // receive focus. The value can then come only from the drop-down list.
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setFocusable(true);
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setFocusableInTouchMode(true);
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setInputType(InputType.TYPE_NULL);
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setDropDownHeight(height);
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setAdapter(mWheelHolesAdapter);
        mViewBinding.vgWheelSizeProperties.actvWheelHoles.setOnItemClickListener(this);
        // Done is handled by this fragment's click handling, which the superclass supplies through
        // its listener interface.
        mViewBinding.btnDone.setOnClickListener(this);
        // Runs after the adapters are attached, so restored text lands in fields that already have
        // their suggestion sources.
        setViewValues();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null constraint asks for the full unfiltered lists. The results arrive through the
        // observers registered in addObservers.
        viewModel.getWheelWidths(null);
        viewModel.getWheelPcd(null);
        viewModel.getWheelDiameters(null);
    }

    @Override
    protected void addObservers() {
        super.addObservers();
        // Observers are tied to the view lifecycle, so they stop when the dialog's view is
        // destroyed and are not left behind on the fragment.
        viewModel.marks().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> cursorFailureResource) {
                // The loading indicator stays on only during LOADING and is cleared for every
                // other status, including a failure.
                if (cursorFailureResource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.tilWheelMarks, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.tilWheelMarks, false);
                }
                // Only a successful result replaces the cursor. A failure leaves the previous
                // suggestions in place.
                if (cursorFailureResource.getStatus() == Status.SUCCESS) {
                    mMarksAdapter.swapCursor(cursorFailureResource.getData());
                }
            }
        });
        viewModel.wheelWidths().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> cursorFailureResource) {
                if (cursorFailureResource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelWidths, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelWidths, false);
                }
                if (cursorFailureResource.getStatus() == Status.SUCCESS) {
                    mWheelWidthsAdapter.swapCursor(cursorFailureResource.getData());
                }
            }
        });
        viewModel.wheelPcd().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> cursorFailureResource) {
                if (cursorFailureResource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelPCD, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelPCD, false);
                }
                if (cursorFailureResource.getStatus() == Status.SUCCESS) {
                    mWheelPCDAdapter.swapCursor(cursorFailureResource.getData());
                }
            }
        });
        viewModel.wheelDiameters().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> cursorFailureResource) {
                if (cursorFailureResource.getStatus() == Status.LOADING) {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelDiameters, true);
                } else {
                    ViewUtils.showLoadingIndicator(getContext(), mViewBinding.vgWheelSizeProperties.tilWheelDiameters, false);
                }
                if (cursorFailureResource.getStatus() == Status.SUCCESS) {
                    mWheelDiametersAdapter.swapCursor(cursorFailureResource.getData());
                }
            }
        });
    }

    @Override
    protected void setViewValues() {
        // Copies every criterion back into the fields, including holes, so the dialog shows the
        // last saved filter. Null params leave the fields untouched.
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (jrApiParams != null) {
            mViewBinding.actvWheelMarks.setText(jrApiParams.getWheelMark());
            mViewBinding.etWheelModel.setText(jrApiParams.getWheelModel());
            mViewBinding.vgWheelSizeProperties.actvWheelWidths.setText(jrApiParams.getWheelWidth());
            mViewBinding.vgWheelSizeProperties.actvWheelDiameters.setText(jrApiParams.getWheelDiameter());
            mViewBinding.vgWheelSizeProperties.actvWheelPCD.setText(jrApiParams.getWheelPCD());
            mViewBinding.vgWheelSizeProperties.actvWheelHoles.setText(jrApiParams.getWheelHoles());
            mViewBinding.vgWheelSizeProperties.etWheelOff.setText(jrApiParams.getWheelOff());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only picks from the holes list are handled. Other drop-downs fill their fields through
        // the adapter's converters, and checkFilterParams reads those fields.
        if (parent.getAdapter() == mWheelHolesAdapter) {
            // The holes adapter holds Strings, so the cast matches what it supplies.
            String selectedHoles = (String) parent.getItemAtPosition(position);
            DLog.d(LOG_TAG, "holes " + selectedHoles);
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // "Any" clears the holes filter
            if (selectedHoles.equals("\u041b\u044e\u0431\u043e\u0435")) {
                jrApiParams.setWheelHoles(null);
            } else {
                jrApiParams.setWheelHoles(selectedHoles);
            }
        }
    }

    @Override
    protected void setupFragmentResult() {
        // The parent fragment manager delivers this bundle to whatever listener is registered
        // under the same request key. The flag tells that listener to apply the updated filter.
        Bundle result = new Bundle();
        result.putBoolean("shouldApplyFilter", true);
        getParentFragmentManager().setFragmentResult("req_key_filter_wheel_dialog_fragment", result);
    }

    @Override
    protected void initLoaderManager(int id) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // When run, onCompleted moves to the UI thread and hides the spinner only while the
        // fragment is at least started, so a late completion does not touch a stopped dialog.
        HandbookFinishLoadCallback handbookFinishLoadCallback = new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(final List<? extends PairEntity> itemsList) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DLog.d(LOG_TAG, "callback");
                        DLog.d(LOG_TAG, "id " + id);
                        DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());
                        if (isLifecycleStateStarted()) {
                            showProgressBar(false);
                        }
                    }
                });
            }
        };
        // For the wheel handbook ids this only logs a count and shows the spinner. Ids it does not
        // know go to the superclass.
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                long widthsCount = 0;
                DLog.d(TAG, "widthsCount " + widthsCount);
                showProgressBar(true);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                long pcdCount = 0;
                DLog.d(TAG, "pcdCount " + pcdCount);
                showProgressBar(true);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                long diametersCount = 0;
                DLog.d(TAG, "diametersCount " + diametersCount);
                showProgressBar(true);
                break;
            default:
                super.initLoaderManager(id);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
        CursorLoader cursorLoader;
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
                // Queries the provider URI for all columns, with no selection or sort order.
                // Filtering by typed text is done through showResults instead.
                cursorLoader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_WIDTHS, null, null, null, null);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
                cursorLoader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_PCD, null, null, null, null);
                break;
            case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
                cursorLoader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_WHEEL_DIAMETERS, null, null, null, null);
                break;
            default:
                // Returning early skips the shared return below, so ids from the superclass never
                // reach the cursorLoader variable.
                return super.onCreateLoader(id, args);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished");
        // The loader's id says which adapter the finished cursor belongs to; it is the same id
        // given to onCreateLoader.
        int id = loader.getId();
        switch (id) {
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
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // After a reset the loader's cursor can no longer be used, so each adapter has its cursor
        // swapped for null to drop every reference to it.
        DLog.d(LOG_TAG, "onLoaderReset");
        int id = loader.getId();
        switch (id) {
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
        }
    }
}
