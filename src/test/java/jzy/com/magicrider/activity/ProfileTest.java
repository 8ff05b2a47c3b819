/*
 * Drives the profile screen A_UserInfo and the screens it opens, then checks the values in
 * Accounts.info() and what a freshly opened profile shows. Editors started for a result go through
 * answer. It takes the pending request, runs the test's actions, requires the editor to have
 * finished, and passes its result code and intent back to the profile. The row click must
 * therefore come before answer, and each editor must finish itself. Wheel and gender pickers are
 * dialogs found through ShadowDialog.getLatestDialog. until waits for the stored value and then
 * for Wait.settled, so the next click lands on a reloaded profile.
 */
package jzy.com.magicrider.activity;

import static jzy.com.magicrider.Screens.next;
import static jzy.com.magicrider.Screens.open;
import static jzy.com.magicrider.Screens.shownPicture;
import static jzy.com.magicrider.Screens.started;
import static jzy.com.magicrider.Screens.text;
import static jzy.com.magicrider.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.customview.WheelView;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** My profile (A_UserInfo) and the screens it opens, for 13800000001 unless said otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    /**
     * A non-empty nickname is taken as the sign that the profile's info request has been answered.
     * A test that expects that request to fail opens the screen directly instead.
     */
    private static A_UserInfo profile() {
        A_UserInfo screen = open(A_UserInfo.class, null);
        Wait.until(() -> text(screen, R.id.nickname).length() > 0);
        return screen;
    }

    /** Opens the screen the profile started for a result, lets the test act on it, and hands the result back. */
    private static <T extends Activity> T answer(A_UserInfo profile, Class<T> screen, java.util.function.Consumer<T> act) {
        // Only the oldest pending for-result start is consumed, so each answer call pairs with
        // exactly one row click. If the click started nothing, request is null and the next line
        // throws.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        T opened = open(screen, request.intent);
        act.accept(opened);
        assertTrue(opened.isFinishing());
        // This delivers the editor's result code and result intent to the profile, as the system
        // would when the editor finishes, so the profile's save runs from there.
        shadowOf(profile).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        return opened;
    }

    /** Turns the open wheel to a row and confirms, then waits for the server to keep the value. */
    private static void wheel(int row, String key, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.main_wv);
        // The wheel must be laid out before it scrolls; at zero height every scroll offset below
        // would also be zero.
        Wait.until(() -> wheel.getHeight() > 0);
        // Each row is taken as one fifth of the wheel's height, and the multiplication comes first
        // so integer division does not truncate. With a height of 500, row 80 is 80*500/5 = 8000
        // pixels. Row 80 stores "180" and row 45 stores "65", so height rows count from 100 cm and
        // weight rows from 20 kg.
        wheel.scrollTo(0, row * wheel.getHeight() / 5);
        dialog.findViewById(R.id.send).performClick();
        until(key, value);
    }

    /** Waits until the server keeps the value and the profile has reloaded after the save. */
    private static void until(String key, String value) {
        // value.equals(...) is false when the stored value is null, so a key that is not there yet
        // simply keeps the wait going.
        Wait.until(() -> value.equals(Accounts.info().getString(key)));
        Wait.settled();
    }

    @Test
    public void myProfileShowsEveryFieldAndTheServerKeepsEachEdit() {
        Accounts.signIn("13800000001");
        A_UserInfo profile = profile();
        assertEquals("13800000001", text(profile, R.id.phone));

        // Nickname and signature share the A_NickName editor; the row clicked decides which field
        // it edits. BaseTitle.tvRight is static, so it is the title button of the editor opened
        // last.
        profile.findViewById(R.id.rl_nickname).performClick();
        answer(profile, A_NickName.class, s -> {
            ((EditText) s.findViewById(R.id.nickname)).setText("风一样的骑手");
            BaseTitle.tvRight.performClick();
        });
        until("nickname", "风一样的骑手");
        profile.findViewById(R.id.rl_sign).performClick();
        answer(profile, A_NickName.class, s -> {
            ((EditText) s.findViewById(R.id.nickname)).setText("骑行使我快乐");
            BaseTitle.tvRight.performClick();
        });
        until("sign", "骑行使我快乐");

        profile.findViewById(R.id.rl_sport).performClick();
        answer(profile, A_FSport.class, s -> {
            GridView grid = (GridView) s.findViewById(R.id.gridview);
            Wait.until(() -> grid.getAdapter() != null);
            // Positions 0 and 4 pick two sports. The reloaded profile lists them as "骑行 登山 ", with
            // a space after each name.
            for (int i : new int[]{0, 4}) {
                // Each click gets a freshly built item view for its position, because the grid has
                // no measured children under the test.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
            BaseTitle.tvRight.performClick();
        });
        // Only the count of entries in "hobbie" is checked here; the names are checked on the
        // reloaded profile.
        Wait.until(() -> Accounts.info().getJSONArray("hobbie").size() == 2);
        Wait.settled();

        profile.findViewById(R.id.rl_tall).performClick();
        wheel(80, "stature", "180");
        profile.findViewById(R.id.rl_weight).performClick();
        wheel(45, "weight", "65");

        profile.findViewById(R.id.rl_date).performClick();
        // DatePicker months count from 0, so updateDate(1990, 4, 20) is 20 May, stored as
        // "1990-05-20".
        answer(profile, DatePickActivity.class, s -> {
            ((DatePicker) s.findViewById(R.id.date_picker)).updateDate(1990, 4, 20);
            s.findViewById(R.id.sure).performClick();
        });
        until("birthdate", "1990-05-20");

        profile.findViewById(R.id.rl_gender).performClick();
        // The gender picker is a dialog, not an activity, so no answer call is needed and women
        // plus send saves "女".
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.women).performClick();
        sex.findViewById(R.id.send).performClick();
        until("gender", "女");

        profile.findViewById(R.id.rl_area).performClick();
        answer(profile, ChooseCity_UserInfo_Act.class, s -> {
            ListView list = (ListView) s.findViewById(R.id.listview);
            for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
                // Each choice loads the next level's list (province, then city, then district)
                // after a server reply. Waiting until the name appears keeps the click off the
                // rows of the previous level.
                Wait.until(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null
                        && indexOf(list, place) >= 0);
                // No item view is passed, only the position found by indexOf.
                list.performItemClick(null, indexOf(list, place), 0);
            }
            // After the district the chooser finishes by itself, which answer requires before
            // handing back the result.
            Wait.until(s::isFinishing);
        });
        until("area_name", "南山区");

        A_UserInfo reloaded = profile();
        // The area field joins all three levels with no separator, while area_name holds only the
        // district.
        Wait.until(() -> text(reloaded, R.id.area).equals("广东省深圳市南山区"));
        assertEquals("风一样的骑手", text(reloaded, R.id.nickname));
        assertEquals("骑行使我快乐", text(reloaded, R.id.info));
        assertEquals("骑行 登山 ", text(reloaded, R.id.sport));
        assertEquals("180 cm", text(reloaded, R.id.tall));
        assertEquals("65 kg", text(reloaded, R.id.weight));
        assertEquals("1990-05-20", text(reloaded, R.id.data));
        assertEquals("女", text(reloaded, R.id.gender));
        assertEquals("13800000001", text(reloaded, R.id.phone));
    }

    /**
     * A linear scan comparing each adapter item with equals. It returns -1 when the item is
     * absent, which the wait above treats as not ready yet.
     */
    private static int indexOf(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theAvatarComesFromAPhotoOrTheAlbumAndTheServerKeepsIt() throws Exception {
        Accounts.signIn("13800000001");
        A_UserInfo profile = profile();
        profile.findViewById(R.id.rl_headimg).performClick();
        // The avatar row opens a popup menu: button1 starts the camera and button2 the album.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes its photo where it was asked to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs under the test, so the test writes bytes at the EXTRA_OUTPUT path itself,
        // then delivers RESULT_OK with no data intent.
        try (FileOutputStream photo = new FileOutputStream(output.getPath())) {
            photo.write(new byte[]{1, 2, 3});
        }
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Only the upload prefix is fixed; the rest of the address changes with each upload, so
        // the album upload below is detected by differing from this one.
        Wait.until(() -> Accounts.info().getString("avatar").startsWith("http://img.rideapp.example/upload/avatar/1_"));
        String fromCamera = Accounts.info().getString("avatar");

        // The album lists the phone's pictures; one is chosen.
        File picture = new File(profile.getFilesDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{4, 5, 6});
        }
        // The album reads the media provider. This provider answers every query, whatever its uri,
        // selection or order, with one row whose DATA column is the file just written. The other
        // methods do nothing and exist only because ContentProvider requires them.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                images.addRow(new Object[]{picture.getPath()});
                return images;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        profile.findViewById(R.id.rl_headimg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button2).performClick();
        answer(profile, AlbumActivity.class, album -> {
            GridView grid = (GridView) album.findViewById(R.id.album_grid);
            // Position 0 is the only picture the provider lists; answer then requires the album to
            // finish.
            grid.performItemClick(null, 0, 0);
        });
        Wait.until(() -> !fromCamera.equals(Accounts.info().getString("avatar")));
        String fromAlbum = Accounts.info().getString("avatar");
        assertTrue(fromAlbum.startsWith("http://img.rideapp.example/upload/avatar/1_"));

        A_UserInfo reloaded = profile();
        // The head image's tag becomes non-null once a picture is bound, and the picture shown
        // must be the album upload, not the camera one.
        Wait.until(() -> reloaded.findViewById(R.id.img_head).getTag() != null);
        assertEquals(fromAlbum, shownPicture((ImageView) reloaded.findViewById(R.id.img_head)));
    }

    @Test
    public void withoutTheMembersInfoTheRowsThatNeedItDoNothing() {
        Accounts.signIn("13800000001");
        String old = SharedPreferences.getInstance().getString("token", "");
        // A second sign-in issues a new token, and restoring the first one leaves the app holding
        // an old token, so the profile's info request fails.
        Accounts.signIn("13800000001"); // signed in again elsewhere: the token kept here is old
        SharedPreferences.getInstance().putString("token", old);
        A_UserInfo profile = open(A_UserInfo.class, null);
        // The rows are clicked only after the failed info load has finished, so a late reply
        // cannot fill in the info between clicks.
        Wait.workersLeft(A_UserInfo.class);
        for (int row : new int[]{R.id.rl_phone, R.id.rl_tall, R.id.rl_weight, R.id.rl_gender}) {
            profile.findViewById(row).performClick();
        }
        // Without the info, the phone, height, weight and gender rows neither start a screen nor
        // open a dialog.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyNicknameOrSignatureIsRefusedAndTheWheelsKeepTheirRanges() {
        // A different seeded member, whose stored height and weight put the wheels on rows 78 and
        // 46, that is 178 cm and 66 kg by the row offsets above.
        Accounts.signIn("13800000003");
        A_UserInfo profile = profile();
        for (String type : new String[]{"nickname", "sign"}) {
            // A_NickName is opened directly, with the "type" extra choosing nickname or signature.
            // An empty field must show the matching toast and keep the editor open.
            A_NickName edit = open(A_NickName.class, new Intent().putExtra("type", type));
            BaseTitle.tvRight.performClick();
            waitForToast("nickname".equals(type) ? "请输入昵称" : "请输入签名");
            assertFalse(edit.isFinishing());
        }

        // Height 100 to 239 cm, weight 20 to 199 kg; each wheel opens on the stored value.
        profile.findViewById(R.id.rl_tall).performClick();
        WheelView tall = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.main_wv);
        Wait.until(() -> tall.getHeight() > 0);
        assertEquals(78 * tall.getHeight() / 5, tall.getScrollY());
        // A scroll far past the end stops at the last row, 239 cm. The profile's field follows the
        // wheel while it scrolls, before any confirm.
        tall.scrollTo(0, 1000 * tall.getHeight());
        assertEquals("239 cm", text(profile, R.id.tall));
        profile.findViewById(R.id.rl_weight).performClick();
        WheelView weight = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.main_wv);
        Wait.until(() -> weight.getHeight() > 0);
        assertEquals(46 * weight.getHeight() / 5, weight.getScrollY());
        weight.scrollTo(0, 0);
        // The live weight label is written with no space ("20kg"), unlike the reloaded "65 kg", so
        // the two expected strings are not interchangeable.
        assertEquals("20kg", text(profile, R.id.weight));
    }

    @Test
    public void changingThePhoneNeedsCodesForTheOldAndTheNewNumber() {
        Accounts.signIn("13800000001");
        A_UserInfo profile = profile();
        profile.findViewById(R.id.rl_phone).performClick();
        A_ChangePhone old = next(profile, A_ChangePhone.class);
        assertEquals("现有手机号:13800000001", text(old, R.id.phone));
        old.findViewById(R.id.send).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_send).performClick();
        // Each screen picks a reply's branch by the url it sent last: a code is typed once the
        // send button, locked by the SMS's reply, shows that the reply was handled.
        Wait.until(() -> !popup.findViewById(R.id.tv_send).isClickable());
        ((EditText) popup.findViewById(R.id.edit_phone)).setText("000000".equals(Backend.smsCode("13800000001")) ? "111111" : "000000");
        // The code typed above is picked to differ from the real one, "111111" if the real code is
        // "000000" and "000000" otherwise, so the wrong-code branch is reached whatever code was
        // issued.
        popup.findViewById(R.id.sure).performClick();
        waitForToast("验证码错误");
        // The refused request must finish before the resend, or the second send's reply would be
        // handled under the url of the first.
        Wait.workersLeft(A_ChangePhone.class);
        old.findViewById(R.id.send).performClick();
        ((EditText) popup.findViewById(R.id.edit_phone)).setText(Backend.smsCode("13800000001"));
        // The same popup is reused, now with the code Backend actually issued for 13800000001.
        popup.findViewById(R.id.sure).performClick();
        Wait.until(() -> shadowOf(old).peekNextStartedActivity() != null);
        A_ChangeP2 step2 = next(old, A_ChangeP2.class);
        ((EditText) step2.findViewById(R.id.new_phone)).setText("13800000002");
        // 13800000002 is already a member, so the server refuses to send it a code; 13900000009 is
        // free.
        step2.findViewById(R.id.getcode).performClick();
        waitForToast("该手机号已注册");
        Wait.workersLeft(A_ChangeP2.class);
        ((EditText) step2.findViewById(R.id.new_phone)).setText("13900000009");
        step2.findViewById(R.id.getcode).performClick();
        // The disabled getcode button shows that the send's reply was handled before the code is
        // read from Backend.
        Wait.until(() -> !step2.findViewById(R.id.getcode).isClickable());
        ((EditText) step2.findViewById(R.id.new_code)).setText(Backend.smsCode("13900000009"));
        step2.findViewById(R.id.sure).performClick();
        Wait.until(() -> shadowOf(step2).peekNextStartedActivity() != null);

        // After the change the old number no longer logs in; the server answers with its login
        // error message.
        assertEquals("账号或密码错误", Accounts.post("https://api.app.example/member/auth/login",
                "{\"username\":\"13800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}", false).getString("msg"));
        // Still signed in, now as the new number: the profile loads and leads to the next change.
        A_UserInfo changed = next(step2, A_UserInfo.class);
        Wait.until(() -> text(changed, R.id.nickname).length() > 0);
        assertEquals("13900000009", text(changed, R.id.phone));
        changed.findViewById(R.id.rl_phone).performClick();
        assertEquals("现有手机号:13900000009", text(next(changed, A_ChangePhone.class), R.id.phone));
    }

    @Test
    public void aMemberWithNoPhoneBindsOne() {
        // A QQ member: signed in with its openid.
        jzy.com.magicrider.utils.SharedPreferences prefs = jzy.com.magicrider.utils.SharedPreferences.getInstance();
        // This test makes no Accounts.signIn call, so the sign-in kind, openid and token are
        // written into the app's preferences by hand.
        prefs.putString("is", "2");
        prefs.putString("openid", "qq-openid-5");
        prefs.putString("token", "seed-token-5");
        A_UserInfo profile = profile();
        assertEquals("", text(profile, R.id.phone));
        // With no phone, line_xiugai is hidden and the phone row leads to A_BindPhone instead of
        // A_ChangePhone.
        assertEquals(View.GONE, profile.findViewById(R.id.line_xiugai).getVisibility());
        profile.findViewById(R.id.rl_phone).performClick();
        A_BindPhone bind = next(profile, A_BindPhone.class);
        ((EditText) bind.findViewById(R.id.regidter_ed_phone)).setText("13900000008");
        bind.findViewById(R.id.register_tv_getcode).performClick();
        // Waiting for Backend to hold a code makes sure the send reached it before the code is
        // typed.
        Wait.until(() -> Backend.smsCode("13900000008") != null);
        ((EditText) bind.findViewById(R.id.register_ed_code)).setText(Backend.smsCode("13900000008"));
        BaseTitle.tvRight.performClick();
        A_BindPhone2 password = next(bind, A_BindPhone2.class);
        ((EditText) password.findViewById(R.id.psw1)).setText("654321");
        ((EditText) password.findViewById(R.id.psw2)).setText("654321");
        password.findViewById(R.id.send).performClick();
        Wait.until(password::isFinishing);
        A_UserInfo bound = next(password, A_UserInfo.class);
        Wait.until(() -> text(bound, R.id.phone).equals("13900000008"));
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndOnlyTheNewOneLogsIn() {
        Accounts.signIn("13800000001");
        A_UserInfo profile = profile();
        profile.findViewById(R.id.rl_change).performClick();
        A_ModifyPSW screen = next(profile, A_ModifyPSW.class);
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // The rows cover an empty old password, an empty new one, 5 and 17 characters (just
        // outside 6 to 16), a mismatched confirmation, and a wrong old password that only the
        // server can refuse.
        String[][] refused = {{"", "abcdef", "abcdef", "原密码不能够为空"}, {"123456", "", "abcdef", "密码不能够为空"},
                {"123456", "abcde", "abcde", "请设置6-16位密码"}, {"123456", "abcdefghijklmnopq", "abcdefghijklmnopq", "请设置6-16位密码"},
                {"123456", "abcdef", "abcdeg", "密码不一致"}, {"000000", "abcdef", "abcdef", "原密码错误"}};
        for (String[] entry : refused) {
            ((EditText) screen.findViewById(R.id.original_psw)).setText(entry[0]);
            ((EditText) screen.findViewById(R.id.psw1)).setText(entry[1]);
            ((EditText) screen.findViewById(R.id.psw2)).setText(entry[2]);
            BaseTitle.tvRight.performClick();
            waitForToast(entry[3]);
        }
        // The last refusal came from the server, so its request must end before the next attempt.
        Wait.workersLeft(A_ModifyPSW.class);
        ((EditText) screen.findViewById(R.id.original_psw)).setText("123456");
        // Only the old-password field was changed; both new fields still hold "abcdef" from the
        // last refused row, so that becomes the new password.
        BaseTitle.tvRight.performClick();
        waitForToast("修改密码成功");
        // A successful change closes both the editor and the profile and starts LoginActivity.
        assertTrue(screen.isFinishing() && profile.isFinishing());
        LoginActivity login = next(screen, LoginActivity.class);

        ((EditText) login.findViewById(R.id.login_ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_ed_psw)).setText("123456");
        // The old password "123456" must now be refused while the login screen stays open, and
        // only "abcdef" reaches MainActivity.
        login.findViewById(R.id.login_tv).performClick();
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(Server.apiOverTls());
        ((EditText) login.findViewById(R.id.login_ed_psw)).setText("abcdef");
        login.findViewById(R.id.login_tv).performClick();
        Wait.until(login::isFinishing);
        started(login, MainActivity.class);
    }
}
