/*
 * Two-step phone verification screen. In step one, the number typed in actvPhone is sent with
 * phoneAdd. On success, the returned phone id, digits-only number, formatted number and expiry are
 * stored, mStep2 is set, and the fragment is detached and reattached so onCreateView rebuilds it
 * in step-two mode. Step two sends the typed code with phoneConfirm and, on success, pops the back
 * stack to return to the form. Server codes of 1000 or more are treated as errors and shown under
 * the relevant input.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePhoneBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.models.User;
import ru.norlemex.android.utils.Utilities;

public class SavePhoneFragment extends BaseFragment<FragmentSavePhoneBinding> {

    /**
     * Selects which half of the layout onCreateView shows. The fields below keep their values
     * across the detach/attach rebuild because the fragment instance is kept.
     */
    protected boolean mStep2 = false;

    protected long mPhoneId = 0;
    protected String mPhoneNumber = ""; // только цифры
    protected String mPhoneNumberFormat = ""; // с форматированием
    /**
     * Shown verbatim after the step-two description text, so its format is whatever the server
     * sends.
     */
    protected String mExpiredTime = "";

    public static final String TAG = "SavePhoneFragment";

    public SavePhoneFragment() {
    }

    /**
     * Maps mStep2 to the matching step layout: false gives step one, true gives step two.
     */
    private int getResource() {
        if (!mStep2)
            return R.layout.fragment_save_phone_step1;
        else
            return R.layout.fragment_save_phone_step2;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    protected FragmentSavePhoneBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        DLog.d(LOG_TAG, "onCreateViewBinding");
        return FragmentSavePhoneBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh is turned off; the refresh view is only toggled by code to show request
        // progress.
        mSwipeRefreshLayout.setEnabled(false);

        if (!mStep2) {
            ((FragmentSavePhoneBinding) mBinding).vgStep1.setVisibility(View.VISIBLE);
            ((FragmentSavePhoneBinding) mBinding).vgStep2.setVisibility(View.GONE);

            View.OnClickListener sl = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button is disabled and dimmed to 0.5 alpha for the whole request so a
                    // second tap cannot start a duplicate request; the callback restores it
                    // whatever the outcome.
                    showRefreshView(true);

                    ((FragmentSavePhoneBinding) mBinding).btnGetCode.setEnabled(false);
                    ((FragmentSavePhoneBinding) mBinding).btnGetCode.setAlpha(0.5f);

                    // The request future is kept in mFutureJson, and the callback receives either
                    // an exception or a JSON result.
                    mFutureJson = JrRequestHelper.phoneAdd(getContext(), User.getInstance().getEmail(), ((FragmentSavePhoneBinding) mBinding).actvPhone.getText().toString(),
                            new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {
                                    if (e != null) {
                                        DLog.d(LOG_TAG, "e " + e);
                                        e.printStackTrace();
                                        ToastUtils.showToast(SavePhoneFragment.this, Utilities.getErrorMessage(e));
                                    } else {
                                        if (result != null) {
                                            DLog.d(LOG_TAG, "result " + result);

                                            // The result must contain "code". Any value of 1000 or
                                            // more is an API error; lower values mean success.
                                            int resultCode = result.get("code").getAsInt();
                                            if (resultCode >= 1000) {
                                                String detailedMessage = null;
                                                // detailedMessage is always null here; after the
                                                // shared handler runs, the server's "msg" is shown
                                                // under the phone field.
                                                handleApiErrorCode(resultCode, result, detailedMessage);
                                                String resultDescription = result.get("msg").getAsString();
                                                ((FragmentSavePhoneBinding) mBinding).tilPhone.setError(resultDescription);
                                                ((FragmentSavePhoneBinding) mBinding).tilPhone.setErrorEnabled(true);
                                            } else {
                                                // Set before the rebuild so that the reattached view
                                                // takes the step-two branch.
                                                mStep2 = true;

                                                // On success the result must contain "id",
                                                // "phone_number", "phone_number_format" and
                                                // "expired", or the getters throw.
                                                mPhoneId = result.get("id").getAsLong();
                                                mPhoneNumber = result.get("phone_number").getAsString();
                                                mPhoneNumberFormat = result.get("phone_number_format").getAsString();
                                                mExpiredTime = result.get("expired").getAsString();

                                                // перезагружаем фрагментик
                                                try {
                                                    // Detaching and reattaching the same instance
                                                    // recreates its view, which moves the screen to step
                                                    // two. Failures are only printed, leaving step one
                                                    // on screen.
                                                    getParentFragmentManager().beginTransaction().detach(SavePhoneFragment.this).attach(SavePhoneFragment.this).commit();
                                                } catch (Exception exc) {
                                                    exc.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    ((FragmentSavePhoneBinding) mBinding).btnGetCode.setEnabled(true);
                                    ((FragmentSavePhoneBinding) mBinding).btnGetCode.setAlpha(1f);
                                    // Reached on error, on success and on a null result alike, so
                                    // the progress indicator is always cleared.
                                    showRefreshView(false);
                                }
                            });
                }
            };
            ((FragmentSavePhoneBinding) mBinding).btnGetCode.setOnClickListener(sl);
        } else {
            ((FragmentSavePhoneBinding) mBinding).vgStep2.setVisibility(View.VISIBLE);
            ((FragmentSavePhoneBinding) mBinding).vgStep1.setVisibility(View.GONE);

            ((FragmentSavePhoneBinding) mBinding).tvPhone.setText(mPhoneNumberFormat);
            ((FragmentSavePhoneBinding) mBinding).tvDescription2.setText(((FragmentSavePhoneBinding) mBinding).tvDescription2.getText() + " " + mExpiredTime + ".");

            View.OnClickListener sl = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showRefreshView(true);

                    ((FragmentSavePhoneBinding) mBinding).btnConfirmPhone.setEnabled(false);
                    ((FragmentSavePhoneBinding) mBinding).btnConfirmPhone.setAlpha(0.5f);

                    // Confirmation sends the id and digits-only number saved in step one together
                    // with the entered code.
                    mFutureJson = JrRequestHelper.phoneConfirm(getContext(), User.getInstance().getEmail(), mPhoneId, ((FragmentSavePhoneBinding) mBinding).actvCode.getText().toString(), mPhoneNumber,
                            new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {
                                    if (e != null) {
                                        DLog.d(LOG_TAG, "e " + e);
                                        e.printStackTrace();
                                        ToastUtils.showToast(SavePhoneFragment.this, Utilities.getErrorMessage(e));
                                    } else {
                                        if (result != null) {
                                            DLog.d(LOG_TAG, "result " + result);

                                            int resultCode = result.get("code").getAsInt();
                                            // The error path mirrors step one, but the message
                                            // goes under the code field.
                                            if (resultCode >= 1000) {
                                                String detailedMessage = null;
                                                handleApiErrorCode(resultCode, result, detailedMessage);
                                                String resultDescription = result.get("msg").getAsString();
                                                ((FragmentSavePhoneBinding) mBinding).tilCode.setError(resultDescription);
                                                ((FragmentSavePhoneBinding) mBinding).tilCode.setErrorEnabled(true);
                                            } else {
                                                // вернулись назад на форму
                                                try {
                                                    // Success leaves the verification screen and returns
                                                    // to the form below it on the back stack.
                                                    getParentFragmentManager().popBackStack();
                                                } catch (Exception exc) {
                                                    exc.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    ((FragmentSavePhoneBinding) mBinding).btnConfirmPhone.setEnabled(true);
                                    ((FragmentSavePhoneBinding) mBinding).btnConfirmPhone.setAlpha(1f);

                                    showRefreshView(false);
                                }
                            });
                }
            };
            ((FragmentSavePhoneBinding) mBinding).btnConfirmPhone.setOnClickListener(sl);

        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // The callback is created enabled, so back presses pop the back stack instead of using
            // the default handling.
            OnBackPressedCallback backButtonDispatcher = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // вернулись назад на форму
                    try {
                        getParentFragmentManager().popBackStack();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            };
            // Registering with the view's lifecycle owner removes the callback when this view is
            // destroyed, so rebuilding for step two does not stack extra callbacks.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backButtonDispatcher);
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Добавление телефона";
    }
}
