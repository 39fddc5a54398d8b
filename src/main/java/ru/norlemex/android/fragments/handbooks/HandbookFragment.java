/*
 * Shows a handbook table from a content provider in a paged, searchable list, leaving the columns,
 * URIs, server fetch and filtering to subclasses. onCreate builds a SimpleCursorAdapter with no
 * cursor and reads the fragment arguments. onViewCreated runs dataLoadIfNeeded on the first view
 * creation and starts the cursor loader. onLoadFinished swaps the cursor in and records the page
 * and total row counts. Search text from either a custom edit field or a SearchView resets paging,
 * then restarts the loader when the text is empty or calls showResults once it is long enough.
 * Scrolling near the end calls fetchNextPage, which raises mCurLimitRows and queries again.
 */
package ru.norlemex.android.fragments.handbooks;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseListFragment;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

public abstract class HandbookFragment
		extends BaseListFragment<FragmentHandbookBinding>
		implements HandbookDataInterface, LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Page size step: mCurLimitRows starts at this value and fetchNextPage adds it once per page,
	 * giving 100, 200, 300 and so on.
	 */
	protected static final int LIMIT_ROWS = 100;
	
	/**
	 * onLoadFinished and onLoaderReset act only on the loader with this id.
	 */
	protected static final int CURSOR_LOADER_HANDBOOK = 1;

	/**
	 * Set only in the custom-search branch of createSearchView, so it stays null until the options
	 * menu is built and whenever the SearchView branch is used.
	 */
	protected AppCompatEditText mEditTextSearch;

	/**
	 * Created with a null cursor; rows appear only when a cursor is swapped in by the loader,
	 * fetchNextPage or subclass code.
	 */
	protected SimpleCursorAdapter mScaHandbook;

	/**
	 * Kept in a field so onDestroyView can detach the same watcher that createSearchView attached.
	 */
	private TextWatcher mTextWatcher;

	protected View mHeaderView;

	protected View mFooterView;

	/**
	 * Read from the arguments; when true, onLoadFinished passes each loaded cursor through
	 * createMergeCursor.
	 */
	private boolean mShowDefaultValue = false;
	protected String mSection;
	protected String mRequestKey;

	/**
	 * Row count of the table (or section), filled lazily in onLoadFinished while it is 0 or 1 and
	 * cleared by resetListView.
	 */
	protected long mTotalRowsCount = 0;
	/**
	 * Current row limit; grows by LIMIT_ROWS per fetched page and falls back to one page on reset.
	 */
	protected int mCurLimitRows = LIMIT_ROWS;
	/**
	 * Rows in the last cursor from the loader; fetchNextPage stops paging once this reaches
	 * mTotalRowsCount.
	 */
	protected int mCurPageRowsCount = 0;

	/**
	 * Cursor that fetchNextPage installed itself; only this one is closed when it is replaced,
	 * because loader cursors belong to the loader.
	 */
	private Cursor mPageCursor;

	protected abstract String[] getFrom();

	/**
	 * Default maps the first column from getFrom onto tvTitle; overrides must keep the arrays
	 * matched by index.
	 */
	protected int[] getTo() {
		return new int[]{R.id.tvTitle};
	}

	protected int getLayoutCursor() {
		return R.layout.list_item_handbook;
	}

	protected abstract boolean useCustomSearchView();
	
	protected boolean useCursorLoader() {
		return true;
	}
	
	@Override
	protected FragmentHandbookBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return FragmentHandbookBinding.inflate(inflater, container, attachToRoot);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		String[] from = getFrom();
		int[] to = getTo();

		// Flags 0 means the adapter neither requeries automatically nor registers a content
		// observer, so fresh data arrives only through swapCursor.
		mScaHandbook = new SimpleCursorAdapter(
				getContext(),
				getLayoutCursor(),
				null,
				from,
				to,
				0);

		DLog.d(LOG_TAG, "LoaderManager.getInstance(this).getClass().getSimpleName() " + LoaderManager.getInstance(this).getClass().getSimpleName());

		// Runs before the arguments are read, so overrides see mSection as null here.
		deleteDefaultRecordFromDB();

		if (getArguments() != null) {
			mSection = getArguments().getString("argument_section");
			mShowDefaultValue = getArguments().getBoolean("argument_show_default_value");
			mRequestKey = getArguments().getString("argument_request_key");
		}
		
		DLog.d(LOG_TAG,"mRequestKey " + mRequestKey);
		DLog.d(LOG_TAG,"getParentFragment() " + getParentFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// mRootView is null only until onViewCreated first stores it, so listeners, header, footer
		// and adapter are attached once per retained view. Header and footer are set up before
		// setAdapter because older ListView versions reject header views added after an adapter.
		if (mRootView == null) {
			mBinding.lv.setOnItemClickListener(this);
			mBinding.lv.setOnScrollListener(this);
			setupHeaderView(inflater);
			setupFooterView(inflater);
			mBinding.lv.setAdapter(mScaHandbook);
			mBinding.swipeRefreshLayout.setOnRefreshListener(this);
			// Pull-to-refresh starts disabled, so onRefresh is reachable only if a subclass
			// enables the layout.
			mBinding.swipeRefreshLayout.setEnabled(false);
		}

		return rootView;
	}

	@Override
	protected boolean shouldShowBottomNavigationView() {
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The server-load check runs only on the first view creation. initLoader runs every time,
		// because it reuses an existing loader and redelivers its last result.
		if (mRootView == null) {
			mRootView = view;
			dataLoadIfNeeded(mSection);
		}
		if (useCursorLoader()) {
			LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_HANDBOOK, null, this);
		}
	}

	@Override
	public void onDestroyView() {
		// Detaching the watcher keeps text changes on a stale field from reaching a destroyed
		// binding.
		if (mEditTextSearch != null) {
			mEditTextSearch.clearFocus();
			mEditTextSearch.removeTextChangedListener(mTextWatcher);
			KeyboardUtils.hideKeyboard(mEditTextSearch);
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mEditTextSearch != null) {
			mEditTextSearch.clearFocus();
		}
	}
	
	protected void setListAdapter(ListAdapter adapter) {
		mBinding.lv.setAdapter(adapter);
	}

	/**
	 * Failures are printed and swallowed, so adding or removing is best effort. Callers check the
	 * header count first so they don't add the same view twice.
	 */
	protected void addRemoveHeaderView(boolean isForAdding) {
		if (mHeaderView != null) {
			try {
				if (isForAdding) {
					mBinding.lv.addHeaderView(mHeaderView);
				} else {
					mBinding.lv.removeHeaderView(mHeaderView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void addRemoveFooterView(boolean isForAdding) {
		if (mFooterView != null) {
			try {
				if (isForAdding) {
					mBinding.lv.addFooterView(mFooterView);
				} else {
					mBinding.lv.removeFooterView(mFooterView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posted to the UI thread so background callbacks can call it. INVISIBLE, unlike GONE, keeps
	 * the list's layout space.
	 */
	protected void showListView(boolean show) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mBinding.lv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void setupFooterView(LayoutInflater inflater) {

	}

	protected void setupHeaderView(LayoutInflater inflater) {

	}
	
	/**
	 * Minimum length before a non-empty query runs: with 3, typing "ab" does nothing and "abc"
	 * calls showResults.
	 */
	protected int getCharacterCountStartQuery() {
		return 3;
	}

	/**
	 * Applies only below API 21, and only when the custom field exists.
	 */
	protected void setSearchViewInputType() {
		if (Build.VERSION.SDK_INT < 21) {
			if (mEditTextSearch != null) {
				mEditTextSearch.setInputType(android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			}
		}
	}

	protected void setSearchViewQueryHint() {
		if (mEditTextSearch != null) {
			mEditTextSearch.setHint("Поиск");
		}
	}

	protected boolean isShowDefaultValue() {
		return mShowDefaultValue;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
		super.onCreateOptionsMenu(menu, mi);
		mi.inflate(R.menu.menu_handbook_list, menu);
		MenuItem item_search = menu.findItem(R.id.menu_search1);
		createSearchView(item_search);
	}

	/**
	 * The custom branch expands the action view at once and opens the keyboard. The SearchView
	 * branch waits for the user to expand it.
	 */
	protected void createSearchView(final MenuItem item) {
		if (useCustomSearchView()) {
			View customSearchView = getLayoutInflater().inflate(R.layout.searchview_custom, null);
			mEditTextSearch = customSearchView.findViewById(R.id.svEdit);
			setSearchViewQueryHint();
			setSearchViewInputType();
			DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch.getText());

			// Устанавливаем дизайн searchview_custom.xml
			item.setActionView(customSearchView);

			item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

				@Override
				public boolean onMenuItemActionExpand(MenuItem i) {
					return true;
				}

				@Override
				public boolean onMenuItemActionCollapse(MenuItem m) {
					DLog.d(LOG_TAG, "onMenuItemActionCollapse");
					try {
						// Collapsing the search closes this screen by popping the back stack.
						// Returning false vetoes the collapse itself.
						getParentFragmentManager().popBackStack();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});
			
			item.expandActionView();

			mEditTextSearch.setFocusable(true);
			KeyboardUtils.focusAndShowKeyboard(mEditTextSearch);
			DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch.getText());
			mTextWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					DLog.d(LOG_TAG, "beforeTextChanged");
					DLog.d(LOG_TAG, "s " + s);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					DLog.d(LOG_TAG, "onTextChanged");
					DLog.d(LOG_TAG, "s " + s);
				}

				@Override
				public void afterTextChanged(Editable s) {
					DLog.d(LOG_TAG, "afterTextChanged");
					DLog.d(LOG_TAG, "s " + s);
					DLog.d(LOG_TAG, "s.length() " + s.length());
					// Empty text restores the full list: with the loader, paging is reset and the
					// loader restarted; otherwise the adapter is emptied. Header and footer come
					// back only if none are attached.
					if (TextUtils.isEmpty(s)) {
						if (useCursorLoader()) {
							resetListView();
							LoaderManager.getInstance(HandbookFragment.this).restartLoader(CURSOR_LOADER_HANDBOOK, null, HandbookFragment.this);
						} else {
							mScaHandbook.swapCursor(null);
						}
						mBinding.tvNotify.setVisibility(View.GONE);
						if (mBinding.lv.getHeaderViewsCount() == 0) {
							addRemoveHeaderView(true);
							addRemoveFooterView(true);
						}
					} else {
						// Header and footer are removed while a query of sufficient length is
						// shown; shorter text leaves the list as it is.
						if (s.length() >= getCharacterCountStartQuery()) {
							addRemoveHeaderView(false);
							addRemoveFooterView(false);
							if (useCursorLoader()) {
								resetListView();
							}
							showResults(s);
						}
					}
				}
			};
			mEditTextSearch.addTextChangedListener(mTextWatcher);

			mEditTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					DLog.d(LOG_TAG, "hasFocus " + hasFocus);
					if (!hasFocus) {
						// Losing focus clears the text, which fires afterTextChanged with empty
						// input and so restores the full list.
						mEditTextSearch.setText(null);
					}
				}
			});

		} else {
			SearchView searchView = new SearchView(getContext());
			searchView.setQueryHint("Поиск");
			setSearchViewInputType();

			// Устанавливаем дизайн searchView
			item.setActionView(searchView);

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

				@Override
				public boolean onQueryTextSubmit(String query) {
					DLog.d(LOG_TAG, "query " + query);
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					DLog.d(LOG_TAG, "mSearchView.isIconified() " + searchView.isIconified());
					// setIconified(true) in the focus listener runs before setQuery(""), so that
					// cleared text arrives while iconified and is ignored here.
					if (!searchView.isIconified()) {
						DLog.d(LOG_TAG, "newText " + newText);
						// Unlike the custom branch, this resets paging even without the loader and
						// does not empty the adapter.
						if (newText.isEmpty()) {
							resetListView();
							if (useCursorLoader()) {
								LoaderManager.getInstance(HandbookFragment.this).restartLoader(CURSOR_LOADER_HANDBOOK, null, HandbookFragment.this);
							}
						} else {
							if (newText.length() >= getCharacterCountStartQuery()) {
								resetListView();
								showResults(newText);
							}
						}
					}
					return false;
				}
			});

			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					DLog.d(LOG_TAG, "hasFocus " + hasFocus);
					// Losing focus closes the search, collapses the menu item and clears the query
					// in that order.
					if (!hasFocus) {
						searchView.setIconified(true);
						item.collapseActionView();
						searchView.setQuery("", false);
					}
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu();
		if (mEditTextSearch != null) {
			DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch.getText());
		}
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		DLog.d(LOG_TAG, "onOptionsMenuClosed");
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	protected void deleteDefaultRecordFromDB() {
	}
	
	/**
	 * Counts all rows, or only rows whose section column equals mSection when a section was
	 * passed.
	 */
	protected long getCountRows() {
		if (mSection != null) {
			return DBHelper.getCountRowsInDB(getContentUri(), "section = ?", new String[]{mSection});
		} else {
			return DBHelper.getCountRowsInDB(getContentUri(), null, null);
		}
	}

	/**
	 * Resets paging and asks the subclass to fetch the section again.
	 */
	@Override
	public void onRefresh() {
		resetListView();
		getData(mSection);
	}

	protected void dataLoadIfNeeded(String section) {
		// Если таблица пустая или устарела, загружаем данные с сервера
		long rowsCount = getCountRows();
		DLog.d(LOG_TAG, "rowsCount " + rowsCount);
		// Zero or one row counts as empty. The stored preferences key lets a subclass mark the
		// data outdated, which also forces a fetch.
		if (rowsCount <= 1 || isHandbookOutdated(getHandbookPreferencesKey())) {
			getData(section);
		}
	}
	
	@Override
	public abstract void onItemClick(AdapterView<?> parent, View v, int position, long id);

	protected abstract Uri getContentUri();
	
	protected abstract Uri getContentUriWithLimit();

	protected abstract void getData(String section);

	protected abstract void showResults(CharSequence filter);

	@Override
	public abstract Loader<Cursor> onCreateLoader(int id, Bundle args);
	
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
		DLog.d(LOG_TAG, "onScrollStateChanged");
		DLog.d(LOG_TAG, "scrollState " + scrollState);
		// Fetches only when the last onScroll found the end near and no load is running.
		if (mIsListEnd && !mIsLoading) {
			fetchNextPage();
		}
    }

	@Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		DLog.d(LOG_TAG, "onScroll");
		DLog.d(LOG_TAG, "firstVisibleItem " + firstVisibleItem + ", visibleItemCount " + visibleItemCount + ", totalItemCount " + totalItemCount);

		// For example, with 100 items, 10 visible, first visible 85 and a threshold of 5: 100 - 10
		// = 90 <= 85 + 5 = 90, so the end counts as reached.
		mIsListEnd = (totalItemCount - visibleItemCount) <= (firstVisibleItem + mVisibleThreshold);
    }

	@Override
	protected void fetchNextPage() {
		DLog.d(LOG_TAG, "fetchNextPage");
		DLog.d(LOG_TAG, "mCurPageRowsCount " + mCurPageRowsCount);
		DLog.d(LOG_TAG, "mTotalRowsCount " + mTotalRowsCount);
		// With a page of 100 loaded and 250 rows in total, the limit grows from 100 to 200.
		// Nothing happens once the page holds every row.
		if (mCurPageRowsCount < mTotalRowsCount) {
			mCurLimitRows = mCurLimitRows + LIMIT_ROWS;

			if (useCustomSearchView()) {
				Editable editable = mEditTextSearch.getText();
				if (TextUtils.isEmpty(editable)) {
					// The content resolver query runs synchronously on the thread that delivered
					// the scroll callback.
					Cursor cursor = JrApplication.getInstance().getContentResolver().query(getContentUriWithLimit(),
							null,
							null,
							null,
							null);
					// swapCursor hands back the previous cursor, which is closed only if this
					// method created it.
					Cursor oldCursor = mScaHandbook.swapCursor(cursor);
					if (oldCursor != null && oldCursor == mPageCursor) {
						oldCursor.close();
					}
					mPageCursor = cursor;
				} else {
					// With a query typed, paging is left to the subclass's filtered results.
					showResults(editable);
				}
			}
		}
	}
    
    @Override
	protected void resetListView() {
		super.resetListView();
		mCurPageRowsCount = 0;
		mTotalRowsCount = 0;
		mCurLimitRows = LIMIT_ROWS;
		mBinding.lv.setSelection(0);
	}

	/**
	 * A request exception shows its error message. Otherwise, a JSON object with an "error" member
	 * shows that member's integer code, and any other non-null data leaves the code null.
	 */
	public void onCompleted1(Exception e, JsonElement data) {
		if (e != null) {
			e.printStackTrace();
			DLog.d(LOG_TAG, "e.toString() " + e.toString());
			ToastUtils.showToast(this, Utilities.getErrorMessage(e));
		} else {
			if (data != null) {
				String code = null;
				if (data.isJsonObject()) {
					JsonObject jsonObject = data.getAsJsonObject();
					if (jsonObject.has("error")) {
						JsonObject jsonObjectError = jsonObject.get("error").getAsJsonObject();
						code = String.valueOf(jsonObjectError.get("code").getAsInt());
					}
				}

				ToastUtils.showToast(this, code);
			}
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		int id = loader.getId();
		DLog.d(LOG_TAG, "onLoadFinished, id = " + id);
		// Данные загружены
		if (id == CURSOR_LOADER_HANDBOOK) {
			// The page count is taken before createMergeCursor runs, so rows added by merging
			// don't count toward paging.
			if (data != null) {
				DLog.d(LOG_TAG, "data.getCount() " + data.getCount());
				mCurPageRowsCount = data.getCount();
			}
			// Общее количество строк в таблице
			if (mTotalRowsCount <= 1) {
				mTotalRowsCount = getCountRows();
			}
			if (mShowDefaultValue) {
				data = createMergeCursor(data);
			}
			mScaHandbook.swapCursor(data);
			// Clearing the flag lets onScrollStateChanged fetch the next page again.
			mIsLoading = false;
			DLog.d(LOG_TAG, "mCurLimitRows " + mCurLimitRows);
			DLog.d(LOG_TAG, "mCurPageRowsCount " + mCurPageRowsCount);
			DLog.d(LOG_TAG, "mTotalRowsCount " + mTotalRowsCount);
		}
	}

	/**
	 * Default returns the cursor unchanged; overrides can prepend a default row.
	 */
	protected Cursor createMergeCursor(Cursor cursor) {
		return cursor;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		DLog.d(LOG_TAG, "onLoaderReset");
		// The loader is about to close its cursor, so the adapter drops its reference first.
		if (loader.getId() == CURSOR_LOADER_HANDBOOK) {
			mScaHandbook.swapCursor(null);
			mIsLoading = false;
		}
	}
}
