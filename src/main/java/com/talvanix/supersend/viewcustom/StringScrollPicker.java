/*
 * Draws ScrollPickerView's rows as text, each string centred horizontally and vertically in its
 * row. The selected row uses 18 sp in the start colour; every other row uses 14 sp in the end
 * colour. Sizes are fixed at construction from the display's scaled density, and the colours can
 * be changed with setColor.
 */
package com.talvanix.supersend.viewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

/**
 * Text wheel: the selected row is drawn larger in the start colour, the others in the end colour.
 */
public class StringScrollPicker extends ScrollPickerView<String> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStartColor = Color.BLACK;
    private int mEndColor = Color.GRAY;
    private final float mMaxTextSize;
    private final float mMinTextSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 18 * sp;
        mMinTextSize = 14 * sp;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * startColor is used for the selected row, endColor for the rest.
     */
    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    @Override
    public void drawItem(Canvas canvas, List<String> data, int position, int relative, float moveLength, float top) {
        String text = data.get(position);
        // A null entry leaves its row empty.
        if (text == null) return;
        boolean selected = relative == 0;
        mPaint.setColor(selected ? mStartColor : mEndColor);
        mPaint.setTextSize(selected ? mMaxTextSize : mMinTextSize);
        // Ascent is negative and descent positive, so subtracting their half-sum lowers the
        // baseline and centres the glyphs on the row's middle. For example, top 100, row height
        // 60, ascent -20 and descent 6 give 100 + 30 + 7 = 137.
        float baseline = top + getItemHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(text, getMeasuredWidth() / 2f, baseline, mPaint);
    }
}
