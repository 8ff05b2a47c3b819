/*
 * Opens the weekly report for a seeded member and checks the totals, the chart data and the
 * two-week title against the reset backend. A second test swaps in a stale token and expects the
 * server's sign-in message.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart draws on a real canvas
public class A_DataWeekTest {

    @Before
    public void seed() throws Exception {
        // Each test starts from the seed data.
        Backend.reset();
    }

    @Test
    public void theWeeklyReportShowsBothWeeksSums() {
        Accounts.signIn("13800000001");
        A_DataWeek report = Robolectric.buildActivity(A_DataWeek.class).setup().get();
        TextView mileage = report.findViewById(R.id.all_mileage);
        // The mileage arrives asynchronously, and the other fields are read once it is filled.
        Wait.until(() -> mileage.length() > 0);
        assertEquals("54km", mileage.getText().toString());
        assertEquals("03:30:00", ((TextView) report.findViewById(R.id.all_time)).getText().toString());
        assertEquals("1420kCal", ((TextView) report.findViewById(R.id.all_consume)).getText().toString());
        // The last 7 days rode 54.5 km, the 7 before them 31 km.
        View chart = report.findViewById(R.id.brokenline);
        // Compared as a list of Integers, so the 54.5 km week appears as 54.
        assertEquals(Arrays.asList(54, 31, 7), ReflectionHelpers.getField(chart, "data"));
        // At least 1×1, because createBitmap rejects a zero size and the view may not have been
        // laid out.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        // Thirteen days back, plus today, makes the fourteen days the title covers.
        first.add(Calendar.DAY_OF_MONTH, -13);
        SimpleDateFormat md = new SimpleDateFormat("MM/dd", Locale.getDefault());
        assertEquals(md.format(first.getTime()) + "-" + md.format(Calendar.getInstance().getTime()) + "周报",
                ((TextView) report.findViewById(R.id.data_title)).getText().toString());
    }

    @Test
    public void anOldSignInGetsTheServersMessage() {
        Accounts.signIn("13800000001");
        // Overwrites only the token and keeps the other sign-in preferences, so the request is
        // signed with a value the server rejects.
        SharedPreferences.getInstance().putString("token", "an-old-token");
        Robolectric.buildActivity(A_DataWeek.class).setup();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Makes sure the failed request's worker has left the activity's code before the next test
        // runs.
        Wait.workersLeft(A_DataWeek.class);
    }
}
