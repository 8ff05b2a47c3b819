/*
 * Buys U coins. The user enters a coin count and taps buyU, which posts a recharge request and
 * keeps the returned pay_sn in str_out_trade_no as the order number. The pay button then sets type
 * for the chosen channel and calls getVar. MethodCallBack decrypts the merchant settings for that
 * same type and starts an Alipay or WeChat payment with that order number. A handler message with
 * code 3 shows success, opens UbAvtivity and closes this screen.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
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

import java.io.IOException;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.BuyUbBinding;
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

public class BuyUbActivity extends BaseActivity implements View.OnClickListener {

	private BuyUbBinding binding;
	/**
	 * Selected channel: 0 for Alipay, 1 for WeChat, -1 for none. Only switchPay writes it.
	 */
	private int flag1=-1;
	/**
	 * Cash amount, taken as the coin count divided by ten, so 25 coins give 2.5. It is static, so
	 * all instances share one value, and it is read again when the Alipay order is built.
	 */
	public static double zhifubao=-1;
	/**
	 * Channel code sent to get_var: 1 for Alipay, 2 for WeChat. MethodCallBack reads it again
	 * while parsing and responding, so it has to stay unchanged between the request and the reply.
	 */
	private int type=-1;
	private String ub_zfb;

	/**
	 * Coin count as typed in the input field. It is also reused as the WeChat amount.
	 */
	private String str_total_fee;
	/**
	 * Order number passed to both payment SDKs. A successful recharge reply overwrites it with
	 * pay_sn.
	 */
	private String str_out_trade_no;
	private IWXAPI api;
	/**
	 * Key text passed to AESUtils.decrypt. Its first 16 characters are passed as the third
	 * argument.
	 */
	private static final String keyStr = "AES_KEY_PLACEHOLDER_32_CHARS_000";

	@Override
	void initView() {
		binding = DataBindingUtil.setContentView(this, R.layout.buy_ub);
		BaseTitle.setTitle(this,true,"购买U币",false,false);
		flag1=-1;
		// Starting order number, used until a recharge reply supplies pay_sn.
		str_out_trade_no="20170414153909166020";

		if (TextUtils.isEmpty(str_out_trade_no)) {
			ToastUtils.showToast(this,"没有订单id");// 订单id
		}
		// WeChat API handle. sendPay asks it about install state and version before it picks type
		// 2.
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
		binding.zhifubaoImg.setImageResource(R.mipmap.zhifu_nomal);
		binding.weixinImg.setImageResource(R.mipmap.zhifu_nomal);
		binding.linearZhifubao.setOnClickListener(this);
		binding.linearWeixin.setOnClickListener(this);
		binding.btnPay.setOnClickListener(this);
		// Preselects Alipay so that flag1 is 0 and the pay button works without a tap on either
		// row.
		switchPay(0);
		//购买U币
		binding.buyU.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(binding.num.getText().toString().trim())){
					ToastUtils.showToast(BuyUbActivity.this,"请输入有效数字");
				}else {
					str_total_fee = binding.num.getText().toString().trim();
					// parseInt throws on non-digit text or on values beyond the int range. The
					// check then rejects zero and negatives such as "-3".
					if(Integer.parseInt(str_total_fee)<=0){
						ToastUtils.showToast(BuyUbActivity.this,"请输入有效数字");
						return;
					}
					// Ten coins cost one unit, so "25" gives 2.5. Long.parseLong reads the same
					// text that parseInt has already accepted.
					zhifubao = Long.parseLong(str_total_fee)/10.0;
					if(zhifubao<=0){
						ToastUtils.showToast(BuyUbActivity.this,"购买的U币有误");
						return;
					}
					JSONObject params = new JSONObject();
					try {
						params.put("type", "");
						params.put("coin", str_total_fee);
						params.put("source", "1");
						params.put("payment_type", "1");
						params.put("payment_type_sn", "");
						params.put("bank_sn", "");

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// requestuk also passes sharedPreferences, which getVar's LazyRequest.request
					// call does not. The reply is handled by ubMethodCallBack.
					LazyRequest.requestuk(params.toString(),"https://api.example/member/recharge/ub_recharge",
							new ubMethodCallBack(BuyUbActivity.this, RequestInfo.class), BuyUbActivity.this, sharedPreferences);


				}

			}
		});
	}
	/**
	 * Handles the recharge reply. Its only lasting effect is replacing str_out_trade_no with
	 * pay_sn, so a payment started before this reply arrives uses the earlier number.
	 */
	private class ubMethodCallBack<T> extends DialogCallback<T> {



		public ubMethodCallBack(Activity activity, Class<T> clazz) {
			super(activity, clazz);
		}

		@Override
		public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
			Log.i("home",response.toString());

		}

		@Override
		public T parseNetworkResponse(Response response) {
			String responseData = null;
			com.alibaba.fastjson.JSONObject homeBean = null;
			try {
				responseData = response.body().string();

				// An empty body returns null without calling the parent parser.
				if(TextUtils.isEmpty(responseData)){
					return null;
				}
				homeBean = JSON.parseObject(responseData);
				Log.e("网络请求错误信息", "" + homeBean.getString("msg"));
				// On success only the pay number is kept. On failure the dialog is closed and the
				// server msg is toasted through showOnMainThread, so it reaches the UI thread.
				if (homeBean.getString("success").equals("true")) {
					str_out_trade_no=homeBean.getString("pay_sn");  //订单支付编号
					Log.i("str_out_trade_no", "" +str_out_trade_no );
				} else {
					closedialog();
					Log.e("登录失败", homeBean.getString("msg"));
					ToastUtils.showOnMainThread(BuyUbActivity.this.getApplicationContext(),homeBean.getString("msg"),Toast.LENGTH_LONG);

				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("home", "网络IO流读取错误");

			}
			return super.parseNetworkResponse(response);
		}
	}

	/**
	 * Result handler passed to AliPayUtils. Code 3 is the only code acted on and is treated as
	 * success; all other codes are ignored.
	 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 3:
				Toast.makeText(BuyUbActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(BuyUbActivity.this, UbAvtivity.class);
						startActivity(intent);
						finish();
				break;
			default:
				break;
			}

		}
	};
	/**
	 * Handles the get_var reply in two steps. parseNetworkResponse stores the JSON and the
	 * decrypted credentials in this object's fields, and onResponse later reads them to start the
	 * payment. getVar creates a fresh instance for each call, so one channel's values never mix
	 * with another's.
	 */
	public class MethodCallBack<T> extends DialogCallback<T> {


		public MethodCallBack(Activity activity, Class<T> clazz) {
			super(activity, clazz);
		}

		com.alibaba.fastjson.JSONObject homeBean;
		String PARTNER = null;//商家账户
		String RSA_PRIVATE = null;//商户私钥
		String SELLER = null;//支付宝账户
		String shop_num,pay_key,wx_random;//商户唯一标识,API密钥
		@Override
		public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
			// homeBean stays null if the body was empty or could not be read, and then nothing is
			// launched.
			if (homeBean != null) {
				if (homeBean.getString("success").equals("true")) {
					if(type==1) {
                        Log.e("---FFF----", ""+SELLER);
                        Log.e("---EEE----", ""+PARTNER);
						// Tag passed to AliPayUtils for a U coin purchase. CashBuyActivity passes
						// "zfb" instead.
						ub_zfb="ub";
                        // Alipay gets the cash amount as decimal text, for example "2.5", together
                        // with the order number and this activity's handler for the result.
                        AliPayUtils aliPayUtils = new AliPayUtils(BuyUbActivity.this, "示例商城U币", "time"+ DateUtils.getLocalTime(), zhifubao+"",str_out_trade_no, handle,ub_zfb);
                        aliPayUtils.pay(PARTNER, RSA_PRIVATE, SELLER);

                    }else if(type==2){
                    	// Appending "0" to the coin text turns "25" into "250", which is ten times
                    	// the coin count. sendPay disabled the pay button, and it is re-enabled
                    	// only if commitOrder returns true.
                    	boolean isSend = WXPayUtils.getInstance(BuyUbActivity.this).commitOrder(str_out_trade_no, str_total_fee+"0", wx_random, shop_num, pay_key);
						binding.btnPay.setEnabled(isSend);
					}
					else {
						Toast.makeText(BuyUbActivity.this,homeBean.getString("msg"),Toast.LENGTH_LONG).show();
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
				// data is decrypted with keyStr and parsed as JSON, and which keys are read
				// depends on type. A missing key throws JSONException, which is caught below;
				// fields assigned before the failure keep their values.
				if(homeBean.getString("success").equals("true")){
					String data = homeBean.getString("data");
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
					closedialog();
					ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(),homeBean.getString("msg"),Toast.LENGTH_LONG);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return super.parseNetworkResponse(response);
		}
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_zhifubao:
			switchPay(0);
			break;
		case R.id.linear_weixin:
			switchPay(1);
			break;
		case R.id.btn_pay: //支付
			sendPay();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取支付参数
	 */
	private void getVar() {
		// Posts only the selected type. A new MethodCallBack handles the reply.
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		jsonObject.put("type",type);
		LazyRequest.request(jsonObject.toString(),"https://api.example/config/configvar/get_var",new MethodCallBack(BuyUbActivity.this, RequestInfo.class),
				BuyUbActivity.this);
	}

	/**
	 * Checks the input field the same way as the buyU handler, then routes by flag1. Only the
	 * channel settings are fetched here; the order number must already be in str_out_trade_no.
	 */
	private void sendPay() {
		if(TextUtils.isEmpty(binding.num.getText().toString().trim())){
			ToastUtils.showToast(BuyUbActivity.this,"请输入有效数字");
			return;
		}
		str_total_fee = binding.num.getText().toString().trim();
		if(Integer.parseInt(str_total_fee)<=0){
			ToastUtils.showToast(BuyUbActivity.this,"请输入有效数字");
			return;
		}
		zhifubao = Long.parseLong(str_total_fee)/10.0;
		if(zhifubao<=0){
			ToastUtils.showToast(BuyUbActivity.this,"购买的U币有误");
			return;
		}

		if (flag1 != -1) {
			if (flag1 == 0) {
				type = 1;
				getVar();
			} else if (flag1 == 1) {
				if (!api.isWXAppInstalled()) {
					ToastUtils.showToast(BuyUbActivity.this,"微信没有安装");
				} else if (!api.isWXAppSupportAPI()) {
					ToastUtils.showToast(BuyUbActivity.this,"当前微信版本不支持支付功能");
				} else {
					// WeChat payment goes ahead only if the SDK reports a supported API level of
					// at least 0x22000001. Below that, a toast is shown instead.
					boolean isPaySupported = api
							.getWXAppSupportAPI() >= 0x22000001;
					if (isPaySupported) {
						// Disabled before the request so that further taps cannot start a second
						// one. MethodCallBack re-enables it only when commitOrder succeeds.
						binding.btnPay.setEnabled(false);
						type = 2;
						getVar();
						
					} else {
						ToastUtils.showToast(BuyUbActivity.this,"不支持微信支付");
					}
				}
			}
		} else {
			ToastUtils.showToast(BuyUbActivity.this,"请选择一种支付方式");
		}
	}

	/**
	 * Updates both icons and stores the choice. A value other than 0 or 1 changes no icon but is
	 * still stored in flag1.
	 */
	private void switchPay(int flag) {
		if (flag == 0) {
			binding.zhifubaoImg.setImageResource(R.mipmap.zhifu_choose);
			binding.weixinImg.setImageResource(R.mipmap.zhifu_nomal);
		} else if (flag == 1) {
			binding.zhifubaoImg.setImageResource(R.mipmap.zhifu_nomal);
			binding.weixinImg.setImageResource(R.mipmap.zhifu_choose);
		}
		flag1 = flag;
	}

}
