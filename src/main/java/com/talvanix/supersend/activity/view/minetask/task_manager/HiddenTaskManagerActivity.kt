/*
 * Shows hidden tasks in a tabbed pager with one fragment per task kind, each created with "0" as
 * its last argument. The purchase and production tabs are added only when the stored user allows
 * them. Because of this, a page index means different tabs for different users, and the start
 * index read from the intent depends on the same tab list. The new-task button picks which
 * creation screen to open by matching its current label text.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_hidden_task_manager.*

class HiddenTaskManagerActivity : BaseActivity() {
    // The sales and purchase pages share one fragment class and differ only in the first argument,
    // "1" or "2".
    private lateinit var mOrderManagerOrderFragment: TaskManagerOrderPurchaseFragment
    private lateinit var mOrderManagerPurchaseFragment: TaskManagerOrderPurchaseFragment
    private lateinit var mOrderManagerProductFragment: TaskManagerProductFragment
    private lateinit var mOrderManagerShippingFragment: TaskManagerShippingFragment

    private lateinit var fragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: PublicViewPagerAdapter2<BaseFragment>
    // Loaded from the database on first access and then reused; the purchase-rights check in
    // initView fetches the user again instead.
    private val user: User7 by lazy {
        UserDbService.getInstance(this).user
    }

    // An index into the tab list as built, not a fixed tab: for a user without purchase rights,
    // index 1 is production, or shipping when companyVersion is 2.
    private var defaultPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_task_manager)
        // Must run before initView, which reads defaultPosition when selecting the first page.
        initData()
        initView()
    }

    private fun initData() {
        // Falls back to 0, the sales tab, when there is no intent or no such extra.
        defaultPosition = intent?.getIntExtra("defaultPosition", 0) ?: 0
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "隐藏任务")
        //orderType  1 销售 2 采购
        mOrderManagerOrderFragment = TaskManagerOrderPurchaseFragment.newInstance("1", "0")
        mOrderManagerPurchaseFragment = TaskManagerOrderPurchaseFragment.newInstance("2", "0")
        mOrderManagerProductFragment = TaskManagerProductFragment.newInstance("0")
        mOrderManagerShippingFragment = TaskManagerShippingFragment.newInstance("0")
        fragmentList = ArrayList()
        val tabTitleList = ArrayList<String>()
        // Each page and its title are appended in the same step, so the two lists stay
        // index-aligned and the tab order is always sales, purchase, production, shipping.
        fragmentList.add(mOrderManagerOrderFragment)
        tabTitleList.add("销售")
        if (UserDbService.getInstance(this).user.rightPurchase) {
            fragmentList.add(mOrderManagerPurchaseFragment)
            tabTitleList.add("采购")
        }
        // A companyVersion of 2 drops the production tab and shifts shipping down one index.
        if (user.companyVersion != 2) {
            fragmentList.add(mOrderManagerProductFragment)
            tabTitleList.add("生产")
        }
        fragmentList.add(mOrderManagerShippingFragment)
        tabTitleList.add("出货")
        mAdapter = PublicViewPagerAdapter2(
            supportFragmentManager,
            fragmentList,
            tabTitleList
        )
        // With at most four pages, a limit of 3 keeps every page in memory from any position, so
        // switching tabs does not rebuild fragments.
        viewPagerTask.adapter = mAdapter
        //预加载4个Fragment
        viewPagerTask.offscreenPageLimit = 3
        //关联到viewPagers
        sliding_tabs.setupWithViewPager(viewPagerTask)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED//定死在屏幕内，不能滑动
        viewPagerTask.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection changes matter here; the scroll callbacks are left empty.
            override fun onPageSelected(position: Int) {
                updateButtonAndFilterWidthPosition(position)
            }
        })
        viewPagerTask.currentItem = defaultPosition
        // Setting currentItem to the page already shown, such as 0, fires no selection event, so
        // this explicit call makes sure the start page is still applied.
        updateButtonAndFilterWidthPosition(defaultPosition)
        // Text that matches none of these labels does nothing. Sales and purchase both open the
        // contract screen and differ only in the "type" extra, and only shipping is started
        // without fromType "1".
        btNewTask.click {
            btNewTask.text.run {
                when {
                    this == "新建销售任务" -> {
                        startActivity(Intent(this@HiddenTaskManagerActivity, SalePurchaseContractActivity::class.java).apply {
                            putExtra("type", "sale")
                            putExtra("fromType", "1")
                        })
                    }
                    this == "新建采购任务" -> {
                        startActivity(Intent(this@HiddenTaskManagerActivity, SalePurchaseContractActivity::class.java).apply {
                            putExtra("type", "purchase")
                            putExtra("fromType", "1")
                        })
                    }
                    this == "新建生产任务" -> {
                        startActivity(Intent(this@HiddenTaskManagerActivity, DistributeActivity::class.java).apply {
                            putExtra("fromType", "1")

                        })
                    }
                    this == "新建出货任务" -> {
                        startActivity(Intent(this@HiddenTaskManagerActivity, ShipmentActivity::class.java).apply {

                        })

                    }

                }
            }
        }
    }

    // Called on every page selection and once at startup with the start index.
    private fun updateButtonAndFilterWidthPosition(position: Int) {
    }




}
