/*
 * Lists the signed-in user's phone numbers from a local content provider and keeps them in step
 * with the server. A cursor loader queries the phones table filtered by the user's email and feeds
 * a SimpleCursorAdapter. The adapter's view binder turns each row's delete icon into a confirm
 * dialog; confirming asks the server to remove the phone and, on success, deletes the local row.
 * startLoadData fetches the list from the server when the local table is empty or on
 * pull-to-refresh. Static helpers wipe or replace the table's rows, and the floating button swaps
 * in a SavePhoneFragment.
 */
package ru.norlemex.android.fragments;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentMyPhonesBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.save.SavePhoneFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Phone;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.Utilities;

public class MyPhonesFragment extends BaseListFragment<FragmentMyPhonesBinding>
    implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    public static final String TAG = "MyPhonesFragment";
    /**
     * Loader id, unique within this fragment's LoaderManager and passed to initLoader.
     */
    protected static final int CURSOR_LOADER_PHONES = 0x01;
    /**
     * Created in onCreate with no cursor; the loader callbacks swap cursors in and out.
     */
    protected SimpleCursorAdapter mSimpleCursorAdapter;

    public static Fragment newInstance() {
        MyPhonesFragment myPhonesFragment = new MyPhonesFragment();
        return myPhonesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formatted number binds as text to tvPhone. phone_id maps to the delete icon
        // ivDelete, which the view binder below handles instead of the default binding.
        String[] from = new String[]{
            "phone_number_formatted"
            , "phone_id"};
        int[] to = new int[]{R.id.tvPhone, R.id.ivDelete};
        // Flags of 0 mean the adapter registers no content observer of its own; fresh data arrives
        // only through onLoadFinished.
        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_phone_my,
            null, from, to, 0);

        mSimpleCursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int i) {

                // Only the phone_id column is handled here; returning false for the others lets
                // the adapter bind them by default.
                int position = cursor.getColumnIndex("phone_id");
                if (i == position) {
                    DLog.d(LOG_TAG, "COLUMN_PHONE_ID");
                    ImageView imageView = (ImageView) view;
                    final int boundRowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    final long boundId = cursor.getLong(i);

                    // A rebound, recycled row gets a new listener that replaces the old one, so a
                    // click always refers to the row currently shown.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Confirm dialog with delete as the positive button and cancel as the
                            // negative one; only the positive button acts.
                            DialogUtils.showAlertDialog(getContext(), 0,
                                R.string.title_confirm_delete, R.string.title_delete,
                                R.string.title_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Looks up the enclosing list with id lv; if the
                                                // icon is not inside it, no request is sent.
                                                View parentView = Utilities
                                                    .getParentView(v, R.id.lv);
                                                if (parentView != null) {
                                                    ListView listView = (ListView) parentView;
                                                    // The spinner is shown before the request and hidden
                                                    // first thing in its callback, whatever the outcome.
                                                    showRefreshView(true);
                                                    // The row ids are captured when the icon is bound,
                                                    // so the confirmed row stays the one that was
                                                    // clicked.
                                                    // rowId is the local provider key used for the
                                                    // delete below. id is the server phone id sent in
                                                    // the removal request.
                                                    final int rowId = boundRowId;
                                                    final long id = boundId;
                                                    DLog.d(LOG_TAG, "rowId " + rowId
                                                        + ", id " + id);

                                                    // The request is kept in mFutureJson, the same field
                                                    // startLoadData uses, so the later request replaces
                                                    // the stored reference.
                                                    mFutureJson = JrRequestHelper.phoneRemove(
                                                        getContext(), User.getInstance()
                                                            .getEmail(), id, new FutureCallback<JsonObject>() {
                                                            @Override
                                                            public void onCompleted(Exception e,
                                                                JsonObject result) {
                                                                showRefreshView(false);

                                                                // A transport error shows a toast and keeps the
                                                                // local row.
                                                                if (e != null) {
                                                                    DLog.d(LOG_TAG, "e " + e);
                                                                    e.printStackTrace();
                                                                    ToastUtils.showToast(
                                                                        MyPhonesFragment.this,
                                                                        Utilities
                                                                            .getErrorMessage(e));
                                                                } else {
                                                                    if (result != null) {
                                                                        DLog.d(LOG_TAG, "result "
                                                                            + result);
                                                                        // A missing code counts as 0. For example {"code":
                                                                        // 1003} goes to handleApiErrorCode and keeps the
                                                                        // row, while {"code": 0} or no code deletes it. A
                                                                        // null result only hides the spinner.
                                                                        int code = 0;
                                                                        if (result.get("code")
                                                                            != null) {
                                                                            code = result.get(
                                                                                "code")
                                                                                .getAsInt();
                                                                        }
                                                                        if (code >= 1000) {
                                                                            handleApiErrorCode(
                                                                                code, result,
                                                                                null);
                                                                        } else {
                                                                            // Deletes by the local _id through the application's
                                                                            // resolver, so the call does not depend on this
                                                                            // fragment still being attached.
                                                                            JrApplication
                                                                                .getInstance()
                                                                                .getContentResolver()
                                                                                .delete(
                                                                                    JrProvider.CONTENT_URI_PHONES,
                                                                                    "_id" +
                                                                                        " = ?",
                                                                                    new String[]{
                                                                                        String.valueOf(
                                                                                            rowId)});
                                                                        }
                                                                    }
                                                                }

                                                            }
                                                        });
                                                }
                                                break;
                                            // Cancel only dismisses the dialog.
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                });
                        }
                    });
                    // Returning true tells the adapter that this view is fully bound.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected FragmentMyPhonesBinding onCreateViewBinding(LayoutInflater inflater,
        ViewGroup container, boolean attachToRoot) {
        return FragmentMyPhonesBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // mRootView stays null until the first onViewCreated stores it, so the refresh listener,
        // adapter and fab click are wired only on the first view creation.
        if (mRootView == null) {
            mBinding.swipeRefreshLayout.setOnRefreshListener(this);
            mBinding.lv
                .setAdapter(mSimpleCursorAdapter);
            mBinding.fab.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mRootView == null) {
            mRootView = view;
            // The server fetch starts here only when the phones table is empty; otherwise the
            // stored rows are shown.
            dataLoadIfNeeded();
        }

        // initLoader reuses an existing loader with this id or creates one; running it on every
        // view creation reconnects the cursor to the adapter.
        LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_PHONES, null,
            this);
    }

    protected void dataLoadIfNeeded() {
        // A count of 0 triggers startLoadData; any stored rows skip the fetch.
        long rowsCount = DBHelper.getCountRowsInDB("phones", null, null);
        DLog.d(LOG_TAG, "rowsCount " + rowsCount);
        if (rowsCount == 0) {
            startLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks the server, even when rows are stored.
        super.onRefresh();
        startLoadData();
    }

    public void startLoadData() {
        // Runs only while the fragment is visible and a user is authorized; otherwise nothing is
        // requested.
        if (isVisible() && User.getInstance() != null && User.getInstance()
            .isAuthorized()) {
            // The fab is hidden while loading and shown again in the callback.
            mBinding.fab.hide();
            showRefreshView(true);
            mIsLoading = true;
            String email = User.getInstance() != null ? User.getInstance().getEmail() : null;
            mFutureJson = JrRequestHelper.getMyPhones(getContext(), email,
                new CustomHandler() {
                    @Override
                    public void onCompleted(boolean isSucceed, String msg, int code) {
                        mIsLoading = false;
                        if (!isSucceed) {
                            // A positive code goes to the API error handler. A code of 0 or below
                            // shows a dialog whose positive button calls startLoadData again,
                            // retrying until the user cancels or it succeeds.
                            if (code > 0) {
                                handleApiErrorCode(code, msg, null);
                            } else {
                                DialogUtils.showAlertDialog(getContext(), null, msg,
                                    JrApplication.getInstance().getString(
                                        R.string.title_repeat),
                                    JrApplication.getInstance().getString(
                                        R.string.title_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    startLoadData();
                                                    break;
                                            }
                                        }
                                    });
                            }
                        }
                        // Runs after success and after failure, restoring the fab and hiding the
                        // spinner.
                        mBinding.fab.show();
                        showRefreshView(false);
                    }
                });
        }
    }

    /**
     * Deletes every row in the phones table, with no filter by login.
     */
    public static void deleteRecordsFromDB() {
        int deletedCount = JrApplication.getInstance().getContentResolver()
            .delete(JrProvider.CONTENT_URI_PHONES, null, null);
        DLog.d(TAG, "deletedCount = " + deletedCount);
    }

    /**
     * Replaces the whole table. A null list leaves it untouched, and an empty list only clears it.
     * For three phones, all rows are deleted and three rows are inserted, each stamped with the
     * current email as login so the loader's filter matches them.
     */
    public static void insertRecordsInDB(List<Phone> entriesList) {
        if(entriesList != null) {
            DLog.d(TAG, "insertRecordsInDB");
            DLog.d(TAG, "entriesList.size() " + entriesList.size());
            deleteRecordsFromDB();
            if (!entriesList.isEmpty()) {
                int i = 0;
                ContentValues[] contentValuesArray = new ContentValues[entriesList.size()];
                for (Phone phone : entriesList) {
                    ContentValues contentValues = phone.getContentValues();
                    // User.getInstance must be non-null here, because its email is read for every
                    // row.
                    contentValues.put("login", User.getInstance().getEmail());
                    contentValuesArray[i++] = contentValues;
                }
                JrApplication.getInstance().getContentResolver()
                    .bulkInsert(JrProvider.CONTENT_URI_PHONES, contentValuesArray);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab:
                try {
                    // getId is this fragment's container id, so the new fragment takes this one's
                    // place; the back stack entry lets Back return here.
                    FragmentManager fragmentManager = getParentFragmentManager();
                    final SavePhoneFragment fragment = new SavePhoneFragment();
                    fragmentManager.beginTransaction()
                        .replace(getId(), fragment, SavePhoneFragment.TAG)
                        .addToBackStack(SavePhoneFragment.TAG)
                        .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        // Selects only rows whose login equals the current email; String.valueOf turns a null
        // email into the text "null", so no rows match.
        return new CursorLoader(getContext(), JrProvider.CONTENT_URI_PHONES,
            null, "login" + "= ?",
            new String[]{String.valueOf(User.getInstance().getEmail())}, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        DLog.d(LOG_TAG, "onLoadFinished");
        // swapCursor does not close the old cursor; the loader owns and closes its cursors.
        mSimpleCursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset");
        // Drops the adapter's reference before the loader closes the cursor.
        mSimpleCursorAdapter.swapCursor(null);
    }


    @Nullable
    @Override
    protected CharSequence getActionBarTitle() {
        // A fixed title for this screen, used in place of the inherited one.
        return "Мои телефоны";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        // This screen is shown without the bottom navigation bar.
        return false;
    }
}
