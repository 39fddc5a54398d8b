/*
 * Validates a registration form and, when it passes, sends the email and password to the server
 * and handles the JSON reply. A click on the register button runs attemptLoginOrRegister, which
 * checks the password, its confirmation and the email, then either focuses a failing field or
 * starts the request. The callback hides progress and turns network errors, API errors or a
 * missing token into toasts. On success it stores the email and token, publishes a fragment result
 * carrying the credentials and pops this screen.
 */
package ru.norlemex.android.screens.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.databinding.FragmentRegisterUserBinding;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.utils.CredentialsHelper;
import ru.norlemex.android.utils.TokenHelper;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class RegisterUserFragment extends BaseRegisterRecoveryFragment<FragmentRegisterUserBinding>
                   implements View.OnClickListener {

	public static final String TAG = RegisterUserFragment.class.getSimpleName();

	@Override
	public boolean shouldDisplayHomeAsUp() {
		return true;
	}

	@NonNull
	@Override
	public FragmentRegisterUserBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
		return FragmentRegisterUserBinding.inflate(inflater, container, attachToParent);
	}

	@Override
	protected boolean shouldShowBottomNavigationView() {
		return false;
	}

	@Override
	protected CharSequence getActionBarTitle() {
		return "Регистрация";
	}

	@Override
	protected int getRootViewResource() {
		return R.layout.fragment_register_user;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Listeners are attached only when mRootView is still null after the base call, so the
		// register button is wired once rather than on every view creation.
		if (mRootView == null) {
			mViewBinding.btnRegister.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Attempts to register the account specified by the form.
	 * If there are form errors (invalid email, missing fields, etc.), the
	 * errors are presented and no actual registration attempt is made.
	 */
	protected void attemptLoginOrRegister() {
		// Reset errors.
		mViewBinding.etEmail.setError(null);
		mViewBinding.etPassword.setError(null);
		mViewBinding.etPasswordConfirm.setError(null);

		// Store values at the time of the registration attempt.
		final String email = EditTextExtKt.getTrimmedText(mViewBinding.etEmail);
		// All three values are trimmed, so the length check and the confirmation comparison both
		// apply to text without leading or trailing spaces.
		final String password = EditTextExtKt.getTrimmedText(mViewBinding.etPassword);
		final String passwordConfirm = EditTextExtKt.getTrimmedText(mViewBinding.etPasswordConfirm);

		boolean cancel = false;
		// Each failing check below overwrites focusView, so the last failing check wins: an email
		// error takes focus over a confirmation error, which takes focus over a password error.
		View focusView = null;

		// Check for a valid password.
		if (TextUtils.isEmpty(password)) {
			mViewBinding.etPassword.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etPassword;
			cancel = true;
		} else if (password.length() < 6 || password.length() > 32) {
			mViewBinding.etPassword.setError(getString(R.string.error_invalid_password_length));
			focusView = mViewBinding.etPassword;
			cancel = true;
		}

		// Check for a valid password confirmation.
		if (TextUtils.isEmpty(passwordConfirm)) {
			mViewBinding.etPasswordConfirm.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etPasswordConfirm;
			cancel = true;
		} else if (!TextUtils.equals(password, passwordConfirm)) {
			mViewBinding.etPasswordConfirm.setError(getString(R.string.error_passwords_not_match));
			focusView = mViewBinding.etPasswordConfirm;
			cancel = true;
		}

		// Check for a valid email address.
		if (TextUtils.isEmpty(email)) {
			mViewBinding.etEmail.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etEmail;
			cancel = true;
		} else if (!isEmailValid(email)) {
			mViewBinding.etEmail.setError(getString(R.string.error_invalid_email));
			focusView = mViewBinding.etEmail;
			cancel = true;
		}

		// Every branch that sets cancel also sets focusView, so focusView is non-null here when
		// cancel is true.
		if (cancel) {
			// There was an error; don't attempt registration and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Show a progress spinner, and kick off a background task to
			// perform the registration attempt.
			showProgress(true);

			// The pending request is kept in mFutureJson and the callback runs when it completes;
			// progress is hidden first on every outcome, including the case where both e and
			// result are null, which then does nothing else.
			mFutureJson = JrRequestHelper.registerUser_(getContext(), email, password, new FutureCallback<JsonObject>() {
				@Override
				public void onCompleted(Exception e, JsonObject result) {
					showProgress(false);

					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, e.toString());
						ToastExtKt.showToast(RegisterUserFragment.this, Utilities.getErrorMessage(getContext(), e));
					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);

						// An API-level error is judged from the parsed model, not from the
						// transport, so a successful HTTP exchange can still end here.
						ApiResponseModel apiResponseModel = ApiResponseModel.create(result);
						if (apiResponseModel.isError()) {
							String errorMessage = "Произошла ошибка";
							if (apiResponseModel.getMessage() != null) {
								errorMessage = apiResponseModel.getMessage();
							}
							// For this code the generic message is replaced depending on which of
							// the two availability flags the server reported.
							if (apiResponseModel.getCode() == ApiCodes.API_CODE_WRONG_LOGIN_OR_NICKNAME) {
								// A missing flag counts as unavailable: with neither key present
								// both are false and the combined two-line message is shown. If
								// both are true, the server or default message is kept.
								boolean availableLogin = result.has("available_login") && result.get("available_login").getAsBoolean();
								boolean availableNickname = result.has("available_nickname") && result.get("available_nickname").getAsBoolean();
								if (!availableLogin && !availableNickname) {
									errorMessage = "Пользователь с таким адресом уже зарегистрирован\n\n"
											+ "Пользователь с таким псевдонимом уже существует";
								} else if (!availableLogin) {
									errorMessage = "Пользователь с таким адресом уже зарегистрирован";
								} else if (!availableNickname) {
									errorMessage = "Пользователь с таким псевдонимом уже существует";
								}
							}

							ToastExtKt.showToast(RegisterUserFragment.this, errorMessage);
						} else {
							// A missing or empty token is treated as a failed registration even
							// though the response was not marked as an error.
							String token = result.has("token") ? result.get("token").getAsString() : null;
							if (!TextUtils.isEmpty(token)) {
								CredentialsHelper.saveCredentials(email);
								TokenHelper.saveTokenInPrefs(token);
								ToastExtKt.showToast(RegisterUserFragment.this, "Регистрация успешно завершена");
								Bundle bundle = new Bundle();
								bundle.putBoolean("success", true);
								bundle.putString("email", email);
								bundle.putString("password", password);
								// The result carries the plain password and email under this
								// request key so the listening fragment can use them, and it is
								// set before popping so it is in place when this screen leaves.
								getParentFragmentManager().setFragmentResult("req_key_register_dialog_fragment", bundle);
								try {
									// The success path pops immediately, while the failure path
									// below only schedules a pop; exceptions from either are
									// printed and swallowed.
									getParentFragmentManager().popBackStackImmediate();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							} else {
								ToastExtKt.showToast(RegisterUserFragment.this, "Во время регистрации произошла ошибка");
								try {
									getParentFragmentManager().popBackStack();
								} catch (Exception e1) {
									e1.printStackTrace();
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
		if (v.getId() == R.id.btnRegister) {
			attemptLoginOrRegister();
		}
	}
}
