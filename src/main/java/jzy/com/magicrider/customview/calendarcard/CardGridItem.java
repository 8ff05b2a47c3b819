/*
 * Holds one Calendar day for a CalendarCard cell and returns that same instance from getDate.
 */
package jzy.com.magicrider.customview.calendarcard;

import java.util.Calendar;

/**
 * One day cell of a CalendarCard: the day it shows, at local midnight.
 */
public class CardGridItem {
    private final Calendar date;

    public CardGridItem(Calendar date) {
        this.date = date;
    }

    public Calendar getDate() {
        return date;
    }
}
