/*
 * Base for fragment-hosting activities that joins the same live-activity list as BaseActivity, so
 * closeAllActivity also finishes these, and gets the SharedPreferences singleton in onCreate.
 * Unlike BaseActivity it does not register with EventBus, bind ButterKnife or call initView and
 * initData.
 */
package jzy.com.magicrider.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import jzy.com.magicrider.utils.SharedPreferences;

public class BaseFragmentActivity extends FragmentActivity {

    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.liveActivity.add(this);
        sharedPreferences = SharedPreferences.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.liveActivity.remove(this);
    }

    @TargetApi(19)
    protected void setTranslucentStatus() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

}
