/*
 * Models one month page as a fixed grid of 42 dates, six weeks of seven days, starting on the
 * Sunday on or before the 1st. Leading and trailing days from the neighbouring months are
 * included. Each date in the list is its own object, so the views can hold onto them.
 */
package com.ixremex.johnnyzcasino.calendar.model;

import com.ixremex.johnnyzcasino.calendar.util.MonthNames;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Represent the Calendar Month that will be shown in the Pager layout.
 */
public class CalendarMonth {

    private int month;
    private int year;
    private List<CalendarDate> days;

    public CalendarMonth(int month, int year) {
        this.month = month;
        this.year = year;
        buildDays();
    }

    // Helper method to list all visible dates on a Month view.
    private void buildDays() {
        CalendarDate month = new CalendarDate(1, this.month, this.year);
        // DAY_OF_WEEK is 1 for Sunday. For example, if the 1st is a Wednesday (4), this moves back
        // 3 days to the Sunday before it. If the 1st is a Sunday, it moves 0 days.
        month.addDays(1 - month.getDayOfWeek());

        this.days = new ArrayList<>();

        for (int i = 0; i < 7 * 6; i++) {
            // A copy is stored each time because the cursor date is changed in place by addDays on
            // every step.
            CalendarDate iter = new CalendarDate(month.getDay(), month.getMonth(), month.getYear());
            days.add(iter);
            month.addDays(1);
        }
    }

    public int getMonth() {
        return month;
    }

    public CalendarMonth plusMonths(int amount) {
        Calendar c = Calendar.getInstance();
        // Counting from day 1 keeps the month step from spilling over, for example from the 31st.
        // December (11) plus 1 gives month 0 of the next year.
        c.set(this.year, this.month, 1);
        c.add(Calendar.MONTH, amount);
        buildDays();
        return new CalendarMonth(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
    }

    public int getYear() {
        return year;
    }

    public List<CalendarDate> getDays() {
        return days;
    }

    @Override
    public String toString() {
        return MonthNames.getName(this.month) + "  " + this.year;
    }

}
