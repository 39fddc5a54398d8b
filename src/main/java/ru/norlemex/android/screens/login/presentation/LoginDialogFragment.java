/*
 * Shows a login dialog, prefilled from its arguments, that signs a user in in two steps: a token
 * request, then a user-data request. A successful data response becomes a User, is stored in
 * UserManager, and is reported through the CustomHandler passed to show. If the token call answers
 * with the SMS-authorization code, an SMS dialog opens, and its fragment result resumes the flow
 * at the user-data step. The register and forgot-password buttons swap this dialog for full
 * fragments on the back stack. Cancelling the dialog reports failure to the handler.
 */
package ru.norlemex.android.screens.login.presentation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.databinding.FragmentDialogProfileLoginBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.SmsInputDialogFragment;
import ru.norlemex.android.screens.login.domain.User;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.register.RecoveryPasswordFragment;
import ru.norlemex.android.screens.register.RegisterUserFragment;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public class LoginDialogFragment extends BaseDialogFragment<FragmentDialogProfileLoginBinding>
        implements View.OnClickListener, FragmentResultListener {

    public static final String LOG_TAG = LoginDialogFragment.class.getSimpleName();
    public static final String TAG = LoginDialogFragment.class.getSimpleName();

    /**
     * Argument keys for the values that prefill the two input fields; either value may be null.
     */
    private static final String ARG_EMAIL = "email";
    private static final String ARG_PASSWORD = "password";
    private final int REQUEST_CODE_RECOVERY = 2;

    private String mEmail;
    private String mPassword;

    /**
     * Pending user-data request, cancelled in onDestroyView so its callback does not run after the
     * view is gone.
     */
    protected Future<Response<JsonObject>> mFutureResponseJson;
    /**
     * Set only through the show overloads below; when null, success and authorization errors
     * simply dismiss the dialog.
     */
    protected CustomHandler mHandler;

    public static LoginDialogFragment newInstance(String email, String password) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.d(LOG_TAG, "setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public FragmentDialogProfileLoginBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentDialogProfileLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the login dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.CustomThemeDialogLogin);
        DLog.d(LOG_TAG, "getTag " + getTag());
        if (getArguments() != null) {
            mEmail = getArguments().getString(ARG_EMAIL);
            mPassword = getArguments().getString(ARG_PASSWORD);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Both keys are registered on the parent manager with this fragment as lifecycle owner, so
        // results set there by the register and SMS screens reach onFragmentResult while this
        // fragment is alive.
        getParentFragmentManager().setFragmentResultListener("req_key_register_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_sms_input_dialog_fragment", this, this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the dialog, so a stray tap cannot cancel the login.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base return value is discarded; the binding root is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Centered, full width and as tall as its content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mViewBinding.etEmail.setText(mEmail);
        mViewBinding.etPassword.setText(mPassword);

        mViewBinding.btnSignInStep1.setOnClickListener(this);
        mViewBinding.btnForgotPassword.setOnClickListener(this);
        mViewBinding.btnRegister.setOnClickListener(this);

        // The keyboard opens on the email field only when no email was prefilled.
        if (TextUtils.isEmpty(mEmail)) {
            KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etEmail);
        }

        return mViewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
    }

    @Override
    public void onDestroyView() {
        // cancel(true) stops the user-data request if it is still running.
        if (mFutureResponseJson != null) {
            mFutureResponseJson.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press or other cancellation reports failure to the handler, with no message.
        if (mHandler != null) {
            mHandler.onCompleted(false, (String) null);
        }
    }

    /**
     * Can be called from network callbacks; the visibility change is posted to the UI thread.
     */
    protected void showProgress(final boolean show) {
        if (mViewBinding != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.vgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Reads the current visibility; a show request that was just posted may not be visible yet.
     */
    private boolean isProgressShow() {
        return (mViewBinding != null && mViewBinding.vgProgress.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btnSignInStep1) {
            checkInputData();
        } else if (id == R.id.btnForgotPassword) {
            try {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                RecoveryPasswordFragment recoveryPasswordFragment = new RecoveryPasswordFragment();
                // Removes this dialog and puts the recovery screen in the container in one
                // back-stack entry, so popping it reverses both steps and brings the dialog back.
                parentFragmentManager.beginTransaction()
                        .remove(LoginDialogFragment.this)
                        .replace(R.id.fragmentContainer, recoveryPasswordFragment, RecoveryPasswordFragment.TAG)
                        .addToBackStack(RecoveryPasswordFragment.TAG)
                        .setPrimaryNavigationFragment(recoveryPasswordFragment)
                        .commit();
            } catch (Exception e) {
                // Errors thrown while building or committing the transaction are only printed, and
                // the dialog stays on screen.
                e.printStackTrace();
            }
        } else if (id == R.id.btnRegister) {
            try {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                RegisterUserFragment registerUserFragment = new RegisterUserFragment();
                // Same swap as for password recovery, with the registration screen.
                parentFragmentManager.beginTransaction()
                        .remove(LoginDialogFragment.this)
                        .replace(R.id.fragmentContainer, registerUserFragment, RegisterUserFragment.TAG)
                        .addToBackStack(RegisterUserFragment.TAG)
                        .setPrimaryNavigationFragment(registerUserFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The show commit runs later, so the handler is set before this fragment's lifecycle starts.
     */
    public void show(FragmentManager manager, @Nullable String tag, CustomHandler handler) {
        super.show(manager, tag);
        mHandler = handler;
    }

    public void show(@NonNull FragmentTransaction transaction, @Nullable String tag, CustomHandler handler) {
        super.show(transaction, tag);
        mHandler = handler;
    }

    /**
     * Checks only for "@": "a@" passes, "user.example" fails.
     */
    protected boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private void checkInputData() {
        View focusView = null;
        boolean cancel = false;

        // проверка на заполнение полей

        String inputEmail = EditTextExtKt.getTrimmedText(mViewBinding.etEmail);
        String inputPassword = EditTextExtKt.getTrimmedText(mViewBinding.etPassword);

        // Clears errors from an earlier attempt before checking again.
        mViewBinding.etEmail.setError(null);
        mViewBinding.etPassword.setError(null);

        // The password is checked before the email, so when both are empty focusView ends on the
        // email field and that field gets focus.
        if (TextUtils.isEmpty(inputPassword)) {
            mViewBinding.etPassword.setError(getString(R.string.error_field_required));
            focusView = mViewBinding.etPassword;
            cancel = true;
        }

        if (TextUtils.isEmpty(inputEmail)) {
            mViewBinding.etEmail.setError(getString(R.string.error_field_required));
            focusView = mViewBinding.etEmail;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The trimmed values are sent, so spaces around the email or password are dropped.
            attemptSignIn(inputEmail, inputPassword);
        }
    }

    private void attemptSignIn(final String email, String password) {
        DLog.d(LOG_TAG, "attemptSignIn");

        // show in progress
        showProgress(true);

        // The handler receives a null Failure when the token request succeeds.
        mFutureJson = JrRequestHelper.getUserToken_(getContext(), email, password, new CustomHandler() {
            @Override
            public void onCompleted(Failure failure) {
                if (failure != null) {
                    showProgress(false);

                    if (failure.isApiError()) {
                        // The SMS-authorization code opens the SMS dialog instead of showing an
                        // error; its result comes back through onFragmentResult.
                        if (failure.isApiError() && failure.getApiResponse().getCode() == ApiCodes.API_CODE_TOKEN_SMS_AUTHORIZATION) {
                            showSmsInputFragment(email, password);
                        } else {
                            // Other API errors show the failure message as a toast; the dialog
                            // stays open for another try.
                            ToastExtKt.showToast(LoginDialogFragment.this, failure.getErrorMessage(true));
                        }
                    } else {
                        ToastExtKt.showToast(LoginDialogFragment.this,  failure.getErrorMessage(true));
                    }

                } else {
                    // On success progress stays visible and the flow continues with the user-data
                    // request.
                    getUserData(email);
                }
            }
        });
    }

    private void getUserData(String email) {
        // After a token success the progress is already showing, so it is not posted again.
        if (!isProgressShow()) {
            showProgress(true);
        }

        FutureCallback<Response<JsonObject>> callback = new FutureCallback<Response<JsonObject>>() {

            @Override
            public void onCompleted(Exception e, Response<JsonObject> result) {
                // Progress is hidden first, whatever the outcome.
                showProgress(false);

                if (e != null) {
                    e.printStackTrace();
                    DLog.d(LOG_TAG, "e " + e);
                    ToastExtKt.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(getContext(), e));
                } else if (result != null) {
                    DLog.d(LOG_TAG, "response " + result);
                    DLog.d(LOG_TAG, "response " + result.getHeaders().code());
                    DLog.d(LOG_TAG, "response " + result.getHeaders().message());

                    JsonObject jsonResponse = result.getResult();
                    if (jsonResponse != null) {
                        DLog.d(LOG_TAG, "result " + jsonResponse);
                        ApiResponseModel responseModel = ApiResponseModel.create(jsonResponse);
                        // An authorization-error code sends the server message to the handler, or
                        // a fixed fallback text when the message is absent; without a handler the
                        // dialog just dismisses.
                        if (responseModel.getCode() == ApiCodes.API_CODE_AUTHORIZATION_ERROR) {
                            String error = responseModel.getMessage() != null
                                    ? responseModel.getMessage()
                                    : "Произошла ошибка";

                            if (mHandler != null) {
                                mHandler.onCompleted(false, error);
                            } else {
                                dismiss();
                            }
                        } else {
                            // Every other code is treated as success: the User constructor saves
                            // the profile to preferences, and UserManager gets the new instance.
                            User user = new User(jsonResponse.getAsJsonObject());
                            UserManager.getInstance().setUser(user);
                            DLog.d(LOG_TAG, "mHandler " + mHandler);
                            if (mHandler != null) {
                                mHandler.onCompleted(true, (String) null);
                            } else {
                                dismiss();
                            }
                        }
                    } else {
                        // A response with no JSON body shows an error message built from the
                        // response.
                        ToastExtKt.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(result));
                    }
                }
            }
        };

        // Kept so onDestroyView can cancel it.
        mFutureResponseJson = JrRequestHelper.getUserData_(getContext(), email, callback);
    }

    private void showSmsInputFragment(String email, String password) {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // Shown on the parent manager, where its result reaches the listeners set up in
        // setupFragmentResultListeners.
        SmsInputDialogFragment fragment = SmsInputDialogFragment.newInstance(email, password);
        fragment.show(parentFragmentManager.beginTransaction(), SmsInputDialogFragment.TAG);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals("req_key_register_dialog_fragment")) {
            // Результат регистрации
            boolean success = result.getBoolean("success", false);
            // A successful registration only prefills the fields; the user still has to press sign
            // in.
            if (success) {
                String email = result.getString("email", "");
                String password = result.getString("password", "");
                mViewBinding.etEmail.setText(email);
                mViewBinding.etPassword.setText(password);
            }
        } else if (requestKey.equals("req_key_sms_input_dialog_fragment")) {
            // Результат подтверждения смс-кода
            boolean success = result.getBoolean("success", false);
            String email = result.getString("email");
            // After SMS confirmation the token step is skipped and the flow goes straight to
            // fetching user data; a missing email does nothing.
            if (success && !TextUtils.isEmpty(email)) {
                getUserData(email);
            }
        }
    }
}
