/*
 * Decides when to show an app rating dialog and stores the user's answer in SharedPreferences.
 * checkFirstRun records the first launch time. showRateDialogIfNeeded compares the current time
 * with that time, or with the time of the last answer, and calls showDialog. showDialog builds or
 * reuses a single static dialog and shows it three seconds later. The Rate, Later and Cancel
 * buttons each save a status and a timestamp, and dismissRateDialog records success when it gets
 * the store request code. Statuses are stored by ordinal, so the enum order is part of the stored
 * format.
 */
package ru.braremex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

@SuppressWarnings("all")
public abstract class AppRateUtils {

    /**
     * All delays are in milliseconds: 7 days after Later, 56 days after Cancel, and 14 days after
     * first launch before the first prompt.
     */
    private static final long APP_RATE_STATUS_LATER_DELAY_TIME = Constants.WEEK;
    private static final long APP_RATE_STATUS_SUCCESS_DELAY_TIME = Constants.TWO_MONTH;
    private static final long APP_RATE_STATUS_CANCEL_DELAY_TIME = Constants.TWO_MONTH;
    private static final long APP_RATE_STATUS_NEW_DELAY_TIME = Constants.TWO_WEEKS;
    private static final String PREFERENCES_FILE_LAUNCH_INFO = "launch_info";
    private static final String PREFERENCES_FILE_RATE_INFO = "rate_info";
    private static final String PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY = "rate_dialog_show_last_time";
    private static final String PREF_APP_RATE_STATUS_KEY = "app_rate_status";
    private static final String PREF_FIRST_LAUNCH_TIME_KEY = "first_launch_time";
    private static final String PREF_SAVED_VERSION_CODE_KEY = "saved_version_code";
    private static final String PREF_BUTTON_LATER_COUNT_CLICK_KEY = "button_later_count_click";
    private static final String LOG_TAG = AppRateUtils.class .getSimpleName();
    /**
     * Default returned when no version code has been saved yet.
     */
    private static final int SAVED_VERSION_DOES_NOT_EXIST = -1;
    /**
     * Request code passed when starting the store and recognized by dismissRateDialog; its value
     * is 32767.
     */
    public static final int REQ_CODE_LAUNCH_PLAY_STORE = Short.MAX_VALUE;
    /**
     * Reused only for the activity that created it, and released when it is dismissed.
     */
    private static AlertDialog sAlertDialog;

    /**
     * Ordinals SUCCESS=0, CANCEL=1 and LATER=2 are what gets persisted; -1 in preferences means no
     * answer yet.
     */
    public enum Status {SUCCESS, CANCEL, LATER}

    public static void checkFirstRun(Context context, int currentVersionCode) {
        if( context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE_LAUNCH_INFO, Context.MODE_PRIVATE);
            // The first launch time is written only when no version code was ever saved. A run
            // with a different saved version leaves both values untouched, so an upgrade does not
            // restart the 14-day wait.
            int savedVersionCode = prefs.getInt(PREF_SAVED_VERSION_CODE_KEY, SAVED_VERSION_DOES_NOT_EXIST);
            // Check for first run
            if (savedVersionCode == currentVersionCode) {
                // This is just a normal run
            } else if (savedVersionCode == SAVED_VERSION_DOES_NOT_EXIST) {
                // Update the shared preferences with the current version code
                prefs.edit()
                     .putInt(PREF_SAVED_VERSION_CODE_KEY, currentVersionCode)
                     .putLong(PREF_FIRST_LAUNCH_TIME_KEY, System.currentTimeMillis()).commit();
            }
        }
    }

    /**
     * Any other request code only dismisses the dialog. With REQ_CODE_LAUNCH_PLAY_STORE the answer
     * is saved as SUCCESS, and after that showRateDialogIfNeeded never shows the dialog again.
     */
    public static void dismissRateDialog(Context context, int startActivityForResultRequestCode) {
        if (context != null) {
            switch (startActivityForResultRequestCode) {
                case AppRateUtils.REQ_CODE_LAUNCH_PLAY_STORE:
                    context.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE)
                            .edit().putInt(PREF_APP_RATE_STATUS_KEY, Status.SUCCESS.ordinal())
                            .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                            .commit();
                    break;
            }
        }
        // This step runs even when the context is null, so a showing dialog is still closed.
        if (sAlertDialog != null && sAlertDialog.isShowing()) {
            sAlertDialog.dismiss();
        }
    }

    private static boolean shouldShowButtonCancel(Activity activity) {
        if (activity != null) {
            int laterClickCount = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE)
                    .getInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, 0);
            // Cancel is offered only once Later has been pressed at least four times: a count of 3
            // hides it and a count of 4 shows it.
            if(laterClickCount >= 4) return true;
        }
         return false;
    }
    private static void showDialog(final Activity activity) {
        if (activity != null) {
            // A dialog that was built for another activity is dropped and rebuilt for this one.
            if (sAlertDialog != null && sAlertDialog.getOwnerActivity() != activity) {
                sAlertDialog = null;
            }
            if (sAlertDialog == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialoglayout = inflater.inflate(R.layout.dialog_rate, null);
                View btnCancel = dialoglayout.findViewById(R.id.btnCancel);
                View btnRate = dialoglayout.findViewById(R.id.btnRate);
                View btnLater = dialoglayout.findViewById(R.id.btnLater);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialoglayout);
                sAlertDialog = builder.create();
                sAlertDialog.setOwnerActivity(activity);
                sAlertDialog.setCancelable(false);
                sAlertDialog.setCanceledOnTouchOutside(false);
                // The static reference is cleared only if it still points to this dialog, so
                // dismissing an older dialog cannot release a newer one.
                sAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (sAlertDialog == dialog) sAlertDialog = null;
                    }
                });
                btnCancel.setVisibility(shouldShowButtonCancel(activity) ? View.VISIBLE : View.GONE);
                final SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO, Context.MODE_PRIVATE);
                btnRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SUCCESS is saved as soon as the store is launched, not when a result
                        // comes back.
                        IntentHelper.launchPlayStore(activity, REQ_CODE_LAUNCH_PLAY_STORE);
                        dismissRateDialog(activity,REQ_CODE_LAUNCH_PLAY_STORE);
                    }
                });
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Later count is read at click time, so the stored value keeps growing
                        // across dialogs.
                        int i = sharedPreferences.getInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, 0);
                        DLog.d("TAG" , "clickCount " + i);
                        sharedPreferences.edit().putInt(PREF_APP_RATE_STATUS_KEY, Status.LATER.ordinal())
                                         .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                                         .putInt(PREF_BUTTON_LATER_COUNT_CLICK_KEY, i + 1)
                                         .commit();
                        DLog.d("TAG" , "sAlertDialog " + sAlertDialog);
                        sAlertDialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedPreferences.edit()
                                         .putInt(PREF_APP_RATE_STATUS_KEY, Status.CANCEL.ordinal())
                                         .putLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, System.currentTimeMillis())
                                         .commit();
                        DLog.d("TAG" , "sAlertDialog " + sAlertDialog);
                        sAlertDialog.dismiss();
                    }
                });
            } else {
                // A reused dialog may need Cancel revealed if the Later count reached four after
                // the dialog was built; this branch never hides it again.
                if (shouldShowButtonCancel(activity)) {
                    View view = sAlertDialog.findViewById(R.id.btnCancel);
                    if (view != null) view.setVisibility(View.VISIBLE);
                }
            }
            // The show is delayed 3000 ms and the conditions are checked again at that point,
            // because the activity may be finishing or the dialog may already be showing or
            // released. The isShowing check also stops repeated calls from showing it twice.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!activity.isFinishing() && sAlertDialog != null && !sAlertDialog.isShowing())
                            sAlertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 3000);
        }
    }

    public static void showRateDialogIfNeeded(Activity activity) {
        if (activity != null) {
            long currentTimeStamp = System.currentTimeMillis();
            SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCES_FILE_RATE_INFO,Context.MODE_PRIVATE);
            // A missing last-show time defaults to 0.
            long lastTimeShowStamp = sharedPreferences.getLong(PREF_RATE_DIALOG_SHOW_LAST_TIME_KEY, 0);
            int appRateStatus = sharedPreferences.getInt(PREF_APP_RATE_STATUS_KEY,-1);
            DLog.d(LOG_TAG, "appRateStatus " + appRateStatus);
            if (appRateStatus == -1) {
                sharedPreferences = activity.getSharedPreferences(PREFERENCES_FILE_LAUNCH_INFO, Context.MODE_PRIVATE);
                // If checkFirstRun never ran, the first launch time is 0, so diff equals the
                // current epoch time and the dialog is scheduled at once.
                long firstLaunchTimeStamp = sharedPreferences.getLong(PREF_FIRST_LAUNCH_TIME_KEY, 0);
                DLog.d(LOG_TAG, "currentTimeStamp " + currentTimeStamp);
                DLog.d(LOG_TAG, "firstLaunchTimeStamp " + firstLaunchTimeStamp);
                long diff = currentTimeStamp - firstLaunchTimeStamp;
                DLog.d(LOG_TAG, "diff " + diff);
                // For example, a first launch 15 days ago gives a diff of 1,296,000,000 ms, which
                // is above TWO_WEEKS (1,209,600,000), so the dialog is shown.
                if (diff >= APP_RATE_STATUS_NEW_DELAY_TIME) {
                    showDialog(activity);
                }
            } else if (appRateStatus == Status.LATER.ordinal()
                       && (currentTimeStamp - lastTimeShowStamp) >= APP_RATE_STATUS_LATER_DELAY_TIME) {
                // LATER waits 604,800,000 ms (7 days) from the last answer and CANCEL waits 56
                // days. SUCCESS matches no branch, so it is never shown again.
                showDialog(activity);
            } else if (appRateStatus == Status.CANCEL.ordinal()
                       && (currentTimeStamp - lastTimeShowStamp) >= APP_RATE_STATUS_CANCEL_DELAY_TIME) {
                showDialog(activity);
            }
        }
    }
}
