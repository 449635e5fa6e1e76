package com.ixremex.johnnyzcasino.calendar.listener;

import com.ixremex.johnnyzcasino.calendar.views.CalendarDayView;

/**
 * Event for knowing when a Day view has been clicked.
 */
public interface DayClickListener {
    /**
     * Fired when user taps the view, passes the tapped view.
     *
     * @param dayView view which has been tapped.
     */
    void onDayClick(CalendarDayView dayView);
}
