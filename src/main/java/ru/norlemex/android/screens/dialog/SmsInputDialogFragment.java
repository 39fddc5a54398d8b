/*
 * Second sign-in step: the user enters an SMS code, and the email and password from newInstance
 * are sent again with it to get a user token. The sign-in button checks that the code is present
 * and calls attemptSignIn with it. The repeat button is hidden for sixty seconds by a
 * CountDownTimer; pressing it starts a new timer and calls attemptSignIn with a null code. On
 * success a fragment result with the email is posted and the dialog closes. On failure the
 * progress view is hidden and a toast is shown, except for the SMS-authorization API code.
 * onDestroyView cancels the current timer so it stops with the view.
 */
package ru.norlemex.android.screens.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentResultListener;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.databinding.FragmentSmsInputDialogBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.network.JrRequestHelper;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

/**
 * A fragment for dialog for text input field
 */
public class SmsInputDialogFragment extends BaseDialogFragment<FragmentSmsInputDialogBinding> implements View.OnClickListener, FragmentResultListener {
    public static final String TAG = "SmsInputDialogFragment";

    /**
     * These argument keys are shared by newInstance and onCreate.
     */
    private static final String ARG_EMAIL = "email";
    private static final String ARG_PASSWORD = "password";

    // Store instance variables
    private String mEmail;
    /**
     * The password is kept for the fragment's lifetime, because both the repeat request and the
     * code submission send it again.
     */
    private String mPassword;

    // newInstance constructor for creating fragment with arguments
    public static SmsInputDialogFragment newInstance(String email, String password) {
        SmsInputDialogFragment fragment = new SmsInputDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentSmsInputDialogBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSmsInputDialogBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEmail = getArguments().getString(ARG_EMAIL);
            mPassword = getArguments().getString(ARG_PASSWORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up the login form.

        mViewBinding.btnSignInStep2.setOnClickListener(this);
        mViewBinding.btnRepeatCode.setOnClickListener(this);

        KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etCode);

        // The timer starts with the view, so the repeat button first appears sixty seconds after
        // the dialog opens.
        startButtonVisibilityTimer();
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // mTimer is assigned only by startButtonVisibilityTimer, so it is null-checked before
        // cancelling.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroyView();
    }

    protected void startButtonVisibilityTimer() {
        if (mViewBinding != null)
            mViewBinding.btnRepeatCode.setVisibility(View.GONE);
        // The timer runs for 60 * 1000 = 60000 ms and ticks every 1000 ms, which gives about sixty
        // onTick calls. Those calls only log.
        mTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks every second, logs time until timer is finished
                DLog.d(LOG_TAG, "millisUntilFinished " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The button is made visible only if it is still gone, and only while the binding
                // exists.
                if (mViewBinding != null && mViewBinding.btnRepeatCode.getVisibility() == View.GONE)
                    mViewBinding.btnRepeatCode.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Attempts to sign in customer
     * If the code field is empty, the error is presented
     * and no actual sign in attempt is made.
     */
    private void checkInputData(boolean step1) {
        // Store values at the time of the sign in attempt.
        String smsCode = EditTextExtKt.getTrimmedText(mViewBinding.etCode);

        // cancel and focusView change only on the code-submission path, when the code is empty.
        boolean cancel = false;
        View focusView = null;

        // The repeat path skips validation entirely, because it sends no code.
        if (!step1) {
            //Проверка на пустоту кода
            mViewBinding.etCode.setError(null);
            if (TextUtils.isEmpty(smsCode)) {
                mViewBinding.etCode.setError(getString(R.string.error_field_required));
                cancel = true;
                focusView = mViewBinding.etCode;
            }
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The repeat path sends a null code; submission sends the trimmed code, for example
            // "1234" for input " 1234 ".
            if (step1) {
                attemptSignIn(mEmail, mPassword, null);
            } else {
                attemptSignIn(mEmail, mPassword, smsCode);
            }
        }
    }

    /**
     * Refers only to the most recently started timer; it is set in startButtonVisibilityTimer and
     * cancelled in onDestroyView.
     */
    private CountDownTimer mTimer;

    /**
     * Shows or hides the progress UI.
     */
    protected void showProgress(final boolean show) {
        if (mViewBinding.vgProgress != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true shows vgProgress; false sets it to GONE, so it takes no space in the
                    // layout.
                    mViewBinding.vgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Sign in to server
     */
    private void attemptSignIn(final String email, final String password, final String code) {
        DLog.d(LOG_TAG, "attemptSignIn");
        // The progress view is shown before the request. Only the failure path hides it; on
        // success the dialog is dismissed instead.
        showProgress(true);

        // TODO: посмотреть как будет отрабатывать получение данных при внезапном отсутствии сети
        //   в момент ввода логина/пароля
        JrRequestHelper.getUserToken_(getContext(), email, password, code, new CustomHandler() {
            @Override
            public void onCompleted(Failure failure) {
                // A null failure means the token request succeeded.
                if (failure != null) {
                    showProgress(false);
                    // Сообщение лишь если ошибка API не 1120
                    if (!failure.isApiError() || failure.getApiResponse().getCode() != ApiCodes.API_CODE_TOKEN_SMS_AUTHORIZATION) {
                        ToastExtKt.showToast(SmsInputDialogFragment.this, failure.getErrorMessage(true));
                    }
                } else {
                    // Передача значения обратно
                    Bundle args = new Bundle();
                    // The caller must listen on the parent fragment manager under
                    // "req_key_sms_input_dialog_fragment" and reads "success" and "email".
                    args.putBoolean("success", true);
                    args.putString("email", email);
                    getParentFragmentManager().setFragmentResult("req_key_sms_input_dialog_fragment", args);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSignInStep2) {
            checkInputData(false);
        } else if (id == R.id.btnRepeatCode) {
            // The timer is restarted before the request, which hides the repeat button for another
            // sixty seconds so it cannot be pressed again at once.
            startButtonVisibilityTimer();
            checkInputData(true);
        }
    }

    @Override
    public int getTheme() {
        // Supplies the dialog style through getTheme, which DialogFragment reads when it builds
        // its dialog.
        return R.style.CustomThemeDialog;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
    }
}
