/*
 * Builds the whole calendar in code at construction: a header row with two arrow cells and the
 * title, a week-day row, and six rows of seven day cells that are created once and reused for
 * every month. mMonth holds the first day of the shown month. The arrows move it by one month and
 * call showMonth, which rewrites every cell's text, tag and background and hides the week rows
 * that are not needed. One click listener, shared by all day cells, reads the CardGridItem tag
 * that showMonth leaves on in-month cells.
 */
package jzy.com.magicrider.customview.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month of day cells under a "<  yyyy年M月  >" row and a week-day row (weeks start on Sunday).
 * The arrows show the previous or next month. Tapping a day cell calls OnCellItemClick with the
 * cell view and its CardGridItem; cells outside the month are blank and do nothing.
 */
public class CalendarCard extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int CELL_HEIGHT_DP = 40;

    private TextView mTitle;
    /**
     * Six weeks of seven are enough for any month, since at most 6 leading blanks plus 31 days
     * need 37 cells; cell week × 7 + day sits in row week, column day.
     */
    private final TextView[] mCells = new TextView[42];
    private final LinearLayout[] mWeeks = new LinearLayout[6];
    /**
     * Midnight of the first day of the month shown.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private OnCellItemClick mOnCellItemClick;

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int cellHeight = (int) (CELL_HEIGHT_DP * getResources().getDisplayMetrics().density);

        LinearLayout header = newRow(context);
        TextView previous = newCell(context, "<", cellHeight);
        // The title's weight is set to 5 below while the arrows keep newCell's weight of 1, so the
        // title spans five sevenths of the header.
        mTitle = newCell(context, "", cellHeight);
        TextView next = newCell(context, ">", cellHeight);
        ((LayoutParams) mTitle.getLayoutParams()).weight = 5;
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because mMonth always sits on day 1, adding a month never spills into the month
                // after, and January minus one month becomes December of the previous year.
                mMonth.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonth.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        header.addView(previous);
        header.addView(mTitle);
        header.addView(next);
        addView(header);

        LinearLayout weekDays = newRow(context);
        for (String day : WEEK_DAYS) {
            weekDays.addView(newCell(context, day, cellHeight));
        }
        addView(weekDays);

        OnClickListener cellClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardGridItem item = (CardGridItem) v.getTag();
                if (item != null && mOnCellItemClick != null) {
                    mOnCellItemClick.onCellClick(v, item);
                }
            }
        };
        for (int week = 0; week < mWeeks.length; week++) {
            mWeeks[week] = newRow(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = newCell(context, "", cellHeight);
                cell.setOnClickListener(cellClick);
                mCells[week * 7 + day] = cell;
                mWeeks[week].addView(cell);
            }
            addView(mWeeks[week]);
        }

        // This normalizing must come before showMonth, which takes the lead from mMonth's day of
        // week and clones mMonth for each day's date.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mMonth.set(Calendar.HOUR_OF_DAY, 0);
        mMonth.set(Calendar.MINUTE, 0);
        mMonth.set(Calendar.SECOND, 0);
        mMonth.set(Calendar.MILLISECOND, 0);
        showMonth();
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(Context context, String text, int height) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFF333333);
        // Zero width with weight 1 splits each row evenly among its cells.
        cell.setLayoutParams(new LayoutParams(0, height, 1));
        return cell;
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        mOnCellItemClick = onCellItemClick;
    }

    /**
     * Fills the cells with the days of mMonth and hides the week rows it does not reach. Cell
     * backgrounds are cleared, so a day marked in another month does not stay marked.
     */
    private void showMonth() {
        mTitle.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
        // Calendar.SUNDAY is 1, so a month starting on a Wednesday (4) gets 3 blank leading cells.
        int lead = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            cell.setBackgroundResource(0);
            // With lead 3, cells 0 to 2 are blank and cell 3 is day 1; in a 30-day month, cells 33
            // onward are blank.
            int day = i - lead + 1;
            if (day >= 1 && day <= days) {
                // Each day gets its own copy, so setting its day never moves mMonth.
                Calendar date = (Calendar) mMonth.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                cell.setText(String.valueOf(day));
                cell.setTag(new CardGridItem(date));
            } else {
                cell.setText("");
                cell.setTag(null);
            }
        }
        for (int week = 0; week < mWeeks.length; week++) {
            // A row is shown only if its first cell comes before the end of the month: a 28-day
            // February starting on Sunday hides rows 4 and 5 (28 and 35 are not below 28), while a
            // 31-day month starting on Saturday needs all six (35 < 37).
            mWeeks[week].setVisibility(week * 7 < lead + days ? VISIBLE : GONE);
        }
    }
}
