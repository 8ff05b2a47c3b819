/*
 * Tests the home map list on the main screen: the tabs of map kinds, pull to refresh, the details
 * and unlock popups, and the download, install, open and delete cycle of a map's apk. Setup signs
 * in with a real request to the Backend login route and stores the token and account, and only
 * then builds MainActivity, so it starts signed in. A FileDownloader status listener writes the
 * latest download event into a shared reference that tests poll. MapRoutes.hold lets a test stop a
 * map transfer partway, then release it either to finish or to be cut.
 */
package jzy.com.magicrider.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.adapter.Adapter_HomeSportSquare;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.integration.MagicRiderBroadcast;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

import standin.Backend;
import standin.MapRoutes;

/**
 * The 2000 dp tall screen keeps every row laid out, because row() searches only the list's drawn
 * children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest {
    /**
     * Kept so tests can pause and resume MainActivity, which makes the list draw its rows again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The ListView inside the pull-to-refresh wrapper; its adapter holds one extra item beyond the
     * maps.
     */
    private ListView list;
    /** What the downloader last did with a file: paused, completed or failed. */
    private final AtomicReference<String> downloader = new AtomicReference<>("");

    @Before
    public void signInAndOpen() throws Exception {
        Backend.reset();
        // Clears any hold a previous test left, so transfers run straight through unless a test
        // sets one.
        MapRoutes.hold(null);
        // Registered on every run; all three callbacks overwrite the same reference, so only the
        // latest event can be read.
        FileDownloader.registerDownloadStatusListener(new OnSimpleFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                downloader.set("paused");
            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                downloader.set("completed");
            }

            @Override
            public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                // The failure type is appended, so a cut transfer is matched with
                // startsWith("failed").
                downloader.set("failed " + failReason.getType());
            }
        });
        // A plain activity serves as the context for the login request, before MainActivity
        // exists.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<JSONObject> login = new AtomicReference<>();
        // The body carries the mobile number and the md5 of the password.
        LazyRequest.request("{\"username\":\"13800000001\",\"password\":\"" + jzy.com.magicrider.common.Config.md5("123456") + "\"}",
                "https://api.app.example/member/auth/login", new JsonCallback<Object>(Object.class) {
                    @Override
                    public Object parseNetworkResponse(Response response) {
                        try {
                            // The raw body is parsed here, and the response handler is left empty;
                            // a parse failure becomes an AssertionError.
                            login.set(JSON.parseObject(response.body().string()));
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                        return null;
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                    }
                }, plain);
        // Polled until the callback has set the parsed reply.
        Wait.until(() -> login.get() != null);
        SharedPreferences prefs = SharedPreferences.getInstance();
        // These three values are written before MainActivity is built below, so it starts with
        // them.
        prefs.putString("token", login.get().getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", "13800000001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    private View row(String name) {
        // Only drawn children are searched; null means the row is not on screen yet, and callers
        // poll on that.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView area = list.getChildAt(i).findViewById(R.id.sport_area);
            // contentEquals compares the view's CharSequence without converting it to a String.
            if (area != null && name.contentEquals(area.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theMapListShowsEachMapAndReloadsOnTabsAndPull() {
        Wait.until(() -> row("竹林小径") != null);
        View bamboo = row("竹林小径");
        // 竹林小径 is locked and 湖畔晨骑 is open.
        assertEquals("860人", text(bamboo, R.id.people_number));
        assertEquals(2f, ((RatingBar) bamboo.findViewById(R.id.sport_xx)).getRating(), 0f);
        assertEquals(View.VISIBLE, bamboo.findViewById(R.id.lock).getVisibility());
        assertEquals(View.INVISIBLE, row("湖畔晨骑").findViewById(R.id.lock).getVisibility());
        // One adapter item is not a map, leaving three maps on this first tab.
        assertEquals(3, list.getAdapter().getCount() - 1);

        activity.findViewById(R.id.competiton).performClick();
        // The competition tab replaces the rows: its maps appear and the first tab's maps
        // disappear.
        Wait.until(() -> row("城市赛道") != null && row("竹林小径") == null);
        assertEquals(View.VISIBLE, row("峡谷冲刺").findViewById(R.id.lock).getVisibility());

        // Unlocked elsewhere meanwhile: a pull down shows it.
        JSONObject unlock = new JSONObject();
        unlock.put("member_id", 1);
        unlock.put("map_id", 202);
        // The unlock is written straight into the store, not through the app, so only a reload can
        // show it.
        Backend.store().getJSONArray("map_unlocks").add(unlock);
        PullToRefreshListView pull = activity.findViewById(R.id.listview);
        // A synthetic drag: down at y 10, moves to 60 and then 300, then up. That is far enough
        // for the pull-down refresh, which is already running when the finger lifts.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(pull.isRefreshing());
        Wait.until(() -> !pull.isRefreshing());
        // The reload shows 峡谷冲刺 without its lock.
        assertEquals(View.INVISIBLE, row("峡谷冲刺").findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void tappingDetailsShowsTheMapsPopup() {
        Wait.until(() -> row("雪山之巅") != null);
        row("雪山之巅").findViewById(R.id.sport_map).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View details = popup.getContentView();
        assertEquals("雪山之巅", text(details, R.id.title));
        assertEquals("长距离爬坡直上山顶。", text(details, R.id.desc));
        assertEquals("0.08MB", text(details, R.id.size));
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.rating_bar)).getRating(), 0f);
        details.findViewById(R.id.delete).performClick();
        // The delete button closes the popup.
        assertFalse(popup.isShowing());
    }

    /** Opens the balance popup of a locked map, picks U币 or points and says sure. */
    private View unlock(String name, int radio) {
        // The lock opens a popup that first loads the balance; the radio button and sure must wait
        // for it.
        row(name).findViewById(R.id.lock).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Wait.until(() -> text(popup, R.id.balance).length() > 0);
        ((RadioButton) popup.findViewById(radio)).setChecked(true);
        popup.findViewById(R.id.sure).performClick();
        return popup;
    }

    @Test
    public void unlockingWithCoinOrPointsTakesTheBalanceOrShowsWhyNot() {
        Wait.until(() -> row("竹林小径") != null);
        View popup = unlock("竹林小径", R.id.j);
        // Unlocking with points costs 100: 800 becomes 700.
        assertEquals("账户余额为： 500U币 ,800积分", text(popup, R.id.balance));
        assertEquals("积分下载  ,需花费100积分", text(popup, R.id.j));
        Wait.until(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, row("竹林小径").findViewById(R.id.lock).getVisibility());
        // Once unlocked, the row hides the lock and shows the download control.
        assertEquals(View.VISIBLE, row("竹林小径").findViewById(R.id.down_status).getVisibility());
        assertEquals(700, Backend.member("13800000001").getIntValue("points"));

        popup = unlock("雪山之巅", R.id.u);
        assertEquals("账户余额为： 500U币 ,700积分", text(popup, R.id.balance));
        // 500 coins do not cover 雪山之巅, so the toast shows and nothing is charged.
        Wait.until(() -> "U币不足赶紧去充值吧".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter must leave no worker behind after the refusal.
        Wait.workersLeft(Adapter_HomeSportSquare.class);
        assertEquals(View.VISIBLE, row("雪山之巅").findViewById(R.id.lock).getVisibility());
        assertEquals(500, Backend.member("13800000001").getIntValue("coin"));
    }

    private File apk(int id) {
        // Where the downloader saves each map, named by the map's id.
        return new File(Environment.getExternalStorageDirectory(), "GameMapDownloader/" + id + ".apk");
    }

    private int progress(String name) {
        return ((ProgressBar) row(name).findViewById(R.id.sport_download)).getProgress();
    }

    private void clickDownload(String name) {
        row(name).findViewById(R.id.down_status).performClick();
        // The download control opens a confirm popup, and ensure starts the transfer.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ensure).performClick();
    }

    /** The bytes the backend serves for the map: size MB made from its id. */
    private void assertServed(int id, double sizeMb) throws Exception {
        byte[] bytes = Files.readAllBytes(apk(id).toPath());
        // 0.06 MB is 62914.56 bytes, truncated to 62914, the bound the partial-file checks use.
        assertEquals((int) (sizeMb * 1024 * 1024), bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is (i * 31 + id) cut to 8 bits: for id 101, byte 1 is 132, which reads
            // back as -124.
            assertEquals((byte) (i * 31 + id), bytes[i]);
        }
    }

    @Test
    public void downloadingAMapShowsProgressPausesResumesAndSavesTheApk() throws Exception {
        Wait.until(() -> row("湖畔晨骑") != null);
        CompletableFuture<Boolean> hold = new CompletableFuture<>();
        // MapRoutes keeps the transfer waiting on this future, so the download is still running
        // when the pause is tapped.
        MapRoutes.hold(hold);
        clickDownload("湖畔晨骑");
        Wait.until(() -> progress("湖畔晨骑") < 100);
        // Tapping the control of a running download pauses it.
        row("湖畔晨骑").findViewById(R.id.down_status).performClick();
        assertEquals("暂停下载", ShadowToast.getTextOfLatestToast());
        hold.complete(true);
        // Releasing the hold lets the transfer act on the pause, and the listener reports it.
        Wait.until(() -> downloader.get().equals("paused"));
        // The paused row changes its control to the map_resume image.
        assertEquals(R.drawable.map_resume, shadowOf(((ImageView) row("湖畔晨骑").findViewById(R.id.down_status)).getDrawable()).getCreatedFromResId());
        long part = apk(101).length();
        // Some but not all of the 62914 bytes were written.
        assertTrue(part > 0 && part < 62914);

        row("湖畔晨骑").findViewById(R.id.down_status).performClick();
        assertEquals("继续下载", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> downloader.get().equals("completed"));
        // The progress bar returns to 0 once the file is complete.
        assertEquals(0, progress("湖畔晨骑"));
        assertServed(101, 0.06);
    }

    @Test
    public void aDownloadedMapGoesToTheInstallerThenOpensAndIsRemoved() throws Exception {
        activity.findViewById(R.id.competiton).performClick();
        Wait.until(() -> row("城市赛道") != null);
        clickDownload("城市赛道");
        Wait.until(() -> downloader.get().equals("completed"));
        // One second after the download the map goes to the installer: no root here, so the system's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The install intent is peeked until it appears, then popped.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent points at the saved file of map 201.
        assertEquals(apk(201).getAbsolutePath(), install.getData().getPath());

        // The installer installs it and the app comes back.
        String pn = "com.ridemaps.citycircuit";
        PackageInfo info = new PackageInfo();
        info.packageName = pn;
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // The package, an activity and a MAIN/LAUNCHER filter are registered, so a launchable
        // activity can be found for the map.
        pm.installPackage(info);
        ComponentName ride = new ComponentName(pn, pn + ".RideActivity");
        pm.addActivityIfNotPresent(ride);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(ride, launcher);
        // After the resume, the installed map's row hides its progress bar.
        controller.pause().resume();
        Wait.until(() -> row("城市赛道").findViewById(R.id.sport_download).getVisibility() == View.GONE);

        row("城市赛道").findViewById(R.id.background_img).performClick();
        // Tapping the image starts the package's launcher activity.
        assertEquals(ride, shadowOf(activity).getNextStartedActivity().getComponent());

        // The long click is consumed and asks to delete the map.
        assertTrue(row("城市赛道").findViewById(R.id.background_img).performLongClick());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这个地图", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted before the uninstall intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + pn, delete.getDataString());
        // The apk is removed from storage as well.
        assertFalse(apk(201).exists());
    }

    @Test
    public void aCutDownloadKeepsItsPartAndTheRowResumesIt() throws Exception {
        activity.findViewById(R.id.vr).performClick();
        Wait.until(() -> row("星空隧道") != null);
        CompletableFuture<Boolean> hold = new CompletableFuture<>();
        MapRoutes.hold(hold);
        clickDownload("星空隧道");
        Wait.until(() -> progress("星空隧道") < 100);
        // Completing the hold with false cuts the transfer, which the listener reports as failed.
        hold.complete(false);
        Wait.until(() -> downloader.get().startsWith("failed"));
        long part = apk(301).length();
        assertTrue(part > 0 && part < 62914);
        // With no hold, the resumed transfer runs to the end.
        MapRoutes.hold(null);

        // Pausing a failed download only marks the row; going on fetches the rest.
        row("星空隧道").findViewById(R.id.down_status).performClick();
        row("星空隧道").findViewById(R.id.down_status).performClick();
        assertEquals("继续下载", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> downloader.get().equals("completed"));
        // Every byte of the finished file is right, so the kept part and the rest join with no gap
        // or repeat.
        assertServed(301, 0.06);
    }

    @Test
    public void aMapFileTheServerLacksFailsAndTheRowOffersTheDownloadAgain() {
        // The server no longer has 星空隧道's file where the list says.
        Backend.store().getJSONArray("maps").getJSONObject(5).put("path", "http://img.rideapp.example/uploads/map/gone.apk");
        activity.findViewById(R.id.vr).performClick();
        Wait.until(() -> row("星空隧道") != null);
        clickDownload("星空隧道");
        Wait.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row("星空隧道").findViewById(R.id.down_status).performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // After the failure the control opens a new popup window, not the failed one, offering the
        // download again.
        assertTrue(again != first && again.isShowing());
    }

    @Test
    public void theBroadcastForAnInstalledMapWithoutALauncherOpensNothing() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ridemaps.startunnel";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The receiver gets the package name from the "package_name" extra.
        new MagicRiderBroadcast().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra("package_name", info.packageName));
        // Without a launcher activity the receiver starts nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unlockingAfterTheRowsAreRedrawnUnlocksTheTappedMap() {
        Wait.until(() -> row("竹林小径") != null);
        row("竹林小径").findViewById(R.id.lock).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Wait.until(() -> text(popup, R.id.balance).length() > 0);
        // Away and back before saying sure: the rows are drawn again (as a download's progress does).
        controller.pause().resume();
        // Runs the redraw queued by the resume before sure is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Sure still applies to the map tapped before the redraw.
        popup.findViewById(R.id.sure).performClick();
        Wait.until(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, row("竹林小径").findViewById(R.id.lock).getVisibility());
        // With no option picked, the unlock costs 50 U币: 500 becomes 450.
        assertEquals(450, Backend.member("13800000001").getIntValue("coin"));
    }
}
