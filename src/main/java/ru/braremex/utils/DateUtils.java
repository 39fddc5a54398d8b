/*
 * Formats and parses dates with SimpleDateFormat in the default locale, creating a new formatter
 * on each call. getDateFromTimestamp expects seconds since the epoch, while getTimestampFromDate
 * returns milliseconds.
 */
package ru.braremex.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DateUtils {

    private static final String LOG_TAG = DateUtils.class.getSimpleName();

    public static String getDateFromTimestamp(long timestamp) {
        long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
        // For example, a timestamp 100,000 s old is not below 86,400 but is at most 172,800, so
        // the Russian word for yesterday is returned. A future timestamp gives negative seconds
        // and counts as today.
        long seconds = currentSeconds - timestamp;
        if (seconds < Constants.SECONDS_PER_DAY) {
            return "сегодня";
        } else if (seconds <= 2 * Constants.SECONDS_PER_DAY) {
            return "вчера";
        } else {
            Locale defaultLocale = Locale.getDefault();
            String pattern = "dd.MM.yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, defaultLocale);
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            return simpleDateFormat.format(new Date(timestamp * 1000L));
        }
    }

    @SuppressWarnings("unused")
    private static String getDateFromTimestamp1(long timestamp) {
        Locale defaultLocale = Locale.getDefault();
        String pattern = "dd.MM.yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, defaultLocale);
        return simpleDateFormat.format(new Date(timestamp * 1000L));
    }

    public static String getDateTimeString() {
        String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern,Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getDateTimeStringISO8601() {
        // The Z pattern writes the zone offset without a colon, for example +0300.
        String dateTimePattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern,Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static long getTimestampFromDate(String date) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        long timeLong;
        try {
            Date dateTime = simpleDateFormat.parse(date);
            timeLong = dateTime.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse failure returns the current time, which looks the same as a successfully
            // parsed date.
            timeLong = System.currentTimeMillis();
        }
        return timeLong;
    }

    public static String getDateStringOnly(String stringDate, String initPattern) {
        // A null pattern falls back to the same yyyy-MM-dd HH:mm:ss layout that
        // getTimestampFromDate parses.
        String initTimePattern = (initPattern == null) ? "yyyy-MM-dd HH:mm:ss" : initPattern;
        DateFormat simpleDateFormat = new SimpleDateFormat(initTimePattern,Locale.getDefault());
        DateFormat simpleDateFormatDate = new SimpleDateFormat("dd.MM.yyyy",Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(stringDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // The result is null when parsing failed; otherwise it is always in dd.MM.yyyy form.
        if (date != null) {
            return simpleDateFormatDate.format(date);
        } else {
            return null;
        }
    }
}
