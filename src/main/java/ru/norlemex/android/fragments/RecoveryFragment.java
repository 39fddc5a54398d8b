/*
 * Shows the password recovery screen: one email field and a button that runs recoveryPassword.
 * That method checks the address locally and then asks the server to send a new password. Problems
 * appear as a field error or a toast. On success a toast is shown and this screen is popped off
 * the back stack; progress display and email checking come from the base class.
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
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentRecoveryBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.utils.Utilities;

public class RecoveryFragment extends BaseRegisterRecoveryFragment<FragmentRecoveryBinding> implements View.OnClickListener {
    public static final String TAG = RecoveryFragment.class.getSimpleName();

    @Override
    protected CharSequence getActionBarTitle() {
        return "Восстановление пароля";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    protected FragmentRecoveryBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentRecoveryBinding.inflate(layoutInflater, viewGroup, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        // The click listener is set only while mRootView is still null; when it is set, no
        // listener is attached here.
        if (mRootView == null) {
            mBinding.btnRecovery.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_recovery;
    }

    protected void recoveryPassword() {
        // Clears any earlier error first, so a valid resubmission does not keep a stale message.
        mBinding.etEmail.setError(null);

        String email = mBinding.etEmail.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The empty check comes first, so an empty field reports "required" rather than "invalid
        // email".
        if (TextUtils.isEmpty(email)) {
            mBinding.etEmail.setError(getString(R.string.error_field_required));
            focusView = mBinding.etEmail;
            cancel = true;
        } else if (!isEmailValid(email)) {
            mBinding.etEmail.setError(getString(R.string.error_invalid_email));
            focusView = mBinding.etEmail;
            cancel = true;
        }

        // focusView is set whenever cancel is true, because both error branches assign it.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgress(true);
            mFutureJson = JrRequestHelper.recoveryPassword(getContext(), email, new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (e != null) {
                        e.printStackTrace();
                        DLog.d(LOG_TAG, e.toString());
                        ToastUtils.showToast(RecoveryFragment.this, Utilities.getErrorMessage(e));
                    } else if (result != null) {
                        DLog.d(LOG_TAG, result.toString());
                        // Codes of 1000 and up are errors, shown with the server msg or a default
                        // text; for example, 1002 shows the msg, while 0 shows the success toast
                        // and leaves the screen.
                        int code = result.get("code").getAsInt();
                        if (code >= 1000) {
                            String msg = "Произошла ошибка";
                            if (result.has("msg")) {
                                msg = result.get("msg").getAsString();
                            }
                            ToastUtils.showToast(RecoveryFragment.this, msg);
                        } else {
                            String msg = "Новый пароль отправлен на ваш почтовый ящик";
                            ToastUtils.showToast(RecoveryFragment.this, msg);
                            try {
                                // Going back after a success returns to the previous screen; a
                                // failure here is printed and the screen stays.
                                getParentFragmentManager().popBackStack();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // Hides the progress after every outcome, including network errors.
                    showProgress(false);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRecovery) {
            recoveryPassword();
        }
    }
}
