/*
 * Custom view that draws one of two charts, chosen by the twoLine flag. setValue supplies point
 * heights, bottom date labels and point texts, and onDraw then draws a polyline over a label band.
 * setTwoLine appends totals and day counts to the same data list, and onDraw then draws a six-step
 * grid with a line for the totals and a line for the totals per day. The two-line drawing
 * recolours the shared paints.
 */
package jzy.com.magicrider.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import jzy.com.magicrider.R;
import jzy.com.magicrider.utils.DateUtils;

public class BrokenLine extends View {

	private Paint LinePain;
	private Paint circlePain;

	private ArrayList<Integer> data = new ArrayList<>();
	private ArrayList<String> bottomText = new ArrayList<>();
	private ArrayList<String> textData = new ArrayList<>();

	/**
	 * An int colour of -1 is 0xFFFFFFFF, opaque white, so circles, lines and text start white.
	 */
	private int circleColor = -1;
	private int LineColr = -1;
	private int textColor = -1;

	/**
	 * Circle radius in pixels; half of it plus circlePaintWidth (2.5 + 1.5 = 4 px) is cut from
	 * each segment end in x.
	 */
	private float circlrWidth = 5;
	private int textSize = 15;
	private float circlePaintWidth = 1.5f;

	private Paint rectanglePaint;
	private Context context;
	/**
	 * Pixel height of the bottom label band; point heights are measured up from the band's top
	 * edge.
	 */
	private int rectHeight = 60;
	// 底部距离
	private float paddingBtomText = 20;

	public BrokenLine(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		this.setWillNotDraw(false);
		this.context = context;
		initPaint();
	}

	public BrokenLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BrokenLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void initPaint() {
		initCirclrPaint();
		initLinePaint();
		inittextPaint();
		initRectPaint();
	}

	private void initRectPaint() {
		rectanglePaint = new Paint();
		rectanglePaint.setAntiAlias(true);
		rectanglePaint.setColor(Color.TRANSPARENT);
	}

	private void inittextPaint() {
		textPain = new Paint();
		textPain.setAntiAlias(true);
		textPain.setColor(textColor);
		textPain.setFilterBitmap(true);
		textPain.setTextSize(textSize);
	}

	private void initLinePaint() {
		LinePain = new Paint();
		LinePain.setAntiAlias(true);
		LinePain.setFilterBitmap(true);
		LinePain.setColor(LineColr);
		LinePain.setStrokeWidth(4);
	}

	private void initCirclrPaint() {
		circlePain = new Paint();
		circlePain.setAntiAlias(true);
		circlePain.setColor(circleColor);
		circlePain.setFilterBitmap(true);
		circlePain.setStyle(Paint.Style.FILL);
		circlePain.setStrokeWidth(circlePaintWidth);
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (twoLine) {
            paintTwoLine(canvas);
        }else {
            paintData(canvas);
        }
		// Invalidating inside onDraw requests another draw at once, so the chart is redrawn every
		// frame while shown.
		invalidate();
	}

	private void paintData(Canvas canvas) {
		// 画底部日期
		canvas.drawRect(0, getHeight() - rectHeight, getWidth(), getHeight(), rectanglePaint);
		final int baseY1 = getHeight() - rectHeight;
		if (bottomText != null && bottomText.size() > 0) {
			// Spacing is the width over the count plus two; at 600 px with 10 labels it is 50 px,
			// so labels run from x 50 to 500.
			final int dataMargin = getWidth() / (bottomText.size() + 2);
			for (int i = 0; i < bottomText.size(); i++) {
				// Only with exactly ten labels is the last one replaced by 今天 in brown; the colour
				// is then restored for the others.
				if (bottomText.size() == 10 && i == bottomText.size()-1) {
					textPain.setColor(getResources().getColor(R.color.brown));
					canvas.drawText("今天", (i + 1) * dataMargin, getHeight() - paddingBtomText, textPain);
					textPain.setColor(textColor);
				}else {
					canvas.drawText(bottomText.get(i), (i + 1) * dataMargin, getHeight() - paddingBtomText, textPain);
				}
			}
		}

		if (data != null && data.size() > 0) {
			int dataMargin = getWidth() / (data.size() + 2);
			if (textData != null && textData.size() > 0) {
				// textData is indexed against data, so it must not be longer; each text sits one
				// text size above its point.
				for (int i = 0; i < textData.size(); i++) {
					canvas.drawText(textData.get(i),
                            (i + 1) * dataMargin - textSize / 2,
                            baseY1 - data.get(i) - textSize, textPain);
				}
			}
			for (int i = 0; i < data.size() - 1; i++) {
				// Values are pixel heights, so 40 puts the point 40 px above baseY1.
				float startY = baseY1 - data.get(i);
				float statX = (i + 1) * dataMargin + (circlrWidth / 2.0f + circlePaintWidth);
				float endY = baseY1 - data.get(i + 1);
				float endX = (i + 2) * dataMargin - (circlrWidth / 2.0f + circlePaintWidth);
				if (i % 2 == 0) {
					canvas.drawLine(statX, startY, endX, endY, LinePain);
				} else {
					canvas.drawLine(statX, startY, endX, endY, LinePain);
				}
				// Circles go only at each segment's end point, so the first point has none.
				canvas.drawCircle((i + 2) * dataMargin, baseY1 - data.get(i + 1) - circlrWidth / 2.0f, circlrWidth, circlePain);
			}
		}
	}



	private boolean twoLine = false;

	private Paint textPain;

	private void paintTwoLine(Canvas canvas) {

		final int maxYVisivable = getHeight() - 80;
		int maxYValue = 10;
		if (data.get(0) > data.get(1)) {
			maxYValue = data.get(0);
		}else {
			maxYValue = data.get(1);
		}
		// The larger total is scaled by 6/5 with integer division, plus 90 headroom: 500 becomes
		// 600, then 690.
		maxYValue = maxYValue / 5 * 6;
		maxYValue += 90;

		textPain.setTextSize(25);
		// Six grid lines over the plotting span, height minus 80, labelled in steps of maxYValue /
		// 6; with 690 the labels are 0, 115 … 575. Offsets use the textSize field of 15, not the
		// paint's 25.
		for (int i = 1; i <= 6; i++) {
			int startx = 0;
			int baseY = getHeight()  - maxYVisivable / 6 * i;
			String s = (maxYValue / 6 * (i - 1))  + "";
			canvas.drawText(s, startx, baseY, textPain);
			baseY = baseY - textSize / 2;
			startx += 50;
			canvas.drawLine(startx, baseY, getWidth() - 20, baseY, textPain);
		}

		for (int i = 1; i < 4; i++) {
			 // Three vertical lines split x 50 to width minus 20 in half; at width 470 they fall
			 // at 50, 250 and 450.
			 int startx = (getWidth() - 50 - 20) / 2 * (i - 1) + 50;
			int baseY = getHeight() - maxYVisivable / 6 - textSize / 2;
			int baseY1= getHeight() -maxYVisivable / 6 * 6 - textSize / 2;
			canvas.drawLine(startx, baseY, startx, baseY1, textPain);
		}
		// Dates and points sit at one and three quarters of that area; at width 470 marginValue is
		// 100, so the points are near x 150 and 350.
		int marginValue = (getWidth() - 20 - 50) / 4;
		canvas.drawText(bottomText.get(0), marginValue + 50 - textSize / 2, getHeight() - paddingBtomText, textPain);
		canvas.drawText(bottomText.get(1), marginValue * 3 + 50 - textSize / 2, getHeight() - paddingBtomText, textPain);
		// A point rises by its value's share of maxYValue times the plotting span, measured from
		// the first grid line; the red line plots the totals.
		int	startY = getHeight() - maxYVisivable / 6 - textSize / 2 -  (int)((data.get(0) / (float)maxYValue) * maxYVisivable);
		int	 stopY =  getHeight() - maxYVisivable / 6 -  textSize / 2 -  (int)((data.get(1) / (float)maxYValue) * maxYVisivable);
		int startX = marginValue + 50 + textSize / 2;
		int stopX = marginValue * 3  + 50 + textSize / 2;
		LineColr =  Color.rgb(241,82,71);
		LinePain.setColor(LineColr);
		circlePain.setColor(LineColr);
		canvas.drawLine(startX, startY,  stopX, stopY, LinePain);
		canvas.drawCircle(startX, startY, circlrWidth, circlePain);
		canvas.drawCircle(stopX, stopY, circlrWidth, circlePain);
		textPain.setTextSize(15);
		canvas.drawText(""+data.get(0) ,startX, startY - 20, textPain);
		canvas.drawText(""+data.get(1) ,stopX, stopY - 20, textPain);


		LineColr =  Color.rgb(74, 184, 114);
		LinePain.setColor(LineColr);
		circlePain.setColor(LineColr);

		 // The green line plots each total over data.get(2); its labels use integer division, so
		 // 95 over 30 shows 3.
		 startY = getHeight() - maxYVisivable / 6 - textSize / 2 -  (int)(((float) data.get(0) / data.get(2) / (float)maxYValue) * maxYVisivable);
		 stopY =  getHeight() - maxYVisivable / 6 -  textSize / 2 -  (int)(((float) data.get(1) / data.get(2) / (float)maxYValue) * maxYVisivable);
		startX = marginValue + 50 + textSize / 2;
		stopX = marginValue * 3  + 50 + textSize / 2;
		canvas.drawLine(startX, startY,  stopX, stopY, LinePain);
		canvas.drawCircle(startX, startY, circlrWidth, circlePain);
		canvas.drawCircle(stopX, stopY, circlrWidth, circlePain);

		// With a fourth value (the five-argument setTwoLine), the second point is divided by data.get(3).
		if (data.size() > 3) {
			canvas.drawText(""+(data.get(0) / data.get(2)) ,startX,startY - 20, textPain);
			canvas.drawText(""+(data.get(1) / data.get(3)) ,stopX,stopY - 20, textPain);
		}else {
			canvas.drawText(""+(data.get(0) / data.get(2)) ,startX,startY - 20, textPain);
			canvas.drawText(""+(data.get(1) / data.get(2)) ,stopX,stopY - 20, textPain);
		}

	}

	/**
	 * If any value exceeds the view height, all values are divided by 10 with integer division: at
	 * height 300, 120 and 450 become 12 and 45. Before layout getHeight is 0, so any positive
	 * value triggers this.
	 */
	public void setValue(ArrayList<Integer> data, ArrayList<String> bottomText, ArrayList<String> textData) {
		boolean isTooHight = false;
		for (int i: data) {
			if (i > getHeight()) {
				isTooHight = true;
			}
		}
        if (isTooHight) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int i: data) {
                int hight = i / 10;
                arrayList.add(hight);
            }
            data = arrayList;
        }
		setData(data);
		// An empty or null label list keeps the previous labels.
		if (bottomText != null && bottomText.size() > 0) {
			setBottomText(bottomText);
		}
		setTextValue(textData);
		twoLine = false;
		invalidate();
	}

	public void setTwoLine(ArrayList<String> date, int lastMileage, int beforeLastMileage, int days) {
		if (date != null && date.size() > 0) {
			// Dates are kept as given, without setValue's day-of-month conversion.
			this.bottomText = date;
		}
		twoLine = true;
		// paintTwoLine reads indices 0 and 1 as the totals and index 2 as the day count.
		data.add(lastMileage);
		data.add(beforeLastMileage);
		data.add(days);
		invalidate();
	}

	/**
	 * 显示二维图 四条数据
	 */
	public void setTwoLine(ArrayList<String> date, int lastMileage, int beforeLastMileage, int lastmonthday, int llmonthday) {
		// The fourth value lands at index 3, the day count for the second total's label.
		setTwoLine(date, lastMileage, beforeLastMileage, lastmonthday);
		data.add(llmonthday);
	}

	private void setData(ArrayList<Integer> data) {
		this.data = data;
	}

	private Calendar calendar = Calendar.getInstance();
	private String formatStr = "yyyy-MM-dd";

	/**
	 * Each yyyy-MM-dd string becomes its day of month, so the 7th shows as 7; one calendar field
	 * is reused for every parse.
	 */
	private void setBottomText(ArrayList<String> date) {
		ArrayList<String> temporaryDate = new ArrayList<>();
		for (String s : date) {
			calendar.setTime(DateUtils.getStringToDate(s, formatStr));
			s = calendar.get(Calendar.DAY_OF_MONTH) + "";
			temporaryDate.add(s);
		}
		this.bottomText = temporaryDate;
	}

	public void setTextValue(ArrayList<String> textValue) {
		this.textData = textValue;
	}
}
