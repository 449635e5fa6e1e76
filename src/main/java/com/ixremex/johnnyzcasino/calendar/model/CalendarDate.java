/*
 * Mutable day, month and year value where month is zero-based, as in java.util.Calendar;
 * formatMonth adds one. toCalendar builds a midnight Calendar, which addDays and getDayOfWeek use
 * to let Calendar handle month and year rollover. toString gives a zero-padded "dd-MM-yyyy"
 * string. Other classes use that string as a content description and as the key in the event-day
 * set.
 */
package com.ixremex.johnnyzcasino.calendar.model;

import java.util.Calendar;

public class CalendarDate {

    private int day;
    private int month;
    private int year;

    /**
     * No range check is done here. Values out of range are only normalised once a method goes
     * through toCalendar, where the default lenient Calendar rolls them over.
     */
    CalendarDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public CalendarDate(CalendarDate calendarDate) {
        this(calendarDate.getDay(),
                calendarDate.getMonth(),
                calendarDate.getYear());
    }

    public CalendarDate(Calendar calendar) {
        this(calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR));
    }

    public int getDay() {
        return day;
    }

    /**
     * For example, 30-01-2024 (month 0) plus 3 becomes 02-02-2024, because Calendar carries the
     * overflow into the month. Negative counts move backwards.
     */
    public void addDays(int days) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.month = c.get(Calendar.MONTH);
        this.year = c.get(Calendar.YEAR);
    }

    public boolean isSameDate(CalendarDate date) {
        return this.year == date.getYear()
                && this.month == date.getMonth()
                && this.day == date.getDay();
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Calendar toCalendar() {
        // The time fields are zeroed so date arithmetic starts from midnight in the default time
        // zone. The later set call changes only year, month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(this.year, this.month, this.day);
        return calendar;
    }

    public int getDayOfWeek() {
        Calendar c = toCalendar();
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public String formatDay() {
        // Pads to two digits. Day 5 gives "05", and month 0 is formatted as "01".
        return (this.day < 10 ? "0" : "") + this.day;
    }

    public String formatMonth() {
        return ((this.month + 1) < 10 ? "0" : "") + (this.month + 1);
    }

    public String formatYear() {
        return String.valueOf(this.year);
    }

    @Override
    public String toString() {
        return formatDay() + "-" + formatMonth() + "-" + formatYear();
    }
}
