/*
 * Tests the product detail screen: how it shows a product for each pay way, the checks in the
 * size, colour and quantity popup, and refusal of an ended session. open builds the screen with
 * the extras the lists pass and waits for the asynchronous detail to load; the other shop tests
 * reuse it. Native graphics lets downloaded images be decoded into drawables.
 */
package jzy.com.magicrider.shop;

import static jzy.com.magicrider.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.R;
import jzy.com.magicrider.Rider;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.activity.A_CommitOrder;
import jzy.com.magicrider.activity.A_EquipDatail;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipDetailTest {

    @Before
    public void seed() throws Exception {
        Server.reset();
        // Signing in after the reset gives every test the same member and balances.
        Accounts.signIn("13800000001");
    }

    /** The detail screen of a product as the lists open it, once its detail is shown. */
    static A_EquipDatail open(int id, int type, int equipment) {
        // As the tests show, type 1 products are priced in U coins and type 2 in points. equipment
        // 1 reaches the order screen as physical goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A_EquipDatail.class)
                .putExtra("id", id).putExtra("type", type).putExtra("equipment", equipment);
        A_EquipDatail detail = Robolectric.buildActivity(A_EquipDatail.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        // The title is set only once the detail response arrives.
        Wait.until(() -> title.getText().length() > 0);
        return detail;
    }

    @Test
    public void aDetailShowsNameEachPayWaysPriceStockDescriptionAndImage() {
        A_EquipDatail prize = open(102, 2, 2);
        assertEquals("十元话费券", text(prize, R.id.title));
        // Points products show the plain price with a points unit, and have no size or colour
        // choice.
        assertEquals("100", text(prize, R.id.money));
        assertEquals("积分", text(prize, R.id.unit));
        assertEquals(View.GONE, prize.findViewById(R.id.rl_color_choose).getVisibility());
        WebView web = prize.findViewById(R.id.webview);
        assertEquals("UTF-8", web.getSettings().getDefaultTextEncodingName());
        // The description is loaded into the WebView as HTML data in UTF-8.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("全国通用话费券"));
        // The picture the stand-in serves for every product, drawn once loaded.
        ImageView img = prize.findViewById(R.id.img);
        // The image is drawn only once it has loaded asynchronously, so this waits for it.
        Wait.until(() -> img.getDrawable() != null);

        A_EquipDatail helmet = open(3, 1, 1);
        assertEquals("200", text(helmet, R.id.money));
        assertEquals("U币", text(helmet, R.id.unit));
        helmet.findViewById(R.id.tv_choose).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Stock is shown in the selection popup, not on the screen itself.
        assertEquals("库存5件", text(popup.getContentView(), R.id.stock));

        A_EquipDatail soldOut = open(9, 1, 2);
        assertEquals("暂时没有库存", text(soldOut, R.id.buy));
        // With no stock, the buy button's text changes and the button is disabled.
        assertFalse(soldOut.findViewById(R.id.buy).isEnabled());
    }

    @Test
    public void physicalEquipmentNeedsSizeColourAndAQuantityOfAtLeastOne() {
        A_EquipDatail helmet = open(3, 1, 1);
        // Buying before choosing shows a toast and starts nothing.
        helmet.findViewById(R.id.buy).performClick();
        assertEquals("请选择规格和颜色", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(helmet).getNextStartedActivity());

        helmet.findViewById(R.id.tv_choose).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Neither size nor colour chosen; size alone (row 1) is also refused below.
        popup.findViewById(R.id.sure).performClick();
        assertEquals("请选择规格和颜色", ShadowToast.getTextOfLatestToast());
        Rider.tapRow((GridView) popup.findViewById(R.id.gridview), 1);
        popup.findViewById(R.id.sure).performClick();
        assertEquals("请选择规格和颜色", ShadowToast.getTextOfLatestToast());
        Rider.tapRow((GridView) popup.findViewById(R.id.gridview2), 0);
        EditText quantity = popup.findViewById(R.id.edittext);
        // An empty quantity gets its own message once size and colour are set.
        quantity.setText("");
        popup.findViewById(R.id.sure).performClick();
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.add).performClick();
        // From empty, add gives 1, and subtract from 1 is refused, leaving 1.
        popup.findViewById(R.id.subtract).performClick();
        assertEquals("商品数量不能少于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());
        popup.findViewById(R.id.add).performClick();
        popup.findViewById(R.id.add).performClick();
        popup.findViewById(R.id.subtract).performClick();
        // 1 → 2 → 3 → 2, so product_num is 2.
        popup.findViewById(R.id.sure).performClick();

        Intent order = shadowOf(helmet).getNextStartedActivity();
        assertEquals(A_CommitOrder.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("product_num", -1));
        // Row 1 of the size grid is size L, with id 2.
        assertEquals(2, order.getIntExtra("size_id", -1));
        assertEquals("L", order.getStringExtra("size_name"));
        assertEquals(1, order.getIntExtra("color_id", -1));
        assertEquals("红色", order.getStringExtra("color_name"));
        // good_price is the unit price, not the total.
        assertEquals("200", order.getStringExtra("good_price"));
        // payway carries the product's type, 1 here.
        assertEquals(1, order.getIntExtra("payway", -1));
        assertTrue(order.getBooleanExtra("isEntity", false));
        assertEquals(1, order.getIntExtra("equipment", -1));
    }

    @Test
    public void aSessionEndedElsewhereShowsTheServersMessage() {
        // Signed in on another phone since: the server no longer takes this token.
        SharedPreferences.getInstance().putString("token", "stale");
        // The same extras as open, but built directly: with the token refused the title never
        // loads, and open would wait for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A_EquipDatail.class)
                .putExtra("id", 3).putExtra("type", 1).putExtra("equipment", 1);
        Robolectric.buildActivity(A_EquipDatail.class, intent).setup();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until the screen's refused request has finished, so it cannot run on into the next
        // test.
        Wait.workersLeft(A_EquipDatail.class);
    }
}
