/*
 * Runs an Alipay payment and reports it to the backend. The constructor stores the goods, the
 * order number and the mode. pay builds a quoted key=value order string, signs it and calls
 * PayTask on a background thread. The result comes back as a message to mHandler, which on success
 * notifies the backend according to ub_zfb and, in goods mode, also records coins through addCoin.
 * Each backend request sets the shared url field before building a ReMethodCallBack, which
 * captures it to decide the follow-up screen. pay needs a non-empty partner, key and seller;
 * otherwise only a warning dialog appears.
 */
package jzy.com.magicrider.integration.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.activity.BaseActivity;
import jzy.com.magicrider.activity.BuyUbActivity;
import jzy.com.magicrider.activity.MyIndentActivity;
import jzy.com.magicrider.activity.UbAvtivity;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayUtils {
    /**
     * The what value of messages sent by the pay thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    // 商户PID
    private String PARTNER = "";

    // 商户收款账号
    private String SELLER = "";

    // 商户私钥，pkcs8格式
    private String RSA_PRIVATE = "";
    private BaseActivity context;
    private String good_name;
    private String good_desc;
    private String good_price;
    private Handler handler;
    /**
     * Payment mode, either "zfb" for goods or "ub" for a coin recharge; mHandler compares it after
     * a successful payment.
     */
    private String ub_zfb;
    /**
     * Order number, used as out_trade_no in the order string and in both notify requests.
     */
    private String pay_sn;
    /**
     * Endpoint of the latest backend request; each sender sets it right before constructing
     * ReMethodCallBack, whose copy decides the follow-up screen.
     */
    private String url;

    public AliPayUtils(BaseActivity context, String good_name, String good_desc, String good_price, String pay_sn, Handler handler, String ub_zfb) {
        this.context = context;
        this.good_name = good_name;
        this.good_desc = good_desc;
        this.good_price = good_price;
        this.pay_sn = pay_sn;
        this.handler = handler;
        this.ub_zfb = ub_zfb;
    }

    /**
     * Tells the backend that a goods order was paid, sending only the order number.
     */
    private void zhb_success() {
        JSONObject params = new JSONObject();
        try {
            params.put("pay_sn", pay_sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/member/recharge/amount_app_notify";
        LazyRequest.requestuk(params.toString(), url, new AliPayUtils.ReMethodCallBack(context, RequestInfo.class), context);
    }

    private void ub_success() {
        JSONObject params = new JSONObject();
        try {
            params.put("out_trade_no", pay_sn);
            // The price is scaled by 100 and rounded, so "12.5" is sent as "1250".
            params.put("total_amount", Math.round(Double.parseDouble(good_price) * 100) + "");
            params.put("trade_status", "TRADE_SUCCESS");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = "https://api.example/member/recharge/ub_notify";

        LazyRequest.requestuk(params.toString(), url, new AliPayUtils.ReMethodCallBack(context, RequestInfo.class), context);

    }

    /**
     * Records a coin top-up with a fixed source of 1 and an empty bank_sn. A successful reply
     * triggers no navigation, because its url matches neither case in ReMethodCallBack.onResponse;
     * a failed reply still shows the server's message.
     */
    private void addCoin(String coin, String payment_type, String payment_type_sn, String status) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("coin", coin);
            jsonObject.put("source", 1);
            jsonObject.put("payment_type", payment_type);
            jsonObject.put("payment_type_sn", payment_type_sn);
            jsonObject.put("bank_sn", "");
            jsonObject.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example//member/recharge/recharge";
        LazyRequest.requestuk(jsonObject.toString(), url, new ReMethodCallBack(context, RequestInfo.class), context);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    Log.e("SDK_PAY_FLAG", payResult.toString());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断是实物支付还是充U币，U币只通知后台
                        if (ub_zfb.equals("zfb")) {
                            // In this mode, execution does not stop after zhb_success: it goes on
                            // to the "ub" check, then the toast, the result parsing and addCoin
                            // below.
                            Log.e("支付成功", "AliPayUtils-实物");
                            AliPayUtils.this.zhb_success();
                        }
                        if (ub_zfb.equals("ub")) {
                            Log.e("支付成功", "AliPayUtils-U币");
                            AliPayUtils.this.ub_success();
                            // Leaves the switch, so a coin recharge skips the toast, the result
                            // parsing and addCoin below.
                            break;
                        }

                        ToastUtils.showToast(context, "支付成功-AliPayUtils");
                        Log.e("支付成功", "AliPayUtils");
                        // Clears BuyUbActivity's static zhifubao flag, which is shared across all
                        // instances.
                        BuyUbActivity.zhifubao = 0;

                        // The result string is made of &-separated key="value" pairs. Each wanted
                        // key takes the text after the first '=' of its pair, quotes included, so
                        // total_fee="6.00" yields "6.00" with quotes. Any pair containing the key
                        // name matches, and a later match overwrites an earlier one.
                        String[] ressult = payResult.getResult().split("&");
                        String out_trade_no = null;
                        String total_fee = null;
                        String success = null;
                        for (int i = 0; i < ressult.length; i++) {
                            if (ressult[i].contains("out_trade_no")) {
                                out_trade_no = ressult[i].split("=")[1];
                            }
                            if (ressult[i].contains("total_fee")) {
                                total_fee = ressult[i].split("=")[1];
                            }
                            if (ressult[i].contains("success")) {
                                success = ressult[i].split("=")[1];
                            }
                        }
                        // 去掉值两边的引号
                        total_fee = total_fee.substring(1, total_fee.length() - 1);
                        out_trade_no = out_trade_no.substring(1, out_trade_no.length() - 1);

                        Log.e("Pay", "total_amount:" + total_fee + "out_trade_no:" + out_trade_no);
                        // Coins are ten times total_fee, so "6.00" gives 60.0 and the string
                        // "60.0", which addCoin sends with payment type "1" and status "1".
                        String coin = (Double.parseDouble(total_fee) * 10) + "";
                        addCoin(coin, "1", out_trade_no, "1");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Stores the credentials, then builds and signs the order only when partner, key and seller
     * are all non-empty. The sign is URL-encoded and wrapped in quotes, giving orderInfo followed
     * by &sign="<encoded>"&sign_type="RSA".
     */
    public void pay(String partner, String rsa_private, String seller) {
        this.PARTNER = partner;
        this.RSA_PRIVATE = rsa_private;
        this.SELLER = seller;
        // 订单
        String orderInfo = "";
        if (!TextUtils.isEmpty(PARTNER) && !TextUtils.isEmpty(RSA_PRIVATE)
                && !TextUtils.isEmpty(SELLER)) {
            orderInfo = getOrderInfo(good_name, good_desc, good_price, pay_sn);
            // 对订单做RSA 签名
            String sign = sign(orderInfo);
            try {
                // 仅需对sign 做URL编码
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 完整的符合支付宝参数规范的订单信息
            final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                    + getSignType();

            // PayTask.pay waits for the user to finish in the Alipay UI, so it runs on its own
            // thread and hands the raw result string to mHandler under SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(context);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // Without all three credentials no payment starts, and confirming the warning finishes
            // the calling activity.
            new AlertDialog.Builder(context).setTitle("警告").setMessage("需要配置PARTNER |" +
                    " RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    context.finish();
                                }
                            }).show();
        }
    }

    /**
     * Shows the bundled Alipay SDK version as a toast; it does not touch any payment state.
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(context);
        String version = payTask.getVersion();
        Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price, String pay_sn) {
        // Every value is wrapped in double quotes and the pairs are joined with &, as in
        // partner="P"&seller_id="S"&out_trade_no="N". Values are inserted as given, and this exact
        // string is what gets signed.
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + pay_sn + "\"";//商户网站唯一订单号
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + "https://api.example/member/recharge/amount_notify" + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=" + "\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=" + "\"utf-8\"";

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=" + "\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
     */
    private String getOutTradeNo() {
        // Joins the 10-character month-day-time stamp with the text of a random int and cuts the
        // result to 15 characters, so only the first 5 characters of that int, possibly including
        // a minus sign, remain.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    private String sign(String content) {
        // Delegates to SignUtils with the key passed to pay; the caller URL-encodes the result
        // before use.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Handles the backend replies to the notify and coin requests. parseNetworkResponse keeps the
     * reply's JSON in homeBean and reports failures, and onResponse navigates on success according
     * to the captured url.
     */
    public class ReMethodCallBack<T> extends DialogCallback<T> {
        com.alibaba.fastjson.JSONObject homeBean;
        // The url this callback's request went to: the shared field moves on with the next request.
        private final String url = AliPayUtils.this.url;

        public ReMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            // homeBean is set only in parseNetworkResponse, so a reply with an empty body or a
            // failed read leaves it null and nothing happens here.
            if (homeBean != null) {
                if (homeBean.getString("success").equals("true")) {
                    // A coin recharge opens UbAvtivity and finishes the paying activity.
                    if (url.equals("https://api.example/member/recharge/ub_notify")) {
                        Toast.makeText(context, "支付宝支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, UbAvtivity.class);
                        context.startActivity(intent);
                        context.finish();

                    }
                    if (url.equals("https://api.example/member/recharge/amount_app_notify")) {
                        Toast.makeText(context, "实物-支付宝支付成功", Toast.LENGTH_SHORT).show();
                        // The paid order shows in my orders (the pay screen needs an unpaid order's extras).
                        Intent intent = new Intent(context, MyIndentActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }
                }

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    // When the reply's success field is not "true", closedialog is called and the
                    // server's msg is shown through ToastUtils.showOnMainThread with the
                    // application context.
                    homeBean = JSON.parseObject(result);
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                } else {
                    // An empty body returns null without touching homeBean, so onResponse does
                    // nothing.
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }//ReMethodCallBack

}
