/*
 * Exercises the game equipment screen over the main screen. It checks the owned list, the category
 * popup and its paging, the unused equipment of each category, putting an item into use, and how
 * every list reacts once the server stops accepting the token. open() signs a member in, builds
 * the main screen and starts the equipment screen from it. It keeps the main activity in a field,
 * so a test can check afterwards where the main screen went. list() and categories() wait until a
 * fragment or the popup shows a given number of rows, counting the header row; names() reads the
 * item names after that header.
 */
package jzy.com.magicrider.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.GameEquipmentSecondActivity;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.fragment.HavedEquipmentFragment;
import jzy.com.magicrider.fragment.NoHavedEquipmentFragment;
import jzy.com.magicrider.model.EquipmentListBean;
import jzy.com.magicrider.model.EquipmentTypeBean;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameEquipmentTest {
    /**
     * Set by open and replaced on each call, so after a second open it holds the newer main
     * screen.
     */
    private MainActivity main;

    @Before
    public void seed() {
        Server.reset();
    }

    /**
     * Signs in, visits the shop tab and opens game equipment over the main screen, as the "me"
     * tab's sixth cell does.
     */
    private GameEquipmentSecondActivity open(String mobile) throws Exception {
        Accounts.signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_resource).performClick();
        return Robolectric.buildActivity(GameEquipmentSecondActivity.class, new Intent(main, GameEquipmentSecondActivity.class)).setup().get();
    }

    /** The list of the fragment the screen shows, once it shows rows rows (its header row too). */
    private static PullToRefreshListView list(GameEquipmentSecondActivity game, Class<?> shown, int rows) {
        // Runs pending main-looper work, such as fragment transactions, before the fragment in
        // R.id.frame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The frame holds either the owned or the unused fragment; waiting for the requested class
        // avoids reading the list of the fragment being replaced.
        Wait.until(() -> shown.isInstance(game.getSupportFragmentManager().findFragmentById(R.id.frame)));
        PullToRefreshListView pull = game.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.lv);
        // Rows includes the header: 10 means nine items and 1 means an empty list.
        Wait.until(() -> pull.getRefreshableView().getCount() == rows);
        return pull;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Equipment lists hold EquipmentListBean.DataBean items and the category popup holds
            // EquipmentTypeBean.DataBean items; any other item fails the cast.
            names.add(item instanceof EquipmentListBean.DataBean ? ((EquipmentListBean.DataBean) item).getName()
                    : ((EquipmentTypeBean.DataBean) item).getName());
        }
        return names;
    }

    /** The category popup, once it shows its first page. */
    private static PullToRefreshListView categories(GameEquipmentSecondActivity game) {
        game.findViewById(R.id.iv_right).performClick();
        // The popup is found as the application's latest popup window.
        PullToRefreshListView pull = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // 11 rows is the header plus a first page of ten categories.
        Wait.until(() -> pull.getRefreshableView().getCount() == 11);
        return pull;
    }

    @Test
    public void ownedEquipmentIsListedOrGoBuyOpensTheEquipmentMarket() throws Exception {
        GameEquipmentSecondActivity game = open("13800000001");
        ListView owned = list(game, HavedEquipmentFragment.class, 10).getRefreshableView();
        // The first member owns nine items, listed in the order the server returns them.
        assertEquals(List.of("闪电车轮", "流光头盔", "疾速手套", "飞驰骑行鞋", "星光车灯", "云朵坐垫", "雷霆踏板", "疾风车架", "烈焰车架"), names(owned));

        game = open("13800000002");
        // The second member owns nothing, so only the header row appears, and the empty view with
        // its buy button shows.
        list(game, HavedEquipmentFragment.class, 1);
        View empty = game.findViewById(R.id.ll_have_no_buy);
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
        game.findViewById(R.id.add_buy).performClick();
        assertTrue(game.isFinishing());
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("ResourceEquipFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ResourceEquipFragment").isVisible());
        // add_buy closes the equipment screen, and the main screen shows the equipment fragment in
        // place of the space fragment.
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag("ResourceSpaceFragment").isVisible());
    }

    @Test
    public void theCategoryPopupPagesAndACategoryListsItsUnusedEquipment() throws Exception {
        GameEquipmentSecondActivity game = open("13800000001");
        PullToRefreshListView pull = categories(game);
        assertEquals("车架", names(pull.getRefreshableView()).get(0));
        // True pulls up for the next page: 13 rows is the header, ten categories and two more, so
        // names 10 and 11 come from the second page.
        Rider.pull(pull, true);
        Wait.until(() -> pull.getRefreshableView().getCount() == 13);
        assertEquals(List.of("徽章", "旗帜"), names(pull.getRefreshableView()).subList(10, 12));
        Rider.pull(pull, true);
        // The next page is empty: the toast shows, and the pull must end its refresh.
        Wait.until(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()) && !pull.isRefreshing());
        // Back to the top of the two pages, where a pull down refreshes.
        pull.getRefreshableView().scrollListBy(-pull.getHeight() * 2);
        // Lets the scroll settle so the next pull starts from the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rider.pull(pull, false);
        // A pull down reloads from the first page and drops the second, giving 11 rows again.
        Wait.until(() -> pull.getRefreshableView().getCount() == 11);

        // Row 3 is a category whose only unused item is 流光头盔; row 1 is 车架, whose unused item is
        // 烈焰车架.
        Rider.tapRow(pull.getRefreshableView(), 3);
        assertEquals(List.of("流光头盔"), names(list(game, NoHavedEquipmentFragment.class, 2).getRefreshableView()));
        Rider.tapRow(categories(game).getRefreshableView(), 1);
        assertEquals(List.of("烈焰车架"), names(list(game, NoHavedEquipmentFragment.class, 2).getRefreshableView()));
    }

    @Test
    public void puttingEquipmentIntoUseTakesTheOtherOfItsCategoryOutOfUse() throws Exception {
        GameEquipmentSecondActivity game = open("13800000001");
        Rider.tapRow(categories(game).getRefreshableView(), 1);
        PullToRefreshListView pull = list(game, NoHavedEquipmentFragment.class, 2);
        game.findViewById(R.id.addequipment).performClick();
        // Pressing add with nothing selected only toasts.
        assertEquals("请选择装备！", ShadowToast.getTextOfLatestToast());

        Rider.tapRow(pull.getRefreshableView(), 1);
        // The tapped row shows its xuanzhong mark; child 1 is that same row, since child 0 is the
        // header.
        assertEquals(View.VISIBLE, pull.getRefreshableView().getChildAt(1).findViewById(R.id.xuanzhong).getVisibility());
        game.findViewById(R.id.addequipment).performClick();
        // Index 8 of member_equipment is read once and then polled, because the server changes
        // that map in place when the item goes into use.
        Map<String, Object> flame = Server.list("member_equipment").get(8);
        Wait.until(() -> "1".equals(flame.get("used")));
        // Index 7, the other item of that category, leaves use in the same request, while index 0
        // stays in use.
        assertEquals("0", Server.list("member_equipment").get(7).get("used"));
        assertEquals("1", Server.list("member_equipment").get(0).get("used"));

        Rider.pull(pull, false);
        // After a pull down, the unused list shows the frame just taken out of use.
        Wait.until(() -> names(pull.getRefreshableView()).equals(List.of("疾风车架")));
    }

    /** Waits for the next toast, the server's refusal, and for no worker to be left in owner. */
    private static void refused(int toasts, Class<?> owner) {
        // Toasts is a target total, not an increment, so each call waits for the count of all
        // toasts shown so far.
        Wait.until(() -> ShadowToast.shownToastCount() >= toasts && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request must also leave no background worker in owner.
        Wait.workersLeft(owner);
    }

    @Test
    public void aSessionEndedElsewhereShowsTheServersMessageOnEveryList() throws Exception {
        GameEquipmentSecondActivity game = open("13800000001");
        PullToRefreshListView pull = categories(game);
        Rider.tapRow(pull.getRefreshableView(), 1);
        PullToRefreshListView unused = list(game, NoHavedEquipmentFragment.class, 2);
        Rider.tapRow(unused.getRefreshableView(), 1);
        // Signed in on another phone since: the server no longer takes this token.
        SharedPreferences.getInstance().putString("token", "stale");
        // Baseline for the totals below: every refusal and every 没有数据了 adds one toast.
        int toasts = ShadowToast.shownToastCount();
        // The stale token was written after the selection, so the add request is the one that
        // meets the refusal (+1).
        game.findViewById(R.id.addequipment).performClick();
        refused(toasts + 1, NoHavedEquipmentFragment.class);

        pull = categories(game);
        // Opening the popup reloads the categories, and the screen itself is refused (+2).
        refused(toasts + 2, GameEquipmentSecondActivity.class);
        Rider.pull(pull, true);
        // The toast for an empty next page appears at once (+3).
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
        Rider.tapRow(pull.getRefreshableView(), 2);
        // Tapping a category is refused in the unused fragment (+4); its list keeps only the
        // header, and pulling it up shows 没有数据了 (+5).
        refused(toasts + 4, NoHavedEquipmentFragment.class);
        PullToRefreshListView none = list(game, NoHavedEquipmentFragment.class, 1);
        Rider.pull(none, true);
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());

        categories(game);
        // The popup reopens (+6), and dangqian switches to the owned fragment, whose load is also
        // refused (+7).
        refused(toasts + 6, GameEquipmentSecondActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dangqian).performClick();
        refused(toasts + 7, HavedEquipmentFragment.class);
        Rider.pull(list(game, HavedEquipmentFragment.class, 1), true);
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
    }
}
