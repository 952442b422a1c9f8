/*
 * Builds a tabbed statistics screen whose tabs depend on the report rights of the stored user.
 * onCreate reads the intent flag first. initView then loads the user from UserDbService and adds
 * one fragment and one matching title for each granted right, in the fixed order sale, purchase,
 * product, finance. It passes both lists to PublicViewPagerAdapter2, binds the TabLayout to the
 * ViewPager, and lets a page listener and the filter button toggle the filter views. fragmentList
 * and titleList must stay index-aligned, because titles are looked up by page position.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_statistical_statement.*

class StatisticalStatementActivity : BaseActivity() {
    // Filled in initView; the fragment at position i belongs with titleList[i].
    private lateinit var fragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: PublicViewPagerAdapter2<BaseFragment>
    private var titleList: MutableList<String> = ArrayList()
    // These fragment fields are lateinit and are assigned only when the matching right is granted,
    // so reading one for a missing right throws UninitializedPropertyAccessException.
    private lateinit var saleFragment: BaseFragment
    private lateinit var purchaseFragment: BaseFragment
    private lateinit var productFragment: BaseFragment
    private lateinit var FinanceFragment: BaseFragment
    private lateinit var orderFragment: BaseFragment
    // Set from the intent in initData; when true, the pager opens on the last tab.
    private var fromFinance = false
    private var defaultItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistical_statement)

        // initData must run first so that fromFinance is known before initView picks the starting
        // tab.
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        fromFinance = intent.getBooleanExtra("fromFinance", false)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //返回
        ivBack.click {
            finish()
        }
        tvVersion.text = versionName


        val user = UserDbService.getInstance(this).user
        fragmentList = ArrayList()
        //销售
        if (user.rightSaleReport) {
            saleFragment = SaleStatisticalStatementFragment.newInstance()
            fragmentList.add(saleFragment)
            titleList.add("销售出货")
        }
        //采购
        if (user.rightPurchaseReport) {
            purchaseFragment = PurchaseStatisticalStatementFragment.newInstance()
            fragmentList.add(purchaseFragment)
            titleList.add("采购报表")
        }

        //生产
        if (user.companyVersion != 2) {
            if (user.rightProductReport) {
                productFragment = ProductStatisticalStatementFragment.newInstance()
                fragmentList.add(productFragment)
                titleList.add("生产报表")
            }
        }



        //财务
        if (user.rightFinanceReport) {
            FinanceFragment = FinanceStatisticalStatementFragment.newInstance()
            fragmentList.add(FinanceFragment)
            titleList.add("财务报表")
        }

        mAdapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList, titleList)


        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = 0

        //跳转fragment
        if (fromFinance) {
            // Finance is added last, so with sale, purchase and finance granted the size is 3, and
            // index 2 selects the finance tab.
            viewPager.currentItem = fragmentList.size - 1
        }



        // Bound after currentItem is set, so the tab strip selects the tab that matches the
        // pager's current page.
        tabLayout.setupWithViewPager(viewPager)

        // More than four tabs scroll; four or fewer share the width in fixed mode.
        if (fragmentList.size > 4) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Every page switch also hides the filter panel, so it never stays open over another
            // tab.
            override fun onPageSelected(position: Int) {
                if (titleList[position] == "小程序订单") {
                    ivFilter.visibility = View.VISIBLE
                } else {
                    ivFilter.visibility = View.GONE
                }
                mallOrderFilterLayout.visibility = View.GONE
            }

        })

        //只有一个fragment 设置标题
        if (titleList.size == 1) {
            // With a single report, the tab strip is hidden and that report's title moves into the
            // header.
            tvTitle.text = titleList[0]
            tabLayout.visibility = View.GONE
        }

        //筛选
        ivFilter.click {
            // Each tap flips the filter panel between shown and hidden.
            if (mallOrderFilterLayout.visibility == View.VISIBLE) {
                mallOrderFilterLayout.visibility = View.GONE
            } else {
                mallOrderFilterLayout.visibility = View.VISIBLE
            }
        }
    }
}
