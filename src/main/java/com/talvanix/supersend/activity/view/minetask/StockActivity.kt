/*
 * Reads factoryId, orderId and destinationId from the intent, with "" when absent, and passes the
 * same three values to three StockFragment tabs. The tabs differ only in the stock type argument.
 * The tab titles are given in the same order as the fragments.
 */
package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.support.design.widget.TabLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.StockFragment
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PurchaseMachiningPagerAdapter
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_stock_home.*

/**
 * Stock of one order at a factory/destination, one tab per stock type (坯布 1, 半成品 2, 成品 3).
 */
class StockActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_home)
        val factoryId = intent?.getStringExtra("factoryId") ?: ""
        val orderId = intent?.getStringExtra("orderId") ?: ""
        val destinationId = intent?.getStringExtra("destinationId") ?: ""
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "库存")
        // The first argument is the stock type "1", "2" or "3". Its order must match the titles
        // array, because the pager pairs them by position.
        val fragmentList = arrayListOf<BaseFragment>(
            StockFragment.newInstance("1", factoryId, orderId, destinationId),
            StockFragment.newInstance("2", factoryId, orderId, destinationId),
            StockFragment.newInstance("3", factoryId, orderId, destinationId)
        )
        viewPagerStock.adapter = PurchaseMachiningPagerAdapter(supportFragmentManager, fragmentList, arrayOf("坯布", "半成品", "成品"))
        // With 3 pages, a limit of 2 keeps every page alive, so switching tabs does not recreate
        // the fragments.
        viewPagerStock.offscreenPageLimit = 2
        tabLayoutStock.setupWithViewPager(viewPagerStock)
        tabLayoutStock.tabMode = TabLayout.MODE_FIXED
    }
}
