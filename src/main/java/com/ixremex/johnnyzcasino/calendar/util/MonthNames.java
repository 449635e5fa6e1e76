package com.ixremex.johnnyzcasino.calendar.util;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Month names for the calendar's header.
 */
public class MonthNames {

    private MonthNames() {
    }

    /**
     * @param month 0 for January to 11 for December, as Calendar.MONTH
     * @return the English month name, e.g. "March" for 2
     */
    public static String getName(int month) {
        return new DateFormatSymbols(Locale.US).getMonths()[month];
    }
}
