/*
 * ImageView that takes its width from the measure spec and derives its height from the drawable's
 * aspect ratio, rounding up; with no drawable it measures normally.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AutoScaleImageView : ImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, att: AttributeSet) : super(context, att)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            //高度根据图片的高宽比固定
            val height = Math.ceil(
                    (width.toFloat() * drawable.intrinsicHeight
                            / drawable.intrinsicWidth).toDouble()).toInt()
            // For a spec width of 300 and a 400 by 200 drawable, the height is ceil(300 * 200 /
            // 400) = 150.
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
