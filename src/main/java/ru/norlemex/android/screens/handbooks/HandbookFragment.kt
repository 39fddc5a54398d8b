/*
 * Shows a searchable, paged list of reference records of type T, with an optional header and
 * footer, fed by a view model. Records flow from the view model's records LiveData, observed in
 * addObservers, into mAdapter. Search text, pull-to-refresh and scrolling near the end call back
 * into the view model through getDataFromDB, deleteRecordsFromDB followed by getData, and
 * fetchNextPage. onViewCreated must create the view model before observers are added and before
 * the first dataLoadIfNeeded. Subclasses supply the view model, item clicks and the choice between
 * the custom search field and the platform SearchView.
 */
package ru.norlemex.android.screens.handbooks

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.R
import ru.norlemex.android.adapters.HandbookAdapter
import ru.norlemex.android.common.fragments.BaseListFragment
import ru.norlemex.android.databinding.FragmentHandbookBinding
import ru.norlemex.android.interfaces.HandbookViewModelInterface
import ru.norlemex.android.interfaces.NameValueI
import ru.norlemex.android.models.Status
import ru.braremex.extensions.focusAndShowKeyboard
import ru.braremex.extensions.hideKeyboard
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils
import ru.braremex.utils.Utilities

/**
 * VM must be both a ViewModel and a HandbookViewModelInterface<T>, so one object serves as a
 * lifecycle-scoped holder and as the source of records, paging and search queries.
 */
abstract class HandbookFragment<T : NameValueI, VM> :
	BaseListFragment<FragmentHandbookBinding>(),
	AdapterView.OnItemClickListener,
	AbsListView.OnScrollListener
where VM : ViewModel, VM : HandbookViewModelInterface<T> {

	// Assigned in onViewCreated from createViewModel; any use before that, including addObservers,
	// throws because the lateinit property is still uninitialised.
	protected lateinit var viewModel: VM
	@JvmField
	protected var mAdapter: HandbookAdapter<T>? = null

	// Taken from the arguments in onCreate and false when absent; subclasses read it only through
	// isShowDefaultValue.
	private var mShowDefaultValue = false
	@JvmField
	protected var mRequestKey: String? = null
	@JvmField
	protected var section: String? = null

	@JvmField
	protected var mHeaderView: View? = null
	@JvmField
	protected var mFooterView: View? = null

	// Set only on the custom search path; with the platform SearchView it stays null, and
	// fetchNextPage1 then treats the search text as empty.
	@JvmField
	protected var mEditTextSearch: AppCompatEditText? = null
	// Kept so that onDestroyView removes the same watcher instance that createSearchView attached.
	private var mTextWatcher: TextWatcher? = null

	// Starts with an empty list that the records observer fills later; created in onCreate, so the
	// adapter survives when the view is recreated.
	protected open fun createAdapter() {
		mAdapter = HandbookAdapter(arrayListOf())
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call the fragment's onCreateOptionsMenu, which builds the search field,
		// would not be invoked.
		setHasOptionsMenu(true)

		createAdapter()

		DLog.d(
			LOG_TAG,
			"LoaderManager.getInstance(this).getClass().getSimpleName() " + LoaderManager.getInstance(
				this
			).javaClass.simpleName
		)

		// With no arguments bundle, section and mRequestKey stay null and mShowDefaultValue stays
		// false.
		arguments?.let {
			section = it.getString("argument_section")
			mShowDefaultValue = it.getBoolean("argument_show_default_value", false)
			mRequestKey = it.getString("argument_request_key")
		}
		DLog.d(LOG_TAG, "mRequestKey " + mRequestKey)
		DLog.d(LOG_TAG, "getParentFragment() " + parentFragment)
	}

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		root: ViewGroup?,
		attachToRoot: Boolean
	): FragmentHandbookBinding {
		return FragmentHandbookBinding.inflate(inflater, root, attachToRoot)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		// The wiring runs only while mRootView is null; onViewCreated stores the first view there.
		if (mRootView == null) {
			mViewBinding.lv.onItemClickListener = this
			mViewBinding.lv.setOnScrollListener(this)

			// Header and footer are set up before the adapter is attached, because older ListView
			// versions accept header views only before setAdapter.
			setupHeaderView(inflater);
			setupFooterView(inflater);

			mViewBinding.lv.adapter = mAdapter
			mViewBinding.swipeRefreshLayout.setOnRefreshListener(this)
			mViewBinding.swipeRefreshLayout.isEnabled = false
		}

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		if (mRootView == null) {
			mRootView = view
		}

		// This order matters: addObservers reads viewModel.records and dataLoadIfNeeded calls the
		// view model, so both need it to exist.
		viewModel = createViewModel()

		addObservers()

		// A subclass that returns false from useCursorLoader skips the automatic first load.
		if (useCursorLoader()) {
			dataLoadIfNeeded()
		}
	}

	// Launched on the fragment's lifecycleScope, so the call is cancelled when the fragment is
	// destroyed.
	protected fun getData() {
		lifecycleScope.launch {
			viewModel.getData()
		}
	}

	protected open fun addObservers() {
		DLog.d(LOG_TAG, "viewModel " + viewModel)
		DLog.d(LOG_TAG, "viewModel.records " + viewModel.records)

		// Bound to viewLifecycleOwner, so a recreated view gets a fresh observer and the old one
		// is dropped.
		viewModel.records.observe(viewLifecycleOwner, Observer {
			DLog.d(LOG_TAG, "onChanged");
			// Any status other than LOADING, a null resource included, hides the refresh
			// indicator.
			if (it?.status == Status.LOADING) {
				showRefreshView(true)
			} else {
				showRefreshView(false)
			}
			// On SUCCESS, an empty list only shows tvNotify and leaves the adapter's current rows
			// in place; a non-empty list goes to addAll with true and hides tvNotify.
			if (it?.status == Status.SUCCESS) {
				if (it.data?.isEmpty() == true) {
					mViewBinding.tvNotify.visibility = View.VISIBLE;
				} else {
					mAdapter?.addAll(it.data!!, true)
					mViewBinding.tvNotify.visibility = View.GONE;
				}
			}
		})
	}

	protected fun dataLoadIfNeeded() {
		lifecycleScope.launch {
			viewModel.dataLoadIfNeeded()
		}
	}

	protected fun dataLoadIfNeeded1(section: String?) {
		val rowsCount = 0
		DLog.d(LOG_TAG, "rowsCount " + rowsCount)
	}

	// The watcher is removed and the keyboard hidden before super tears down the view, while the
	// field is still attached.
	override fun onDestroyView() {
		if (mEditTextSearch != null) {
			mEditTextSearch?.removeTextChangedListener(mTextWatcher)
			mEditTextSearch?.clearFocus()
			mEditTextSearch!!.hideKeyboard()
		}

		super.onDestroyView()
	}

	override fun onDestroy() {
		super.onDestroy()

		mEditTextSearch?.clearFocus()
	}

	protected fun setListAdapter(adapter: ListAdapter?) {
		mViewBinding.lv.adapter = adapter
	}

	// Does nothing when no header was set up; any exception from the ListView call is printed and
	// swallowed.
	protected open fun addRemoveHeaderView(add: Boolean) {
		if (mHeaderView != null) {
			try {
				if (add) mViewBinding.lv.addHeaderView(mHeaderView) else mViewBinding.lv.removeHeaderView(
					mHeaderView
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	protected fun addRemoveFooterView(add: Boolean) {
		if (mFooterView != null) {
			try {
				if (add) mViewBinding.lv.addFooterView(mFooterView) else mViewBinding.lv.removeFooterView(
					mFooterView
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	// The change runs through ThreadUtils.runOnUiThread; INVISIBLE rather than GONE keeps the
	// list's space in the layout.
	protected fun showListView(show: Boolean) {
		ThreadUtils.runOnUiThread {
			try {
				mViewBinding.lv.visibility = if (show) View.VISIBLE else View.INVISIBLE
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	// Changes the input type only below API 21, to text with sentence capitalisation; newer
	// devices keep the layout's type.
	protected open fun setSearchViewInputType() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			mEditTextSearch?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
		}
	}

	protected open fun setSearchViewQueryHint() {
		mEditTextSearch?.setHint("Поиск")
	}

	protected fun isShowDefaultValue(): Boolean {
		return mShowDefaultValue
	}

	// The menu resource must contain search1; findItem would return null otherwise, and passing
	// null to the non-null createSearchView parameter throws.
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.menu_handbook_list, menu)

		val searchMenuItem = menu.findItem(R.id.search1)
		createSearchView(searchMenuItem)
	}

	// Builds either the custom edit field or a platform SearchView into the menu item; both paths
	// clear the list and query the view model through showResults once the text reaches
	// getCharacterCountStartQuery characters.
	protected fun createSearchView(menuItem: MenuItem) {
		if (useCustomSearchView()) {
			val customView =
				layoutInflater.inflate(R.layout.searchview_custom, null /* root view */)

			mEditTextSearch = customView.findViewById(R.id.svEdit)

			setSearchViewQueryHint()
			setSearchViewInputType()

			DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch?.getText())

			menuItem.actionView = customView
			// Returning false from the collapse callback blocks the collapse; the parent fragment
			// manager's back stack is popped instead, which leaves the screen.
			menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
				override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
					DLog.d(LOG_TAG, "onMenuItemActionCollapse")
					try {
						parentFragmentManager.popBackStack()
					} catch (e: Exception) {
						e.printStackTrace()
					}
					return false
				}

				override fun onMenuItemActionExpand(item: MenuItem): Boolean {
					return true
				}
			})
			// Expanding at once means the search field is open and focused as soon as the menu is
			// built.
			menuItem.expandActionView()

			mEditTextSearch?.setFocusable(true)
			mEditTextSearch?.let { it.focusAndShowKeyboard() };

			DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch?.getText())

			mTextWatcher = object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
					DLog.d(LOG_TAG, "beforeTextChanged")
					DLog.d(LOG_TAG, "s $s")
				}

				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
					DLog.d(LOG_TAG, "onTextChanged")
					DLog.d(LOG_TAG, "s $s")
				}

				// With the default threshold of 3, typing "ab" changes nothing and "abc" removes
				// the header and footer, then calls getDataFromDB("abc"). Clearing the field
				// reloads the full list in cursor mode, or just empties the adapter otherwise.
				override fun afterTextChanged(s: Editable) {
					DLog.d(LOG_TAG, "afterTextChanged")
					DLog.d(LOG_TAG, "s $s")
					DLog.d(LOG_TAG, "s.length() " + s.length)

					if (TextUtils.isEmpty(s)) {
						if (useCursorLoader()) {
							resetListView()

							// The full reload here runs on Dispatchers.IO, while showResults
							// launches on lifecycleScope's default dispatcher.
							lifecycleScope.launch(Dispatchers.IO) {
								viewModel.getDataFromDB(null)
							}
						} else {
							mAdapter?.clear()
						}

						mViewBinding.tvNotify.visibility = View.GONE;

						// Checking headerViewsCount stops the header and footer from being added
						// again each time the field is emptied.
						if (mViewBinding.lv.headerViewsCount == 0) {
							addRemoveHeaderView(true);
							addRemoveFooterView(true);
						}
					} else if (s.length >= getCharacterCountStartQuery()) {
						addRemoveHeaderView(false);
						addRemoveFooterView(false);

						if (useCursorLoader()) {
							resetListView()
						}

						showResults(s.toString())
					}
				}
			}
			mEditTextSearch?.addTextChangedListener(mTextWatcher)

			// Losing focus clears the text, which reaches afterTextChanged with empty input and
			// restores the full list.
			mEditTextSearch?.setOnFocusChangeListener { v, hasFocus ->
				DLog.d(LOG_TAG, "hasFocus $hasFocus")
				if (!hasFocus) {
					mEditTextSearch?.setText(null)
				}
			}
		} else {
			if (context != null) {
				val searchView = SearchView(requireContext());

				searchView.queryHint = "Поиск"
				setSearchViewInputType()

				menuItem.actionView = searchView

				searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
					override fun onQueryTextSubmit(query: String): Boolean {
						DLog.d(LOG_TAG, "query $query")
						return false
					}

					override fun onQueryTextChange(newText: String): Boolean {
						DLog.d(LOG_TAG, "mSearchView.isIconified() " + searchView.isIconified)
						// Changes made while the view is iconified are ignored, including the
						// setQuery("") issued when it loses focus. Unlike the custom path, empty
						// text here always resets the list and never touches the header or footer.
						if (!searchView.isIconified) {
							DLog.d(LOG_TAG, "newText $newText")
							if (newText.isEmpty()) {
								resetListView()

								if (useCursorLoader()) {
									lifecycleScope.launch(Dispatchers.IO) {
										viewModel.getDataFromDB(null)
									}
								}
							} else if (newText.length >= getCharacterCountStartQuery()) {
								resetListView()
								showResults(newText)
							}
						}

						// Returning false leaves SearchView's default handling in place.
						return false
					}
				})

				searchView.setOnQueryTextFocusChangeListener{ v, hasFocus ->
					DLog.d(LOG_TAG, "hasFocus $hasFocus")
					if (!hasFocus) {
						searchView.setIconified(true)
						menuItem.collapseActionView()
						searchView.setQuery("", false)
					}
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return super.onOptionsItemSelected(item)
	}

	override fun onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu()
		if (mEditTextSearch != null) DLog.d(LOG_TAG, "mEditTextSearch.getText() " + mEditTextSearch?.getText())
	}

	override fun onOptionsMenuClosed(menu: Menu) {
		super.onOptionsMenuClosed(menu)

		DLog.d(LOG_TAG, "onOptionsMenuClosed")
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
	}

	// The list and view model state are reset first; then, inside one coroutine, getData is called
	// only after deleteRecordsFromDB returns.
	override fun onRefresh() {
		resetListView()

		lifecycleScope.launch {
			DLog.d(LOG_TAG, "1")
			viewModel.deleteRecordsFromDB()

			DLog.d(LOG_TAG, "2")

			viewModel.getData()
		}
	}

	// mIsListEnd comes from the latest onScroll, so the next page is requested on a scroll-state
	// change made while the list is near its end.
	override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
		DLog.d(LOG_TAG, "onScrollStateChanged");DLog.d(
			LOG_TAG,
			"scrollState " + scrollState
		)

		if (mIsListEnd) {
			fetchNextPage1()
		}
	}

	// With 50 items, 10 visible and a threshold of 5, mIsListEnd becomes true once
	// firstVisibleItem reaches 35, since 40 <= 35 + 5.
	override fun onScroll(
		view: AbsListView?,
		firstVisibleItem: Int,
		visibleItemCount: Int,
		totalItemCount: Int
	) {
		DLog.d(LOG_TAG, "onScroll")
		DLog.d(
			LOG_TAG,
			"firstVisibleItem $firstVisibleItem, visibleItemCount $visibleItemCount, totalItemCount $totalItemCount"
		)

		// The end is reached once the last visible item comes within mVisibleThreshold of the total
		mIsListEnd =
			totalItemCount - visibleItemCount <= firstVisibleItem + mVisibleThreshold
	}

	// Pages are fetched only while the search text is empty or the field is absent, so a filtered
	// result is never extended with unfiltered pages.
	override fun fetchNextPage1() {
		DLog.d(LOG_TAG, "fetchNextPage")

		if (TextUtils.isEmpty(mEditTextSearch?.text)) {
			viewModel.fetchNextPage()
		}
	}

	// Clears the view model's paging state and the adapter, then scrolls back to the first row.
	override fun resetListView() {
		super.resetListView()

		viewModel.reset();

		mAdapter?.clear()
		mViewBinding.lv.setSelection(0);
	}

	// A null query does nothing.
	protected fun showResults(query: String?) {
		DLog.d("HandbookFragment", "showResults")
		if (query != null) {
			lifecycleScope.launch {
				viewModel.getDataFromDB(query)
			}
		}
	}

	// An exception is shown as a toast built by Utilities.getErrorMessage. Otherwise, a JSON
	// object carrying an "error" member shows its code as text, any other non-null result calls
	// showToast with null, and a null result shows nothing.
	fun onCompleted1(e: Exception?, result: JsonElement?) {
		if (e != null) {
			e.printStackTrace()
			DLog.d(LOG_TAG, "e.toString() " + e.toString())
			showToast(Utilities.getErrorMessage(context, e))
		} else {
			var errorMessage: String? = null
			if (result != null) {
				val jsonObject = if (result.isJsonObject) result.asJsonObject else null
				if (jsonObject?.has("error") == true) {
					errorMessage =
						jsonObject.get("error").asJsonObject.get("code").asInt.toString()
				}
				showToast(errorMessage)
			}
		}
	}

	// Minimum number of typed characters before a search query is sent; subclasses may override
	// it.
	open protected fun getCharacterCountStartQuery(): Int {
		return 3
	}

	// By default the cursor is returned unchanged.
	open protected fun createMergeCursor(cursor: Cursor?): Cursor? {
		return cursor
	}

	protected open fun getLayoutCursor(): Int {
		return R.layout.list_item_handbook
	}

	override fun shouldShowBottomNavigationView(): Boolean {
		return false
	}

	protected open fun setupHeaderView(inflater: LayoutInflater?) {}

	protected open fun setupFooterView(inflater: LayoutInflater?) {}

	protected open fun useCursorLoader(): Boolean {
		return true
	}

	protected abstract fun useCustomSearchView(): Boolean

	// The method's own type parameter VM is inferred from the assignment in onViewCreated, where
	// it becomes the class's VM.
	protected abstract fun <VM> createViewModel(): VM

	abstract override fun onItemClick(
		parent: AdapterView<*>?,
		view: View?,
		position: Int,
		id: Long
	)

	companion object {
		protected const val CURSOR_LOADER_HANDBOOK = 1
	}
}
