package com.talvanix.supersend.listener

import android.support.v4.view.ViewPager

/**
 * ViewPager page listener with empty callbacks; subclasses override what they need.
 */
open class BasePageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
