/*
 * Base class for the app's activities: onCreate records the instance in a shared static list,
 * registers it with EventBus, binds ButterKnife and gets the SharedPreferences singleton, then
 * calls the subclass hooks initView and initData in that order. onDestroy undoes the registration
 * and binding and removes the instance, and closeAllActivity finishes every instance still listed.
 */
package jzy.com.magicrider.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.utils.SharedPreferences;

/**
 * 类的作用：activity 基类
 */
public abstract class BaseActivity extends Activity {

    public SharedPreferences sharedPreferences;

    /**
     * Shared with BaseFragmentActivity, so it holds live instances of both base types.
     */
    public static List<Activity> liveActivity = new ArrayList<>();

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * 要求子类去实现初始化组件逻辑的方法
     */
    abstract void initView();

    /**
     * 要求子类去实现初始化请求数据逻辑的方法
     */
    abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveActivity.add(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Assigned before initView and initData run, so subclasses can use it inside both hooks.
        sharedPreferences = SharedPreferences.getInstance();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        liveActivity.remove(this);
    }

    @TargetApi(19)
    public void setTranslucentStatus() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
    }

    public void closeAllActivity() {
        // finish only asks each activity to close; the list shrinks later when each onDestroy
        // runs, so the index loop still reaches every entry present at the start.
        for (int i = 0; i< liveActivity.size(); i++) {
            liveActivity.get(i).finish();
        }
    }

}
