/*
 * Builds a bar of column titles and one shared ListView inside a vertical layout, both created in
 * init. The open column index, mOpenColumn, is the shared state: toggle and close change it,
 * buildBar then redraws every title with an up or down arrow, and ItemAdapter reads it to list
 * that column's items and mark its chosen row. Picking a row writes mSelectedRows and mTitles for
 * that column before close runs, so the rebuilt bar already shows the new title. The column count
 * comes from setmMenuCount or, when that is 0, from the default titles. Only columns with an entry
 * in mMenuItems can open.
 */
package jzy.com.magicrider.customview.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bar of column titles with a list under it. Tapping a column that has items shows them in the
 * list (tapping it again hides them). Choosing an item hides the list, shows the item as the
 * column title and calls the OnMenuSelectedListener. The list takes room inside this view, so
 * give the menu a wrap_content height.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Title bar whose children are thrown away and recreated on every buildBar, so any reference
     * to an old title view goes stale.
     */
    private LinearLayout mBar;
    /**
     * One list reused for every column; what it shows depends only on mOpenColumn, so the adapter
     * is notified each time that changes.
     */
    private ListView mList;
    private final ItemAdapter mAdapter = new ItemAdapter();
    private final List<String[]> mMenuItems = new ArrayList<>();
    /**
     * Chosen row per column, indexed like mMenuItems; setmMenuItems replaces it with a zero-filled
     * array, which is why every column starts at row 0.
     */
    private int[] mSelectedRows = new int[0];
    private String[] mDefaultTitles = new String[0];
    /**
     * Titles shown now, kept apart from mDefaultTitles so a choice never overwrites a default;
     * buildBar pads it with nulls up to the column count.
     */
    private String[] mTitles = new String[0];
    private int mMenuCount;
    private int mCheckIcon;
    private int mUpArrow;
    private int mDownArrow;
    private boolean mShowDivider;
    private int mArrowMarginTitle;
    /**
     * -1 means no column is open and the list is hidden.
     */
    private int mOpenColumn = -1;
    private OnMenuSelectedListener mMenuSelectedListener;

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mBar = new LinearLayout(context);
        mBar.setOrientation(HORIZONTAL);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mList = new ListView(context);
        mList.setBackgroundColor(Color.WHITE);
        mList.setVisibility(GONE);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before close(), which resets mOpenColumn to -1.
                int column = mOpenColumn;
                mSelectedRows[column] = position;
                // Set before close() so the bar it rebuilds already shows the chosen item.
                mTitles[column] = mMenuItems.get(column)[position];
                close();
                if (mMenuSelectedListener != null) {
                    mMenuSelectedListener.onSelected(mList, position, column);
                }
            }
        });
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the number of columns. Without it the menu has one column per default title.
     */
    public void setmMenuCount(int menuCount) {
        mMenuCount = menuCount;
        buildBar();
    }

    /**
     * Drawable shown beside the chosen item of the open column.
     */
    public void setmCheckIcon(int checkIcon) {
        // No rebuild here: the icon is read in ItemAdapter.getView, so it appears the next time
        // the list draws its rows.
        mCheckIcon = checkIcon;
    }

    /**
     * Drawable shown right of the title of the open column.
     */
    public void setmUpArrow(int upArrow) {
        mUpArrow = upArrow;
        buildBar();
    }

    /**
     * Drawable shown right of the titles of closed columns.
     */
    public void setmDownArrow(int downArrow) {
        mDownArrow = downArrow;
        buildBar();
    }

    public void setDefaultMenuTitle(String[] defaultMenuTitle) {
        mDefaultTitles = defaultMenuTitle;
        // The bar shows the copy, so choices change neither the caller's array nor mDefaultTitles,
        // which keeps the caller's array itself.
        mTitles = defaultMenuTitle.clone();
        buildBar();
    }

    /**
     * Whether a thin line separates the column titles.
     */
    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        buildBar();
    }

    /**
     * Gap in pixels between a title and its arrow.
     */
    public void setmArrowMarginTitle(int arrowMarginTitle) {
        mArrowMarginTitle = arrowMarginTitle;
        buildBar();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener menuSelectedListener) {
        mMenuSelectedListener = menuSelectedListener;
    }

    /**
     * Sets the items of every column, column i from menuItems.get(i), and selects row 0 of each.
     */
    public void setmMenuItems(List<String[]> menuItems) {
        mMenuItems.clear();
        mMenuItems.addAll(menuItems);
        // Old selections are dropped; close() hides the list and refreshes both the adapter and
        // the bar for the new items.
        mSelectedRows = new int[mMenuItems.size()];
        close();
    }

    /**
     * Number of columns that have items.
     */
    public int getAdapterSize() {
        return mMenuItems.size();
    }

    /**
     * Replaces the items of one column, selects its row 0 and shows its default title again.
     */
    public void updateAdapter(int column, String[] items) {
        // column must be below getAdapterSize(), or List.set throws; mSelectedRows has that same
        // length, so the next line then holds too.
        mMenuItems.set(column, items);
        mSelectedRows[column] = 0;
        if (column < mTitles.length) {
            // A column beyond the default titles gets null, which buildBar draws as an empty
            // title.
            mTitles[column] = column < mDefaultTitles.length ? mDefaultTitles[column] : null;
        }
        // Refreshes the list in case this column is the open one; it stays open.
        mAdapter.notifyDataSetChanged();
        buildBar();
    }

    private int columnCount() {
        // Example: count 0 with three default titles gives 3 columns; setmMenuCount(4) gives 4
        // columns, the fourth untitled.
        return mMenuCount > 0 ? mMenuCount : mDefaultTitles.length;
    }

    private void toggle(int column) {
        // Tapping the open column closes it; a column with no entry in mMenuItems is ignored and
        // never opens.
        if (column == mOpenColumn) {
            close();
        } else if (column < mMenuItems.size()) {
            mOpenColumn = column;
            // Adapter first, so the list switches to the new column's rows as it becomes visible.
            mAdapter.notifyDataSetChanged();
            mList.setVisibility(VISIBLE);
            buildBar();
        }
    }

    private void close() {
        mOpenColumn = -1;
        mAdapter.notifyDataSetChanged();
        mList.setVisibility(GONE);
        buildBar();
    }

    /**
     * Recreates the column titles from the current titles, arrows and divider setting.
     */
    private void buildBar() {
        int count = columnCount();
        if (mTitles.length < count) {
            // Padding with nulls keeps mTitles[i] valid for every column drawn below.
            mTitles = Arrays.copyOf(mTitles, count);
        }
        // 10 dp in pixels, e.g. 20 px at density 2.0; used for title padding and divider margins.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mBar.removeAllViews();
        for (int i = 0; i < count; i++) {
            // A divider goes before every title but the first, so n columns get n-1 dividers.
            if (i > 0 && mShowDivider) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.LTGRAY);
                LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                params.topMargin = padding;
                params.bottomMargin = padding;
                mBar.addView(divider, params);
            }
            TextView title = new TextView(getContext());
            title.setText(mTitles[i] == null ? "" : mTitles[i]);
            title.setTextColor(0xFF333333);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, padding, 0, padding);
            // Only the open column gets the up arrow; a drawable id of 0 shows none.
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, i == mOpenColumn ? mUpArrow : mDownArrow, 0);
            title.setCompoundDrawablePadding(mArrowMarginTitle);
            // Final copy of i for the listener, so each title toggles its own column.
            final int column = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(column);
                }
            });
            // Width 0 with weight 1 gives every column an equal share of the bar's width.
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            mBar.addView(title, params);
        }
    }

    /**
     * Rows of the open column; the chosen row carries the check icon.
     */
    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // 0 rows while closed, so getItem and getView are never asked for column -1.
            return mOpenColumn < 0 ? 0 : mMenuItems.get(mOpenColumn).length;
        }

        @Override
        public Object getItem(int position) {
            return mMenuItems.get(mOpenColumn)[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row already has its padding and colour, so only the text and icon are set
            // each time.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setTextColor(0xFF333333);
            }
            row.setText((String) getItem(position));
            // The check icon goes only on the row stored for the open column.
            int icon = position == mSelectedRows[mOpenColumn] ? mCheckIcon : 0;
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            return row;
        }
    }
}
