/*
 * Shows a factory order detail screen: a vertical list built from a fixed list of strings through
 * OrderDetailFactoryAdapter, with four tabs above it. Selecting a tab scrolls the list so that the
 * item at the tab's index sits at the top, which ties tab order to list order. initData runs
 * before initView, so anything it puts in mList is there before the adapter is created.
 */
package com.talvanix.supersend.activity.view.home.factory_version.order

import android.os.Bundle
import android.widget.Button
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.OrderDetailFactoryAdapter
import com.talvanix.supersend.utils.StatusBarUtil2

//工厂生产版的订单详情页
class OrderDetailFactoryActivity : BaseActivity() {

    /**
     * Seven fixed entries; tabs 0 to 3 scroll to list positions 0 to 3 within them.
     */
    private var mList =
        mutableListOf<String>("1", "1", "2", "2", "2", "2", "2")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail_factory)
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil2.with(this).init()
        //跟进
        findViewById<Button>(R.id.btNext).text = "跟进"

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
                OrderDetailFactoryAdapter(this, mList)

        // Tab order matters, because the selected tab's index is used directly as the list
        // position to scroll to.
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("排单"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("生产"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("出货"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("财务"))
        // The listener is added after the tabs, so selecting the first tab when it is added does
        // not scroll. Reselecting a tab does nothing either.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                //RecyclerView使用的是LinearLayoutManager
                val mLayoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
                //按选中tab的位置滚动列表
                mLayoutManager.scrollToPositionWithOffset(tab!!.position, 0)
                mLayoutManager.stackFromEnd = false
            }
        })
    }


    private fun initData() {

    }

}
