/*
 * Runs a two-step sign-in dialog. The first step sends the email and password; if the server
 * answers with code 1120, the dialog switches to a confirmation-code step. Either step asks
 * JrRequestHelper.getUserToken for a token and saves it through JrToken. It then requests the user
 * data with a callback built in checkInputData, which initializes User and reports the outcome to
 * the CustomHandler given to show. Cancelling reports failure to that handler. The recovery and
 * registration buttons replace this dialog in the fragment container, and a registration result
 * comes back through a fragment result listener that prefills the fields.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.JrToken;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentDialogProfileLoginBinding;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.RecoveryFragment;
import ru.norlemex.android.fragments.RegisterFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.User;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

public class LoginDialogFragment extends BaseDialogFragment<FragmentDialogProfileLoginBinding> implements
        View.OnClickListener, FragmentResultListener {
    public static final String LOG_TAG = LoginDialogFragment.class.getSimpleName();
    public static final String TAG = LoginDialogFragment.class.getSimpleName();
    final private int REQUEST_CODE_RECOVERY = 2;
    /**
     * Holds the pending user-data request started by either step, so onDestroyView can cancel it.
     */
    protected Future<Response<JsonObject>> mFutureResponseJson;
    /**
     * Set only by the show overloads below. When null, both success and a 1001 server error simply
     * dismiss the dialog.
     */
    protected CustomHandler mHandler;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.d(LOG_TAG, "setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public FragmentDialogProfileLoginBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentDialogProfileLoginBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because setStyle takes effect only if called before the dialog is
        // created. STYLE_NO_FRAME leaves the window chrome to the custom theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomThemeDialogLogin);
        DLog.d(LOG_TAG, "getTag " + getTag());
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered on the parent manager with this fragment as lifecycle owner, so results set
        // under this key on that manager reach onFragmentResult only while this dialog is alive.
        getParentFragmentManager().setFragmentResultListener("req_key_register_dialog_fragment", this, this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Do not dismiss the dialog when clicking outside the dialog bounds
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // By this point the dialog already exists, because a DialogFragment builds its dialog
        // before inflating its view.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Full screen width, with height fitting the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBinding.btnSignInStep1.setOnClickListener(this);
        mBinding.btnSignInStep2.setOnClickListener(this);
        mBinding.btnRepeatCode.setOnClickListener(this);
        mBinding.btnForgotPassword.setOnClickListener(this);
        mBinding.btnRegister.setOnClickListener(this);
        KeyboardUtils.focusAndShowKeyboard(mBinding.etEmail);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = null;
        if (getActivity() != null) actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onDestroyView() {
        // Cancels the user-data request before the view is torn down, so its callback is not
        // delivered afterwards.
        if (mFutureResponseJson != null) mFutureResponseJson.cancel();
        super.onDestroyView();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press or any other cancel reports failure with no message. A plain dismiss() does
        // not pass through onCancel, so the handler is not told twice.
        if (mHandler != null) mHandler.onCompleted(false, null);
    }

    /**
     * Posts to the UI thread because it is called from network callbacks as well as from click
     * handling.
     */
    protected void showProgress(final boolean show) {
        if (mBinding.vgProgress != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.vgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnSignInStep1) {
            checkInputData(true);
        } else if (viewId == R.id.btnSignInStep2) {
            checkInputData(false);
        } else if (viewId == R.id.btnRepeatCode) {
            checkInputData(true);
        } else if (viewId == R.id.btnForgotPassword) {
            // Removes this dialog and puts RecoveryFragment in the container in one back-stack
            // transaction, so Back returns to the prior screen. Any exception from the transaction
            // is only printed.
            try {
                RecoveryFragment fragment = new RecoveryFragment();
                this.getParentFragmentManager().beginTransaction()
                        .remove(this)
                        .replace(R.id.fragmentContainer, fragment, RecoveryFragment.TAG)
                        .addToBackStack(RecoveryFragment.TAG)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.btnRegister) {
            try {
                RegisterFragment fragment = new RegisterFragment();
                this.getParentFragmentManager().beginTransaction()
                        .remove(this)
                        .replace(R.id.fragmentContainer, fragment, RegisterFragment.TAG)
                        .addToBackStack(RegisterFragment.TAG)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The handler is assigned after super.show. That is early enough, because show commits its
     * transaction asynchronously and no network callback can run before the user clicks.
     */
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag, CustomHandler handler) {
        super.show(fragmentManager, tag);
        mHandler = handler;
    }

    public void show(@NonNull FragmentTransaction transaction, @Nullable String tag, CustomHandler handler) {
        super.show(transaction, tag);
        mHandler = handler;
    }

    /**
     * Only looks for an '@': "a@" passes and "abc" fails.
     */
    protected boolean isEmailValid(String email) {
        return email.contains("@");
    }

    /**
     * Step 1 clears and checks the password before the email, so when both are empty both show
     * errors and the email field gets focus. Step 2 checks only the code field. Valid input starts
     * the matching request with one shared user-data callback.
     */
    private void checkInputData(boolean isStep1) {
        boolean cancel = false;
        View focusView = null;

        // Email and code are trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String email = mBinding.etEmail.getText().toString().trim();
        String password = mBinding.etPassword.getText().toString();
        String code = mBinding.etCode.getText().toString().trim();

        // Check for a valid password, if the user entered one.
        if (isStep1) {
            mBinding.etEmail.setError(null);
            mBinding.etPassword.setError(null);
            if (TextUtils.isEmpty(password)) {
                mBinding.etPassword.setError(getString(R.string.error_field_required));
                focusView = mBinding.etPassword;
                cancel = true;
            }
            // Check for a valid email address.
            if (TextUtils.isEmpty(email)) {
                mBinding.etEmail.setError(getString(R.string.error_field_required));
                focusView = mBinding.etEmail;
                cancel = true;
            } else if (!isEmailValid(email)) {
                mBinding.etEmail.setError(getString(R.string.error_invalid_email));
                focusView = mBinding.etEmail;
                cancel = true;
            }
        } else {
            mBinding.etCode.setError(null);
            if (TextUtils.isEmpty(code)) {
                mBinding.etCode.setError(getString(R.string.error_field_required));
                focusView = mBinding.etCode;
                cancel = true;
            }
        }

        // Each branch that sets cancel also sets focusView, so it is non-null here.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            FutureCallback<Response<JsonObject>> futureCallback = new FutureCallback<Response<JsonObject>>() {
                @Override
                public void onCompleted(Exception e, Response<JsonObject> result) {
                    showProgress(false);
                    if (e != null) {
                        e.printStackTrace();
                        DLog.d(LOG_TAG, "e " + e);
                        ToastUtils.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(e));
                    } else if (result != null) {
                        DLog.d(LOG_TAG, "response " + result);
                        DLog.d(LOG_TAG, "response " + result.getHeaders().code());
                        DLog.d(LOG_TAG, "response " + result.getHeaders().message());

                        JsonObject object = result.getResult();
                        if (object != null) {
                            DLog.d(LOG_TAG, "result " + object);
                            // A missing "code" counts as 0, which is treated as success.
                            int errorCode = object.get("code") != null ? object.get("code").getAsInt() : 0;
                            // Only 1001 is handled as an error here; any other value is taken as
                            // user data. The message goes to the handler, and the dialog stays
                            // open for the handler to decide.
                            if (errorCode == 1001) {
                                // A fixed fallback message is used when the server sends no "msg".
                                String errorMsg = object.get("msg") != null ? object.get("msg").getAsString() : "Произошла ошибка";
                                if (mHandler != null) mHandler.onCompleted(false, errorMsg);
                                else dismiss();
                            } else {
                                User.init(object.getAsJsonObject());

                                DLog.d(LOG_TAG, "mHandler " + mHandler);
                                if (mHandler != null) mHandler.onCompleted(true, null);
                                else dismiss();
                            }
                        } else {
                            // The body could not be read as JSON, so the toast text is derived
                            // from the raw response.
                            ToastUtils.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(result));
                        }
                    }
                }
            };

            if (isStep1) attemptSignInStep1(email, password, futureCallback);
            else attemptSignInStep2(email, password, code, futureCallback);
        }
    }

    /**
     * Token codes decide the path. 1000 and above, except 1120, shows the server message. 1120
     * switches to the code step. Below 1000, or missing, saves the token and fetches user data.
     * For example, 1120 hides the email/password group, shows the code group and starts the resend
     * timer.
     */
    private void attemptSignInStep1(String login, String password, FutureCallback<Response<JsonObject>> userDataCallback) {
        showProgress(true);
        mFutureJson = JrRequestHelper.getUserToken(getContext(), login, password, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) {
                    e.printStackTrace();
                    DLog.d(LOG_TAG, "e " + e);
                    showProgress(false);
                    ToastUtils.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(e));
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result code " + result.get("code"));
                    int errorCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                    if (errorCode >= 1000 && errorCode != 1120) {
                        String errorMsg = result.get("msg") != null ? result.get("msg").getAsString() : "Произошла ошибка";
                        ToastUtils.showToast(LoginDialogFragment.this, errorMsg);
                        showProgress(false);
                    } else if (errorCode == 1120) {
                        // A confirmation code is required: switch to the code input step
                        mBinding.vgEmailPassword.setVisibility(View.GONE);
                        mBinding.vgCode.setVisibility(View.VISIBLE);
                        showProgress(false);
                        KeyboardUtils.focusAndShowKeyboard(mBinding.etCode);
                        startButtonVisibilityTimer();
                    } else {
                        // On this path the response must carry "token"; the user-data request is
                        // sent only after the token is saved.
                        JrToken.saveTokenInPrefs(result.get("token").getAsString());
                        mFutureResponseJson = JrRequestHelper.getUserData(getContext(), login, userDataCallback);
                    }
                }
            }
        }, null);
    }

    /**
     * Repeats the token request with the code added. Here every code of 1000 or more, including
     * 1120, is shown as an error. Success follows the same save-token-then-fetch-user-data path as
     * step 1.
     */
    private void attemptSignInStep2(String login, String password, String code, FutureCallback<Response<JsonObject>> userDataCallback) {
        showProgress(true);
        JrRequestHelper.getUserToken(getContext(), login, password, code, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) {
                    e.printStackTrace();
                    DLog.d(LOG_TAG, "e " + e);
                    showProgress(false);
                    ToastUtils.showToast(LoginDialogFragment.this, Utilities.getErrorMessage(e));
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result code " + result.get("code"));
                    int errorCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                    if (errorCode >= 1000) {
                        String errorMsg = result.get("msg") != null ? result.get("msg").getAsString() : "Произошла ошибка";
                        ToastUtils.showToast(LoginDialogFragment.this, errorMsg);
                        showProgress(false);
                    } else {
                        JrToken.saveTokenInPrefs(result.get("token").getAsString());
                        mFutureResponseJson = JrRequestHelper.getUserData(getContext(), login, userDataCallback);
                    }
                }
            }
        }, null);
    }

    /**
     * Hides the resend button and shows it again after 60000 ms. onTick fires every 1000 ms and
     * only logs. The binding is null-checked because the timer can outlive the view.
     */
    protected void startButtonVisibilityTimer() {
        if (mBinding != null) {
            mBinding.btnRepeatCode.setVisibility(View.GONE);
        }

        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                DLog.d(LOG_TAG, "millisUntilFinished " + millisUntilFinished); // TickTime displayed for every 1000
            }

            public void onFinish() {
                if (mBinding != null && mBinding.btnRepeatCode.getVisibility() == View.GONE) {
                    mBinding.btnRepeatCode.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals("req_key_register_dialog_fragment")) {
            if (result.getBoolean("success", false)) {
                String email = result.getString("email", "");
                String password = result.getString("password", "");
                mBinding.etEmail.setText(email);
                mBinding.etPassword.setText(password);
            }
        }
    }
}
