package ru.braremex.utils;

import android.os.Bundle;
import android.util.Log;

import ru.braremex.model.TextBuilder;

@SuppressWarnings("all")
public class DLog {

    /**
     * Defaults to false, so nothing is logged until setDEBUG(true) is called.
     */
    private static boolean DEBUG;

    /**
     * <p>Logs the message with level DEBUG when debug logging is enabled.</p>
     *
     * @param tag Used to identify the source of a log message
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        // Null or empty messages are never logged, even in debug mode.
        if (DEBUG && msg != null && !msg.isEmpty()) Log.d(tag, msg);
    }

    /**
     * <p>Logs the message with level INFO when debug logging is enabled.</p>
     *
     * @param tag Used to identify the source of a log message
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (DEBUG && msg != null && !msg.isEmpty()) Log.i(tag, msg);
    }

    public static void printBundle(String tag, Bundle bundle) {
        printBundleKeysValues(tag, bundle, false);
    }

    public static void printBundleKeys(String tag, Bundle bundle) {
        printBundleKeysValues(tag, bundle, true);
    }

    /**
     * Logs each key in the bundle, and its value unless printKeysOnly is set. Null values print as
     * "null".
     */
    private static void printBundleKeysValues(String tag, Bundle bundle, boolean printKeysOnly) {
        if(DEBUG) {
            d(tag, "printBundle");
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    d(tag, "key " + key);
                    if (!printKeysOnly) {
                        d(tag, TextBuilder.of("value ").append(bundle.get(key)).toString());
                    }
                }
            } else {
                d(tag, "bundle is null");
            }
        }
    }

    public static void setDEBUG(boolean isDebug) {
        DEBUG = isDebug;
    }
}
