/*
 * Turns the result the WeChat app returns after a login authorization into a login on the app's
 * own server. onCreate and onNewIntent hand the intent to the SDK, which calls back onResp. On
 * success the auth code is exchanged for an access token and openid, and MethodCallBack writes
 * both into this activity's fields. It then calls fastToJson, whose MethodFastCallBack saves the
 * server token and login flags in SharedPreferences, asks for the profile and opens MainActivity.
 * The callbacks share access_token and openid, so the token exchange must finish before the server
 * login reads them.
 */
package jzy.com.magicrider.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okhttputils.OkHttpUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.utils.BitmapUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private int err_code=-1;
    /**
     * Starts empty and is filled by MethodCallBack; MethodFastCallBack only proceeds when this and
     * openid are non-empty.
     */
    private String access_token="";
    private String openid="";
    /**
     * getUserInfo appends its parameters, each with a leading "&", directly after this prefix.
     */
    private static final String WXINFO="https://api.weixin.qq.com/sns/auth?";//获取微信个人信息的

    public SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        sharedPreferences = SharedPreferences.getInstance();
        // handleIntent parses the intent and dispatches to onReq or onResp on this activity, so
        // the api must exist before it runs.
        api= WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity can be reused when WeChat returns again; setIntent keeps getIntent in step
        // with the newest result before it is dispatched.
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("TAG", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 1 responses are treated as login results and cast to SendAuth.Resp; any other
        // type closes the activity at once. An error code other than the three handled below
        // leaves the activity open.
        if(baseResp.getType()==1){//微信登录(单点登录)
            SendAuth.Resp authResp = ((SendAuth.Resp) baseResp);
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {//成功

                // The one-time code from the auth response is exchanged for access_token and
                // openid, which MethodCallBack parses.
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid="
                        + "YOUR_WX_APP_ID" + "&secret="
                        + "YOUR_WX_APP_SECRET" + "&code=" + authResp.code
                        + "&grant_type=authorization_code";
                OkHttpUtils.getInstance();
                // The body is an empty JSON string, and tagging with this activity groups the
                // request under it.
                OkHttpUtils.post(url).postJson("")
                        .tag(this).execute(new MethodCallBack(RequestInfo.class));//发送请求返回token跟openid
            }else if(authResp.errCode==BaseResp.ErrCode.ERR_AUTH_DENIED){//用户拒绝授权
                ToastUtils.showToast(this,"用户拒绝授权");
                finish();
            }else if(authResp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){//用户取消
                ToastUtils.showToast(this,"用户取消");
                finish();
            }

        }else {//其他
            finish();
        }
    }

    /**
     * Reuses MethodCallBack, so a refreshed reply overwrites access_token and openid and runs the
     * server login again.
     */
    private void freshToken(String refresh_token){//刷新token
        String url="https://api.weixin.qq.com/sns/oauth2/refresh_token?" +
                "appid=YOUR_WX_APP_ID&refresh_token="+refresh_token+"&grant_type=refresh_token";
        OkHttpUtils.getInstance();
        OkHttpUtils.post(url).postJson("").
                tag(this)
                .execute(new MethodCallBack(RequestInfo.class));
    }


    /**
     * The reply is only parsed into WXUSERINFOCallBack.homeBean.
     */
    private void getUserInfo(String token,String openid){//获取用户的个人信息
        String url=WXINFO+"&access_token="+token+"&openid="+openid;
        OkHttpUtils.getInstance();
        OkHttpUtils.get(url).tag(this)
                .execute(new WXUSERINFOCallBack(RequestInfo.class));
    }

    //通过Glide加载网络图片为Bitmap
    private Bitmap getFromUrl(String str_url) {
        final Bitmap[] bitmap = {null};
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                //此时resource就是返回的bitmap
                bitmap[0] = resource;
            }
        };
        Glide.with(this)
                .load(str_url)
                .asBitmap()
                .into(simpleTarget);
        return bitmap[0];
    }

    /**
     * Sends the image as Base64 with ext "png", passing sharedPreferences on to
     * LazyRequest.requestuk together with the headsave URL.
     */
    private void changeHeadImg(String headImgurl){//微信更换头像,上传base64到服务器
        JSONObject params = new JSONObject();
        Bitmap bitmap=getFromUrl(headImgurl);
        try {
            params.put("ext", "png");
            params.put("file", BitmapUtils.Bitmap2StrByBase64(bitmap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(),"https://api.app.example/member/info/headsave",
                new NoDialogCallback(RequestInfo.class),this,sharedPreferences);
    }

    /**
     * Sends nickname and gender as one JSON object, handled by the same NoDialogCallback as the
     * avatar upload.
     */
    private void changeInfo(String username,String gender){//更换微信昵称,上传性别
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname",username);
            jsonObject.put("gender",gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(jsonObject.toString(),"https://api.app.example/member/info/usersave",
                new NoDialogCallback(RequestInfo.class),this,sharedPreferences);
    }
    /**
     * onResponse is empty, so all handling happens in parseNetworkResponse: on success it opens
     * MainActivity and finishes, otherwise it shows the server's msg.
     */
    public class NoDialogCallback<T> extends JsonCallback<T> {

        public NoDialogCallback(Class<T> clazz) {
            super(clazz);
        }
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body can be read only once, and an empty body returns null without reaching
                // super.
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }else {
                    ToastUtils.showToast(WXEntryActivity.this,"微信的数据请求"+body);
                }
                com.alibaba.fastjson.JSONObject reply = JSON.parseObject(body);
                if (reply.getString("success").equals("true")) {
                    startActivity(new Intent(WXEntryActivity.this,MainActivity.class));
                    finish();
                }else{
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), reply.getString("msg"), Toast.LENGTH_LONG);
                }
            }catch (Exception e){
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * parseNetworkResponse keeps the parsed profile reply in homeBean so that onResponse can read
     * it afterwards.
     */
    public class WXUSERINFOCallBack<T> extends JsonCallback<T> {
        private com.alibaba.fastjson.JSONObject homeBean;
        public WXUSERINFOCallBack(Class<T> clazz) {
            super(clazz);
        }
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            if (homeBean != null ) {
                if (homeBean.getString("errmsg")!=null) {
                    String errmsg = homeBean.getString("errmsg");
                }

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                homeBean = JSON.parseObject(body);
            }catch (Exception e){
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Parses the token-exchange reply and chains straight into the app-server login when an openid
     * comes back.
     */
    public class MethodCallBack<T> extends JsonCallback<T> {
        com.alibaba.fastjson.JSONObject homeBean;

        public MethodCallBack(Class<T> clazz) {
            super(clazz);
        }
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            if (homeBean != null ) {
                // The token endpoint signals an error by including errcode instead of the token
                // fields.
                if (homeBean.getString("errcode")!=null) {//如果errcode存在，代表有错误
                String errcode = homeBean.getString("errcode");
                if(errcode.equals("40029")){//code过期
                }
                }

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                homeBean = JSON.parseObject(body);
                // Written into the outer activity fields so that MethodFastCallBack and
                // getUserInfo can use them later.
                access_token=homeBean.getString("access_token");
                homeBean.getString("expires_in");//超时
                homeBean.getString("refresh_token");//刷新token
                openid=homeBean.getString("openid");//用户openid
                homeBean.getString("scope");
                homeBean.getString("unionid");
                // With no openid, for example on an errcode reply, no server login is started.
                if(!TextUtils.isEmpty(openid)) {
                    // Type "2" marks a third-party login, matching the "is" value that
                    // MethodFastCallBack stores.
                    fastToJson("2",openid);
                    sharedPreferences.putString("access_token", access_token);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Builds {"open_id":…, "type":…} and posts it through LazyRequest.request, which takes no
     * SharedPreferences argument.
     */
    private void fastToJson(String type,String openid){//执行快速登录并且获取服务器返回的token 所需参数 第三方登陆标志 第三方openid
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("open_id", openid);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.request(jsonObject.toString(),
                "https://api.app.example/member/auth/thirdparty",
                new MethodFastCallBack(RequestInfo.class),	this);
    }


    private class MethodFastCallBack<T> extends JsonCallback<T> {
        /**
         * Set only in parseNetworkResponse, which runs before onResponse, and only when the server
         * replies success "true".
         */
        private boolean signedIn;
        public MethodFastCallBack(Class<T> clazz) {
            super(clazz);
        }
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            // Needs a successful server login and both WeChat values. Otherwise nothing happens
            // and the activity stays open.
            if (!signedIn || TextUtils.isEmpty(access_token) || TextUtils.isEmpty(openid)){

            }else{
                getUserInfo(access_token,openid);//获取用户个人信息
                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                finish();
            }
        }

        @Override
        public T parseNetworkResponse ( Response response){
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject reLogin = JSON.parseObject(body);
                if (reLogin.getString("success").equals("true")) {
                    sharedPreferences.putString("sing", "2");
                    // The token is read from the "data" object of the reply; it is the server's
                    // token, separate from the WeChat access_token saved earlier.
                    sharedPreferences.putString("token", reLogin.getJSONObject("data").getString("token"));
                    sharedPreferences.putBoolean("isFirst1", true);
                    sharedPreferences.putString("openid", openid);
                    sharedPreferences.putString("account", "");
                    sharedPreferences.putString("is", "2");          //该用户是否第三方登录  1是账号登录   2是第三方登录
                    signedIn = true;
                }else{
                    Log.e("登录失败",reLogin.getString("msg"));
                    ToastUtils.showOnMainThread(WXEntryActivity.this.getApplicationContext(), reLogin.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
    }
