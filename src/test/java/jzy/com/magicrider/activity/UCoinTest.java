/*
 * Covers the U-coin screens: reaching My U-coins from the main screen, refusing bad amounts, and
 * buying coins with Alipay or WeChat Pay against the Server store. Each test starts from a reset
 * server with member 13800000001 signed in and holding 500 coins. The @After method puts the
 * payment stubs back to unpaid, WeChat absent and a cancelled WeChat payment. A purchase takes two
 * steps: 购买U币 creates a recharge on the server, then the pay button pays it. recharge() performs
 * the first step and waits until exactly one recharge exists.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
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
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshGridView;
import jzy.com.magicrider.integration.alipay.AliPayUtils;
import jzy.com.magicrider.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My U-coins and buying U-coins with Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class UCoinTest {

    @Before
    public void signIn() throws Exception {
        Server.reset();
        Accounts.signIn("13800000001");
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setInstalled(false);
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** The buying screen with this amount typed and 购买U币 tapped, once the recharge exists. */
    private static BuyUbActivity recharge(String amount) {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        ((EditText) buy.findViewById(R.id.num)).getText().append(amount);
        buy.findViewById(R.id.buyU).performClick();
        // Call this once per test: waiting for a count of exactly one relies on the reset in
        // signIn.
        Wait.until(() -> Server.list("recharges").size() == 1);
        return buy;
    }

    private static String started(android.app.Activity activity) {
        // Pops the next started intent, so each call consumes one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myUCoinsShowsTheBalanceAndLeadsToBuyingAndExchanging() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 兑换 reaches the prize list through the resource space's handler, set once that tab was opened.
        main.findViewById(R.id.tab_resource).performClick();
        main.findViewById(R.id.tab_user).performClick();
        GridView cells = (GridView) main.findViewById(R.id.gridview);
        // populateItems lays out the grid's cells so tapRow can click the fifth one, at index 4,
        // which opens UbAvtivity.
        shadowOf(cells).populateItems();
        Rider.tapRow(cells, 4);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UbAvtivity.class.getName(), open.getComponent().getClassName());

        UbAvtivity ub = Robolectric.buildActivity(UbAvtivity.class, open).setup().get();
        TextView balance = (TextView) ub.findViewById(R.id.tx_ub);
        // The balance arrives by request, so the text is polled until it shows the seeded 500.
        Wait.until(() -> "500".equals(balance.getText().toString()));

        ub.findViewById(R.id.buy).performClick();
        assertEquals(BuyUbActivity.class.getName(), started(ub));

        ub.findViewById(R.id.duihuan).performClick();
        // 兑换 closes the coin screen, and the main screen switches to the prize list, whose grid
        // fills with 10 prizes.
        assertTrue(ub.isFinishing());
        Wait.until(() -> {
            Fragment award = main.getSupportFragmentManager().findFragmentByTag("ResourceAwardFragment");
            return award != null && award.isVisible() && ((PullToRefreshGridView) award.getView()
                    .findViewById(R.id.gridview1)).getRefreshableView().getCount() == 10;
        });
    }

    @Test
    public void anEmptyZeroOrNonNumberAmountIsRefused() {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        EditText num = (EditText) buy.findViewById(R.id.num);
        // Each of the three inputs is tried on both buttons, six taps in all, and every tap must
        // toast the same refusal.
        for (String typed : new String[]{"", "abc", "0"}) {
            num.getText().clear();
            num.getText().append(typed);
            for (int button : new int[]{R.id.buyU, R.id.btn_pay}) {
                // Resetting before every tap makes the assertion see this tap's toast, not one
                // left by the previous identical tap.
                ShadowToast.reset();
                buy.findViewById(button).performClick();
                assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
            }
        }
        Wait.until(() -> true);
        // None of the six refused taps may have created a recharge on the server.
        assertEquals(0, Server.list("recharges").size());
    }

    @Test
    public void buyingUCoinsByAlipayCreditsThemOnlyWhenPaid() {
        // 2.3 yuan: 2.3 * 100 as a double is just below 230 cents.
        BuyUbActivity buy = recharge("23");
        Map<String, Object> recharge = Server.last("recharges");
        // The map is kept and read again after paying: status 0 is unpaid, and the server turns it
        // to 1 in this same map.
        assertEquals(0, recharge.get("status"));

        buy.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid Alipay result toasts a failure and leaves the 500 coins untouched.
        assertEquals(500, Server.balance("13800000001", "coin"));

        PayTask.setPaid(true);
        buy.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "支付宝支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Paid: 500 + 23 = 523 coins, after which the buy screen opens the coin screen and closes.
        assertEquals(523, Server.balance("13800000001", "coin"));
        assertEquals(1, recharge.get("status"));
        assertEquals(UbAvtivity.class.getName(), started(buy));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void aRechargeOrPaymentTheServerRefusesIsToldAndHoldsNoWorker() {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        ((EditText) buy.findViewById(R.id.num)).getText().append("1000000000");
        // The server refuses to create a recharge for 1000000000 coins, and afterwards no worker
        // may be left in BuyUbActivity.
        buy.findViewById(R.id.buyU).performClick();
        Wait.until(() -> "购买的U币有误".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(BuyUbActivity.class);

        // Paid without a recharge made first: the server knows no such recharge.
        ((EditText) buy.findViewById(R.id.num)).getText().replace(0, 10, "100");
        PayTask.setPaid(true);
        buy.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "充值单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // This refusal comes back on the Alipay path, so AliPayUtils is the class that must hold
        // no worker.
        Wait.workersLeft(AliPayUtils.class);
        assertEquals(500, Server.balance("13800000001", "coin"));
    }

    @Test
    public void buyingUCoinsByWeChatNeedsWeChatAndIsRecorded() {
        BuyUbActivity buy = recharge("30");
        // Switches the payment method to WeChat before paying.
        buy.findViewById(R.id.linear_weixin).performClick();
        buy.findViewById(R.id.btn_pay).performClick();
        // Without WeChat the refusal toast is immediate, with nothing to wait for.
        assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_OK);
        buy.findViewById(R.id.btn_pay).performClick();
        // Peeking leaves the intent in place for the next line to pop and build.
        Wait.until(() -> shadowOf(buy).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        Wait.until(entry::isFinishing);
        // showedToast searches every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("微信支付成功"));
        // The WeChat order is tied to the recharge through its pay_sn.
        assertEquals(Server.last("recharges").get("pay_sn"), Server.last("wx_orders").get("out_trade_no"));
        // A total_fee of 300 for 30 coins is ten fen per coin, the same rate as 23 coins costing
        // 2.3 yuan by Alipay.
        assertEquals("300", Server.last("wx_orders").get("total_fee"));
        Map<String, Object> record = Server.last("coin_records");
        assertEquals("30.0", record.get("coin"));
        // Payment_type "2" records WeChat as the method.
        assertEquals("2", record.get("payment_type"));
        assertEquals(UbAvtivity.class.getName(), started(entry));
    }
}
