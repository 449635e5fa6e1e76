package com.ixremex.johnnyzcasino.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Text checks and the date texts the screens show. Server times come as
 * "yyyy-MM-dd'T'HH:mm:ss.SSS" (milliseconds optional); event days as "dd-MM-yyyy". Dates are shown
 * in the US form "MM/dd/yyyy".
 */
public class DateUtil {

    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
    private static final String EVENT_DAY_PATTERN = "dd-MM-yyyy";
    private static final String US_DATE_PATTERN = "MM/dd/yyyy";

    private DateUtil() {
    }

    /**
     * @param text any text
     * @return true for null, empty or blank text
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * @param utcDateTime a UTC server time
     * @return whether it falls on today in the device's time zone; false when it cannot be read
     */
    public static boolean isToday(String utcDateTime) {
        return isDaysAgo(utcDateTime, 0);
    }

    /**
     * @param utcDateTime a UTC server time
     * @return whether it falls on yesterday in the device's time zone; false when it cannot be read
     */
    public static boolean isYesterday(String utcDateTime) {
        return isDaysAgo(utcDateTime, 1);
    }

    /**
     * Turns a UTC server time into the US date of the device's time zone, e.g.
     * "2024-03-05T23:30:00.000" in New York gives "03/05/2024".
     *
     * @param utcDateTime a UTC server time
     * @return the date, or the text unchanged when it cannot be read
     */
    public static String toUsDateFromUtc(String utcDateTime) {
        Date date = parse(utcDateTime, TimeZone.getTimeZone("UTC"));
        return date == null ? utcDateTime : format(date, US_DATE_PATTERN);
    }

    /**
     * Turns an event day "dd-MM-yyyy" into the US date, e.g. "05-03-2024" gives "03/05/2024".
     *
     * @param eventDay the event's start day
     * @return the date, or the text unchanged when it cannot be read
     */
    public static String formatDate(String eventDay) {
        Date date = parse(eventDay, TimeZone.getDefault(), EVENT_DAY_PATTERN);
        return date == null ? eventDay : format(date, US_DATE_PATTERN);
    }

    /**
     * Reads a server time "yyyy-MM-dd'T'HH:mm:ss[.SSS]" given in the time zone passed.
     *
     * @return the time, or null for null or text in another form
     */
    static Date parse(String dateTime, TimeZone timeZone) {
        return parse(dateTime, timeZone, DATE_TIME_PATTERNS);
    }

    private static Date parse(String text, TimeZone timeZone, String... patterns) {
        if (isEmpty(text)) {
            return null;
        }
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(timeZone);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static boolean isDaysAgo(String utcDateTime, int days) {
        Date date = parse(utcDateTime, TimeZone.getTimeZone("UTC"));
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        Calendar value = Calendar.getInstance();
        value.setTime(date);
        return day.get(Calendar.YEAR) == value.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == value.get(Calendar.DAY_OF_YEAR);
    }
}
