// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): draws its PieData as plain arcs on a Canvas, with hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private boolean usePercentValues;
    private int entryLabelColor = Color.WHITE;
    private Typeface centerTextTypeface;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    /**
     * Stored only: touches here never rotate the pie. In MPAndroidChart, dragging turns the pie
     * when rotation is enabled.
     */
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        float w = getWidth() - dp(extraLeft) - dp(extraRight);
        float h = getHeight() - dp(extraTop) - dp(extraBottom);
        return Math.max(0f, Math.min(w, h) / 2f - dp(8));
    }

    private float centerX() {
        return dp(extraLeft) + (getWidth() - dp(extraLeft) - dp(extraRight)) / 2f;
    }

    private float centerY() {
        return dp(extraTop) + (getHeight() - dp(extraTop) - dp(extraBottom)) / 2f;
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) if ((int) h.getX() == index) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX(), cy = centerY(), r = radius();
        if (data == null || data.getYValueSum() <= 0f) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float sum = data.getYValueSum();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / sum * 360f * phaseY;
            float rr = isHighlighted(i) ? r + dp(set.getSelectionShift()) / 2f : r;
            box.set(cx - rr, cy - rr, cx + rr, cy + rr);
            paint.setColor(set.getColor(i));
            // sliceSpace is subtracted from the sweep as degrees here. MPAndroidChart treats it as
            // a gap in dp between slices.
            canvas.drawArc(box, angle, Math.max(0f, sweep - set.getSliceSpace() / 2f), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(data.getValueTypeface());
        // OUTSIDE_SLICE only moves the text out to 1.1 times the radius. No value lines are drawn
        // and the valueLinePart settings are never read, while MPAndroidChart links outside labels
        // to their slices with those lines.
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float labelRadius = outside ? r * 1.1f : (drawHole ? r * (1f + holeRadius / 100f) / 2f : r * 0.7f);
        angle = rotationAngle;
        for (PieEntry e : entries) {
            float sweep = e.getValue() / sum * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getPieLabel(value, e) : String.valueOf(value);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text, x, y, paint);
            if (e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                canvas.drawText(e.getLabel(), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
        if (drawHole && drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(centerTextTypeface);
            paint.setTextSize(dp(12));
            String[] lines = centerText.toString().split("\n");
            float y = cy - (lines.length - 1) * paint.getTextSize() / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += paint.getTextSize();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null) return super.onTouchEvent(event);
        // Only ACTION_UP acts and every other event is consumed, so there is no drag, fling or
        // rotation. Tapping the slice that is already highlighted highlights it again.
        // MPAndroidChart instead clears the highlight and reports that nothing is selected.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - centerX(), dy = event.getY() - centerY();
        double dist = Math.hypot(dx, dy);
        float r = radius();
        int index = -1;
        float sum = data.getYValueSum();
        if (sum > 0f && dist <= r && (!drawHole || dist >= r * holeRadius / 100f)) {
            float touch = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 720) % 360;
            float acc = 0f;
            List<PieEntry> entries = data.getDataSet().getEntries();
            for (int i = 0; i < entries.size(); i++) {
                acc += entries.get(i).getValue() / sum * 360f;
                if (touch < acc) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            highlightValues(null);
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            PieEntry e = data.getDataSet().getEntries().get(index);
            Highlight h = new Highlight(index, e.getValue(), 0);
            highlightValues(new Highlight[]{h});
            if (selectionListener != null) selectionListener.onValueSelected(e, h);
        }
        return true;
    }
}
