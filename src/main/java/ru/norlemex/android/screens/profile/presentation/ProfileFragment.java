/*
 * Shows the account screen, switching between a signed-in panel and a sign-in prompt based on the
 * user held by UserManager, and routes taps to navigation, login, payment and feedback flows.
 * setViewValues decides which panel is visible. It runs when the view is created, after a logout
 * event and after the login dialog reports back, so any change to the stored user must be followed
 * by a call to it. ProfileViewModel sends logout, login-form and payment-link events through
 * observers registered in onViewCreated. Profile refresh and feedback sending call JrRequestHelper
 * directly and handle its callbacks here.
 */
package ru.norlemex.android.screens.profile.presentation;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentProfileBinding;
import ru.norlemex.android.databinding.LayoutProfileAuthorizedBinding;
import ru.norlemex.android.databinding.LayoutProfileNonAuthorizedBinding;
import ru.norlemex.android.databinding.LayoutSendFeedbackBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.screens.login.domain.User;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.screens.web.WebViewFragment;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.FragmentExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.LiveDataUtil;
import ru.braremex.utils.Utilities;

/**
 * The fragment is itself the listener for list items, clicks, pull-to-refresh and fragment
 * results, so each handler checks a view id or request key to tell its sources apart.
 */
public class ProfileFragment extends BaseFragment<FragmentProfileBinding>
        implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    public static final String TAG = "ProfileFragment";


    /**
     * Built once from R.array.profile_array and reattached whenever the signed-in panel is shown;
     * the array's order must match the positions handled in onItemClick.
     */
    private ArrayAdapter<String> mProfileAdapter;

    /**
     * Each panel binding stays null until its ViewStub is first inflated; after that the panel is
     * only toggled between VISIBLE and GONE.
     */
    protected LayoutProfileAuthorizedBinding mLayoutAuthorizedBinding;
    protected LayoutProfileNonAuthorizedBinding mLayoutNonAuthorizedBinding;

    /**
     * Kept from onCreateView so onClick can inflate the feedback dialog layout later.
     */
    protected LayoutInflater mLayoutInflater;

    protected static final int CURSOR_LOADER_DRAFTS = 1;

    /**
     * Assigned in onViewCreated; the observers and handlers that use it run only after the view
     * exists.
     */
    private ProfileViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than per view, so the same adapter instance is reused across
        // view recreation.
        mProfileAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                getResources().getStringArray(R.array.profile_array));
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Results under this key come from the web view screen, which openWebViewFragment adds to
        // the same parent manager; passing this as the lifecycle owner ties delivery to this
        // fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("req_key_web_view_fragment", this, this);
    }

    @Override
    public FragmentProfileBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FragmentProfileBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setViewValues reads mViewBinding, so it may run only after the base class has created
        // the view here.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mLayoutInflater = inflater;

        setViewValues();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SavedStateHandle savedStateHandleCurr = FragmentExtKt.getSavedStateHandleFromCurrentBackStack(this);
        DLog.d(LOG_TAG, "curr savedStateHandle " + savedStateHandleCurr);
        DLog.d(LOG_TAG, "curr savedStateHandle.keys() " + savedStateHandleCurr.keys());

        // The change-password screen leaves a value under this key. Any non-null value forces a
        // logout with true and then removes the key, so coming back to this screen does not log
        // out a second time.
        LiveData<Boolean> navigationResultLiveData = FragmentExtKt.getNavigationResultLiveData(this, "argument_change_password_success");
        LiveDataUtil.observeOnce(navigationResultLiveData, getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                DLog.d(LOG_TAG, "onChanged");
                DLog.d(LOG_TAG, "value " + value);

                if (value != null) {
                    viewModel.logOut(true);

                    SavedStateHandle savedStateHandleCurr = FragmentExtKt.getSavedStateHandleFromCurrentBackStack(ProfileFragment.this);
                    if (savedStateHandleCurr != null) {
                        savedStateHandleCurr.remove("argument_change_password_success");
                    }
                }
            }
        });


        // Scoped to this fragment, so the same ViewModel is returned when the view is recreated.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        addObservers();
    }

    private void addObservers() {
        // A logout changes the stored user, so the panels are redrawn to show the sign-in prompt;
        // returning null satisfies the Unit return type of Function1.
        viewModel.isLoggedOut().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                DLog.d(LOG_TAG, "onChanged___");
                setViewValues();
                return null;
            }
        }));

        // Redraws the panels, then opens the login dialog prefilled with the email and password
        // navigation results; either is null when no such result was stored.
        viewModel.showLoginForm().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                setViewValues();
                showLoginDialog((String) FragmentExtKt.getNavigationResult(ProfileFragment.this, "email"),
                        (String) FragmentExtKt.getNavigationResult(ProfileFragment.this, "password"));
                return null;
            }
        }));

        // LOADING shows the spinner and every other status hides it. ERROR with a failure also
        // shows a toast, and SUCCESS opens the link, so LOADING then SUCCESS shows the spinner,
        // hides it and opens the web view.
        viewModel.payLink.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<String, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<String, Failure> stringFailureResource) {
                if (stringFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }

                if (stringFailureResource.getStatus() == Status.ERROR && stringFailureResource.getFailure() != null) {
                    ToastExtKt.showToast(ProfileFragment.this, stringFailureResource.getFailure().getErrorMessage(true));
                }

                if (stringFailureResource.getStatus() == Status.SUCCESS) {
                    openWebViewFragment(stringFailureResource.getData());
                }
                return null;
            }
        }));
    }

    /**
     * Can be called repeatedly: listeners are simply reassigned, and each ViewStub is inflated at
     * most once, because inflating removes the stub from its parent and a second inflate would
     * throw.
     */
    protected void setViewValues() {

        mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mViewBinding.tvRefillBalance.setOnClickListener(this);
        mViewBinding.tvFeedback.setOnClickListener(this);
        mViewBinding.tvRate.setOnClickListener(this);

        // Signed in means a non-null user whose isAuthorized is true; a null user falls to the
        // sign-in branch. Pull-to-refresh is enabled only here because startLoadData refreshes the
        // signed-in user.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            mViewBinding.swipeRefreshLayout.setEnabled(true);

            if (mLayoutAuthorizedBinding == null) {
                DLog.d(LOG_TAG, "mBinding.llAuthorizedViewStub.getParent() " + mViewBinding.llAuthorizedViewStub.getParent());
                // The logged parent becomes null once the stub has been inflated, which is why the
                // null check on the binding guards this call.
                mLayoutAuthorizedBinding = LayoutProfileAuthorizedBinding.bind(mViewBinding.llAuthorizedViewStub.inflate());
            } else {
                mLayoutAuthorizedBinding.getRoot().setVisibility(View.VISIBLE);
            }

            if (mLayoutNonAuthorizedBinding != null) {
                mLayoutNonAuthorizedBinding.getRoot().setVisibility(View.GONE);
            }

            // Needs mLayoutAuthorizedBinding, which the branch above has just ensured is set.
            updateTVContactWithBalance();

            // String.valueOf turns the value into text, so setText never takes a number as a
            // resource id.
            mLayoutAuthorizedBinding.tvIdFirms.setText(String.valueOf(UserManager.getInstance().getUser().getIdFirms()));

            mLayoutAuthorizedBinding.lv.setOnItemClickListener(this);
            mLayoutAuthorizedBinding.lv.setAdapter(mProfileAdapter);

            mViewBinding.tvRefillBalance.setVisibility(View.VISIBLE);
        } else {
            // With no signed-in user there is nothing to refresh, so pull-to-refresh is turned
            // off.
            mViewBinding.swipeRefreshLayout.setEnabled(false);

            if (mLayoutNonAuthorizedBinding == null) {
                DLog.d(LOG_TAG, "mBinding.llNonAuthorizedViewStub.getParent() " + mViewBinding.llNonAuthorizedViewStub.getParent());
                mLayoutNonAuthorizedBinding = LayoutProfileNonAuthorizedBinding.bind(mViewBinding.llNonAuthorizedViewStub.inflate());
            } else {
                mLayoutNonAuthorizedBinding.getRoot().setVisibility(View.VISIBLE);
            }

            if (mLayoutAuthorizedBinding != null) {
                mLayoutAuthorizedBinding.getRoot().setVisibility(View.GONE);
            }

            // Tapping this opens an empty login dialog through onClick.
            mLayoutNonAuthorizedBinding.tvOpenProfile.setOnClickListener(this);

            mViewBinding.tvRefillBalance.setVisibility(View.GONE);
        }

        mViewBinding.tvAppVersion.setVisibility(View.VISIBLE);

        mViewBinding.tvAppVersion.setText("Версия: 4.8.6");
    }

    /**
     * Requires a non-null user and an inflated signed-in panel. TextUtils.isEmpty covers both null
     * and "", so a nickname of "" shows the email instead.
     */
    private void updateTVContactWithBalance() {
        String nickname = UserManager.getInstance().getUser().getNickname();
        mLayoutAuthorizedBinding.tvContactName.setText(TextUtils.isEmpty(nickname) ? UserManager.getInstance().getUser().getEmail() : nickname);
        mLayoutAuthorizedBinding.tvBalance.setText(UserManager.getInstance().getUser().getBalance());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the signed-in panel's list uses this listener. Positions follow profile_array: 0
        // searches the user's own ads, 1 opens phones, 2 opens the black list, 3 opens change
        // password, 4 logs out, and any other position does nothing. NavController.navigate throws
        // when an action is not valid from the current destination, and the catch logs that and
        // drops it.
        if (parent.getId() == R.id.lv) {
            try {
                if (position == 0) {
                    Bundle args = new Bundle();
                    // Opens the search screen in the mode that lists the user's own ads.
                    args.putString("argument_search_mode", "search_my_ads");

                    // outside the full app the default section is parts_auto
                    if (!App.isJrFullApp()) {
                        args.putString("argument_section", "parts_auto");
                    }

                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_search, args);
                } else if (position == 1) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_myPhones);
                } else if (position == 2) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_myBlackList);
                } else if (position == 3) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_changePassword);
                } else if (position == 4) {
                    // Passes false here, while the change-password result path passes true.
                    viewModel.logOut(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showLoginDialog() {
        showLoginDialog(null, null);
    }

    /**
     * The dialog reports through CustomHandler. On success the panels are redrawn and the dialog
     * dismissed; on failure they are redrawn, the message is shown as a toast and the dialog stays
     * open for another try.
     */
    private void showLoginDialog(String email, String password) {
        try {
            FragmentManager fm = getParentFragmentManager();
            LoginDialogFragment dialogFragment = LoginDialogFragment.newInstance(email, password);

            dialogFragment.show(fm.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {

                @Override
                public void onCompleted(boolean success, String message) {
                    if (success) {
                        setViewValues();

                        dialogFragment.dismiss();
                    } else {
                        setViewValues();
                        ToastExtKt.showToast(ProfileFragment.this, message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // This is a separate if from the chain below, but the ids differ, so at most one branch
        // runs per click.
        if (id == R.id.tvOpenProfile) {
            showLoginDialog();
        }

        if (id == R.id.tvRefillBalance) {
            viewModel.getPayLink();
        } else if (id == R.id.tvFeedback) {
            // Inflated with a null parent because the view goes into the dialog rather than this
            // fragment's layout.
            final LayoutSendFeedbackBinding layoutSendFeedbackBinding = LayoutSendFeedbackBinding.bind(mLayoutInflater.inflate(R.layout.layout_send_feedback, null));
            final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(),
                    0,
                    layoutSendFeedbackBinding.getRoot(),
                    getString(R.string.title_send_feedback), null);

            alertDialog.setCanceledOnTouchOutside(false);
            // The positive button gets a null listener here and its real listener after show().
            // That bypasses the dialog's automatic dismiss, so it stays open during validation and
            // sending. getButton returns the buttons only after show(), which fixes this order.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.title_send), (DialogInterface.OnClickListener) null);

            // A signed-in user's email is prefilled; the field stays editable.
            if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                layoutSendFeedbackBinding.etEmail.setText(UserManager.getInstance().getUser().getEmail());
            }

            alertDialog.show();

            final Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String subject = EditTextExtKt.getTrimmedText(layoutSendFeedbackBinding.etSubject);
                    String question = EditTextExtKt.getTrimmedText(layoutSendFeedbackBinding.etQuestion);
                    String name = EditTextExtKt.getTrimmedText(layoutSendFeedbackBinding.etName);
                    String email = EditTextExtKt.getTrimmedText(layoutSendFeedbackBinding.etEmail);

                    boolean isAnyError = false;

                    // Every empty field gets an error. Each requestFocus replaces the previous
                    // one, so focus ends on the last empty field in the order subject, question,
                    // name, email; for example, if subject and email are empty, both are flagged
                    // and email has focus.
                    if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(question) || TextUtils.isEmpty(name) || TextUtils.isEmpty(email)) {
                        if (TextUtils.isEmpty(subject)) {
                            isAnyError = true;
                            layoutSendFeedbackBinding.etSubject.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etSubject.requestFocus();
                        }

                        if (TextUtils.isEmpty(question)) {
                            isAnyError = true;
                            layoutSendFeedbackBinding.etQuestion.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etQuestion.requestFocus();
                        }

                        if (TextUtils.isEmpty(name)) {
                            isAnyError = true;
                            layoutSendFeedbackBinding.etName.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etName.requestFocus();
                        }

                        if (TextUtils.isEmpty(email)) {
                            isAnyError = true;
                            layoutSendFeedbackBinding.etEmail.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etEmail.requestFocus();
                        }
                    } else {
                        // With all four fields filled, old errors are cleared and both buttons
                        // disabled so a second send can't start while this one runs.
                        layoutSendFeedbackBinding.etSubject.setError(null);
                        layoutSendFeedbackBinding.etQuestion.setError(null);
                        layoutSendFeedbackBinding.etName.setError(null);
                        layoutSendFeedbackBinding.etEmail.setError(null);

                        positiveButton.setEnabled(false);
                        negativeButton.setEnabled(false);
                    }

                    // isAnyError is set only in the empty-field branch, so this runs exactly when
                    // all four fields are filled.
                    if (!isAnyError) {
                        layoutSendFeedbackBinding.vgProgress.setVisibility(View.VISIBLE);

                        // An exception shows a toast, and an API error goes to handleApiErrorCode,
                        // with the dialog left open in both cases. Success dismisses it and shows
                        // the server's message, or a default text when the message is null. A null
                        // result without an exception only resets the controls.
                        mFutureJson = JrRequestHelper.sendFeedback_(getContext(), subject, question, name, email, new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                if (e != null) {
                                    e.printStackTrace();

                                    ToastExtKt.showToast(ProfileFragment.this, Utilities.getErrorMessage(getContext(), e));
                                } else {
                                    if (result != null) {
                                        DLog.d(LOG_TAG, "result " + result);

                                        ApiResponseModel response = ApiResponseModel.create(result);
                                        if (response.isError()) {
                                            handleApiErrorCode(getContext(), response, null);
                                        } else {
                                            alertDialog.dismiss();
                                            String message = response.getMessage() != null ? response.getMessage() : "Успешно отправлено";

                                            ToastExtKt.showToast(ProfileFragment.this, message);
                                        }
                                    }
                                }

                                // Runs after every outcome, so the buttons come back enabled and
                                // the progress view is hidden.
                                negativeButton.setEnabled(true);
                                positiveButton.setEnabled(true);

                                layoutSendFeedbackBinding.vgProgress.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }

        if (id == R.id.tvRate) {
            IntentHelper.launchPlayStore(getActivity(), -1);
        }
    }

    /**
     * Replaces the view with this fragment's id with the payment web view and adds it to the back
     * stack, so Back returns here. Making it the primary navigation fragment lets its child
     * manager take back presses first. Its result reaches onFragmentResult.
     */
    private void openWebViewFragment(String payLink) {
        try {
            FragmentManager fm = getParentFragmentManager();
            WebViewFragment webViewFragment = WebViewFragment.newInstance(payLink);
            fm.beginTransaction().replace(getId(), webViewFragment, WebViewFragment.TAG)
                    .addToBackStack(WebViewFragment.TAG)
                    .setPrimaryNavigationFragment(webViewFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    region Implement OnRefreshListener

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the user's data from the server.
        startLoadData();
    }
    //    endregion

    //    region Other methods

    private void startLoadData() {
        DLog.d(LOG_TAG, "startLoadData");
        // With no stored user the email is passed as null.
        String userEmail = (UserManager.getInstance().getUser() != null) ? UserManager.getInstance().getUser().getEmail() : null;

        showRefreshView(true);
        // On success the stored user is replaced by a User parsed from the response and the
        // contact and balance texts are redrawn. Errors show a toast or go to handleApiErrorCode.
        // The spinner is hidden after every outcome.
        JrRequestHelper.getUserData_(getContext(), userEmail, new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> jsonObjectResponse) {
                if (e != null) {
                    e.printStackTrace();
                    ToastExtKt.showToast(ProfileFragment.this, Utilities.getErrorMessage(getContext(), e));
                } else if (jsonObjectResponse != null) {
                    DLog.d(LOG_TAG, "response " + jsonObjectResponse);

                    JsonObject jsonObject = jsonObjectResponse.getResult();

                    DLog.d(LOG_TAG, "result " + jsonObject);
                    if (jsonObject != null) {
                        ApiResponseModel apiResponse = ApiResponseModel.create(jsonObject);
                        if (apiResponse.isError()) {
                            handleApiErrorCode(getContext(), apiResponse, null);
                        } else {
                            User user = new User(jsonObject);
                            UserManager.getInstance().setUser(user);
                            updateTVContactWithBalance();
                        }
                    }
                }

                showRefreshView(false);
            }
        });
    }

    @Deprecated
    public void logOut1() {
        DLog.d(LOG_TAG, "logOut1");
    }

    //    endregion

    //    region Cursor loader methods
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the drafts content URI with a count parameter; onLoadFinished then reads a
        // count(*) column from the first row.
        Uri.Builder uriBuilder = JrProvider.CONTENT_URI_DRAFTS.buildUpon();
        uriBuilder.appendQueryParameter("count", "count");
        Uri uri = uriBuilder.build();

        return new CursorLoader(getContext(),
                uri, null, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // moveToFirst returns false on an empty cursor, so nothing is read then.
        if (data != null && data.moveToFirst()) {
            CursorHelper.getInt(data, "count(*)");
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    //    endregion
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Only the web view's key is handled. shouldReload defaults to false when absent, so
        // returning from payment reloads the profile only when the web view asks for it.
        if (requestKey.equals("req_key_web_view_fragment")) {
            boolean shouldReload = bundle.getBoolean("shouldReload", false);

            if (shouldReload) {
                startLoadData();
            }
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Кабинет";
    }
}
