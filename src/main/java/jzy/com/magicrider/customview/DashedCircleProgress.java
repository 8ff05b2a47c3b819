/*
 * Configures one stroke paint at construction. On each draw it fits a circle into the padded
 * content box, inset by half the stroke so the dashes stay inside, and skips drawing when the box
 * is too small.
 */
package jzy.com.magicrider.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import jzy.com.magicrider.R;

/**
 * Draws a dashed orange ring filling the view's content area.
 */
public class DashedCircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedCircleProgress(Context context) {
        super(context);
        init();
    }

    public DashedCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * density);
        mPaint.setColor(getResources().getColor(R.color.orange));
        // Dashes and gaps are both 4dp, matching the stroke width, so at density 2 each one is
        // 8px.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A stroke is centered on its path, so half its width comes off the radius; a content box
        // of 100×80px at density 2 gives a stroke of 8 and a radius of 40 − 4 = 36.
        float radius = Math.min(width, height) / 2f - mPaint.getStrokeWidth() / 2;
        if (radius > 0) {
            canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mPaint);
        }
    }
}
