/*
 * Self-contained picker. Items are appended with addData and drawn as text through String.valueOf,
 * with five rows to the height, the centre row larger and darker, and a line above and below it. A
 * drag adds to a pixel offset, and each half row of it moves mCenter by one: through indexAt with
 * wrap-around when circle is on, stopping at the ends when it is off. Release snaps the offset
 * back to zero and notifies nobody, so callers read getCenterItem or getCenterIndex.
 */
package com.talvanix.supersend.viewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column wheel of items (five rows visible, the middle one is the centre item). Dragging
 * moves it row by row; with circle on, it wraps around at both ends.
 */
public class Wheelview extends View {

    private static final int VISIBLE_COUNT = 5;

    private final List<Object> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCenter = 0;
    /**
     * Text size in sp; it is multiplied by the scaled density when drawing.
     */
    private float mTextSize;
    private boolean mCircle = true;
    private float mOffset = 0;
    private float mLastY;

    public Wheelview(Context context) {
        this(context, null);
    }

    public Wheelview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheelview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = 15;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#EDEDED"));
        // The divider stroke is one dp wide.
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void addData(Object item) {
        mData.add(item);
        invalidate();
    }

    public void setCenterItem(int index) {
        // Out-of-range indices are ignored.
        if (index >= 0 && index < mData.size()) {
            mCenter = index;
            invalidate();
        }
    }

    public Object getCenterItem() {
        return mData.isEmpty() ? null : mData.get(mCenter);
    }

    public int getCenterIndex() {
        return mCenter;
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float size) {
        mTextSize = size;
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setCircle(boolean circle) {
        // This takes effect on the next draw or drag; no redraw is requested here.
        mCircle = circle;
    }

    public boolean isCircle() {
        return mCircle;
    }

    private int itemHeight() {
        // The floor of 1 keeps row spacing from being zero before layout.
        int h = getHeight() / VISIBLE_COUNT;
        return h > 0 ? h : 1;
    }

    private int indexAt(int relative) {
        int index = mCenter + relative;
        if (mCircle && !mData.isEmpty()) {
            // The double modulo keeps negative indices in range. With 4 items and centre 0,
            // relative -1 gives ((-1 % 4) + 4) % 4 = 3. Without circle the raw index can fall
            // outside the list, and callers skip it.
            index = ((index % mData.size()) + mData.size()) % mData.size();
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) return;
        int itemHeight = itemHeight();
        float sp = getResources().getDisplayMetrics().scaledDensity;
        int middle = VISIBLE_COUNT / 2;
        // Seven rows, from -3 to 3, are drawn so rows entering during a drag are already present.
        for (int i = -middle - 1; i <= middle + 1; i++) {
            int index = indexAt(i);
            if (index < 0 || index >= mData.size()) continue;
            // Row 0 rests at 2 × itemHeight, the middle of five rows, and mOffset shifts every row
            // with the finger.
            float top = (middle + i) * itemHeight + mOffset;
            boolean center = i == 0;
            mPaint.setColor(center ? Color.parseColor("#323232") : Color.parseColor("#999999"));
            // Centre text is 1.1 times the set size and the others 0.9 times. For example, 15 sp
            // at a scaled density of 2 gives 33 px and 27 px.
            mPaint.setTextSize(mTextSize * sp * (center ? 1.1f : 0.9f));
            float baseline = top + itemHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, baseline, mPaint);
        }
        // These two lines mark the top and bottom edges of the centre row.
        canvas.drawLine(0, middle * itemHeight, getWidth(), middle * itemHeight, mLinePaint);
        canvas.drawLine(0, (middle + 1) * itemHeight, getWidth(), (middle + 1) * itemHeight, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        int itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down past half a row steps to the previous item. With circle off it
                // stops at index 0, and the offset keeps growing.
                while (mOffset > itemHeight / 2f && (mCircle || mCenter > 0)) {
                    mCenter = indexAt(-1);
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2f && (mCircle || mCenter < mData.size() - 1)) {
                    mCenter = indexAt(1);
                    mOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped, so the wheel snaps onto mCenter with no
                // animation.
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
