/*
 * Backs the home sport-square list. Each row shows a map's name, image, difficulty and popularity,
 * and its lock, progress bar and status icon depend on whether the map is unlocked and whether its
 * package is installed. Tapping the lock fetches the account balance and opens an unlock popup
 * whose confirm posts the unlock request; a successful reply marks the row unlocked. The status
 * icon starts, pauses or resumes a `FileDownloader` task, whose listener updates matching
 * `arrayDownload` entries and redraws. On completion, a delayed handler message runs `installApk`
 * on the file; tapping the image launches an installed map and a long press offers uninstall.
 */
package jzy.com.magicrider.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.fragment.HomeFragment;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.integration.MagicRiderBroadcast;
import jzy.com.magicrider.model.DeblockingMapBean;
import jzy.com.magicrider.model.GetUBean;
import jzy.com.magicrider.model.M_HomeDownload;
import jzy.com.magicrider.model.M_HomeMap;
import jzy.com.magicrider.utils.DensityUtil;
import jzy.com.magicrider.utils.DialogUtils;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.InsureMapRight;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.SilentInstall;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

/**
 * Rows are addressed by position in `data`. Download state is kept apart in `arrayDownload` and is
 * matched to rows and to downloaded files only through the map id.
 */
public class Adapter_HomeSportSquare extends BaseAdapter {

    /**
     * Rows shown by the list, built in the constructor as a de-duplicated copy of the caller's
     * list. A successful unlock changes entries in place.
     */
    public List<M_HomeMap.DataBean> data;
    public List<M_HomeMap.DataBean> data01 = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private Activity act;
    private final int screenWidth;
    private PopupWindow pop;//弹出层
    /**
     * Position of the row whose lock was tapped last. The unlock reply reads it to choose the row
     * to mark unlocked. Being static, it is shared by every instance of this adapter.
     */
    private static int mPosition = -1;
    private TextView tv_dismiss;
    private TextView tv_ensure;
    private TextView tv_price;
    private TextView tv_coin;
    private String m_id;
    private String price;
    private GetUBean getUBean;
    private TextView balance;
    private TextView dis;
    private RadioButton coinRadio;
    private RadioButton pointsRadio;
    private TextView sureButton;
    private RadioGroup rg;
    /**
     * Payment choice sent with the unlock request: "1" for coin, "2" for points.
     * `showDeblockingSecond` resets it to "1" each time the popup opens.
     */
    private String unlock_type;
    /**
     * Holds the uninstall confirmation dialog so its own buttons can dismiss it. It is set back to
     * null after each dismissal.
     */
    private static AlertDialog alertDialog;
    private TextView tv_dis;
    private TextView tv_ens;
    private PopupWindow download_pop;
    private PopupWindow popupWindow;
    private PullToRefreshListView list;
    /**
     * One entry per download started from this adapter, keyed by map id. Status 2 means
     * downloading, 3 completed and 4 paused, as written by the download listener and the
     * status-icon click.
     */
    private ArrayList<M_HomeDownload> arrayDownload = new ArrayList<>();
    private String points;
    private boolean isLoaded = true;
    /**
     * Last overall state reported by the download listener. It is written on downloading, pause
     * and completion.
     */
    private DownloadStatus ds = DownloadStatus.NOMAL;
    private String pendingId;
    private String coin;

    /**
     * Needs an `Activity`, both for screen metrics and because `installApk` casts `context` to
     * `Activity`. Both download listeners are registered with the global `FileDownloader` on every
     * construction.
     */
    public Adapter_HomeSportSquare(Context context, List<M_HomeMap.DataBean> data, Activity act) {
        this.context = context;
        this.act = act;
        layoutInflater = LayoutInflater.from(context);
        // Keeps the first occurrence of each row by `equals`, preserving order. For example [a, b,
        // a] becomes [a, b].
        ArrayList newAl = new ArrayList();
        for (Object obj : data) {
            if (!newAl.contains(obj))
                newAl.add(obj);
        }
        this.data = newAl;
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
        FileDownloader.registerDownloadFileChangeListener(mOnDownloadFileChangeListener);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than map ids.
        return position;
    }

    /**
     * `viewHolder` is the holder of the row bound most recently by `getView`. The popups need it
     * only for `rl` as a window anchor, since they are centered on screen.
     */
    boolean isDownload = false;
    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Standard view recycling: a new holder is created only for a fresh view, otherwise it is
        // read back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.acitivity_sport_square_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each bind because a recycled `convertView` still carries the
        // previous row's text, images and visibility.
        viewHolder.sport_area.setText(data.get(position).getName());
        ImageManager.getInstance().loadUrlImage(context, data.get(position).getImg(), viewHolder.background_img);
        viewHolder.xx.setRating(data.get(position).getDifficulty());
        // The difficulty is also stored as the rating bar's tag, alongside the displayed rating.
        viewHolder.xx.setTag(data.get(position).getDifficulty());
        viewHolder.people_number.setText(data.get(position).getPopularity() + "人");
        viewHolder.downSatus.setVisibility(View.GONE);

        // Unlocked map: the lock and percentage are hidden. An installed package hides the
        // progress bar and enables the image for launching; otherwise the image is disabled and
        // the status icon shows the download state.
        if (data.get(position).getUnlocked() == 1) {
            viewHolder.lock.setVisibility(View.INVISIBLE);
            viewHolder.percentage.setVisibility(View.INVISIBLE);
            if (InsureMapRight.isInstalled(context, data.get(position).getPackage_name())) {
                viewHolder.download.setVisibility(View.GONE);
                viewHolder.background_img.setFocusable(true);
                viewHolder.background_img.setEnabled(true);

            } else {
                viewHolder.downSatus.setImageResource(R.drawable.map_download);
                viewHolder.download.setVisibility(View.VISIBLE);
                viewHolder.background_img.setFocusable(false);
                viewHolder.background_img.setEnabled(false);
                // The bar is drawn inverted: 100 means nothing downloaded and the value shrinks as
                // the download grows. For example, an entry at 30% shows progress 70.
                if (arrayDownload.size() > 0) {
                    isDownload = false;
                    for (M_HomeDownload mHome : arrayDownload) {
                        if (mHome.getId() == data.get(position).getId()) {
                            // A paused entry (4) shows the resume icon; any other matched status
                            // shows the stop icon.
                            if (mHome.getStatus() == 4) {
                                viewHolder.downSatus.setImageResource(R.drawable.map_resume);
                            } else if (mHome.getStatus() == 2) {
                                viewHolder.downSatus.setImageResource(R.drawable.map_stop);
                            } else {
                                viewHolder.downSatus.setImageResource(R.drawable.map_stop);
                            }
                            isDownload = true;
                            viewHolder.download.setProgress(100 - (int) mHome.getAlreadyDownload());
                            break;
                        }
                        if (!isDownload) {
                            viewHolder.download.setProgress(100);
                        }
                    }
                } else {
                    viewHolder.download.setProgress(100);
                }
                viewHolder.downSatus.setVisibility(View.VISIBLE);
            }
        } else if (data.get(position).getUnlocked() == 0) {
            viewHolder.downSatus.setVisibility(View.GONE);
            viewHolder.downSatus.setImageResource(R.drawable.map_download);
            viewHolder.lock.setVisibility(View.VISIBLE);
            viewHolder.download.setProgress(100);
            viewHolder.download.setVisibility(View.VISIBLE);
            viewHolder.background_img.setFocusable(false);
            viewHolder.background_img.setEnabled(false);
        }

        // Listeners are replaced on every bind so each one captures the position of the row it is
        // now showing.
        viewHolder.sport_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(position);
            }
        });

        viewHolder.background_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is handled only when the package is installed. In that case it
                // asks to uninstall, deletes the downloaded file named by the map id if present,
                // and redraws. Returning false otherwise leaves the event unconsumed.
                if (InsureMapRight.isInstalled(context, data.get(position).getPackage_name())) {
                    unloadApk(data.get(position).getPackage_name());
                    String s = data.get(position).getId() + "";
                    if (InsureMapRight.fileIsExists(s)) {
                        InsureMapRight.deleteFile(s);
                    }
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        viewHolder.background_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Map id and package name are passed so `installApk` can launch the installed app
                // or install the downloaded file.
                installApk(data.get(position).getId() + "", data.get(position).getPackage_name());
            }
        });

        viewHolder.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getU` answers asynchronously and writes the balance into the popup built just
                // below. The id, coin and points go straight to `showDeblockingSecond`, and
                // `mPosition` is kept for the unlock reply.
                getU();
                m_id = data.get(position).getId() + "";
                price = data.get(position).getCoin();
                points = data.get(position).getPoints();
                mPosition = position;

                showDeblockingSecond(m_id, price, points);
                // The popup's confirm listener has already captured the id, so clearing these
                // fields afterwards does not affect the request it sends.
                m_id = null;
                price = null;
            }
        });

        viewHolder.downSatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If this map already has an entry, a paused one (4) is resumed through
                // `downloadMap`, a running one (2) is paused and marked 4, and any other status
                // only redraws. The method returns before the popup in every such case.
                if (arrayDownload.size() > 0) {
                    for (M_HomeDownload mHome : arrayDownload) {
                        if (mHome.getId() == data.get(position).getId()) {
                            if (mHome.getStatus() == 4) {
                                downloadMap(data.get(position).getPath(), data.get(position).getId() + "");
                                ToastUtils.showToast(context, "继续下载");
                            } else if (mHome.getStatus() == 2) {
                                FileDownloader.pause(data.get(position).getPath());
                                mHome.setStatus(4);
                                ToastUtils.showToast(context, "暂停下载");
                            }
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
                // No entry exists yet, so a confirm popup is shown before a new download is
                // created.
                showDownload(data.get(position).getPath(), position, data.get(position).getId() + "", viewHolder.downSatus);


            }
        });
        return convertView;
    }

    /**
     * Builds a full-screen unlock popup offering coin or points. Each call inflates fresh views
     * and replaces `pop`, `balance` and the radio fields, which the balance callback later writes
     * into.
     */
    private void showDeblockingSecond(final String id, String pri, String poi) {
        unlock_type = "1";
        View view = LayoutInflater.from(context).inflate(R.layout.deblocking_popupwindow_item_second, null);
        balance = (TextView) view.findViewById(R.id.balance);
        dis = (TextView) view.findViewById(R.id.dismiss);
        sureButton = (TextView) view.findViewById(R.id.sure);
        rg = (RadioGroup) view.findViewById(R.id.rg);
        coinRadio = (RadioButton) view.findViewById(R.id.u);
        pointsRadio = (RadioButton) view.findViewById(R.id.j);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set together with outside-touchable so touches outside the
        // content and the back key can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        coinRadio.setText("U币下载" + "  ,需花费" + pri + "U币");
        pointsRadio.setText("积分下载" + "  ,需花费" + poi + "积分");

        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Only the two known radio ids change `unlock_type`; any other id leaves the previous
        // choice.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == coinRadio.getId()) {
                    unlock_type = "1";
                }
                if (checkedId == pointsRadio.getId()) {
                    unlock_type = "2";
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent with the type chosen at the moment of confirming, then the
                // popup is closed without waiting for the reply.
                deblockCommit(id, unlock_type);
                pop.dismiss();
            }
        });

        // The anchor view only supplies a window token; `CENTER` gravity places the popup in the
        // middle of the screen.
        pop.showAtLocation(viewHolder.rl, Gravity.CENTER, -1, -1);

    }


    /**
     * Shows a confirm dialog. Confirm re-checks that the package is still installed, then opens
     * the system uninstall screen with an `ACTION_DELETE` intent on a `package:` URI. Cancel only
     * dismisses the dialog.
     */
    private void unloadApk(final String packageName) {
        String msg = "确定删除这个地图";


        alertDialog = DialogUtils.showAlert(context, msg, null, "确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (InsureMapRight.isInstalled(context, packageName)) {
                    // The uninstall runs in the system screen, so the package may still be
                    // installed when the caller redraws the list.
                    Uri packageURI = Uri.parse("package:" + packageName);
                    Intent uninstallIntent = new Intent(
                            Intent.ACTION_DELETE, packageURI);
                    context.startActivity(uninstallIntent);
                } else {
                    Log.e("", "文件不存在");
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        }, null, null, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        }, null, true, null, null);
    }

    private void installApk(String mapId, String packageName) {
        // Downloaded maps live under `GameMapDownloader` on external storage, named by map id. For
        // example, id 12 maps to `GameMapDownloader/12.apk`, the same name `downloadMap` creates.
        String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GameMapDownloader" + File.separator + mapId + ".apk";
        String name = InsureMapRight.getName(context, apkPath);
        // The app name is read from the APK file. If an app with that name is running, only a
        // toast is shown.
        if (InsureMapRight.isRunning(context, name)) {
            ToastUtils.showToast(context, "程序正在运行");
        } else {
            // A `packageName` of "0" always takes this branch; the completion handler passes it so
            // the install path runs without a known package name.
            if (packageName.equals("0") || !InsureMapRight.isInstalled(context, packageName)) {
                if (!InsureMapRight.fileIsExists(mapId)) {
                    ToastUtils.showToast(context, "文件不存在");
                }
            } else {
                // The installed app is launched through its launch intent. If it has none, an
                // intent whose action is the package name is started instead, and the method
                // returns without installing.
                Intent intent = MyApplication.getInstance().getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    Intent actionIntent = new Intent();
                    actionIntent.setAction(packageName);
                    context.startActivity(actionIntent);
                }
                return;
            }
        }
        //记录安装或者打开的APP
        Intent intent = new Intent(context, MagicRiderBroadcast.class);
        // The broadcast carries the name read from the APK, not the package name passed in.
        intent.putExtra("package_name", name);
        context.sendBroadcast(intent);

        // Requires that `context` is an `Activity` and that `HomeFragment.instance` exists,
        // because its handler is given to the silent install.
        SilentInstall.getInstance().onRootSilentInstall((Activity) context, apkPath, HomeFragment.instance.handler);

    }

    /**
     * Confirm popup for starting a download. Confirm records a new `M_HomeDownload` for the map id
     * and package before calling `downloadMap`, so the row can show stop or resume state once
     * progress arrives.
     */
    private void showDownload(final String download_url, final int position, final String file_id, ImageView imageView) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_popwindow_item, null);
        tv_dis = (TextView) view.findViewById(R.id.dis);
        tv_ens = (TextView) view.findViewById(R.id.ensure);
        download_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        download_pop.setFocusable(true);
        download_pop.setOutsideTouchable(true);
        download_pop.setContentView(view);
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_pop.dismiss();
            }
        });

        tv_ens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                M_HomeDownload m_homeDownload = new M_HomeDownload();
                // `file_id` must be numeric; callers build it from `getId()`, so parsing matches
                // the ids compared in `getView`.
                m_homeDownload.setId(Integer.parseInt(file_id));
                m_homeDownload.setPackageName(data.get(position).getPackage_name());
                arrayDownload.add(m_homeDownload);
                DisplayMetrics dm = new DisplayMetrics();
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                downloadMap(download_url, file_id);
                download_pop.dismiss();
            }
        });
        download_pop.showAtLocation(viewHolder.rl, Gravity.CENTER, -1, -1);
    }

    /**
     * Asks `FileDownloader` whether the URL is new, already known, or cannot be reached, and
     * starts, restarts or drops the local entry accordingly.
     */
    private void downloadMap(String download_url, final String id) {

        FileDownloader.detect(download_url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String fileName,
                                                String saveDir, long fileSize) {
                // The file name is a separator plus id plus `.apk`, for example `/12.apk`. The
                // status listener compares `getFileName()` against exactly this form, so changing
                // it here breaks progress and completion matching.
                FileDownloader.createAndStart(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GameMapDownloader", File.separator + id + ".apk");
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                // 继续下载之前的任务
                FileDownloader.start(url);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                // 检测失败：去掉这条下载记录，下载按钮可以再点
                for (int i = 0; i < arrayDownload.size(); i++) {
                    if ((arrayDownload.get(i).getId() + "").equals(id)) {
                        arrayDownload.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                ToastUtils.showToast(context, "下载失败");
            }

        });
    }


    /**
     * Single-price unlock popup showing the coin price. Both buttons only close it; no request is
     * sent.
     */
    private void showDeblocking(String id, String price) {
        View view = LayoutInflater.from(context).inflate(R.layout.deblocking_popupwindow_item, null);
        tv_dismiss = (TextView) view.findViewById(R.id.dis);
        tv_ensure = (TextView) view.findViewById(R.id.ensure);
        tv_price = (TextView) view.findViewById(R.id.price);
        tv_coin = (TextView) view.findViewById(R.id.coin);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        tv_price.setText(price + "U币");
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        pop.showAtLocation(viewHolder.rl, Gravity.CENTER, -1, -1);

    }

    /**
     * `onResponse` depends on `parseNetworkResponse` having stored the parsed `GetUBean` in the
     * adapter field first. It then writes coin and points into `balance`, the view of the most
     * recently opened unlock popup.
     */
    public class getUMethodCallBack<T> extends JsonCallback<T> {
        public getUMethodCallBack(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

            if (getUBean.isSuccess()) {
                Log.e("U币", getUBean.getData().getCoin());
                balance.setText("账户余额为： " + getUBean.getData().getCoin() + "U币 ," + getUBean.getData().getPoints() + "积分");
            } else {
                ToastUtils.showToast(context, "fail");
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                getUBean = com.alibaba.fastjson.JSONObject.parseObject(responseData, GetUBean.class);
                // When the success field is not "true", the server message is shown through
                // `showOnMainThread`, which lets parsing call it off the UI thread.
                if (!homeBean.getString("success").equals("true")) {
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg") + "赶紧去充值吧", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exceptions are only printed; the superclass parse result is returned in every case
            // except an empty body, which returns null.
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Requests the member info with an empty body and the stored preferences. The reply goes to
     * `getUMethodCallBack`, which fills the balance text.
     */
    private void getU() {
        String url = "https://api.example/member/info/info";
        LazyRequest.requestuk("", url, new getUMethodCallBack(RequestInfo.class), act, SharedPreferences.getInstance());
    }

    /**
     * Sends `map_id` and `type` ("1" coin, "2" points) as a JSON body. A `JSONException` from
     * `put` is only printed, and whatever was added is still sent.
     */
    private void deblockCommit(final String id, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("map_id", id);
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/map/map/unlocked";
        LazyRequest.requestuk(params.toString(), url, new deblockingMethodCallBack(act, RequestInfo.class), act, SharedPreferences.getInstance());
    }

    /**
     * A dialog-showing callback for the unlock request. Its parse step stores the reply bean that
     * `onResponse` then checks.
     */
    public class deblockingMethodCallBack<T> extends DialogCallback<T> {
        private DeblockingMapBean deblockingMapBean;

        public deblockingMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

            // Uses `mPosition` as set by the last lock click. Setting `unlocked` to 1 makes
            // `getView` hide the lock and offer download or launch.
            if (deblockingMapBean != null && deblockingMapBean.isSuccess()) {
                //显示已经解锁 并刷新页面
                data.get(mPosition).setUnlocked(1);
                data.get(mPosition).setZzc(1);
                notifyDataSetChanged();//刷新
                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "解锁成功");

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                deblockingMapBean = com.alibaba.fastjson.JSONObject.parseObject(responseData, DeblockingMapBean.class);
                if (!homeBean.getString("success").equals("true")) {
                    // On a failed unlock, the progress dialog is closed before the server message
                    // is shown.
                    closedialog();//关闭Dialog
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg") + "赶紧去充值吧", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Toggles the map-details popup: a showing popup is dismissed, otherwise it is filled for this
     * row and centered. The popup and its views are built once and reused. Width is screen width
     * minus 80 px and height is 180 dp, so a 1080 px screen gives 1000 px.
     */
    private void show(int position) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

        } else {
            if (popupWindow == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.a_dalog_homeitem, null);
                title = (TextView) view.findViewById(R.id.title);
                desc = (TextView) view.findViewById(R.id.desc);
                ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
                size = (TextView) view.findViewById(R.id.size);
                DisplayMetrics dm = new DisplayMetrics();
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                popupWindow = new PopupWindow(screenWidth - 80, DensityUtil.dip2px(context, 180));
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                ImageView del = (ImageView) view.findViewById(R.id.delete);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.setContentView(view);
            }
            title.setText(data.get(position).getName());
            desc.setText(data.get(position).getDesc());
            size.setText(data.get(position).getSize() + "MB");
            // Only a positive difficulty updates the rating bar.
            if (data.get(position).getDifficulty() > 0) {
                ratingBar.setRating(data.get(position).getDifficulty());
            }
            popupWindow.showAtLocation(viewHolder.rl, Gravity.CENTER, -1, -1);
        }

    }

    /**
     * Views inside the details popup, found once when `show` first builds it and refilled on each
     * later call.
     */
    private TextView title = null;
    private TextView desc = null;
    private RatingBar ratingBar = null;
    private TextView size = null;

    /**
     * Holds one row's views. The fields are filled by the generated `ViewBinder` through
     * `ButterKnife.bind`.
     */
    static class ViewHolder {
        @Bind(R.id.sport_download)
        ProgressBar download;
        @Bind(R.id.sport_nd)
        TextView nd;
        @Bind(R.id.sport_xx)
        RatingBar xx;
        @Bind(R.id.people_number)
        TextView people_number;
        @Bind(R.id.sport_map)
        TextView sport_map;
        @Bind(R.id.sport_area)
        TextView sport_area;
        @Bind(R.id.background_img)
        ImageView background_img;
        @Bind(R.id.lock)
        ImageView lock;
        @Bind(R.id.percentage)
        TextView percentage;
        @Bind(R.id.rl_home_item)
        RelativeLayout rl;
        @Bind(R.id.down_status)
        ImageView downSatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the adapter.
     * Message `what` 1 carries the map id as text; after redrawing, it calls `installApk` with "0"
     * to force the install branch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                notifyDataSetChanged();
                notifyDataSetInvalidated();
                String s = (String) msg.obj;
                Log.e("e-e-e-e-e", "handlerSuccess");
                installApk(s, "0");
            }
        }
    };

    /**
     * A global listener that sees every `FileDownloader` task. It matches a task to its
     * `arrayDownload` entry by comparing the file name with separator plus id plus `.apk`.
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {
        float downloadSize = 0;

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {

            downloadSize = downloadFileInfo.getDownloadedSizeLong();
            if (downloadFileInfo.getDownloadedSizeLong() > 0 && arrayDownload.size() > 0) {
                for (M_HomeDownload mHome : arrayDownload) {
                    if (downloadFileInfo.getFileName().equals(File.separator + mHome.getId() + ".apk")) {
                        //进度条从0-100
                        float alreadyDownload = (float) ((downloadSize / downloadFileInfo.getFileSizeLong()) * 100.0);
                        mHome.setAlreadyDownload(alreadyDownload);

                        // Status 2 marks the entry as running, so the next status-icon tap pauses
                        // it.
                        mHome.setStatus(2);
                        notifyDataSetChanged();
                    }
                }
            }

            ds = DownloadStatus.LOADING;

        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            ds = DownloadStatus.PAUSE;
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            ds = DownloadStatus.NOMAL;
            if (arrayDownload.size() > 0) {
                for (M_HomeDownload mHome : arrayDownload) {
                    if (downloadFileInfo.getFileName().equals(File.separator + mHome.getId() + ".apk")) {
                        // The file must exist under the map id before the entry is marked complete
                        // (status 3, 100%) and the install is scheduled.
                        if (InsureMapRight.fileIsExists(mHome.getId() + "")) {
                            mHome.setAlreadyDownload(100);
                            mHome.setStatus(3);
                            notifyDataSetChanged();
                            notifyDataSetInvalidated();

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = mHome.getId() + "";
                            // The install message is posted one second later through `mHandler`,
                            // which calls `installApk` with this id.
                            mHandler.sendMessageDelayed(msg, 1000);
                        }
                    }
                    // Runs for every entry visited, recording the completed task's downloaded
                    // size.
                    mHome.setFileLength(downloadFileInfo.getDownloadedSizeLong());
                }

            }
            notifyDataSetChanged();
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {

            String failType = failReason.getType();
            String failUrl = failReason.getUrl();
            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {

            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {

            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {

            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {

            } else {
            }

            Throwable cause = failReason.getCause(); // 下载失败相关的异常
            String errorMsg = failReason.getMessage(); // 下载失败相关的错误信息
            // Only the message is logged. `arrayDownload` keeps its entry, so the row keeps its
            // last icon and progress.
            Log.e("下载失败", errorMsg);

        }

    };

    /**
     * Registered in the constructor alongside the status listener.
     */
    private OnDownloadFileChangeListener mOnDownloadFileChangeListener = new OnDownloadFileChangeListener() {

        @Override
        public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {
        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {
        }

    };

    /**
     * Values written to `ds` by the status listener; `NOMAL` is both the starting and the
     * completed state.
     */
    public enum DownloadStatus {
        LOADING, PAUSE, NOMAL;
    }


}
