/*
 * Static helpers for an Android app: unit conversion, clipboard, colored title-and-value text,
 * phone formatting, bundle size, user-facing error messages, view-tree lookup, soft keyboard
 * control, snackbars and a popup. The methods are independent and share no state beyond LOG_TAG
 * for debug logging. Several of them accept a null Context or View and then do nothing or return 0
 * or null, not throwing. Work that touches views from arbitrary threads is posted through
 * ThreadUtils.runOnUiThread.
 */
package ru.braremex.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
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

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.koushikdutta.ion.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public abstract class Utilities {
  public static final String LOG_TAG = "Utilities";

  /**
   * <code>false</code> result 0
   * <code>true</code> result 1
   * @param flag логическое значение
   * @return false = 0, true = 1
   */
  public static int boolToInt(Boolean flag) {
    // Boolean.compareTo gives 1 for true against false and 0 for false against false; a null flag
    // throws on unboxing.
    return flag.compareTo(false);
  }

  public static int convertDpToPixel(Context context, float valueInDp) {
    int pixels = 0;
    if (context != null) {
      // Multiplies by display density and truncates: 3dp at density 1.5 gives 4.5, returned as 4.
      // A null context yields 0.
      pixels = (int) (valueInDp * context.getResources().getDisplayMetrics().density);
    }
    return pixels;
  }

  public static float convertSpToPixel(Context context, float valueInSp){
    float pixels = 0;
    if (context != null) {
      // Applies the sp unit, which includes the user's font scale, and returns the unrounded
      // float.
      pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueInSp,
          context.getResources().getDisplayMetrics());
    }
    return pixels;
  }

  public static void copyTextToClipboard(Context context, CharSequence text) {
    if (context != null && !TextUtils.isEmpty(text)) {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboard != null) {
        // Null or empty text is ignored before the clipboard is touched.
        ClipData clip = ClipData.newPlainText("Copy", text);
        clipboard.setPrimaryClip(clip);
      }
    }
  }

  public static @NonNull SpannableStringBuilder createSpannableString (Context context,
                                                                       @StringRes int title,
                                                                       String desc) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    SpannableString ssDesc = new SpannableString(desc);

    if (context != null) {
      // Title is shown gray with ": " appended, the description black; without a context only the
      // uncolored description is returned.
      SpannableString ssTitle = new SpannableString(context.getString(title) + ": ");
      final ForegroundColorSpan fcsGray =
          new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_gray));
      ssTitle.setSpan(fcsGray, 0, ssTitle.length(), 0);

      final ForegroundColorSpan fcsBlack =
          new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_black));
      ssDesc.setSpan(fcsBlack, 0, ssDesc.length(), 0);
      ssb.append(ssTitle);
    }
    ssb.append(ssDesc);
    return ssb;
  }

  /*
   * Format phone number
   * @param phone user phone number
   * @return formatted phone number
   * */
  public static String formatPhoneNumber(String phone) {
    if (!TextUtils.isEmpty(phone)) {
      // A 10-character number gets "+7" in front, making 12 characters, so it falls into the
      // formatting branch: "9991234567" becomes "+79991234567". Other lengths outside 11 and 12
      // are returned unchanged; null or empty input returns null.
      if (phone.length() == 10) phone = "+7" + phone;

      if (phone.length() == 11 || phone.length() == 12) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // On API 21 and later the country of the default locale picks the formatting region.
          phone = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
        } else {
          phone = PhoneNumberUtils.formatNumber(phone);
        }
      }
    } else {
      phone = null;
    }
    return phone;
  }

  public static int getBundleSizeInBytes(Bundle bundle) {
    int size = 0;
    if (bundle != null) {
      Parcel parcel = Parcel.obtain();
      parcel.writeBundle(bundle);
      // The size is the number of bytes the bundle occupies once written into a pooled Parcel; a
      // null bundle gives 0.
      size = parcel.dataSize();
      parcel.recycle();
      DLog.d(LOG_TAG, "parcel.marshall().length " + parcel.marshall().length);
      DLog.d(LOG_TAG, "size " + size);
    }
    return size;
  }

  public static String getErrorMessage(Context context, Exception e) {
    if (context != null) {
      int message = getErrorMessageRes(e);
      // A 0 resource means the request was cancelled, so no message is produced.
      if (message == 0) return null;
      return context.getString(message);
    }
    return null;
  }

  public static @StringRes int getErrorMessageRes(Exception e) {
    @StringRes int message = R.string.message_error_data_load;
    if (e != null) {
      // Cancellation yields 0, which callers treat as no message to show.
      if (e instanceof CancellationException) {
        return 0;
      }
      if (e.getCause() != null) {
        Throwable cause = e.getCause();
        // Only the direct cause is inspected; connection-related causes switch to the
        // check-connection text, any other exception or a null one keeps the generic load error.
        // GaiException is matched by simple class name only.
        if (cause instanceof TimeoutException || cause instanceof SocketException
            || cause instanceof UnknownHostException || cause instanceof ConnectionClosedException
            || cause.getClass().getSimpleName().equals("GaiException")) {
          message = R.string.message_check_connection;
        }
      }
    }
    return message;
  }

  public static String getErrorMessage(Response response) {
    if (response != null) {
      // Builds the HTTP status code and reason on two lines; a null response yields the fixed
      // generic error text.
      return "Ошибка " + response.getHeaders().code() + "\n" + response.getHeaders().message();
    }
    return "Произошла ошибка";
  }

  public static View getParentView(View view, int id) {
    View parent = null;
    if (view != null) {
      ViewParent viewParent = view.getParent();
      // Walks upward through ViewGroup ancestors only, so the view itself is never matched and the
      // search ends at the first non-ViewGroup parent, returning null if no ancestor has the id.
      while (viewParent instanceof ViewGroup) {
        if (((ViewGroup) viewParent).getId() == id) {
          parent = (View) viewParent;
          break;
        }
        viewParent = viewParent.getParent();
      }
    }
    return parent;
  }

  public static int getScreenHeight() {
    // Uses system-wide display metrics, so no Context is needed.
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static void hideSoftKeyboard1(View v) {
    try {
      if (v != null) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        DLog.d(LOG_TAG, "imm " + inputMethodManager);
        if (inputMethodManager != null) {
          // The Handler binds to the calling thread's Looper; any failure, including a thread
          // without one, is caught and printed.
          inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
              super.onReceiveResult(resultCode, resultData);
              DLog.d(LOG_TAG, "resultCode " + resultCode);
              DLog.d(LOG_TAG, "resultData " + resultData);
            }
          });
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void hideSoftKeyboard11(final Activity activity) {
    boolean result = false;
    if (activity != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
      DLog.d(LOG_TAG, "inputMethodManager " + inputMethodManager);
      if (inputMethodManager != null) {
        DLog.d(LOG_TAG, "activity.getCurrentFocus() " + activity.getCurrentFocus());
        // Uses the window's layout token, not a focused view's; the result is only logged.
        IBinder windowToken = activity.getWindow().getAttributes().token;
        DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getWindowToken() " + activity.getWindow().getDecorView().getWindowToken());
        DLog.d(LOG_TAG, "activity.getWindow().getAttributes().token " + activity.getWindow().getAttributes().token);
        DLog.d(LOG_TAG, "activity.getWindow().getDecorView() " + activity.getWindow().getDecorView());
        DLog.d(LOG_TAG, "activity.getWindow().getDecorView().getRootView() " + activity.getWindow().getDecorView().getRootView());
        DLog.d(LOG_TAG, "windowToken " + windowToken);
        // With a null Handler the receiver callback runs on whatever thread delivers it.
        result = inputMethodManager.hideSoftInputFromWindow(windowToken, 0, new ResultReceiver(null) {
          @Override
          public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            DLog.d(LOG_TAG, "resultCode " + resultCode);
            DLog.d(LOG_TAG, "resultData " + resultData);
          }
        });
      }
    }
    DLog.d(LOG_TAG, "hide " + result);
  }

  public static void hideSoftKeyboard111(final Activity activity) {
    try {
      // A null activity throws here and is caught; with no focused view nothing is done.
      final View currentFocus = activity.getCurrentFocus();
      DLog.d(LOG_TAG, "currentFocus " + currentFocus);
      if (currentFocus != null) {
        // Hiding is delayed 50 ms and runs on the view's thread; exceptions inside run() fall
        // outside this try block.
        currentFocus.postDelayed(new Runnable() {
          @Override
          public void run() {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean result = imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            DLog.d(LOG_TAG, "hide " + result);
          }
        }, 50);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * <code>0</code> result false
   * <code>1</code> result true
   * @param value input value 0 or 1
   * @return false or true
   */
  public static boolean intToBool(int value) {
    // Only 0 and 1 are accepted; any other value throws IllegalArgumentException.
    if (value == 0 || value == 1) {
      return value != 0;
    } else {
      throw new IllegalArgumentException("Входное значение может быть равно только 0 или 1 !");
    }
  }

  public static boolean isClassExist(String className) {
    try {
      // Loading by name also initializes the class.
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public static boolean isExternalStorageWritable() {
    // Only the mounted state counts; a read-only mount returns false.
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  public static boolean isInternetAvailable() {
    DLog.d(LOG_TAG, "isMainThread() " + ThreadUtils.isMainThread());
    boolean isInternetAvailable = false;
    try {
      // A blocking DNS lookup of the fixed host. An InetAddress never equals a String, so the
      // result is true exactly when the lookup returns, and false when it throws.
      isInternetAvailable = !InetAddress.getByName("status-check.example").equals("");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isInternetAvailable;
  }

  public static String readJsonFromResource(Context context, String fileName) {
    String json;
    try {
      InputStream is = context.getAssets().open(fileName);
      // The buffer is sized from available() and filled by a single read before decoding as UTF-8;
      // any IOException or a null context returns null.
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException | NullPointerException e) {
      e.printStackTrace();
      return null;
    }
    return json;
  }

  public static void showPopupWindow(final Context context, final @NonNull View view) {
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (view != null && context != null) {
          PopupWindow pw = new PopupWindow(context);
          pw.setFocusable(true);
          // Half the screen width, content height, centered on the window of the given view; built
          // on the UI thread.
          pw.setWidth(getScreenWidth() / 2);
          pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
          pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
      }
    });
  }

  public static void showSnackbar(@NonNull View view, CharSequence text, @Snackbar.Duration int length) {
    // Null action title and listener give a snackbar with no action button.
    showSnackbarWithAction(view, text, length, null, null);
  }

  public static void showSnackbarWithAction(final @NonNull View view, final CharSequence text,
                                      final @Snackbar.Duration int length, final String actionTitle,
                                      final View.OnClickListener listener) {
    // Empty text or a null view shows nothing; any exception from building the snackbar is caught
    // on the UI thread.
    if (!TextUtils.isEmpty(text) && view != null) {
      ThreadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            Snackbar.make(view, text, length).setAction(actionTitle, listener).show();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  public static void showSoftKeyboard1(View v) {
    if (v != null) {
      try {
        InputMethodManager inputMethodManager =
            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          // SHOW_IMPLICIT requests the keyboard without forcing it; the outcome is only logged.
          inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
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
}
