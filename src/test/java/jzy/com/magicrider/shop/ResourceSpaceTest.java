/*
 * Exercises the resource tab of MainActivity in Robolectric. It covers the tab's preview of two
 * equipment items and two prizes, the full equipment and prize lists it opens, and what each
 * screen shows when the server refuses the token. Before each test the Server is reset, an account
 * is signed in and the tab is clicked, so every test starts on ResourceSpaceFragment. The helpers
 * look fragments up by tag, open a full list and wait for its first page of ten, read item names
 * off the adapter, and tap a cell to capture the intent it starts. Lists page by pulling, and they
 * filter or sort through the fragment's menu.
 */
package jzy.com.magicrider.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_EquipDatail;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshGridView;
import jzy.com.magicrider.fragment.ResourceAwardFragment;
import jzy.com.magicrider.fragment.ResourceEquipFragment;
import jzy.com.magicrider.fragment.ResourceSpaceFragment;
import jzy.com.magicrider.model.M_EquipMarket;
import jzy.com.magicrider.model.M_ExchangeAward;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class ResourceSpaceTest {
    /**
     * The last test replaces this with a second activity, built after the token is spoiled.
     */
    private MainActivity main;

    @Before
    public void openTheResourceTab() throws Exception {
        Server.reset();
        Accounts.signIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click shows ResourceSpaceFragment, and the tests then wait for its two preview grids
        // to load.
        main.findViewById(R.id.tab_resource).performClick();
    }

    private Fragment fragment(String tag) {
        // Gives null when no fragment with that tag has been added, so the callers' getView calls
        // would throw.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<String> names(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Equipment cells hold M_EquipMarket beans and prize cells hold M_ExchangeAward beans.
            // Any other item type throws ClassCastException.
            names.add(item instanceof M_EquipMarket.DataBean ? ((M_EquipMarket.DataBean) item).getName()
                    : ((M_ExchangeAward.DataBean) item).getName());
        }
        return names;
    }

    /** The grid of a full list, once its first page is shown. */
    private GridView openList(int link, String tag) {
        // The link hides the preview fragment and shows the list fragment, and the two asserts
        // check this before the grid is read.
        fragment("ResourceSpaceFragment").getView().findViewById(link).performClick();
        assertTrue(fragment(tag).isVisible());
        assertFalse(fragment("ResourceSpaceFragment").isVisible());
        // The prize list keeps its grid under gridview1, the same id as the preview's equipment
        // grid, so the lookup goes through the list fragment's own view.
        PullToRefreshGridView pull = (PullToRefreshGridView) fragment(tag).getView().findViewById(
                tag.equals("ResourceAwardFragment") ? R.id.gridview1 : R.id.pull_refresh_grid);
        // Ten is one full first page. The grid has no header, so the count equals the number of
        // items.
        Wait.until(() -> pull.getRefreshableView().getAdapter() != null && pull.getRefreshableView().getCount() == 10);
        return pull.getRefreshableView();
    }

    private Intent opened(GridView grid, int position) {
        Rider.tapRow(grid, position);
        // Gives null if the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theTabPreviewsTwoOfEachAndOpensEitherList() {
        GridView equip = (GridView) fragment("ResourceSpaceFragment").getView().findViewById(R.id.gridview1);
        GridView award = (GridView) fragment("ResourceSpaceFragment").getView().findViewById(R.id.gridview2);
        Wait.until(() -> award.getAdapter() != null && equip.getAdapter() != null);
        // The equipment grid comes first and the prize grid second, with two items in each.
        assertEquals(List.of("疾风车架", "闪电车轮"), names(equip));
        assertEquals(List.of("运动水杯", "十元话费券"), names(award));
        Intent detail = opened(award, 1);
        assertEquals(A_EquipDatail.class.getName(), detail.getComponent().getClassName());
        // Tapping the second prize, 十元话费券, opens A_EquipDatail with id 102, type 2 and equipment
        // 2.
        assertEquals(102, detail.getIntExtra("id", -1));
        assertEquals(2, detail.getIntExtra("type", -1));
        assertEquals(2, detail.getIntExtra("equipment", -1));

        openList(R.id.resource_award_ll, "ResourceAwardFragment");
        // bt_left goes back from a full list to the preview, and the asserts confirm this before
        // the other list is opened.
        fragment("ResourceAwardFragment").getView().findViewById(R.id.bt_left).performClick();
        assertTrue(fragment("ResourceSpaceFragment").isVisible());
        assertFalse(fragment("ResourceAwardFragment").isVisible());
        openList(R.id.resource_equip_ll, "ResourceEquipFragment");
    }

    @Test
    public void thePrizeListFiltersSortsPagesAndOpensAPrize() {
        GridView grid = openList(R.id.resource_award_ll, "ResourceAwardFragment");
        // Pulling the pull-to-refresh view two parents up loads the next page. Here the page is
        // appended: 10 + 2 = 12.
        Rider.pull((PullToRefreshGridView) grid.getParent().getParent(), true);
        Wait.until(() -> grid.getCount() == 12);
        assertEquals(List.of("音乐会员月卡", "骑行手套"), names(grid).subList(10, 12));

        ViewGroup menu = fragment("ResourceAwardFragment").getView().findViewById(R.id.menu);
        // Menu column 0 filters by kind, and 兑换券 leaves six prizes.
        Rider.choose(menu, 0, "兑换券");
        Wait.until(() -> grid.getCount() == 6);
        Rider.choose(menu, 1, "从低到高");
        // The wait checks the first name as well as the count, because sorting keeps the same six
        // items and changes only their order.
        Wait.until(() -> grid.getCount() == 6 && names(grid).get(0).equals("咖啡券"));
        assertEquals(List.of("咖啡券", "外卖红包", "十元话费券", "音乐会员月卡", "视频会员月卡", "电影票"), names(grid));
        // After sorting, position 5 is the last prize, 电影票, with id 107.
        Intent detail = opened(grid, 5);
        assertEquals(107, detail.getIntExtra("id", -1));
        assertEquals(2, detail.getIntExtra("type", -1));
    }

    @Test
    public void theEquipmentMarketFiltersByTypeAndUseSortsPagesAndOpensOne() {
        GridView grid = openList(R.id.resource_equip_ll, "ResourceEquipFragment");
        Rider.pull((PullToRefreshGridView) grid.getParent().getParent(), true);
        Wait.until(() -> grid.getCount() == 12);
        assertEquals(List.of("云朵坐垫", "雷霆踏板"), names(grid).subList(10, 12));
        // Position 11 is the last cell of the second page, 雷霆踏板, with id 12.
        assertEquals(12, opened(grid, 11).getIntExtra("id", -1));
        Rider.pull((PullToRefreshGridView) grid.getParent().getParent(), true);
        // A third pull finds nothing left and reports this in a toast.
        Wait.until(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));

        ViewGroup menu = fragment("ResourceEquipFragment").getView().findViewById(R.id.menu);
        Rider.choose(menu, 0, "实物装备");
        // The 实物装备 filter leaves exactly these two items.
        Wait.until(() -> names(grid).equals(List.of("骑行头盔", "专业骑行服")));
        Rider.choose(menu, 0, "虚拟装备");
        // 虚拟装备 fills a full page of ten again, led by 疾风车架.
        Wait.until(() -> grid.getCount() == 10 && names(grid).get(0).equals("疾风车架"));
        Rider.choose(menu, 1, "车架");
        // Column 1 narrows by use, and 车架 leaves two frames.
        Wait.until(() -> grid.getCount() == 2);
        Rider.choose(menu, 2, "从高到低");
        // Column 2 sorts. High to low puts 烈焰车架 first, and the count alone could not show that.
        Wait.until(() -> grid.getCount() == 2 && names(grid).get(0).equals("烈焰车架"));
        assertEquals(List.of("烈焰车架", "疾风车架"), names(grid));
        Intent detail = opened(grid, 0);
        // A virtual equipment cell opens with type 1, where the prize cells opened with type 2.
        assertEquals(5, detail.getIntExtra("id", -1));
        assertEquals(1, detail.getIntExtra("type", -1));
        assertEquals(2, detail.getIntExtra("equipment", -1));
    }

    /** Waits for the next toast, the server's refusal, and for no worker to be left in owner. */
    private static void refused(int toasts, Class<?> owner) {
        // The count threshold makes the wait need new toasts, because the latest text may already
        // read 请先登录 from an earlier refusal. The last test raises the threshold by two with each
        // call: 2, 4, 6.
        Wait.until(() -> ShadowToast.shownToastCount() >= toasts && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Then waits until owner has no worker left before the next click.
        Wait.workersLeft(owner);
    }

    @Test
    public void aSessionEndedElsewhereShowsTheServersMessageOnEveryList() {
        GridView equip = (GridView) fragment("ResourceSpaceFragment").getView().findViewById(R.id.gridview1);
        GridView award = (GridView) fragment("ResourceSpaceFragment").getView().findViewById(R.id.gridview2);
        // The first load runs with the good token and must finish before the token changes, so the
        // refusals counted below come only from the new activity.
        Wait.until(() -> award.getAdapter() != null && equip.getAdapter() != null);
        // Signed in on another phone since: the server no longer takes this token.
        SharedPreferences.getInstance().putString("token", "stale");
        // A new MainActivity makes its fragments load again, this time with the stale token.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_resource).performClick();
        // The preview fragment must raise at least two refusal toasts.
        refused(2, ResourceSpaceFragment.class);
        fragment("ResourceSpaceFragment").getView().findViewById(R.id.resource_equip_ll).performClick();
        refused(4, ResourceEquipFragment.class);
        // Goes back to the preview first, because the prize list is opened from there.
        fragment("ResourceEquipFragment").getView().findViewById(R.id.bt_left).performClick();
        fragment("ResourceSpaceFragment").getView().findViewById(R.id.resource_award_ll).performClick();
        refused(6, ResourceAwardFragment.class);
    }
}
