/*
 * Shows the user's blacklist of sellers in a list with pull-to-refresh and lets the user delete
 * entries. onViewCreated gets BlackListViewModel, observes its blackList stream and starts a load.
 * Each emitted Resource then drives the spinner, the error dialogs, the adapter contents and the
 * empty-state text. Tapping a row asks for confirmation and then sends a delete request; on
 * success the matching row is removed locally. startLoadData1 is a separate path that requests the
 * list through JrRequestHelper and appends the parsed entries on the UI thread.
 */
package ru.norlemex.android.screens.blacklist.presentation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.MyBlackListAdapter;
import ru.norlemex.android.common.fragments.BaseListFragment;
import ru.norlemex.android.databinding.FragmentMyBlackListBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.blacklist.domain.BlackListModel;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public class MyBlackListFragment extends BaseListFragment<FragmentMyBlackListBinding> implements AdapterView.OnItemClickListener {
    public static final String TAG = "MyBlackListFragment";

    /**
     * Created once in onCreate, so it outlives the view; onCreateView attaches it to the list
     * again each time the view is rebuilt.
     */
    private MyBlackListAdapter mBlackListAdapter;

    /**
     * Assigned in onViewCreated and null before that, so observers and loads that use it must come
     * after that call.
     */
    private BlackListViewModel viewModel;

    public static Fragment newInstance() {
        return new MyBlackListFragment();
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.block_sellers);
    }

    public MyBlackListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty; entries arrive through the blackList observer or through startLoadData1.
        mBlackListAdapter = new MyBlackListAdapter(new ArrayList<BlackListModel>());
    }

    @Nullable
    @Override
    public FragmentMyBlackListBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentMyBlackListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding's fields are used only after super.onCreateView has returned the root view.
        // This fragment serves as both the refresh listener (onRefresh) and the row-click listener
        // (onItemClick).
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mViewBinding.lv.setAdapter(mBlackListAdapter);
        mViewBinding.lv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProvider(this) scopes the view model to the fragment rather than its view. The
        // observer is registered before getBlackList is called, and every new view triggers a
        // fresh load.
        viewModel = new ViewModelProvider(this).get(BlackListViewModel.class);
        addObservers();
        viewModel.getBlackList();
    }

    private void addObservers() {
        // Each emission goes through three separate checks. The spinner shows only for LOADING,
        // failures are reported for ERROR, and the list and empty-state text are updated for
        // SUCCESS.
        viewModel.blackList.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<List<BlackListModel>, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<List<BlackListModel>, Failure> listFailureResource) {
                if(listFailureResource.getStatus() == Status.LOADING){
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }
                if (listFailureResource.getStatus() == Status.ERROR) {
                    // An ERROR with no Failure attached only hides the spinner.
                    if (listFailureResource.getFailure() != null) {
                        // API errors go to the shared handleApiErrorCode. Any other failure shows
                        // its message in a dialog whose positive button repeats the request.
                        if (listFailureResource.getFailure().isApiError()) {
                            handleApiErrorCode(getContext(), listFailureResource.getFailure().getApiResponse(), null);
                        } else {
                            DialogUtils.showAlertDialog(getContext(), null,
                                    listFailureResource.getFailure().getErrorMessage(false),
                                    getContext().getResources().getString(R.string.title_repeat),
                                    getContext().getResources().getString(R.string.title_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the repeat button reloads; cancel just closes
                                            // the dialog.
                                            if (which == Dialog.BUTTON_POSITIVE) {
                                                viewModel.getBlackList();
                                            }
                                        }
                                    });
                        }
                    }
                }
                if (listFailureResource.getStatus() == Status.SUCCESS) {
                    // A SUCCESS with null data leaves the adapter as it was, but the empty-state
                    // text is still set from what the adapter currently holds.
                    if (listFailureResource.getData() != null) {
                        mBlackListAdapter.addAll(listFailureResource.getData(), true);
                    }
                    if (mBlackListAdapter.isEmpty()) {
                        mViewBinding.tvNotify.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.tvNotify.setVisibility(View.GONE);
                    }
                }
                return null;
            }
        }));

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing before the reload empties the list at once; the observer fills it again when
        // SUCCESS arrives.
        mBlackListAdapter.clear();
        viewModel.getBlackList();
    }

    /**
     * Loads the list directly through JrRequestHelper instead of the view model; its retry dialog
     * calls it again.
     */
    @Deprecated
    protected void startLoadData1() {
        // Does nothing while the fragment is not visible or when there is no authorized user. The
        // user's email selects whose list is requested.
        if (!isVisible()) return;
        if (UserManager.getInstance().getUser() == null || !UserManager.getInstance().getUser().isAuthorized())
            return;
        showRefreshView(true);
        String email = UserManager.getInstance().getUser().getEmail();

        // The request future is stored in mFutureJson. A CancellationException in the callback is
        // logged, but no dialog is shown for it.
        mFutureJson = JrRequestHelper.getMyBlackList_(getContext(), email, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) {
                    e.printStackTrace();
                    if (!(e instanceof CancellationException)) {
                        DialogUtils.showAlertDialog(getContext(), 0, Utilities.getErrorMessageRes(e),
                                R.string.title_repeat,
                                R.string.title_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            startLoadData1();
                                        }
                                    }
                                });
                    }
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);
                    ApiResponseModel apiResp = ApiResponseModel.create(result);
                    // A response that ApiResponseModel flags as an error goes to
                    // handleApiErrorCode; otherwise the "data" array is turned into models.
                    if (apiResp.isError()) {
                        handleApiErrorCode(getContext(), apiResp, null);
                    } else {
                        final List<BlackListModel> newData = new ArrayList<>();
                        JsonElement dataElement = result.get("data");
                        // If data is not an array, or is an empty array, newData stays empty. The
                        // UI update still runs, so the empty-state text appears when the adapter
                        // holds nothing.
                        if (dataElement.isJsonArray()) {
                            JsonArray ja = dataElement.getAsJsonArray();
                            if (ja != null && ja.size() > 0) {
                                for (JsonElement el : ja) {
                                    JsonObject jo = el.getAsJsonObject();
                                    newData.add(new BlackListModel(jo));
                                }
                            }
                        }
                        // Adapter and view changes are posted through ThreadUtils to the UI
                        // thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBlackListAdapter.addAll(newData);
                                newData.clear();

                                if (mBlackListAdapter.getCount() > 0) {
                                    mViewBinding.tvNotify.setVisibility(View.GONE);
                                } else {
                                    mViewBinding.tvNotify.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }

                // The spinner is hidden on every outcome of this callback, including errors and
                // cancellation.
                showRefreshView(false);
                DLog.d(LOG_TAG, "mBlackListAdapter.getCount() " + mBlackListAdapter.getCount());
            }
        });
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The entry is looked up at the tapped position. Deletion goes ahead only for a non-null
        // entry and an authorized user.
        final BlackListModel blackListModel = (BlackListModel) parent.getItemAtPosition(position);
        if (blackListModel != null && UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().isAuthorized()) {
            DialogUtils.showAlertDialog(getContext(), 0,
                    R.string.title_confirm_delete,
                    R.string.title_delete, R.string.title_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm, the spinner shows and a delete request for this entry's
                            // id is sent with the user's email.
                            if (which == Dialog.BUTTON_POSITIVE) {
                                showRefreshView(true);
                                JrRequestHelper.blackListDelete_(getContext(),
                                        UserManager.getInstance().getUser().getEmail(), blackListModel.getId(), new CustomHandler() {
                                            @Override
                                            public void onCompleted(boolean isSuccess, String data, int errorCode) {
                                                if (!isSuccess) {
                                                    // A failure with an errorCode of 0 or below is not
                                                    // reported; the spinner is still hidden below.
                                                    if (errorCode > 0) {
                                                        handleApiErrorCode(getContext(), errorCode, data, null);
                                                    }
                                                } else {
                                                    // The row is removed by the model id, not by the
                                                    // position captured at click time.
                                                    for (int i = 0; i < mBlackListAdapter.getCount(); i++) {
                                                        // Only the first row with a matching id is removed.
                                                        // For example, with ids [5, 9, 12], tapping position
                                                        // 1 deletes id 9. If a refresh had reordered the
                                                        // list to [9, 5, 12], the loop matches at i = 0 and
                                                        // removes that row. If no row matches, nothing is
                                                        // removed.
                                                        if (Objects.equals(mBlackListAdapter.getItem(i).getId(), blackListModel.getId())) {
                                                            mBlackListAdapter.remove(i);
                                                            break;
                                                        }
                                                    }
                                                    // The empty-state text is updated after the removal,
                                                    // so deleting the last entry shows it.
                                                    if (mBlackListAdapter.getCount() > 0) {
                                                        mViewBinding.tvNotify.setVisibility(View.GONE);
                                                    } else {
                                                        mViewBinding.tvNotify.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Hidden after both success and failure.
                                                showRefreshView(false);
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
