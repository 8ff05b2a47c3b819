/*
 * Robolectric tests of the "me" tab. Each test resets Backend, signs in, opens MainActivity
 * through the Screens helpers and switches to the tab. The tests then check the member details,
 * the grid of cells and the activity each cell starts. started and next read back the activities
 * MainActivity launched, so each click is checked before the next one. The achievement screen's
 * two tabs each load a task list asynchronously, and tasks reads those lists back. The last test
 * uses an outdated session: the cells must still open, but every load ends with the server's
 * sign-in toast and an empty list.
 */
package jzy.com.magicrider.fragment;

import static jzy.com.magicrider.Screens.next;
import static jzy.com.magicrider.Screens.open;
import static jzy.com.magicrider.Screens.shownPicture;
import static jzy.com.magicrider.Screens.started;
import static jzy.com.magicrider.Screens.text;
import static jzy.com.magicrider.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_DataWeek;
import jzy.com.magicrider.activity.A_MHX;
import jzy.com.magicrider.activity.A_Setting;
import jzy.com.magicrider.activity.A_UserInfo;
import jzy.com.magicrider.activity.GameEquipmentSecondActivity;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.activity.MyAchievementActivity;
import jzy.com.magicrider.activity.MyAdressActivity;
import jzy.com.magicrider.activity.MyIndentActivity;
import jzy.com.magicrider.activity.MyMessage;
import jzy.com.magicrider.activity.MyfriendActivity;
import jzy.com.magicrider.activity.UbAvtivity;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    /**
     * Looks the fragment up by its tag after the tap. The wait on the name view means the member
     * request has returned before callers read anything from the returned root.
     */
    private static View meTab(MainActivity main) {
        main.findViewById(R.id.tab_user).performClick();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("UserFragment");
        View root = me.getView();
        Wait.until(() -> text(root, R.id.name).length() > 0);
        return root;
    }

    @Test
    public void theMeTabShowsTheMemberAndEachCellOpensItsScreen() throws Exception {
        Accounts.signIn("13800000003");
        MainActivity main = open(MainActivity.class, null);
        View root = meTab(main);
        assertEquals("单车少年", text(root, R.id.name));
        assertEquals("账号:13800000003", text(root, R.id.account));
        assertEquals("120积分", text(root, R.id.integral));
        // Grade 100 to 500 points: 5% done, 380 to go.
        assertEquals(5, ((ProgressBar) root.findViewById(R.id.progress)).getProgress());
        // Worked from the figures: (120 − 100) / (500 − 100) = 20 / 400 = 5%, and 500 − 120 = 380.
        assertEquals("距离下次升级还要:380点", text(root, R.id.need_more));
        ImageView avatar = (ImageView) root.findViewById(R.id.img);
        // The avatar is checked by the address of the picture it shows, which belongs to member 3.
        assertEquals("http://img.rideapp.example/upload/avatar/3.png", shownPicture(avatar));

        // The order must match the grid adapter's positions, because position i is clicked and
        // must start cells[i].
        Class<?>[] cells = {A_MHX.class, A_DataWeek.class, MyfriendActivity.class, MyAchievementActivity.class, UbAvtivity.class,
                GameEquipmentSecondActivity.class, MyMessage.class, MyIndentActivity.class, MyAdressActivity.class};
        GridView grid = (GridView) root.findViewById(R.id.gridview);
        for (int i = 0; i < cells.length; i++) {
            // Passes the adapter's own view for that position, so the grid's item listener
            // receives a real row.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            @SuppressWarnings("unchecked")
            Intent intent = started(main, (Class<? extends Activity>) cells[i]);
            // Only the first cell is expected to carry a date extra.
            if (i == 0) {
                assertEquals("2026-10-05", intent.getStringExtra("date"));
            }
        }
        // Position 6 is the cell that opened MyMessage in the loop above.
        assertEquals("我的消息", text(grid.getAdapter().getView(6, null, grid), R.id.mine_item_text));

        root.findViewById(R.id.setting).performClick();
        started(main, A_Setting.class);
        // The edit icon opens my profile; its back arrow brings the avatar back with result 120.
        root.findViewById(R.id.edit_img).performClick();
        Intent edit = started(main, A_UserInfo.class);
        A_UserInfo profile = open(A_UserInfo.class, edit);
        Wait.until(() -> text(profile, R.id.nickname).equals("单车少年"));
        // Clearing both the picture and its tag makes the later wait prove the avatar was loaded
        // again after the result, rather than left over from the first load.
        avatar.setImageDrawable(null);
        avatar.setTag(null);
        // bt_left is read through the static field after the profile screen was built, so the tap
        // goes to the profile's back arrow.
        BaseTitle.bt_left.performClick();
        assertEquals(120, shadowOf(profile).getResultCode());
        // Robolectric does not pass results between activities on its own, so the profile's result
        // code and intent are handed to MainActivity by hand.
        shadowOf(main).receiveResult(edit, 120, shadowOf(profile).getResultIntent());
        Wait.until(() -> avatar.getTag() != null);
        assertEquals("http://img.rideapp.example/upload/avatar/3.png", shownPicture(avatar));
    }

    @Test
    public void myAchievementsShowMedalCountsAndBothTabsTheirTasks() {
        Accounts.signIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        GridView grid = (GridView) meTab(main).findViewById(R.id.gridview);
        // A null view is enough here; position 3 is the achievements cell.
        grid.performItemClick(null, 3, 3);
        MyAchievementActivity screen = next(main, MyAchievementActivity.class);
        // jingpai exists only on the completed tab, and the silver count text appears only once
        // the medal request has returned.
        Wait.until(() -> screen.findViewById(R.id.jingpai) != null && text(screen, R.id.yingpai).startsWith("银牌×"));
        assertEquals("金牌×0", text(screen, R.id.jingpai));
        assertEquals("银牌×2", text(screen, R.id.yingpai));
        assertEquals("铜牌×1", text(screen, R.id.tongpai));
        assertEquals("首次骑行 已完成, 累计骑行100公里 已完成, 连续骑行7天 已完成", tasks(screen));

        screen.findViewById(R.id.activity_myachievement_weidacheng).performClick();
        // The medal views are gone on the other tab, so this wait confirms both the tab switch and
        // a loaded list.
        Wait.until(() -> screen.findViewById(R.id.jingpai) == null && tasks(screen).length() > 0);
        assertEquals("累计骑行1000公里 未完成", tasks(screen));
    }

    @Test
    public void withAnOldSessionTheCellsStillOpenAndAchievementsShowTheServersMessage() {
        Accounts.signIn("13800000001");
        // Keeps the first token. The second sign-in issues a new one, so writing the first one
        // back makes every request use an outdated session.
        String old = SharedPreferences.getInstance().getString("token", "");
        // Signed in again elsewhere: the token kept here is old.
        Accounts.signIn("13800000001");
        SharedPreferences.getInstance().putString("token", old);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_user).performClick();
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentByTag("UserFragment").getView().findViewById(R.id.gridview);
        // Lets UserFragment's outstanding work finish before any cell is clicked.
        Wait.workersLeft(UserFragment.class);
        grid.performItemClick(null, 0, 0);
        // The member data was refused, so the first cell starts without a date extra.
        assertNull(started(main, A_MHX.class).getStringExtra("date"));
        grid.performItemClick(null, 3, 3);
        // Clears earlier toasts so that waitForToast can only match a toast raised by the
        // achievement screen; the same applies before the tab switch.
        ShadowToast.reset();
        MyAchievementActivity screen = next(main, MyAchievementActivity.class);
        waitForToast("请先登录");
        Wait.workersLeft(MyAchievement_complete.class);
        ShadowToast.reset();
        screen.findViewById(R.id.activity_myachievement_weidacheng).performClick();
        waitForToast("请先登录");
        Wait.workersLeft(MyAchievement_uncompleted_fragment.class);
        // Neither tab received a list, so tasks finds no rows.
        assertEquals("", tasks(screen));
    }

    /**
     * Joins each row as "name status", with rows separated by a comma and a space. A missing list
     * view or adapter gives an empty string instead of an exception, and the stale-session test
     * relies on that.
     */
    private static String tasks(MyAchievementActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(i > 0 ? ", " : "").append(text(row, R.id.achievement_item_name)).append(' ').append(text(row, R.id.achievement_item_status));
        }
        return rows.toString();
    }
}
