/*
 * Holds shared tags and time spans; every span except SECONDS_PER_DAY is in milliseconds.
 */
package ru.braremex.utils;

public abstract class Constants {
    public final static String  BOTTOM_NAVIGATION_FRAGMENT_TAG_PREFIX = "bottomNavigation#";

    public static final int SECONDS_PER_DAY = 86400;
    public static final long MINUTE = 1000 * 60;
    public static final long TEN_MINUTES = 10 * MINUTE;
    /**
     * 1000*60*60*24 = 86,400,000 is computed as an int, which fits, and is then widened to long.
     */
    public static final long DAY = 1000 * 60 * 60 * 24;
    /**
     * A month here is 28 days, so TWO_MONTH is 56 days.
     */
    public static final long MONTH = 4 * 7 * DAY;
    public static final long WEEK = 7 * DAY;
    public static final long TWO_DAYS = 2 * DAY;
    public static final long TWO_MONTH = 2 * MONTH;
    public static final long TWO_WEEKS = 2 * WEEK;
}
