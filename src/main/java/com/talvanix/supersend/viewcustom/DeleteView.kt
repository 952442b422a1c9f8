/*
 * Draws a round delete badge: a filled circle as wide as the view with a white X across its middle
 * half.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.talvanix.supersend.utils.DensityUtils

class DeleteView : View {
    constructor(context: Context) : super(context)

    private val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintLine = Paint(Paint.ANTI_ALIAS_FLAG)
    constructor(context: Context, att: AttributeSet) : super(context, att) {
    paintCircle.color = Color.parseColor("#FFFF3F3F")
        paintLine.color = Color.parseColor("#ffffffff")
        paintLine.strokeWidth = DensityUtils.dp2px(1f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // side is the radius. For a width of 40 it is 20, so the circle is centred at (20,20) and
        // the strokes run from 10 to 30 on both axes.
        val side = (width / 2.0).toFloat()
        canvas?.drawCircle(side, side, side, paintCircle)
        // One diagonal runs from top-left to bottom-right and the next from top-right to
        // bottom-left. Both are inset by half the radius.
        canvas?.drawLine(side/2, side/2, side*2- side/2, side*2- side/2, paintLine)
        canvas?.drawLine(side*2-side/2, side/2, side/2, side*2- side/2, paintLine)
    }

}
