/*
 * Shows the signed-in user's saved searches ("subscriptions") in a swipe-to-refresh list and lets
 * the user open, delete, toggle notifications for, or change the notification period of each one.
 * The adapter's row listeners map the clicked view back to a list position and forward the action
 * to SubscriptionsViewModel. The fragment observes that view model's Resource streams to drive the
 * refresh spinner, report failures and redraw the adapter. Loading starts in onViewCreated on
 * first display, or again when the back stack entry's saved state carries a reload flag. When the
 * user is not authorized, the list is cleared and a login button opens a dialog whose success
 * triggers a load.
 */
package ru.norlemex.android.screens.subscriptions.presentation;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.SubscriptionsListAdapter;
import ru.norlemex.android.common.fragments.BaseListFragment;
import ru.norlemex.android.databinding.FragmentSubscriptionsBinding;
import ru.norlemex.android.extensions.ListViewExtKt;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.PlaceManager;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.models.subscriptions.SubscriptionModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.LiveDataUtil;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * Список подписок
 */

public class SubscriptionsFragment extends BaseListFragment<FragmentSubscriptionsBinding>
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String TAG = "SubscriptionsFragment";

    /**
     * Fragment-scoped and assigned in onViewCreated, not onCreate, so anything that touches it
     * must run after the view has been created; the row listeners qualify because rows exist only
     * once the list is on screen.
     */
    private SubscriptionsViewModel viewModel;
    /**
     * Obtained from the host activity's ViewModelProvider, so the search parameters written into
     * it here outlive this fragment and stay reachable after navigating to another fragment of the
     * same activity.
     */
    protected MainActivityViewModel mainActivityViewModel;
    /**
     * Created once in onCreate, so it outlives view recreation; onViewCreated uses its item count
     * to tell a first load from a return to this screen.
     */
    protected SubscriptionsListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivityViewModel = new ViewModelProvider(getActivity())
                .get(MainActivityViewModel.class);

        ArrayList<SubscriptionModel> subscriptionModels = new ArrayList<>();
        // The adapter takes four listeners, in order: title, delete, notify switch, and period.
        // Each listener gets only the clicked child view, so it walks up to the ListView with id
        // lv and asks getPositionForView for the row index.
        mAdapter = new SubscriptionsListAdapter(subscriptionModels, new View.OnClickListener() {
            // Обработчик click по заголовку подписки
            @Override
            public void onClick(View v) {
                // If the clicked view is no longer inside the list, lv is null and the tap is
                // ignored.
                View lv = Utilities.getParentView(v, R.id.lv);
                if (lv != null) {
                    ListView listView = (ListView) lv;
                    int position = listView.getPositionForView(v);
                    DLog.d(LOG_TAG, "position " + position);

                    SubscriptionModel subscription = (SubscriptionModel) listView.getItemAtPosition(position);
                    // The same mode string resets both the activity-wide request params and
                    // PlaceManager from the subscription's saved params, and is passed on as
                    // argument_search_mode so the destination runs in that mode.
                    String modeSearch = "search_subscription_ads";
                    JrApiParams jrApiParams = mainActivityViewModel.resetAndUpdateJrApiParamsInstance(modeSearch, subscription.getParams());
                    PlaceManager.resetAndUpdate(modeSearch, subscription.getParams());

                    DLog.d(LOG_TAG, "subscription.getCountNew() " + subscription.getCountNew());
                    // Если в подписке появились новые объявления
                    if (subscription.getCountNew() > 0) {
                        // Дополняем запрос для получения новых объявлений
                        jrApiParams.setSubscriptionId(subscription.getId());
                        jrApiParams.setSubscriptionTime(subscription.getDateLastView());
                    }

                    int actionId = R.id.action_subscription_to_search_parts_car;

                    DLog.d(LOG_TAG, "subscription.getParams() " + subscription.getParams());

                    // Only the title and mode travel in the bundle; the search parameters
                    // themselves go through the shared activity view model set just above.
                    Bundle args = new Bundle();
                    args.putString("argument_title_subscription", subscription.getTitle());
                    args.putString("argument_search_mode", modeSearch);
                    NavHostFragment.findNavController(SubscriptionsFragment.this).navigate(actionId, args);
                }
            }
        }, new View.OnClickListener() {
            // Обработчик click по удалению подписки
            @Override
            public void onClick(final View v) {
                // The row position is looked up only after the user confirms, from the captured
                // row view v, so nothing is resolved while the dialog is open.
                DialogUtils.showAlertDialog(getContext(), 0, R.string.title_confirm_delete,
                        R.string.title_delete, R.string.title_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button deletes; cancel or dismiss leaves the
                                // list as is.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    View lv = Utilities.getParentView(v, R.id.lv);
                                    if (lv != null) {
                                        ListView listView = (ListView) lv;
                                        int position = listView.getPositionForView(v);
                                        DLog.d(LOG_TAG, "position " + position);

                                        // Removal is requested by position; its progress and
                                        // outcome come back through the subscriptionRemoved
                                        // stream.
                                        viewModel.removeSubscription(position);
                                    }
                                }
                            }
                        });
            }
        }, new View.OnClickListener() {
            // Обработчик переключателя уведомлений по подписке
            @Override
            public void onClick(View v) {
                DLog.d(LOG_TAG, "v " + v);
                if (v instanceof CompoundButton) {
                    Switch sw = (Switch) v;
                    DLog.d(LOG_TAG, "isChecked " + sw.isChecked());
                    View lv = Utilities.getParentView(sw, R.id.lv);
                    if (lv != null) {
                        ListView listView = (ListView) lv;
                        // By the time onClick fires, the switch already shows the new state, so
                        // isChecked is the requested value; if the request fails, the
                        // notifySwitched observer flips it back.
                        int position = listView.getPositionForView(v);
                        DLog.d(LOG_TAG, "position " + position);

                        viewModel.switchNotify(position, sw.isChecked());
                    }
                }
            }
        }, new View.OnClickListener() {
            // Обработчик выбора периода уведомления по подписке
            @Override
            public void onClick(final View v) {
                // Without a context (fragment detached) there is nothing to build the dialog with,
                // so the tap is dropped.
                Context context = getContext();
                if (context == null) return;

                // Labels come from period_string_array and values from period_array at the same
                // index, so both resources must keep the same length and order; picking the second
                // label sends period_array[1].
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                        getResources().getStringArray(R.array.period_string_array));

                AlertDialog alertDialog = DialogUtils.createAlertDialogWithListView(context,
                        adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DLog.d(LOG_TAG, "which " + which);
                                int[] values = getResources().getIntArray(R.array.period_array);
                                int period = values[which];
                                DLog.d(LOG_TAG, "period " + period);

                                // v is the row's period control captured from the outer click, so
                                // the row is resolved at the moment an item is picked.
                                View lv = Utilities.getParentView(v, R.id.lv);
                                if (lv != null) {
                                    ListView listView = (ListView) lv;
                                    int position = listView.getPositionForView(v);
                                    DLog.d(LOG_TAG, "listView position " + position);

                                    // The position and chosen value go to the view model; the
                                    // periodChanged observer handles the spinner and redraw.
                                    viewModel.setPeriod(position, period);
                                }
                            }
                        });

                // An exception from showing the dialog, for example when its window is gone, is
                // only printed and the tap has no effect.
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public FragmentSubscriptionsBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup container, boolean attachToParent) {
        // Supplies this screen's layout binding.
        return FragmentSubscriptionsBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The adapter and listeners are attached only while mRootView is unset. onViewCreated sets
        // mRootView afterwards, so later passes through onCreateView skip re-wiring.
        if (mRootView == null) {
            mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);

            mViewBinding.lv.setAdapter(mAdapter);
            mViewBinding.lv.setOnItemClickListener(this);
            mViewBinding.btnLogin.setOnClickListener(this);
        }

        // Rechecked on every view creation so that a login or logout since the last display is
        // reflected.
        setupViewsVisibility();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first view is kept; that stored view is what makes onCreateView skip re-wiring
        // later.
        if (mRootView == null) {
            mRootView = view;
        }

        // Must be obtained before addObservers, because the observers attach to this view model's
        // LiveData.
        viewModel = new ViewModelProvider(this).get(SubscriptionsViewModel.class);

        // Observers are bound to getViewLifecycleOwner, so they detach when the view is destroyed
        // and are added again on each view creation.
        addObservers();

        // Проверка на первую загрузку фрагмента
        if (mAdapter.getCount() == 0) {
            // An empty adapter also covers a previous load that returned no rows, so that case
            // loads again too.
            viewModel.getSubscriptions();
        } else {
            // Здесь переход на фрагмент с последующим возвратом
            NavBackStackEntry subscriptionsEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
            if (subscriptionsEntry != null) {
                SavedStateHandle savedStateHandle = subscriptionsEntry.getSavedStateHandle();
                // The key is only read and removed here; checking contains first avoids creating
                // LiveData for a key that was never set.
                if (savedStateHandle.contains("argument_should_reload_data")) {
                    DLog.d(LOG_TAG, "contains ARGUMENT_SHOULD_RELOAD_DATA");
                    // Используем LiveDataUtil.observeOnce(), чтобы отследить получение данных только 1 раз.
                    LiveDataUtil.observeOnce(savedStateHandle
                                    .<Boolean>getLiveData("argument_should_reload_data"),
                            getViewLifecycleOwner(),
                            new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean shouldReloadData) {
                                    DLog.d(LOG_TAG, "onChanged");
                                    DLog.d(LOG_TAG, "value " + shouldReloadData);
                                    // сбрасываем значение аргумента после проверки
                                    savedStateHandle.remove("argument_should_reload_data");
                                    if (shouldReloadData) {
                                        // The list is reset and the adapter emptied before the
                                        // request, so old rows are not shown alongside the
                                        // reloaded list.
                                        resetListView();
                                        mAdapter.clear();
                                        viewModel.getSubscriptions();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Each stream carries Resource values whose status is LOADING, ERROR or SUCCESS; every handler
     * branches on that status and returns null to satisfy the Kotlin Function1 signature.
     */
    private void addObservers() {
        viewModel.subscriptionRemoved().observe(getViewLifecycleOwner(),
                new EventObserver<>(new Function1<Resource<Integer, Failure>, Unit>() {
                    @Override
                    public Unit invoke(Resource<Integer, Failure> resource) {
                        // Any status other than LOADING hides the spinner, so both failure and
                        // success end the refresh indicator.
                        if (resource.getStatus() == Status.LOADING) showRefreshView(true);
                        else showRefreshView(false);
                        // API failures carry a server response that goes to handleApiErrorCode;
                        // any other failure is shown as its message in a toast.
                        if (resource.getStatus() == Status.ERROR && resource.getFailure() != null) {
                            if (resource.getFailure().isApiError()) {
                                handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                            } else {
                                ToastExtKt.showToast(SubscriptionsFragment.this, resource.getFailure().getErrorMessage(false));
                            }
                        }
                        if (resource.getStatus() == Status.SUCCESS) {
                        }
                        return null;
                    }
                }));
        viewModel.notifySwitched().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Integer, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Integer, Failure> resource) {
                DLog.d(LOG_TAG, "resource.getStatus() " + resource.getStatus());
                DLog.d(LOG_TAG, "resource.getData() " + resource.getData());
                // The data is the switched row's position; if that row is off screen, itemView is
                // null and only the error reporting below applies.
                View itemView = ListViewExtKt.getViewByPosition(mViewBinding.lv, resource.getData());

                View swNotify = null;
                if (itemView != null) {
                    swNotify = itemView.findViewById(R.id.swNotify);
                }

                // The switch stays disabled while the request is in flight, so the user cannot
                // send overlapping toggles for the same row.
                if (resource.getStatus() == Status.LOADING) {
                    if (swNotify instanceof Switch) ((Switch) swNotify).setEnabled(false);
                } else {
                    if (swNotify instanceof Switch) ((Switch) swNotify).setEnabled(true);
                }
                if (resource.getStatus() == Status.ERROR) {
                    // The user's tap already changed the switch, so on error it is flipped back;
                    // for example, turned on, the request fails, and it shows off again.
                    if (swNotify instanceof Switch) ((Switch) swNotify).setChecked(!((Switch) swNotify).isChecked());
                    if (resource.getFailure() != null) {
                        if (resource.getFailure().isApiError()) {
                            handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                        } else {
                            ToastExtKt.showToast(SubscriptionsFragment.this, resource.getFailure().getErrorMessage(false));
                        }
                    }
                }
                if (resource.getStatus() == Status.SUCCESS) {
                    // Rebinds the rows from the adapter's data after a successful change.
                    mAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }));
        viewModel.subscriptions().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<List<SubscriptionModel>, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<List<SubscriptionModel>, Failure> resource) {
                DLog.d(LOG_TAG, "onChanged subscriptions");
                DLog.d(LOG_TAG,"resource.getStatus() " + resource.getStatus());
                DLog.d(LOG_TAG,"resource.getFailure() " + resource.getFailure());
                if (resource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }
                if (resource.getStatus() == Status.ERROR && resource.getFailure() != null) {
                    if (resource.getFailure().isApiError()) {
                        handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                    } else {
                        ToastExtKt.showToast(SubscriptionsFragment.this, resource.getFailure().getErrorMessage(false));
                    }
                }
                // SUCCESS with null data adds nothing, and the blank text below is then decided by
                // whatever the adapter already holds.
                if (resource.getStatus() == Status.SUCCESS && resource.getData() != null) {
                    mAdapter.addAll(resource.getData(), true);
                }
                // лучше перенести в адаптер, чтобы проверять на пустоту каждый раз при вызове метода адаптера
                if (mAdapter.isEmpty()) {
                    // Runs for every status, so after a failed first load the blank text is shown
                    // over the empty list.
                    mViewBinding.tvBlank.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvBlank.setVisibility(View.GONE);
                }
                return null;
            }
        }));
        viewModel.periodChanged().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Integer, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Integer, Failure> resource) {
                // Shares the spinner with list loading, so a period change shows the same refresh
                // indicator.
                if (resource.getStatus() == Status.LOADING) showRefreshView(true);
                else showRefreshView(false);
                if (resource.getStatus() == Status.ERROR && resource.getFailure() != null) {
                    if (resource.getFailure().isApiError()) {
                        handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                    } else {
                        ToastExtKt.showToast(SubscriptionsFragment.this, resource.getFailure().getErrorMessage(false));
                    }
                }
                if (resource.getStatus() == Status.SUCCESS) {
                    // Redraws rows so the new period appears without reloading the list.
                    mAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Delegates entirely to the superclass.
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh clears the adapter first so the reload does not append to old rows.
        super.onRefresh();
        mAdapter.clear();
        viewModel.getSubscriptions();
    }

    @Override
    protected void setupViewsVisibility() {
        // The user must be non-null and authorized. Otherwise the blank text and login button are
        // shown, pull-to-refresh is disabled, and the adapter is emptied so no rows from a
        // previous session remain.
        if (UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().isAuthorized()) {
            mViewBinding.tvBlank.setVisibility(View.GONE);
            mViewBinding.btnLogin.setVisibility(View.GONE);
            mViewBinding.swipeRefreshLayout.setEnabled(true);
        } else {
            mViewBinding.tvBlank.setVisibility(View.VISIBLE);
            mViewBinding.btnLogin.setVisibility(View.VISIBLE);
            mViewBinding.swipeRefreshLayout.setEnabled(false);
            mAdapter.clear();
        }
    }

    /**
     * Удаление подписки
     *
     * @param subscription параметры подписки
     */
    @Deprecated
    private void removeSubscription(final SubscriptionModel subscription) {
        // A null subscription sends no request and leaves the spinner untouched.
        if (subscription == null) return;

        showRefreshView(true);

        // The pending request is kept in mFutureJson. A network exception shows a toast, and an
        // API error goes to handleApiErrorCode. On success the row is removed by object rather
        // than by position, so it does not matter where it sits by then.
        mFutureJson = JrRequestHelper.subscriptionsRemove_(getContext(),
                UserManager.getInstance().getUser().getEmail(),
                subscription.getId(),
                new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        showRefreshView(false);

                        if (e != null) {
                            DLog.d(LOG_TAG, "e " + e);
                            e.printStackTrace();
                            String errorMessage = Utilities.getErrorMessage(getContext(), e);
                            ToastExtKt.showToast(SubscriptionsFragment.this, errorMessage);

                        } else if (result != null) {
                            DLog.d(LOG_TAG, "result " + result);
                            ApiResponseModel response = ApiResponseModel.create(result);
                            if (response.isError()) {
                                handleApiErrorCode(getContext(), response, null);
                            } else {
                                mAdapter.remove(subscription);
                            }
                        }
                    }
                });
    }

    /**
     * Переключение уведомлений по подписке
     *
     * @param subscription объект подписки
     * @param sw           переключатель уведомлений в представлении для списка подписок
     */
    @Deprecated
    private void subscriptionSwitchNotify(final SubscriptionModel subscription, final Switch sw) {
        // Disabled for the duration of the request and re-enabled in the callback on every
        // outcome, including when both e and result are null.
        sw.setEnabled(false);

        // Блок выбора периода уведомления показывается только при включённых уведомлениях
        View subscriptionView = Utilities.getParentView(sw, R.id.llSubscription);
        // The period block is found by walking up from the switch to its llSubscription container;
        // if there is no such container, the visibility update below is skipped.
        final View periodLayout = (subscriptionView != null) ? subscriptionView.findViewById(R.id.llPeriod) : null;

        mFutureJson = JrRequestHelper.subscriptionsSwitchNotify_(getContext(),
                UserManager.getInstance().getUser().getEmail(),
                subscription.getId(),
                sw.isChecked(),
                new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            DLog.d(LOG_TAG, "e " + e);
                            e.printStackTrace();
                            // Undo the user's tap, since the server never received the change.
                            sw.setChecked(!sw.isChecked());
                            String errorMessage = Utilities.getErrorMessage(getContext(), e);
                            ToastExtKt.showToast(SubscriptionsFragment.this, errorMessage);

                        } else if (result != null) {
                            DLog.d(LOG_TAG, "result " + result);
                            ApiResponseModel response = ApiResponseModel.create(result);
                            if (response.isError()) {
                                sw.setChecked(!sw.isChecked());
                                handleApiErrorCode(getContext(), response, null);
                            } else {
                                // The model's notify flag changes only after the server confirms.
                                subscription.setNotify(sw.isChecked());
                            }
                        }

                        sw.setEnabled(true);
                        // Visibility follows the final switch state after any revert, so a failed
                        // attempt to enable leaves the period block hidden.
                        if (periodLayout != null) {
                            periodLayout.setVisibility(sw.isChecked() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Изменение периода уведомления на указанный период
     *
     * @param subscription объект подписки
     * @param value        период уведомления
     */
    @Deprecated
    private void subscriptionSetPeriod(final SubscriptionModel subscription, int value) {
        if (subscription == null) return;

        showRefreshView(true);

        mFutureJson = JrRequestHelper.subscriptionsSetPeriod_(getContext(),
                UserManager.getInstance().getUser().getEmail(),
                subscription.getId(),
                value,
                new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        showRefreshView(false);

                        if (e != null) {
                            DLog.d(LOG_TAG, "e " + e);
                            e.printStackTrace();
                            String errorMessage = Utilities.getErrorMessage(getContext(), e);
                            ToastExtKt.showToast(SubscriptionsFragment.this, errorMessage);

                        } else if (result != null) {
                            DLog.d(LOG_TAG, "result " + result);
                            ApiResponseModel response = ApiResponseModel.create(result);
                            if (response.isError()) {
                                handleApiErrorCode(getContext(), response, null);
                            } else {
                                // The server's echoed period is stored when present, otherwise 30.
                                int period = (result.has("period")) ?
                                        result.get("period").getAsJsonPrimitive().getAsInt() : 30;
                                subscription.setPeriod(period);
                                // изменим период без переоткрытия списка подписок
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Deprecated
    protected void startLoadData1() {
        // Returns before showing the spinner when the fragment is not visible or the user is not
        // signed in.
        if (!isVisible() || UserManager.getInstance().getUser() == null
                || !UserManager.getInstance().getUser().isAuthorized()) return;

        showRefreshView(true);

        String email = UserManager.getInstance().getUser().getEmail();

        mFutureJson = JrRequestHelper.getSubscriptions_(getContext(), email, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) {
                    e.printStackTrace();
                    ToastExtKt.showToast(SubscriptionsFragment.this, Utilities.getErrorMessage(getContext(), e));
                }

                if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);
                    // Rows are added only when count is above 0, so a response without count shows
                    // the blank text even if subscriptions has entries.
                    mTotalItemsCount = (result.has("count")) ?
                            result.getAsJsonPrimitive("count").getAsInt() : 0;

                    final List<SubscriptionModel> newData = new ArrayList<>(20);

                    // subscriptions is either an array of subscription objects or an object
                    // holding an error response, which goes to handleApiErrorCode.
                    JsonElement jsonElement = result.get("subscriptions");
                    if (jsonElement.isJsonArray()) {
                        JsonArray groupsList = jsonElement.getAsJsonArray();

                        if (groupsList != null && groupsList.size() > 0) {
                            for (JsonElement jsonObject : groupsList) {
                                newData.add(SubscriptionModel.create(jsonObject.getAsJsonObject()));
                            }
                        }
                    } else if (jsonElement.isJsonObject()) {
                        ApiResponseModel response = ApiResponseModel.create(jsonElement.getAsJsonObject());
                        handleApiErrorCode(getContext(), response, null);
                    }

                    // The adapter and views are touched on the UI thread, and the blank text
                    // changes only while the lifecycle is at least started.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());

                            if (mTotalItemsCount > 0) {
                                mAdapter.addAll(newData);
                                // The list is cleared after addAll and is not used again in this
                                // callback.
                                newData.clear();
                                if (isLifecycleStateStarted()) mViewBinding.tvBlank.setVisibility(View.GONE);
                            } else {
                                if (isLifecycleStateStarted()) mViewBinding.tvBlank.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // Runs for errors and results alike, right after the UI update is posted.
                showRefreshView(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        DLog.d(LOG_TAG, "click");

        // Контекстное меню вызывается через объект View
        v.showContextMenu();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the login button is routed here; row controls are handled by the adapter listeners.
        if (id == R.id.btnLogin) {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                final LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                // The dialog reports through the handler. On success the dialog is closed and
                // subscriptions load; on failure it stays open and the message is shown as a
                // toast.
                loginDialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                    @Override
                    public void onCompleted(boolean isSuccess, String message) {
                        DLog.d(LOG_TAG, "isSuccess " + isSuccess);
                        DLog.d(LOG_TAG, "message " + message);
                        // если true, загружаем список подписок и закрываем диалоговое окно, иначе оставляем все как есть и выводим сообщение об ошибке
                        if (isSuccess) {
                            // Updates the views directly instead of calling setupViewsVisibility;
                            // tvBlank is then set by the subscriptions observer once data arrives.
                            mViewBinding.btnLogin.setVisibility(View.GONE);
                            mViewBinding.swipeRefreshLayout.setEnabled(true);
                            viewModel.getSubscriptions();
                            loginDialogFragment.dismiss();
                        } else {
                            ToastExtKt.showToast(SubscriptionsFragment.this, message);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions from showing the login dialog are only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        // The bottom navigation stays visible on this screen.
        return true;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // A fixed title, "Подписки" ("Subscriptions"), not taken from resources.
        return "Подписки";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // No up arrow in the action bar.
        return false;
    }
}
