/*
 * Shows a bottom share popup for one set of content and sends that content to the SINA, WEIXIN,
 * WEIXIN_CIRCLE, QQ or Qzone channels. init must run first: it stores the activity, the anchor
 * views and the share fields, then initShare inflates the popup and makes ivRight toggle it, while
 * initPopu builds the PopupWindow only when one is first needed. Every button in the popup is
 * routed through onClick, which starts a share through the Umeng ShareAction or the Tencent SDK
 * and then closes the popup. A success reported by umShareListener or ShareUIListener calls
 * shareSuccess, whose MethodCallBack toasts the server msg when the reply's success is not "true".
 */
package jzy.com.magicrider.integration.umeng;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:  友盟分享信息分享
 */
public class UmengShare implements View.OnClickListener {

    /**
     * Created eagerly and shared by every caller, so each init call replaces the activity, views
     * and content left by the previous one.
     */
    private static UmengShare umengShare = new UmengShare();

    public static UmengShare getInstance() {
        return umengShare;
    }

    private UmengShare() {
    }

    private PopupWindow mPopupWindow;
    private ImageView app_share_wx, app_share_wx_circle, app_share_sina;
    private View transparent_view;
    private View ivRight, locateViw;
    /**
     * Used for inflation, toasts and as the host of every share; it stays referenced by the static
     * instance until the next init replaces it.
     */
    private Activity activity;
    /**
     * Built only in init from share_strimg and used by the WEIXIN and WEIXIN_CIRCLE shares;
     * assigning share_strimg later does not rebuild it, while the QQ paths read share_strimg
     * directly.
     */
    private UMImage share_img;

    /**
     * Call before any tap, since ivRight gets its listener only through initShare here; each call
     * inflates a new popupView, but a non-null mPopupWindow keeps its older view until a toggle or
     * closePop sets it to null.
     */
    public void init(Activity activity, View locateViw, View ivRight, String share_url, String share_title, String share_strimg, String submmary) {
        this.activity = activity;
        this.locateViw = locateViw;
        this.ivRight = ivRight;
        this.share_url = share_url;
        this.submmary = submmary;
        this.share_title = share_title;
        this.share_strimg = share_strimg;
        share_img = new UMImage(activity, share_strimg);
        initShare();
    }

    View popupView;
    private ImageView app_share_qq, app_share_qzone;
    /**
     * Public and read at click time by each share path, so assigning them after init changes the
     * next share's text, title and link.
     */
    public String share_url;
    public String submmary;
    public String share_title;
    public String share_strimg;

    //友盟分享外链
    public void initShare() {
        // Inflated with no parent, so the PopupWindow's MATCH_PARENT by WRAP_CONTENT size decides
        // the layout rather than the root's own params.
        popupView = activity.getLayoutInflater().inflate(R.layout.layout_popupwindow_share, null);
        app_share_sina = (ImageView) popupView.findViewById(R.id.app_share_sina);
        app_share_wx = (ImageView) popupView.findViewById(R.id.app_share_wx);
        transparent_view = popupView.findViewById(R.id.share_half_transparent);
        app_share_wx_circle = (ImageView) popupView.findViewById(R.id.app_share_wx_circle);

        app_share_qq = (ImageView) popupView.findViewById(R.id.app_share_qq);
        app_share_qzone = (ImageView) popupView.findViewById(R.id.app_share_qzone);

        // All six views share this singleton as listener, and onClick tells them apart by view id.
        transparent_view.setOnClickListener(this);
        app_share_sina.setOnClickListener(this);
        app_share_wx.setOnClickListener(this);
        app_share_wx_circle.setOnClickListener(this);
        app_share_qq.setOnClickListener(this);
        app_share_qzone.setOnClickListener(this);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(View v) {
                // Example: the first tap finds mPopupWindow null, builds it and shows it; a second
                // tap while it shows dismisses it and drops the reference; a popup closed by an
                // outside touch is non-null but not showing, so the next tap shows that same
                // instance again.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                } else {
                    if (mPopupWindow == null) {
                        initPopu();
                    }
                    // With offsets 0,0 and BOTTOM|CENTER_HORIZONTAL the popup sits at the bottom
                    // centre of the window that holds locateViw; locateViw only supplies that
                    // window.
                    mPopupWindow.showAtLocation(locateViw, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
    }

    private void initPopu() {
        // The true argument makes the popup focusable; with the empty background and outside touch
        // set below, a touch outside closes it without going through closePop.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

    }

    /**
     * Every platform button and the transparent backdrop end here. The share_success request is
     * sent by shareSuccess once a platform reports the share made, not here.
     */
    private void closePop() {
        // Does nothing when the popup was never built or is not showing, and then leaves the
        // reference as it is, so a later ivRight tap reuses it.
        if (null == mPopupWindow || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
        mPopupWindow = null;
    }

    @Override
    public void onClick(View v) {
        // A view id not listed below matches no case and has no effect.
        switch (v.getId()) {
            case R.id.app_share_sina:
                // SINA gets a bundled drawable through withExtra instead of share_img, so its
                // picture does not follow share_strimg.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                        .withText(submmary)
                        .withTitle(share_title)
                        .withExtra(new UMImage(activity, R.drawable.sina_share_img))
                        .withTargetUrl(share_url)
                        .share();
                // share() only starts the share; the popup closes at once and the result reaches
                // umShareListener later.
                closePop();
                break;
            case R.id.app_share_wx:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(submmary)
                        .withTitle(share_title)
                        .withMedia(share_img)
                        .withTargetUrl(share_url)
                        .share();
                closePop();
                break;
            case R.id.app_share_wx_circle:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(submmary)
                        .withTitle(share_title)
                        .withMedia(share_img)
                        .withTargetUrl(share_url)
                        .share();
                closePop();
                break;
            case R.id.app_share_qq:
                // QQ and Qzone bypass ShareAction and go through the Tencent SDK, reporting to
                // ShareUIListener.
                sharetoQQ();
                closePop();
                break;
            case R.id.app_share_qzone:
                sharetoQzone();
                closePop();
                break;
            case R.id.share_half_transparent:
                closePop();
                break;
        }
    }

    /** 分享成功后才告诉服务器 */
    private void shareSuccess() {
        // The request goes through LazyRequest with the SharedPreferences singleton; only
        // MethodCallBack.parseNetworkResponse looks at the reply, because its onResponse is empty.
        LazyRequest.requestuk("", "https://api.example/member/info/share_success", new MethodCallBack(RequestInfo.class), activity, SharedPreferences.getInstance());
    }

    /** QQ、QQ空间的结果：提示之外，分享成功时告诉服务器 */
    private class ShareUIListener extends BaseUIListener {
        /**
         * Hands the outer activity to the parent as it stands when the listener is created, that
         * is, at share time.
         */
        ShareUIListener() {
            super(activity);
        }

        @Override
        public void onComplete(Object response) {
            // The parent handling runs first, then the success report; only onComplete is
            // overridden, so every other outcome stays with BaseUIListener and sends no report.
            super.onComplete(response);
            shareSuccess();
        }
    }

    //QQ空间分享
    private void sharetoQzone() {
        // A new Tencent instance is made for each share, keyed by MyApplication.app_id and bound
        // to the current activity.
        Tencent mTencent = Tencent.createInstance(MyApplication.app_id, activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", share_title);
        params.putString("summary", submmary);
        params.putString("targetUrl", share_url);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        // Qzone takes its images as a string list, so the single share_strimg is wrapped in one;
        // sharetoQQ passes it as a plain string instead.
        ArrayList<String> list = new ArrayList<>();
        list.add(share_strimg);
        params.putStringArrayList("imageUrl", list);
        // The QQ results go to ShareUIListener, so umShareListener shows no toast for the QQ or
        // Qzone paths.
        mTencent.shareToQzone(activity, params, new ShareUIListener());
    }

    //QQ分享
    private void sharetoQQ() {
        Tencent mTencent = Tencent.createInstance(MyApplication.app_id, activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", share_title);
        params.putString("summary", submmary);
        params.putString("targetUrl", share_url);
        params.putString("imageUrl", share_strimg);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        mTencent.shareToQQ(activity, params, new ShareUIListener());
    }

    /**
     * Parses the share_success reply only to show a server error message; the typed result from
     * the parent parse goes nowhere because onResponse does nothing.
     */
    public class MethodCallBack<T> extends JsonCallback<T> {
        public MethodCallBack(Class<T> clazz) {
            super(clazz);

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                // An empty body returns null at once, skipping both the msg check and the parent
                // parse.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                JSONObject homeBean = JSON.parseObject(responseData);
                // success is compared as text, so both a JSON true and a string "true" pass; a
                // body that is not a JSON object, or lacks the success key, throws inside the try,
                // the catch swallows it, and parsing goes on to the parent.
                if (!homeBean.getString("success").equals("true")) {
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                // parse failures are ignored
            }
            // Reached whether the check passed, failed or threw.
            return super.parseNetworkResponse(response);
        }

        /**
         * Left empty, so the parsed result is dropped and nothing further happens after a report.
         */
        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {

        }
    }

    //友盟分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // The toast text is the platform value joined to a fixed success suffix; this is the
            // only Umeng callback that reports to the server.
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels only show a toast and never call shareSuccess.
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
