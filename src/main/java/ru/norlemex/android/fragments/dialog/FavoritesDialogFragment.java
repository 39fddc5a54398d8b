/*
 * Shows the current user's favorite categories in a list and lets the user either pick one or type
 * a new name. The choice is reported to the parent fragment manager under
 * "req_key_favorites_dialog_fragment". A CursorLoader queries JrProvider filtered by the user's
 * email and feeds a SimpleCursorAdapter. If the local favorites_categories table has no rows for
 * that login, startLoadData fetches the categories from the server and inserts them through
 * FavoritesCategoriesFragment.insertRecordsInDB. The swipe layout serves only as a progress
 * indicator during that fetch.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.DialogCategoriesBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.favorites.FavoritesCategoriesFragment;
import ru.norlemex.android.models.FavoriteCategory;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.ThreadUtils;

public class FavoritesDialogFragment extends BaseDialogFragment<DialogCategoriesBinding> implements View.OnClickListener,
		AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

	public static final String TAG = "FavoritesDialogFragment";

	/**
	 * Loader id passed to initLoader. Because initLoader reuses an existing loader with the same
	 * id, recreating the view does not start a second query.
	 */
	protected static final int CURSOR_LOADER_FAVORITES = 0;

	private SimpleCursorAdapter mSimpleCursorAdapter;
	protected Future<Response<JsonElement>> mFutureResponseJsonElement;

	@NonNull
	@Override
	public DialogCategoriesBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater,
	                                                   @Nullable ViewGroup viewGroup,
	                                                   boolean attachToRoot) {
		return DialogCategoriesBinding.inflate(layoutInflater, viewGroup, attachToRoot);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created with a null cursor, so rows appear only once onLoadFinished swaps one in. It
		// maps column category_name to tvTitle in list_item_text, and flags 0 registers no content
		// observer of its own.
		mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_text,
				null, new String[] {"category_name"}, new int[] {R.id.tvTitle}, 0);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Disabling blocks the pull gesture, while setRefreshing still shows and hides the
		// spinner.
		mBinding.swipeRefreshLayout.setEnabled(false);
		mBinding.lv.setAdapter(mSimpleCursorAdapter);
		mBinding.lv.setOnItemClickListener(this);

		mBinding.fab.setOnClickListener(this);

		mBinding.etCategoryName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The add button is visible only while the name field holds text. The fab handler
				// also ignores names that are empty after trimming, so a name made only of spaces
				// shows the button but does nothing.
				if (!TextUtils.isEmpty(s)) {
					mBinding.fab.show();
				} else {
					mBinding.fab.hide();
				}
			}
		});
		return dialog;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_FAVORITES, null, this);

		// The server is queried only when the local table is empty for this login, so existing
		// rows are not refreshed by this dialog.
		long countRecords = DBHelper.getCountRowsInDB("favorites_categories",
				"login = ?", new String[] {User.getInstance().getEmail()});

		if (countRecords == 0) {
			startLoadData();
		}
	}

	private void startLoadData() {
		mBinding.swipeRefreshLayout.setRefreshing(true);
		String login;

		// With no current user, the request is sent with a null login.
		if (User.getInstance() != null) {
			login = User.getInstance().getEmail();
		} else {
			login = null;
		}

		mFutureResponseJsonElement = JrRequestHelper.getFavoritesCategories(getContext(), login,
				new FutureCallback<Response<JsonElement>>() {
					@Override
					public void onCompleted(Exception e, Response<JsonElement> result) {
						if (e != null) {
							DLog.d(LOG_TAG, e.toString());
							e.printStackTrace();
						} else {
							if (result != null) {
								DLog.d(LOG_TAG, "res " + result);

								JsonElement resultElement;

								if (result.getResult() != null) {
									resultElement = result.getResult();
									DLog.d(LOG_TAG, "result " + resultElement);

									// An array is the success shape: each element becomes a
									// FavoriteCategory and the whole list is inserted in one call.
									// An empty array inserts nothing.
									if (resultElement.isJsonArray()) {
										JsonArray categories = resultElement.getAsJsonArray();

										if (categories.size() > 0) {
											List<FavoriteCategory> favoriteCategories = new ArrayList<>();
											FavoriteCategory favoriteCategory;
											for (JsonElement jsonElement : categories) {
												favoriteCategory = new FavoriteCategory(jsonElement.getAsJsonObject());
												favoriteCategories.add(favoriteCategory);
											}
											FavoritesCategoriesFragment.insertRecordsInDB(JrProvider.CONTENT_URI_FAVORITES_CATEGORIES,
													favoriteCategories);
										}

									} else if (resultElement.isJsonObject()) {
										JsonObject errorObject = resultElement.getAsJsonObject();

										// A JSON object is treated as an error reply. A missing
										// code reads as 0, and only codes of 1000 or more raise a
										// toast, using msg when present or a generic message
										// otherwise. For example, {"code":1005} with no msg shows
										// the generic text, while {"msg":"x"} without a code shows
										// nothing.
										int errorCode = (errorObject.get("code") != null) ? errorObject.get("code").getAsInt() : 0;

										// коды ошибок сервера начинаются с 1000
										if (errorCode >= 1000) {
											String errorMessage;
											if (errorObject.has("msg")) {
												errorMessage = errorObject.get("msg").getAsString();
											} else {
												errorMessage = "Произошла ошибка";
											}
											ToastUtils.showToast(FavoritesDialogFragment.this, errorMessage);
										}
									}
								}
							}
						}
						// Runs on every completion path, including exceptions and error replies.
						// It is posted through ThreadUtils.runOnUiThread so the spinner is stopped
						// from the UI thread.
						ThreadUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mBinding.swipeRefreshLayout.setRefreshing(false);
							}
						});
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fab) {
			// Looks up an existing category with the same trimmed name for this login. categoryId
			// stays -1 when none matches, and the name travels in the result either way.
			String categoryName = mBinding.etCategoryName.getText().toString().trim();

			if (!TextUtils.isEmpty(categoryName)) {
				long categoryId = -1;

				Cursor cursor = DBHelper.getInstance().getDatabase().query("favorites_categories",
						null,
						"category_name = ? AND login = ?",
						new String[] {categoryName, User.getInstance().getEmail()}, null, null, null);

				if (cursor != null) {
					if (cursor.moveToFirst()) {
						categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
					}
					cursor.close();
				}
				DLog.d(LOG_TAG, "categoryId " + categoryId);

				Bundle result = new Bundle();
				// Both handlers send key_should_add_to_favorites as true along with
				// key_favorites_category_id. Only this one also sends key_favorites_category_name,
				// so when a receiver finds -1, the name is all it has to go on.
				result.putBoolean("key_should_add_to_favorites", true);
				result.putLong("key_favorites_category_id", categoryId);
				result.putString("key_favorites_category_name", categoryName);

				getParentFragmentManager().setFragmentResult("req_key_favorites_dialog_fragment", result);

				dismiss();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item is its cursor already moved to the clicked row, so category_id is
		// read from that row directly.
		Cursor c = (Cursor)parent.getItemAtPosition(position);

		if (c != null) {
			long categoryId = c.getLong(c.getColumnIndex("category_id"));

			Bundle result = new Bundle();
			result.putBoolean("key_should_add_to_favorites", true);
			result.putLong("key_favorites_category_id", categoryId);

			getParentFragmentManager().setFragmentResult("req_key_favorites_dialog_fragment", result);

			dismiss();
		}
	}

	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
		DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
		// Same filter as the row count in onViewCreated: only rows whose login equals the current
		// user's email.
		return new CursorLoader(getContext(), JrProvider.CONTENT_URI_FAVORITES_CATEGORIES,
				null, "login = ?",
				new String[] {User.getInstance().getEmail()}, null);
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
		DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());
		// swapCursor does not close the previous cursor; the loader owns and closes the cursors it
		// delivers.
		mSimpleCursorAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Cursor> loader) {
		DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());
		// Drops the adapter's reference before the loader closes the cursor.
		mSimpleCursorAdapter.swapCursor(null);
	}

	@StyleRes
	@Override
	public int getTheme() {
		return R.style.CustomThemeDialog;
	}
}
