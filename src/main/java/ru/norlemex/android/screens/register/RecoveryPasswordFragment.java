/*
 * Screen that asks the server to send a new password to an email address. The recovery button runs
 * recoveryPassword, which checks that the email field is non-empty and contains an @, then shows
 * progress and sends the request through JrRequestHelper. On success the user gets a toast and the
 * parent fragment manager's back stack is popped. API errors go to handleApiErrorCode, and
 * transport errors become a toast with a readable message.
 */
package ru.norlemex.android.screens.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentRecoveryPasswordBinding;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class RecoveryPasswordFragment extends BaseRegisterRecoveryFragment<FragmentRecoveryPasswordBinding> implements View.OnClickListener {
	public static final String TAG = "RecoveryPasswordFragment";


	@Override
	public FragmentRecoveryPasswordBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return FragmentRecoveryPasswordBinding.inflate(inflater, container, attachToRoot);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (mRootView == null) {
			mViewBinding.btnRecovery.setOnClickListener(this);
		}
		return rootView;
	}
	
	protected void recoveryPassword() {
		mViewBinding.etEmail.setError(null);
		
		// Unlike the change-password fields, this text is not trimmed, so spaces are sent as typed
		// and " " counts as non-empty.
		String email = mViewBinding.etEmail.getText().toString();

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(email)) {
			mViewBinding.etEmail.setError(getString(R.string.error_field_required));
			focusView = mViewBinding.etEmail;
			cancel = true;
		} else if (!isEmailValid(email)) {
			mViewBinding.etEmail.setError(getString(R.string.error_invalid_email));
			focusView = mViewBinding.etEmail;
			cancel = true;
		}
		
		if (cancel) {
			focusView.requestFocus();
		} else {
			showProgress(true);

			mFutureJson = JrRequestHelper.recoveryPassword_(getContext(), email, new FutureCallback<JsonObject>(){					
				@Override
				public void onCompleted(Exception e, JsonObject result) {
					if (e != null) {
						e.printStackTrace();
						DLog.d(LOG_TAG, e.toString());
						ToastExtKt.showToast(RecoveryPasswordFragment.this, Utilities.getErrorMessage(getContext(), e));
					} else if (result != null) {
						DLog.d(LOG_TAG, result.toString());
						ApiResponseModel response = ApiResponseModel.create(result);

						if (response.isError()) {
							// API-level errors are handed to handleApiErrorCode instead of a local
							// toast, with a null third argument.
							handleApiErrorCode(getContext(), response, null);
						} else {
							ToastExtKt.showToast(RecoveryPasswordFragment.this, "Новый пароль отправлен на ваш почтовый ящик");

							try {
								// This pops through the parent FragmentManager rather than a
								// NavController; any exception is printed and the screen stays
								// open.
								getParentFragmentManager().popBackStack();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					// Progress is hidden last, after whichever branch ran, including a null result
					// with no exception.
					showProgress(false);
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the recovery button starts the request; other clicks routed here are ignored.
		if (v.getId() == R.id.btnRecovery) {
			recoveryPassword();
		}
	}
	
	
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
		return "Восстановление пароля";
	}

	/**
	 * Layout id reported to the base class; the view binding above inflates the actual view.
	 */
	@Override
	protected int getRootViewResource() {
		return R.layout.fragment_recovery_password;
	}

}
