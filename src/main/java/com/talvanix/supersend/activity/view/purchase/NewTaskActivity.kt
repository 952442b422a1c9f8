/*
 * Hosts four task lists as tabs over a ViewPager: two NewTaskFragment instances told apart by "1"
 * and "2", a shipment list and an other-order list. The fragment list and the titles array are
 * matched by index, so adding a tab needs an entry in both.
 */
package com.talvanix.supersend.activity.view.purchase

import android.os.Bundle
import android.support.design.widget.TabLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PurchaseMachiningPagerAdapter
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_new_task_home.*

/**
 * 新任务: tabs for new purchase tasks, production tasks, shipment tasks and other orders.
 */
class NewTaskActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_task_home)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "新任务")
        val fragmentList = arrayListOf<BaseFragment>(
            NewTaskFragment.newInstance("1"),
            NewTaskFragment.newInstance("2"),
            NewTaskShipmentFragment.newInstance(),
            NewTaskOtherOrderFragment.newInstance()
        )
        val titles = arrayOf("采购任务", "生产任务", "出货任务", "其他订单")
        viewPagerNewTask.adapter = PurchaseMachiningPagerAdapter(supportFragmentManager, fragmentList, titles)
        // With four tabs the limit is 3, so every page stays created while any one of them is
        // shown.
        viewPagerNewTask.offscreenPageLimit = fragmentList.size - 1
        tabLayoutNewTask.setupWithViewPager(viewPagerNewTask)
        tabLayoutNewTask.tabMode = TabLayout.MODE_FIXED
    }
}
