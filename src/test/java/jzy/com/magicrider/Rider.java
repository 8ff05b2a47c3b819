package jzy.com.magicrider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.utils.SharedPreferences;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What a rider does in the shop and game-equipment tests: signs in, pulls lists, taps rows. */
public final class Rider {

    /** Signs in as the seeded member with this mobile, keeping the login answer as the app does. */
    public static void signIn(String mobile) throws Exception {
        String json = "{\"username\":\"" + mobile + "\",\"password\":\"" + Config.md5("123456") + "\"}";
        Request login = new Request.Builder().url("http://api.example/member/auth/login")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response answer = new OkHttpClient().newCall(login).execute()) {
            SharedPreferences prefs = SharedPreferences.getInstance();
            prefs.putString("token", JSON.parseObject(answer.body().string()).getJSONObject("data").getString("token"));
            prefs.putString("is", "1");
            prefs.putString("account", mobile);
        }
    }

    /**
     * Drags a pull-to-refresh view down (up false) or up (up true) far enough to refresh, after
     * scrolling its list to the end for a pull up.
     */
    public static void pull(PullToRefreshBase<?> view, boolean up) {
        if (up && view.getRefreshableView() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getRefreshableView();
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        float y = view.getHeight() / 2f;
        float dy = (up ? -300 : 300) * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y + dy / 3, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], view.getWidth() / 2f, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Opens a column of a drop-down menu (its bar, then its list) and picks a row. */
    public static void choose(ViewGroup menu, int column, int row) {
        ViewGroup bar = (ViewGroup) menu.getChildAt(0);
        for (int i = 0, titles = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).hasOnClickListeners() && titles++ == column) {
                bar.getChildAt(i).performClick();
            }
        }
        tapRow((AdapterView<?>) menu.getChildAt(1), row);
    }

    /** The text of the TextView id under root, or on a screen. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps row position of a list or grid, as its item click listener sees it. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, position);
    }
}
