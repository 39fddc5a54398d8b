/*
 * Checks DateUtils against the system clock: timestamps in seconds a little while ago get a
 * relative day word, an old one its date as dd.MM.yyyy in the default locale, and a server
 * date-time string is cut to its day.
 */
package ru.braremex.utils;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad lists label an ad's date by how long ago it was posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    private static long secondsAgo(long seconds) {
        // A Unix time in seconds, that many seconds before now.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - seconds;
    }

    @Test
    public void labelsTodayYesterdayAndOlderDates() {
        assertEquals("сегодня", DateUtils.getDateFromTimestamp(secondsAgo(3600)));
        assertEquals("вчера", DateUtils.getDateFromTimestamp(secondsAgo(100_000)));
        // 172,800 seconds is two days; five seconds short of that is still expected to read as
        // yesterday.
        assertEquals("вчера", DateUtils.getDateFromTimestamp(secondsAgo(172_800 - 5)));
        // 2001-09-09 01:46:40 UTC: an older ad shows its day
        String expected = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault())
                .format(new java.util.Date(1_000_000_000_000L));
        // The expected text is formatted from milliseconds, while DateUtils gets the same instant
        // in seconds.
        assertEquals(expected, DateUtils.getDateFromTimestamp(1_000_000_000L));
    }

    @Test
    public void reformatsServerDates() {
        assertEquals("17.12.2026", DateUtils.getDateStringOnly("2026-12-17 10:20:30", null));
    }
}
