/*
 * Abstract vertical picker that keeps a selected index and a pixel offset, mMoveLength; subclasses
 * only draw rows through drawItem. onDraw lays out rows outward from the selected one, each
 * shifted by the offset. onTouchEvent adds finger movement to the offset and turns each half row
 * of it into a one-step change of selection. On release the offset snaps to zero and the listener
 * receives the selected position.
 */
package com.talvanix.supersend.viewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel over a list of items: the middle row is the selection. Dragging moves the list,
 * and on release it settles on the nearest row and reports it.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView<?> scrollPickerView, int position);
    }

    private List<T> mData = new ArrayList<>();
    private int mSelected = 0;
    /**
     * The number of rows the height is split into; row count / 2, counting from 0, is the
     * selection.
     */
    private int mVisibleItemCount = 3;
    /**
     * Pixel shift of all rows from their resting place, positive when dragged down. During a drag
     * it stays within about half a row, except at the ends of the list.
     */
    private float mMoveLength = 0;
    private float mLastY;
    private OnSelectedListener mListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * relative is the row's distance from the middle row (0 = selected), top its top edge.
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int position, int relative, float moveLength, float top);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // A null list becomes empty. The given list is kept, not copied, so later changes to it
        // show on the next draw.
        mData = data == null ? new ArrayList<T>() : data;
        // If the new list is shorter, the selection is pulled back to its last item; an empty list
        // leaves 0.
        if (mSelected >= mData.size()) mSelected = Math.max(0, mData.size() - 1);
        invalidate();
    }

    public T getSelectedItem() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= mData.size()) return;
        mSelected = position;
        // Any leftover drag offset is cleared so the new selection rests exactly in the middle.
        mMoveLength = 0;
        invalidate();
    }

    public int getVisibleItemCount() {
        return mVisibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public OnSelectedListener getOnSelectedListener() {
        return mListener;
    }

    protected int getItemHeight() {
        // Rows share the measured height equally. The floor of 1 keeps row spacing from collapsing
        // to zero before the view is measured.
        int h = getMeasuredHeight() / mVisibleItemCount;
        return h > 0 ? h : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) return;
        int itemHeight = getItemHeight();
        int middle = mVisibleItemCount / 2;
        // One extra row above and below the visible ones is drawn, so a row sliding in during a
        // drag already shows. For example, 3 visible rows give i from -2 to 2.
        for (int i = -middle - 1; i <= middle + 1; i++) {
            int position = mSelected + i;
            if (position < 0 || position >= mData.size()) continue;
            // With 3 visible rows of 100 px and no offset, the selected row (i = 0) rests at top
            // 100, i = -1 at 0, and i = -2 at -100, just above the view.
            float top = (middle + i) * itemHeight + mMoveLength;
            drawItem(canvas, mData, position, i, mMoveLength, top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLength += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole rows moved shift the selection; the remainder stays as the offset.
                while (mMoveLength > itemHeight / 2f && mSelected > 0) {
                    // Dragging down past half a row selects the previous item and takes a row off
                    // the offset. For example, with 100 px rows an offset of 70 becomes offset -30
                    // with selection - 1. At index 0 the loop stops and the offset keeps growing.
                    mSelected--;
                    mMoveLength -= itemHeight;
                }
                // Dragging up does the same in reverse and stops at the last item.
                while (mMoveLength < -itemHeight / 2f && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveLength += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the leftover offset without animation, so the rows snap onto the
                // selection. The listener is called even when the selection did not change, and
                // also on cancel.
                mMoveLength = 0;
                invalidate();
                if (mListener != null) mListener.onSelected(this, mSelected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
