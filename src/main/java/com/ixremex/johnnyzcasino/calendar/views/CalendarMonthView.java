package com.ixremex.johnnyzcasino.calendar.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.calendar.listener.DayClickListener;
import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;
import com.ixremex.johnnyzcasino.calendar.model.CalendarMonth;

import java.util.HashSet;

/**
 * Represents the layout of the Calendar Month Layout
 * this view sets the Days Header of the month
 * and the grid view holding the days.
 * <p/>
 */
public class CalendarMonthView extends FrameLayout implements View.OnClickListener {

    private ViewGroup daysHeader;
    private GridLayout grid;
    private DayClickListener dayClickListener;
    /**
     * This is the reference given at creation; pages built later get the adapter's newer
     * selection.
     */
    private CalendarDate selectedDate;

    public CalendarMonthView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_calendar_month, this);
        grid = (GridLayout) findViewById(R.id.view_calendar_month_grid);
        daysHeader = (ViewGroup) findViewById(R.id.view_calendar_month_layout_days);
    }

    /**
     * Update the style of a day view for being included
     * in the month or not, and mark it if it is the
     * selected date or a day with events.
     *
     * @param day   CalendarDayView to be updated
     * @param date  CalendarDate from CalendarDayView
     * @param month number indicating the month the above date belongs.
     */
    private void updateDayView(CalendarDayView day, CalendarDate date, int month, HashSet<String> monthHashSet) {
        // Cells outside the page's month are dimmed.
        if (date.getMonth() != month) {
            day.dimText();
        } else {
            day.highlightText();
        }
        // Dates are matched by day, month and year fields, not by object identity.
        if (this.selectedDate != null && this.selectedDate.isSameDate(date)) {
            day.markSelected();
        }
        if (monthHashSet.contains(date.toString())) {
            day.markEvent();
        }
    }

    /**
     * Set the names of the Days of the
     * Week in the header, the values come from the
     * 'days_sunday_array' string array.
     */
    private void setWeekdayNames() {
        String[] array = getResources().getStringArray(R.array.days_sunday_array);
        // The array needs at least as many entries as the header has children.
        for (int i = 0; i < daysHeader.getChildCount(); i++) {
            ((TextView) daysHeader.getChildAt(i)).setText(array[i]);
        }
    }

    /**
     * Creates all the CalendarDayView for an specific month.
     * and sets a listener for Day click events.
     *
     * @param month Month object.
     */
    private void populateDays(CalendarMonth month, HashSet<String> monthHashSet) {
        // 6 by 7 matches the 42 days from CalendarMonth. Cells fill row by row in add order, so
        // each row starts on Sunday.
        grid.setRowCount(6);
        grid.setColumnCount(7);

        for (CalendarDate date : month.getDays()) {
            CalendarDayView dayView = new CalendarDayView(getContext(), date);
            // The adapter finds cells by this dd-MM-yyyy description.
            dayView.setContentDescription(date.toString());
            // This month view receives every cell click and forwards it to the day listener.
            dayView.setOnClickListener(this);
            updateDayView(dayView, date, month.getMonth(), monthHashSet);
            grid.addView(dayView);
        }
    }

    /**
     * Expected once per view, because populateDays adds cells without clearing the grid.
     */
    public void setMonth(CalendarMonth month, HashSet<String> monthHashSet) {
        setWeekdayNames();
        populateDays(month, monthHashSet);
    }

    @Override
    public void onClick(View v) {
        if (dayClickListener != null) {
            dayClickListener.onDayClick((CalendarDayView) v);
        }
    }

    public void setOnDayViewClickListener(DayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * Must be set before setMonth for the selected cell to be marked.
     */
    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
    }
}
