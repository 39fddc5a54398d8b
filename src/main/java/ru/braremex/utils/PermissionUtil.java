package ru.braremex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Routes a permission check to one of four listener callbacks, storing per permission whether it
 * was asked before.
 */
public class PermissionUtil {

    public static void checkPermission(Activity activity, SharedPreferences permissionStatus, String permission, PermissionAskListener permissionAskListener) {
        // Before M, permissions are granted at install, so the check goes straight to
        // onPermissionGranted.
        if (PermissionUtil.shouldAskPermission(activity, permission)) {
            //показывать диалог с объяснением причины запроса разрешений
            // вернет true, если до этого пользователь уже отказывал в запросе разрешения и не ставил галочку "Never ask again"
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // callback - пусть программист показывает другой диалог с объяснением требуется ли разрешение
                permissionAskListener.onPermissionPreviouslyDenied();

            } else {
                //проверка ранее запрашивали ли разрешение, если нет, то запрашиваем
                if (PermissionUtil.isFirstTimeAskingPermission(permissionStatus, permission)) {
                    // The rationale flag is false both on the first ask and after "Never ask
                    // again". This stored flag tells the two apart, so the next check without a
                    // rationale goes to onPermissionDisabled.
                    PermissionUtil.firstTimeAskingPermission(permissionStatus, permission, false);
                    // callback - пусть программист просто запросит разрешение
                    permissionAskListener.onNeedPermission();
                } else {
                    //пользователь отказался от запроса разрешения и поставил галочку "Never ask again"
                    // callback - пусть программист показывает дилог с объяснением
                    permissionAskListener.onPermissionDisabled();
                }
            }
        } else {
            // разрешения уже имеются
            permissionAskListener.onPermissionGranted();
        }
    }

    public static void firstTimeAskingPermission(SharedPreferences permissionStatus, String permission, boolean isFirstTime){
        // The key is the permission name itself. apply writes to disk asynchronously.
        permissionStatus.edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isFirstTimeAskingPermission(SharedPreferences permissionStatus, String permission){
        // Defaults to true, so a permission never stored counts as not yet asked.
        return permissionStatus.getBoolean(permission, true);
    }

    public interface PermissionAskListener {
        /**
         * Вызываем запрос разрешений
         */
        void onNeedPermission();
        /**
         * Показываем информационный диалог с объяснением
         */
        void onPermissionPreviouslyDenied();
        /**
         * Показываем информационный диалог с объяснением и открываем настройки приложения для активации разрешений
         */
        void onPermissionDisabled();
        /**
         * Разрешения имеются, делаем нужное нам дело
         */
        void onPermissionGranted();
    }

    private static boolean shouldAskPermission(Context context, String permission) {
        if (context == null)
            return false;
        return (shouldAskPermission() && ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED);
    }

    public static boolean shouldAskPermission(){
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }
}
