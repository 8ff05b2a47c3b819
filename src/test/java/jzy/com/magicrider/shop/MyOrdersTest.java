/*
 * Drives the order list and order detail screens in Robolectric against the test Server. The
 * Server is reset and an account signed in before each test. The first test waits for each load to
 * land and checks rows both through the adapter's beans and through freshly built row views. It
 * then pages by pulling, switches between the equipment and prize tabs, and follows a tapped order
 * into its detail screen through the intent the list started. The second test checks that an
 * unknown order id and an empty token each end in the server's message shown as a toast.
 */
package jzy.com.magicrider.shop;

import static jzy.com.magicrider.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.MyIndentActivity;
import jzy.com.magicrider.adapter.Adapter_IndentListView;
import jzy.com.magicrider.activity.OderDetailActivity;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.model.MyIndentBean;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Before
    public void seed() throws Exception {
        // Reset comes before sign-in, so every test starts from the same seeded orders.
        Server.reset();
        Accounts.signIn("13800000001");
    }

    /** The order shown at list position (1 is the first order, after the list's header row). */
    private static MyIndentBean.DataBean row(ListView list, int position) {
        // Unwraps the header adapter to reach the bean behind the row, not the row view.
        return ((Adapter_IndentListView) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).data.get(position - 1);
    }

    private static String shown(ListView list, int position, int id) {
        // Builds a fresh row view with no recycled view, so the text is what the adapter binds
        // now. Positions count the header as 0, as in row.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void myOrdersListEachTabPageByPageAndOpenAnOrder() {
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        PullToRefreshListView pull = orders.findViewById(R.id.myindentlistview);
        ListView list = pull.getRefreshableView();
        // 11 is the header row plus a first page of ten orders.
        Wait.until(() -> list.getAdapter() != null && list.getCount() == 11);
        assertEquals("专业骑行服", row(list, 1).getProduct_name());
        assertEquals("￥99", shown(list, 1, R.id.equipmentPrice));
        assertEquals("未支付", shown(list, 1, R.id.pay));
        assertEquals("实物装备", row(list, 1).getEquipmentName());
        // Row 9 shows its price in U币, where row 1 shows it in yuan.
        assertEquals("60U币", shown(list, 9, R.id.equipmentPrice));

        Rider.pull(pull, true);
        // The next page replaces the rows rather than adding to them: 2 is the header plus one
        // order.
        Wait.until(() -> list.getCount() == 2);
        assertEquals("闪电车轮", row(list, 1).getProduct_name());
        Rider.pull(pull, true);
        // A third pull finds nothing more, and the test waits for the pull to finish before
        // switching tabs.
        Wait.until(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()) && !pull.isRefreshing());

        orders.findViewById(R.id.prize_indent).performClick();
        Wait.until(() -> list.getCount() == 2 && "十元话费券".equals(row(list, 1).getProduct_name()));
        assertEquals("100积分", shown(list, 1, R.id.equipmentPrice));
        Rider.tapRow(list, 1);
        // The order id is passed as a String extra.
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals("12", open.getStringExtra("id"));

        OderDetailActivity detail = Robolectric.buildActivity(OderDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.good_name);
        Wait.until(() -> name.getText().length() > 0);
        assertEquals("十元话费券", name.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.linearinfo).getVisibility());
        // The expected order number is read from the seeded orders at index 11.
        assertEquals("订单编号：" + Server.list("orders").get(11).get("sn"), text(detail, R.id.dingdan));

        orders.findViewById(R.id.equipment_indent).performClick();
        // Switching back loads the first page of equipment orders again.
        Wait.until(() -> list.getCount() == 11);
    }

    @Test
    public void aRefusedOrderOrOrderListShowsTheServersMessage() {
        Robolectric.buildActivity(OderDetailActivity.class, new Intent().putExtra("id", "99")).setup();
        Wait.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no worker of OderDetailActivity is left before the order list is built.
        Wait.workersLeft(OderDetailActivity.class);

        // An empty token makes the list request fail with the sign-in message and leaves the
        // empty-state view kong showing.
        SharedPreferences.getInstance().putString("token", "");
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(MyIndentActivity.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.kong).getVisibility());
    }
}
