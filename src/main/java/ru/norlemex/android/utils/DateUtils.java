/*
 * Formats the current time and converts between date strings, timestamps and display text. Each
 * method creates its own SimpleDateFormat in the default locale.
 */
package ru.norlemex.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DateUtils {
    private static final String LOG_TAG = "DateUtils";

    public static String getDateTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * Any failure, including a null or unparseable string, returns the current time rather than 0.
     */
    public static long getTimestampFromDate(String stringDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long date = 0L;
        try {
            date = simpleDateFormat.parse(stringDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            date = System.currentTimeMillis();
        }

        return date;
    }

    /**
     * Takes seconds, not millis. Under 86,400 s returns "today" (сегодня), up to 172,800 s returns
     * "yesterday" (вчера), and otherwise a dd.MM.yyyy date. Example: 90,000 s ago gives вчера, and
     * a future timestamp gives сегодня.
     */
    public static String getDateFromTimestamp(long timestampSeconds) {
        long current = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
        long diff = current - timestampSeconds;
        if (diff < 86400L) {
            return "сегодня";
        }
        else if (diff <= 172800L) {
            return "вчера";
        }

        // Converts seconds to millis before formatting.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(timestampSeconds * 1000));
    }

    private static String formatTimestampDate(long timestampSeconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return simpleDateFormat.format(new Date(timestampSeconds * 1000));
    }

    public static String getDateTimeStringISO8601() {
        // Z prints the zone offset in the form +0300, with no colon.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * A null format falls back to yyyy-MM-dd HH:mm:ss. A string that fails to parse returns null
     * instead of a date.
     */
    public static String getDateStringOnly(String stringDate, String format) {
        if (format == null) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? outputFormat.format(date) : null;
    }
}
