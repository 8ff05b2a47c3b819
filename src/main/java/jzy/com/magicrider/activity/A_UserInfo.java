/*
 * Shows and edits the user's profile. initData fetches the profile, UseInfoInfoMethodCallBack
 * stores the parsed model in userInfo and fills the bound views, and each row then opens either a
 * child activity for a result or an in-place dialog (a wheel for height and weight, radio buttons
 * for gender). A chosen value is written into userInfo.getData(), and changeInfo posts the whole
 * profile again, so the model is the single source for every save. Avatar changes go through
 * changeHeadImg as a Base64 JSON upload. Both network callbacks compare against the shared url
 * field to tell which request they answer, and a successful profile save calls initData again to
 * refresh the screen.
 */
package jzy.com.magicrider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.WheelView;
import jzy.com.magicrider.databinding.ActivityUserinfoBinding;
import jzy.com.magicrider.fragment.UserFragment;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.model.M_UserInfo;
import jzy.com.magicrider.utils.BitmapUtils;
import jzy.com.magicrider.utils.DialogUtils;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.LogUtils;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.SelectPicPopupWindow;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.album.AlbumActivity;
import jzy.com.magicrider.utils.album.FilenameUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */

public class A_UserInfo extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 and 2 are
     * the avatar sources, and 3 to 8 are profile fields, each with its own branch.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;// 相机
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;// 相册
    public static final int SPORT =3;
    public static final int NICKNAME=4;
    public static final int SIGN=5;
    public static final int PSW=6;
    public static final int ADDRESS=7;
    public static final int CHANGEDATE=8;

    /**
     * Created anew on every avatar-row click; doPhoto reads its mOutput for the camera image path,
     * so a camera result needs the window from that click.
     */
    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
    private Uri photoUri;
    private String picPath; // 照片所在的路径
    private Bitmap photo;
    /**
     * paht_head holds the current avatar path or URL and is returned to the caller on back; tall
     * and weight hold the last wheel selection as text.
     */
    private String paht_head, tall, weight;
    /**
     * Shared by the height and weight dialogs; initDialog creates them together from one inflated
     * layout.
     */
    private WheelView wv;
    private View outerView;
    private TextView send;
    private TextView title;
    private String date;
    private TextView unit;
    /**
     * Set only from the SPORT result; while it is null, changeInfo leaves hobbie_id out of the
     * request.
     */
    private ArrayList<String> hobbies;
    private String ssex;
    /**
     * Hobby ids as strings, filled from the fetched profile and sent to A_FSport as "ids" so the
     * picker receives the current selection.
     */
    private ArrayList<String> chedked = null;
    private ArrayList<String> tallArray,weightArray;
    /**
     * Starts as an empty model, so getData() stays null until the first profile response replaces
     * the whole object; click handlers return early in that state.
     */
    private M_UserInfo userInfo=new M_UserInfo();
    /**
     * URL of the most recent request; MethodCallBack compares against whatever value was assigned
     * last.
     */
    private String url;
    private ActivityUserinfoBinding binding;
    private ArrayList<String> infos;

    @Override
    void initView() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_userinfo);
        BaseTitle.setTitle(this, true, "个人资料", false, false);
        chedked = new ArrayList<String>();
        infos=new ArrayList<String>();
        tallArray=new ArrayList<String>();
        weightArray=new ArrayList<String>();
        // Weight items "20" to "199", 180 entries, so index i stands for i + 20 kg.
        for(int i = 20; i<200;i++){
            weightArray.add(String.valueOf(i));
        }
        // Height items "100" to "239", 140 entries, so index i stands for i + 100 cm.
        for(int i = 100;i<240;i++){
            tallArray.add(String.valueOf(i));
        }

        binding. rlHeadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow = new SelectPicPopupWindow(A_UserInfo.this);
                menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, 0);
            }
        });

        binding.rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the profile has loaded, since the branch below reads the
                // mobile number from the model.
                if (userInfo.getData() == null) return;
                // With no mobile number the user is sent to bind one; otherwise the current number
                // goes to the change screen.
                if (TextUtils.isEmpty(userInfo.getData().getMobile())) {
                    MyUtils.StartActivity(A_UserInfo.this, A_BindPhone.class);
                } else {
                    Intent inte=new Intent(A_UserInfo.this,A_ChangePhone.class);
                    inte.putExtra("mobile",userInfo.getData().getMobile());
                    startActivity(inte);
                }
            }
        });

        binding.rlNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_UserInfo.this,A_NickName.class);
                intent.putExtra("type", "nickname");
                // A_NickName serves both nickname and signature; the "type" extra selects the mode
                // and both return their text in "name".
                startActivityForResult(intent,NICKNAME);
            }
        });

        binding.rlSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_UserInfo.this, A_FSport.class);
                // Passes the current ids so the picker can start from the saved selection; the
                // result comes back under the same key.
                intent.putExtra("ids", chedked);
                startActivityForResult(intent, SPORT);
            }
        });

        binding.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_UserInfo.this,A_ModifyPSW.class);
                // Takes the number from the displayed text view rather than from the model.
                intent.putExtra("mobile",binding.phone.getText().toString().trim());
                startActivity(intent);
            }
        });

        binding.rlSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_UserInfo.this,A_NickName.class);
                intent.putExtra("type", "sign");
                startActivityForResult(intent,SIGN);
            }
        });

        binding.rlTall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTall();
            }
        });

        binding.rlWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWeight();
            }
        });

        binding.rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date returns as the "date" extra and is handled in the CHANGEDATE
                // branch.
                Intent intent_time = new Intent(A_UserInfo.this, DatePickActivity.class);
                startActivityForResult(intent_time, CHANGEDATE);
            }
        });

        binding.rlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSex();
            }
        });

        binding.rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent address=new Intent(A_UserInfo.this,ChooseCity_UserInfo_Act.class);
                address.putExtra("type",1);
                startActivityForResult(address,ADDRESS);
            }
        });

        // Overrides the shared title bar's back button so the caller receives the avatar path.
        BaseTitle.bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(A_UserInfo.this, UserFragment.class);
                intent.putExtra("img_head", paht_head);
                // Result code 120 with the "img_head" extra is what the caller receives; finishing
                // without this path sends neither.
                setResult(120, intent);
                finish();
            }
        });

    }

    /**
     * Opens the weight wheel preset to the stored weight, updates the model and label as the wheel
     * moves, and saves the whole profile only when the dialog's send button is tapped.
     */
    public void initWeight() {
        if (userInfo.getData() == null) return;
        // A view can have only one parent, so once outerView has been set as a dialog's content, a
        // fresh layout is inflated rather than reused.
        if (outerView == null || outerView.getParent() != null) {
            outerView = null;
            initDialog();
        }

        title.setText("体重");
        unit.setText("kg");
        unit.setVisibility(View.VISIBLE);

        // A stored weight maps to its item index, for example "65" gives 65 - 20 = 45, which is
        // the "65" entry; values outside 20 to 200 leave the wheel's selection untouched.
        if (!TextUtils.isEmpty(userInfo.getData().getWeight())) {
            int mWeight=Integer.parseInt(userInfo.getData().getWeight());
            if (mWeight >= 20&&mWeight<=200){
                mWeight=mWeight-20;
                wv.setOffset(2);
                wv.setSeletion(mWeight);
            }
        } else {
            // With no stored weight the wheel starts at index 40, the "60" entry.
            wv.setOffset(2);
            wv.setSeletion(40);
        }

        wv.setItems(weightArray);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                weight = item;
                userInfo.getData().setWeight(weight);
                binding.weight.setText(weight + "kg");
            }
        });

        // DialogUtils builds the dialog, and its content is then replaced by the shared selector
        // layout.
        final AlertDialog alertDialog =DialogUtils.showAlert(A_UserInfo.this, "请选择体重",null,"确定",null,null,null);
        alertDialog.setContentView(outerView);
        // Rebound on every open so the listener dismisses the dialog from this call rather than an
        // earlier one.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInfo();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh gender dialog on each open; isex tracks the choice, with 1 for the male label
     * and 2 for the female label.
     */
    private void initSex() {
        if (userInfo.getData() == null) return;
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_sex, null);
        final RadioButton man = (RadioButton) dialog.findViewById(R.id.man);
        final RadioButton women = (RadioButton) dialog.findViewById(R.id.women);
        TextView send=(TextView) dialog.findViewById(R.id.send);
        // Presets from the model's gender text; anything that is neither label, including null,
        // defaults to male, isex 1.
        if ("女".equals(userInfo.getData().getGender())) {

            isex = 2;
            women.setChecked(true);
        } else if ("男".equals(userInfo.getData().getGender())) {

            man.setChecked(true);
            isex = 1;
        } else {

            man.setChecked(true);
            isex = 1;
        }
        // Each button clears the other one explicitly and records its own code in isex.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isex = 1;
                women.setChecked(false);
            }
        });

        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isex = 2;
                man.setChecked(false);
            }
        });
        final AlertDialog alertDialog = DialogUtils.showAlert(this, "请选择性别", null, "确定", null, null, null);
        alertDialog.setContentView(dialog);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts isex back into the label shown in the gender row.
                if (isex == 1) {

                    ssex = "男";
                }else if (isex==2) {

                    ssex = "女";
                }

                // The model now holds the numeric code as text, "1" or "2", while the fetched
                // profile holds the label; changeInfo sends isex itself, so the request gets the
                // number either way.
                userInfo.getData().setGender(""+isex);
                binding.gender.setText(ssex);
                changeInfo();
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
    }
    /**
     * Stays -1 until initSex or the profile response sets it; changeInfo sends this value as
     * gender.
     */
    int isex = -1;
    /**
     * Inflates the selector layout and caches its wheel, send button, title and unit views in
     * fields so initTall and initWeight can fill them.
     */
    private void initDialog() {
        outerView = LayoutInflater.from(A_UserInfo.this).inflate(R.layout.dialog_selector, null);
        wv = (WheelView) outerView.findViewById(R.id.main_wv);
        send = (TextView) outerView.findViewById(R.id.send);
        title = (TextView) outerView.findViewById(R.id.title);
        unit= (TextView) outerView.findViewById(R.id.unit);
    }

    /**
     * Opens the height wheel the same way initWeight opens the weight wheel, preset to the stored
     * stature.
     */
    public void initTall() {
        if (userInfo.getData() == null) return;
        if (outerView == null || outerView.getParent() != null) {
            outerView = null;
            initDialog();
        }
        title.setText("身高");
        unit.setText("cm");
        unit.setVisibility(View.VISIBLE);

        // For example "175" gives 175 - 100 = 75, the "175" entry; a stature outside 100 to 240
        // leaves the selection untouched.
        if (!TextUtils.isEmpty(userInfo.getData().getStature())) {
            int mtall=Integer.parseInt(userInfo.getData().getStature());
            if (mtall>=100&&mtall<=240){
                mtall=mtall-100;
                wv.setOffset(2);
                wv.setSeletion(mtall);
            }
        } else{
            // With no stored stature the wheel starts at index 70, the "170" entry.
            wv.setOffset(2);
            wv.setSeletion(70);
        }

        wv.setItems(tallArray);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                tall = item;
                userInfo.getData().setStature(tall);
                binding.tall.setText(item + " cm");
            }
        });

        final AlertDialog alertDialog =DialogUtils.showAlert(A_UserInfo.this, "请选择身高","","确定",null,null,null);
        alertDialog.setContentView(outerView);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInfo();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows a drop-down pop-up below view with a camera button and a gallery button, each starting
     * an activity for the matching request code.
     */
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_window, null);
        Button button = (Button) contentView.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The camera intent starts only while external storage is mounted; otherwise the
                // tap does nothing.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent,
                            SELECT_PIC_BY_TACK_PHOTO);
                }
            }
        });
        Button button2 = (Button) contentView.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
            }
        });

        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the pop-up's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every successful result goes to doPhoto, which acts only on the camera request code.
        if (resultCode == RESULT_OK) {
            doPhoto(requestCode, data);
        }
        // The branches below need data and do not check resultCode, so a field result is applied
        // whenever extras come back.
        if (data != null) {
            // The album screen answers with its own RESULT_ALBUM code and the chosen path in
            // "headimg", and the path is then uploaded.
            if (requestCode == SELECT_PIC_BY_PICK_PHOTO
                    && resultCode == AlbumActivity.RESULT_ALBUM) {
                String path = data.getStringExtra("headimg");
                ImageManager.getInstance().loadCircleLocalImage(this, path, binding.imgHead);
                userInfo.getData().setAvatar(path);
                changeHeadImg(path);
            }

            if (requestCode==CHANGEDATE){
                date=data.getStringExtra("date");
                userInfo.getData().setBirthdate(date);
                changeInfo();
            }else if (requestCode == SPORT) {

                if (data.getStringArrayListExtra("ids") != null) {
                    // hobbies and chedked become the same returned list, so the next picker launch
                    // gets exactly what was saved.
                    hobbies = chedked = data.getStringArrayListExtra("ids");
                    changeInfo();
                }
            }else if (requestCode==NICKNAME){

                if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                    String name=data.getStringExtra("name");
                    userInfo.getData().setNickname(name);
                    binding.nickname.setText(name);
                    changeInfo();
                }
            }else if (requestCode==SIGN){

                if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                    String name=data.getStringExtra("name");
                    userInfo.getData().setSign(name);
                    binding.info.setText(name);
                    changeInfo();
                }
            }else if (requestCode==PSW){

                // A non-empty "psw" extra is saved through changeInfo(psw), which adds the hashed
                // password fields.
                if (!TextUtils.isEmpty(data.getStringExtra("psw"))) {
                    String psw=data.getStringExtra("psw");
                    changeInfo(psw);
                }
            }else if (requestCode==ADDRESS){
                String pro=data.getStringExtra("province_name");
                String cit=data.getStringExtra("city_name");
                String er=data.getStringExtra("eare_name");
                // The row shows province plus city only; the area name is logged but not
                // displayed.
                binding.area.setText(data.getStringExtra("province_name") + data.getStringExtra("city_name"));
                Log.e("被选中的地址",pro+","+cit+","+er);
                String provice_id=data.getStringExtra("province_code");
                String city_id=data.getStringExtra("city_code");
                String qu_id=data.getStringExtra("eare_code");
                userInfo.getData().setProvince_id(provice_id);
                // With an empty city code the province code is stored as the city id as well.
                if (TextUtils.isEmpty(city_id)){

                    userInfo.getData().setCity_id(provice_id);
                }else {

                    userInfo.getData().setCity_id(city_id);
                }
                userInfo.getData().setArea_id(qu_id);
                changeInfo();
            }

            // Closes the avatar pop-up after any result that carried data.
            if (menuWindow != null
                    && menuWindow.isShowing()) {
                menuWindow.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Saves the profile without a password change.
     */
    private void changeInfo(){
        changeInfo(null);
    }

    /**
     * Builds the request from the current model every time, so each save resends every profile
     * field, not just the one that changed.
     */
    private void changeInfo(String psw){
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("nickname",userInfo.getData().getNickname());
            jsonObject.put("sign",userInfo.getData().getSign());
            // Gender comes from isex, not from the model, so it is -1 if neither initSex nor the
            // profile response has run.
            jsonObject.put("gender",isex);
            jsonObject.put("stature",userInfo.getData().getStature());
            jsonObject.put("birthdate",userInfo.getData().getBirthdate());
            jsonObject.put("province_id",userInfo.getData().getProvince_id());
            jsonObject.put("city_id",userInfo.getData().getCity_id());
            jsonObject.put("area_id",userInfo.getData().getArea_id());
            jsonObject.put("weight",userInfo.getData().getWeight());
            // Only a non-empty password adds the fields, and both carry the same MD5 hash from
            // Config.md5.
            if(!TextUtils.isEmpty(psw)){
                jsonObject.put("password",Config.md5(psw));
                jsonObject.put("repassword",Config.md5(psw));
            }
            // Copies the id strings into a JSON array; if no SPORT result has arrived yet the key
            // is omitted.
            if (hobbies!=null){
                JSONArray jsonArray = new JSONArray();
                for (int j=0;j<hobbies.size();j++){
                    jsonArray.put(hobbies.get(j));
                }
                jsonObject.put("hobbie_id",jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Assigned before the request so MethodCallBack can tell a profile save from an avatar
        // upload.
        url="https://userservice.example/member/info/usersave";
        LazyRequest.requestuk(jsonObject.toString(),url,new MethodCallBack<RequestInfo>(RequestInfo.class),this,sharedPreferences);
    }

    /**
     * Handles a camera result by taking the photo path from the pop-up's mOutput, showing it, and
     * uploading it.
     */
    private void doPhoto(int requestCode, Intent data) {

        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            if (null != menuWindow.mOutput) {
                String path=menuWindow.mOutput.getPath();
                userInfo.getData().setAvatar(path);
                ImageManager.getInstance().loadCircleLocalImage(this, path, binding.imgHead);
                changeHeadImg(path);
            }
        }
    }

    /**
     * Uploads the image at path as JSON with its extension and Base64 content; the server's avatar
     * URL is read back in MethodCallBack.
     */
    private void changeHeadImg(String path){
        Bitmap photo= BitmapUtils.getLoacalBitmap(path);

        JSONObject params = new JSONObject();
        try {
            params.put("ext",FilenameUtils.getExtension(path));
            params.put("file",BitmapUtils.Bitmap2StrByBase64(photo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Setting url here makes MethodCallBack take the avatar branch for this response.
        url="https://userservice.example/member/info/headsave";
        LazyRequest.requestuk(params.toString(),url,new MethodCallBack<RequestInfo>(RequestInfo.class),this,sharedPreferences);
    }



    @Override
    void initData() {
        JSONObject jsonObject=new JSONObject();
        // Sends an empty JSON body; the response is parsed into userInfo and shown by
        // UseInfoInfoMethodCallBack.
        LazyRequest.requestuk(jsonObject.toString(),"https://userservice.example/member/info/info",new UseInfoInfoMethodCallBack<RequestInfo>(RequestInfo.class),this,sharedPreferences);
    }

    /**
     * Its parseNetworkResponse replaces userInfo from the raw body, and onResponse then fills the
     * views from that model rather than from the t argument.
     */
    private class UseInfoInfoMethodCallBack<T> extends JsonCallback<T> {
        public UseInfoInfoMethodCallBack(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean fromCache, T t, Request request, @Nullable Response response) {
            // Fills the views only when the error code is "0" and data is present; any other
            // answer leaves the screen as it was.
            if (userInfo != null && "0".equals(userInfo.getErrorCode()) && userInfo.getData() != null) {
                // With no mobile number the lineXiugai row is hidden.
                if (userInfo.getData() != null && TextUtils.isEmpty(userInfo.getData().getMobile())) {
                    binding.lineXiugai.setVisibility(View.GONE);

                }
                // Syncs isex with the fetched gender so a later save sends the right code, with
                // the same male default as initSex.
                if ("女".equals(userInfo.getData().getGender())) {
                    isex = 2;
                } else if ("男".equals(userInfo.getData().getGender())) {
                    isex = 1;
                } else {
                    isex = 1;
                }
                binding.nickname.setText(userInfo.getData().getNickname());
                if (TextUtils.isEmpty(userInfo.getData().getWeight())) {
                    binding.weight.setText("");
                } else {
                    binding.weight.setText(userInfo.getData().getWeight() + " kg");
                }

                // A stature of "0" is shown as blank, the same as no value.
                if (TextUtils.isEmpty(userInfo.getData().getStature()) || userInfo.getData().getStature().equals("0")) {
                    binding.tall.setText("");
                } else {
                    binding.tall.setText(userInfo.getData().getStature() + " cm");
                }
                binding.gender.setText(userInfo.getData().getGender());
                binding.phone.setText(userInfo.getData().getMobile());
                binding.data.setText(userInfo.getData().getBirthdate());
                binding.info.setText(userInfo.getData().getSign());
                // Joins province, city and area names without separators into one label.
                String diqu= userInfo.getData().getProvinceName()+ userInfo.getData().getCityName()+ userInfo.getData().getAreaName();
                Log.e("--place--", diqu);
                if (!TextUtils.isEmpty(diqu)) {
                    binding.area.setText(diqu);
                }

                // Joins hobby names with a trailing space each, for example "a b ", for the sport
                // row.
                String hob="";

                if (userInfo.getData().getHobbie()!=null){
                    for (int x=0; x<userInfo.getData().getHobbie().size();x++){

                        hob=hob+userInfo.getData().getHobbie().get(x).getName()+" ";
                        // Ids are compared as strings so repeated refreshes after each save do not
                        // add duplicates.
                        if (!chedked.contains(""+userInfo.getData().getHobbie().get(x).getId())){
                            chedked.add(""+userInfo.getData().getHobbie().get(x).getId());
                        }
                    }
                    Log.e("--chedked--",chedked.toString());
                }
                binding.sport.setText(hob);
                if (!TextUtils.isEmpty(userInfo.getData().getAvatar())) {
                    ImageManager.getInstance().loadCircleImage(A_UserInfo.this, userInfo.getData().getAvatar(), binding.imgHead);
                }
                paht_head=userInfo.getData().getAvatar();
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData=response.body().string();
                // An empty body returns null early and leaves the previous userInfo in place.
                if (TextUtils.isEmpty(responseData)){
                    return null;
                }
                userInfo=JSON.parseObject(responseData,M_UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Answers both save requests; parseNetworkResponse keeps the raw JSON in homeBean and
     * onResponse acts on its "success" and "msg" fields.
     */
    private class MethodCallBack<T> extends JsonCallback<T> {
        com.alibaba.fastjson.JSONObject homeBean;
        public MethodCallBack(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean fromCache, T t, Request request, @Nullable Response response) {
            // A response that was never parsed, such as one with an empty body, is ignored.
            if (homeBean == null) {
                return;
            }
            // "success" is read as a string and must equal "true"; any other value shows the
            // server's "msg" as a toast.
            if ("true".equals(homeBean.getString("success"))){

                if (url.equals("https://userservice.example/member/info/headsave")){
                } else if (url.equals("https://userservice.example/member/info/usersave")){
                    // A successful profile save reloads the profile so the views show what the
                    // server stored.
                    initData();
                }
            }else {
                ToastUtils.showToast(A_UserInfo.this,homeBean.getString("msg"));
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData=response.body().string();
                if (TextUtils.isEmpty(responseData)){
                    return null;
                }
                LogUtils.e(TAG,responseData.toString());
                homeBean= JSON.parseObject(responseData);
                // After an avatar upload, the returned data.avatar replaces paht_head and is
                // loaded into the head image when non-empty.
                if (url.equals("https://userservice.example/member/info/headsave")){
                    paht_head=homeBean.getJSONObject("data").getString("avatar").toString();
                    if (!TextUtils.isEmpty(paht_head)) {
                        ImageManager.getInstance().loadCircleImage(A_UserInfo.this, paht_head, binding.imgHead);
                    }
                }else if (url.equals("https://userservice.example/member/info/usersave")){

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Compresses bit as JPEG at quality 40 and returns the bytes as Base64 text with the DEFAULT
     * flag, which wraps lines.
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
