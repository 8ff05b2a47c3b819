package jzy.com.magicrider.customview.calendarcard;

import android.view.View;

/**
 * Called when a day cell of a CalendarCard is tapped.
 */
public interface OnCellItemClick {
    /**
     * @param v    the tapped cell view
     * @param item the day of that cell
     */
    void onCellClick(View v, CardGridItem item);
}
