// Stand-in for ScrollLayout (com.yinglan.scrolllayout): a bottom sheet dragged between opened, closed and exit offsets.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ScrollLayout extends FrameLayout {
    public enum Status { EXIT, OPENED, CLOSED }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean allowHorizontalScroll = true;
    private OnScrollChangedListener listener;
    private Status status = Status.CLOSED;
    private float lastY, downX, downY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        allowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private int openY() {
        return -minOffset;
    }

    private int closeY() {
        return -maxOffset;
    }

    private int exitY() {
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        return -(height - exitOffset);
    }

    private int yOf(Status s) {
        return s == Status.OPENED ? openY() : s == Status.CLOSED ? closeY() : exitY();
    }

    public void setToOpen() {
        jump(Status.OPENED);
    }

    public void setToExit() {
        if (supportExit) jump(Status.EXIT);
    }

    public void scrollToExit() {
        if (supportExit) smoothTo(Status.EXIT);
    }

    private void jump(Status s) {
        scroller.forceFinished(true);
        status = s;
        scrollTo(0, yOf(s));
        if (listener != null) listener.onScrollFinished(s);
    }

    private void smoothTo(Status s) {
        status = s;
        scroller.startScroll(0, getScrollY(), 0, yOf(s) - getScrollY(), 300);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scroller.isFinished() && !dragging) scrollTo(0, yOf(status));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && listener != null) listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        float progress;
        if (t >= closeY()) {
            int range = maxOffset - minOffset;
            progress = range == 0 ? 0f : (float) (t - closeY()) / range;
        } else {
            int range = closeY() - exitY();
            progress = range == 0 ? 0f : -(float) (closeY() - t) / range;
        }
        listener.onScrollProgressChanged(Math.max(-1f, Math.min(1f, progress)));
        listener.onChildScroll(-t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY), dx = Math.abs(ev.getX() - downX);
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int lowest = supportExit ? exitY() : closeY();
                int y = (int) Math.max(lowest, Math.min(openY(), getScrollY() + (lastY - ev.getY())));
                lastY = ev.getY();
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                Status nearest = Status.OPENED;
                for (Status s : Status.values()) {
                    if (s == Status.EXIT && !supportExit) continue;
                    if (Math.abs(yOf(s) - getScrollY()) < Math.abs(yOf(nearest) - getScrollY())) nearest = s;
                }
                smoothTo(nearest);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
