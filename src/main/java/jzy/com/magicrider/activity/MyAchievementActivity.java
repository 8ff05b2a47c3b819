/*
 * Shows an achievements screen with two tabs, completed and uncompleted, each backed by a fragment
 * placed in one frame layout. onCreate sets the layout and title, puts the completed fragment in
 * the frame, and then looks up the two tab labels and their underline views. onResume attaches the
 * click listeners. Each click recolors the labels, toggles the underlines and replaces the
 * fragment in the frame.
 */
package jzy.com.magicrider.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.databinding.ActivityMyachievementBinding;
import jzy.com.magicrider.fragment.MyAchievement_complete;
import jzy.com.magicrider.fragment.MyAchievement_uncompleted_fragment;

public class MyAchievementActivity extends FragmentActivity{
    private ActivityMyachievementBinding binding;


    TextView tvCompleted;
    TextView tvUncompleted;
    View lineCompleted;
    View lineUncompleted;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myachievement);
        BaseTitle.setTitle(this,true,"我的成就",false,false);
        fragmentManager = getSupportFragmentManager();
        // This runs before the views are looked up, which works because it only needs
        // fragmentManager from the line above.
        showFragment();
                tvCompleted = (TextView) findViewById(R.id.activity_myachievement_yidacheng);
        lineCompleted = findViewById(R.id.activity_myachievement_yidachengview);
        tvUncompleted = (TextView) findViewById(R.id.activity_myachievement_weidacheng);
        lineUncompleted = findViewById(R.id.activity_myachievement_weidachengview);
    }
 @Override
    protected void onResume() {
        super.onResume();
        // These listeners use the views found in onCreate. Each resume sets new listeners, which
        // replace the earlier ones on the same views.
        leftClicked();
        rightClicked();
    }


    private void rightClicked() {


        tvUncompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The selected tab turns orange and shows its underline, while the other tab turns
              // gray and hides its underline.
              tvUncompleted.setTextColor(getResources().getColor(R.color.orange));
                lineUncompleted.setVisibility(View.VISIBLE);
                tvCompleted.setTextColor(getResources().getColor(R.color.gray));
                lineCompleted.setVisibility(View.GONE);
                showFragmentNo();
            }
        });
    }

    private void leftClicked() {
        tvCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              tvCompleted.setTextColor(getResources().getColor(R.color.orange));
                lineCompleted.setVisibility(View.VISIBLE);
                lineUncompleted.setVisibility(View.GONE);
                tvUncompleted.setTextColor(getResources().getColor(R.color.gray));
                showFragmentComplete();
            }
        });
    }
    //显示未完成的
    private void showFragmentNo() {
        // Each click builds a new fragment instance. Because replace swaps out whatever is in the
        // frame, clicking the already selected tab rebuilds its fragment too.
        MyAchievement_uncompleted_fragment myAchievement_uncompleted_fragment = new MyAchievement_uncompleted_fragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_myachievement_framelayout, myAchievement_uncompleted_fragment);
        fragmentTransaction.commit();

    }

    //显示已完成的
    private void showFragmentComplete() {
      // The completed tab reuses the same routine that filled the frame when the screen opened.
      showFragment();
    }

    //初始化页面
    private void showFragment() {
         MyAchievement_complete myAchievement_complete = new MyAchievement_complete();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The same frame id is used in showFragmentNo, so only one of the two fragments is ever
        // attached at a time.
        fragmentTransaction.replace(R.id .activity_myachievement_framelayout, myAchievement_complete);
        fragmentTransaction.commit();
    }


}
