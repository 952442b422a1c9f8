/*
 * Hosts three search pages (orders, products, customers) as swipeable tabs. initView builds one
 * fragment per page and adds them to fragmentList in the same order as titleList, so each tab gets
 * its matching title by index. It then hands both lists to the pager adapter and links the tab
 * strip to the pager.
 */
package com.talvanix.supersend.activity.view.home.factory_version.search

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_search_order_product_customer.*

class SearchOrderProductCustomerActivity : BaseActivity() {
    private lateinit var mComprehensiveSearchOrderFragment: ComprehensiveSearchOrderFragment
    private lateinit var mComprehensiveSearchProductFragment: ComprehensiveSearchProductFragment
    private lateinit var mComprehensiveSearchCustomFragment: ComprehensiveSearchCustomFragment

    private var fragmentList:MutableList<BaseFragment> = ArrayList()
    // Titles are matched to fragments by position, so this order must follow the order of the adds
    // in initView.
    private val titleList= mutableListOf("搜索订单","搜索产品","搜索客户")

    private var mAdapter:PublicViewPagerAdapter2<BaseFragment>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_order_product_customer)
        initView()
    }

    private fun initView() {
        //设置透明状态
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"搜索")
        mComprehensiveSearchOrderFragment = ComprehensiveSearchOrderFragment.newInstance(null)
        mComprehensiveSearchProductFragment = ComprehensiveSearchProductFragment.newInstance(null)
        mComprehensiveSearchCustomFragment = ComprehensiveSearchCustomFragment.newInstance(null)
        fragmentList.add(mComprehensiveSearchOrderFragment)
        fragmentList.add(mComprehensiveSearchProductFragment)
        fragmentList.add(mComprehensiveSearchCustomFragment)



        // The cast succeeds only because fragmentList is created as an ArrayList. Assigning
        // another MutableList implementation to it would make this line throw ClassCastException.
        mAdapter= PublicViewPagerAdapter2(supportFragmentManager,fragmentList as ArrayList<BaseFragment>,titleList)
        viewPager.adapter =mAdapter
        // With three fragments the limit is 2, so every page stays attached while the user
        // switches tabs.
        viewPager.offscreenPageLimit =fragmentList.size-1

        tabLayout.setupWithViewPager(viewPager)
        // MODE_FIXED spreads the tabs evenly across the width instead of letting the strip scroll.
        tabLayout.tabMode =TabLayout.MODE_FIXED

    }

}
