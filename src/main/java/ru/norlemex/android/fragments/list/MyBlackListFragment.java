/*
 * Shows a pull-to-refresh list of blocked sellers for the user whose email is sent with each
 * request, and lets the user remove entries. The adapter is created in onCreate, so it outlives
 * the view: onViewCreated loads only when the adapter is empty, and onRefresh clears it before
 * reloading. startLoadData fetches the list through JrRequestHelper and fills the adapter on the
 * UI thread. onItemClick asks for confirmation, sends the delete request and removes the matching
 * row locally on success. Both paths set the tvNotify empty-state label from the adapter count and
 * hide the refresh indicator when the request ends.
 */
package ru.norlemex.android.fragments.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.MyBlackListAdapter;
import ru.norlemex.android.databinding.FragmentMyBlackListBinding;
import ru.norlemex.android.fragments.BaseListFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.BlackListEntry;
import ru.norlemex.android.models.User;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

public class MyBlackListFragment extends BaseListFragment<FragmentMyBlackListBinding> implements AdapterView.OnItemClickListener {
    public static final String TAG = "MyBlackListFragment";
    /**
     * Holds the rows for both the load and delete paths, and both read its count to decide whether
     * the empty-state label shows.
     */
    private MyBlackListAdapter mBlackListAdapter;

    public static Fragment newInstance() {
        return new MyBlackListFragment();
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.block_sellers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty, so the first onViewCreated always triggers a load.
        mBlackListAdapter = new MyBlackListAdapter(new ArrayList());
    }

    @Override
    protected FragmentMyBlackListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMyBlackListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding is used right after this call, so the base view creation must run first.
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mBinding.lv.setAdapter(mBlackListAdapter);
        mBinding.lv.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips reloading when the view is recreated with rows already present; an empty list,
        // including an empty server result, is requested again each time the view is created.
        if (mBlackListAdapter.getCount() == 0) {
            startLoadData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Loading appends with addAll, so clearing first keeps a refresh from duplicating rows.
        mBlackListAdapter.clear();
        startLoadData();
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    protected void startLoadData() {
        // When the fragment is not visible or there is no authorized user, nothing is requested
        // and the refresh indicator is not shown.
        if (isVisible() && User.getInstance() != null && User.getInstance().isAuthorized()) {
            showRefreshView(true);
            mIsLoading = true;
            String userEmail = User.getInstance() != null ? User.getInstance().getEmail() : null;
            mFutureJson = JrRequestHelper.getMyBlackList(this.getContext(), userEmail,
                    new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception ex, JsonObject result) {
                            // Cleared before any branch, so every outcome, errors included, ends
                            // the loading state.
                            mIsLoading = false;
                            if (ex != null) {
                                ex.printStackTrace();
                                // Cancellation is only logged; any other error opens a retry
                                // dialog whose positive button calls startLoadData again, which
                                // rechecks visibility and authorization.
                                if (!(ex instanceof CancellationException)) {
                                    DialogUtils.showAlertDialog(getContext(), 0, Utilities.getErrorMessageRes(ex),
                                            R.string.title_repeat, R.string.title_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, final int which) {
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        startLoadData();
                                                    }
                                                }
                                            });
                                }
                            } else if (result != null) {
                                DLog.d(LOG_TAG, "result " + result);
                                // A missing code counts as 0 and is treated as success; values of
                                // 1000 and above are API errors, so a result with code 1003 goes
                                // to handleApiErrorCode and the rows stay unchanged.
                                int code = result.get("code") != null ? result.get("code").getAsInt() : 0;
                                if (code >= 1000) {
                                    handleApiErrorCode(code, result, null);
                                } else {
                                    final List<BlackListEntry> adsList = new ArrayList<>();
                                    JsonElement jsonElement = result.get("data");
                                    // A missing, non-array or empty data field leaves adsList
                                    // empty, which shows the empty-state label. A data array of
                                    // three objects yields three BlackListEntry rows.
                                    if (jsonElement != null && jsonElement.isJsonArray()) {
                                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                                        if (jsonArray != null && jsonArray.size() > 0) {
                                            for (JsonElement je : jsonArray) {
                                                adsList.add(new BlackListEntry(je.getAsJsonObject()));
                                            }
                                        }
                                    }
                                    // Adapter and view changes are posted to the UI thread. The
                                    // label reflects the adapter's total count after appending,
                                    // not just this batch.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBlackListAdapter.addAll(adsList);
                                            adsList.clear();
                                            if (mBlackListAdapter.getCount() > 0) {
                                                mBinding.tvNotify.setVisibility(View.GONE);
                                            } else {
                                                mBinding.tvNotify.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                            // Runs on every path, including error and API-error ones, and can run
                            // before the posted UI update.
                            showRefreshView(false);
                            DLog.d(LOG_TAG, "mBlackListAdapter.getCount() " + mBlackListAdapter.getCount());
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The entry is captured now, and the callback looks it up by id to remove the same row.
        final BlackListEntry item = (BlackListEntry) adapterView.getItemAtPosition(position);
        if (item != null) {
            DialogUtils.showAlertDialog(getContext(), 0, R.string.title_confirm_delete, R.string.title_delete,
                    R.string.title_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                showRefreshView(true);
                                // Sends the user's email together with the id of the entry that
                                // was tapped.
                                JrRequestHelper.blackListDelete(getContext(), User.getInstance().getEmail(), item.getId(),
                                        new CustomHandler() {
                                            @Override
                                            public void onCompleted(boolean isSuccess, String message, int code) {
                                                if (!isSuccess) {
                                                    // Failures with a code of 0 or below show nothing;
                                                    // only positive codes reach handleApiErrorCode.
                                                    if (code > 0) {
                                                        handleApiErrorCode(code, message, null);
                                                    }
                                                } else {
                                                    // Only the first row with a matching id is removed,
                                                    // and Objects.equals also matches two null ids. If
                                                    // no row matches, the adapter is left as is.
                                                    for (int i = 0; i < mBlackListAdapter.getCount(); i++) {
                                                        BlackListEntry entry = (BlackListEntry) mBlackListAdapter.getItem(i);
                                                        if (entry != null && Objects.equals(entry.getId(), item.getId())) {
                                                            mBlackListAdapter.remove(i);
                                                            break;
                                                        }
                                                    }
                                                    if (mBlackListAdapter.getCount() > 0) {
                                                        mBinding.tvNotify.setVisibility(View.GONE);
                                                    } else {
                                                        mBinding.tvNotify.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Hides the indicator after both success and
                                                // failure.
                                                showRefreshView(false);
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
