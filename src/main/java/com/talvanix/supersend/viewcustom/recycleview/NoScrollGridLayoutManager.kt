package com.talvanix.supersend.viewcustom.recycleview

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * GridLayoutManager that never scrolls vertically itself, for grids nested in a scrolling parent.
 */
class NoScrollGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
