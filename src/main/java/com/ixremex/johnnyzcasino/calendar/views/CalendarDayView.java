package com.ixremex.johnnyzcasino.calendar.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;

/**
 * View which represents the number and style for every day of the month.
 * by default the style is for just normal days
 * but it has the capability to change to a special style for Today and Selected dates.
 */
public class CalendarDayView extends LinearLayout {

    private CalendarDate date;
    private TextView dayText;
    private LinearLayout selectedBox;

    public CalendarDayView(Context context, CalendarDate date) {
        super(context);
        this.date = date;
        initView();
    }

    /**
     * Read XML layout for and inflate it
     * find text-views inside this view.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_calendar_day, this);

        dayText = (TextView) findViewById(R.id.view_calendar_day_text);
        selectedBox = (LinearLayout) findViewById(R.id.date_selected_box);
        // The day number is shown without padding, unlike formatDay.
        dayText.setText("" + this.date.getDay());
    }

    /**
     * Only the text colour changes; backgrounds from markToday or markSelected stay.
     */
    public void highlightText() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

    }

    public void dimText() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));

    }

    /**
     * The selected box is left as it is.
     */
    public void markToday() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        dayText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.date_today));

    }

    /**
     * Marks both the text and the surrounding box; resetStyle clears both.
     */
    public void markSelected() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        dayText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.date_circle));
        selectedBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.date_selected_box));

    }

    /**
     * Restores the default colour and clears both backgrounds. Callers then reapply today, dim or
     * highlight.
     */
    public void resetStyle() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.date_color));
        dayText.setBackground(ContextCompat.getDrawable(getContext(), R.color.transparent));
        selectedBox.setBackground(ContextCompat.getDrawable(getContext(), R.color.transparent));
    }

    /**
     * Marks a day that has events: its number is bold and underlined. resetStyle keeps the mark.
     */
    public void markEvent() {
        dayText.setTypeface(dayText.getTypeface(), Typeface.BOLD);
        dayText.setPaintFlags(dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public CalendarDate getDate() {
        return date;
    }
}
