/*
 * Tests the order screen reached from a product's detail screen, paid in U coins, points or cash.
 * They check the dialog's text, the balance taken and the records the server writes. The static
 * helpers orderFrom, pay and payAndOpen are shared with the other shop tests. Each test signs in
 * its own member because balances and addresses differ.
 */
package jzy.com.magicrider.shop;

import static jzy.com.magicrider.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Map;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_CommitOrder;
import jzy.com.magicrider.activity.A_EquipDatail;
import jzy.com.magicrider.activity.BuyFinishActivity;
import jzy.com.magicrider.activity.BuyUbActivity;
import jzy.com.magicrider.activity.CashBuyActivity;
import jzy.com.magicrider.activity.OderDetailActivity;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class CommitOrderTest {

    @Before
    public void seed() throws Exception {
        // No sign-in here, since the tests need different members.
        Server.reset();
    }

    /** The order screen the detail screen's buy button opens, once the balance is known. */
    static A_CommitOrder orderFrom(Activity detail) {
        // Products with sizes and colours must be chosen in the popup before buying. Row 0 of each
        // grid is size M and colour red, and add raises the quantity from 1 to 2.
        if (detail.findViewById(R.id.rl_color_choose).getVisibility() == View.VISIBLE) {
            detail.findViewById(R.id.tv_choose).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Rider.tapRow((android.widget.GridView) popup.findViewById(R.id.gridview), 0);
            Rider.tapRow((android.widget.GridView) popup.findViewById(R.id.gridview2), 0);
            popup.findViewById(R.id.add).performClick();
            popup.findViewById(R.id.sure).performClick();
        } else {
            // Products without choices go straight to the order screen.
            detail.findViewById(R.id.buy).performClick();
        }
        // getNextStartedActivity pops the start, so a later check of this detail screen does not
        // see it again.
        A_CommitOrder order = Robolectric.buildActivity(A_CommitOrder.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        if (order.findViewById(R.id.ll_chooseAddress).getVisibility() == View.VISIBLE) {
            // Physical goods are bought once the first address is shown.
            Wait.until(() -> text(order, R.id.address).length() > 0);
        }
        return order;
    }

    /** Taps the order screen's buy button and gives the pay dialog, once the balance is known. */
    static PopupWindow pay(A_CommitOrder order) {
        order.findViewById(R.id.buy).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The dialog's title stays empty until the balance has been fetched.
        Wait.until(() -> text(popup.getContentView(), R.id.title).length() > 0);
        return popup;
    }

    /** Taps pay in the order's pay dialog and gives the screen that opens. */
    static Intent payAndOpen(A_CommitOrder order) {
        pay(order).getContentView().findViewById(R.id.pay).performClick();
        // Payment is asynchronous, so this waits until a screen has been started.
        Wait.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void payingInUCoinsCreatesTheOrderTakesTheBalanceAndShowsTheOrder() throws Exception {
        Accounts.signIn("13800000001");
        // Product 3 costs 200 U coins, and orderFrom chose quantity 2, so the total is 200 × 2 =
        // 400.
        A_CommitOrder order = orderFrom(EquipDetailTest.open(3, 1, 1));
        assertEquals("收货人:王骑手", text(order, R.id.contact));
        assertEquals("浙江省杭州市西湖区文三路1号", text(order, R.id.address));
        // The first address is the default, so its badge shows.
        assertEquals(View.VISIBLE, order.findViewById(R.id.default_address).getVisibility());
        assertEquals("颜色:红色  规格:M", text(order, R.id.guige));
        assertEquals("合计:400U币", text(order, R.id.total_price));

        PopupWindow popup = pay(order);
        assertTrue(popup.isShowing());
        assertEquals("您将支付400U币", text(popup.getContentView(), R.id.title));
        assertEquals("U币余额为500", text(popup.getContentView(), R.id.balance));
        Intent finish = payAndOpen(order);
        assertEquals(BuyFinishActivity.class.getName(), finish.getComponent().getClassName());
        // 500 − 400 = 100 left.
        assertEquals(100, Server.balance("13800000001", "coin"));
        Map<String, Object> created = Server.last("orders");
        // The finish screen gets the new order's id as a string.
        assertEquals(finish.getStringExtra("id"), created.get("id").toString());
        assertEquals("400", created.get("need_pay"));

        BuyFinishActivity done = Robolectric.buildActivity(BuyFinishActivity.class, finish).setup().get();
        done.findViewById(R.id.order_detail).performClick();
        OderDetailActivity detail = Robolectric.buildActivity(OderDetailActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        // The detail is loaded asynchronously, so this waits for the product name before reading.
        Wait.until(() -> text(detail, R.id.good_name).length() > 0);
        assertEquals("骑行头盔", text(detail, R.id.good_name));
        assertEquals("400U币", text(detail, R.id.price));
        assertEquals("收货人：王骑手", text(detail, R.id.name));
        assertEquals("订单编号：" + created.get("sn"), text(detail, R.id.dingdan));
        // A new order has no shipment number yet.
        assertEquals("快递单号：暂未发货", text(detail, R.id.kuaididanhao));
    }

    @Test
    public void aPointsOrderTakesPoints() throws Exception {
        Accounts.signIn("13800000001");
        // Product 102 is priced in points, with no choices, so quantity 1: 800 − 100 = 700.
        A_CommitOrder order = orderFrom(EquipDetailTest.open(102, 2, 2));
        PopupWindow popup = pay(order);
        assertEquals("您将支付100积分", text(popup.getContentView(), R.id.title));
        assertEquals("积分余额为800", text(popup.getContentView(), R.id.balance));
        assertEquals(BuyFinishActivity.class.getName(), payAndOpen(order).getComponent().getClassName());
        assertEquals(700, Server.balance("13800000001", "points"));
        assertEquals("100", Server.last("orders").get("need_pay"));
    }

    @Test
    public void tooLittleBalanceOffersRechargeForUCoinsAndSaysSoForPoints() throws Exception {
        // This member has no address and only 20 U coins.
        Accounts.signIn("13800000002");
        A_CommitOrder coins = orderFrom(EquipDetailTest.open(1, 1, 2));
        // Having no address only shows a toast, and the order screen stays open.
        Wait.until(() -> "请添加地址".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_CommitOrder.class);
        PopupWindow popup = pay(coins);
        assertEquals("您的U币余额不足", text(popup.getContentView(), R.id.title));
        popup.getContentView().findViewById(R.id.pay).performClick();
        // For U coins the pay button turns into a way to the recharge screen.
        assertEquals(BuyUbActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());

        A_CommitOrder points = orderFrom(EquipDetailTest.open(102, 2, 2));
        popup = pay(points);
        assertEquals("您的积分余额不足", text(popup.getContentView(), R.id.title));
        // For points there is no recharge, so the pay button is hidden.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.pay).getVisibility());
        // Neither attempt took any U coins.
        assertEquals(20, Server.balance("13800000002", "coin"));
    }

    @Test
    public void theServerTakesAnExactBalanceAndRefusesAShortOneAtOrderTime() throws Exception {
        Accounts.signIn("13800000001");
        // The balance exactly equals the price, so the dialog offers payment.
        Server.member("13800000001").put("coin", 120);
        A_CommitOrder order = orderFrom(EquipDetailTest.open(1, 1, 2));
        PopupWindow popup = pay(order);
        assertEquals("您将支付120U币", text(popup.getContentView(), R.id.title));
        // Lowering the balance after the dialog is shown means only the server's check at order
        // time can catch it.
        Server.member("13800000001").put("coin", 119);
        int orders = Server.list("orders").size();
        popup.getContentView().findViewById(R.id.pay).performClick();
        // The server refuses with its own message, and the app opens the recharge screen. No order
        // is created and no U coins are taken.
        Wait.until(() -> "U币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_CommitOrder.class);
        assertEquals(BuyUbActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals(119, Server.balance("13800000001", "coin"));
        assertEquals(orders, Server.list("orders").size());

        Server.member("13800000001").put("coin", 120);
        assertEquals(BuyFinishActivity.class.getName(), payAndOpen(order).getComponent().getClassName());
        // 120 − 120 = 0: a balance equal to the price is accepted.
        assertEquals(0, Server.balance("13800000001", "coin"));
        // Virtual equipment bought is the member's game equipment, not yet in use.
        assertEquals(1, Server.last("member_equipment").get("product_id"));
        assertEquals("0", Server.last("member_equipment").get("used"));
    }

    @Test
    public void anEndedSessionIsToldOnTheOrderScreen() throws Exception {
        Accounts.signIn("13800000001");
        // The token is emptied after the detail has loaded, so only the order screen's requests
        // are refused.
        A_EquipDatail detail = EquipDetailTest.open(1, 1, 2);
        SharedPreferences.getInstance().putString("token", "");
        orderFrom(detail);
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_CommitOrder.class);
    }

    @Test
    public void aCashOrderChargesPriceTimesQuantityAndStaysUnpaid() throws Exception {
        Accounts.signIn("13800000001");
        // orderFrom chose quantity 2, so the total is 198, the unit price times two.
        A_CommitOrder order = orderFrom(EquipDetailTest.open(4, 1, 1));
        PopupWindow popup = pay(order);
        assertEquals("您将支付198￥", text(popup.getContentView(), R.id.title));
        Intent cash = payAndOpen(order);
        assertEquals(CashBuyActivity.class.getName(), cash.getComponent().getClassName());
        // The cash screen gets the amount to pay as a string, under wx_pay.
        assertEquals("198", cash.getStringExtra("wx_pay"));
        Map<String, Object> created = Server.last("orders");
        assertEquals(created.get("sn"), cash.getStringExtra("sn"));
        assertEquals(created.get("pay_sn"), cash.getStringExtra("pay_sn"));
        // A cash order is created unpaid, with firm "0", and no U coins are taken.
        assertEquals("0", created.get("firm"));
        assertEquals(500, Server.balance("13800000001", "coin"));
    }
}
