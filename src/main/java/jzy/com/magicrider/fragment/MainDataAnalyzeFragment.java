/*
 * Shows one of four data pages (day, week, month or all) inside the R.id.fm container, and
 * switches between them when one of four tab labels is tapped. onCreate binds the layout,
 * registers the activity in BaseActivity.liveActivity and wires the back and share buttons. It
 * then calls initData, which resets the index, lists the fragment tags and shows the first page.
 * Each tap sets the static currIndex; showFragment then hides every tagged page and shows or adds
 * the selected one, and changeTab recolours the labels to match. Pages are created only when first
 * needed and are kept by tag, so revisiting a tab reuses its fragment.
 */
package jzy.com.magicrider.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseActivity;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeTabBinding;
import jzy.com.magicrider.integration.umeng.UmengShare;
import jzy.com.magicrider.utils.SharedPreferences;

public class MainDataAnalyzeFragment extends FragmentActivity implements View.OnClickListener {
    /**
     * Index into fragmentTags of the page being shown, from 0 to 3. It is static, so every
     * instance shares it, and initData sets it back to 0 on each onCreate.
     */
    private static int currIndex = 0;

    /**
     * Fragment tags in index order (0 day, 1 week, 2 month, 3 all). instantFragment, onClick and
     * changeTab use the same order, so reordering one means reordering all of them.
     */
    private ArrayList<String> fragmentTags;
    private FragmentManager fragmentManager;

    private ActivityDataAnalyzeTabBinding tabBinding;
    private ImageView bt_left; //返回
    private ImageView iv_right; //分享
    public SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the shared list holds this activity only between
        // those two calls.
        BaseActivity.liveActivity.add(this);
        tabBinding = DataBindingUtil.setContentView(this, R.layout.activity_data_analyze_tab);
        LayoutInflater.from(this).inflate(R.layout.activity_data_analyze_tab,null);
        sharedPreferences=SharedPreferences.getInstance();
        bt_left=(ImageView)findViewById(R.id.bt_left);
        iv_right=(ImageView)findViewById(R.id.iv_right);

        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks MainActivity to show its page 1 before this activity finishes.
                MainActivity.showFragment(1);
                MainDataAnalyzeFragment.this.finish();
            }
        });

        // The share link carries the member_id stored in preferences as a query parameter.
        String share_url="http://h5.app.example/match/index/data_analysis?member_id="+sharedPreferences.getString("member_id",null);
        UmengShare.getInstance().init(this,tabBinding.getRoot(),iv_right,share_url,"让骑行更有趣，赶快加入幻行吧","https://img.alicdn.com/imgextra/i4/2927000284/TB2zjGZXGzyQeBjy0FbXXbZapXa_!!2927000284.jpg","点击查看详情");

        initData();

    }

    private void initData() {
        currIndex = 0;
        fragmentTags = new ArrayList<>(Arrays.asList("DataDayFragment", "DataWeekFragment", "DataMonthFragment", "DataAllFragment"));
        fragmentManager = getSupportFragmentManager();
        // The first page shown is the day page at index 0. changeTab is not called here, so the
        // tab colours start as the layout defines them.
        showFragment();
        initListener();
    }

    private void initListener() {
        tabBinding.dataAllTv.setOnClickListener(this);
        tabBinding.dataMonthTv.setOnClickListener(this);
        tabBinding.dataDayTv.setOnClickListener(this);
        tabBinding.dataWeekTv.setOnClickListener(this);
    }

    /**
     * Makes the page at currIndex the only visible one in a single transaction. It looks the page
     * up by tag and creates it if absent, hides every added tagged page, then shows the page if it
     * is already added or adds it under its tag.
     */
    private void showFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment dayFragment = fragmentManager.findFragmentByTag("DataDayFragment");
        if (dayFragment != null) {
            // The loop below hides this page again along with the rest. Transaction operations
            // apply in order, so a later show still leaves the chosen page visible.
            fragmentTransaction.hide(dayFragment);
        }

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(currIndex));

        if (fragment == null) {
            fragment = instantFragment(currIndex);
        }
        //隐藏所有已添加的fragment
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment f = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (f != null && f.isAdded()) {
                fragmentTransaction.hide(f);
            }
        }
        // Example, first tap on week: no fragment is tagged DataWeekFragment, so
        // instantFragment(1) builds one and, since it is not added, it is added to R.id.fm under
        // that tag. The next tap on week finds it by tag and only shows it.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fm, fragment, fragmentTags.get(currIndex));
        }

        // commitAllowingStateLoss lets the switch happen even after the activity's state has been
        // saved, though that change is then not part of the saved state.
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the transaction at once so the next findFragmentByTag sees the added fragment. With
        // only an asynchronous commit, two quick taps could both miss the tag and add the same
        // page twice.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Maps an index to a new page. The parameter hides the static field of the same name, and any
     * index outside 0 to 3 falls back to the day page.
     */
    private Fragment instantFragment(int currIndex) {
        BaseFragment fragment;
        switch (currIndex) {
            case 0:
                fragment = new DataDayFragment();
                break;
            case 1:
                fragment = new DataWeekFragment();
                break;
            case 2:
                fragment = new DataMonthFragment();
                break;
            case 3:
                fragment = new DataAllFragment();
                break;
            default:
                fragment = new DataDayFragment();
                break;
        }
        return fragment;
    }



    @Override
    public void onClick(View v) {
        // A view id not listed leaves currIndex unchanged, so showFragment just shows the current
        // page again.
        switch (v.getId()) {
            case R.id.data_day_tv:
                currIndex = 0;
                break;
            case R.id.data_week_tv:
                currIndex = 1;
                break;
            case R.id.data_month_tv:
                currIndex = 2;
                break;
            case R.id.data_all_tv:
                currIndex = 3;
                break;
        }

        showFragment();
        changeTab();
    }

    /**
     * Sets all four labels to white with their underlines hidden, then highlights only the label
     * and underline for currIndex in orange.
     */
    private void changeTab() {
        tabBinding.dataDayTv.setTextColor(getResources().getColor(R.color.white));
        tabBinding.dayLine.setVisibility(View.INVISIBLE);
        tabBinding.dataWeekTv.setTextColor(getResources().getColor(R.color.white));
        tabBinding.weekLine.setVisibility(View.INVISIBLE);
        tabBinding.dataMonthTv.setTextColor(getResources().getColor(R.color.white));
        tabBinding.monthLine.setVisibility(View.INVISIBLE);
        tabBinding.dataAllTv.setTextColor(getResources().getColor(R.color.white));
        tabBinding.allLine.setVisibility(View.INVISIBLE);

        switch (currIndex) {
            case 0:
                tabBinding.dataDayTv.setTextColor(getResources().getColor(R.color.btn_orange_available));
                tabBinding.dayLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabBinding.dataWeekTv.setTextColor(getResources().getColor(R.color.btn_orange_available));
                tabBinding.weekLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabBinding.dataMonthTv.setTextColor(getResources().getColor(R.color.btn_orange_available));
                tabBinding.monthLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabBinding.dataAllTv.setTextColor(getResources().getColor(R.color.btn_orange_available));
                tabBinding.allLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.liveActivity.remove(this);
    }
}
