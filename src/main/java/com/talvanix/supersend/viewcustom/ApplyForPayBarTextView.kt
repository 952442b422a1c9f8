/*
 * Text label that colors itself by the same integer status as the circle markers: grey for 0 and
 * 1, the primary color for any other value. The status comes from an XML attribute at construction
 * or later from setColor, and both paths end in updateColor.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.StringUtil

class ApplyForPayBarTextView : AppCompatTextView {

    private var status = 1

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    /**
     * Only this constructor reads attributes and applies a color; the one-argument constructor
     * keeps the default text color until setColor is called.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
        initData(context, attributeSet)

        updateColor()
    }

    fun setColor(s: Int) {
        status = s
        updateColor()
    }

    private fun updateColor() {
        when (status) {

            0, 1 -> {
                setTextColor(mContext.resources.getColor(R.color.cccc))
            }
            else -> {
                setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * A status attribute that StringUtil.isNumber rejects leaves the default 1.
     */
    private fun initData(context: Context, attributeSet: AttributeSet) {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.ApplyForPayBarTextView)
        val count = typeArray.indexCount
        for (i in 0 until count) {
            val attr = typeArray.getIndex(i)
            when (attr) {
                R.styleable.ApplyForPayBarTextView_status -> {
                    val resourcesStr = typeArray.getString(attr)
                    if (StringUtil.isNumber(resourcesStr)) {
                        status = Integer.parseInt(resourcesStr)
                    }
                }
            }
        }
        typeArray.recycle()
    }
}
