package com.ixremex.johnnyzcasino.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads event times for the device calendar.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Reads an event time "yyyy-MM-dd'T'HH:mm:ss[.SSS]", a local time of the casino, in the
     * device's time zone.
     *
     * @param dateTime the event's start or end time
     * @return the time, or null for null or text in another form
     */
    public static Calendar parseDateTime(String dateTime) {
        Date date = DateUtil.parse(dateTime, TimeZone.getDefault());
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
