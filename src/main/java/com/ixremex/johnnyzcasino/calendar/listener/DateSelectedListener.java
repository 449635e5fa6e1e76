package com.ixremex.johnnyzcasino.calendar.listener;

import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;

/**
 * Event Listener Interface for sending a CalendarDate when
 * some view has been selected.
 */

public interface DateSelectedListener {

    /**
     * Receives a copy of the date; its month is zero-based.
     */
    void onDateSelected(CalendarDate calendarDate);
}
