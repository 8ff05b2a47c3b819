/*
 * Simulates user gestures in Robolectric tests: synthetic touch drags for pull-to-refresh, clicks
 * on a drop-down menu's title bar and list, and item taps on adapter views. choose finds its item
 * through indexOf and taps it with tapRow, running the looper through Wait in between.
 */
package jzy.com.magicrider;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.time.Duration;

import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;

/** What a rider does in the shop and game-equipment tests: pulls lists, picks from menus, taps rows. */
public final class Rider {

    /**
     * Drags a pull-to-refresh view down (up false) or up (up true) far enough to refresh, after
     * scrolling its list to the end for a pull up.
     */
    public static void pull(PullToRefreshBase<?> view, boolean up) {
        if (up && view.getRefreshableView() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getRefreshableView();
            // Jumping to the last row and idling the looper for 100 ms lets the list settle at its
            // end, so the drag counts as a pull up.
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        float y = view.getHeight() / 2f;
        // 300 dp converted to pixels; for example, density 2 gives 600 px. A negative value moves
        // the finger up.
        float dy = (up ? -300 : 300) * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A down at mid-height, a move one third of the way, a move the full way, and the release
        // at that same final spot.
        float[] ys = {y, y + dy / 3, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All events share one down time and are 20 ms apart, so the view sees them as a
            // single gesture.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], view.getWidth() / 2f, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Opens a column of a drop-down menu (its bar, then its list) and taps the item once its row is
     * laid out whole on the screen.
     */
    public static void choose(ViewGroup menu, int column, String item) {
        ViewGroup bar = (ViewGroup) menu.getChildAt(0);
        for (int i = 0, titles = 0; i < bar.getChildCount(); i++) {
            // Only clickable children count as column titles. titles++ compares before
            // incrementing, so column 0 is the first clickable child.
            if (bar.getChildAt(i).hasOnClickListeners() && titles++ == column) {
                bar.getChildAt(i).performClick();
            }
        }
        AdapterView<?> items = (AdapterView<?>) menu.getChildAt(1);
        Rect seen = new Rect();
        Wait.until(() -> {
            View row = items.getChildAt(indexOf(items, item) - items.getFirstVisiblePosition());
            // Passes once the item exists and its row is fully on screen, that is, when the
            // visible rect's height equals the row's height.
            return indexOf(items, item) >= 0 && row != null && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
        });
        tapRow(items, indexOf(items, item));
    }

    /** Where a list shows this item, or -1. */
    public static int indexOf(AdapterView<?> list, String item) {
        // A list with no adapter yet returns -1.
        for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps row position of a list or grid, as its item click listener sees it. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // A row scrolled off screen has no child view, so one is built from the adapter for the
        // click.
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, position);
    }
}
