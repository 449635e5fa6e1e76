/*
 * Builds one CalendarMonthView per month page and handles the clicks on every day cell those pages
 * create. The selected date is shared by all pages and starts as today. A click restyles the cells
 * of the old selection, stores the new date, marks the cells of the new one, then sends a copy to
 * the listener. Cells are found by content description, which CalendarMonthView sets to the date's
 * "dd-MM-yyyy" string. updateMonths swaps in new months and event days, and every page is then
 * rebuilt.
 */
package com.ixremex.johnnyzcasino.calendar.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixremex.johnnyzcasino.calendar.listener.DateSelectedListener;
import com.ixremex.johnnyzcasino.calendar.listener.DayClickListener;
import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;
import com.ixremex.johnnyzcasino.calendar.model.CalendarMonth;
import com.ixremex.johnnyzcasino.calendar.views.CalendarDayView;
import com.ixremex.johnnyzcasino.calendar.views.CalendarMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Pager adapter which generates the month layouts
 * handles the click events on day views.
 */
public class CalendarPagerAdapter extends PagerAdapter implements DayClickListener {

    /**
     * Page positions index straight into this list, so getCount, getMonthTitle and instantiateItem
     * all read the same entry for a position.
     */
    private List<CalendarMonth> monthList;
    private DateSelectedListener dateSelectedListener;
    private ViewPager viewPager;
    private CalendarDate selectedDate;
    /**
     * Date strings of days with events, handed to each month view so it can mark those cells.
     */
    private HashSet<String> months;

    public CalendarPagerAdapter(List<CalendarMonth> months, ViewPager viewPager, HashSet<String> monthHashSet) {
        this.monthList = months;
        this.viewPager = viewPager;
        // The selection starts as today, so the first pages mark today as selected and
        // setDateSelectedListener reports it.
        selectedDate = new CalendarDate(Calendar.getInstance());
        this.months = monthHashSet;
    }

    /**
     * Method to find all views with a specific content description, in this case it
     * represents a date. Then it updates its style based on
     * if it is for the date selected or not.
     *
     * @param date     content description to check when finding views.
     * @param selected used to mark selected for true, reset for false.
     */
    private void updateDayViews(String date, boolean selected) {
        ArrayList<View> foundViews = new ArrayList<>();
        // Only views currently attached under the pager are searched. Pages built later pick up
        // the selection in instantiateItem instead. One date can match several cells, because a
        // date shown as a leading or trailing day also appears on the neighbouring page.
        viewPager.findViewsWithText(foundViews, date, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : foundViews) {
            // The cast relies on day cells being the only views whose content description is a
            // date string.
            CalendarDayView day = (CalendarDayView) v;
            if (selected) {
                if (day.getDate().toString().equalsIgnoreCase(this.selectedDate.toString())) {
                    day.markSelected();
                }
            } else {
                // The reset clears the selection backgrounds first, then today's style or a plain
                // text colour is applied again.
                day.resetStyle();
                CalendarDate todayDate = new CalendarDate(Calendar.getInstance());
                if (todayDate.toString().equalsIgnoreCase(day.getDate().toString())) {
                    day.markToday();
                } else {
                    if (day.getDate().getMonth() != this.selectedDate.getMonth()) {
                        day.dimText();
                    } else {
                        day.highlightText();
                    }
                }
            }
        }
    }

    public String getMonthTitle(int position) {
        return monthList.get(position).toString();
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;

        // Send current date selected.
        if (this.dateSelectedListener != null) {
            // A copy is sent because CalendarDate is mutable through addDays, so a listener cannot
            // change the adapter's selection.
            this.dateSelectedListener.onDateSelected(new CalendarDate(this.selectedDate));
        }
    }

    @Override
    public void onDayClick(CalendarDayView dayView) {
        // The order matters: the old cells must be cleared while selectedDate still holds the old
        // date, and marking compares each cell with the new selectedDate. Clicking the selected
        // day again clears it and then marks it again.
        updateDayViews(this.selectedDate.toString(), false);
        // Keeps the clicked view's own CalendarDate object, not a copy.
        this.selectedDate = dayView.getDate();
        updateDayViews(this.selectedDate.toString(), true);

        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(new CalendarDate(this.selectedDate));
        }
    }

    public void updateMonths(List<CalendarMonth> monthList, HashSet<String> monthHashSet) {
        this.monthList = monthList;
        this.months = monthHashSet;
        // Because getItemPosition returns POSITION_NONE, this drops every page and instantiates
        // them again, so each new page reads the new event set.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.monthList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no page keeps its position, so pages are never reused
        // after a data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarMonth month = this.monthList.get(position);
        CalendarMonthView monthView = new CalendarMonthView(container.getContext());
        // The selection and click listener are set before setMonth, because populateDays marks the
        // selected cell and wires clicks while it builds the grid.
        monthView.setSelectedDate(this.selectedDate);
        monthView.setOnDayViewClickListener(this);
        monthView.setMonth(month, months);
        container.addView(monthView, 0);
        monthView.setTag(month);
        return monthView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity is the whole
        // check.
        return view == object;
    }
}
