/*
 * Tests paying a cash-priced shop order with Alipay and WeChat Pay, starting from the order screen
 * or from the My orders list, and checking the order's firm flag on the server. The payment SDK
 * classes are steered through static switches: whether Alipay pays, whether WeChat is installed,
 * and what WeChat answers. These switches outlive a test, so @After returns them to unpaid, not
 * installed and cancelled.
 */
package jzy.com.magicrider.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_CommitOrder;
import jzy.com.magicrider.activity.CashBuyActivity;
import jzy.com.magicrider.activity.MyIndentActivity;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.wxapi.WXPayEntryActivity;
import jzy.com.magicrider.wxapi.WXPayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a cash order of the shop with Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class CashPayTest {

    @Before
    public void seed() throws Exception {
        Server.reset();
        Accounts.signIn("13800000001");
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setInstalled(false);
        // Cancel is the default answer, so a test that does not set it never pays by WeChat.
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** My orders once listed, and the pay text of its first row (the newest order). */
    private static String firstRowPay(MyIndentActivity orders) {
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.myindentlistview)).getRefreshableView();
        // Position 0 is not an order row, so a count above 1 means at least one order is listed.
        Wait.until(() -> list.getAdapter() != null && list.getCount() > 1);
        return ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.pay)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Payment runs asynchronously, so this waits for the start before popping it. Each call
        // therefore returns the next start in order, and a repeated call does not see the same
        // intent.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCashOrderFromTheOrderScreenIsPaidByAlipayOnlyWhenPaid() {
        A_CommitOrder order = CommitOrderTest.orderFrom(EquipDetailTest.open(4, 1, 1));
        // Product 4 is priced in cash, so pay in the dialog creates the order and opens the cash
        // screen rather than finishing the purchase.
        CommitOrderTest.pay(order).getContentView().findViewById(R.id.pay).performClick();
        CashBuyActivity cash = Robolectric.buildActivity(CashBuyActivity.class, next(order)).setup().get();
        Map<String, Object> created = Server.last("orders");

        cash.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // firm stays "0" until a payment succeeds.
        assertEquals("0", created.get("firm"));

        PayTask.setPaid(true);
        cash.findViewById(R.id.btn_pay).performClick();
        // Once Alipay reports paid, the app notifies the server, which sets firm to "1".
        Wait.until(() -> "1".equals(created.get("firm")));
        assertTrue(ShadowToast.showedToast("支付成功-AliPayUtils"));
        Wait.until(() -> ShadowToast.showedToast("实物-支付宝支付成功"));
        assertEquals(MyIndentActivity.class.getName(), next(cash).getComponent().getClassName());
        Wait.until(() -> Server.list("coin_records").size() == 1);
        // Paying also writes one coin record, tied to the order by its pay_sn.
        assertEquals(created.get("pay_sn"), Server.last("coin_records").get("payment_type_sn"));

        assertEquals("已支付", firstRowPay(Robolectric.buildActivity(MyIndentActivity.class).setup().get()));
    }

    @Test
    public void anUnpaidCashOrderInMyOrdersIsPaidByWeChat() {
        // Order 10 is listed first. A non-zero need_pay makes its row unpaid with a pay button.
        Server.list("orders").get(10).put("need_pay", "99.9");
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        assertEquals("未支付", firstRowPay(orders));
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.myindentlistview)).getRefreshableView();
        list.getAdapter().getView(1, null, list).findViewById(R.id.pay).performClick();
        Intent pay = next(orders);
        // The cash screen gets the pay_sn of the tapped order.
        assertEquals("PMR202611100011", pay.getStringExtra("pay_sn"));
        CashBuyActivity cash = Robolectric.buildActivity(CashBuyActivity.class, pay).setup().get();

        // Selects WeChat Pay; the check for an installed WeChat happens only when pay is tapped.
        cash.findViewById(R.id.linear_weixin).performClick();
        cash.findViewById(R.id.btn_pay).performClick();
        // Nothing is started when WeChat is missing, so no start is popped here.
        assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());

        // WeChat answers that the user backed out: the order stays unpaid.
        WXAPIFactory.setInstalled(true);
        cash.findViewById(R.id.btn_pay).performClick();
        // The callback screen is built from what the cash screen started. It finishes at once
        // after toasting the result.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, next(cash)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Server.list("orders").get(10).get("firm"));

        // Paid while the member's session has ended: the server refuses the app's notifies.
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_OK);
        String token = SharedPreferences.getInstance().getString("token", "");
        SharedPreferences.getInstance().putString("token", "");
        cash.findViewById(R.id.btn_pay).performClick();
        // With the token emptied, WeChat reports success but the server refuses the app's
        // notifies, so firm stays "0".
        Robolectric.buildActivity(WXPayEntryActivity.class, next(cash)).setup();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the refused requests to end before the token is restored below.
        Wait.workersLeft(WXPayEntryActivity.class);
        assertEquals("0", Server.list("orders").get(10).get("firm"));

        SharedPreferences.getInstance().putString("token", token);
        cash.findViewById(R.id.btn_pay).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, next(cash)).setup();
        Wait.until(() -> "1".equals(Server.list("orders").get(10).get("firm")));
        // total_fee is in fen: 99.9 yuan × 100 = 9990.
        assertEquals("9990", Server.last("wx_orders").get("total_fee"));
        assertEquals("已支付", firstRowPay(Robolectric.buildActivity(MyIndentActivity.class).setup().get()));
    }

    @Test
    public void aWeChatOrderTheServerRefusesHoldsNoWorker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request is refused by the server, which therefore stores no WeChat order.
        WXPayUtils.getInstance(activity).commitOrder("PMR202611100011", "9900", "N0nce", "1900000009", "PayKey");
        // The progress dialog is closed even when the request fails.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Wait.workersLeft(WXPayUtils.class);
        assertEquals(0, Server.list("wx_orders").size());
    }
}
