/*
 * Screen shown after a purchase with two actions: back, which also calls MyUtils.startAndFinsish
 * with MainActivity, and opening the order's detail page using the id this screen was started
 * with.
 */
package jzy.com.magicrider.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;
import jzy.com.magicrider.databinding.BuyFinishBinding;
import jzy.com.magicrider.utils.MyUtils;

public class BuyFinishActivity extends BaseActivity {

    BuyFinishBinding buyFinishBinding;


    @Override
    void initView() {

        buyFinishBinding = DataBindingUtil.setContentView(this,R.layout.buy_finish);

        buyFinishBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed below, so the on-screen back button
                // and the system back key behave the same.
                BuyFinishActivity.this.onBackPressed();
            }
        });

        buyFinishBinding.orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BuyFinishActivity.this, OderDetailActivity.class);
                // Forwards the "id" extra unchanged; if this screen was started without it, the
                // detail screen receives null.
                intent.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(intent);

            }
        });

    }

    @Override
    void initData() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, passing this activity and MainActivity to
        // MyUtils.startAndFinsish.
        MyUtils.startAndFinsish(this,MainActivity.class);
    }




}
