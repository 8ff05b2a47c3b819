/*
 * One edit screen serves either a nickname or a signature, chosen by the "type" extra. Save
 * returns the entered text under the "name" extra and finishes. Nickname uses result code 5 and
 * signature uses RESULT_OK. Any other type finishes at once.
 */
package jzy.com.magicrider.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.databinding.ARicknameBinding;
import jzy.com.magicrider.utils.ToastUtils;

/**
 * 类描述：昵称
 */

public class A_NickName extends BaseActivity
{
    private ARicknameBinding binding ;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.a_rickname);
        String type = getIntent().getStringExtra("type");
        // type is expected to be "nickname" or "sign"; anything else reaches the finish branch.
        if(type.equals("nickname"))
        {
            binding.nickname.setHint("请输入昵称");
            binding.tvName.setText("请输入昵称");
            BaseTitle.setTitle(this, true,"个人资料",false,false);
            BaseTitle.tvRight.setText("保存");
            BaseTitle.tvRight.setVisibility(View.VISIBLE);
            BaseTitle.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is not trimmed, so input made only of spaces passes the empty
                    // check.
                    String name = binding.nickname.getText().toString();
                    if(!TextUtils.isEmpty(name))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("name",name);
                        // Result code 5, unlike RESULT_OK for the signature, lets the caller tell
                        // the two results apart, since both use the "name" key.
                        A_NickName.this.setResult(5,intent);
                        finish();
                    }
                    else {
                        ToastUtils.showToast(A_NickName.this,"请输入昵称");
                    }
                }
            });

        }
        else if(type.equals("sign"))
        {
            BaseTitle.setTitle(this, true,"请修改签名",false,false);
            BaseTitle.tvRight.setText("保存");
            binding.nickname.setHint("请输入签名");
            binding.tvName.setText("请输入签名");

            BaseTitle.tvRight.setVisibility(View.VISIBLE);
            BaseTitle.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String s = binding.nickname.getText().toString();

                    if(!TextUtils.isEmpty(s))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("name",s);
                        A_NickName.this.setResult(RESULT_OK,intent);
                        finish();
                    }
                    else {
                        ToastUtils.showToast(A_NickName.this,"请输入签名");
                    }
                }


            });
        }
        else {
            // No UI is set up for an unknown type; the screen simply closes.
            finish();
        }
    }

    @Override
    void initData() {

    }
}
