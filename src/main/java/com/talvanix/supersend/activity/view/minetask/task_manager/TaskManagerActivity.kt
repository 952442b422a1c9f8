/*
 * Shows the current user's tasks in tabs on a ViewPager: sale, purchase, production and shipping.
 * The sale and shipping tabs are always present. The purchase tab appears only when the user has
 * the purchase right, and the production tab only when the company version is not 2, so there are
 * two to four tabs. The chosen page is persisted through SPUtils so the activity reopens on it,
 * unless the launching intent names a tab. Filter results from PublicFilterModel and the "new
 * task" button are routed to a fragment or screen by mapping the visible page to a fixed slot (0
 * sale, 1 purchase, 2 production, 3 shipping). A result with code 88 pushes one filter string into
 * all four fragments and reloads them.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.content.Intent

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.PublicFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.PublicFilterInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_task_manager.*

class TaskManagerActivity : BaseActivity() {
    // Loaded in initView before updateButtonAndFilterWidthPosition first runs, because that method
    // reads rightSupplierVisible from it.
    private lateinit var user: User7
    // Preference key written both by iniData and by onPageSelected, so the last page the user
    // viewed survives between launches.
    private var KEY_DEFAULT_POSITION = "KEY_DEFAULT_POSITION"
    // Zero-based page index chosen at launch; only iniData assigns it, so later page swipes do not
    // change it.
    private var defaultPosition = 0
    private var title_list: MutableList<String> = ArrayList<String>()
    // Kept index-aligned with title_list, so the tab at position i shows fragmentList[i] under
    // title_list[i]; its size (2, 3 or 4) drives the page-to-slot mapping used for filtering.
    private var fragmentList: ArrayList<BaseFragment>? = null
    private lateinit var mOrderManagerOrderFragment: TaskManagerOrderPurchaseFragment
    private lateinit var mOrderManagerPurchaseFragment: TaskManagerOrderPurchaseFragment
    private lateinit var mOrderManagerProductFragment: TaskManagerProductFragment
    private lateinit var mOrderManagerShippingFragment: TaskManagerShippingFragment
    private lateinit var mAdapter: PublicViewPagerAdapter2<BaseFragment>
    private lateinit var filterModel: PublicFilterModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_manager)
        iniData()
        initView()
    }

    // Must run before initView, whose last step applies defaultPosition to the pager, button and
    // filter view.
    private fun iniData() {
        //查看点击的是哪个 fragment
        if (intent.getStringExtra("type") != null) {
            // The extra is one-based, so "1" gives page 0 and "4" gives page 3; a non-numeric
            // extra makes toInt throw. The result is also saved so a later launch without the
            // extra reopens here.
            defaultPosition = (intent.getStringExtra("type") ?: "1").toInt() - 1
            SPUtils.putInt(KEY_DEFAULT_POSITION, defaultPosition)
        } else {
            // A stored value of -1 is ignored and defaultPosition stays 0.
            if (SPUtils.getInt(KEY_DEFAULT_POSITION) != -1) {
                defaultPosition = SPUtils.getInt(KEY_DEFAULT_POSITION)
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //返回
        click(ivBack) {
            finish()
        }
        // Read once here; the tab list, button visibility and filter setup all depend on this
        // user's rights.
        user = UserDbService.getInstance(this).user
        filterModel = PublicFilterModel(this)
        filterModel.setSwitch(ivMineTaskSearch)
        // 0,: 销售，1：采购 ,2:生产，3：出货
        filterModel.setType("2")
        filterModel.showCustomerParentLayout(true)
        //自定义筛选执行回调方法
        filterModel.setCallBack(object : PublicFilterInterface {
            override fun executeFilter(
                productNo: String,
                productName: String,
                contractNo: String,
                filter: String,
                salerId: String,
                followerId: String,
                status: String,
                minDate: String,
                maxDate: String,
                custom: String,
                shipmentType: String,
                orderType: String,
                whetherArrival: String
            ) {
                //用户点击之后，当前页面的  viewPager 位置
                val position: Int
                // Turns the visible page into a slot. With four tabs the page is the slot. With
                // three tabs, page 1 is treated as slot 2 and page 2 as slot 3, so currentItem 2
                // reaches filterUpdateShipping. With any other tab count, slot 0 is used.
                position = if (fragmentList!!.size == 4) {
                    viewPagerTask.currentItem
                } else {
                    if (fragmentList!!.size == 3) {
                        when (viewPagerTask.currentItem) {
                            0 -> 0
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                    } else {
                        0
                    }
                }
                when (position) {
                    // Sale and purchase receive salerId as both their saler and purchase argument,
                    // with an empty factoryId.
                    0 -> filterUpdateOrder(
                        salerId,
                        salerId,
                        "",
                        minDate,
                        maxDate,
                        productNo,
                        productName,
                        contractNo,
                        status,
                        filter
                    )
                    1 -> filterUpdatePurchase(
                        salerId,
                        salerId,
                        "",
                        minDate,
                        maxDate,
                        productNo,
                        productName,
                        contractNo,
                        status,
                        filter
                    )
                    // Production and shipping receive an empty salerId and use followerId instead.
                    2 -> filterUpdateProduct(
                        "",
                        followerId,
                        "",
                        minDate,
                        maxDate,
                        productNo,
                        productName,
                        contractNo,
                        status,
                        filter
                    )
                    // Only shipping also receives the customer, shipment type, order type and
                    // arrival fields.
                    3 -> filterUpdateShipping(
                        "",
                        followerId,
                        "",
                        minDate,
                        maxDate,
                        productNo,
                        productName,
                        contractNo,
                        status,
                        filter,
                        custom,
                        shipmentType,
                        orderType,
                        whetherArrival
                    )
                }
            }
        })
        // All four fragments are created even when their tab is not added, so the filter methods
        // and onActivityResult can always call them. The sale and purchase lists share one class,
        // told apart by "1" or "2".
        mOrderManagerOrderFragment = TaskManagerOrderPurchaseFragment.newInstance("1")
        mOrderManagerPurchaseFragment = TaskManagerOrderPurchaseFragment.newInstance("2")
        mOrderManagerProductFragment = TaskManagerProductFragment.newInstance()
        mOrderManagerShippingFragment = TaskManagerShippingFragment.newInstance()
        fragmentList = ArrayList<BaseFragment>()
        title_list = ArrayList<String>()
        (fragmentList as ArrayList<BaseFragment>).add(mOrderManagerOrderFragment)
        title_list.add("销售")
        // Reads the user again from UserDbService rather than from the user field; both come from
        // the same service call.
        if (UserDbService.getInstance(this).user.rightPurchase) {
            (fragmentList as ArrayList<BaseFragment>).add(mOrderManagerPurchaseFragment)
            title_list.add("采购")
        }
        // Company version 2 drops the production tab, which leaves the sale, purchase and shipping
        // pages in that order when purchase is allowed.
        if (user.getCompanyVersion() != 2) {
            (fragmentList as ArrayList<BaseFragment>).add(mOrderManagerProductFragment)
            title_list.add("生产")
        }
        (fragmentList as ArrayList<BaseFragment>).add(mOrderManagerShippingFragment)
        title_list.add("出货")
        // The adapter takes both lists, so they must be complete before this point; tabs added
        // later would not appear.
        mAdapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList as ArrayList<BaseFragment>, title_list)
        viewPagerTask.setAdapter(mAdapter)
        // A limit of 3 on each side keeps every page alive when there are at most four tabs, so
        // filterUpdate calls reach created fragments.
        viewPagerTask.setOffscreenPageLimit(3)
        sliding_tabs.setupWithViewPager(viewPagerTask)
        sliding_tabs.setTabMode(TabLayout.MODE_FIXED)
        viewPagerTask.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes and tab taps both land here, so the button text, the filter view and the
            // stored position follow the visible page.
            override fun onPageSelected(position: Int) {
                // 按钮、搜索入口变化
                updateButtonAndFilterWidthPosition(position)
                // 更新当前 ViewPager's position
                SPUtils.putInt(KEY_DEFAULT_POSITION, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Applies the launch page. If defaultPosition is past the last tab, the pager and button
        // text are left as they are.
        updateButtonAndFilterWidthPosition(defaultPosition)
        //新建
        click(btNewTask) {
            // 按钮字样决定新建哪种任务
            when (btNewTask.getText()) {
                "新建销售任务" -> {
                    // 销售合同
                    val intent2 = Intent(
                        this@TaskManagerActivity,
                        SalePurchaseContractActivity::class.java
                    )
                    // Sale and purchase open the same contract screen and differ only in the
                    // "type" extra; both pass fromType "1".
                    intent2.putExtra("type", "sale")
                    intent2.putExtra("fromType", "1")
                    startActivity(intent2)
                }
                "新建采购任务" -> {
                    // 采购合同
                    val intent2 = Intent(
                        this@TaskManagerActivity,
                        SalePurchaseContractActivity::class.java
                    )
                    intent2.putExtra("type", "purchase")
                    intent2.putExtra("fromType", "1")
                    startActivity(intent2)
                }
                "新建生产任务" -> {
                    // Production opens the distribution screen with the same fromType extra.
                    val intent2 = Intent(
                        this@TaskManagerActivity,
                        DistributeActivity::class.java
                    )
                    intent2.putExtra("fromType", "1")
                    startActivity(intent2)
                }
                "新建出货任务" -> {
                    val intent2 = Intent(
                        this@TaskManagerActivity,
                        ShipmentActivity::class.java
                    )
                    // Shipping opens its screen with no extras.
                    startActivity(intent2)
                }
            }
        }
        click(ivHidden) {
            val intent = Intent(this@TaskManagerActivity, HiddenTaskManagerActivity::class.java)
            // Passes the launch page, not the page currently shown.
            intent.putExtra("defaultPosition", defaultPosition)
            startActivity(intent)
        }
    }

    /**
     * 按钮字样变化
     */
    private fun updateButtonAndFilterWidthPosition(position: Int) {
        // Scrolls smoothly only when the index is a valid page. During onPageSelected the pager is
        // already on this page.
        if (fragmentList!!.size > position) viewPagerTask.setCurrentItem(position, true)
        if (title_list.size > position) {
            // The button label is chosen from the tab title, not the index, so it stays right
            // whichever tabs were omitted. The click handler above relies on these exact strings.
            when (title_list[position]) {
                "销售" -> btNewTask.setText("新建销售任务")
                "采购" -> btNewTask.setText("新建采购任务")
                "生产" -> btNewTask.setText("新建生产任务")
                "出货" -> btNewTask.setText("新建出货任务")
                else -> {
                }
            }
        }
        // AllButtonNext is hidden for sale and shown for production only when the user has
        // rightSupplierVisible. For any other label, including purchase and shipping, it is shown.
        when (btNewTask.getText().toString().trim()) {
            "新建生产任务" -> {
                if (!user.rightSupplierVisible) AllButtonNext.visibility =
                    View.GONE else AllButtonNext.visibility = View.VISIBLE
            }
            "新建销售任务" -> AllButtonNext.visibility = View.GONE
            else -> AllButtonNext.visibility = View.VISIBLE
        }
        // Uses the same page-to-slot mapping as the filter callback, so the filter view matches
        // the slot that will receive the filter.
        if (fragmentList!!.size == 4) {
            //滚动顺序跟返回的顺序一样
            filterModel.updateFilterView(position)
        } else {
            // With two tabs, neither branch runs and the filter view is not updated.
            if (fragmentList!!.size == 3) {
                if (position == 0) {
                    filterModel.updateFilterView(0)
                }
                if (position == 1) {
                    filterModel.updateFilterView(2)
                }
                if (position == 2) {
                    filterModel.updateFilterView(3)
                }
            }
        }
    }

    //刷新销售
    fun filterUpdateOrder(
        salerId: String,
        purchaseId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String
    ) {
        // Forwards the arguments unchanged to the sale list; the filter callback calls it for slot
        // 0.
        if (mOrderManagerOrderFragment != null) mOrderManagerOrderFragment.filterUpdate(
            salerId,
            purchaseId,
            factoryId,
            minDate,
            maxDate,
            productNo,
            productName,
            contractNo,
            status,
            filter
        )
    }

    //刷新采购
    fun filterUpdatePurchase(
        salerId: String,
        purchaseId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String
    ) {
        // Forwards to the purchase list for slot 1.
        if (mOrderManagerPurchaseFragment != null) mOrderManagerPurchaseFragment.filterUpdate(
            salerId,
            purchaseId,
            factoryId,
            minDate,
            maxDate,
            productNo,
            productName,
            contractNo,
            status,
            filter
        )
    }

    //筛选生产
    fun filterUpdateProduct(
        salerId: String,
        followerId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String
    ) {
        // Forwards to the production list for slot 2.
        if (mOrderManagerProductFragment != null) mOrderManagerProductFragment.filterUpdate(
            salerId,
            followerId,
            factoryId,
            minDate,
            maxDate,
            productNo,
            productName,
            contractNo,
            status,
            filter
        )
    }

    //刷新出货
    fun filterUpdateShipping(
        saleId: String,
        followerId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String,
        custom: String,
        shipmentType: String,
        orderType: String,
        whetherArrival: String
    ) {
        // Forwards all fourteen arguments to the shipping list for slot 3.
        if (mOrderManagerShippingFragment != null) mOrderManagerShippingFragment.filterUpdate(
            saleId,
            followerId,
            factoryId,
            minDate,
            maxDate,
            productNo,
            productName,
            contractNo,
            status,
            filter,
            custom,
            shipmentType,
            orderType,
            whetherArrival
        )
    }

    //回传的默认搜索人
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose request code and result code are both 88 is handled; a missing
        // Intent is ignored.
        if (requestCode == 88 && resultCode == 88) {
            if (null == data) {
                return
            }
            val bundle = data.getStringExtra("data")
            // A non-empty value becomes the screen title; an empty one restores the default title.
            if (bundle != "") {
                titleMineTask.setText(bundle)
            } else {
                titleMineTask.setText("任务管理")
            }
            //刷新销售
            mOrderManagerOrderFragment!!.setFilter(bundle)
            // The same string is set on every fragment and each reloads, including fragments whose
            // tab is not shown. Sale and purchase reload with requestData.
            mOrderManagerOrderFragment!!.requestData()
            //刷新采购
            mOrderManagerPurchaseFragment.setFilter(bundle)
            mOrderManagerPurchaseFragment.requestData()
            // Production and shipping reload through requestMineTask.
            mOrderManagerProductFragment.setFilter(bundle)
            mOrderManagerProductFragment.requestMineTask()
            mOrderManagerShippingFragment.setFilter(bundle)
            mOrderManagerShippingFragment.requestMineTask()
        }
    }
}
