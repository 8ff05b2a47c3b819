/*
 * Robolectric tests that drive the address screens against the in-process Server, reset and signed
 * in before each test, so every test starts with the member's two seeded addresses, the first of
 * them the default. The main test walks through add, edit, set default and delete. It builds each
 * child screen from the intent its parent started and uses answer to hand the child's result back,
 * so the parent reloads. The other tests cover server refusals, the add form's checks, and picking
 * an address for an order screen.
 */
package jzy.com.magicrider.shop;

import static jzy.com.magicrider.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_CommitOrder;
import jzy.com.magicrider.activity.AddAddressActivity;
import jzy.com.magicrider.activity.ChooseCityActivity;
import jzy.com.magicrider.activity.MyAdressActivity;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void seed() throws Exception {
        // Resetting first means the sign-in and every later read work on fresh seed data rather
        // than on what an earlier test changed.
        Server.reset();
        Accounts.signIn("13800000001");
    }

    /** My addresses, once the list shows count rows. */
    private static ListView rows(MyAdressActivity addresses, int count) {
        // All three conditions are needed. The adapter can report the new count before the
        // ListView has laid out its children, and getChildAt on a list that is not yet laid out
        // returns null.
        ListView list = addresses.findViewById(R.id.ll);
        Wait.until(() -> list.getAdapter() != null && list.getCount() == count && list.getChildCount() == count);
        return list;
    }

    /** Hands a screen's result back to the screen that started it for a result. */
    private static void answer(Activity started, Activity caller) {
        // This must be called after the started screen has finished and set its result, because
        // the result code and intent are read from its shadow.
        ShadowActivity shadow = shadowOf(started);
        // A start-for-result is recorded in two queues. This pops it from the for-result queue,
        // and the next line pops the same start from the plain queue, so a later
        // peekNextStartedActivity sees the next start rather than this stale one.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static Map<String, Object> address(int index) {
        // Gives the server-side record at that position, so index 2 is the address added in the
        // main test.
        return Server.list("addresses").get(index);
    }

    @Test
    public void addEditSetDefaultAndDeleteMyAddresses() {
        // setup() runs create, start and resume, which begins the list request; rows then waits
        // for it.
        MyAdressActivity addresses = Robolectric.buildActivity(MyAdressActivity.class).setup().get();
        ListView list = rows(addresses, 2);
        // Province, city, district and detail are shown joined with no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", text(list.getChildAt(0), R.id.address));

        addresses.findViewById(R.id.addaddress).performClick();
        // The add screen was started for a result. peek leaves the start queued, so the later
        // answer(add, addresses) can pop it from both queues.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(addresses).peekNextStartedActivity()).setup().get();
        assertEquals("新增地址", text(add, R.id.tv_title));
        ((EditText) add.findViewById(R.id.name)).setText("李骑手");
        ((EditText) add.findViewById(R.id.telephone)).setText("13700000003");
        ((EditText) add.findViewById(R.id.detail)).setText("中山路2号");
        add.findViewById(R.id.choose_city).performClick();
        // The city chooser is started for a result by the add screen and is built from that
        // request's intent.
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class,
                shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
        ListView regions = city.findViewById(R.id.listview);
        // Regions are chosen one level at a time, and each tap loads the next level's names. The
        // loop therefore waits for each name to appear before tapping it.
        for (String region : new String[]{"浙江省", "宁波市", "海曙区"}) {
            Wait.until(() -> Rider.indexOf(regions, region) >= 0);
            Rider.tapRow(regions, Rider.indexOf(regions, region));
        }
        // The chooser finishes itself after the district tap, with no confirm button.
        Wait.until(city::isFinishing);
        answer(city, add);
        // The chosen names come back and are shown joined by "、".
        assertEquals("浙江省、宁波市、海曙区", text(add, R.id.place));
        add.findViewById(R.id.tv_right).performClick();
        Wait.until(add::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        answer(add, addresses);
        list = rows(addresses, 3);
        // The saved address is appended as the third row, with its parts joined without
        // separators.
        assertEquals("浙江省宁波市海曙区中山路2号", text(list.getChildAt(2), R.id.address));
        // areas_id stores the id of the district picked in the chooser.
        assertEquals("330203", address(2).get("areas_id"));

        // The edit button opens the same form in edit mode, with a different title and the saved
        // region restored.
        list.getChildAt(2).findViewById(R.id.learn_bianji).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(addresses).peekNextStartedActivity()).setup().get();
        assertEquals("修改地址", text(edit, R.id.tv_title));
        assertEquals("浙江省、宁波市、海曙区", text(edit, R.id.place));
        ((EditText) edit.findViewById(R.id.detail)).setText("中山路3号");
        edit.findViewById(R.id.tv_right).performClick();
        Wait.until(edit::isFinishing);
        answer(edit, addresses);
        list = rows(addresses, 3);
        // Only the detail text changed, and the server stores it under addr.
        assertEquals("中山路3号", address(2).get("addr"));

        list.getChildAt(2).findViewById(R.id.setdefault).performClick();
        // Setting a default flips the flags on the server: the tapped row becomes "1" and the old
        // default "0".
        Wait.until(() -> "1".equals(address(2).get("defaults")));
        assertEquals("0", address(0).get("defaults"));
        // A copy is needed because list was reassigned above, and the lambda needs an effectively
        // final variable.
        ListView reloaded = list;
        // The reloaded list puts the default first, so the edited address moves from row 2 to row
        // 0.
        Wait.until(() -> reloaded.getChildCount() == 3 && text(reloaded.getChildAt(0), R.id.address).endsWith("中山路3号"));

        // The middle row is deleted. A successful delete shows a toast and reloads the list down
        // to two rows.
        list.getChildAt(1).findViewById(R.id.linear_dele).performClick();
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        rows(addresses, 2);
        assertEquals(2, Server.list("addresses").size());
    }

    @Test
    public void aRefusedListOrDefaultShowsTheServersMessage() {
        // The token is kept so it can be restored. Emptying it makes the server refuse the list
        // request, and the screen shows the server's message.
        String token = SharedPreferences.getInstance().getString("token", "");
        SharedPreferences.getInstance().putString("token", "");
        MyAdressActivity addresses = Robolectric.buildActivity(MyAdressActivity.class).setup().get();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the refused load to end before the token is restored, so that request cannot
        // see the restored token.
        Wait.workersLeft(MyAdressActivity.class);

        // Signed in again, an address is added while the screen has shown no list yet.
        SharedPreferences.getInstance().putString("token", token);
        addresses.findViewById(R.id.addaddress).performClick();
        // Delivering this result code with no data is enough to make the screen load its list,
        // even though it has not shown one yet.
        shadowOf(addresses).receiveResult(shadowOf(addresses).getNextStartedActivityForResult().intent, 130, null);
        ListView list = rows(addresses, 2);

        // The second address is deleted on the server while its row is still shown. Setting it as
        // default is then refused with the server's message, and the list reloads to one row.
        Server.list("addresses").remove(1);
        list.getChildAt(1).findViewById(R.id.setdefault).performClick();
        Wait.until(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(MyAdressActivity.class);
        rows(addresses, 1);
    }

    @Test
    public void anEmptyNameOrAMalformedPhoneIsRefused() {
        // This intent opens the form with empty fields.
        Intent intent = new Intent().putExtra("sign", "1");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // The checks run in order (name, phone, then detail), and each tap stops at the first
        // failure with its own toast.
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("李骑手");
        ((EditText) add.findViewById(R.id.telephone)).setText("1370000");
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.telephone)).setText("13700000003");
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // No failed save reached the server, so the two seeded addresses are still all there is.
        assertEquals(2, Server.list("addresses").size());
    }

    @Test
    public void anOrderTakesTheAddressPickedFromMyAddresses() {
        // Product 3 is physical goods, so the order screen shows an address section, and orderFrom
        // waits until it is filled.
        A_CommitOrder order = CommitOrderTest.orderFrom(EquipDetailTest.open(3, 1, 1));
        order.findViewById(R.id.ll_chooseAddress).performClick();
        // Opened for a result from the order screen, tapping a row returns that address and
        // finishes, instead of opening it for editing.
        MyAdressActivity addresses = Robolectric.buildActivity(MyAdressActivity.class,
                shadowOf(order).peekNextStartedActivityForResult().intent).setup().get();
        ListView list = rows(addresses, 2);
        // The default row's view, recycled for the other row, loses the default mark.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.address_iv).getVisibility());
        // Row 1 is the non-default address.
        Rider.tapRow(list, 1);
        assertTrue(addresses.isFinishing());
        answer(addresses, order);
        assertEquals("收货人:王二", text(order, R.id.contact));
        assertEquals("北京市朝阳区建国路8号", text(order, R.id.address));
        // The default badge follows the picked address, which is not the default.
        assertEquals(View.GONE, order.findViewById(R.id.default_address).getVisibility());

        CommitOrderTest.payAndOpen(order);
        // The created order carries the picked address and that address's phone, not the
        // default's.
        assertEquals("北京市朝阳区建国路8号", Server.last("orders").get("addr"));
        assertEquals("13900000002", Server.last("orders").get("phone"));
    }
}
