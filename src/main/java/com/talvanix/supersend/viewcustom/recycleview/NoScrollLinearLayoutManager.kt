package com.talvanix.supersend.viewcustom.recycleview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * LinearLayoutManager that never scrolls vertically itself, for lists nested in a scrolling
 * parent.
 */
class NoScrollLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun canScrollVertically(): Boolean = false
}
