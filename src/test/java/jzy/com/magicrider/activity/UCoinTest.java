package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.wxapi.WXPayEntryActivity;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UCoinTest {

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        JSONObject[] answer = new JSONObject[1];
        LazyRequest.request("{\"username\":\"13800000001\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}",
                "http://api.app.example/member/auth/login", new JsonCallback<Object>(Object.class) {
                    @Override
                    public Object parseNetworkResponse(Response response) {
                        try {
                            answer[0] = JSON.parseObject(response.body().string());
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                        return null;
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                    }
                }, Robolectric.buildActivity(Activity.class).setup().get());
        Wait.until(() -> answer[0] != null);
        SharedPreferences prefs = SharedPreferences.getInstance();
        prefs.putString("token", answer[0].getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", "13800000001");
    }

    @Test
    public void myUCoinsShowsTheBalanceAndLeadsToBuyingAndExchanging() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 兑换 reaches the prize list through the resource space's handler, set once that tab was opened.
        main.findViewById(R.id.tab_resource).performClick();
        main.findViewById(R.id.tab_user).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(UbAvtivity.class.getName(), started.getComponent().getClassName());

        UbAvtivity ub = Robolectric.buildActivity(UbAvtivity.class, started).setup().get();
        TextView balance = (TextView) ub.findViewById(R.id.tx_ub);
        Wait.until(() -> "500".equals(balance.getText().toString()));

        ub.findViewById(R.id.buy).performClick();
        assertEquals(BuyUbActivity.class.getName(), shadowOf(ub).getNextStartedActivity().getComponent().getClassName());

        ub.findViewById(R.id.duihuan).performClick();
        Wait.until(() -> ub.isFinishing());
        Fragment award = main.getSupportFragmentManager().findFragmentByTag("ResourceAwardFragment");
        assertTrue(award != null && award.isVisible());
    }

    private static String coin() {
        return Backend.member("13800000001").getString("coin");
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setInstalled(false);
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    @Test
    public void anEmptyZeroOrNonNumberAmountIsRefused() {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        EditText num = (EditText) buy.findViewById(R.id.num);
        for (String typed : new String[]{"", "abc", "0"}) {
            num.getText().clear();
            num.getText().append(typed);
            for (int button : new int[]{R.id.buyU, R.id.btn_pay}) {
                ShadowToast.reset();
                buy.findViewById(button).performClick();
                assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
            }
        }
        Wait.until(() -> true);
        assertEquals(0, Backend.store().getJSONArray("recharges").size());
    }

    @Test
    public void buyingUCoinsByAlipayCreditsThemOnlyWhenPaid() {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        EditText num = (EditText) buy.findViewById(R.id.num);
        num.getText().append("100");
        buy.findViewById(R.id.buyU).performClick();
        Wait.until(() -> Backend.store().getJSONArray("recharges").size() == 1);
        JSONObject recharge = Backend.store().getJSONArray("recharges").getJSONObject(0);
        assertEquals(0, recharge.getIntValue("status"));

        buy.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", coin());

        PayTask.setPaid(true);
        buy.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "支付宝支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("600", coin());
        assertEquals(1, recharge.getIntValue("status"));
        assertEquals(UbAvtivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void buyingUCoinsByWeChatNeedsWeChatAndIsRecorded() {
        BuyUbActivity buy = Robolectric.buildActivity(BuyUbActivity.class).setup().get();
        ((EditText) buy.findViewById(R.id.num)).getText().append("30");
        buy.findViewById(R.id.buyU).performClick();
        Wait.until(() -> Backend.store().getJSONArray("recharges").size() == 1);
        buy.findViewById(R.id.linear_weixin).performClick();
        buy.findViewById(R.id.btn_pay).performClick();
        assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_OK);
        buy.findViewById(R.id.btn_pay).performClick();
        Intent[] back = new Intent[1];
        Wait.until(() -> (back[0] = shadowOf(buy).getNextStartedActivity()) != null);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, back[0]).setup().get();
        Wait.until(entry::isFinishing);
        assertTrue(ShadowToast.showedToast("微信支付成功"));
        JSONObject record = Backend.store().getJSONArray("coin_records").getJSONObject(0);
        assertEquals("30.0", record.getString("coin"));
        assertEquals("2", record.getString("payment_type"));
        assertEquals(UbAvtivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
