/*
 * Pays an existing order in cash. The order number, pay number and amount arrive as intent extras,
 * and the user picks Alipay or WeChat. The pay button sets type and calls getVar. MethodCallBack
 * decrypts that channel's merchant settings in parseNetworkResponse and starts the payment in
 * onResponse, using pay_out_trade_no as the order number. A handler message with code 3 shows
 * success, opens A_CommitOrder and closes this screen.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivtyCashbuyBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.integration.alipay.AliPayUtils;
import jzy.com.magicrider.utils.AESUtils;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.wxapi.WXPayUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
	支付
 */
public class CashBuyActivity extends BaseActivity {
	private ActivtyCashbuyBinding activtyCashbuyBinding;
	/**
	 * 0 for Alipay, 1 for WeChat, -1 for none. Only switchPay writes it.
	 */
	private int flag=-1; //判断微信支付宝是否选中。
	private IWXAPI api;
	/**
	 * 1 for Alipay, 2 for WeChat. sendPay sets it before getVar, and MethodCallBack reads it again
	 * in both of its steps.
	 */
	private int type=-1;
	/**
	 * Cash amount parsed from the wx_pay extra. It is static, so all instances share it and it
	 * outlives this one.
	 */
	public static double zhifubao;
	private String num,ub_zfb;
	private String wx_pay=null;
	public Context context=this;
	/**
	 * Set to "wx" when a WeChat order is sent. It is public and static, so it can be read without
	 * an instance.
	 */
	public static String ub_wx;
	private static final String keyStr = "AES_KEY_PLACEHOLDER_32_CHARS_000";

	//订单编号
	public static String str_out_trade_no;
	//支付单号id
	public static String pay_out_trade_no;

	/**
	 * Sends pay_out_trade_no as pay_sn to the notify endpoint. The reply goes through
	 * MethodCallBack, which acts on whatever value type holds at that moment.
	 */
	private void zhb_success() {
		JSONObject params = new JSONObject();
		try {
			params.put("pay_sn",pay_out_trade_no);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LazyRequest.requestuk(params.toString(),"https://api.example/member/recharge/amount_app_notify",
				new MethodCallBack(this, RequestInfo.class), this, sharedPreferences);
	}

	/**
	 * Handles replies the same two-step way as in BuyUbActivity. parseNetworkResponse fills
	 * homeBean and the credential fields, then onResponse reads them. Each request gets a new
	 * instance, so values stay apart.
	 */
	public class MethodCallBack<T> extends DialogCallback<T> {

		com.alibaba.fastjson.JSONObject homeBean;
		String PARTNER = null;//商家账户
		String RSA_PRIVATE = null;//商户私钥
		String SELLER = null;//支付宝账户
		String shop_num,pay_key,wx_random;//商户唯一标识,API密钥

		public MethodCallBack(Activity activity, Class<T> clazz) {
			super(activity, clazz);
		}

		@Override
		public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
			if (homeBean != null) {
				if (homeBean.getString("success").equals("true")) {
					if(type==1){
						Log.e("---FFF----", ""+SELLER);
						Log.e("---EEE----", ""+PARTNER);

						ub_zfb="zfb";
						// Alipay receives the amount as decimal text, for example "12.5", together
						// with the pay number rather than the order number.
						AliPayUtils aliPayUtils = new AliPayUtils(CashBuyActivity.this, "示例商城", "time"+ DateUtils.getLocalTime(),zhifubao+"",pay_out_trade_no, handle,ub_zfb);
						aliPayUtils.pay(PARTNER, RSA_PRIVATE, SELLER);


					}else if(type==2){
						ub_wx="wx";
						// The WeChat amount is the cash value times 100, rounded, so 12.34 gives
						// 1234. Rounding also absorbs binary error, since 0.29*100 comes out
						// slightly below 29 before it is rounded.
						boolean isSend = WXPayUtils.getInstance(CashBuyActivity.this).commitOrder(pay_out_trade_no,Math.round(zhifubao*100)+"",wx_random, shop_num, pay_key);

						// Re-enables the pay button only if commitOrder returns true.
						activtyCashbuyBinding.btnPay.setEnabled(isSend);
					}
					else {
						Toast.makeText(CashBuyActivity.this,homeBean.getString("msg"),Toast.LENGTH_LONG).show();
					}
				}

			}
		}

		@Override
		public T parseNetworkResponse(Response response) {
			String responseData = null;
			try {
				responseData = response.body().string();
				if(TextUtils.isEmpty(responseData)){
					return null;
				}
				homeBean = JSON.parseObject(responseData);
				if(homeBean.getString("success").equals("true")){
					String data = homeBean.getString("data");
                    // Decrypts data with keyStr and passes its first 16 characters as the third
                    // argument. The keys read afterwards depend on type, and any failure is caught
                    // below.
                    String strdata = AESUtils.decrypt(data,keyStr, keyStr.substring(0,16));
                    JSONObject jsonObject = new JSONObject(strdata);
					if (type==1) {
						PARTNER = jsonObject.getString("alipay_shop_num");//商家账户
						RSA_PRIVATE = jsonObject.getString("alipay_key");//商户私钥
						SELLER = jsonObject.getString("alipay_user_name");//支付宝账户
					}else if(type==2){
						shop_num=jsonObject.getString("wx_pay_shop_num");
						pay_key=jsonObject.getString("wx_pay_key");
						wx_random=jsonObject.getString("wx_random");
					}

				}else{
					// Closes the dialog and posts the server msg on the main thread through the
					// application context.
					closedialog();
					ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(),homeBean.getString("msg"),Toast.LENGTH_LONG);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return super.parseNetworkResponse(response);
		}
	}

	/**
	 * Result handler passed to AliPayUtils. Code 3 is treated as success; all other codes are
	 * ignored.
	 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 3:
					Toast.makeText(CashBuyActivity.this, "支付成功了"+"-CashBuyActivity", Toast.LENGTH_SHORT).show();
					Log.e("支付成功","CashBuyActivity");
					Intent intent=new Intent(CashBuyActivity.this ,A_CommitOrder.class);
					startActivity(intent);
					finish();
					break;
				default:
					break;
			}

		}
	};

	@Override
	void initView() {
		activtyCashbuyBinding= DataBindingUtil.setContentView(this, R.layout.activty_cashbuy);
		BaseTitle.setTitle(this,true,"现金支付",false,false);
		BaseTitle.bt_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Reads three extras: sn is the order number, pay_sn is the pay number and wx_pay is the
		// amount. parseDouble throws if wx_pay is missing or not numeric, so the caller has to
		// supply it.
		str_out_trade_no=getIntent().getStringExtra("sn");  //订单编号
		pay_out_trade_no=getIntent().getStringExtra("pay_sn");    //支付单号id
		wx_pay=getIntent().getStringExtra("wx_pay");

		zhifubao=Double.parseDouble(wx_pay);

		Log.e("---订单编号---Tester", str_out_trade_no);
		Log.e("---支付编号---Tester", pay_out_trade_no);
		Log.e("---微信金额---Tester", wx_pay);

		flag=-1;
		if (TextUtils.isEmpty(str_out_trade_no)) {
			ToastUtils.showToast(this,"没有订单id");// 订单id
		}

		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
		activtyCashbuyBinding.zhifubaoImg.setImageResource(R.mipmap.zhifu_nomal);
		activtyCashbuyBinding.weixinImg.setImageResource(R.mipmap.zhifu_nomal);

		// Preselects Alipay so that flag is 0 before any tap.
		switchPay(0);
		activtyCashbuyBinding.linearZhifubao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchPay(0);
			}
		});
		activtyCashbuyBinding.linearWeixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchPay(1);
			}
		});
		activtyCashbuyBinding.btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendPay();
			}
		});

	}

	@Override
	void initData() {

	}
	/**
	 * Updates both icons and stores the choice. A value other than 0 or 1 changes no icon but is
	 * still stored.
	 */
	private void switchPay(int paytype) {
		if (paytype == 0) {
			activtyCashbuyBinding.zhifubaoImg.setImageResource(R.mipmap.zhifu_choose);
			activtyCashbuyBinding.weixinImg.setImageResource(R.mipmap.zhifu_nomal);
		} else if (paytype == 1) {
			activtyCashbuyBinding.zhifubaoImg.setImageResource(R.mipmap.zhifu_nomal);
			activtyCashbuyBinding.weixinImg.setImageResource(R.mipmap.zhifu_choose);
		}
		flag = paytype;
	}
	private void sendPay() {
		// A zero or negative amount is rejected before any channel check.
		if (zhifubao<=0) {
			ToastUtils.showToast(this,"金额有误");
		} else {
			if (flag != -1) {
				if (flag == 0) {
					type = 1;
					getVar();

				} else if (flag == 1) {
					if (!api.isWXAppInstalled()) {
						ToastUtils.showToast(this,"微信没有安装");
					} else if (!api.isWXAppSupportAPI()) {
						ToastUtils.showToast(this,"当前微信版本不支持支付功能");
					} else {
						boolean isPaySupported = api
								.getWXAppSupportAPI() >= 0x22000001;
						if (isPaySupported) {
							// Disabled before the request so that a second tap cannot send
							// another. It is re-enabled only after commitOrder succeeds.
							activtyCashbuyBinding.btnPay.setEnabled(false);
							type = 2;
							getVar();
						} else {
							ToastUtils.showToast(this,"不支持微信支付");
						}
					}
				}
			} else {
				ToastUtils.showToast(this,"请选择一种支付方式");
			}
		}
	}
	private void getVar() {
		// Posts only the selected type, and a new MethodCallBack handles the reply.
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		jsonObject.put("type",type);
		LazyRequest.request(jsonObject.toString(),"https://api.example/config/configvar/get_var",new MethodCallBack(this, RequestInfo.class), CashBuyActivity.this);

	}

}
