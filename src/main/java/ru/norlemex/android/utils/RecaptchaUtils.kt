/*
 * Keeps a reCAPTCHA token and its last sync time in the dedicated reCAPTCHA preferences, and logs
 * the state of a handle task.
 */
package ru.norlemex.android.utils

import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.Task

import ru.braremex.utils.DLog

private fun isOutdated(): Boolean {
    // The window passed is 1000L * 60 = 60000. The key must match the one updateLastSyncTime
    // writes, or the check never sees a stored time.
    return SharedPrefsManager.isDataOutdated(SharedPrefsManager.getPreferencesRecaptcha(), "lastSyncTimeRecaptcha", 1000L * 60)
}

fun updateLastSyncTime() {
    SharedPrefsManager.updateDataLastSyncTime(SharedPrefsManager.getPreferencesRecaptcha(), "lastSyncTimeRecaptcha")
}

fun saveToken(token: String) {
    // commit() writes synchronously and blocks the caller until the value is stored, unlike
    // apply().
    SharedPrefsManager.getPreferencesRecaptcha().edit().putString("recaptchaToken", token).commit()
}

fun getToken(): String? {
    // Returns null when no token has been saved yet.
    return SharedPrefsManager.getPreferencesRecaptcha().getString("recaptchaToken", null)
}

fun logTaskState(task: Task<RecaptchaHandle>?) {
    if (task != null) {
        DLog.d(Utils.LOG_TAG, "task.isComplete() " + task.isComplete)
        DLog.d(Utils.LOG_TAG, "task.isCanceled() " + task.isCanceled)
        DLog.d(Utils.LOG_TAG, "task.isSuccessful() " + task.isSuccessful)
        DLog.d(Utils.LOG_TAG, "task.getException() " + task.exception)
        // Task.getResult throws unless the task is complete, not cancelled and has no exception, hence the guard.
        if (task.exception == null && task.isComplete && !task.isCanceled) {
            // The result is read and discarded.
            task.result
        }
    }
}
