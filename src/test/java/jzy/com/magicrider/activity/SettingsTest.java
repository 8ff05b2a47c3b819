/*
 * Covers the settings screen A_Setting: rule and about articles shown in A_WebView, the push
 * toggle through JPushInterface, the version check with its install intent, and log-out. Each test
 * starts from Backend.reset and a sign-in as 13800000001. article waits for the WebView's loaded
 * data and joins the title to it, so the expected strings take the form "title: html".
 */
package jzy.com.magicrider.activity;

import static jzy.com.magicrider.Screens.next;
import static jzy.com.magicrider.Screens.open;
import static jzy.com.magicrider.Screens.started;
import static jzy.com.magicrider.Screens.text;
import static jzy.com.magicrider.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
        Accounts.signIn("13800000001");
    }

    /** The title and page an article screen shows once the server answered. */
    private static String article(A_WebView screen) {
        WebView page = (WebView) screen.findViewById(R.id.webview);
        // getLastLoadData is null until the screen passes the server's article to loadData.
        Wait.until(() -> shadowOf(page).getLastLoadData() != null);
        return text(screen, R.id.tv_title) + ": " + shadowOf(page).getLastLoadData().data;
    }

    @Test
    public void theRuleArticlesAndAboutShowTheServersTitleAndText() {
        A_Setting settings = open(A_Setting.class, null);
        settings.findViewById(R.id.rl_rule).performClick();
        A_RuleExplain rules = next(settings, A_RuleExplain.class);
        // rows and shown pair up by index: the first row must show the first title and text, and
        // so on.
        int[] rows = {R.id.rl_jf, R.id.rl_ub, R.id.rl_bs, R.id.rl_dh};
        String[] shown = {"积分规则: <p>每骑行1公里得1积分。</p>", "U币规则: <p>U币可兑换装备。</p>",
                "比赛规则: <p>按比赛时间内的里程排名。</p>", "兑换规则: <p>兑换后七日内发货。</p>"};
        for (int i = 0; i < rows.length; i++) {
            rules.findViewById(rows[i]).performClick();
            assertEquals(shown[i], article(next(rules, A_WebView.class)));
        }
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals("关于我们: <p>动感单车骑行应用。</p>", article(next(settings, A_WebView.class)));
        // An article the server does not have: its message shows.
        open(A_WebView.class, new Intent().putExtra("category_id", "9"));
        // category_id "9" has no article, so the server's message shows as a toast. The wait for
        // the screen's workers lets that request end inside this test.
        waitForToast("文章不存在");
        Wait.workersLeft(A_WebView.class);
    }

    @Test
    public void pushTogglesBetweenOnAndOff() {
        A_Setting settings = open(A_Setting.class, null);
        // The label names what a tap would do: "关闭" while push runs, and "开启" once the tap has
        // stopped it.
        assertEquals("关闭", text(settings, R.id.jpush_message));
        settings.findViewById(R.id.rl_message).performClick();
        assertEquals("开启", text(settings, R.id.jpush_message));
        assertTrue(JPushInterface.isPushStopped(settings));
        // The label follows the push service when the screen opens again.
        A_Setting again = open(A_Setting.class, null);
        assertEquals("开启", text(again, R.id.jpush_message));
        again.findViewById(R.id.rl_message).performClick();
        assertEquals("关闭", text(again, R.id.jpush_message));
        assertTrue(!JPushInterface.isPushStopped(again));
    }

    @Test
    public void theVersionCheckOffersTheNewerApkOrSaysTheAppIsCurrent() throws Exception {
        A_Setting settings = open(A_Setting.class, null);
        settings.findViewById(R.id.rl_version).performClick();
        // ProgressDialog extends AlertDialog, so it is excluded; the wait skips the progress
        // dialog and stops at the update offer.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否立即更新？", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file, whose bytes must be the APK the server
        // offered.
        assertEquals("stand-in apk 1.1", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));

        // Once the installed app is the server's version, the check says it is current.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1";
        // Setting the installed versionName to "1.1" matches the server's version, so the same
        // check now reports the app as current.
        settings.findViewById(R.id.rl_version).performClick();
        waitForToast("已经是最新版本！");
    }

    @Test
    public void logOutClearsTheAccountAndOpensTheLoginScreen() {
        // The token is saved before log-out so it can be replayed once the app has cleared it.
        String token = SharedPreferences.getInstance().getString("token", "");
        A_UserInfo profile = open(A_UserInfo.class, null);
        A_Setting settings = open(A_Setting.class, null);
        settings.findViewById(R.id.out).performClick();
        Wait.until(settings::isFinishing);
        // Log-out also finishes the profile opened earlier.
        assertTrue(profile.isFinishing());
        started(settings, LoginActivity.class);
        // The default "x" tells a cleared empty value apart from a missing key.
        assertEquals("", SharedPreferences.getInstance().getString("account", "x"));
        assertEquals("", SharedPreferences.getInstance().getString("token", "x"));
        // The server no longer takes the old token either.
        SharedPreferences.getInstance().putString("token", token);
        SharedPreferences.getInstance().putString("account", "13800000001");
        assertEquals("请先登录", Accounts.post("https://api.example/member/info/info", "", true).getString("msg"));
        // Logging out with that old token is refused, and the screen stays.
        A_Setting again = open(A_Setting.class, null);
        // The toast record is reset so the count below counts only this tap's toast.
        ShadowToast.reset();
        again.findViewById(R.id.out).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        Wait.workersLeft(A_Setting.class);
        assertFalse(again.isFinishing());
    }
}
