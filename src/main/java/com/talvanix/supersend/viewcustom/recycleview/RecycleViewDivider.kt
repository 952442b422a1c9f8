/*
 * Keeps the gap reserved in getItemOffsets and the rectangle painted in onDraw the same size and
 * on the same side, so each divider fills exactly the space it opened.
 */
package com.talvanix.supersend.viewcustom.recycleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Divider of dividerHeight px in dividerColor after every item: below each row for VERTICAL, to
 * the right of each item for HORIZONTAL.
 */
class RecycleViewDivider(
    context: Context?,
    private val orientation: Int,
    private val dividerHeight: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0)
        } else {
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The gap lies outside the child's margin, so the rectangle starts just past that
                // margin. A horizontal divider takes the child's height, and a vertical one takes
                // the parent's width inside its padding.
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), child.top.toFloat(), (left + dividerHeight).toFloat(), child.bottom.toFloat(), paint)
            } else {
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
            }
        }
    }
}
