/*
 * Provides a dialog for editing wheel search filters: mark, model, width, diameter, PCD, holes and
 * offset. Width, diameter and PCD autocomplete from local handbook tables. After the view is
 * created, each table gets a cursor loader, but a table with at most one row is first fetched from
 * the server behind a progress bar. Loaded cursors feed the autocomplete adapters, while typed
 * text is filtered by direct database queries in showResults. Field values are read from and
 * written to the JrApiParams instance for mSearchMode, and setupFragmentResult tells the parent
 * that the filter should be applied.
 */
package ru.norlemex.android.fragments.dialog;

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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.databinding.FragmentDialogWheelBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Acts as the item-click listener for the holes dropdown only, and as the loader callback for the
 * three wheel handbooks; any other loader id is passed to the base class.
 */
public class WheelDialogFragment extends BaseTyreWheelDialogFragment<FragmentDialogWheelBinding>
        implements AdapterView.OnItemClickListener {

	public static final String TAG = "WheelDialogFragment";

	/**
	 * Loader ids for the wheel handbooks; these are matched before the base-class handling in
	 * every switch, so they must not reuse an id the base class handles.
	 */
	protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS = 2;
	protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_PCD = 3;
	protected static final int CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS = 4;

	/**
	 * Created in initAdapters and left null when no context was available at that point.
	 */
	private SimpleCursorAdapter mWheelWidthsAdapter;
	private SimpleCursorAdapter mWheelPCDAdapter;
	private SimpleCursorAdapter mWheelDiametersAdapter;
	/**
	 * Holes come from a fixed string list, not a cursor, so no loader is involved.
	 */
	private ArrayAdapter<String> mWheelHolesAdapter;

	/**
	 * Posts to the UI thread so it can be called from any thread; any exception (for example from
	 * views not being available) is only printed.
	 */
	@Override
	protected void showProgressBar(final boolean show) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
					mBinding.vgWheel.setVisibility(show ? View.GONE : View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Chooses the table by which adapter asks, comparing object identity. An empty or null
	 * constraint gives no WHERE clause, so the whole table is returned in ascending name order.
	 * Width and PCD use a prefix match, while diameter matches anywhere: with constraint "7",
	 * widths must start with 7 but a diameter such as "17" also matches.
	 */
	@Override
	protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
		if (adapter == mWheelWidthsAdapter) {
			String selection = null;
			String[] selectionArgs = null;
			if (!TextUtils.isEmpty(constraint)) {
				selection = "width_name LIKE ?";
				selectionArgs = new String[]{constraint + "%"};
			}

			DLog.d(LOG_TAG, "selection " + selection);
			// Queries SQLite directly with all columns rather than going through the content
			// provider the loaders use.
			return DBHelper.getInstance().getDatabase().query("wheel_widths", null,
					selection, selectionArgs, null, null, "width_name ASC", null);

		} else if (adapter == mWheelPCDAdapter) {
			String selection = null;
			String[] selectionArgs = null;
			if (!TextUtils.isEmpty(constraint)) {
				selection = "pcd_name LIKE ?";
				selectionArgs = new String[]{constraint + "%"};
			}

			DLog.d(LOG_TAG, "selection " + selection);
			return DBHelper.getInstance().getDatabase().query("wheel_pcd", null,
					selection, selectionArgs, null, null, "pcd_name ASC", null);

		} else if (adapter == mWheelDiametersAdapter) {
			String selection = null;
			String[] selectionArgs = null;
			if (!TextUtils.isEmpty(constraint)) {
				selection = "diameter_name LIKE ?";
				selectionArgs = new String[]{"%" + constraint + "%"};
			}

			DLog.d(LOG_TAG, "selection " + selection);
			return DBHelper.getInstance().getDatabase().query("wheel_diameters", null,
					selection, selectionArgs, null, null, "diameter_name ASC", null);
		} else {
			// Adapters not owned here, such as the marks adapter, fall back to the base-class
			// query.
			return super.showResults(adapter, constraint);
		}
	}

	@Override
	protected boolean checkFilterParams() {
		JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
		jrApiParams.setWheelMark(TextUtils.isEmpty(mBinding.actvWheelMarks.getText()) ? null : mBinding.actvWheelMarks.getText().toString().trim());
		jrApiParams.setWheelModel(TextUtils.isEmpty(mBinding.etWheelModel.getText()) ? null : mBinding.etWheelModel.getText().toString().trim());
		jrApiParams.setWheelWidth(TextUtils.isEmpty(mBinding.vgWheelSizeProperties.actvWheelWidths.getText()) ? null : mBinding.vgWheelSizeProperties.actvWheelWidths.getText().toString().trim());
		jrApiParams.setWheelDiameter(TextUtils.isEmpty(mBinding.vgWheelSizeProperties.actvWheelDiameters.getText()) ? null : mBinding.vgWheelSizeProperties.actvWheelDiameters.getText().toString().trim());
		jrApiParams.setWheelPCD(TextUtils.isEmpty(mBinding.vgWheelSizeProperties.actvWheelPCD.getText()) ? null : mBinding.vgWheelSizeProperties.actvWheelPCD.getText().toString().trim());
		jrApiParams.setWheelOff(!TextUtils.isEmpty(mBinding.vgWheelSizeProperties.etWheelOff.getText()) ? mBinding.vgWheelSizeProperties.etWheelOff.getText().toString().trim() : null);

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults the section to "wheel" unless it is already set; the widths and diameters
		// handbook requests send this value.
		if (mSection == null) {
			mSection = "wheel";
		}
	}

	@Override
	protected void initAdapters(int searchMode, int[] filterParams) {
		super.initAdapters(searchMode, filterParams);

		Context context = getContext();

		if (context != null) {
			mWheelWidthsAdapter = AdapterUtils.createWheelWidthsAdapter(context, searchMode, filterParams,
					new SimpleCursorAdapter.CursorToStringConverter() {
						@Override
						public CharSequence convertToString(Cursor cursor) {
							return cursor.getString(cursor.getColumnIndex("width_name"));
						}
					}
					, new FilterQueryProvider() {
						@Override
						public Cursor runQuery(CharSequence constraint) {
							return showResults(mWheelWidthsAdapter, constraint);
						}
					}
			);
			mWheelPCDAdapter = AdapterUtils.createWheelPCDAdapter(context, searchMode, filterParams,
					new SimpleCursorAdapter.CursorToStringConverter() {
						@Override
						public CharSequence convertToString(Cursor cursor) {

							int column = cursor.getColumnIndex("pcd_name");
							DLog.d(TAG, "columnIndex " + column);
							return cursor.getString(column);
						}
					}
					, new FilterQueryProvider() {
						@Override
						public Cursor runQuery(CharSequence constraint) {
							return showResults(mWheelPCDAdapter, constraint);
						}
					}
			);
			mWheelDiametersAdapter = AdapterUtils.createWheelDiametersAdapter(context, searchMode, filterParams,
					new SimpleCursorAdapter.CursorToStringConverter() {
						@Override
						public CharSequence convertToString(Cursor cursor) {
							int column = cursor.getColumnIndex("diameter_name");
							DLog.d(TAG, "columnIndex " + column);
							return cursor.getString(column);
						}
					}
					, new FilterQueryProvider() {
						@Override
						public Cursor runQuery(CharSequence constraint) {
							DLog.d(LOG_TAG, "constraint " + constraint);
							return showResults(mWheelDiametersAdapter, constraint);
						}
					}
			);
			mWheelHolesAdapter = AdapterUtils.createWheelHolesAdapter(context, searchMode, filterParams[0]);
		}
	}

	@Override
	public FragmentDialogWheelBinding onCreateViewBinding(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			boolean attachToRoot) {
		return FragmentDialogWheelBinding.inflate(inflater, container, attachToRoot);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		int screenHeight = Utilities.getScreenHeight();
		// Each dropdown is limited to a third of the screen height; for example, a 2400 px screen
		// gives 800 px.
		int mDropDownHeight = screenHeight / 3;

		// Marks suggestions appear only after two characters are typed.
		mBinding.actvWheelMarks.setThreshold(2);
		mBinding.actvWheelMarks.setDropDownHeight(mDropDownHeight);
		mBinding.actvWheelMarks.setAdapter(mMarksAdapter);

		mBinding.vgWheelSizeProperties.actvWheelWidths.setDropDownHeight(mDropDownHeight);
		mBinding.vgWheelSizeProperties.actvWheelWidths.setAdapter(mWheelWidthsAdapter);
		mBinding.vgWheelSizeProperties.actvWheelDiameters.setDropDownHeight(mDropDownHeight);
		mBinding.vgWheelSizeProperties.actvWheelDiameters.setAdapter(mWheelDiametersAdapter);
		mBinding.vgWheelSizeProperties.actvWheelPCD.setDropDownHeight(mDropDownHeight);
		mBinding.vgWheelSizeProperties.actvWheelPCD.setAdapter(mWheelPCDAdapter);
		// Holes accepts no typed input (TYPE_NULL) but stays focusable, so a value can only come
		// from the list, and onItemClick handles the choice.
		mBinding.vgWheelSizeProperties.actvWheelHoles.setFocusable(true);
		mBinding.vgWheelSizeProperties.actvWheelHoles.setFocusableInTouchMode(true);
		mBinding.vgWheelSizeProperties.actvWheelHoles.setInputType(InputType.TYPE_NULL);
		mBinding.vgWheelSizeProperties.actvWheelHoles.setDropDownHeight(mDropDownHeight);
		mBinding.vgWheelSizeProperties.actvWheelHoles.setAdapter(mWheelHolesAdapter);
		mBinding.vgWheelSizeProperties.actvWheelHoles.setOnItemClickListener(this);

		// The click handler is not declared in this class, so it is inherited.
		mBinding.btnDone.setOnClickListener(this);

		// Runs after the adapters are attached, so the fields show the saved params.
		setViewValues();
		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Loaders start only once the view exists, because the request callbacks and
		// showProgressBar use mBinding.
		super.onViewCreated(view, savedInstanceState);

		initLoaderManager(CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS);
		initLoaderManager(CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS);
		initLoaderManager(CURSOR_LOADER_HANDBOOK_WHEEL_PCD);
	}

	@Override
	protected void setViewValues() {
		JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
		// Does nothing when no params instance is returned for this search mode.
		if (jrApiParams != null) {
			mBinding.actvWheelMarks.setText(jrApiParams.getWheelMark());
			mBinding.etWheelModel.setText(jrApiParams.getWheelModel());
			mBinding.vgWheelSizeProperties.actvWheelWidths.setText(jrApiParams.getWheelWidth());
			mBinding.vgWheelSizeProperties.actvWheelDiameters.setText(jrApiParams.getWheelDiameter());
			mBinding.vgWheelSizeProperties.actvWheelPCD.setText(jrApiParams.getWheelPCD());
			mBinding.vgWheelSizeProperties.actvWheelHoles.setText(jrApiParams.getWheelHoles());
			mBinding.vgWheelSizeProperties.etWheelOff.setText(jrApiParams.getWheelOff());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JrApiParams params;
		String holes;

		if (parent.getAdapter() == mWheelHolesAdapter) {
			holes = (String) parent.getItemAtPosition(position);
			DLog.d(LOG_TAG, "holes " + holes);
			params = JrApiParams.getInstance(mSearchMode);

			if (holes.equals("Любое")) {
				params.setWheelHoles(null);
			} else {
				params.setWheelHoles(holes);
			}
		}
	}

	@Override
	protected void setupFragmentResult() {
		Bundle result = new Bundle();
		result.putBoolean("shouldApplyFilter", true);
		getParentFragmentManager().setFragmentResult("req_key_filter_wheel_dialog_fragment", result);
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void initLoaderManager(final int id) {
		final LoaderManager loaderManager = LoaderManager.getInstance(this);
		final HandbookFinishLoadCallback historyCallback = new HandbookFinishLoadCallback() {
			@Override
			public void onCompleted(List<? extends BaseRecord> handbookRows) {
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DLog.d(LOG_TAG, "callback");
						DLog.d(LOG_TAG, "id " + id);
						DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());

						if (isLifecycleStateStarted()) {
							showProgressBar(false);
							loaderManager.initLoader(id, null, WheelDialogFragment.this);
						}
					}
				});
			}
		};

		// The handbook is requested from the server when the local table holds at most one row
		switch (id) {
			case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
				// Rows are counted through the provider URI, the same source the CursorLoader
				// later reads.
				long widthsCount = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_WHEEL_WIDTHS, null, null);
				DLog.d(TAG, "widthsCount " + widthsCount);
				if (widthsCount <= 1) {
					showProgressBar(true);
					// mFutureJson holds the most recent request, so when several handbooks are
					// fetched in onViewCreated it ends up holding the last one.
					mFutureJson = JrRequestHelper.getHandbookWidths(
							getContext(),
							mSection,
							JrProvider.CONTENT_URI_WHEEL_WIDTHS,
							null, this,
							historyCallback);
				} else {
					loaderManager.initLoader(id, null, this);
				}
				break;
			case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
				long pcdCount = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_WHEEL_PCD, null, null);
				DLog.d(TAG, "pcdCount " + pcdCount);
				if (pcdCount <= 1) {
					showProgressBar(true);
					// Unlike widths and diameters, the PCD request is not given mSection.
					mFutureJson = JrRequestHelper.getHandbookWheelPCD(
							getContext(),
							JrProvider.CONTENT_URI_WHEEL_PCD,
							this,
							historyCallback);
				} else {
					loaderManager.initLoader(id, null, this);
				}
				break;
			case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
				long diametersCount = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_WHEEL_DIAMETERS, null, null);
				DLog.d(TAG, "diametersCount " + diametersCount);
				if (diametersCount <= 1) {
					showProgressBar(true);
					mFutureJson = JrRequestHelper.getHandbookDiameters(
							getContext(),
							mSection,
							JrProvider.CONTENT_URI_WHEEL_DIAMETERS,
							null,
							this,
							historyCallback);
				} else {
					loaderManager.initLoader(id, null, this);
				}
				break;
			default:
				super.initLoaderManager(id);
				break;
		}
	}

	@Override
	@SuppressWarnings({"UnnecessaryLocalVariable"})
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
		Loader<Cursor> loader;
		switch (id) {
			case CURSOR_LOADER_HANDBOOK_WHEEL_WIDTHS:
				loader = new CursorLoader(
						getContext(), JrProvider.CONTENT_URI_WHEEL_WIDTHS, null, null, null, null
				);
				break;
			case CURSOR_LOADER_HANDBOOK_WHEEL_PCD:
				loader = new CursorLoader(
						getContext(), JrProvider.CONTENT_URI_WHEEL_PCD, null, null, null, null
				);
				break;
			case CURSOR_LOADER_HANDBOOK_WHEEL_DIAMETERS:
				loader = new CursorLoader(
						getContext(), JrProvider.CONTENT_URI_WHEEL_DIAMETERS, null, null, null, null
				);
				break;
			default:
				return super.onCreateLoader(id, args);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		DLog.d(LOG_TAG, "onLoadFinished");
		switch (loader.getId()) {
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
	public void onLoaderReset(Loader<Cursor> loader) {
		DLog.d(LOG_TAG, "onLoaderReset");
		switch (loader.getId()) {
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
