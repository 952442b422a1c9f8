/*
 * Moves and scales the view itself through translationX/Y and scaleX/Y in response to touch. One
 * finger pans once it passes the touch slop, and two fingers pinch-zoom. After each change,
 * keepInScreen clamps the translation against the screen size given through
 * setScreen_W/setScreen_H, or against the view's own size when those are unset. A gesture that
 * neither pans nor zooms ends in performClick.
 */
package com.talvanix.supersend.viewcustom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView

/**
 * Full-screen photo view: one finger drags a zoomed picture within the screen, two fingers zoom
 * between 1x and 4x; a tap without movement is passed on as a click.
 */
class DragImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var mActivity: Activity? = null
    private var screen_W = 0
    private var screen_H = 0

    /**
     * The touch slop in pixels: the smallest finger movement, and the smallest two-finger spread,
     * that counts as a gesture.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var startDistance = 0f
    private var zooming = false
    private var moved = false

    fun setmActivity(activity: Activity) {
        mActivity = activity
    }

    fun setScreen_W(w: Int) {
        screen_W = w
    }

    fun setScreen_H(h: Int) {
        screen_H = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view's own translation and scale
                // would shift its local coordinates while it moves.
                lastX = event.rawX
                lastY = event.rawY
                moved = false
                zooming = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                startDistance = distance(event)
                // Zoom starts only if the fingers are farther apart than the slop, which keeps
                // startDistance well above zero for the division during moves.
                zooming = startDistance > touchSlop
            }
            MotionEvent.ACTION_MOVE -> {
                if (zooming && event.pointerCount >= 2) {
                    val d = distance(event)
                    // The scale changes by the ratio of the new spread to the previous one.
                    // startDistance is then reset, so each move is relative to the last. For
                    // example, scale 2 with the spread going from 100 to 110 gives 2.2, and the
                    // result is capped to 1..4.
                    val scale = (scaleX * d / startDistance).coerceIn(1f, 4f)
                    scaleX = scale
                    scaleY = scale
                    startDistance = d
                    moved = true
                    keepInScreen()
                } else if (!zooming) {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // Once moved is set, every later move pans, not just moves beyond the slop.
                    if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true
                        translationX += dx
                        translationY += dy
                        keepInScreen()
                        // The last position is updated only when panning. Small moves below the
                        // slop therefore add up until they exceed it.
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                zooming = false
                // When one of two fingers lifts, panning continues from the finger that stays. Its
                // raw position is estimated from pointer 0's raw coordinates plus the local gap
                // between the pointers, multiplied by the scale to turn it into screen pixels.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.rawX + (event.getX(remaining) - event.getX(0)) * scaleX
                lastY = event.rawY + (event.getY(remaining) - event.getY(0)) * scaleY
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    performClick()
                }
            }
        }
        return true
    }

    private fun distance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    // The scaled picture may move only as far as its overhang beyond the screen on each side.
    private fun keepInScreen() {
        val w = if (screen_W > 0) screen_W else width
        val h = if (screen_H > 0) screen_H else height
        // The overhang per side is half of the scaled size beyond the screen. A 1080-wide view at
        // 2x on a 1080 screen gives (2160 - 1080) / 2 = 540, so translationX stays within ±540. At
        // 1x the overhang is 0 and panning is locked.
        val maxX = Math.max(0f, (width * scaleX - w) / 2)
        val maxY = Math.max(0f, (height * scaleY - h) / 2)
        translationX = translationX.coerceIn(-maxX, maxX)
        translationY = translationY.coerceIn(-maxY, maxY)
    }
}
