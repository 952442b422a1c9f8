/*
 * Splits its height evenly among 27 labels, A to Z and "#", draws each centred in its slot, and
 * highlights the one at touchIndex. A touch or drag maps the finger's y to a slot, and only a
 * change of slot redraws and calls the listener. setTouchIndex changes the highlight from outside
 * without a callback.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical A-Z index bar. Touching a letter highlights it and reports it to the listener.
 */
class WordsNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val words = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )
    private val wordsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3D7EFF")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    /**
     * -1 means no label is highlighted.
     */
    private var touchIndex = -1
    private var listener: onWordsChangeListener? = null

    interface onWordsChangeListener {
        fun wordsChange(words: String)
    }

    fun setOnWordsChangeListener(listener: onWordsChangeListener) {
        this.listener = listener
    }

    /**
     * Highlights the given letter without reporting it; an unknown letter clears the highlight.
     */
    fun setTouchIndex(word: String?) {
        // indexOf gives -1 for null or unknown words, which matches no slot in onDraw.
        touchIndex = words.indexOf(word ?: "")
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        val itemHeight = height.toFloat() / words.size
        for (i in words.indices) {
            // Adding a third of the text size to the slot's middle roughly centres the glyph
            // vertically. For example, a height of 540 gives 20 px slots, so "B" sits at 20 + 10 +
            // textSize / 3.
            val y = itemHeight * i + itemHeight / 2 + wordsPaint.textSize / 3
            canvas.drawText(words[i], width / 2f, y, if (i == touchIndex) selectedPaint else wordsPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // y is scaled to a slot and clamped, so dragging above or below the bar still
                // gives "A" or "#". For example, height 540 and y 45 give 45 / 540 × 27 = 2.25,
                // which is slot 2, "C".
                val index = (event.y / height * words.size).toInt().coerceIn(0, words.size - 1)
                // Moves within one slot send no repeat callbacks, and lifting the finger leaves
                // the last label highlighted.
                if (index != touchIndex) {
                    touchIndex = index
                    invalidate()
                    listener?.wordsChange(words[index])
                }
            }
        }
        // Consuming every event keeps the move events coming for the whole drag.
        return true
    }
}
