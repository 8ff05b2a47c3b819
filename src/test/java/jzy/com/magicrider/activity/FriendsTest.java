/*
 * Exercises friend lists, search, friend requests and message replies across several seeded
 * accounts, switching accounts with Accounts.signIn between steps. friends reads names from the
 * pull-to-refresh list, find walks from the friend list's title button through search to a
 * profile, ask taps the add button and waits for its sent state, and messages waits until the
 * message list has a given row count. Backend.reset runs before each test, so requests and
 * friendships made in one test don't carry over.
 */
package jzy.com.magicrider.activity;

import static jzy.com.magicrider.Screens.next;
import static jzy.com.magicrider.Screens.open;
import static jzy.com.magicrider.Screens.text;
import static jzy.com.magicrider.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** Seed: 13800000001 (骑手小王, id 1) is friends with 单车少年 (id 3); 骑手小李 (id 2) has no friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    private static ListView friendList(MyfriendActivity screen) {
        // The adapter belongs to the inner ListView that PullToRefreshListView wraps, not to the
        // wrapper.
        return ((PullToRefreshListView) screen.findViewById(R.id.listview_11)).getRefreshableView();
    }

    /** The names the friend list shows, once its answer is in; "" for the empty panel. */
    private static String friends(MyfriendActivity screen) {
        ListView list = friendList(screen);
        View empty = screen.findViewById(R.id.ll_have_no);
        // && binds tighter than ||: this waits for at least one friend row after position 0, or
        // for the empty panel.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 || empty.getVisibility() == View.VISIBLE);
        StringBuilder names = new StringBuilder();
        // Position 0 is not a friend row, so reading starts at 1; the null check covers an empty
        // panel shown with no adapter.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(text(list.getAdapter().getView(i, null, list), R.id.myfriend_name)).append(' ');
        }
        // Trimming drops the trailing space, so no friends gives "".
        return names.toString().trim();
    }

    private static String friendsOf(String mobile) {
        Accounts.signIn(mobile);
        return friends(open(MyfriendActivity.class, null));
    }

    /** Searches from the friend list's "添加好友" and opens the first row found. */
    private static AddFriendActivity find(String mobile, String search) {
        Accounts.signIn(mobile);
        MyfriendActivity friends = open(MyfriendActivity.class, null);
        // "添加好友" stands at the right end of the title bar, where it can be seen and tapped.
        Wait.until(() -> BaseTitle.tvRight.getWidth() > 0);
        // The button's right edge equals its parent's width, so it sits at the right end of the
        // title bar.
        assertEquals(((View) BaseTitle.tvRight.getParent()).getWidth(), BaseTitle.tvRight.getRight());
        BaseTitle.tvRight.performClick();
        SearchfriendActivity screen = next(friends, SearchfriendActivity.class);
        ((EditText) screen.findViewById(R.id.et_nicknamesearch)).setText(search);
        screen.findViewById(R.id.imagesearch).performClick();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Opens the first result; the view argument isn't needed to trigger the listener.
        list.performItemClick(null, 0, 0);
        return next(screen, AddFriendActivity.class);
    }

    private static void ask(AddFriendActivity screen) {
        Button add = (Button) screen.findViewById(R.id.detail_addfriend);
        add.performClick();
        Wait.until(() -> "已申请，请等待！".equals(add.getText().toString()));
        // A disabled button means the same request can't be sent twice from this screen.
        assertFalse(add.isEnabled());
    }

    /** The rows of my messages, once the list has loaded. */
    private static ListAdapter messages(MyMessage screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waits for an exact row count, so a later call can wait for a deletion to show.
        Wait.until(() -> list.getAdapter().getCount() == rows);
        return list.getAdapter();
    }

    @Test
    public void myFriendsListsTheFriendsOrTheEmptyPanel() {
        assertEquals("单车少年", friendsOf("13800000001"));
        assertEquals("", friendsOf("13800000002"));
    }

    @Test
    public void searchByNicknameOpensAProfileAndSendsARequestOnce() {
        // A part of the nickname is enough to find the member.
        AddFriendActivity profile = find("13800000002", "骑手");
        assertEquals("骑手小王", text(profile, R.id.nick_name));
        assertEquals("13800000001", text(profile, R.id.username));
        ask(profile);

        // Searching by number after the request: the profile says a request is already pending.
        Button again = (Button) find("13800000002", "13800000001").findViewById(R.id.detail_addfriend);
        assertEquals("已经发送过好友申请，等待确认！", again.getText().toString());

        // An existing friend's profile shows the already-friends label instead of an add button.
        AddFriendActivity friend = find("13800000001", "单车");
        assertEquals("北京市", text(friend, R.id.province_name));
        assertEquals("已经是好友不能重复添加！", text(friend, R.id.detail_addfriend));
    }

    @Test
    public void theOtherAccountAcceptsOrRefusesInMyMessagesAndOpensAndDeletesAMessage() {
        ask(find("13800000002", "骑手小王"));
        ask(find("13800000004", "骑手小王"));

        Accounts.signIn("13800000001");
        MyMessage screen = open(MyMessage.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Three rows: the two requests and the system message; row 1 holds the earlier request and
        // row 0 the later one.
        ListAdapter rows = messages(screen, 3);
        View fromLi = rows.getView(1, null, list);
        assertEquals("好友申请", text(fromLi, R.id.title));
        assertEquals("骑手小李请求添加您为好友", text(fromLi, R.id.content));
        // The system message row has no accept or refuse buttons.
        assertEquals(View.GONE, rows.getView(2, null, list).findViewById(R.id.ll_answer).getVisibility());
        fromLi.findViewById(R.id.accept).performClick();
        waitForToast("已同意好友申请");
        // The row view is fetched again because the adapter rebuilds it after the answer.
        Wait.until(() -> text(rows.getView(1, null, list), R.id.content).endsWith("（已同意）"));
        assertEquals(View.GONE, rows.getView(1, null, list).findViewById(R.id.ll_answer).getVisibility());
        rows.getView(0, null, list).findViewById(R.id.refuse).performClick();
        waitForToast("已拒绝好友申请");

        list.performItemClick(null, 2, 0);
        // Skips the progress dialog shown while the detail loads, to reach the message dialog
        // itself.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("系统消息", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("欢迎加入骑行", text(detail.getWindow().getDecorView(), R.id.content));
        // The dialog's right button deletes the message: the list drops to two rows and the dialog
        // closes.
        detail.findViewById(R.id.tv_right).performClick();
        messages(screen, 2);
        assertFalse(detail.isShowing());

        // The accepted requester now appears in both accounts' lists; the refused one appears in
        // neither.
        assertEquals("骑手小李 单车少年", friendsOf("13800000001"));
        assertEquals("骑手小王", friendsOf("13800000002"));
        assertEquals("", friendsOf("13800000004"));
        // After a refusal the requester may ask again, so the button shows its default label.
        Button askAgain = (Button) find("13800000004", "骑手小王").findViewById(R.id.detail_addfriend);
        assertEquals("添加好友", askAgain.getText().toString());
    }

    @Test
    public void aFriendsDetailShowsTheProfileAndDeleteRemovesThemFromBothLists() {
        Accounts.signIn("13800000001");
        MyfriendActivity friends = open(MyfriendActivity.class, null);
        assertEquals("单车少年", friends(friends));
        // Position 1 is the first friend, since position 0 is not a friend row.
        friendList(friends).performItemClick(null, 1, 0);
        DeleFriendActivity detail = next(friends, DeleFriendActivity.class);
        View root = detail.getWindow().getDecorView();
        Wait.until(() -> "单车少年".equals(text(root, R.id.usernickname)));
        assertEquals("男", text(root, R.id.genderdetail));
        assertEquals("1998-03-12", text(root, R.id.birthdetail));
        assertEquals("178", text(root, R.id.heightdetail));
        assertEquals("66", text(root, R.id.weightdetail));
        // Each sport is followed by a space, including the last.
        assertEquals("骑行 跑步 ", text(root, R.id.sportsdetail));
        // Province, city and district are joined with no separator.
        assertEquals("北京市北京市东城区", text(root, R.id.zonedetail));
        assertEquals("每天骑行二十公里", text(root, R.id.signdetail));

        View delete = root.findViewById(R.id.delete_friend);
        // The delete control is a ViewGroup whose first child carries its label.
        assertEquals("删除好友", ((TextView) ((ViewGroup) delete).getChildAt(0)).getText().toString());
        delete.performClick();
        Wait.until(detail::isFinishing);
        waitForToast("删除成功");
        // The open friend list reloads, and its last friend is gone.
        Wait.until(() -> friendList(friends).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.ll_have_no).getVisibility());
        // Deletion also removed the friendship from the other member's side.
        assertEquals("", friendsOf("13800000003"));

        // Friends again (accepted elsewhere): the next reload shows them and hides the empty panel.
        Accounts.signIn("13800000003");
        // The friendship is rebuilt through direct API calls as each side: the other member asks,
        // the first confirms.
        Accounts.post("https://api.example/member/friend/add", "{\"member_friend_id\":\"1\"}", true);
        Accounts.signIn("13800000001");
        Accounts.post("https://api.example/member/friend/confirm", "{\"member_friend_id\":\"3\"}", true);
        // The open list is expected to reload when the "reload" event is posted on the default
        // EventBus.
        EventBus.getDefault().post("reload");
        Wait.until(() -> friendList(friends).getAdapter().getCount() == 2);
        assertEquals(View.GONE, friends.findViewById(R.id.ll_have_no).getVisibility());
    }

    @Test
    public void theProfileScreenHoldsTheDuplicateRequestAndAlreadyFriendChecks() {
        Accounts.signIn("13800000002");
        // Each pair is an intent flag and the label the profile must show when that flag is set.
        for (String[] flag : new String[][]{{"isfriend", "已经是好友不能重复添加！"}, {"applyfriend", "已经发送过好友申请，等待确认！"}}) {
            AddFriendActivity screen = open(AddFriendActivity.class, new Intent().putExtra("user_id", "1").putExtra(flag[0], 1));
            Button add = (Button) screen.findViewById(R.id.detail_addfriend);
            assertEquals(flag[1], add.getText().toString());
            add.performClick();
            // No dialog appeared, so the tap sent no request: the flag alone blocks it.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Nothing was sent: the other member has no request.
        Accounts.signIn("13800000001");
        // The first member has only the system message, so no request arrived.
        messages(open(MyMessage.class, null), 1);
    }

    @Test
    public void theServersRefusalsAreShown() {
        Accounts.signIn("13800000002");
        SearchfriendActivity search = open(SearchfriendActivity.class, null);
        ((EditText) search.findViewById(R.id.et_nicknamesearch)).setText("无此人");
        search.findViewById(R.id.imagesearch).performClick();
        waitForToast("没有找到该会员");

        // Not a friend (any more): the detail screen says so.
        open(DeleFriendActivity.class, new Intent().putExtra("id", "3"));
        waitForToast("对方不是您的好友");

        // Friends already, on a profile opened without the flag: the server refuses and the request ends.
        Accounts.signIn("13800000001");
        // Without the flag the button stays usable, so the check falls to the server.
        Button add = (Button) open(AddFriendActivity.class, new Intent().putExtra("user_id", "3")).findViewById(R.id.detail_addfriend);
        add.performClick();
        waitForToast("已经是好友不能重复添加！");
        Wait.workersLeft(AddFriendActivity.class);
        // After the refusal the button returns to its default label.
        assertEquals("添加好友", add.getText().toString());
    }
}
