/*
 * Receives WeChat payment results and records a successful payment with the app server. onResp
 * handles only type 5 responses. On success it calls addCoin with a coin amount derived from
 * BuyUbActivity.zhifubao and, when CashBuyActivity.ub_wx is "wx", also calls wx_success.
 * ReMethodCallBack parses the recharge reply; on success it resets zhifubao, opens UbAvtivity and
 * finishes. Amounts and the trade number come from static fields of other activities, so those
 * must be set before the payment result arrives.
 */
package jzy.com.magicrider.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BuyUbActivity;
import jzy.com.magicrider.activity.CashBuyActivity;
import jzy.com.magicrider.activity.UbAvtivity;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	private String url;

    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "errCode"+resp.errCode + resp.errStr);

		// Type 5 is the payment response. errCode 0 is success, -1 failure and -2 cancel. On
		// success the activity is not finished here; ReMethodCallBack does that once the recharge
		// is accepted.
		if(resp.getType() == 5){                               //app支付

			if(resp.errCode == 0) {
				ToastUtils.showToast(WXPayEntryActivity.this,"支付成功");
				// The coin is ten times the double amount turned into a string: zhifubao 5.0 gives
				// ""+50.0, which is "50.0". The fields sent are payment_type "2", payment_type_sn
				// "" and status "1".
				addCoin(""+(BuyUbActivity.zhifubao*10),"2","","1");//请求后台添加订单

				if("wx".equals(CashBuyActivity.ub_wx)){
					wx_success();//			微信充值成功接口
				}

			} else if(resp.errCode == -1) {
				ToastUtils.showToast(WXPayEntryActivity.this,"支付失败");
				finish();
			} else if(resp.errCode == -2) {
				ToastUtils.showToast(WXPayEntryActivity.this,"用户取消");
				finish();
			}
		}

	}
	/**
	 * Reads out_trade_no and the amount from CashBuyActivity's static fields, not BuyUbActivity's,
	 * and marks return "success".
	 */
	private void wx_success(){
		JSONObject params = new JSONObject();
		try {
			params.put("out_trade_no", CashBuyActivity.pay_out_trade_no);
			params.put("total_fee", CashBuyActivity.zhifubao);
			params.put("return", "success");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		url = "https://api.app.example/member/recharge/wx_notify";
		LazyRequest.requestuk(params.toString(), url, new MethodCallBack(WXPayEntryActivity.this, RequestInfo.class), WXPayEntryActivity.this, SharedPreferences.getInstance());//微信充值成功接口
	}//wx_success end

	/**
	 * source is always 1 and bank_sn is always empty; the remaining fields come from the caller.
	 */
	private void addCoin(String coin,String payment_type,String payment_type_sn,String status){

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("coin",coin);
			jsonObject.put("source",1);
			jsonObject.put("payment_type",payment_type);
			jsonObject.put("payment_type_sn",payment_type_sn);
			jsonObject.put("bank_sn","");
			jsonObject.put("status",status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LazyRequest.requestuk(jsonObject.toString(),"https://api.app.example/member/recharge/recharge",new ReMethodCallBack(WXPayEntryActivity.this, RequestInfo.class),
				WXPayEntryActivity.this,SharedPreferences.getInstance());

	}

	/**
	 * parseNetworkResponse runs first and stores the reply in homeBean. On failure it closes the
	 * dialog and shows msg; onResponse then acts only when success is "true".
	 */
	public class ReMethodCallBack<T> extends DialogCallback<T> {
		com.alibaba.fastjson.JSONObject homeBean;

		public ReMethodCallBack(Activity context, Class<T> tClass){
			super(context,tClass);
		}


		@Override
		public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
			if (homeBean != null) {
				if (homeBean.getString("success").equals("true")) {
					// Resetting the static amount makes later reads of zhifubao see 0.0 until it
					// is set again.
					BuyUbActivity.zhifubao=0.00;
					Toast.makeText(WXPayEntryActivity.this, "微信支付成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(WXPayEntryActivity.this, UbAvtivity.class);
					startActivity(intent);
					finish();
				}
			}
		}

		@Override
		public T parseNetworkResponse(Response response) {
			try {
				String vlaue = response.body().string();
				if (TextUtils.isEmpty(vlaue)) {
					return null;
				}
				homeBean = JSON.parseObject(vlaue);
				if (!homeBean.getString("success").equals("true")) {//请求异常
					closedialog();
					Log.e("支付失败", homeBean.getString("msg"));
					ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

				}
			}catch (Exception e){
			}

			return super.parseNetworkResponse(response);
		}

	}

	/**
	 * Only reports failures of the wx_notify call. A successful reply causes no action, and the
	 * activity stays open.
	 */
	public class MethodCallBack<T> extends DialogCallback<T> {
		com.alibaba.fastjson.JSONObject homeBean;

		public MethodCallBack(Activity context, Class<T> tClass){
			super(context,tClass);
		}


		@Override
		public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
			if (homeBean != null) {
				if (homeBean.getString("success").equals("true")) {

				}
			}
		}

		@Override
		public T parseNetworkResponse(Response response) {
			try {
				String vlaue = response.body().string();
				if (TextUtils.isEmpty(vlaue)) {
					return null;
				}
				homeBean = JSON.parseObject(vlaue);
				// closedialog comes from DialogCallback; the toast goes through showOnMainThread
				// with the application context.
				if (!homeBean.getString("success").equals("true")) {//请求异常
					closedialog();
					ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			return super.parseNetworkResponse(response);
		}

	}
}
