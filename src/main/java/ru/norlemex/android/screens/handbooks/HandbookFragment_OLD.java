/*
 * Shows a handbook table as a paged, searchable list and leaves the data source to subclasses. A
 * CursorLoader fills a SimpleCursorAdapter, and subclasses supply the content URIs, the column
 * mapping, the loader, search results and item clicks. When the view is first created, remote data
 * is fetched through getData if the table looks empty or outdated. The search field in the options
 * menu calls showResults once the text reaches a minimum length, and an empty field reloads the
 * full list. Scrolling near the end raises mCurLimitRows by LIMIT_ROWS and queries again, while
 * resetListView puts every paging counter back to the first page.
 */
package ru.norlemex.android.screens.handbooks;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseListFragment;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.interfaces.HandbookViewModelInterface;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public abstract class HandbookFragment_OLD extends BaseListFragment<FragmentHandbookBinding>
        implements
        HandbookDataInterface,
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * Page step for lazy loading: mCurLimitRows starts here and grows by this amount on each
     * successful fetchNextPage1, so 100, then 200, then 300.
     */
    protected static final int LIMIT_ROWS = 100;

    /**
     * Read from getCountRows in onLoadFinished only while it is 0 or 1, and set back to 0 by
     * resetListView.
     */
    protected long mTotalRowsCount = 0; //общее колво строк в таблице
    protected int mCurLimitRows = LIMIT_ROWS; //кол-во строк для lazy loading
    /**
     * Row count of the cursor the loader delivered last; fetchNextPage1 compares it with
     * mTotalRowsCount to decide whether another page exists.
     */
    protected int mCurPageRowsCount = 0; //общее колво строк на текущей странице

    /**
     * Cursor that fetchNextPage1 queried itself; it is kept so the next page swap closes only that
     * cursor and never one the loader owns.
     */
    private Cursor mPageCursor;

    /**
     * Loader id; onLoadFinished and onLoaderReset act only on a loader with this id.
     */
    protected static final int CURSOR_LOADER_HANDBOOK = 1;

    protected HandbookViewModelInterface viewModel;

    /**
     * need to fetch data
     */
    protected String section;

    protected String mRequestKey;

    /**
     * Created in onCreate with no cursor; rows arrive later through swapCursor from the loader or
     * from fetchNextPage1.
     */
    protected SimpleCursorAdapter mScaHandbook;

    /**
     * Taken from the argument "argument_show_default_value"; when true, onLoadFinished passes the
     * cursor through createMergeCursor before binding it.
     */
    private boolean mShowDefaultValue = false;

    protected View mFooterView;
    protected View mHeaderView;

    /**
     * Set only when useCustomSearchView returns true and stays null otherwise, which is why the
     * destroy callbacks check it.
     */
    protected AppCompatEditText mEditTextSearch;
    /**
     * The same instance is kept so onDestroyView can detach exactly this listener.
     */
    private TextWatcher mTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the search action view is never
        // built.
        setHasOptionsMenu(true);

        //создаем адаптер для списка
        mScaHandbook = new SimpleCursorAdapter(
                getContext(),
                getLayoutCursor(),
                null,
                getFrom(),
                getTo(),
                0);

        DLog.d(LOG_TAG, "LoaderManager.getInstance(this).getClass().getSimpleName() " + LoaderManager.getInstance(this).getClass().getSimpleName());

        // Arguments are optional; without them section and mRequestKey stay null and
        // mShowDefaultValue stays false.
        if (getArguments() != null) {
            section = getArguments().getString("argument_section");
            mShowDefaultValue = getArguments().getBoolean("argument_show_default_value");
            mRequestKey = getArguments().getString("argument_request_key");
        }

        DLog.d(LOG_TAG, "mRequestKey " + mRequestKey);

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());

    }

    @Override
    public FragmentHandbookBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentHandbookBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // This wiring runs only while mRootView is still null, and onViewCreated sets it on the
        // first pass, so listeners, header, footer and adapter are not attached twice.
        if (mRootView == null) {
            mViewBinding.lv.setOnItemClickListener(this);
            mViewBinding.lv.setOnScrollListener(this);

            //setHeaderView
            setupHeaderView(inflater);
            //setFooterView
            setupFooterView(inflater);

            // The header and footer are added before the adapter is set, which older ListView
            // versions require.
            mViewBinding.lv.setAdapter(mScaHandbook);

            mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);
            // The listener is attached but the gesture stays disabled, so onRefresh only runs when
            // called directly.
            mViewBinding.swipeRefreshLayout.setEnabled(false);

        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only on the first view creation: the root is stored and remote data is fetched if
        // needed.
        if (mRootView == null) {
            mRootView = view;
            dataLoadIfNeeded(section);
        }

        // This runs on every view creation; initLoader reuses an existing loader with the same id
        // and delivers its last result again instead of starting a new load.
        if (useCursorLoader()) {
            //инициализируем загрузчик
            LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_HANDBOOK, null, this);
        }

        // The view model is created before addObservers, which subclasses override and which can
        // rely on viewModel being set.
        viewModel = createViewModel();
        addObservers();
    }

    protected void addObservers() {
    }

    protected abstract HandbookViewModelInterface createViewModel();

    @Override
    public void onDestroyView() {
        // The watcher is detached and the keyboard hidden before the view is torn down, so later
        // text changes on this field no longer trigger searches.
        if (mEditTextSearch != null) {
            mEditTextSearch.removeTextChangedListener(mTextWatcher);
            mEditTextSearch.clearFocus();
            KeyboardExtKt.hideKeyboard(mEditTextSearch);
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

    /**
     * Установка адаптера данных для ListView
     */
    protected void setListAdapter(ListAdapter listAdapter) {
        mViewBinding.lv.setAdapter(listAdapter);
    }

    /**
     * Hook that returns the cursor unchanged by default; onLoadFinished calls it only when
     * mShowDefaultValue is true.
     */
    protected Cursor createMergeCursor(Cursor c) {
        return c;
    }

    protected boolean useCursorLoader() {
        return true;
    }

    /**
     * Adds or removes the header on the list and does nothing when setupHeaderView left
     * mHeaderView null; exceptions from the ListView are caught and printed.
     */
    protected void addRemoveHeaderView(boolean isAdd) {
        if (mHeaderView != null) {
            try {
                if (isAdd) {
                    mViewBinding.lv.addHeaderView(mHeaderView);
                } else {
                    mViewBinding.lv.removeHeaderView(mHeaderView);
                }
            } catch (Exception e) {
                e.printStackTrace();


            }
        }
    }

    protected void addRemoveFooterView(boolean isAdd) {
        if (mFooterView != null) {
            try {
                if (isAdd) {
                    mViewBinding.lv.addFooterView(mFooterView);
                } else {
                    mViewBinding.lv.removeFooterView(mFooterView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setupHeaderView(LayoutInflater inflater) {
    }

    protected void setupFooterView(LayoutInflater inflater) {
    }

    /**
     * Goes through ThreadUtils.runOnUiThread so it can be called from any thread; INVISIBLE keeps
     * the list's layout space while it is hidden.
     */
    protected void showListView(final boolean isVisible) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mViewBinding.lv.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void setSearchViewInputType() {
        // Applies only below Lollipop; on newer versions the input type from the layout is left as
        // it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mEditTextSearch != null) {
                mEditTextSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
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

    /**
     * Minimum query length: with 3, typing "ab" runs no search and "abc" calls showResults.
     */
    protected int getCharacterCountStartQuery() {
        return 3;
    }

    protected abstract Uri getContentUriWithLimit();

    protected abstract String[] getFrom();

    protected int getLayoutCursor() {
        return R.layout.list_item_handbook;
    }

    protected int[] getTo() {
        return new int[]{R.id.tvTitle};
    }

    protected abstract Uri getContentUri();

    protected abstract boolean useCustomSearchView();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_handbook_list, menu);

        MenuItem searchItem = menu.findItem(R.id.search1);

        createSearchView(searchItem);
    }

    /**
     * Builds the search item's action view. The custom branch inflates a layout with an EditText,
     * expands at once, shows the keyboard and pops the back stack on collapse. The other branch
     * uses a plain SearchView with its own text and focus listeners.
     */
    protected void createSearchView(MenuItem menuItem) {
        if (useCustomSearchView()) {
            @SuppressLint("InflateParams") View searchView = getLayoutInflater().inflate(R.layout.searchview_custom, null);
            mEditTextSearch = searchView.findViewById(R.id.svEdit);

            setSearchViewQueryHint();
            setSearchViewInputType();

            DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch.getText());

            menuItem.setActionView(searchView);
            //обработчик нажатия кнопки "назад"
            menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }
                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    DLog.d(LOG_TAG, "onMenuItemActionCollapse");
                    try {
                        // Collapsing the search, for example with Back, pops the back stack and
                        // leaves the screen; returning false vetoes the collapse itself.
                        getParentFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            // Expanded right away so the field is visible and focused as soon as the menu is
            // built.
            menuItem.expandActionView();
            mEditTextSearch.setFocusable(true);
            KeyboardExtKt.focusAndShowKeyboard(mEditTextSearch);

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

                    // Empty text restores the full list. With a loader, paging is reset and the
                    // loader restarted from the first page; without one, the adapter is simply
                    // emptied.
                    if (TextUtils.isEmpty(s)) {
                        if (useCursorLoader()) {
                            resetListView();
                            LoaderManager.getInstance(HandbookFragment_OLD.this).restartLoader(CURSOR_LOADER_HANDBOOK, null, HandbookFragment_OLD.this);
                        } else {
                            mScaHandbook.swapCursor(null);
                        }

                        // скрываем информационное поле (tv)
                        mViewBinding.tvNotify.setVisibility(View.GONE);

                        // A header count of 0 means the header and footer were removed for a
                        // search, so they are added back once and not twice.
                        if (mViewBinding.lv.getHeaderViewsCount() == 0) {
                            addRemoveHeaderView(true);
                            addRemoveFooterView(true);
                        }
                    } else {
                        // Non-empty text shorter than the minimum does nothing and keeps the
                        // current rows; longer text removes the header and footer while the
                        // results are shown.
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
                    // Losing focus clears the text, and the watcher's empty branch then reloads
                    // the full list.
                    if (!hasFocus) {
                        mEditTextSearch.setText(null);
                    }
                }
            });
        } else {
            SearchView mSearchView = new SearchView(getContext());

            mSearchView.setQueryHint("Поиск");
            setSearchViewInputType();

            menuItem.setActionView(mSearchView);

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    DLog.d(LOG_TAG, "query " + query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    DLog.d(LOG_TAG, "mSearchView.isIconified() " + mSearchView.isIconified());
                    // Changes while the view is iconified are ignored, such as the setQuery("")
                    // that the focus handler makes right after setIconified(true).
                    if (!mSearchView.isIconified()) {
                        DLog.d(LOG_TAG, "newText " + newText);
                        // Unlike the custom field, resetListView runs here even without a loader,
                        // and the adapter's cursor is kept.
                        if (newText.isEmpty()) {
                            resetListView();

                            if (useCursorLoader()) {
                                LoaderManager.getInstance(HandbookFragment_OLD.this).restartLoader(CURSOR_LOADER_HANDBOOK, null, HandbookFragment_OLD.this);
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
            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    DLog.d(LOG_TAG, "hasFocus " + hasFocus);
                    if (!hasFocus) {
                        // The view is iconified first so that the following setQuery("") is
                        // ignored by onQueryTextChange and does not reload the list.
                        mSearchView.setIconified(true);
                        menuItem.collapseActionView();
                        mSearchView.setQuery("", false);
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

    /**
     * Refresh resets paging to the first page and fetches the section's data again from the
     * source.
     */
    @Override
    public void onRefresh() {
        resetListView();
        getData(section);
    }

    /**
     * The default of 0 makes dataLoadIfNeeded always call getData and makes onLoadFinished read
     * the total again on each load; subclasses return the real table count.
     */
    protected long getCountRows() {
        return 0;
    }

    protected abstract void getData(String section);

    /**
     * Метод вызывается при первом создании view.
     * Загружаем данные справочника при условии, что колво строк {@code rowsCount} <= 1 или справочник устарел
     */
    protected void dataLoadIfNeeded(String section) {

        long rowsCount = getCountRows();
        DLog.d(LOG_TAG, "rowsCount " + rowsCount);
        // A count of 0 or 1 counts as not loaded: 0 rows triggers a fetch, while 500 rows that are
        // not outdated skips it.
        if (rowsCount <= 1 || isHandbookOutdated(getHandbookPreferencesKey1())) {
            getData(section);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        DLog.d(LOG_TAG, "onScrollStateChanged");
        DLog.d(LOG_TAG, "scrollState " + scrollState);

        // mIsListEnd is computed in onScroll, and the next page is requested when the scroll state
        // changes while the list is near its end.
        if (mIsListEnd) {
            fetchNextPage1();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        DLog.d(LOG_TAG, "onScroll");
        DLog.d(LOG_TAG, "firstVisibleItem " + firstVisibleItem + ", visibleItemCount " + visibleItemCount + ", totalItemCount " + totalItemCount);
        // With 100 items, 10 visible, first visible 88 and a threshold of 5, 100 - 10 = 90 <= 93,
        // so the end is reached; header and footer rows count in totalItemCount.
        mIsListEnd = totalItemCount - visibleItemCount <= firstVisibleItem + mVisibleThreshold;
    }

    @Override
    protected void fetchNextPage1() {
        DLog.d(LOG_TAG, "fetchNextPage");
        DLog.d(LOG_TAG, "mCurPageRowsCount " + mCurPageRowsCount);
        DLog.d(LOG_TAG, "mTotalRowsCount " + mTotalRowsCount);

        // The limit grows only while fewer rows are shown than exist; with 100 shown of 250 it
        // goes from 100 to 200.
        if (mCurPageRowsCount < mTotalRowsCount) {
            // заносим в переменной mCurLimitRows кол-во строк для lazy loading
            mCurLimitRows += LIMIT_ROWS;

            // Only the custom search field loads further pages; with SearchView the limit is
            // raised and nothing is queried.
            if (useCustomSearchView()) {
                Editable text = mEditTextSearch.getText();
                if (TextUtils.isEmpty(text)) {
                    // With no search text, the content resolver is queried directly on the calling
                    // thread, and the new cursor replaces the adapter's.
                    Cursor cursor = App.getInstance().getContentResolver().query(getContentUriWithLimit(), null, null, null, null);
                    Cursor oldCursor = mScaHandbook.swapCursor(cursor);
                    // The old cursor is closed only if this method opened it earlier; cursors
                    // delivered by the loader are left to the loader.
                    if (oldCursor != null && oldCursor == mPageCursor) {
                        oldCursor.close();
                    }
                    mPageCursor = cursor;
                } else {
                    // With search text, showResults runs again with the same text after the limit
                    // has been raised.
                    showResults(text);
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

        mViewBinding.lv.setSelection(0);
    }

    protected abstract void showResults(CharSequence constraint);

    /**
     * Handles a network result. An exception is shown as a toast with its message; a JSON object
     * holding "error" gives a toast with its numeric code; other JSON passes a null code to
     * showToast.
     */
    public void onCompleted1(Exception error, JsonElement jsonElement) {
        if (error != null) {
            error.printStackTrace();

            DLog.d(LOG_TAG, "e.toString() " + error);
            ToastExtKt.showToast(this, Utilities.getErrorMessage(getContext(), error));
        } else if (jsonElement != null) {

            String errorCode = null;
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();

                boolean isErrorObj = jsonObject.has("error");

                if (isErrorObj) {
                    // The error's "code" is read as an integer, so {"error":{"code":404}} gives
                    // "404".
                    errorCode = String.valueOf(jsonObject.get("error").getAsJsonObject().get("code").getAsInt());
                }

            }
            ToastExtKt.showToast(this, errorCode);
        }
    }

    /**
     * Создает загрузчик курсора для справочника
     */
    @Override
    public abstract Loader<Cursor> onCreateLoader(int id, Bundle args);

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * Метод срабатывает по завершении загрузки данных загрузчиком
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor c) {
        final int loaderId = loader.getId();
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loaderId);

        // заносим данные в переменные
        switch (loaderId) {
            case CURSOR_LOADER_HANDBOOK: {
                if (c != null) {
                    DLog.d(LOG_TAG, "data.getCount() " + c.getCount());
                    // A null cursor leaves the previous page count unchanged.
                    mCurPageRowsCount = c.getCount();
                }

                // The total is read again only after a reset (0) or while the table looked empty,
                // so later page loads reuse it.
                if (mTotalRowsCount <= 1) {
                    mTotalRowsCount = getCountRows();
                }

                Cursor cursor = mShowDefaultValue ? createMergeCursor(c) : c;

                //  связываем cursor с данными
                mScaHandbook.swapCursor(cursor);

                DLog.d(LOG_TAG, "mCurLimitRows " + mCurLimitRows);
                DLog.d(LOG_TAG, "mCurPageRowsCount " + mCurPageRowsCount);
                DLog.d(LOG_TAG, "mTotalRowsCount " + mTotalRowsCount);
                break;
            }
        }
    }

    // вызывается при сбросе загрузчика
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset");
        if (loader.getId() == CURSOR_LOADER_HANDBOOK) {
            // The reference is dropped so the adapter no longer reads a cursor the loader is
            // releasing.
            mScaHandbook.swapCursor(null);
        }
    }

}
