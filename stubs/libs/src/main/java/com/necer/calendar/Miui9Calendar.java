// Stand-in for NCalendar (not served by any registry): the month calendar the app lays out.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

public class Miui9Calendar extends BaseCalendar {
    private CalendarState calendarState = CalendarState.MONTH;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void setCalendarState(CalendarState calendarState) {
        this.calendarState = calendarState;
    }
}
