/*
 * Shows the signed-in user's saved search subscriptions in a list and lets the user open, delete,
 * mute or unmute, and re-time each one. onCreate builds the adapter with four row callbacks. Each
 * callback finds its Subscription by walking up from the tapped view to the ListView and taking
 * the item at that view's position. Each then sends a request and reads the reply's "code": a code
 * of 1000 or more goes to handleApiErrorCode, and anything lower updates the local row.
 * startLoadData fills the list on first view creation while the adapter is empty, on swipe
 * refresh, after a successful login, and when the back stack entry carries a reload flag. Every
 * request stores its future in mFutureJson.
 */
package ru.norlemex.android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.SubscriptionsListAdapter;
import ru.norlemex.android.databinding.FragmentSubscriptionsBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.dialog.LoginDialogFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Subscription;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.User;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.LiveDataUtil;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

public class SubscriptionsFragment extends BaseListFragment<FragmentSubscriptionsBinding>
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = "SubscriptionsFragment";

    /**
     * Created once in onCreate and reused across view recreations. Its row count is what
     * onViewCreated checks to decide between loading afresh and keeping the current rows.
     */
    protected SubscriptionsListAdapter mAdapter;

    @Override
    protected FragmentSubscriptionsBinding onCreateViewBinding(LayoutInflater inflater,
                                                               ViewGroup container,
                                                               boolean attachToRoot) {
        return FragmentSubscriptionsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts empty. Rows only arrive through addAll in startLoadData's UI-thread
        // step.
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        // First callback, for opening a subscription: it prepares search state from the
        // subscription and navigates to the parts search screen.
        mAdapter = new SubscriptionsListAdapter(subscriptions, v -> {
            ListView listView = (ListView) Utilities.getParentView(v, R.id.lv);
            if (listView != null) {
                int position = listView.getPositionForView(v);
                DLog.d(LOG_TAG, "position " + position);
                Subscription subscription = (Subscription) listView.getItemAtPosition(position);
                // JrApiParams and TownInfo are both reset from the subscription's params under
                // "search_subscription_ads". This is the same mode string that goes into the
                // bundle below as argument_search_mode.
                JrApiParams jrApiParams=JrApiParams.resetAndUpdate("search_subscription_ads", subscription.getParams());
                TownInfo.resetAndUpdate("search_subscription_ads", subscription.getParams());
                DLog.d(LOG_TAG, "subscription.getCountNew() " + subscription.getCountNew());
                // The subscription id and last-view time are attached only when new ads exist.
                // With getCountNew() of 0, the search carries the params alone.
                if (subscription.getCountNew() > 0) {
                    jrApiParams.setSubscriptionId(subscription.getId());
                    jrApiParams.setSubscriptionTime(subscription.getDateLastView());
                }
                DLog.d(LOG_TAG, "subscription.getParams() " + subscription.getParams());

                Bundle bundle=new Bundle();
                bundle.putString("argument_title_subscription", subscription.getTitle());
                bundle.putString("argument_search_mode", "search_subscription_ads");
                NavHostFragment.findNavController(SubscriptionsFragment.this).navigate(R.id.action_subscription_to_search_parts_car, bundle);
            }
        }, v -> {
            // Second callback, for deletion: nothing is sent until the user confirms in the
            // dialog. A title resource of 0 is passed along with the delete and cancel labels.
            DialogUtils.showAlertDialog(getContext(),
                    0,
                    R.string.title_confirm_delete,
                    R.string.title_delete,
                    R.string.title_cancel,
                    (dialog, which) -> {
                        // Only the positive button acts. Cancel, or any other dismissal, leaves
                        // the list unchanged.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ListView listView = (ListView) Utilities.getParentView(v, R.id.lv);
                            if (listView != null) {
                                // The position is resolved when the user confirms, not when the
                                // dialog opened. The callback captures the subscription and removes
                                // it from wherever it sits once the server replies.
                                int position = listView.getPositionForView(v);
                                DLog.d(LOG_TAG, "position " + position);
                                Subscription subscription = (Subscription) listView.getItemAtPosition(position);
                                // The spinner shows while the request runs. The callback hides it
                                // first, so it also goes away on failure.
                                showRefreshView(true);
                                mFutureJson = JrRequestHelper.subscriptionsRemove(getContext(),
                                        User.getInstance().getEmail(),
                                        subscription.getId(),
                                        new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                int errorCode = 0;
                                                showRefreshView(false);
                                                if (e != null) {
                                                    DLog.d(LOG_TAG, "e " + e);
                                                    e.printStackTrace();
                                                    // On a transport error the row stays in place and
                                                    // only a toast with the error text appears.
                                                    ToastUtils.showToast(SubscriptionsFragment.this, Utilities.getErrorMessage(e));
                                                } else if (result != null) {
                                                    DLog.d(LOG_TAG, "result " + result);
                                                    if (result.get("code") != null) {
                                                        errorCode = result.get("code").getAsInt();
                                                    }
                                                    // codes from 1000 upwards are API errors
                                                    if (errorCode >= 1000) {
                                                        handleApiErrorCode(errorCode, result, null);
                                                    } else {
                                                        // A code below 1000 counts as success, and so does a
                                                        // missing code, which stays 0. The row holding this
                                                        // subscription is removed locally and nothing is
                                                        // reloaded.
                                                        mAdapter.remove(subscription);
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }, v -> {
            // Third callback, for the notification switch: the new checked state is sent to the
            // server, and the switch is reverted if the server refuses.
            DLog.d(LOG_TAG, "v " + v);
            // Only CompoundButton views are handled. The view is then used as a Switch.
            if (v instanceof CompoundButton) {
                Switch compoundButton = (Switch) v;
                DLog.d(LOG_TAG, "isChecked " + compoundButton.isChecked());
                ListView listView = (ListView) Utilities.getParentView(v, R.id.lv);
                if (listView != null) {
                    int position = listView.getPositionForView(v);
                    DLog.d(LOG_TAG, "position " + position);
                    Subscription subscription = (Subscription) listView.getItemAtPosition(position);

                    compoundButton.setEnabled(false);
                    // The row's period block is looked up now so the callback can show or hide it.
                    // It stays null if no llSubscription ancestor is found.
                    View llSubscriptionView = Utilities.getParentView(compoundButton, R.id.llSubscription);
                    View llPeriodView = null;
                    if (llSubscriptionView != null) {
                        llPeriodView = llSubscriptionView.findViewById(R.id.llPeriod);
                    }
                    // A final copy is needed because the anonymous callback below can only capture
                    // effectively final locals.
                    View finalLlPeriodView = llPeriodView;
                    mFutureJson = JrRequestHelper.subscriptionsSwitchNotify(getContext(),
                            User.getInstance().getEmail(),
                            subscription.getId(),
                            compoundButton.isChecked(),
                            new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {
                                    int errorCode = 0;
                                    if (e != null) {
                                        DLog.d(LOG_TAG, "e " + e);
                                        e.printStackTrace();
                                        // On failure the switch goes back to its state before the
                                        // tap, and the Subscription model is left untouched.
                                        compoundButton.setChecked(!compoundButton.isChecked());
                                        ToastUtils.showToast(SubscriptionsFragment.this, Utilities.getErrorMessage(e));
                                    } else if (result != null) {
                                        DLog.d(LOG_TAG, "result " + result);
                                        if (result.get("code") != null) {
                                            errorCode = result.get("code").getAsInt();
                                        }
                                        if (errorCode >= 1000) {
                                            compoundButton.setChecked(!compoundButton.isChecked());
                                            handleApiErrorCode(errorCode, result, null);
                                        } else {
                                            // Only a successful reply writes the new state into
                                            // the model, so a row rebuilt later shows the
                                            // confirmed value.
                                            subscription.setNotify(compoundButton.isChecked());
                                        }
                                    }
                                    compoundButton.setEnabled(true);
                                    // The period block is visible only while notifications are on,
                                    // and this check runs after any revert. For example, a failed
                                    // attempt to turn notifications on flips the switch back to
                                    // off, so the block ends up GONE.
                                    if (finalLlPeriodView != null) {
                                        finalLlPeriodView.setVisibility(compoundButton.isChecked()
                                                ? View.VISIBLE
                                                : View.GONE);
                                    }
                                }
                            });
                }
            }
        }, v -> {
            // Fourth callback, for the notification period: a list dialog offers the choices and
            // the chosen value is sent to the server.
            Context context = getContext();
            if (context != null) {
                // Labels come from period_string_array, and the tapped index picks the value at
                // the same index of period_array. The two arrays are therefore read index by
                // index: a label beyond the end of period_array would throw
                // ArrayIndexOutOfBoundsException.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.period_string_array));
                AlertDialog alertDialog = DialogUtils.createAlertDialogWithListView(context, arrayAdapter, (dialog, which) -> {
                    DLog.d(LOG_TAG, "which " + which);
                    int[] periodArray = getResources().getIntArray(R.array.period_array);
                    int period = periodArray[which];
                    DLog.d(LOG_TAG, "period " + period);
                    ListView listView = (ListView) Utilities.getParentView(v, R.id.lv);
                    if (listView != null) {
                        int position = listView.getPositionForView(v);
                        DLog.d(LOG_TAG, "listView position " + position);
                        // Unlike the other callbacks, the item is read from mAdapter and
                        // null-checked. A position that resolves to no subscription sends nothing.
                        Subscription subscription = mAdapter.getItem(position);
                        if (subscription != null) {
                            showRefreshView(true);
                            mFutureJson = JrRequestHelper.subscriptionsSetPeriod(context,
                                    User.getInstance().getEmail(),
                                    subscription.getId(),
                                    period,
                                    new FutureCallback<JsonObject>() {
                                        @Override
                                        public void onCompleted(Exception e, JsonObject result) {
                                            int errorCode = 0;
                                            showRefreshView(false);
                                            if (e != null) {
                                                DLog.d(LOG_TAG, "e " + e);
                                                e.printStackTrace();
                                                ToastUtils.showToast(SubscriptionsFragment.this, Utilities.getErrorMessage(e));
                                            } else if (result != null) {
                                                DLog.d(LOG_TAG, "result " + result);
                                                if (result.get("code") != null) {
                                                    errorCode = result.get("code").getAsInt();
                                                }
                                                if (errorCode >= 1000) {
                                                    handleApiErrorCode(errorCode, result, null);
                                                } else {
                                                    // The period comes from the reply's "period" field,
                                                    // or 30 when that field is absent.
                                                    // notifyDataSetChanged is needed because the model
                                                    // is changed in place, and the adapter would not
                                                    // otherwise redraw the row.
                                                    subscription.setPeriod(result.has("period") ? result.get("period").getAsJsonPrimitive().getAsInt() : 30);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
                // Any exception from show is printed and swallowed, so the tap then simply has no
                // effect.
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Listeners and the adapter are attached only while mRootView is still null, that is,
        // before onViewCreated has stored a view.
        if (mRootView == null) {
            mBinding.swipeRefreshLayout.setOnRefreshListener(this);

            mBinding.lv.setAdapter(mAdapter);
            mBinding.lv.setOnItemClickListener(this);
            mBinding.btnLogin.setOnClickListener(this);
        }

        // Runs on every view creation, because the login state may have changed since the last
        // one.
        setupViewsVisibility();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view is kept. Later calls leave mRootView pointing at the view stored
        // first.
        if (mRootView == null) {
            mRootView = view;
        }
        // An empty adapter triggers a fresh load. Otherwise the existing rows are kept, and a
        // reload happens only if the current back stack entry's SavedStateHandle holds
        // argument_should_reload_data.
        if (mAdapter.getCount() == 0) {
            startLoadData();
        } else {
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(SubscriptionsFragment.this).getCurrentBackStackEntry();
            if (navBackStackEntry != null) {
                SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
                if (savedStateHandle.contains("argument_should_reload_data")) {
                    // observeOnce reacts to a single value. The key is removed before acting so
                    // the same flag cannot trigger again on a later return. Only true clears the
                    // list and reloads it.
                    LiveDataUtil.observeOnce(savedStateHandle.getLiveData("argument_should_reload_data"), getViewLifecycleOwner(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean value) {
                            DLog.d(LOG_TAG, "onChanged");
                            DLog.d(LOG_TAG, "value " + value);
                            savedStateHandle.remove("argument_should_reload_data");
                            if (value) {
                                resetListView();
                                mAdapter.clear();
                                startLoadData();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * The list is emptied before the request, so it stays blank until the reply arrives.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mAdapter.clear();
        startLoadData();
    }

    @Override
    protected void setupViewsVisibility() {
        // With no user, or an unauthorized one, the blank text and login button are shown,
        // pull-to-refresh is disabled, and the adapter is cleared so rows from an earlier load are
        // not shown.
        if (User.getInstance() == null || !User.getInstance().isAuthorized()) {
            mBinding.tvBlank.setVisibility(View.VISIBLE);
            mBinding.btnLogin.setVisibility(View.VISIBLE);
            mBinding.swipeRefreshLayout.setEnabled(false);
            mAdapter.clear();
        } else {
            mBinding.tvBlank.setVisibility(View.GONE);
            mBinding.btnLogin.setVisibility(View.GONE);
            mBinding.swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Does nothing unless the fragment is visible and the user is authorized. mIsLoading stays
     * true from the request until its callback.
     */
    protected void startLoadData() {
        if (isVisible()) {
            DLog.d(LOG_TAG, "User.getInstance() " + User.getInstance());
            if (User.getInstance() != null && User.getInstance().isAuthorized()) {
                showRefreshView(true);
                mIsLoading = true;
                String username = User.getInstance() != null ? User.getInstance().getEmail() : null;
                mFutureJson = JrRequestHelper.getSubscriptions(getContext(),
                        username, new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                // mIsLoading is cleared first, whatever the outcome. The spinner
                                // is hidden at the very end, even when result is null.
                                mIsLoading = false;
                                if (e != null) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(SubscriptionsFragment.this, Utilities.getErrorMessage(e));
                                }
                                if (result != null) {
                                    DLog.d(LOG_TAG, "result " + result);
                                    // mTotalItemsCount comes from "count", or 0 when absent. This
                                    // number, not the parsed array size, decides below whether
                                    // rows are added. For example, a count of 0 with three
                                    // subscriptions in the array adds nothing and shows the blank
                                    // text.
                                    mTotalItemsCount = result.has("count") ? result.getAsJsonPrimitive("count").getAsInt() : 0;
                                    final List<Subscription> csvAds = new ArrayList<>(20);
                                    JsonElement resultElement = result.get("subscriptions");
                                    if (resultElement != null && resultElement.isJsonArray()) {
                                        JsonArray jsonArray = resultElement.getAsJsonArray();
                                        if (jsonArray != null && jsonArray.size() > 0) {
                                            for (JsonElement jsonElement : jsonArray) {
                                                csvAds.add(new Subscription(jsonElement.getAsJsonObject()));
                                            }
                                        }
                                    } else if (resultElement != null && resultElement.isJsonObject()) {
                                        // an object instead of a list carries an API error
                                        JsonObject jsonObject = resultElement.getAsJsonObject();
                                        // A missing code is passed on as 0.
                                        int errorCode = jsonObject.get("code") != null ? jsonObject.get("code").getAsInt() : 0;
                                        handleApiErrorCode(errorCode, jsonObject, null);
                                    }

                                    // Adapter and view changes happen on the UI thread. tvBlank is
                                    // only touched while isLifecycleStateStarted() returns true.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());
                                            if (mTotalItemsCount > 0) {
                                                mAdapter.addAll(csvAds);
                                                csvAds.clear();
                                                if (isLifecycleStateStarted()) {
                                                    mBinding.tvBlank.setVisibility(View.GONE);
                                                }
                                            } else {
                                                if (isLifecycleStateStarted()) {
                                                    mBinding.tvBlank.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                                showRefreshView(false);
                            }
                        });
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "click");
        view.showContextMenu();
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Подписки";
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled here.
        if(v.getId()== R.id.btnLogin) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();

                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                // On success the login button is hidden, refresh is enabled and the data is loaded
                // before the dialog is dismissed. On failure a toast shows the returned message
                // and the dialog stays open.
                loginDialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                    @Override
                    public void onCompleted(boolean isSuccess, String message) {
                        DLog.d(LOG_TAG, "isSuccess " + isSuccess);
                        DLog.d(LOG_TAG, "message " + message);
                        if (isSuccess) {
                            mBinding.btnLogin.setVisibility(View.GONE);
                            mBinding.swipeRefreshLayout.setEnabled(true);
                            startLoadData();
                            loginDialogFragment.dismiss();
                        } else {
                            ToastUtils.showToast(SubscriptionsFragment.this, message);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }
}
