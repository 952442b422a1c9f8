/*
 * Draws a light full ring with a blue arc on top that covers progress percent of the circle,
 * clockwise from the top. Both setProgress overloads clamp to 0..100. The timed one runs a
 * ValueAnimator, and each frame goes through the plain setProgress, which stores the value and
 * redraws.
 */
package com.talvanix.supersend.viewcustom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring showing a progress of 0..100, animated from the current value to the new one.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 6 * resources.displayMetrics.density
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
        color = Color.parseColor("#EDEDED")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircularProgressView.strokeWidth
        color = Color.parseColor("#3D7EFF")
    }
    private val oval = RectF()
    private var progress = 0
    private var animator: ValueAnimator? = null

    fun getProgress(): Int = progress

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun setProgress(progress: Int, animTime: Long) {
        // Any running animation is cancelled first, so two animators never write progress at once.
        // A zero or negative time jumps straight to the target.
        animator?.cancel()
        if (animTime <= 0) {
            setProgress(progress)
            return
        }
        // The animation starts from the current value, which may be partway through an earlier
        // animation.
        animator = ValueAnimator.ofInt(this.progress, progress.coerceIn(0, 100)).apply {
            duration = animTime
            addUpdateListener { setProgress(it.animatedValue as Int) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Subtracting the stroke width keeps the whole stroke, which is centred on the oval's
        // edge, inside the view. For example, a 100x80 view with a 12 px stroke gives size 68,
        // left 16 and top 6.
        val size = Math.min(width, height) - strokeWidth
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        oval.set(left, top, left + size, top + size)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        // A start angle of -90 is twelve o'clock, and progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
