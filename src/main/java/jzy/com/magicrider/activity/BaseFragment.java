/*
 * Base for fragments: each one gets the app's preference helper and is registered on the default
 * EventBus from onCreate to onDestroy, and subclasses add their own subscriber methods.
 */
package jzy.com.magicrider.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import jzy.com.magicrider.utils.SharedPreferences;

/**
 * 类的作用：fragment 基类
 */
public class BaseFragment extends Fragment {

    public SharedPreferences sharedPreferences;

    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = SharedPreferences.getInstance();
        // Registering here and unregistering in onDestroy keep the pair balanced, so a fragment
        // receives events only between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The hosting activity, as newer Fragment versions give it. */
    public Context getContext() {
        return getActivity();
    }

    /**
     * Gives every subclass at least one subscriber method, which EventBus register() requires.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
    }
}
