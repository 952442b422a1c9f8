/*
 * Abstract LinearLayout base whose subclasses must supply a title string through getTitleName and
 * an integer through checkData; it adds no layout or drawing behavior.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int) : super(context, attrs, defStyle)

    abstract fun getTitleName(): String
    abstract fun checkData(): Int
}
