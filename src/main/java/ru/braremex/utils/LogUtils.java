/*
 * Writes debug snapshots of UI and runtime state through DLog under one tag. These cover fragment
 * manager contents and back stack, single-fragment lifecycle flags, view hierarchies, margins,
 * window tokens, the top task's activity, throwable cause chains and object fields read by
 * reflection. Each method only reads state and logs it. The recursive ones call back into
 * themselves, and the fragment-manager dump hands each fragment to logFragmentState. Most methods
 * do nothing when passed null.
 */
package ru.braremex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Debug logging helpers for fragments, views, windows and objects
 */
public abstract class LogUtils {
    public static final String LOG_TAG = "LogUtils";

    /**
     * Log all attached and back stacked fragments
     */
    public static void logAllFragmentsState(FragmentManager fm) {
        if (fm != null) {
            DLog.d(LOG_TAG, "fm.getFragments().size() " + fm.getFragments().size());
            // Calls getFragments() on each step, so it reads the current list every time. Each
            // fragment is then logged in full by logFragmentState.
            for (int i = 0; i < fm.getFragments().size(); i++) {
                Fragment fragment = fm.getFragments().get(i);
                DLog.d(LOG_TAG, "fm.getFragments().get(" + i + ") " + fragment);
                logFragmentState(fragment);
            }
            DLog.d(LOG_TAG, "fm.getBackStackEntryCount() " + fm.getBackStackEntryCount());
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(i);
                DLog.d(LOG_TAG, "fm.getBackStackEntryAt(" + i + "): id = " + backStackEntry.getId() + ", name = " + backStackEntry.getName());
                // Each back stack entry is matched to a fragment twice, once by treating the entry
                // name as a tag and once by its id. A lookup that finds nothing is skipped.
                if (fm.findFragmentByTag(backStackEntry.getName()) != null) {
                    DLog.d(LOG_TAG, "fm.findFragmentByTag(backStackEntry.getName()).getClass() " + fm.findFragmentByTag(backStackEntry.getName()).getClass());
                }
                if (fm.findFragmentById(backStackEntry.getId()) != null) {
                    DLog.d(LOG_TAG, "fm.findFragmentByTag(backStackEntry.getName()).getClass() " + fm.findFragmentById(backStackEntry.getId()).getClass());
                }
            }
        }
        else {
            DLog.d(LOG_TAG, "fragmentManager is null");
        }
    }

    /**
     * Logs the throwable and every cause in its chain
     */
    public static void logCauseThrowable(Throwable throwable) {
        if (throwable != null) {
            DLog.d(LOG_TAG, "throwable " + throwable);
            DLog.d(LOG_TAG, "throwable.getCause() " + throwable.getCause());
            if (throwable.getCause() != null) {
                // Recurses down the cause chain, so a chain of n throwables logs n pairs of lines,
                // the last showing a null cause.
                logCauseThrowable(throwable.getCause());
            }
        }
    }

    /**
     * Logs all declared fields from all superclasses
     * of class of object.
     */
    public static void logClassFields(Object object) {
        DLog.d(LOG_TAG, "logClassFields");
        if (object != null) {
            Class<?> clazz = object.getClass();
            DLog.d(LOG_TAG, "clazz " + clazz);
            // Walks from the runtime class up through its superclasses, stopping before Object, so
            // fields declared by Object are never logged. Declared fields include private and
            // static ones.
            do {
                for (Field field : clazz.getDeclaredFields()) {
                    // setAccessible lets private fields be read. A failed read is printed and the
                    // loop moves on to the next field.
                    field.setAccessible(true);
                    DLog.d(LOG_TAG, "field.getType() " + field.getType());
                    DLog.d(LOG_TAG, "field.getName() " + field.getName());
                    try {
                        DLog.d(LOG_TAG, "field.getValue() " + field.get(object));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                clazz = clazz.getSuperclass();
            } while (clazz != null && clazz != Object.class);
        }
    }

    public static void logFragmentState(Fragment fragment) {
        if (fragment != null) {
            DLog.d(LOG_TAG, fragment + " getClass() " + fragment.getClass());
            if (fragment.getClass().getSuperclass() != null) {
                DLog.d(LOG_TAG, fragment + " fragment.getSuperclass() " + fragment.getClass().getSuperclass());
            }
            // The resource name is looked up only for positive ids, since a fragment without a
            // container id reports 0.
            DLog.d(LOG_TAG, fragment + " getId() " + fragment.getId() +
                    (fragment.getId() > 0 ?
                            " (" + fragment.getResources().getResourceName(fragment.getId()) + ")" :
                            ""));
            DLog.d(LOG_TAG, fragment + " getTag() " + fragment.getTag());
            DLog.d(LOG_TAG, fragment + " isAdded() " + fragment.isAdded());
            DLog.d(LOG_TAG, fragment + " isRemoving() " + fragment.isRemoving());
            DLog.d(LOG_TAG, fragment + " isHidden() " + fragment.isHidden());
            DLog.d(LOG_TAG, fragment + " isVisible() " + fragment.isVisible());

            // View details are logged only once the fragment has created its view.
            if (fragment.getView() != null) {
                View fragmentView = fragment.getView();
                DLog.d(LOG_TAG, " fragment.getView() " + fragmentView +
                        " fragment.getView().getWindowToken() " + (fragmentView).getWindowToken() +
                        " fragment.getView().getVisibility() " + (fragmentView).getVisibility());
            } else {
                DLog.d(LOG_TAG, " fragment.getView() == null ");
            }
            DLog.d(LOG_TAG, fragment + " isResumed() " + fragment.isResumed());
            DLog.d(LOG_TAG, fragment + " isDetached() " + fragment.isDetached());
            DLog.d(LOG_TAG, fragment + " isInLayout() " + fragment.isInLayout());
            DLog.d(LOG_TAG, fragment + " isStateSaved() " + fragment.isStateSaved());
        }
    }

    /**
     * Logs margins on access to View over LayoutParams
     */
    public static void logMargins(ViewGroup.MarginLayoutParams layoutParams) {
        // The layout params are used directly with no null check. The four margins are logged in
        // left, right, top, bottom order.
        DLog.d(LOG_TAG, "layoutParams.leftMargin " + layoutParams.leftMargin);
        DLog.d(LOG_TAG, "layoutParams.rightMargin " + layoutParams.rightMargin);
        DLog.d(LOG_TAG, "layoutParams.topMargin " + layoutParams.topMargin);
        DLog.d(LOG_TAG, "layoutParams.bottomMargin " + layoutParams.bottomMargin);
    }

    public static void logTopActivity(Activity activity) {
        if (activity != null) {
            ActivityManager am = ((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE));
            // getAppTasks needs API 21, and the task details are read only on API 23 and up. The
            // last entry in the task list is the one logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List tasks = am.getAppTasks();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DLog.d(LOG_TAG, "appTasks.size() " + tasks.size());
                    ActivityManager.AppTask appTask = (ActivityManager.AppTask) tasks.get(tasks.size() - 1);
                    DLog.d(LOG_TAG, "appTask.getTaskInfo().numActivities " + appTask.getTaskInfo().numActivities);
                    DLog.d(LOG_TAG, "appTask.getTaskInfo().topActivity " + appTask.getTaskInfo().topActivity);
                }
            }
        }
    }

    /**
     * Logs information of ViewGroup children Views
     */
    public static void logViewGroupChild(ViewGroup viewGroup) {
        if (viewGroup != null) {
            DLog.d(LOG_TAG, "viewGroup " + viewGroup + ", visibility = " + viewGroup.getVisibility());
            // Works depth-first: each child is logged and, if it is itself a ViewGroup, its own
            // children follow before the next sibling.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                DLog.d(LOG_TAG, "viewGroup.getChildAt(" + i + ") " + childView);
                if (childView instanceof ViewGroup) {
                    logViewGroupChild((ViewGroup) childView);
                }
            }
        }
    }

    /**
     * Prints WindowToken of activity and his child views
     */
    public static void printWindowToken(Activity activity) {
        if (activity != null) {
            DLog.d(LOG_TAG, "activity.hasWindowFocus() " + activity.hasWindowFocus());
            DLog.d(LOG_TAG, "activity.getCurrentFocus() " + activity.getCurrentFocus());
            // The decor view's token is null until the activity window is attached, so this line
            // shows attachment state.
            DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getWindowToken() " + activity.getWindow().getDecorView().getWindowToken());
        }
    }

    /**
     * Prints WindowToken of fragment and his child views
     */
    public static void printWindowToken(Fragment fragment) {
        if (fragment != null) {
            DLog.d(LOG_TAG, "fragment.getView() " + fragment.getView());
            // Each nested check guards the next call, so nothing past getView() is read for a
            // fragment without a view.
            if (fragment.getView() != null) {
                DLog.d(LOG_TAG, "fragment.getView().getRootView() " + fragment.getView().getRootView());
                if (fragment.getView().getRootView() != null) {
                    DLog.d(LOG_TAG, "fragment.getView().getWindowToken() " + fragment.getView().getWindowToken());
                    DLog.d(LOG_TAG, "fragment.getView().getRootView().getWindowToken() " + fragment.getView().getRootView().getWindowToken());
                }
            }
        }
    }

    /**
     * Prints WindowToken of dialog and his child views
     */
    public static void printWindowToken(Dialog dialog) {
        if (dialog != null) {
            DLog.d(LOG_TAG, "dialog.getWindow().getCurrentFocus() " + dialog.getWindow().getCurrentFocus());
            // The focused view's token is logged only when some view in the dialog window has
            // focus.
            if (dialog.getWindow().getCurrentFocus() != null) {
                DLog.d(LOG_TAG, "dialog.getWindow().getCurrentFocus().getWindowToken() " + dialog.getWindow().getCurrentFocus().getWindowToken());
            }
            DLog.d(LOG_TAG, "dialog.getWindow().getDecorView() " + dialog.getWindow().getDecorView());
            DLog.d(LOG_TAG, "dialog.getWindow().getDecorView().getWindowToken() " + dialog.getWindow().getDecorView().getWindowToken());
        }
    }
}
