/*
 * Scrolls the page's NestedScrollView vertically so that the addContract view sits at the top.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.support.v4.widget.NestedScrollView
import android.view.View

import com.talvanix.supersend.R

class ScrollToContractRunnable(private val parent:ContractItemClickListener):Runnable {
    override fun run() {
        val scrollView=parent.activity.findViewById<NestedScrollView>(R.id.scrollView)
        val llTop=parent.activity.findViewById<View>(R.id.addContract)
        // top is measured from the view's parent, so it matches the scroll offset only when that
        // parent is the scroll content.
        val top=llTop.top
        scrollView.scrollTo(0,top)
    }
}
