/*
 * Draws one step marker as a circle whose look follows an integer status: 1 is a grey outline with
 * grey text, 0 a grey outline crossed by an X, 2 a primary-colored outline with a check mark, and
 * 3 a filled primary circle with white text. setColor stores the status and configures the three
 * shared paints, and onDraw reads the same status to pick the shapes, so a new status needs a
 * branch in both. onLayout must run first for statuses 1 and 3, since it sets the text rectangle
 * and baseline. Any other status draws nothing.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.StringUtil

class ApplyForPayBarCircleView : View {

    private val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintText = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintLine = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stroke widths are raw pixels, not dp; every branch of onDraw shrinks the radius by
     * circleWidth so the outline stays inside the view.
     */
    private val circleWidth = 3f
    private val lineStrokeWidth = 5f

    private val circleXWidth = 4f
    private val lineXStrokeWidth = 6f

    private var status = 1
    private var text = "1"
    private var textSize = DensityUtils.dp2px(context, 13f).toFloat()

    private var mContext: Context? = null

    constructor(context: Context) : super(context)


    /**
     * Attributes are read before setColor so the paints match the XML status; the one-argument
     * constructor does neither, so the paints stay at their defaults until setColor is called.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
        initData(context, attributeSet)
        setColor(status)
    }

    /**
     * Each branch sets only the paints its onDraw branch uses, so paintText keeps whatever an
     * earlier status 1 or 3 gave it; invalidate schedules the redraw.
     */
    fun setColor(s: Int) {
        status = s
        when (status) {
            1 -> {
                paintCircle.color = context.resources.getColor(R.color.cccc)
                paintCircle.style = Paint.Style.STROKE
                paintCircle.strokeWidth = circleWidth

                paintText.color = Color.parseColor("#ff999999")
                paintText.textSize = textSize
                paintText.style = Paint.Style.FILL
                paintText.strokeWidth = 8f
                paintText.textAlign = Paint.Align.CENTER
            }

            0 -> {
                paintCircle.color = context.resources.getColor(R.color.cccc)
                paintCircle.style = Paint.Style.STROKE
                paintCircle.strokeWidth = circleXWidth

                paintLine.color = context.resources.getColor(R.color.ccc)
                paintLine.style = Paint.Style.FILL
                paintLine.strokeWidth = lineXStrokeWidth
            }

            2 -> {

                paintCircle.color = context.resources.getColor(R.color.colorPrimary)
                paintCircle.style = Paint.Style.STROKE
                paintCircle.strokeWidth = circleWidth

                paintLine.color = context.resources.getColor(R.color.colorPrimary)
                paintLine.style = Paint.Style.FILL
                paintLine.strokeWidth = lineStrokeWidth
            }

            3 -> {
                paintCircle.color = context.resources.getColor(R.color.colorPrimary)
                paintCircle.style = Paint.Style.FILL

                paintText.color = context.resources.getColor(R.color.fff)
                paintText.textSize = textSize
                paintText.style = Paint.Style.FILL
                paintText.strokeWidth = 8f
                paintText.textAlign = Paint.Align.CENTER
            }
        }
        invalidate()
    }

    /**
     * The status attribute is read as a string and applied only when StringUtil.isNumber accepts
     * it, so a non-numeric value keeps the default 1; a text attribute without a value becomes the
     * empty string.
     */
    private fun initData(context: Context, attributeSet: AttributeSet) {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.ApplyForPayBarCircleView)
        val count = typeArray.indexCount
        for (i in 0 until count) {
            val attr = typeArray.getIndex(i)
            when (attr) {
                R.styleable.ApplyForPayBarCircleView_status -> {
                    val resourcesStr = typeArray.getString(attr)
                    if (StringUtil.isNumber(resourcesStr)) {
                        status = Integer.parseInt(resourcesStr)
                    }
                }
                R.styleable.ApplyForPayBarCircleView_text -> text = typeArray.getString(attr) ?: ""
            }
        }
        typeArray.recycle()
    }

    private var textRectF: RectF? = null
    private var distance = 0f
    private var baseline = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        textRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val fontMetrics = paintText.fontMetrics
        // Half the font height minus its descent: for top -15 and bottom 4 this is 19 / 2 - 4 =
        // 5.5, so the baseline sits 5.5 px below centerY and the glyphs appear vertically
        // centered.
        distance = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        baseline = textRectF!!.centerY() + distance
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val startX = width * 0.5f
        // Both center coordinates come from the width, so the circle is centered as if the view
        // were square.
        val startY = width * 0.5f

        when (status) {
            1 -> {
                canvas?.drawCircle(startX, startY, startX - circleWidth, paintCircle)
                canvas?.drawText(text, textRectF!!.centerX(), baseline, paintText)
            }
            0 -> {
                canvas?.drawCircle(startX, startY, startX - circleWidth, paintCircle)

                // Two fifths of the radius: with width 50, startX is 25 and lineLength 10, so the
                // diagonals run from (15,15) to (35,35) and from (15,35) to (35,15).
                val lineLength = startX / 5 * 2

                canvas?.drawLine(startX - lineLength, startX - lineLength, startX + lineLength, startX + lineLength, paintLine)
                canvas?.drawLine(startX - lineLength, startX + lineLength, startX + lineLength, startX - lineLength, paintLine)
            }

            2 -> {
                canvas?.drawCircle(startX, startY, startX - circleWidth, paintCircle)

                // check mark: short stroke down to the corner, long stroke up to the right
                val lineLong = startX / 3
                // The corner sits a sixth of the radius left of center. With width 60, lineLong is
                // 10 and startLineX 25, so the short stroke runs (15,30) to (25,40) and the long
                // one (22.5,40) to (42.5,20), its start pulled left by half the stroke width so it
                // overlaps the short stroke's end.
                val startLineX = startX - startX / 6
                val halfStroke = lineStrokeWidth / 2

                canvas?.drawLine(startLineX - lineLong, startY, startLineX, startY + lineLong, paintLine)
                canvas?.drawLine(startLineX - halfStroke, startY + lineLong, startLineX + 2 * lineLong - halfStroke, startY - lineLong, paintLine)
            }

            3 -> {
                canvas?.drawCircle(startX, startY, startX - circleWidth, paintCircle)
                canvas?.drawText(text, textRectF!!.centerX(), baseline, paintText)
            }
        }
    }
}
