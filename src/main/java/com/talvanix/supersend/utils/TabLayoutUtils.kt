package com.talvanix.supersend.utils

import android.support.design.widget.TabLayout
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Narrows the tabs' indicator: each tab view gets the given margin (px) on both sides, so the
 * indicator, which spans the tab view, becomes shorter.
 */
object TabLayoutUtils {

    fun setTabWidth(tabLayout: TabLayout?, padding: Int) {
        tabLayout ?: return
        tabLayout.post {
            val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return@post
            for (i in 0 until strip.childCount) {
                val tabView = strip.getChildAt(i)
                tabView.setPadding(0, 0, 0, 0)
                val params = tabView.layoutParams as? LinearLayout.LayoutParams ?: continue
                params.width = 0
                params.weight = 1f
                params.leftMargin = padding
                params.rightMargin = padding
                tabView.layoutParams = params
                tabView.invalidate()
            }
        }
    }
}
