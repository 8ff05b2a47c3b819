/*
 * Robolectric tests for the sport tab of the main screen. Each test resets Backend, signs an
 * account in, builds MainActivity, taps the sport tab and waits for the figures, which arrive
 * asynchronously, before reading the text views. openSportTab is also called by other test
 * classes, so it must return only once the figures are on screen. The second test swaps in an
 * outdated token and expects the server's sign-in message as a toast, with no figures shown.
 */
package jzy.com.magicrider.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeSportFragmentTest {

    @Before
    public void seed() throws Exception {
        // Runs before every test, so sign-ins or shares written by an earlier test cannot change
        // the figures asserted here.
        Backend.reset();
    }

    public static Activity openSportTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        // Both mileage and name must be non-empty, because callers assert on both and one can
        // still be blank after the other is filled.
        Wait.until(() -> text(main, R.id.total_mileage).length() > 0 && text(main, R.id.total_name).length() > 0);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysRidesAndTheRankAmongFriends() {
        Accounts.signIn("13800000001");
        Activity main = openSportTab();
        // Today: 12.5 km in 45 min and 8 km in 30 min; the friend rode 14 km.
        assertEquals("20.5km", text(main, R.id.total_mileage));
        // The two rides add up to 45 + 30 = 75 minutes, which the view shows as hours, minutes and
        // seconds.
        assertEquals("01:15:00", text(main, R.id.total_time));
        assertEquals("530kCal", text(main, R.id.tv_value));
        // Rank 1 because today's 20.5 km is more than the friend's 14 km.
        assertEquals("第1名", text(main, R.id.msport_rank));
        assertEquals("骑手小王", text(main, R.id.total_name));
        assertEquals("1", SharedPreferences.getInstance().getString("member_id", null));
    }

    @Test
    public void anOldSignInGetsTheServersMessageAndNoFigures() {
        Accounts.signIn("13800000001");
        // The token is overwritten after signing in, so the tab's request carries a token the
        // server no longer accepts.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_sport).performClick();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request wrote no figures, so mileage stays empty.
        assertEquals("", text(main, R.id.total_mileage));
    }
}
