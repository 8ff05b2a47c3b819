/*
 * Tests the my-rides screen and a match's detail screen against the reset backend. The first test
 * checks the totals, pages through the map-type-1 match list by pulling up, switches map type,
 * then opens a match and reads its figures and riders. The second test uses a stale token and
 * counts the sign-in messages that both screens raise.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.utils.ChangeTime;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class A_MHXTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the decor view, so any id in the window can be found.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A finger dragged up over the list's end. */
    private static void pullUp(PullToRefreshListView list) {
        // Scrolls to the last row and waits until the list cannot scroll further down, so the drag
        // counts as a pull past the end.
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        Wait.until(() -> !rows.canScrollVertically(1));
        long now = SystemClock.uptimeMillis();
        // An upward drag of 300 px, from y 400 to y 100 over 150 ms, with one down time for the
        // whole gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The list's rows, header row left out. */
    private static ListView rows(A_MHX mhx) {
        return ((PullToRefreshListView) mhx.findViewById(R.id.listview)).getRefreshableView();
    }

    @Test
    public void myRidesShowTotalsPagesOfMatchesAndAMatchsRiders() {
        Accounts.signIn("13800000001");
        String adddate = "2026-11-01"; // the member's registration day in seed.json, as UserFragment passes it
        // The date extra is what the day count below is measured from.
        A_MHX mhx = Robolectric.buildActivity(A_MHX.class, new Intent().putExtra("date", adddate)).setup().get();
        PullToRefreshListView list = mhx.findViewById(R.id.listview);
        // Waits for both the totals and the first page before reading either.
        Wait.until(() -> text(mhx, R.id.mileage).length() > 0 && rows(mhx).getCount() > 1);
        // Whole days from the registration date to today, shown as plain digits.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.parse(adddate), LocalDate.now()) + "", text(mhx, R.id.day));
        assertEquals("168.5 km", text(mhx, R.id.mileage));
        assertEquals("11h", text(mhx, R.id.time));
        assertEquals("4395Kcal", text(mhx, R.id.k_cal));

        // Eleven matches on map type 1, ten a page, newest first: today's match, where the friend won.
        assertEquals(11, rows(mhx).getCount());
        // The count of 11 is ten rows on the first page plus the list's header, so position 1 is
        // the first match. getView builds a fresh row to read from.
        View first = rows(mhx).getAdapter().getView(1, null, rows(mhx));
        assertEquals("第2名", text(first, R.id.mhx_item_ranking));
        assertEquals("12.5km", text(first, R.id.mhx_item_mileage));

        pullUp(list);
        // The second page replaces the first: the header plus the eleventh match makes 2.
        Wait.until(() -> rows(mhx).getCount() == 2);
        assertEquals("9km", text(rows(mhx).getAdapter().getView(1, null, rows(mhx)), R.id.mhx_item_mileage));
        pullUp(list);
        // A third page has nothing, so the screen shows its no-more-data toast.
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());

        // Map type 2: a match three days ago, which opens with its riders.
        mhx.findViewById(R.id.rl_hx).performClick();
        // The header plus the map-type-2 matches makes 3.
        Wait.until(() -> rows(mhx).getCount() == 3);
        // Taps the first match after the header.
        rows(mhx).performItemClick(null, 1, 1);
        Intent detail = shadowOf(mhx).getNextStartedActivity();
        assertEquals(A_CompeteDetail.class.getName(), detail.getComponent().getClassName());
        A_CompeteDetail match = Robolectric.buildActivity(A_CompeteDetail.class, detail).setup().get();
        ListView riders = match.findViewById(R.id.listview);
        Wait.until(() -> text(match, R.id.km).length() > 0 && riders.getAdapter() != null);
        // The start time is today minus three days at 18:30 local time, formatted by
        // ChangeTime.getStrTime from epoch seconds passed as a string.
        assertEquals(ChangeTime.getStrTime(LocalDate.now().minusDays(3).atTime(18, 30)
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond() + ""), text(match, R.id.adddate));
        assertEquals("第2名", text(match, R.id.tv_ranking));
        assertEquals("10km", text(match, R.id.km));
        assertEquals("0.667h", text(match, R.id.tv_time));
        assertEquals("260 kCal", text(match, R.id.tv_kcal));
        assertEquals("平均速度15km/h", text(match, R.id.average_speed));
        assertEquals("平均心率125bpm", text(match, R.id.average_rate));
        assertEquals("最高速度26.5km/h", text(match, R.id.high_speed));
        assertEquals("最高心率150bpm", text(match, R.id.high_rate));
        assertEquals(2, riders.getAdapter().getCount());
        // Rider rows come ranked, with the winner first.
        View winner = riders.getAdapter().getView(0, null, riders);
        assertEquals("第1名", text(winner, R.id.compete_item_ranking));
        assertEquals("单车少年", text(winner, R.id.compete_item_name));
        assertEquals("11km", text(winner, R.id.compete_item_mileage));
        // Every API call in this flow used TLS, apart from the exempt picture and file paths.
        assertTrue(Server.apiOverTls());
    }

    @Test
    public void anOldSignInGetsTheServersMessageOnMyRidesAndOnAMatch() {
        Accounts.signIn("13800000001");
        SharedPreferences.getInstance().putString("token", "an-old-token");
        Robolectric.buildActivity(A_MHX.class).setup();
        // Opening the screen shows two toasts, and the last one is the sign-in message.
        Wait.until(() -> ShadowToast.shownToastCount() == 2 && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_MHX.class);
        // A match opened directly through its id and match_id extras, with the stale token still
        // set.
        Robolectric.buildActivity(A_CompeteDetail.class, new Intent().putExtra("id", "104").putExtra("match_id", "31")).setup();
        // Two more toasts come from the detail screen, four in all, because the toast count is not
        // reset between screens.
        Wait.until(() -> ShadowToast.shownToastCount() == 4);
        // Waits for the detail screen's request workers to leave before the test ends.
        Wait.workersLeft(A_CompeteDetail.class);
    }
}
