/*
 * Shows the rule explanation screen: four rows that each open A_WebView with their own category_id
 * extra, which A_WebView posts to the single-article endpoint to fetch and display one article.
 */
package jzy.com.magicrider.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.databinding.ARuleExplainBinding;

public class A_RuleExplain extends BaseActivity {

    private ARuleExplainBinding binding;

    @Override
    void initView() {

        // The binding has to be set before the listeners below, because every row is reached
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.a_rule_explain);
        BaseTitle.setTitle(this, true, "规则说明", false, false);

        // The four rows differ only in the category_id string they pass; it goes as a String
        // extra, which is how A_WebView reads it back with getStringExtra.
        binding.rlBs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_RuleExplain.this, A_WebView.class);
                intent.putExtra("category_id", "3");
                startActivity(intent);

            }
        });

        binding.rlDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_RuleExplain.this, A_WebView.class);
                intent.putExtra("category_id", "4");
                startActivity(intent);

            }
        });

        binding.rlJf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_RuleExplain.this, A_WebView.class);
                intent.putExtra("category_id", "1");
                startActivity(intent);

            }
        });

        binding.rlUb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_RuleExplain.this, A_WebView.class);
                intent.putExtra("category_id", "2");
                startActivity(intent);

            }
        });
    }

    /**
     * Nothing to load here; the screen stays static until a row is tapped.
     */
    @Override
    void initData() {

    }
}
