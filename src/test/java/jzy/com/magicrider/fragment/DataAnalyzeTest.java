/*
 * Covers the riding data screen opened from the sport tab. It checks the day, week, month and
 * all-time tabs against the numbers the Backend seeds for member 13800000001, the calendar used to
 * pick a day, and the refusal each tab shows once the token is stale. Tabs are fragments looked up
 * by tag; text() and waitFor() read their views, and waitFor polls until the tab is attached and
 * the field is filled. pick() drives the CalendarCard view directly, finding the cell for a date
 * relative to today and turning the month when that date is not on the card. Dates come from the
 * clock, so expected titles and chart labels are computed the same way instead of being fixed.
 */
package jzy.com.magicrider.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.customview.calendarcard.CalendarCard;
import jzy.com.magicrider.customview.calendarcard.CardGridItem;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class DataAnalyzeTest {
    private MainActivity main;
    private MainDataAnalyzeFragment analyze;

    @Before
    public void openFromTheSportPage() throws Exception {
        Backend.reset();
        Accounts.signIn("13800000001");
        main = (MainActivity) HomeSportFragmentTest.openSportTab();
        main.findViewById(R.id.data_tv).performClick();
        // data_tv starts MainDataAnalyzeFragment as an activity; the intent is popped and used to
        // build it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainDataAnalyzeFragment.class.getName(), started.getComponent().getClassName());
        analyze = Robolectric.buildActivity(MainDataAnalyzeFragment.class, started).setup().get();
    }

    private View tab(String tag) {
        Fragment fragment = analyze.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the tab's fragment is added and has a view, which lets waitFor poll before
        // the tab exists.
        return fragment == null ? null : fragment.getView();
    }

    private String text(String tag, int id) {
        // Assumes the tab exists; waitFor guards the first read of each tab.
        return ((TextView) tab(tag).findViewById(id)).getText().toString();
    }

    private String waitFor(String tag, int id) {
        Wait.until(() -> tab(tag) != null && text(tag, id).length() > 0);
        return text(tag, id);
    }

    private static Object chart(View tab, String field) {
        // Reads a private field of the broken-line chart by reflection: bottomText holds the
        // labels and data the plotted values.
        return ReflectionHelpers.getField(tab.findViewById(R.id.brokenline), field);
    }

    private static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        // add rolls over month and year ends, so an offset of -13 on the 5th lands in the month
        // before.
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    private static String md(int offset, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day(offset).getTime());
    }

    /** Shows the calendar and taps the cell of today + offset days, turning the month if needed. */
    private void pick(int offset) {
        CalendarCard card = (CalendarCard) tab("DataDayFragment").findViewById(R.id.calendarCard1);
        // calendar_show toggles the calendar, so it is tapped only when the card is hidden.
        if (card.getVisibility() != View.VISIBLE) {
            tab("DataDayFragment").findViewById(R.id.calendar_show).performClick();
        }
        Calendar target = day(offset);
        // At most two passes: the card as shown, then once more after turning the month; a target
        // more than one turn away ends in the AssertionError.
        for (int turn = 0; turn < 2; turn++) {
            Calendar shown = null;
            // Week rows start at child 2; child 0 holds the month arrows used below.
            for (int week = 2; week < card.getChildCount(); week++) {
                ViewGroup row = (ViewGroup) card.getChildAt(week);
                for (int i = 0; i < row.getChildCount(); i++) {
                    CardGridItem item = (CardGridItem) row.getChildAt(i).getTag();
                    // Comparing year and day of year matches the dates while ignoring the time of
                    // day in both calendars.
                    if (item != null && item.getDate().get(Calendar.YEAR) == target.get(Calendar.YEAR)
                            && item.getDate().get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                        row.getChildAt(i).performClick();
                        return;
                    }
                    // Cells without a CardGridItem tag are skipped, so shown ends as the date of
                    // the last dated cell on the card.
                    shown = item == null ? shown : item.getDate();
                }
            }
            ((ViewGroup) card.getChildAt(0)).getChildAt(target.before(shown) ? 0 : 2).performClick();
        }
        throw new AssertionError("no cell for " + target.getTime());
    }

    @Test
    public void showsTheDayAnotherDayTheWeekTheMonthAndAllTime() {
        // Today: 20.5 km in 1 h 15 min, 530 kCal, first among friends; the chart covers ten days.
        assertEquals("20.5km", waitFor("DataDayFragment", R.id.jl));
        assertEquals("01:15:00", text("DataDayFragment", R.id.time));
        // 20.5 km over 1.25 h gives 16.4 km/h.
        assertEquals("16.4km/h", text("DataDayFragment", R.id.speed));
        assertEquals("卡路里消耗 530kCal≈减重69g", text("DataDayFragment", R.id.kcal));
        assertEquals("第1名", text("DataDayFragment", R.id.rank));
        List<String> days = new ArrayList<>();
        // Labels for today and the nine days before it, oldest first.
        for (int i = -9; i <= 0; i++) {
            days.add(day(i).get(Calendar.DAY_OF_MONTH) + "");
        }
        assertEquals(days, chart(tab("DataDayFragment"), "bottomText"));

        pick(-1);
        // Picking yesterday reloads the day tab with 15 km in one hour.
        Wait.until(() -> text("DataDayFragment", R.id.jl).equals("15km"));
        assertEquals(md(-1, "yyyy年MM月dd日"), text("DataDayFragment", R.id.tv_date));
        assertEquals("01:00:00", text("DataDayFragment", R.id.time));
        assertEquals("15km/h", text("DataDayFragment", R.id.speed));

        // The last 7 days against the 7 before them.
        analyze.findViewById(R.id.data_week_tv).performClick();
        assertEquals("54km", waitFor("DataWeekFragment", R.id.all_mileage));
        assertEquals("3.5h", text("DataWeekFragment", R.id.all_time));
        assertEquals("1420kCal", text("DataWeekFragment", R.id.all_consume));
        // The lap estimates scale with the totals: 3.5 h and 11 h give 1.167 and 3.667 walking
        // laps, and 54 km and 168.5 km give 3.6 and 11.2 riding laps.
        assertEquals("≈环西湖行走1.167圈", text("DataWeekFragment", R.id.tv_alltime));
        assertEquals("≈环西湖3.6圈", text("DataWeekFragment", R.id.tv_allmilegal));
        assertEquals("≈燃烧0.369斤脂肪", text("DataWeekFragment", R.id.tv_consume));
        // The title spans 14 days, from today minus 13 to today.
        assertEquals(md(-13, "MM/dd") + "-" + md(0, "MM/dd") + "周报", text("DataWeekFragment", R.id.data_title));
        assertEquals(Arrays.asList(54, 31, 7), chart(tab("DataWeekFragment"), "data"));

        // The last 30 days against the 30 before them.
        analyze.findViewById(R.id.data_month_tv).performClick();
        assertEquals("147km", waitFor("DataMonthFragment", R.id.all_mileage));
        // 9.583 h is 9 h 35 min, rounded to three decimals.
        assertEquals("9.583h", text("DataMonthFragment", R.id.all_time));
        assertEquals("3845kCal", text("DataMonthFragment", R.id.all_consume));
        // Sixty days, from today minus 59, with month and day unpadded.
        assertEquals(md(-59, "M/d") + "-" + md(0, "M/d") + "月报", text("DataMonthFragment", R.id.data_title));
        assertEquals(Arrays.asList(147, 21, 30, 30), chart(tab("DataMonthFragment"), "data"));

        analyze.findViewById(R.id.data_all_tv).performClick();
        assertEquals("168.5km", waitFor("DataAllFragment", R.id.all_mileage));
        assertEquals("11h", text("DataAllFragment", R.id.all_time));
        assertEquals("4395kCal", text("DataAllFragment", R.id.all_consume));
        assertEquals("≈环西湖行走3.667圈", text("DataAllFragment", R.id.tv_alltime));
        assertEquals("≈环西湖11.2圈", text("DataAllFragment", R.id.tv_allmilegal));
        assertEquals("≈燃烧1.142斤脂肪", text("DataAllFragment", R.id.tv_consume));

        // Back shows the sport tab.
        analyze.findViewById(R.id.bt_left).performClick();
        assertTrue(analyze.isFinishing());
        // Closing the screen leaves the main screen's sport tab showing.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeSportFragment").isVisible());
    }

    @Test
    public void todayCanBePickedButAFutureDayIsRefusedWithoutARequest() {
        assertEquals("20.5km", waitFor("DataDayFragment", R.id.jl));
        // Three days back is a ridden day of 10 km; picking today again restores today's 20.5 km.
        pick(-3);
        Wait.until(() -> text("DataDayFragment", R.id.jl).equals("10km"));
        pick(0);
        Wait.until(() -> text("DataDayFragment", R.id.jl).equals("20.5km"));
        String shown = text("DataDayFragment", R.id.tv_date);
        pick(1);
        // A future day only toasts; the date and distance keep the values they had.
        assertEquals("超过当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text("DataDayFragment", R.id.tv_date));
        assertEquals("20.5km", text("DataDayFragment", R.id.jl));
    }

    @Test
    public void anOldSignInGetsTheServersMessageOnEachTab() {
        assertEquals("20.5km", waitFor("DataDayFragment", R.id.jl));
        // From here on the app sends a token the server never issued.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        pick(-1);
        analyze.findViewById(R.id.data_week_tv).performClick();
        analyze.findViewById(R.id.data_month_tv).performClick();
        analyze.findViewById(R.id.data_all_tv).performClick();
        // Four loads, one per tab, each end in one refusal toast, so the count is 4 and the last
        // toast is 请先登录.
        Wait.until(() -> ShadowToast.shownToastCount() == 4 && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        for (Class<?> tab : new Class<?>[]{DataDayFragment.class, DataWeekFragment.class, DataMonthFragment.class, DataAllFragment.class}) {
            // Each tab must also release its background worker after the refusal.
            Wait.workersLeft(tab);
        }
    }
}
