/*
 * Shows one product's detail page and forwards the chosen options to A_CommitOrder. initView reads
 * the "id", "type" and "equipment" extras and picks the detail endpoint from type. Only for
 * physical equipment does it also build a popup where the user picks size, color and quantity.
 * initData posts the id to that endpoint, so it relies on url being chosen first. MethodCallBack
 * parses the reply into detail, takes the first payment way and sets the buy button from stock.
 * Its onResponse then fills the page and the popup grids. The buy button and the popup's confirm
 * button read the fields those steps leave behind.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_EquipDatail;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityEquipdetailBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_EquipDetail;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.LogUtils;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_EquipDatail extends BaseActivity {

    /**
     * Created only for physical equipment, so every use first checks it for null.
     */
    private PopupWindow popupWindow;
    private ActivityEquipdetailBinding binding;
    /**
     * Written by MethodCallBack.parseNetworkResponse and read by onResponse and by the grid click
     * listeners, which look up ids and names by clicked position.
     */
    private M_EquipDetail detail;
    private Adapter_EquipDatail sizeAdapter;
    private Adapter_EquipDatail colorAdapter;
    /**
     * img, title and price are filled in onResponse and passed on as order extras; price depends
     * on which payment way was taken.
     */
    private String img;
    private String title;
    private String price;
    /**
     * size_id and color_id use -1 to mean nothing chosen; the grid listeners set them on select
     * and reset them to -1 on deselect.
     */
    private int size_id = -1;
    private int color_id = -1;
    /**
     * Stays -1 until the popup's confirm button stores a quantity, so the plain buy button refuses
     * a physical item until that confirm has run.
     */
    private int good_num = -1;
    private boolean isEntity;//是否是实体 而不是兑换券
    /**
     * The popup views are assigned only when isEntity is set, and onResponse touches them only in
     * that case.
     */
    private GridView diaGridView;
    private GridView diaGridView2;
    private ImageView diaImg;
    private TextView diaMoney;
    private TextView diaStock;
    private String url; //根据类型加载的不同网络请求  1是装备 2是兑换券
    private int id;
    /**
     * Both type and equipment default to -1 when the extra is absent, which makes initView finish.
     */
    private int type;//进入该页面的类型
    private int equipment;//入参
    private String size_name;
    private String color_name;
    /**
     * -1 until a reply lists at least one payment way; onResponse maps 1, 2 and 3 to a unit label
     * and to one of the three price fields.
     */
    private int payWay = -1;
    private String payName;


    @Override
    void initView() {
        // Starts false and is set only for type 1 with equipment 1, which also decides whether the
        // popup exists.
        isEntity = false;
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        equipment = getIntent().getIntExtra("equipment", -1);

        // Any missing extra reads as -1 and closes the page.
        if (id == -1 || type == -1 || equipment == -1) {
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equipdetail);

        // Only types 1 and 2 get an endpoint; for any other type url stays null.
        if (type == 1 || type == 2) { //1是装备 2是兑换券
            if (type == 1)
                url = "https://api.example/product/equipment/detail";
            else url = "https://api.example/product/exchange/detail";
            // A product counts as physical only when it is equipment (type 1) and the equipment
            // extra is 1; exchange items never get the size and color popup.
            if (equipment == 1 && type == 1) { //装备并且是实体
                isEntity = true;
                binding.rlColorChoose.setVisibility(View.VISIBLE);

                // Inflated without a parent, so its size comes from the PopupWindow constructor:
                // full width and full height.
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_goodspecifications, null);
                ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scroll_view);
                diaMoney = (TextView) contentView.findViewById(R.id.money);
                diaStock = (TextView) contentView.findViewById(R.id.stock);
                diaGridView = (GridView) contentView.findViewById(R.id.gridview);
                diaGridView2 = (GridView) contentView.findViewById(R.id.gridview2);
                diaImg = (ImageView) contentView.findViewById(R.id.img);
                final EditText editText = (EditText) contentView.findViewById(R.id.edittext);
                ImageView dialog_add = (ImageView) contentView.findViewById(R.id.add);
                ImageView dialog_subtract = (ImageView) contentView.findViewById(R.id.subtract);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Making the popup focusable and outside-touchable, with a background drawable
                // set, lets a touch outside it or the back key close it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                contentView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                //数量改变
                dialog_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field counts as 0, so plus makes it 1.
                        int i = TextUtils.isEmpty(editText.getText()) ? 0 : Integer.parseInt(editText.getText().toString());
                        // Example: "3" becomes 4 and is written back as the text "4" through
                        // string concatenation.
                        editText.setText(i + 1 + "");
                    }
                });
                dialog_subtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field counts as 1, the least there may be.
                        int i = TextUtils.isEmpty(editText.getText()) ? 1 : Integer.parseInt(editText.getText().toString());
                        // At 1 the field is left as it is and only a toast is shown, so the
                        // quantity never drops below 1 through this button.
                        if (i == 1) {
                            ToastUtils.showToast(A_EquipDatail.this, "商品数量不能少于1");
                        } else editText.setText(i - 1 + "");
                    }
                });

                contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both a size and a color must be selected in the grids before the
                        // quantity is even read.
                        if (color_id != -1 && size_id != -1) {
                            if (!TextUtils.isEmpty(editText.getText()) && Integer.parseInt(editText.getText().toString()) > 0) {
                                // This is the only place good_num is set to a real quantity; the
                                // buy button's check for a physical item depends on it.
                                good_num = Integer.parseInt(editText.getText().toString());
                                Intent intent = new Intent(A_EquipDatail.this, A_CommitOrder.class);
                                // Builds the same extras as the buy button, plus size and color
                                // ids and names for physical items.
                                if (isEntity) {
                                    if (color_id != -1 && size_id != -1 && good_num != -1) {
                                        intent.putExtra("color_id", color_id);
                                        intent.putExtra("size_id", size_id);
                                        intent.putExtra("size_name", size_name);
                                        intent.putExtra("color_name", color_name);
                                    } else {
                                        ToastUtils.showToast(A_EquipDatail.this, "请选择规格和颜色");
                                        return;
                                    }
                                } else good_num = 1;
                                if (good_num > 0) {
                                    // payName and payWay come from the first payment type in the
                                    // reply, so confirming before the detail reply has arrived
                                    // gives the payment-error toast.
                                    if (!TextUtils.isEmpty(payName) && payWay != -1) {
                                        intent.putExtra("payname", payName);
                                        intent.putExtra("payway", payWay);
                                        intent.putExtra("img_url", img);
                                        intent.putExtra("good_name", title);
                                        intent.putExtra("good_price", price);
                                        intent.putExtra("product_num", good_num);
                                        intent.putExtra("id", id);


                                        // The "equipment" extra always carries type, not
                                        // equipment; only "isEntity" follows the equipment value.
                                        if (equipment == 2) {
                                            intent.putExtra("isEntity", false);
                                            intent.putExtra("equipment", type);
                                        } else {
                                            intent.putExtra("isEntity", true);
                                            intent.putExtra("equipment", type);
                                        }
                                        startActivity(intent);
                                        // Closed only after the order screen has started, so the
                                        // popup is gone when the user comes back.
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    } else {
                                        ToastUtils.showToast(A_EquipDatail.this, "支付方式有误");
                                    }
                                } else {
                                    ToastUtils.showToast(A_EquipDatail.this, "请重新输入购买数量");
                                }
                            } else {
                                ToastUtils.showToast(A_EquipDatail.this, "请选择商品数量");
                            }
                        } else {
                            ToastUtils.showToast(A_EquipDatail.this, "请选择规格和颜色");
                        }
                    }
                });

                //点击这个选择颜色和尺寸


                binding.tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same text view both opens and closes the popup.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            // Shown centered over rlFrame.
                            popupWindow.showAtLocation(binding.rlFrame, Gravity.CENTER, -1, -1);
                        }
                    }
                });
            }
        }


        //跳转到主页面
        binding.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to MainActivity through MyUtils.startAndFinsish.
                MyUtils.startAndFinsish(A_EquipDatail.this, MainActivity.class);
            }
        });
        binding.btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript and UTF-8 are set before onResponse loads the HTML description into this
        // view.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDefaultTextEncodingName("UTF-8");


        // A physical item must already have size, color and a confirmed quantity. Any other item
        // is bought as exactly one piece, for example an exchange coupon always goes out with
        // product_num 1.
        binding.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_EquipDatail.this, A_CommitOrder.class);
                if (isEntity) {
                    if (color_id != -1 && size_id != -1 && good_num != -1) {
                        intent.putExtra("color_id", color_id);
                        intent.putExtra("size_id", size_id);
                        intent.putExtra("size_name", size_name);
                        intent.putExtra("color_name", color_name);
                    } else {
                        ToastUtils.showToast(A_EquipDatail.this, "请选择规格和颜色");
                        return;
                    }
                } else good_num = 1;
                // good_num is either the confirmed quantity, which is at least 1, or the fixed 1,
                // so this check passes whenever the earlier checks did.
                if (good_num > 0) {
                    if (!TextUtils.isEmpty(payName) && payWay != -1) {
                        intent.putExtra("payname", payName);
                        intent.putExtra("payway", payWay);
                        intent.putExtra("img_url", img);
                        intent.putExtra("good_name", title);
                        intent.putExtra("good_price", price);
                        intent.putExtra("product_num", good_num);

                        // Same extras as the popup confirm, with "equipment" again taking type.
                        if (equipment == 2) {
                            intent.putExtra("isEntity", false);
                            intent.putExtra("equipment", type);
                        } else {
                            intent.putExtra("isEntity", true);
                            intent.putExtra("equipment", type);
                        }
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(A_EquipDatail.this, "支付方式有误");
                    }
                } else {
                    ToastUtils.showToast(A_EquipDatail.this, "请重新输入购买数量");
                }
            }
        });

    }

    @Override
    void initData() {
        // The request body is just {"id": id}, with id taken from the intent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to MethodCallBack; its parseNetworkResponse fills detail before
        // onResponse reads it.
        LazyRequest.requestuk(obj.toString(), url, new MethodCallBack(A_EquipDatail.this, RequestInfo.class), A_EquipDatail.this, sharedPreferences);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the description web view's history and only leaves the page
        // when that view cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.binding.webview.canGoBack())) {
            this.binding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Splits the work of one request: parseNetworkResponse fills the shared fields, and onResponse
     * updates the views from them.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The whole body is read as one string so it can be parsed twice: once untyped for
                // success and msg, and once into M_EquipDetail.
                String str = response.body().string();
                // An empty body returns null at once, so detail and payWay keep their earlier
                // values.
                if (TextUtils.isEmpty(str)) return null;

                LogUtils.e(A_EquipDatail.this.TAG, str);

                com.alibaba.fastjson.JSONObject object = JSON.parseObject(str);
                detail = com.alibaba.fastjson.JSONObject.parseObject(str, M_EquipDetail.class);
                // With no payment types, payWay stays -1 and the buy button keeps whatever text
                // and state the layout gave it.
                if (detail.getData() != null && detail.getData().getPayType() != null && detail.getData().getPayType().size() > 0) {
                    //默认第一个
                    payWay = detail.getData().getPayType().get(0).getWay();
                    payName = detail.getData().getPayType().get(0).getName();

                    // Stock comes as a string; a value of 0 or below shows the no-stock text and
                    // disables buying. For example, "0" disables the button and "5" enables it.
                    final int stock = Integer.parseInt(detail.getData().getStock());
                    // The button is a view, so it is set on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stock <= 0) {
                                binding.buy.setText("暂时没有库存");
                                binding.buy.setEnabled(false);
                            } else {
                                binding.buy.setText("立即购买");
                                binding.buy.setEnabled(true);
                            }
                        }
                    });

                }
                // On a reply without success "true", the loading dialog is closed and the server's
                // msg is shown on the main thread.
                if (!object.getString("success").equals("true")) {
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), object.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (Exception e) {

            }
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean b, T requestInfo, Request request, @Nullable Response response) {
            // Nothing on the page changes unless the parsed detail reports success and has data.
            if (detail.isSuccess() && detail.getData() != null) {
                binding.title.setText(detail.getData().getName());

                // The first payment way picks the label and the price. Way 2 uses price2 with the
                // points unit and way 1 uses price1 with the U币 unit. Way 3 uses amount with a ￥
                // prefix; for example, amount "99" shows "￥99" and sets price to "99".
                if (payWay == 2) {
                    binding.unit.setText("积分");
                    price = detail.getData().getPrice2();
                    binding.money.setText(detail.getData().getPrice2());
                } else if (payWay == 1) {
                    binding.unit.setText("U币");
                    price = detail.getData().getPrice1();
                    binding.money.setText(detail.getData().getPrice1());
                } else if (payWay == 3) {
                    binding.unit.setText("");
                    price = detail.getData().getAmount();
                    binding.money.setText("￥" + detail.getData().getAmount());
                }
                // Adds an inline style to every img tag so images fit the view width. The percent
                // sign is written as %25 because loadData, without base64 encoding, treats the
                // data as URL-encoded.
                String content = detail.getData().getDesc().replace("<img ", "<img style=\"max-width:100%25;height:auto\" ");
                // The body is given vertical scrolling and no horizontal scrolling before the
                // description is loaded as UTF-8 HTML.
                binding.webview.loadData("<body style=\"overflow-x:hidden;overflow-y:scroll;\"><style>img{max-height:100%;height:auto;}</style>" + content + "</body>", "text/html; charset=UTF-8", null);
                ImageManager.getInstance().loadUrlImage(A_EquipDatail.this, detail.getData().getImg(), binding.img);


                // Kept so both order buttons can pass the image and name on.
                img = detail.getData().getImg();
                title = detail.getData().getName();
                if (isEntity) {
                    // The popup always shows amount with ￥, whichever payment way set the main
                    // price.
                    diaMoney.setText("￥" + detail.getData().getAmount());
                    diaStock.setText("库存" + detail.getData().getStock() + "件");
                    ImageManager.getInstance().loadUrlImage(A_EquipDatail.this, detail.getData().getImg(), diaImg);
                    if (detail.getData() != null && detail.getData().getSize() != null && detail.getData().getSize().size() > 0) {
                        // Each size becomes an item with its label and id; isClick marks the one
                        // that is drawn as selected.
                        final ArrayList<Adapter_EquipDatail.DataItem> dataList1 = new ArrayList<>();
                        for (int i = 0; i < detail.getData().getSize().size(); i++) {
                            Adapter_EquipDatail.DataItem dataBean = new Adapter_EquipDatail.DataItem();
                            dataBean.text = detail.getData().getSize().get(i).getSize();
                            dataBean.id = detail.getData().getSize().get(i).getId();
                            dataList1.add(dataBean);
                        }
                        sizeAdapter = new Adapter_EquipDatail(getBaseContext(), dataList1);
                        diaGridView.setAdapter(sizeAdapter);
                        diaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The grid's tag holds the selected position as a string. A first
                                // click selects an item, clicking the same item again clears the
                                // choice, and clicking another moves it. For example, with tag
                                // "2", clicking 2 sets size_id to -1 and the tag to null, while
                                // clicking 4 clears item 2, marks item 4 and sets the tag to "4".
                                sizeAdapter.notifyDataSetInvalidated();
                                if (diaGridView.getTag() == null) {
                                    diaGridView.setTag("" + position);
                                    size_id = detail.getData().getSize().get(position).getId();
                                    size_name = detail.getData().getSize().get(position).getSize();
                                    dataList1.get(position).isClick = true;
                                } else if (diaGridView.getTag().equals("" + position)) { //再次点击同一个位置的
                                    diaGridView.setTag(null);
                                    size_id = -1;
                                    size_name = "";
                                    dataList1.get(position).isClick = false;
                                } else {  //换了一个位置的点击
                                    size_id = detail.getData().getSize().get(position).getId();
                                    size_name = detail.getData().getSize().get(position).getSize();
                                    // The old position is read back from the tag string so only
                                    // that item loses its mark.
                                    dataList1.get(Integer.parseInt(diaGridView.getTag() + "")).isClick = false;
                                    dataList1.get(position).isClick = true;
                                    diaGridView.setTag("" + position);
                                }
                                // Redraws the grid so the isClick changes show.
                                sizeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Built outside the check, so the color listener below is attached even when
                    // the reply lists no colors.
                    final ArrayList<Adapter_EquipDatail.DataItem> dataList2 = new ArrayList<>();
                    if (detail.getData() != null && detail.getData().getColor() != null && detail.getData().getColor().size() > 0) {
                        for (int i = 0; i < detail.getData().getColor().size(); i++) {
                            Adapter_EquipDatail.DataItem dataBean = new Adapter_EquipDatail.DataItem();
                            dataBean.text = detail.getData().getColor().get(i).getColor();
                            dataBean.id = detail.getData().getColor().get(i).getId();
                            dataList2.add(dataBean);
                        }
                        colorAdapter = new Adapter_EquipDatail(getBaseContext(), dataList2);
                        diaGridView2.setAdapter(colorAdapter);
                    }
                    diaGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same tag-based single selection as the size grid, but it drives
                            // color_id and color_name.
                            colorAdapter.notifyDataSetInvalidated();
                            if (diaGridView2.getTag() == null) {
                                diaGridView2.setTag("" + position);
                                color_id = detail.getData().getColor().get(position).getId();
                                color_name = detail.getData().getColor().get(position).getColor();
                                dataList2.get(position).isClick = true;
                            } else if (diaGridView2.getTag().equals("" + position)) { //再次点击同一个位置的
                                diaGridView2.setTag(null);
                                color_id = -1;
                                color_name = "";
                                dataList2.get(position).isClick = false;
                            } else {  //换了一个位置的点击
                                color_id = detail.getData().getColor().get(position).getId();
                                color_name = detail.getData().getColor().get(position).getColor();
                                dataList2.get(Integer.parseInt(diaGridView2.getTag() + "")).isClick = false;
                                dataList2.get(position).isClick = true;
                                diaGridView2.setTag("" + position);
                            }
                            colorAdapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        }
    }
}
