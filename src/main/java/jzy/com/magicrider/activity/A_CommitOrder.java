/*
 * Runs the order-confirmation screen for one product. It reads the product, quantity and pay
 * method from the launching intent, shows the prices and, for a physical item, lets the user pick
 * a delivery address. Every request goes through LazyRequest with a MethodCallBack, and both
 * callback methods branch on the shared url field, which each request sets just before it is sent.
 * The member-info reply starts the default-address fetch and sets up the payment popup from the
 * coin or points balance. Pressing buy checks the input and opens that popup, whose pay button
 * calls comOrder, and the order-creation reply then opens the cash, finish or recharge screen.
 */
package jzy.com.magicrider.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Date;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityCommitOrderBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_UserInfo;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_CommitOrder extends BaseActivity {
    private ActivityCommitOrderBinding binding;
    /**
     * Both stay -1 when the intent lacks the extra, and the buy check treats -1 as missing data.
     */
    private int product_id = -1;
    private int product_num = -1;
    /**
     * Fixed at 1 and sent unchanged as the order's source, so the source == -1 test in the buy
     * check never fires.
     */
    private int source = 1;
    /**
     * Only filled for a physical item with equipment 1, where they are shown as the item's
     * specification.
     */
    private String color_name = "";
    private String size_name = "";
    /**
     * Delivery contact, phone and address, set either by the address picker's result or by the
     * first address in the get_list reply; comOrder sends them as they stand.
     */
    private String contacts = "";
    private String phone = "";
    private String addr = "";
    private String defaults = "";
    /**
     * 1 prices the item in U coins, 2 in points and 3 in yuan, matching the units each branch
     * prints.
     */
    private int payType;
    /**
     * Request codes for startActivityForResult, told apart again in onActivityResult.
     */
    private int REQUEST_ADDRESS = 3;
    private String img_url = "";
    private String good_name = "";
    private String good_price = "";
    private int PAY_REQUEST = 23;
    /**
     * URL of the request most recently sent; the callback compares it with fixed strings to decide
     * how to read a reply.
     */
    private String url;
    boolean isEntity = false;
    private int equipment = -1;
    private String payName;
    private PopupWindow popupWindow;
    private TextView diaTitle, diaBalance, diaPay;
    /**
     * Filled from the member-info reply, with an empty value replaced by "0" before any balance
     * check.
     */
    private String coin = null;
    private String points = null;
    private View line;
    private String id;
    /**
     * Order identifiers from a successful create-order reply; sn and pay_sn are passed on to the
     * cash payment screen.
     */
    private String sn ;
    private String pay_sn;
    /**
     * The cash total as a string, set only when payType is 3, e.g. price "20" and quantity 3 give
     * "60".
     */
    private String wx_pay;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_commit_order);
        BaseTitle.setTitle(this, true, "提交订单", false, false);
        isEntity = getIntent().getBooleanExtra("isEntity", false);
        product_id = getIntent().getIntExtra("id", -1);
        img_url = getIntent().getStringExtra("img_url");
        good_name = getIntent().getStringExtra("good_name");
        good_price = getIntent().getStringExtra("good_price");
        product_num = getIntent().getIntExtra("product_num", -1);
        payName = getIntent().getStringExtra("payname");
        payType = getIntent().getIntExtra("payway", -1);
        Toast.makeText(getApplicationContext(), "payway" + payType, Toast.LENGTH_SHORT).show();
        Log.e("---payway---", "" + payType);
        equipment = getIntent().getIntExtra("equipment", -1);
        // A pay type of -1 or an empty pay name means the caller gave no usable payment method.
        if (payType == -1 || TextUtils.isEmpty(payName)) {
            ToastUtils.showToast(this, "支付方式有误");
            finish();
        }
        // Only a physical item with equipment 1 has a delivery address and a color and size to
        // show.
        if (isEntity && equipment == 1) {
            binding.llChooseAddress.setVisibility(View.VISIBLE);
            color_name = getIntent().getStringExtra("color_name");
            size_name = getIntent().getStringExtra("size_name");
            binding.guige.setText("颜色:" + color_name + "  规格:" + size_name);
        } else {
            binding.llChooseAddress.setVisibility(View.GONE);
        }
        // The member-info reply configures the popup, so the buy button only shows a working pay
        // choice once this request has answered.
        if (payType != -1) {
            url = "https://api.shop.example/member/info/info";
            LazyRequest.requestuk("", url, new MethodCallBack(this, RequestInfo.class), this);
        }
        initPopup();
        ImageManager.getInstance().loadUrlImage(this, img_url, binding.img);
        binding.title.setText(good_name);
        if (payType == 2) {
            binding.price.setText(good_price + "积分");//这里只展示为积分
            // The price string must parse as a whole number; "20" with quantity 3 shows "合计:60积分".
            binding.totalPrice.setText("合计:" + Integer.parseInt(good_price) * product_num + "积分");
        } else if (payType == 1) {
            binding.price.setText(good_price + "U币");
            binding.totalPrice.setText("合计:" + Integer.parseInt(good_price) * product_num + "U币");
        } else if (payType == 3) {
            wx_pay = "" + Integer.parseInt(good_price) * product_num;
            binding.price.setText("￥" + good_price);
            binding.totalPrice.setText("合计:￥" + Integer.parseInt(good_price) * product_num);
        }
        binding.goodNum.setText("x" + product_num);
        binding.llChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_CommitOrder.this, MyAdressActivity.class);
                // The chosen address comes back through onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });
        binding.buy.setOnClickListener(new View.OnClickListener() {
            @TargetApi(19)
            @Override
            public void onClick(View view) {
                // Non-physical items need no address, so they skip both the completeness check and
                // the phone check.
                if (isEntity) {
                    if (TextUtils.isEmpty(contacts) || TextUtils.isEmpty(addr) || TextUtils.isEmpty(phone) || product_num == -1 || payType == -1 || source == -1) {
                        ToastUtils.showToast(A_CommitOrder.this, "请填写完整数据");
                        return;
                    }
                    if (product_num == -1 || payType == -1) {
                        ToastUtils.showToast(A_CommitOrder.this, "商铺数量有误，支付方式有误");
                        return;
                    }
                }
                if (isEntity && !PhoneUtil.isFormatPhone(phone, A_CommitOrder.this)) {
                    ToastUtils.showToast(A_CommitOrder.this, "手机号格式不对");
                    return;
                }
                // Guards against showing the same popup twice when buy is tapped again.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(binding.commitLl, -1, -1, 17);
                }
            }
        });
    }

    private void initPopup() {
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_commit, null);
        // MATCH_PARENT for both sizes, so the popup covers the whole screen.
        popupWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets the popup react to outside touches and the back key on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        diaTitle = dialog.findViewById(R.id.title);
        diaBalance = dialog.findViewById(R.id.balance);
        line = dialog.findViewById(R.id.line);
        // Tapping the dialog's outer layout dismisses the popup, just as the cancel button does.
        dialog.findViewById(R.id.dialog_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // diaPay's text and click action are left unset here; onResponse sets them once the
        // balance is known.
        diaPay = dialog.findViewById(R.id.pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or empty result leaves the current address fields unchanged.
        if (data == null || resultCode != RESULT_OK) {

            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            contacts = data.getStringExtra("contacts");
            phone = data.getStringExtra("phone");
            addr = data.getStringExtra("addr");
            // The picker's "default" extra equal to "1" shows the default-address tag.
            if (data.getStringExtra("default").equals("1")) {
                binding.defaultAddress.setVisibility(View.VISIBLE);
            } else {
                binding.defaultAddress.setVisibility(View.GONE);
            }
            binding.address.setText(addr);
            binding.phone.setText(phone);
            binding.contact.setText("收货人:" + contacts);
        } else if (requestCode == PAY_REQUEST) {
        }
    }

    @Override
    void initData() {

    }

    /**
     * Asks for page 1 with a limit of 1, so the reply holds at most the user's first address;
     * parseNetworkResponse copies it into the fields and onResponse displays it.
     */
    private void getDefaultAddress() {

        JSONObject params = new JSONObject();
        try {
            params.put("page", "1");
            params.put("limit", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.shop.example/address/address/get_list";
        LazyRequest.requestuk(params.toString(), url, new MethodCallBack(A_CommitOrder.this, RequestInfo.class), this, sharedPreferences);


    }

    /**
     * One instance is made per request. For a reply, parseNetworkResponse runs first and stores
     * data in userInfo or the activity's fields, and onResponse then updates the views from that
     * stored state.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        M_UserInfo userInfo;

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {

            // getDefaultAddress changes url to the address list, but only after this branch has
            // been chosen, so the code below still reads this reply.
            if (url.equals("https://api.shop.example/member/info/info") && userInfo.isSuccess()) {
                getDefaultAddress();
                // userInfo was filled by parseNetworkResponse, which runs before this method for
                // the same response; a refused one has no data and only showed the server's msg.
                coin = userInfo.getData().getCoin();
                points = userInfo.getData().getPoints();
                if (TextUtils.isEmpty(coin)) {
                    coin = "0";
                }
                if (TextUtils.isEmpty(points)) {
                    points = "0";
                }
                boolean isEnough;
                if (payType == 1) {// u币
                    // With price "20" and quantity 3 the total is 60.
                    int totalPrice = Integer.parseInt(good_price) * product_num;
                    // A coin balance of 60 against a total of 60 is enough.
                    isEnough = Long.parseLong(coin) >= totalPrice ? true : false;
                    // Enough coins pays at once through comOrder; too few turns the button into a
                    // recharge link.
                    if (isEnough) {
                        diaTitle.setText("您将支付" + totalPrice + "U币");
                        diaBalance.setText("U币余额为" + coin);
                        diaBalance.setVisibility(View.VISIBLE);
                        diaPay.setText("支付");
                        diaPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                comOrder();
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        diaTitle.setText("您的U币余额不足");
                        diaBalance.setVisibility(View.GONE);
                        diaPay.setText("去充值");
                        diaPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(A_CommitOrder.this, BuyUbActivity.class);
                                // The trade number is "p", the product id, "p", the phone, "and",
                                // then the current time in milliseconds; product 7 gives "p7p"
                                // followed by the phone.
                                intent.putExtra("out_trade_no","p"+product_id+"p"+phone+"and"+new Date().getTime());
                                startActivityForResult(intent,PAY_REQUEST);
                            }
                        });
                    }
                } else if (payType == 2) {//积分
                    int totalPrice = Integer.parseInt(good_price) * product_num;
                    // Same test as for coins, for example 50 points against a total of 60 is not
                    // enough.
                    isEnough = Integer.parseInt(points) >= totalPrice ? true : false;
                    if (isEnough) {
                        diaTitle.setText("您将支付" + totalPrice + "积分");
                        diaBalance.setText("积分余额为" + points);
                        diaBalance.setVisibility(View.VISIBLE);
                        diaPay.setText("支付");
                        diaPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                comOrder();
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        // With too few points there is no recharge route, so the pay button and
                        // its divider are hidden and only cancel is left.
                        diaTitle.setText("您的积分余额不足");
                        diaBalance.setVisibility(View.GONE);
                        diaPay.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                }else if (payType == 3) {
                    Log.e("现金支付","调往支付宝支付");
                    // The amount is wx_pay, worked out in initView from price times quantity.
                    diaTitle.setText("您将支付" + wx_pay + "￥");
                    diaBalance.setText("U币余额为" + coin);
                    // INVISIBLE rather than GONE keeps the balance line's space in the dialog
                    // layout while hiding the coin text.
                    diaBalance.setVisibility(View.INVISIBLE);
                    diaPay.setText("支付");
                    diaPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            comOrder();
                            popupWindow.dismiss();
                        }
                    });
                }
            } else if (url.equals("https://api.shop.example/order/index/status")) {

            } else if (url.equals("https://api.shop.example/address/address/get_list")) {

                //拿到首个地址
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(contacts) && !TextUtils.isEmpty(addr)) {
                    // The address text changes only when contact, phone and address are all known,
                    // but phone and contact are written either way.
                    binding.address.setText(addr);
                }
                binding.phone.setText(phone);
                binding.contact.setText("收货人:" + contacts);
                // defaults is the first address's "defaults" field, where "1" marks it as
                // default.
                if (defaults.equals("1")) {
                    binding.defaultAddress.setVisibility(View.VISIBLE);
                } else {
                    binding.defaultAddress.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            com.alibaba.fastjson.JSONObject homeBean;
            String responseData;
            try {
                responseData = response.body().string();
                // An empty body returns null at once, before any branch reads it or any failure
                // message is shown.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {
                    homeBean = com.alibaba.fastjson.JSON.parseObject(responseData);
                }

                //解析用户信息
                if (url.equals("https://api.shop.example/member/info/info")) {
                    // Kept on this callback instance so that onResponse can read the balances from
                    // it.
                    userInfo = JSON.parseObject(responseData, M_UserInfo.class);
                }
                if (url.equals("https://api.shop.example/address/address/get_list")) {
                    if (homeBean.getString("success").equals("true")) {

                        if (homeBean.getJSONArray("data").size() > 0) {
                            // The address is made by joining province, city, area and street, with
                            // no separators, from the first entry in the list.
                            defaults = homeBean.getJSONArray("data").getJSONObject(0).getString("defaults");
                            contacts = homeBean.getJSONArray("data").getJSONObject(0).getString("name");
                            phone = homeBean.getJSONArray("data").getJSONObject(0).getString("mobile");
                            addr = homeBean.getJSONArray("data").getJSONObject(0).getString("province_name")
                                    + homeBean.getJSONArray("data").getJSONObject(0).getString("city_name")
                                    + homeBean.getJSONArray("data").getJSONObject(0).getString("areas_name")
                                    + homeBean.getJSONArray("data").getJSONObject(0).getString("addr");
                        } else {
                            //需要添加地址
                            closedialog();
                            // Posted through showOnMainThread because this parse step is not tied
                            // to the UI thread.
                            ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), "请添加地址", Toast.LENGTH_LONG);
                        }
                    }
                } else if (url.equals("https://api.shop.example/order/index/create")) {
                    if (homeBean.getString("success").equals("true")) {
                        id = homeBean.getString("id");
                        sn= homeBean.getString("sn");
                        pay_sn= homeBean.getString("pay_sn");
                        // Cash orders continue on the cash payment screen with the order and pay
                        // numbers; coin and points orders go to the finish screen when an id came
                        // back.
                        if (payType == 3) {
                            Intent intent=new Intent(A_CommitOrder.this,CashBuyActivity.class);
                            intent.putExtra("sn",sn);
                            intent.putExtra("pay_sn",pay_sn);
                            intent.putExtra("wx_pay",wx_pay);
                            startActivity(intent);
                        }else {
                            if (!TextUtils.isEmpty(id)) {
                                Intent intent = new Intent(A_CommitOrder.this, BuyFinishActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // A refused order opens the U-coin recharge screen, and the check below
                        // also shows the server's message.
                        Intent intent = new Intent(A_CommitOrder.this, BuyUbActivity.class);
                        intent.putExtra("out_trade_no","p"+product_id+"p"+phone+"and"+new Date().getTime());
                        startActivityForResult(intent,PAY_REQUEST);
                    }
                }
                // Runs for every reply type, so any reply with success other than "true" closes
                // the dialog and shows its msg.
                if (!homeBean.getString("success").equals("true")) {
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Builds the create-order body from the fields as they stand and sends it; the reply is
     * handled in parseNetworkResponse's create branch.
     */
    void comOrder() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Size and color ids are needed only for a physical item with equipment 1; if either
            // is missing, a toast is shown and no request is sent.
            if (isEntity && equipment == 1) {
                int color_id = getIntent().getIntExtra("color_id", -1);
                int size_id = getIntent().getIntExtra("size_id", -1);
                if (color_id == -1 || size_id == -1) {
                    ToastUtils.showToast(this, "数据有误");
                    return;
                }
                jsonObject.put("size_id", size_id);
                jsonObject.put("color_id", color_id);
            }
            jsonObject.put("product_id", product_id);
            jsonObject.put("product_num", product_num);
            // type carries payType, so the server learns whether coins, points or cash pay for the
            // order.
            jsonObject.put("type", payType);
            jsonObject.put("source", source);
            jsonObject.put("contacts", contacts);
            jsonObject.put("phone", phone);
            jsonObject.put("addr", addr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = "https://api.shop.example/order/index/create";
        LazyRequest.requestuk(jsonObject.toString(), url, new MethodCallBack(this, RequestInfo.class), this);


    }
}
