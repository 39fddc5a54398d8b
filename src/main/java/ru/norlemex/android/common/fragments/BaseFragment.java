/*
 * Provides an abstract base for view-binding fragments. It creates the binding once in
 * onCreateView, hands it to onViewBindingCreated from onViewCreated, and keeps it until onDestroy,
 * so a recreated view reuses the same binding. On resume it sets up the support action bar and the
 * bottom navigation from hooks that subclasses can override. Requests held in the three future
 * fields are cancelled when the view is destroyed. Shared helpers drive a swipe-refresh spinner,
 * show load-error dialogs, react to API error codes and toggle a return-to-top button while a list
 * scrolls; most other lifecycle overrides only log.
 */
package ru.norlemex.android.common.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.koushikdutta.ion.Response;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.BaseActivity;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.interfaces.ViewBindingInterface;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements ViewBindingInterface<VB> {

    /**
     * Evaluated per instance, so each subclass logs under its own simple class name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    protected View mRootView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Subclasses store pending requests in these fields; onDestroyView cancels any that are still
     * running.
     */
    protected Future<Response<JsonElement>> mFutureResponseJsonElement;
    protected Future<Response<JsonObject>> mFutureResponseJsonObject;
    protected Future<? extends JsonElement> mFutureJson;

    //region Debug Methods
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DLog.d(LOG_TAG, "onHiddenChanged " + hidden);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Deprecated
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.d(LOG_TAG, "setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLog.d(LOG_TAG, "onCreate");

        // The options menu is off by default, so a subclass that wants one must enable it after
        // calling super.
        setHasOptionsMenu(false);

        // This hook runs during onCreate, before any view exists, so overrides must not touch
        // mViewBinding.
        setupFragmentResultListeners();
    }

    protected void setupFragmentResultListeners(){}

    /**
     * Set in onCreateView and cleared only by onDestroyViewBinding from onDestroy, so it outlives
     * onDestroyView.
     */
    public VB mViewBinding;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateView");

        DLog.d(LOG_TAG, "BEGIN");

        // Because of the null check, a view recreated for the same fragment instance (for example
        // after returning from the back stack) reuses the existing binding and its root instead of
        // inflating again.
        if (mViewBinding == null) {
            mViewBinding = onCreateViewBinding(inflater, container, false);
            onCreateNestedBinding(mViewBinding);
        }

        // Null when the layout has no view with id swipeRefreshLayout, and the refresh helpers
        // then do nothing.
        mSwipeRefreshLayout = mViewBinding.getRoot().findViewById(R.id.swipeRefreshLayout);

        return mViewBinding.getRoot();
    }

    protected VB onCreateViewBinding(View view) {
        return null;
    }

    protected Integer getViewBindingResourceLayout() {
        return null;
    }

    protected boolean shouldAsyncCreateViewBinding(){
        return false;
    }

    @Override
    public void onViewBindingCreated(VB viewBinding, @Nullable Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onViewBindingCreated");
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LOG_TAG, "onViewCreated");

        // Passes the stored binding rather than the view argument; both come from the root
        // returned by onCreateView.
        onViewBindingCreated(mViewBinding, savedInstanceState);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DLog.d(LOG_TAG, "onActivityCreated");
    }

    @Override public void onStart() {
        super.onStart();
        DLog.d(LOG_TAG, "onStart");
    }

    protected Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    protected boolean isLifecycleStateStarted() {
        // True in both STARTED and RESUMED.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override public void onResume() {
        super.onResume();
        DLog.d(LOG_TAG, "onResume");

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            // The custom view and the up indicator are reset first so that settings left by a
            // previous fragment do not carry over; 0 restores the theme's default indicator.
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setHomeAsUpIndicator(0);

            // By default getActionBarTitle returns the bar's current title, so the title stays
            // unchanged unless a subclass overrides it.
            actionBar.setTitle(getActionBarTitle());
            actionBar.setDisplayShowTitleEnabled(shouldShowTitle());
            actionBar.setDisplayHomeAsUpEnabled(shouldDisplayHomeAsUp());
            actionBar.setElevation(getActionBarElevation());
            if (!actionBar.isShowing()) actionBar.show();
        }

        // Bottom navigation visibility is applied on every resume, so each fragment decides it for
        // itself.
        if (getActivity() != null)
            ((MainActivity) getActivity()).showBottomNavigationView(shouldShowBottomNavigationView());
    }

    @Override public void onPause() {
        super.onPause();
        DLog.d(LOG_TAG, "onPause");
    }

    @Override public void onStop() {
        super.onStop();
        DLog.d(LOG_TAG, "onStop");
    }

    @Override
    public void onDestroyViewBinding() {
        mViewBinding = null;
    }

    @Override public void onDestroyView() {
        DLog.d(LOG_TAG, "onDestroyView");

        // Only requests still running are cancelled, so their results are not delivered after the
        // view is gone; finished futures are left alone.
        if (mFutureJson != null && !mFutureJson.isDone()) mFutureJson.cancel();
        if (mFutureResponseJsonObject != null && !mFutureResponseJsonObject.isDone()) mFutureResponseJsonObject.cancel();
        if (mFutureResponseJsonElement != null && !mFutureResponseJsonElement.isDone()) mFutureResponseJsonElement.cancel();

        // Hides the spinner before the view is torn down by super.
        showRefreshView(false);
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        DLog.d(LOG_TAG, "onDestroy");
        // The binding is dropped here rather than in onDestroyView, which matches its reuse in
        // onCreateView.
        onDestroyViewBinding();
        super.onDestroy();
    }

    /**
     * Collection methods
     **/

    public boolean shouldDisplayHomeAsUp() {
        return true;
    }

    private boolean shouldShowTitle() {
        return true;
    }

    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override public void onDetach() {
        super.onDetach();
        DLog.d(LOG_TAG, "onDetach");
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        DLog.d(LOG_TAG, "onSaveInstanceState");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        DLog.d(LOG_TAG, "onViewStateRestored");
    }

    @Override public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        DLog.d(LOG_TAG, "onCreateContextMenu");
    }

    @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        DLog.d(LOG_TAG, "onCreateOptionsMenu");
    }

    @Override public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        DLog.d(LOG_TAG, "onPrepareOptionsMenu");
    }

    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        DLog.d(LOG_TAG, "onOptionsItemSelected");
        return super.onOptionsItemSelected(item);
    }

    @Override public void onDestroyOptionsMenu() {
        DLog.d(LOG_TAG, "onDestroyOptionsMenu");
        super.onDestroyOptionsMenu();
    }

    /**
     * Common Methods
     **/
    protected void prepareForLoadingData() {
    }

    /**
     * Posted to the UI thread so it can be called from request callbacks; any exception from the
     * layout is printed and swallowed.
     */
    protected void showRefreshView(final boolean refreshing) {
        if (mSwipeRefreshLayout == null) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected boolean refreshViewIsShowing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    protected float getActionBarElevation() {
        // 3 dp converted to pixels for the current screen density.
        return Utilities.convertDpToPixel(getContext(), 3);
    }

    protected CharSequence getActionBarTitle() {
        return getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null ? getBaseActivity().getSupportActionBar().getTitle() : null;
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected void setupViewsVisibility() {
    }

    /**
     * Обработка исключений связанных с веб-запросами
     */
    protected void showDialogError(final Throwable e, final boolean showNegativeButton, final DialogInterface.OnClickListener clickListener) {
        // A null error or a CancellationException shows no dialog.
        if (e == null || e instanceof CancellationException) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Only the direct cause is inspected, so a network exception wrapped once still
                // counts as a connection error.
                Throwable error = e.getCause() != null ? e.getCause() : e;

                int titleResId;
                int messageResId;

                // GaiException is matched by its simple name, so that class is not referenced
                // directly.
                if (error instanceof TimeoutException
                        || error instanceof SocketException
                        || error instanceof UnknownHostException
                        || error instanceof ConnectionClosedException
                        || error.getClass().getSimpleName().equals("GaiException")) {

                    titleResId = R.string.title_error_connection;
                    messageResId = R.string.message_check_connection;
                } else {
                    titleResId = R.string.title_error;
                    messageResId = R.string.message_error_data_load;
                }

                // заголовок, текст, кнопка повтора, кнопка отмены (0 - если не нужна)
                DialogUtils.showAlertDialog(getContext(), titleResId, messageResId, R.string.title_repeat, showNegativeButton ? R.string.title_cancel : 0, clickListener);
            }
        });
    }

    protected void handleApiErrorCode(Context context, ApiResponseModel apiResponseModel, CustomHandler handler) {
        // A null response does nothing, and a missing message falls back to a fixed default text.
        if (apiResponseModel == null) return;
        String message = apiResponseModel.getMessage() != null
                ? apiResponseModel.getMessage()
                : "\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430";
        handleApiErrorCode(context, apiResponseModel.getCode(), message, handler);
    }

    protected void handleApiErrorCode(final Context context, int code, String message, final CustomHandler handler) {
        // Codes below 1000 are not treated as errors: 999 returns at once, while 1000 and above go
        // on to the checks below.
        if (code < 1000) return;
        // With a handler, the caller decides what follows the dialog; without one, the user is
        // removed, views are updated through setupViewsVisibility and the login dialog is shown.
        if (code == ApiCodes.API_CODE_TOKEN_NOT_VALID) {
            // требуется смена пароля: после подтверждения пользователь разлогинивается
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override public void run() {
                    DialogUtils.showAlertDialog(context, R.string.title_change_password,
                            R.string.message_change_password, R.string.button_ok, 0,
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    // Only the OK button acts; the dialog has no negative button
                                    // because 0 is passed for it.
                                    if (which != DialogInterface.BUTTON_POSITIVE) return;
                                    if (handler != null) {
                                        handler.onCompleted();
                                    } else {
                                        UserManager.getInstance().removeCurrentUser();
                                        setupViewsVisibility();
                                        // Getting the parent manager throws if the fragment is no
                                        // longer attached, and that exception is printed and
                                        // ignored.
                                        try {
                                            FragmentManager fragmentManager = getParentFragmentManager();
                                            new LoginDialogFragment().show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            });
        } else if (code != ApiCodes.API_CODE_NEED_NEW_RECAPTCHA_TOKEN) {
            // The recaptcha-token code is silent; any other code at or above 1000 shows the
            // message as a toast.
            ToastExtKt.showToast(this, message);
        }
    }

    /**
     * Estimates an absolute scroll offset from the top child and the tallest row seen so far, then
     * compares it with the previous call to find the direction.
     */
    protected void showButtonReturnToTopIfNeeded(AbsListView absListView, Button buttonReturnToTop, int firstVisibleItem) {
        if (absListView.getChildAt(0) == null) return;
        View topChild = absListView.getChildAt(0);

        // maxHeight only grows and persists in the field, so rows of different heights give an
        // approximate offset.
        maxHeight = Math.max(maxHeight, topChild.getHeight());

        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        // Example: maxHeight 200, first visible position 5 and top child at -50 give 50 + 5 × 200
        // = 1050.
        int scroll = -topChild.getTop() + firstVisiblePosition * maxHeight;

        // With lastY 900 and scroll 1050 the list moved down and the button hides; with lastY 1200
        // it moved up and shows only when firstVisibleItem exceeds 3; equal values leave the
        // button unchanged.
        if (lastY < scroll) {
            //скроллим вниз
            buttonReturnToTop.setVisibility(View.GONE);
        } else if (lastY > scroll) {
            //скроллим вверх
            if (firstVisibleItem > 3) {
                buttonReturnToTop.setVisibility(View.VISIBLE);
            } else {
                buttonReturnToTop.setVisibility(View.GONE);
            }
        }
        lastY = scroll;
    }

    /**
     * Both start at 0 and are shared by every call to the helper above in this instance.
     */
    protected int lastY, maxHeight;
}
