// Stand-in for NCalendar (not served by any registry): the calendar's display state; only the month view exists here.
package com.necer.enumeration;

public enum CalendarState {
    MONTH
}
