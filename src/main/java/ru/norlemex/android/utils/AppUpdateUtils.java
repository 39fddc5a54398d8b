/*
 * Drives Play Core's flexible in-app update flow. checkAppUpdateAvailable fetches update info and
 * starts the flexible flow with the caller's request code, but only when an update is available
 * and that type is allowed. checkAppUpdateInstallStatus looks for an update that is already
 * downloaded and, if found, shows an indefinite snackbar whose action completes the update and
 * unregisters the install-state listener. registerInstallStateUpdatedListener adds or removes that
 * listener, and the same instance must reach both calls. All outcomes arrive through asynchronous
 * task listeners, and failures are only logged.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.content.IntentSender;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import ru.norlemex.android.R;
import ru.braremex.utils.DLog;

/**
 * Abstract with only static members, acting as a namespace for the update helpers.
 */
public abstract class AppUpdateUtils {

    protected static final String LOG_TAG = AppUpdateUtils.class.getSimpleName();
    /**
     * Callers can pass this as requestCode. The update flow's result then returns to the
     * activity's onActivityResult with this code.
     */
    public static final int REQUEST_CODE_FLEXIBLE_UPDATE = 1000;

    /**
     * Returns at once, and the decision happens later in the success listener. A failed info
     * request is printed and nothing else happens.
     */
    public static void checkAppUpdateAvailable(Activity activity, AppUpdateManager appUpdateManager, int requestCode) {
        // Requests info about an available update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {

                DLog.d(LOG_TAG, "result " + result);
                DLog.d(LOG_TAG, "result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) " + result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
                DLog.d(LOG_TAG, "result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) " + result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));

                // Both conditions are required. If an update exists but only the IMMEDIATE type is
                // allowed, nothing is started.
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        &&
                        result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // Request the update.
                    requestUpdate(activity, appUpdateManager, result, requestCode);
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                DLog.d(LOG_TAG, "onFailure checkAppUpdateAvailable");
                e.printStackTrace();
            }
        });
    }

    /**
     * Unlike checkAppUpdateAvailable, this never starts a download. It only acts when the install
     * status is already DOWNLOADED.
     */
    public static void checkAppUpdateInstallStatus(Activity activity, AppUpdateManager appUpdateManager,
                                                   InstallStateUpdatedListener listener) {

        // Requests info about an available update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {

                DLog.d(LOG_TAG, "result.installStatus() " + result.installStatus());

                // If the update is downloaded but not installed,
                // notify the user to complete the update.
                if (result.installStatus() == InstallStatus.DOWNLOADED) {
                    // Passes the listener along so the snackbar action can unregister it after
                    // completing the update.
                    notifyUserForInstallUpdate(activity, appUpdateManager, listener);
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                DLog.d(LOG_TAG, "onFailure checkAppUpdateInstallStatus");
                e.printStackTrace();
            }
        });
    }

    /**
     * true registers and false unregisters. Removal only matches if the exact listener instance
     * that was registered is passed again.
     */
    public static void registerInstallStateUpdatedListener(AppUpdateManager appUpdateManager, boolean register,
                                                    InstallStateUpdatedListener listener) {
        // Register the listener for install type update (non-immediate update).
        if (register) {
            appUpdateManager.registerListener(listener);
        } else {
            appUpdateManager.unregisterListener(listener);
        }
    }

    /**
     * The update type is fixed to FLEXIBLE whatever the info allows. SendIntentException and
     * NullPointerException are printed and swallowed, so the caller gets no signal that the flow
     * didn't start.
     */
    protected static void requestUpdate(Activity activity, AppUpdateManager appUpdateManager,
                                        AppUpdateInfo appUpdateInfo, int requestCode) {
        try {
            // Start an update.
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the info that is returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    // The current activity making the update request.
                    activity,
                    // Include a request code to later monitor this update request.
                    requestCode);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void notifyUserForInstallUpdate(Activity activity, AppUpdateManager appUpdateManager,
                                                  InstallStateUpdatedListener listener) {

        // A null activity skips the prompt entirely, and the downloaded update stays pending until
        // the next status check.
        if(activity != null) {
            // Anchored to the activity's content root. LENGTH_INDEFINITE keeps it visible until it
            // is dismissed or its action is tapped.
            Snackbar snackbar =
                    Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            R.string.restart_to_update,
                            Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.action_restart, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Triggers the completion of the update of the app for the flexible flow.
                    appUpdateManager.completeUpdate();

                    // Unregistering here stops further install-state callbacks once the install
                    // has been triggered, which pairs with an earlier register call.
                    registerInstallStateUpdatedListener(appUpdateManager, false, listener);
                }
            });
            snackbar.show();
        }
    }

}
