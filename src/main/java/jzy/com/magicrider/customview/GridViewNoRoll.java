/*
 * Replaces the height constraint so the GridView sizes itself to all of its rows.
 */
package jzy.com.magicrider.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a ScrollView; it never scrolls itself.
 */
public class GridViewNoRoll extends GridView {

    public GridViewNoRoll(Context context) {
        super(context);
    }

    public GridViewNoRoll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE shifted right by 2 is the
        // largest AT_MOST bound it can carry.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
