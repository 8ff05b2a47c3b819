/*
 * Shows the registration layout through data binding and makes the activity the click listener of
 * the phone field; onClick and initData are empty, so those clicks do nothing.
 */
package jzy.com.magicrider.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;
import jzy.com.magicrider.databinding.ActivityRegisterBinding;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    ActivityRegisterBinding activityRegisterBinding;
    @Override
    void initView() {
        activityRegisterBinding= DataBindingUtil.setContentView(RegisterActivity.this,R.layout.activity_register);
        activityRegisterBinding.regidterEdPhone.setOnClickListener(RegisterActivity.this);
    }

    @Override
    void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
