/*
 * Binds a shared title bar: it looks up the bar's views, makes the left button close the activity,
 * and sets the title text and whether the right icon shows. The views go into static fields, so
 * each call replaces those of any earlier activity. It must run after the activity's content view
 * with these ids is set, since findViewById returns null before then.
 */
package jzy.com.magicrider.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class BaseTitle {
    public static TextView tvTitle;
    public static ImageView bt_left;
    public static ImageView ivRight;
    public static ImageView collection;
    public static TextView tvRight;
    public static EditText editText;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setTitle(final Activity activity, boolean left, String title, boolean right, boolean editText) {
        tvTitle = (TextView) activity.findViewById(R.id.tv_title);
        bt_left = (ImageView) activity.findViewById(R.id.bt_left);
        ivRight = (ImageView) activity.findViewById(R.id.iv_right);
        collection = (ImageView) activity.findViewById(R.id.collet);
        tvRight= (TextView) activity.findViewById(R.id.tv_right);


        // INVISIBLE hides the back button but keeps its space, so the title does not shift; the
        // right icon below uses GONE and gives up its space.
        if (left) {
            bt_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }else {
            bt_left.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            tvTitle.setVisibility(View.INVISIBLE);
        }
        if (right) {
            ivRight.setVisibility(View.VISIBLE);
        }else {
            ivRight.setVisibility(View.GONE);
        }

    }
}
