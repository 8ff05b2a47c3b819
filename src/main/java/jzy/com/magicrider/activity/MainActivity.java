/*
 * Hosts four tab fragments in one container. Each fragment is created the first time its tab is
 * shown and after that only hidden and shown, so its state survives tab switches. Tab clicks,
 * onCreate and the static handler all end in showFragment, which reaches the live instance through
 * the static mainActivity field and runs changeFragment on it. changeFragment hides every other
 * tab and the resource space's child pages, adds or shows the chosen tab, commits at once and
 * recolours the tab labels.
 */
package jzy.com.magicrider.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.fragment.HomeFragment;
import jzy.com.magicrider.fragment.HomeSportFragment;
import jzy.com.magicrider.fragment.ResourceSpaceFragment;
import jzy.com.magicrider.fragment.UserFragment;

/**
 * 类的作用：主界面。底部四个标签（首页、运动、资源、我的）切换 R.id.fragment_container 里的 fragment
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Tags of the tab fragments, by tab index. ResourceSpaceFragment looks itself up by its tag.
     */
    private static final String[] TAB_TAGS = {"HomeFragment", "HomeSportFragment", "ResourceSpaceFragment", "UserFragment"};
    /**
     * The resource space's child pages, which ResourceSpaceFragment adds into this activity's
     * container under these tags. Showing any tab hides them.
     */
    private static final String[] CHILD_TAGS = {"ResourceAwardFragment", "ResourceEquipFragment"};

    /**
     * The MainActivity last created and not yet destroyed; showFragment works on it.
     */
    private static MainActivity mainActivity;

    /**
     * what 3 brings the resource-space tab to the front. It is bound to the main looper from the
     * start, so other screens can post to it before any MainActivity exists.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                showFragment(2);
            }
        }
    };

    private FragmentManager fragmentManager;
    /**
     * Indexed like TAB_TAGS, so tabs[i] is the label for tab i.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before showFragment(0) below, which does nothing while this field is null.
        mainActivity = this;
        fragmentManager = getSupportFragmentManager();
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_sport),
                (TextView) findViewById(R.id.tab_resource),
                (TextView) findViewById(R.id.tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showFragment(0);
    }

    /**
     * Shows tab index (0 首页, 1 运动, 2 资源, 3 我的) and hides the other tabs and the resource
     * space's child pages. Does nothing while no MainActivity is alive.
     */
    public static void showFragment(int index) {
        if (mainActivity != null) {
            mainActivity.changeFragment(index);
        }
    }

    private void changeFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every tab but the chosen one is hidden; a tab not yet shown has no fragment and is
        // skipped.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment f = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            if (i != index && f != null) {
                fragmentTransaction.hide(f);
            }
        }
        for (String tag : CHILD_TAGS) {
            Fragment f = fragmentManager.findFragmentByTag(tag);
            if (f != null) {
                fragmentTransaction.hide(f);
            }
        }
        // A tab's fragment is added once, under its tag, and shown after that.
        Fragment fragment = fragmentManager.findFragmentByTag(TAB_TAGS[index]);
        if (fragment == null) {
            fragmentTransaction.add(R.id.fragment_container, instantFragment(index), TAB_TAGS[index]);
        } else {
            fragmentTransaction.show(fragment);
        }
        // Other screens call this while MainActivity is stopped, after its state is saved.
        fragmentTransaction.commitAllowingStateLoss();
        // The transaction runs before this method returns, so a newly added tab can be found by
        // its tag at once, and a second call right after does not add it twice.
        fragmentManager.executePendingTransactions();

        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab is orange and the others gray; index 2, for example, turns only the
            // 资源 label orange.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.orange : R.color.gray));
        }
    }

    /**
     * Index 0 and any value outside 1 to 3 give HomeFragment. changeFragment reads TAB_TAGS[index]
     * first, so index must still be 0 to 3.
     */
    private Fragment instantFragment(int index) {
        switch (index) {
            case 1:
                return new HomeSportFragment();
            case 2:
                return new ResourceSpaceFragment();
            case 3:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                showFragment(0);
                break;
            case R.id.tab_sport:
                showFragment(1);
                break;
            case R.id.tab_resource:
                showFragment(2);
                break;
            case R.id.tab_user:
                showFragment(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer MainActivity may already have replaced the field, so it is cleared only while it
        // still points here, and showFragment keeps working on the live instance.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
}
