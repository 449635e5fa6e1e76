package com.ixremex.johnnyzcasino.calendar.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.calendar.adapter.CalendarPagerAdapter;
import com.ixremex.johnnyzcasino.calendar.listener.DateSelectedListener;
import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;
import com.ixremex.johnnyzcasino.calendar.model.CalendarMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Calendar View for portraying months when a event occurs.
 * <p/>
 */
public class CustomCalendarView extends FrameLayout implements View.OnClickListener {

    private ViewPager viewPager;
    private CalendarPagerAdapter adapter;
    private TextView monthTextView;
    /**
     * The adapter holds this same list, and setupMonths clears and refills it.
     */
    private List<CalendarMonth> months = new ArrayList<>();

    public CustomCalendarView(Context context) {
        super(context);
        initView();
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Read the XML layout and initialize child views,
     * set button actions and setup ViewPager.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_custom_calendar, this);
        viewPager = (ViewPager) findViewById(R.id.activity_main_view_pager);
        monthTextView = (TextView) findViewById(R.id.activity_main_pager_text_month);
        ImageView leftArrow = (ImageView) findViewById(R.id.activity_main_pager_button_left_arrow);
        ImageView rightArrow = (ImageView) findViewById(R.id.activity_main_pager_button_right_arrow);

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        setupMonths();
    }

    /**
     * Generates 25 months for the Pager Adapter
     * 12 past months from current month,
     * the current month and
     * 12 future months from current month.
     * <p/>
     * that way when user navigates look for a date to select
     * they will be able to go 1 year in the past or 1 year in the future.
     */
    private void setupMonths() {
        months.clear();
        Calendar c = Calendar.getInstance();
        CalendarMonth current = new CalendarMonth(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
        // Past months are added oldest first, so index 12 ends up as the current month.
        for (int i = 12; i > 0; i--) {
            CalendarMonth month = current.plusMonths(-i);
            months.add(month);
        }

        // Starting at 0 adds the current month, giving 25 entries in all.
        for (int i = 0; i <= 12; i++) {
            CalendarMonth month = current.plusMonths(i);
            months.add(month);
        }

        // No days carry event marks until setEventsIndicator supplies a set.
        adapter = new CalendarPagerAdapter(months, viewPager, new HashSet<String>());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Pages up to two positions away stay attached, so the adapter's content-description
        // search can reach neighbour pages.
        viewPager.setOffscreenPageLimit(2);
        // Index 12 is the current month, as built above.
        viewPager.setCurrentItem(12);

        // need to fetch title after creation
        String title = adapter.getMonthTitle(12);
        monthTextView.setText(title);
    }

    /**
     * Callback for viewPager when a page has been selected,
     * in that case we must update the textView title to
     * the selected month.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The title always follows the selected page.
            monthTextView.setText(adapter.getMonthTitle(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int currentPageItem;
        switch (id) {
            case R.id.activity_main_pager_button_right_arrow:
                currentPageItem = viewPager.getCurrentItem();
                // No animation; ViewPager clamps positions past either end, so arrows at the first
                // or last month do nothing.
                viewPager.setCurrentItem(currentPageItem + 1, false);
                break;
            case R.id.activity_main_pager_button_left_arrow:
                currentPageItem = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentPageItem - 1, false);
                break;
        }
    }

    /**
     * Passes the days in the calendar view that are
     * registered for events on to the adapter.
     *
     * @param hashSet containing all registered days.
     */
    public void setEventsIndicator(HashSet<String> hashSet) {
        // Passes the same month list with the new set; the adapter's POSITION_NONE then rebuilds
        // every page.
        adapter.updateMonths(months, hashSet);
    }

    /**
     * Event when user selects a day view.
     * Then this view pager will focus the view on the month the day
     * belongs and notify the listener.
     *
     * @param listener event when user clicks a valid day.
     */
    public void setOnDateSelectedListener(final DateSelectedListener listener) {
        // The adapter calls this wrapper at once with the current selection, so the pager can move
        // and the caller is notified during this call.
        adapter.setDateSelectedListener(new DateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDate calendarDate) {
                CalendarMonth month = months.get(viewPager.getCurrentItem());
                // Month numbers decide whether the date lies elsewhere, and years decide
                // direction. A December page with a January date of the next year moves forward. A
                // January page with a December date of the previous year moves back.
                if (month.getMonth() > calendarDate.getMonth()) {
                    viewPager.setCurrentItem((month.getYear() < calendarDate.getYear())
                                    ? viewPager.getCurrentItem() + 1
                                    : viewPager.getCurrentItem() - 1,
                            true);
                } else if (month.getMonth() < calendarDate.getMonth()) {
                    viewPager.setCurrentItem((month.getYear() <= calendarDate.getYear())
                                    ? viewPager.getCurrentItem() + 1
                                    : viewPager.getCurrentItem() - 1,
                            true);
                }

                // The caller's listener must not be null; it receives every selection, including
                // the initial one.
                listener.onDateSelected(calendarDate);
            }
        });
    }
}
