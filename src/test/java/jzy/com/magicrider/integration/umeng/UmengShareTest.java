/*
 * Tests sharing from the sport page and from the friend ranking. A tap opens a share panel, a
 * platform button in that panel triggers the share, and a successful share is recorded on the
 * server. shares reads the running server's store through the system class loader, because the
 * Backend class seen by the test is a separate copy. Each test ends by waiting for UmengShare's
 * workers, so no request is still running when the next test resets the data.
 */
package jzy.com.magicrider.integration.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.FriendRankActivity;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.fragment.HomeSportFragmentTest;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UmengShareTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    /** The shares the running server has recorded (its store, not this sandbox's copy of Backend). */
    private static JSONArray shares() {
        try {
            // Asks the system class loader for the class without initializing it, which gives the
            // server's class rather than the test's own copy.
            Class<?> server = Class.forName(Backend.class.getName(), false, ClassLoader.getSystemClassLoader());
            // Read under the server's lock, so a request it is answering does not change the store meanwhile.
            synchronized (server) {
                // store is static, hence invoke(null); its string form is parsed as JSON.
                Object store = server.getMethod("store").invoke(null);
                JSONArray shares = JSON.parseObject(store.toString()).getJSONArray("shares");
                // Before any share there is no array, so an empty one is returned and size() gives
                // 0.
                return shares == null ? new JSONArray() : shares;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a platform on the share panel that is showing. */
    private static PopupWindow share(int platform) {
        // The newest popup is the panel that the last tap opened.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(platform).performClick();
        return panel;
    }

    @Test
    public void aShareFromTheSportPageOrTheRankingReachesShareSuccess() {
        Accounts.signIn("13800000001");
        Activity main = HomeSportFragmentTest.openSportTab();
        main.findViewById(R.id.msport_share).performClick();
        // The share address carries the signed-in member's id, which is 1 here.
        assertEquals("http://h5.rider.example/match/index/movement?member_id=1", UmengShare.getInstance().share_url);
        share(R.id.share_half_transparent); // closed without sharing
        main.findViewById(R.id.msport_share).performClick();
        PopupWindow panel = share(R.id.app_share_wx);
        // Waits on the server's store rather than the toast, because the share record is written
        // by a request.
        Wait.until(() -> shares().size() == 1);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        // Choosing a platform closes the panel.
        assertFalse(panel.isShowing());
        assertEquals(1, shares().getJSONObject(0).getIntValue("member_id"));

        // QQ, from the friend ranking.
        main.findViewById(R.id.msport_crown).performClick();
        // The crown tap only queues the FriendRankActivity intent; building the activity from it
        // sets up the title bar that ivRight is read from.
        Robolectric.buildActivity(FriendRankActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BaseTitle.ivRight.performClick();
        share(R.id.app_share_qq);
        Wait.until(() -> shares().size() == 2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Once the workers are done, the count is checked again to prove the QQ share was recorded
        // only once.
        Wait.workersLeft(UmengShare.class);
        assertEquals(2, shares().size());
    }

    @Test
    public void anOldSignInGetsTheServersMessageAfterASharesResult() {
        Accounts.signIn("13800000001");
        Activity main = HomeSportFragmentTest.openSportTab();
        // The token is replaced after the tab has loaded, so only the share's request uses the
        // outdated session.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        main.findViewById(R.id.msport_share).performClick();
        share(R.id.app_share_wx);
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the share request to finish so it cannot overlap the next test's reset.
        Wait.workersLeft(UmengShare.class);
    }
}
