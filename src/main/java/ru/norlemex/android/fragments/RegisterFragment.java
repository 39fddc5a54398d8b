/*
 * Validates a registration form of email, password and password confirmation. When every field
 * passes, it sends the email and password to the server through JrRequestHelper.registerUser with
 * a callback. The callback sorts the outcome into three cases: a transport error, a server error
 * (code 1000 or above, with extra wording for code 1105), or a success carrying a token. On
 * success it stores the login and token, hands the email and password to the parent fragment
 * manager as a fragment result, and pops this screen off the back stack.
 */
package ru.norlemex.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrCredentials;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.JrToken;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentRegisterBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.utils.Utilities;

public class RegisterFragment extends BaseRegisterRecoveryFragment<FragmentRegisterBinding> implements View.OnClickListener {

    public static final String TAG = "RegisterFragment";

    @Override
    protected FragmentRegisterBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentRegisterBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The register button gets this fragment as its click listener only when mRootView is
        // still null at this point, and clicks then arrive in onClick.
        if (null == mRootView) {
            mBinding.btnRegister.setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * Checks all three fields in one pass instead of stopping at the first problem, so every error
     * is shown at once. Focus goes to the last failing field checked, and because the email is
     * checked last it wins. Example: an empty password and a malformed email both get errors, and
     * focus lands on the email field.
     */
    protected void attemptLoginOrRegister() {
        // Reset errors.
        mBinding.etEmail.setError(null);
        mBinding.etPassword.setError(null);
        mBinding.etPasswordConfirm.setError(null);

        // Store values at the time of the login attempt.
        String login = mBinding.etEmail.getText().toString();
        String password = mBinding.etPassword.getText().toString();
        String passwordConfirm = mBinding.etPasswordConfirm.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // An empty password reports only that the field is required. Otherwise the length must be
        // 6 to 32 characters inclusive, so 5 or 33 characters fail and 6 or 32 pass.
        if (TextUtils.isEmpty(password)) {
            mBinding.etPassword.setError(getString(R.string.error_field_required));
            focusView = mBinding.etPassword;
            cancel = true;
        } else if ((password.length() < 6) || (password.length() > 32)) {
            mBinding.etPassword.setError(getString(R.string.error_invalid_password_length));
            focusView = mBinding.etPassword;
            cancel = true;
        }

        if (TextUtils.isEmpty(passwordConfirm)) {
            mBinding.etPasswordConfirm.setError(getString(R.string.error_field_required));
            focusView = mBinding.etPasswordConfirm;
            cancel = true;
        } else if (!TextUtils.equals(password, passwordConfirm)) {
            mBinding.etPasswordConfirm.setError(getString(R.string.error_passwords_not_match));
            focusView = mBinding.etPasswordConfirm;
            cancel = true;
        }

        // Check for a valid login address.
        if (TextUtils.isEmpty(login)) {
            mBinding.etEmail.setError(getString(R.string.error_field_required));
            focusView = mBinding.etEmail;
            cancel = true;
        } else if (!isEmailValid(login)) {
            mBinding.etEmail.setError(getString(R.string.error_invalid_email));
            focusView = mBinding.etEmail;
            cancel = true;
        }

        // cancel is set only in branches that also set focusView, so focusView is non-null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Progress is shown before the request and hidden first thing in the callback,
            // whatever the outcome.
            showProgress(true);
            // The pending request is kept in mFutureJson, and the callback captures login and
            // password for the success branch.
            mFutureJson = JrRequestHelper.registerUser(getContext(), login, password,
                    new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            showProgress(false);
                            if (e != null) {
                                e.printStackTrace();
                                DLog.d(LOG_TAG, e.toString());
                                ToastUtils.showToast(RegisterFragment.this, Utilities.getErrorMessage(e));
                            } else if (result != null) {
                                DLog.d(LOG_TAG, "result " + result);
                                // Codes of 1000 and above are treated as a rejected registration;
                                // any lower code goes on to the token check.
                                int code = result.get("code").getAsInt();
                                if (code >= 1000) {
                                    String errorMsg;
                                    if (result.has("msg")) {
                                        errorMsg = result.get("msg").getAsString();
                                    } else {
                                        errorMsg = "Произошла ошибка";
                                    }

                                    // For code 1105 the message is chosen from two availability
                                    // flags, and a flag that is absent counts as false. Example:
                                    // available_login true and available_nickname missing gives
                                    // only the nickname message. Both false joins both messages
                                    // with a blank line, and both true keeps the server's msg or
                                    // the generic text.
                                    if (1105 == code) {
                                        boolean loginAvailable = result.has("available_login") && result.get("available_login").getAsBoolean();
                                        boolean nicknameAvailable = result.has("available_nickname") && result.get("available_nickname").getAsBoolean();
                                        if (!loginAvailable && !nicknameAvailable) {
                                            errorMsg = "Пользователь с таким адресом уже зарегистрирован" + "\n\n" + "Пользователь с таким псевдонимом уже существует";
                                        } else if (!loginAvailable) {
                                            errorMsg = "Пользователь с таким адресом уже зарегистрирован";
                                        } else if (!nicknameAvailable) {
                                            errorMsg = "Пользователь с таким псевдонимом уже существует";
                                        }
                                    }
                                    ToastUtils.showToast(RegisterFragment.this, errorMsg);
                                } else {
                                    String token = null;

                                    // A success code without a non-empty token still ends in the
                                    // error toast and closes the screen below.
                                    if (result.has("token")) {
                                        token = result.get("token").getAsString();
                                    }

                                    if (!TextUtils.isEmpty(token)) {
                                        JrCredentials.saveCredentials(login);
                                        JrToken.saveTokenInPrefs(token);

                                        ToastUtils.showToast(RegisterFragment.this, "Регистрация успешно завершена");

                                        // The bundle carries the success flag, email and password
                                        // under the key "req_key_sort_dialog_fragment", and a
                                        // result listener on the parent fragment manager
                                        // registered for that key receives it.
                                        Bundle results = new Bundle();
                                        results.putBoolean("success", true);
                                        results.putString("email", login);
                                        results.putString("password", password);
                                        getParentFragmentManager().setFragmentResult("req_key_sort_dialog_fragment", results);

                                        try {
                                            // popBackStackImmediate pops synchronously, and an
                                            // exception here is only printed, so the saved login,
                                            // token and published result stay in place.
                                            getParentFragmentManager().popBackStackImmediate();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils.showToast(RegisterFragment.this, "Во время регистрации произошла ошибка");
                                        try {
                                            // On the missing-token path the screen is closed with
                                            // the asynchronous popBackStack instead.
                                            getParentFragmentManager().popBackStack();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the register button id is handled, and clicks from any other view fall through the
        // switch and do nothing.
        final int id = v.getId();
        switch (id) {
            case R.id.btnRegister:
                attemptLoginOrRegister();
                break;
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Регистрация";
    }

    /**
     * The registration screen hides the bottom navigation bar, shows an Up arrow, and uses
     * fragment_register as its root layout.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return true;
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_register;
    }

}
