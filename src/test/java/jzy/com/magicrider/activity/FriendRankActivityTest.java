/*
 * Checks the friend ranking screen against seeded ride distances. Rows are read by asking the
 * list's adapter for each view and joining name and distance into a string such as "name km;name
 * km;". The member's own row sits outside the list and is read from the window's decor view.
 * Further tests cover a refused token on both tabs, RankAdapter rows past the medal positions, and
 * the tab fragments of the separate RankActivity.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.adapter.ActivityFriendRankDayAdapter;
import jzy.com.magicrider.adapter.RankAdapter;
import jzy.com.magicrider.fragment.HomeSportFragmentTest;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class FriendRankActivityTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Name and km of each row of the list (friends with no km would follow). */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so earlier reads
            // can't leak into this one.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.name)).append(' ').append(text(row, R.id.juli)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void dayAndWeekRankingsWithTheMembersOwnRow() {
        Accounts.signIn("13800000001");
        Activity main = HomeSportFragmentTest.openSportTab();
        // The crown and the rank icon must open the same screen: the first intent is kept and the
        // second is compared with it by component.
        main.findViewById(R.id.msport_crown).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.msport_rank).performClick();
        assertEquals(started.getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
        FriendRankActivity rank = Robolectric.buildActivity(FriendRankActivity.class, started).setup().get();
        // The decor view holds the member's own row, which the list does not contain.
        View me = rank.getWindow().getDecorView();
        ListView list = rank.findViewById(R.id.rank_list);
        // Both seeded friends with distances must be listed before the rows are read.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // startsWith, since friends with no distance may follow the ranked rows.
        assertTrue(rows(list).startsWith("骑手小王 20.5;单车少年 14;"));
        assertEquals("第1名", text(me, R.id.sort));
        assertEquals("20.5", text(me, R.id.juli));

        // This week the friend rode further.
        rank.findViewById(R.id.rank_week).performClick();
        // The own rank label changes only once the week answer has been applied, so it is what the
        // test waits on.
        Wait.until(() -> text(me, R.id.sort).equals("第2名"));
        assertTrue(rows(list).startsWith("单车少年 57;骑手小王 54.5;"));
        assertEquals("54.5", text(me, R.id.juli));

        // Back on the day tab the day rows show again.
        rank.findViewById(R.id.rank_day).performClick();
        Wait.until(() -> text(me, R.id.sort).equals("第1名"));
        // The day tab must bring back the day adapter rather than keep the week one.
        assertEquals(ActivityFriendRankDayAdapter.class, list.getAdapter().getClass());
        assertTrue(rows(list).startsWith("骑手小王 20.5;单车少年 14;"));
        // Switching to week a second time checks that the week rows load again, not just once.
        rank.findViewById(R.id.rank_week).performClick();
        Wait.until(() -> text(me, R.id.sort).equals("第2名"));
        assertTrue(rows(list).startsWith("单车少年 57;骑手小王 54.5;"));
    }

    @Test
    public void anOldSignInGetsTheServersMessageOnEitherTab() {
        Accounts.signIn("13800000001");
        FriendRankActivity rank = Robolectric.buildActivity(FriendRankActivity.class).setup().get();
        ListView list = rank.findViewById(R.id.rank_list);
        // The first load finishes with the valid token before that token is replaced.
        Wait.until(() -> list.getAdapter() != null);
        // Replacing the stored token makes the following requests refused.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        rank.findViewById(R.id.rank_day).performClick();
        // A count of exactly 1 also proves the first load showed no toast.
        Wait.until(() -> ShadowToast.shownToastCount() == 1 && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the tab already shown must still reload and show the refusal again, giving a
        // second toast.
        rank.findViewById(R.id.rank_day).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        // The week tab shows the refusal too, giving a third toast.
        rank.findViewById(R.id.rank_week).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() == 3);
        Wait.workersLeft(FriendRankActivity.class);
    }

    @Test
    public void rankRowsAfterTheMedalsShowTheNextRiderAndItsRank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Five riders named a to e with empty avatars and ranks 1 to 5; the other lists are
        // filler.
        RankAdapter adapter = new RankAdapter(activity, Arrays.asList("", "", "", "", ""), Arrays.asList("a", "b", "c", "d", "e"),
                Arrays.asList(9, 8, 7, 6, 5), Arrays.asList(1f, 1f, 1f, 1f, 1f), Arrays.asList(1f, 1f, 1f, 1f, 1f),
                Arrays.asList(1f, 1f, 1f, 1f, 1f), Arrays.asList(1f, 1f, 1f, 1f, 1f), Arrays.asList(1, 2, 3, 4, 5),
                Arrays.asList(0, 0, 0, 0, 0), new ArrayList<Object>());
        // The asserts expect position 4 to show the fourth entry, "d" with rank 4.
        View row = adapter.getView(4, adapter.getView(1, null, null), null); // row 4 in a medal row's view
        assertEquals("d", text(row, R.id.item1name));
        assertEquals("4", text(row, R.id.mingtext));
        // Although the reused view came from a medal row, it must show the rank number and hide
        // the medal image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mingtext).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageitem).getVisibility());
    }

    @Test
    public void theRankScreensTabsAddTheirPagesOnceAndShowTheChosenOne() {
        Accounts.signIn("13800000001");
        // Refused, so no day rows: RankActivity reads per-rider fields that friend_sort does not send.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Week then day: each tab adds its page once, so two fragments remain.
        rank.findViewById(R.id.weekrank).performClick();
        rank.findViewById(R.id.dayrank).performClick();
        Wait.until(() -> rank.getFragmentManager().getFragments().size() == 2);
        // The first fragment, the day page, is shown and the week page is hidden, so returning to
        // a tab reuses its page.
        assertTrue(rank.getFragmentManager().getFragments().get(0).isVisible());
        assertTrue(rank.getFragmentManager().getFragments().get(1).isHidden());
        assertTrue(Server.apiOverTls());
    }
}
