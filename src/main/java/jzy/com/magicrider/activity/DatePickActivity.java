/*
 * Shows a date picker. When the sure button is tapped, it returns the chosen day as text with
 * RESULT_OK and closes.
 */
package jzy.com.magicrider.activity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import java.util.Locale;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;

/**
 * 类的作用：选择日期，确定后以 yyyy-MM-dd 格式通过 extra "date" 返回。
 */
public class DatePickActivity extends BaseActivity {
    private DatePicker datePicker;

    @Override
    void initView() {
        setContentView(R.layout.activity_date_pick);
        BaseTitle.setTitle(this, true, "选择日期", false, false);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, so month index 0 becomes 01; day 9 becomes 09
                // and the year is padded to four digits. Locale.CHINA keeps the digits ASCII
                // whatever the device locale.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                Intent intent = new Intent();
                intent.putExtra("date", date);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    void initData() {

    }
}
