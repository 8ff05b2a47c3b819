/*
 * Builds the picker column in code as mOffset blank rows, then the items, then mOffset blank rows,
 * all mItemHeight tall. The view's height is fixed to 2 × mOffset + 1 rows, so scrolling to index
 * × mItemHeight puts that item in the middle row. The setters rebuild the column or move the
 * selection and set mScrollPending, and onLayout then applies the scroll once the column has been
 * sized. onScrollChanged turns the scroll position into the selected index, and a finger lift
 * starts mSnapCheck, which waits for the scroll to stop before snapping.
 */
package jzy.com.magicrider.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: a column of items scrolled so the selected one sits in the middle, with
 * offset items visible above and below it. Scrolling selects the item in the middle and calls the
 * OnWheelViewListener; when the scroll stops the column snaps to that item.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SNAP_CHECK_MS = 50;

    private LinearLayout mColumn;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelectedIndex;
    private int mItemHeight;
    /**
     * Set when the scroll position must be moved to mSelectedIndex at the next layout.
     */
    private boolean mScrollPending;
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    private final Runnable mSnapCheck = new Runnable() {
        @Override
        public void run() {
            // A position unchanged over one interval means any fling has ended; until then the
            // check reposts itself every SNAP_CHECK_MS.
            if (getScrollY() == mLastScrollY) {
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            } else {
                mLastScrollY = getScrollY();
                postDelayed(this, SNAP_CHECK_MS);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 40dp converted to pixels and truncated; at density 3 each row is 120px.
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn);
    }

    /**
     * Number of items shown above and below the selected one.
     */
    public void setOffset(int offset) {
        mOffset = offset;
        fillColumn();
    }

    /**
     * Selects the item at index; may be called before setItems.
     */
    public void setSeletion(int index) {
        mSelectedIndex = index;
        mScrollPending = true;
        refreshColors();
        requestLayout();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // Clamps a selection made before the items arrived: with 3 items a pending index of 5
        // becomes 2, and an empty list gives max(0, −1) = 0. The listener is not called for this
        // change.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        fillColumn();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    /**
     * Rebuilds the column: mOffset blank rows, the items, mOffset blank rows.
     */
    private void fillColumn() {
        mColumn.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mColumn.addView(newRow(""));
        }
        for (String item : mItems) {
            mColumn.addView(newRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mColumn.addView(newRow(""));
        }
        mScrollPending = true;
        refreshColors();
        requestLayout();
    }

    private TextView newRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        return row;
    }

    /**
     * The selected item is black, the others gray.
     */
    private void refreshColors() {
        // Item i sits mOffset children down the column, and the child-count bound stops the loop
        // at the rows the column actually holds.
        for (int i = 0; i < mItems.size() && mOffset + i < mColumn.getChildCount(); i++) {
            TextView row = (TextView) mColumn.getChildAt(mOffset + i);
            row.setTextColor(i == mSelectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With mOffset 1 and 120px rows this is 360px, whatever height the parent offers.
        int height = mItemHeight * (mOffset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mScrollPending) {
            mScrollPending = false;
            // Item i's row starts at (offset + i) × height, and the middle slot starts offset rows
            // below scrollY, so scrollY = i × height centers item i; index 2 with 120px rows
            // scrolls to 240.
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While a scroll is pending, the position still reflects the column before the change, so
        // it is not turned into a selection; an empty list has nothing to select.
        if (mScrollPending || mItems.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: with 120px rows, t = 170 gives 1.42 → 1 and t = 190 gives
        // 1.58 → 2, and the result is then clamped to the item range.
        int index = Math.max(0, Math.min(Math.round(t / (float) mItemHeight), mItems.size() - 1));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            refreshColors();
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            // Removing any earlier check first keeps only one snap loop running when lifts come in
            // quick succession.
            removeCallbacks(mSnapCheck);
            postDelayed(mSnapCheck, SNAP_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }
}
