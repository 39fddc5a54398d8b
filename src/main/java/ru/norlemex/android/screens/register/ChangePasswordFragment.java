/*
 * Screen where the signed-in user changes their password. A click on the confirm button runs
 * changePassword, which trims and checks the old, new and confirm fields and marks each failure on
 * its field. If all checks pass, it shows progress and sends the stored user's email with the old
 * and new passwords through JrRequestHelper. The callback reports transport or API errors as
 * toasts. On success it leaves a success flag, the email and the new password as navigation
 * results and pops back to the previous destination.
 */
package ru.norlemex.android.screens.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentChangePasswordBinding;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.FragmentExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class ChangePasswordFragment extends BaseRegisterRecoveryFragment<FragmentChangePasswordBinding> implements View.OnClickListener {
	public static final String TAG = "ChangePasswordFragment";


	@Override
	public FragmentChangePasswordBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return FragmentChangePasswordBinding.inflate(inflater, container, attachToRoot);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (mRootView == null) {
			// The click listener is attached under the same first-creation check as the base class
			// lookups.
			mViewBinding.btnConfirm.setOnClickListener(this);
		}
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	protected void changePassword() {
		// Clears errors from an earlier attempt so only the current attempt's problems are shown.
		mViewBinding.etPasswordOld.setError(null);
		mViewBinding.etPasswordNew.setError(null);
		mViewBinding.etPasswordConfirm.setError(null);
		
		String passwordOld = EditTextExtKt.getTrimmedText(mViewBinding.etPasswordOld);
		String passwordNew = EditTextExtKt.getTrimmedText(mViewBinding.etPasswordNew);
		String passwordConfirm = EditTextExtKt.getTrimmedText(mViewBinding.etPasswordConfirm);

		boolean cancel = false;
		// Each failing check overwrites focusView, so focus goes to the last failing field in the
		// order old, new, confirm; an empty old field with a mismatched confirm field focuses
		// confirm.
		View focusView = null;

		if (TextUtils.isEmpty(passwordOld)) {
			mViewBinding.etPasswordOld.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etPasswordOld;
			cancel = true;
		}

		if (TextUtils.isEmpty(passwordNew)) {
			mViewBinding.etPasswordNew.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etPasswordNew;
			cancel = true;
		} else if (passwordNew.length() < 6 || passwordNew.length() > 32) {
			mViewBinding.etPasswordNew.setError(getString(R.string.error_invalid_password_length));
			focusView = mViewBinding.etPasswordNew;
			cancel = true;
		}
		
		if (TextUtils.isEmpty(passwordConfirm)) {
			mViewBinding.etPasswordConfirm.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etPasswordConfirm;
			cancel = true;
		} else if (!TextUtils.equals(passwordNew, passwordConfirm)) {
			mViewBinding.etPasswordConfirm.setError(getString(R.string.error_passwords_not_match));
			focusView = mViewBinding.etPasswordConfirm;
			cancel = true;
		}
		
		if (cancel) {
			// cancel is only true when some check also set focusView, so this cannot be null here.
			focusView.requestFocus();
		} else {
			showProgress(true);
			// The email comes from the stored user, not from the form, and is reused for the
			// navigation result.
			String email = UserManager.getInstance().getUser().getEmail();

			mFutureJson = JrRequestHelper.changePassword_(getContext(), email, passwordOld, passwordNew, new FutureCallback<JsonObject>() {
				@Override
				public void onCompleted(Exception e, JsonObject result) {
					// Progress is hidden first in every outcome; a null result with no exception
					// then shows no message at all.
					showProgress(false);
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, e.toString());
						ToastExtKt.showToast(ChangePasswordFragment.this, Utilities.getErrorMessage(getContext(), e));
					} else if (result != null) {
						DLog.d(LOG_TAG, "result " + result);
						ApiResponseModel response = ApiResponseModel.create(result);

						if (response.isError()) {	
							// The server's message is shown when present; the fixed texts are used
							// only when it is missing.
							String message = response.getMessage() != null ? response.getMessage() : "Произошла ошибка";
							ToastExtKt.showToast(ChangePasswordFragment.this, message);
						} else {	
							String message = response.getMessage() != null ? response.getMessage() : "Успешно";
							ToastExtKt.showToast(ChangePasswordFragment.this, message);
							
							// Results are set before popBackStack so the previous screen can read
							// them on return under these exact keys.
							FragmentExtKt.setNavigationResult(ChangePasswordFragment.this, "argument_change_password_success", true);
							FragmentExtKt.setNavigationResult(ChangePasswordFragment.this, "email", email);
							FragmentExtKt.setNavigationResult(ChangePasswordFragment.this, "password", passwordNew);
											
							try {
								// A navigation failure is only printed, which leaves the user on
								// this screen with the success toast shown.
								NavHostFragment.findNavController(ChangePasswordFragment.this).popBackStack();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnConfirm) {
			changePassword();
		}
	}
	
	private void reloadUserToken(@Nullable final String email, @Nullable final String passwordNew, final String message) {
	}
	
	
	/**
	 * No bottom navigation, an Up arrow and a fixed title for this screen.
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
	protected CharSequence getActionBarTitle() {
		return "Изменение пароля";
	}

	@Override
	protected int getRootViewResource() {
		return R.layout.fragment_change_password;
	}

}
