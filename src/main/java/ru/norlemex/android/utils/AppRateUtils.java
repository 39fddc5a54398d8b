/*
 * Decides when to ask the user to rate the app and shows that prompt. checkFirstRun stores the
 * first-launch time in the launch_info preferences file on a fresh install. showRateDialogIfNeeded
 * measures the time elapsed since then, or since the last button press stored in rate_info,
 * against a wait chosen by the stored status. showDialog builds a non-cancelable dialog, keeps it
 * in a static field and shows it three seconds later. Each of its buttons writes a status and
 * timestamp, and the rate button opens the store and calls dismissRateDialog, which records
 * SUCCESS.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.DialogRateBinding;

/**
 * Declared abstract and holds only static members, so it is used without creating instances.
 */
public abstract class AppRateUtils {
    // Name of the file that persists launch info preferences.
    private static final String PREFERENCES_FILE_LAUNCH_INFO = "launch_info";
    /**
     * Holds the rate status, the timestamp written with it and the count of presses on the later
     * button.
     */
    private static final String PREFERENCES_FILE_RATE_INFO = "rate_info";
    /**
     * Key for the first launch time preference.
     */
    private static final String PREF_FIRST_LAUNCH_TIME_KEY = "first_launch_time";
    /**
     * Holds the version code stored at first run; a missing entry reads as
     * SAVED_VERSION_DOES_NOT_EXIST.
     */
    private static final String PREF_SAVED_VERSION_CODE_KEY = "saved_version_code";
    /** Key for the last time the rate dialog was shown. */
    private static final String PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY = "rate_dialog_show_last_time";
    /**
     * Stored as a Status ordinal, and -1 when absent means no button has been pressed yet.
     * Reordering the enum would change the meaning of values already saved.
     */
    private static final String PREF_APP_RATE_STATUS_KEY = "app_rate_status";
    /**
     * Raised by one on each press of the later button; shouldShowButtonCancel reads it to decide
     * when the cancel button appears.
     */
    private static final String PREF_BUTTON_LATER_COUNT_CLICK_KEY = "button_later_count_click";

    /**
     * Equals 32767. It is passed to Utilities.launchPlayStore, and dismissRateDialog records
     * SUCCESS only when it receives this code.
     */
    public static final int REQ_CODE_LAUNCH_PLAY_STORE = Short.MAX_VALUE;

    /**
     * Works out to 604,800,000 ms. The long literal 1000L keeps the product out of int arithmetic.
     */
    private static final long APP_RATE_STATUS_LATER_DELAY_TIME = 1000L * 60 * 60 * 24 * 7; // 7дней
    /**
     * 4,838,400,000 ms, which is larger than Integer.MAX_VALUE, so the L suffix is required.
     */
    private static final long APP_RATE_STATUS_CANCEL_DELAY_TIME = 1000L * 60 * 60 * 24 * 56; // 8 недель
    private static final long APP_RATE_STATUS_SUCCESS_DELAY_TIME = 1000L * 60 * 60 * 24 * 56;// 8 недель
    /**
     * 1,209,600,000 ms between first launch and the first prompt.
     */
    private static final long APP_RATE_STATUS_NEW_DELAY_TIME = 1000L * 60 * 60 * 24 * 14;// 2 недели

    private static final int SAVED_VERSION_DOES_NOT_EXIST = -1;

    /**
     * One dialog shared by every caller. It is replaced only when showDialog runs for a different
     * Activity.
     */
    private static AlertDialog sAlertDialog;

    /**
     * Ordinals SUCCESS=0, CANCEL=1 and LATER=2 are what gets persisted.
     */
    protected enum Status {
        SUCCESS,
        CANCEL,
        LATER
    }

    /**
     * Writes the first-launch time that showRateDialogIfNeeded reads, so it needs to run before
     * that method.
     */
    public static void checkFirstRun(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE_LAUNCH_INFO, Context.MODE_PRIVATE);
            int savedVersionCode = prefs.getInt(PREF_SAVED_VERSION_CODE_KEY, SAVED_VERSION_DOES_NOT_EXIST);

            // Compared with the stored code. Only a missing stored code leads to a write below.
            int currentVersionCode = 114;

            // Check for first run or upgrade
            if (currentVersionCode == savedVersionCode) {
                // This is just a normal run
                return;
            } else if (savedVersionCode == SAVED_VERSION_DOES_NOT_EXIST) {
                // This is a new install (or the user cleared the shared preferences)

                // Update the shared preferences with the current version code
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(PREF_SAVED_VERSION_CODE_KEY, currentVersionCode);
                // This timestamp starts the two-week wait before the first prompt.
                editor.putLong(PREF_FIRST_LAUNCH_TIME_KEY, System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    /**
     * Reads the stored status and picks the matching wait. It calls showDialog only once that wait
     * has elapsed.
     */
    public static void showRateDialogIfNeeded(Activity activity) {
        if (activity != null) {
            long currentTimeStamp = System.currentTimeMillis();

            SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE);

            // Defaults to 0, but every path that sets a status also writes this key.
            long lastRateDialogTimeStamp = prefs.getLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, 0);

            int appRateStatus = prefs.getInt(PREF_APP_RATE_STATUS_KEY, -1);

            DLog.d("TAG", "appRateStatus " + appRateStatus);

            if (appRateStatus == -1) {
                // Статус оценки ещё не сохранён. Показываем диалог если с первого запуска прошло 2 недели

                SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_FILE_LAUNCH_INFO, Context.MODE_PRIVATE);
                // Defaults to 0 if checkFirstRun never stored a time. The diff then equals the
                // current epoch millis, far past two weeks, so the dialog shows at once.
                long firstLaunchTimeStamp = preferences.getLong(PREF_FIRST_LAUNCH_TIME_KEY, 0);

                DLog.d("TAG", "currentTimeStamp " + currentTimeStamp);
                DLog.d("TAG", "firstLaunchTimeStamp " + firstLaunchTimeStamp);

                long diff = currentTimeStamp - firstLaunchTimeStamp;
                DLog.d("TAG", "diff " + diff);


                // Example: first launch at T and now T+15 days gives diff 1,296,000,000 ms, which
                // is at least 1,209,600,000, so the dialog is shown.
                if (diff >= APP_RATE_STATUS_NEW_DELAY_TIME) {
                    showDialog(activity);
                }

            } else {
                if (appRateStatus == Status.SUCCESS.ordinal()) {
                    // если пользователь нажал "Оценить". Показываем диалог снова если прошло 8 недель
                    long diff = currentTimeStamp - lastRateDialogTimeStamp;
                    if (diff >= APP_RATE_STATUS_SUCCESS_DELAY_TIME) {
                        showDialog(activity);
                    }
                } else if (appRateStatus == Status.LATER.ordinal()) {
                    // если пользователь нажал "Позже". Показываем диалог снова если прошла 1 неделя
                    long diff = currentTimeStamp - lastRateDialogTimeStamp;
                    // Example: "later" pressed 8 days ago gives 691,200,000 ms, which is at least
                    // 604,800,000, so the dialog is offered again.
                    if (diff >= APP_RATE_STATUS_LATER_DELAY_TIME) {
                        showDialog(activity);
                    }
                } else if (appRateStatus == Status.CANCEL.ordinal()) {
                    // если пользователь нажал "Никогда". Показываем диалог снова если прошло 8 недель
                    long diff = currentTimeStamp - lastRateDialogTimeStamp;
                    // A stored value that matches no Status ordinal falls through every branch and
                    // shows nothing.
                    if (diff >= APP_RATE_STATUS_CANCEL_DELAY_TIME) {
                        showDialog(activity);
                    }
                }
            }
        }
    }

    private static void showInAppReview(Activity activity) {
        if (activity != null) {
            // Gets the ReviewManager from the JrApplication singleton.
            ReviewManager reviewManager = JrApplication.getInstance().getReviewManager();
            final Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    DLog.d("LOG_TAG", "task.isSuccessful() " + task.isSuccessful());
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();

                        // The review flow is launched only when the request succeeded. A failed
                        // request ends here without any action.
                        Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                        // The three listeners below only log the outcome of the flow. None of them
                        // changes the stored rate status.
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                DLog.d("LOG_TAG", "onFailure");
                                DLog.d("LOG_TAG", "e " + e);
                                e.printStackTrace();
                            }
                        }); // таск завершился неудачей
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                DLog.d("LOG_TAG", "onSuccess");
                            }
                        }); // таск завершился успешно
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                DLog.d("LOG_TAG", "task.isComplete() " + task.isComplete());
                            }
                        }); // таск завершился (не важно успехом или неудачей)
                    }
                }
            });
        }
    }

    /**
     * The dialog is built once per Activity and kept in a static field. Later calls from the same
     * Activity reuse it, so the click listeners keep the Activity and prefs from the first call.
     */
    private static void showDialog(final Activity activity) {
        if (activity != null) {
            // Rebuilds when there is no dialog yet or it belongs to another Activity, so the
            // listeners capture the current Activity.
            if (sAlertDialog == null || sAlertDialog.getOwnerActivity() != activity) {
                final DialogRateBinding dialogRateBinding = DialogRateBinding.inflate(activity.getLayoutInflater(), null, false);

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogRateBinding.getRoot());
                sAlertDialog = builder.create();
                sAlertDialog.setOwnerActivity(activity);
                // With both cancel options off, back and outside taps cannot close the dialog, so
                // only the buttons (or dismissRateDialog) close it.
                sAlertDialog.setCancelable(false);
                sAlertDialog.setCanceledOnTouchOutside(false);

                boolean shouldShowButtonCancel = shouldShowButtonCancel(activity);
                // Example: after four "later" presses the count is 4, so the cancel button is
                // shown.
                dialogRateBinding.btnCancel.setVisibility(shouldShowButtonCancel ? View.VISIBLE : View.GONE);

                final SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE);

                dialogRateBinding.btnRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utilities.launchPlayStore(activity, REQ_CODE_LAUNCH_PLAY_STORE);
                        // Passing REQ_CODE_LAUNCH_PLAY_STORE makes dismissRateDialog store SUCCESS
                        // with the current time, then close the dialog.
                        dismissRateDialog(activity, REQ_CODE_LAUNCH_PLAY_STORE);
                    }
                });

                dialogRateBinding.btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so each press builds on the latest saved count.
                        int clickCount = prefs.getInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, 0);

                        DLog.d("TAG", "clickCount " + clickCount);

                        // The pre-increment stores the new count. The fourth press saves 4, which
                        // exposes the cancel button the next time showDialog runs.
                        prefs.edit()
                                .putInt(PREF_APP_RATE_STATUS_KEY, Status.LATER.ordinal())
                                .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                                .putInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, ++clickCount)
                                .commit();

                        DLog.d("TAG", "sAlertDialog " + sAlertDialog);
                        sAlertDialog.dismiss();
                    }
                });

                dialogRateBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefs.edit()
                                .putInt(PREF_APP_RATE_STATUS_KEY, Status.CANCEL.ordinal())
                                .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                                .commit();

                        DLog.d("TAG", "sAlertDialog " + sAlertDialog);
                        sAlertDialog.dismiss();
                    }
                });
            }
            else {
                // Reused dialog: the binding is not kept, so the button is found by id. This
                // branch only ever makes it visible and never hides it.
                boolean shouldShowButtonCancel = shouldShowButtonCancel(activity);
                if (shouldShowButtonCancel) {
                    View btnCancel = sAlertDialog.findViewById(R.id.btnCancel);
                    if (btnCancel != null) {
                        btnCancel.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Shows the dialog 3000 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Skips finishing activities. The isShowing check stops a second show when
                        // two calls land within the delay, and the catch swallows errors thrown by
                        // show.
                        if (!activity.isFinishing()) {
                            if (sAlertDialog != null && !sAlertDialog.isShowing()) {
                                sAlertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Returns true once the later button has been pressed at least four times, and false for a
     * null activity.
     */
    private static boolean shouldShowButtonCancel(Activity activity) {
        boolean shouldShowButtonCancel = false;
        if (activity != null) {
            final SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE);

            int clickCount = prefs.getInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, 0);

            shouldShowButtonCancel = clickCount >= 4;
        }
        return shouldShowButtonCancel;
    }

    /**
     * Any request code closes a showing dialog, but only REQ_CODE_LAUNCH_PLAY_STORE with a
     * non-null context also records SUCCESS.
     */
    public static void dismissRateDialog(Context context, int requestCode) {
        if (context != null) {
            if (requestCode == AppRateUtils.REQ_CODE_LAUNCH_PLAY_STORE) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt(PREF_APP_RATE_STATUS_KEY, Status.SUCCESS.ordinal())
                        .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                        .commit();
            }
        }

        // Runs even when context is null.
        if (sAlertDialog != null && sAlertDialog.isShowing()) {
            sAlertDialog.dismiss();
        }
    }
}
