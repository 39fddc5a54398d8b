/*
 * Static Android helpers that fall into four groups: hiding and showing the soft keyboard;
 * starting external screens through intents (browser, mail, map, dialer, share sheet, app
 * settings, store page); resource and unit conversions plus user-facing messages such as snackbars
 * and error text; and debug dumps of fragment, navigation, view and window state through DLog. The
 * class keeps no mutable state; LOG_TAG is its only field. A few methods build on others:
 * showSnackbar delegates to showSnackbarWithAction, getErrorMessage resolves getErrorMessageRes,
 * logAllFragmentsState calls logFragmentState per fragment, and showPopupWindow sizes itself with
 * getScreenWidth.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.koushikdutta.ion.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;

/**
 * Declared abstract with only static members, so callers use it as a namespace rather than
 * creating instances.
 */
public abstract class Utilities {

    /**
     * Resolves to the simple class name and tags every debug line written by the helpers below.
     */
    protected static final String LOG_TAG = Utilities.class.getSimpleName();

    public static void hideSoftKeyboard111(final Activity activity) {
        // The try covers the lookup of the focused view, so a null activity ends up in the catch;
        // the posted Runnable runs later, outside this try.
        try {
            // Check if no view has focus.
            final View currentFocus = activity.getCurrentFocus();
            DLog.d(LOG_TAG, "currentFocus " + currentFocus);
            if (currentFocus != null) {

                // Hiding waits 50 ms after the call and uses the token of the view focused now,
                // even if focus moves before the Runnable runs.
                currentFocus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // The returned flag only tells whether the input method accepted the
                        // request, and it is logged, not returned.
                        boolean hide = inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);

                        DLog.d(LOG_TAG, "hide " + hide);
                    }
                }, 50);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftKeyboard11(Activity activity) {
        boolean hide = false;

        if (activity != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            DLog.d(LOG_TAG, "inputMethodManager " + inputMethodManager);

            if (inputMethodManager != null) {
                DLog.d(LOG_TAG, "activity.getCurrentFocus() " + activity.getCurrentFocus());

                IBinder windowToken;
                // Takes the token from the window's layout attributes rather than from a focused
                // view, so it needs no focused view; the surrounding log lines print the
                // alternative tokens for comparison.
                windowToken = activity.getWindow().getAttributes().token;
                DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getWindowToken() " + activity.getWindow().getDecorView().getWindowToken());
                DLog.d(LOG_TAG, "activity.getWindow().getAttributes().token " + activity.getWindow().getAttributes().token);
                DLog.d(LOG_TAG, "activity.getWindow().getDecorView() " + activity.getWindow().getDecorView());
                DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getRootView() " + activity.getWindow().getDecorView().getRootView());

                DLog.d(LOG_TAG, "windowToken " + windowToken);

                hide = inputMethodManager.hideSoftInputFromWindow(windowToken, 0,
                        new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                super.onReceiveResult(resultCode, resultData);

                                DLog.d(LOG_TAG, "resultCode " + resultCode);
                                DLog.d(LOG_TAG, "resultData " + resultData);
                            }
                        });
            }
        }
        // Stays false when the activity or the input method service is missing.
        DLog.d(LOG_TAG, "hide " + hide);

    }

    public static void hideSoftKeyboard1(final View view) {
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                DLog.d(LOG_TAG, "imm " + imm);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0,
                            new ResultReceiver(new Handler()) {
                                @Override
                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                    super.onReceiveResult(resultCode, resultData);

                                    DLog.d(LOG_TAG, "resultCode " + resultCode);
                                    DLog.d(LOG_TAG, "resultData " + resultData);
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showSoftKeyboard1(final View view) {
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    // SHOW_IMPLICIT asks for the keyboard as a non-forced request; the input
                    // method only acts on it for the view it is currently serving, usually the
                    // focused one.
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, new ResultReceiver(new Handler()) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            super.onReceiveResult(resultCode, resultData);

                            DLog.d(LOG_TAG,"resultCode " + resultCode);
                            DLog.d(LOG_TAG,"resultData " + resultData);
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyTextToClipboard(Context context, CharSequence text) {
        // Null or empty text leaves the clipboard unchanged.
        if (context != null && !TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The label is descriptive only; the clip holds the text as plain text.
                ClipData clip = ClipData.newPlainText("Copy", text);
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    public static void launchPlayStore(Activity activity, int requestCode){
        if (activity != null) {
            final String packageName = activity.getPackageName();
            DLog.d(LOG_TAG, "packageName " + packageName);
            try {
                // Opens the store listing for this app's own package; the request code lets the
                // calling activity match the result in onActivityResult.
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isInternetAvailable() {

        // Logs whether the lookup runs on the main thread, because the DNS lookup below blocks
        // until it answers or fails.
        DLog.d(LOG_TAG, "isMainThread() " + ThreadUtils.isMainThread());
        boolean isInternetAvailable = true;
        try {
            // An InetAddress is never equal to a String, so this yields true whenever name
            // resolution succeeds; any failure drops into the catch and yields false.
            isInternetAvailable = !InetAddress.getByName("connectivity-check.example").equals("");
        } catch (Exception e) {
            isInternetAvailable = false;
            e.printStackTrace();
        }

        return isInternetAvailable;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; a read-only mount or a missing medium gives false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static void showSnackbar(final View view, final CharSequence text, final int duration) {
        // Passing a null title and listener means the Snackbar shows no action button.
        showSnackbarWithAction(view, text, duration, null, null);
    }

    public static void showSnackbarWithAction(final View view, final CharSequence text, final int duration,
                                              final String actionTitle, final View.OnClickListener listener) {
        // Empty text or a null anchor view returns early and shows nothing.
        if (TextUtils.isEmpty(text) || view == null) {
            return;
        }

        // Posting through ThreadUtils lets callers on background threads show the Snackbar, since
        // views may only be touched on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Snackbar.make(view, text, duration).setAction(actionTitle, listener).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showPopupWindow(final Context context, final View view) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null checks run inside the Runnable, so bad input is dropped on the UI
                // thread without an exception.
                if (view != null && context != null) {
                    PopupWindow popupWindow = new PopupWindow(context);
                    popupWindow.setFocusable(true);
                    // Half the system display width, e.g. 540 px on a 1080 px wide display,
                    // centered in the anchor view's window.
                    popupWindow.setWidth(Utilities.getScreenWidth() / 2);
                    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public static int getScreenWidth() {
        // Resources.getSystem() reports the whole display in raw pixels, independent of any
        // activity window or configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static Drawable getDrawable(Context context, int resource) {
        if (context != null) {
//            noinspection deprecation
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ContextCompat.getDrawable(context, resource) :
                    context.getResources().getDrawable(resource);
        } else return null;
    }

    public static Drawable createTileDrawable(Context context, int resource) {
        // The context must not be null; the decoded bitmap repeats on both axes, so the drawable
        // fills any bounds by tiling.
        Bitmap tileBitmap = BitmapFactory.decodeResource(context.getResources(), resource);
        BitmapDrawable tileDrawable = new BitmapDrawable(context.getResources(), tileBitmap);
        tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return tileDrawable;
    }

    public static int getColor(Context context, int resource) {
        if (context != null) {
//            noinspection deprecation
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, resource) :
                    context.getResources().getColor(resource);
        } else return 0;
    }

    public static int boolToInt( Boolean bool) {
        // Boolean.compareTo(false) gives 1 for true and 0 for false; a null argument throws
        // NullPointerException.
        return bool.compareTo(false);
    }

    public static boolean intToBool( int i) {
        // Only 0 and 1 are accepted; any other value, e.g. 2 or -1, throws
        // IllegalArgumentException instead of being treated as true.
        if (i != 0 && i != 1) {
            throw new IllegalArgumentException("Входное значение может быть равно только 0 или 1 !");
        }
        return i != 0;
    }

    public static int convertDpToPixel(Context context, int dp) {
        if (context != null) {
            float density = context.getResources()
                    .getDisplayMetrics()
                    .density;

            // The cast truncates toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
            return (int) (dp * density);
        }

        return 0;
    }

    public static float convertSpToPixel(Context context, float sp) {
        if (context != null) {
            // COMPLEX_UNIT_SP scales by the display's scaled density, so the result follows the
            // user's font size setting.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    sp, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void logNavController(NavController navController) {
        if (navController != null) {
            // Uses the application instance to turn numeric destination ids into resource names,
            // so no context parameter is needed.
            Context context = JrApplication.getInstance();
            DLog.d(LOG_TAG, "navController.getGraph().getStartDestination() "
                    + context.getResources().getResourceName(navController.getGraph().getStartDestination()));

            DLog.d(LOG_TAG, "navController.getGraph().getId() "
                    + context.getResources().getResourceName(navController.getGraph().getId()));

            // The current destination is null before a graph has been navigated, so those lines
            // are skipped then.
            if (navController.getCurrentDestination() != null) {
                DLog.d(LOG_TAG, "currentDestination.getId() "
                        + context.getResources().getResourceName(navController.getCurrentDestination().getId()));
                DLog.d(LOG_TAG, "currentDestination.getNavigatorName() " + navController.getCurrentDestination().getNavigatorName());
            }
        }
    }

    public static void logNavBackStackEntry(NavBackStackEntry backStackEntry) {
        if (backStackEntry != null) {
            Context context = JrApplication.getInstance();
            // The raw numeric id is logged before its resource name so the id is already in the
            // log if the name lookup throws.
            DLog.d(LOG_TAG, "backStackEntry.getDestination().getId() " + backStackEntry.getDestination().getId());
            DLog.d(LOG_TAG, "backStackEntry.getDestination().getNavigatorName() " + backStackEntry.getDestination().getNavigatorName());
            DLog.d(LOG_TAG, "backStackEntry.getDestination().getId() name " + context.getResources().getResourceName(backStackEntry.getDestination().getId()));
            DLog.d(LOG_TAG, "backStackEntry.getDestination().getParent() " + backStackEntry.getDestination().getParent());

        }
    }

    private static void logNavBackStack(NavController navController){
    }

    public static void logMargins( ViewGroup.MarginLayoutParams layoutParams) {
        // The layout params must not be null; all four margins are logged in pixels.
        DLog.d(LOG_TAG, "layoutParams.leftMargin " + layoutParams.leftMargin);
        DLog.d(LOG_TAG, "layoutParams.rightMargin " + layoutParams.rightMargin);
        DLog.d(LOG_TAG, "layoutParams.topMargin " + layoutParams.topMargin);
        DLog.d(LOG_TAG, "layoutParams.bottomMargin " + layoutParams.bottomMargin);
    }

    public static void logFragmentState(Fragment fragment) {
        if (fragment != null) {
            DLog.d(LOG_TAG, fragment + " getClass() " + fragment.getClass());

            int id = fragment.getId();
            // The resource name is looked up only for positive ids; a fragment added without a
            // container has id 0 and logs the number alone.
            DLog.d(LOG_TAG, fragment + " getId() " + id + ((id > 0) ? " (" + fragment.getResources().getResourceName(fragment.getId()) + ")" : ""));
            DLog.d(LOG_TAG, fragment + " getTag() " + fragment.getTag());
            DLog.d(LOG_TAG, fragment + " isAdded() " + fragment.isAdded());
            DLog.d(LOG_TAG, fragment + " isRemoving() " + fragment.isRemoving());
            DLog.d(LOG_TAG, fragment + " isHidden() " + fragment.isHidden());
            DLog.d(LOG_TAG, fragment + " isVisible() " + fragment.isVisible());
            // The view line is written only after onCreateView has produced a view.
            if (fragment.getView() != null) {
                DLog.d(LOG_TAG, " fragment.getView() " + fragment.getView()
                        + " fragment.getView().getWindowToken() " + fragment.getView().getWindowToken()
                        + " fragment.getView().getVisibility() " + fragment.getView().getVisibility());
            }
            DLog.d(LOG_TAG, fragment + " isResumed() " + fragment.isResumed());
            DLog.d(LOG_TAG, fragment + " isDetached() " + fragment.isDetached());
            DLog.d(LOG_TAG, fragment + " isInLayout() " + fragment.isInLayout());
            DLog.d(LOG_TAG, fragment + " isStateSaved() " + fragment.isStateSaved());
        }
    }

    public static void logAllFragmentsState(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            DLog.d(LOG_TAG, "fm.getFragments().size() " + fragmentManager.getFragments().size());
            // Each fragment is logged with its index and then in full through logFragmentState.
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Fragment fragmentGet = fragmentManager.getFragments().get(i);
                DLog.d(LOG_TAG, "fm.getFragments().get(" + i + ") " + fragmentGet);
                logFragmentState(fragmentGet);
            }

            DLog.d(LOG_TAG, "fm.getBackStackEntryCount() " + fragmentManager.getBackStackEntryCount());

            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
                DLog.d(LOG_TAG, "fm.getBackStackEntryAt(" + i + "): id = " + backStackEntry.getId() + ", name = " + backStackEntry.getName());
                // Each back stack entry's name is tried as a fragment tag and its id as a fragment
                // id; a class line is logged for each lookup that finds a fragment.
                if (fragmentManager.findFragmentByTag(backStackEntry.getName()) != null) {
                    DLog.d(LOG_TAG, "fm.findFragmentByTag(backStackEntry.getName()).getClass() "
                            + fragmentManager.findFragmentByTag(backStackEntry.getName()).getClass());
                }
                if (fragmentManager.findFragmentById(backStackEntry.getId()) != null) {
                    DLog.d(LOG_TAG, "fm.findFragmentByTag(backStackEntry.getName()).getClass() "
                            + fragmentManager.findFragmentById(backStackEntry.getId()).getClass());
                }
            }
        } else {
            DLog.d(LOG_TAG, "fragmentManager is null");
        }
    }

    public static void logViewGroupChild(ViewGroup viewGroup) {
        if (viewGroup != null) {
            DLog.d(LOG_TAG, "viewGroup " + viewGroup + ", visibility = " + viewGroup.getVisibility());
            // Depth-first: each child is logged, then any child that is itself a ViewGroup is
            // walked before moving on to the next sibling.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {

                View view = viewGroup.getChildAt(i);

                DLog.d(LOG_TAG, "viewGroup.getChildAt(" + i + ") " + view);

                if (view instanceof ViewGroup) {
                    logViewGroupChild((ViewGroup) view);
                }
            }
        }
    }

    public static void printWindowToken(Activity activity) {
        if (activity != null) {
            DLog.d(LOG_TAG, "activity.hasWindowFocus() " + activity.hasWindowFocus());
            DLog.d(LOG_TAG, "activity.getCurrentFocus() " + activity.getCurrentFocus());

            // The decor view's token is null until the window is attached, so this shows whether
            // the activity's window is live yet.
            DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getWindowToken() " + activity.getWindow().getDecorView().getWindowToken());
        }
    }

    public static void printWindowToken(Fragment fragment) {
        if (fragment != null) {
            DLog.d(LOG_TAG, "fragment.getView() " + fragment.getView());
            // Each step checks for null before going further, so a fragment without a view logs
            // only the first line.
            if (fragment.getView() != null) {
                DLog.d(LOG_TAG, "fragment.getView().getRootView() " + fragment.getView().getRootView());
                if (fragment.getView().getRootView() != null) {
                    DLog.d(LOG_TAG, "fragment.getView().getWindowToken() " + fragment.getView().getWindowToken());
                    DLog.d(LOG_TAG, "fragment.getView().getRootView().getWindowToken() "
                            + fragment.getView().getRootView().getWindowToken());
                }
            }
        }
    }

    public static void printWindowToken(Dialog dialog) {
        if (dialog != null) {
            // The dialog's window must exist; getWindow() is dereferenced without a check.
            DLog.d(LOG_TAG, "dialog.getWindow().getCurrentFocus() " + dialog.getWindow().getCurrentFocus());
            if (dialog.getWindow().getCurrentFocus() != null) {
                DLog.d(LOG_TAG, "dialog.getWindow().getCurrentFocus().getWindowToken() "
                        + dialog.getWindow().getCurrentFocus().getWindowToken());
            }
            DLog.d(LOG_TAG, "dialog.getWindow().getDecorView() " + dialog.getWindow().getDecorView());
            DLog.d(LOG_TAG, "dialog.getWindow().getDecorView().getWindowToken() "
                    + dialog.getWindow().getDecorView().getWindowToken());
        }
    }

    public static Drawable setTint(final Context context, Drawable resource, int colorResId) {
        if (context != null) {
            // wrap followed by mutate gives this drawable its own state, so the tint does not
            // change other drawables loaded from the same resource.
            Drawable drawable = DrawableCompat.wrap(resource);
            // The color comes from Resources.getColor, which ignores the context theme, unlike
            // getColor above.
            DrawableCompat.setTint(drawable.mutate(), context.getResources().getColor(colorResId));
            return drawable;
        } else return null;
    }

    public static String readJsonFromResource(Context context, String jsonFile) {
        String json = null;
        try {
            // Despite the method name, the file is read from the assets folder; the context must
            // not be null.
            InputStream inputStream = context.getAssets().open(jsonFile);
            // The buffer is sized from available() and filled with a single read, and the bytes
            // are decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the asset cannot be opened or read.
        return json;
    }

    public static View getParentView( View view, int parentId) {
        // The view must not be null; ancestors are walked upward while they are ViewGroups.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            while (parent instanceof ViewGroup) {
                if (((ViewGroup) parent).getId() == parentId) {
                    // Returns the nearest ancestor with the given id; the view itself is never
                    // checked.
                    return (View) parent;
                }
                parent = parent.getParent();
            }
        }
        // Null when no ancestor matches or the walk reaches a non-ViewGroup parent such as the
        // window root.
        return null;
    }

    public static void openBrowser(Context context, String uri) {
        if (context != null && uri != null && !uri.isEmpty()) {
            if (!(uri.startsWith("https://") || uri.startsWith("http://"))) {
                uri = "http://" + uri;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            Intent chooser = Intent.createChooser(intent, null);
            // The check resolves the plain intent, while the chooser wrapping it is what actually
            // starts; if nothing can handle it, a short toast is shown instead.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            } else {
                Toast.makeText(context, "Некорректная ссылка на сайт", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void sendEmail(Context context, List<String> email, String subject, String text) {
        if (context != null) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            // NEW_TASK lets this start from a non-Activity context such as the application.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            StringBuilder emails = new StringBuilder();
            // Each address is URI-encoded and followed by a comma, so two addresses give
            // first,second, with a trailing comma.
            for (String nextEmail: email) {
                emails.append(Uri.encode(nextEmail));
                emails.append(",");
            }

            emailIntent.setData(Uri.parse("mailto:"
                    + emails.toString()
                    + "?subject="
                    + Uri.encode(subject)
                    + "&body="
                    + Uri.encode(TextUtils.isEmpty(text) ? "" : text)));

            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(emailIntent, null));
            } else {
                Toast.makeText(context, "Почтовый клиент не найден", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void sendEmail1(Context context, String email, String subject, String text) {
        if (context != null) {
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Recipients, subject and body travel as extras rather than inside the URI, unlike
            // sendEmail above.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT   , text);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Почтовый клиент не найден", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openMap(Context context, String addressText) {
        if (context != null && !TextUtils.isEmpty(addressText)) {
            // The 0,0 coordinates mean no fixed position; the map app searches for the encoded
            // address text instead.
            final String uri = "geo:0,0?q=" + Uri.encode(addressText);
            DLog.d(LOG_TAG, "uri " + uri);
            // Starts without checking for a handler, so a device with no map app makes
            // startActivity throw.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    public static void makePhoneCall(Context context, String phoneNumber) {
        if (context != null) {
            Intent intent = new Intent();
            // ACTION_DIAL opens a dialer with the number filled in and places no call, so no call
            // permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            DLog.d(LOG_TAG, "phone " + phoneNumber);
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareContent(Context context, String content) {
        if (context != null && !TextUtils.isEmpty(content)) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            // The Russian chooser title is what the user sees above the share targets.
            context.startActivity(Intent.createChooser(sendIntent, "Поделиться"));
        }
    }

    public static void openSettings(Context context) {
        if (context != null) {
            // Opens the system details screen for this app's own package, where the user can
            // change permissions.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // NEW_TASK allows starting from any context, not only an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static SpannableStringBuilder createSpannableString(Context context, @StringRes int titleSpanTextRes, String hintSpanText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString hintSpannableString = new SpannableString(hintSpanText);
        SpannableString titleSpannableString;

        if (context != null) {
            // The title gets ": " appended and is colored gray, and the hint is colored black;
            // with a null context only the uncolored hint is returned.
            titleSpannableString = new SpannableString(context.getString(titleSpanTextRes) + ": ");
            titleSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_gray)), 0, titleSpannableString.length(), 0);
            hintSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_black)), 0, hintSpannableString.length(), 0);
            builder.append(titleSpannableString);
        }
        builder.append(hintSpannableString);
        return builder;
    }

    public static @StringRes
    int getErrorMessageRes(Exception exception) {
        // Defaults to the generic data-load error string when no network cause is recognized.
        @StringRes int resource = R.string.message_error_data_load;
        if (exception instanceof CancellationException) {
            // Cancellation returns 0, meaning no message should be shown; the exception must not
            // be null, or the getCause call below throws.
            return 0;
        }

        // Only the direct cause is examined; a network error nested two levels deep still gets the
        // generic message.
        if (exception.getCause() != null) {
            Throwable throwable = exception.getCause();

            if (throwable instanceof TimeoutException ||
                    throwable instanceof SocketException ||
                    throwable instanceof UnknownHostException ||
                    throwable instanceof ConnectionClosedException ||
                    throwable.getClass().getSimpleName().equals("GaiException")) {

               resource = R.string.message_check_connection;
            }
        }
        return resource;
    }

    public static String getErrorMessage(Exception exception) {
        @StringRes int resource = getErrorMessageRes(exception);

        // A 0 resource, from a cancellation, gives null so callers can skip showing anything.
        if (resource == 0) {
            return null;
        }
        return JrApplication.getInstance().getString(resource);
    }

    public static String getErrorMessage(Response<JsonObject> response) {
        if (response != null) {
            // Builds the text "Ошибка " followed by the HTTP status code, a newline and the status
            // message; a null response gives a generic error string.
            return "Ошибка " + response.getHeaders().code() + "\n" + response.getHeaders().message();
        }
        return "Произошла ошибка";
    }

    public static boolean isClassExist(String classPath) {
        try {
            // Class.forName also initializes the class when it is found; only
            // ClassNotFoundException is turned into false.
            Class.forName(classPath);
            return true;
        } catch( ClassNotFoundException e ){
            return false;
        }
    }

    public static void logCauseThrowable(Throwable throwable) {
        if (throwable != null) {
            DLog.d(LOG_TAG, "throwable " + throwable);
            DLog.d(LOG_TAG, "throwable.getCause() " + throwable.getCause());
            if (throwable.getCause() != null) {
                // Recursion walks the whole cause chain, logging each throwable together with its
                // cause.
                logCauseThrowable(throwable.getCause());
            }
        }
    }

    public static String formatPhoneNumber(String phoneNumber) {
        String result = null;
        if (!TextUtils.isEmpty(phoneNumber)) {
            // A 10-character number gets a +7 country prefix, becoming 12 characters long, and is
            // formatted below.
            if (phoneNumber.length() == 10) {
                phoneNumber = "+7" + phoneNumber;
            }
            // Strings of 11 or 12 characters are formatted, using the default locale's country on
            // API 21 and later; any other length is returned unchanged, and null or empty input
            // gives null.
            if (phoneNumber.length() == 11 || phoneNumber.length() == 12) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    result = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
                } else {
                    result = PhoneNumberUtils.formatNumber(phoneNumber);
                }
            } else {
                result = phoneNumber;
            }
        }
        return result;
    }

    public static int getBundleSizeInBytes(Bundle bundleObject) {
        int size = 0;

        if (bundleObject != null) {
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(bundleObject);
            // The returned value is the parcel's data size; the marshalled length is only logged
            // for comparison, and a null bundle gives 0.
            size = parcel.dataSize();
            // Read the marshalled length before the parcel goes back to the pool
            int marshallLength = parcel.marshall().length;
            parcel.recycle();

            DLog.d(LOG_TAG, "parcel.marshall().length " + marshallLength);
            DLog.d(LOG_TAG, "size " + size);
        }
        return size;
    }
}
