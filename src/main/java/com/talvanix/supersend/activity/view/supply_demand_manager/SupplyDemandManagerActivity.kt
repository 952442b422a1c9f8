/*
 * Builds a supply and demand screen whose pages show customer, supplier and factory lists, with a
 * slide-in panel holding filters for the page in view. initViewPager adds the customer page always
 * and the other two only when the stored user's rights allow, and it records the last optional
 * page added in type. getCurrentType and the page listener both combine that value with the page
 * count to work out which of the three filter layouts applies. The filter grids keep their choices
 * in PublicStringSelectedBean lists that the reset and confirm buttons read or rebuild. When the
 * confirm button is pressed, the chosen values go to the matching fragment's filterRequestData.
 * The salesperson grid is filled later, from a network reply.
 */
package com.talvanix.supersend.activity.view.supply_demand_manager

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.order.OrderFilterSalerFollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.activity_supply_demand_manager.*

import org.json.JSONObject

/**供需求管理*/
class SupplyDemandManagerActivity : BaseActivity() {
    /**
     * Pager adapter over fragmentList, titled with the string array picked in initViewPager; it is
     * created once per initViewPager call.
     */
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Page order is fixed: customer first, then supplier, then factory, so its size (1 to 3)
     * together with type decides the tab titles and how a page index maps to a filter type.
     */
    private var fragmentList: ArrayList<BaseFragment> = ArrayList()
    /**
     * Always created in initViewPager; confirming the customer filter casts it to
     * CustomerSupplyDemandFragment.
     */
    private var customerFragment: BaseFragment? = null
    /**
     * Stays null unless the user has rightSupplierManage; it is used only when the current type is
     * 1.
     */
    private var supplierFragment: BaseFragment? = null
    /**
     * Stays null unless the factory page is added; it is used only when the current type is 2.
     */
    private var factoryFragment: BaseFragment? = null

    /**
     * Holds the last optional page added, not the page in view: supplier only gives "1", factory
     * only or both gives "2", and neither leaves "0".
     */
    private var type = "0"//0为客户供需	1为供应商供需	2为工厂供需

    /**
     * Single choice: each click clears every flag and then sets one, so the confirm step can take
     * the id of whichever entry is selected.
     */
    private var customerFilterList: MutableList<PublicStringSelectedBean> = ArrayList()//业务条件显示 0 全部操作 1有业务 2无业务
    /**
     * Single choice, rebuilt with the unarchived entry selected on each reset.
     */
    private var archiveList: MutableList<PublicStringSelectedBean> = ArrayList()//归档显示 0 未归档（默认）1已归档
    //供应商供需筛选条件
    private var archiveSupplierList: MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * Multiple choice whose entries share the same id, so the confirm step sends the labels rather
     * than the ids.
     */
    private var supplyFilterList: MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * Works the same way as supplyFilterList, but for the factory page's stages.
     */
    private var factoryFilterList: MutableList<PublicStringSelectedBean> = ArrayList()
    //业务员筛选
    private var filterSalerList: MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * Stays null when the user lacks rightGlobalDistribute, which is why it is always reached
     * through a safe call.
     */
    private var filterSalerAdapter: FilterSelectAdapter? = null
    /**
     * Holds at most one id, because the salesperson click clears it before adding one; reset
     * empties it.
     */
    private var senderIds: MutableList<String> = ArrayList()
    //filterStarList 星级筛选
    private var filterStarList: MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * Adapter for the star grid; its click handler rebuilds customerLevel on every change.
     */
    private var filterStarAdapter: FilterSelectAdapter? = null
    /**
     * Comma-joined ids of the selected star entries, rebuilt on each star click and passed
     * unchanged when the customer filter is confirmed.
     */
    private var customerLevel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supply_demand_manager)
        // The views and the salesperson adapter must exist before the request below, because its
        // reply only updates an adapter that is already attached.
        initView()
        // Fills filterSalerList from the server; until that reply arrives, the salesperson grid is
        // empty.
        requestSalerFollowList()
    }

    /**
     * Runs the setup steps in order: the pages are built first, so that showFilterView(0) matches
     * page 0, which is always the customer page.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        backLayout.click {
            finish()
        }
        tvVersion.text = versionName
        //选项卡
        initViewPager()
        //筛选view
        initFilterView()
        //0 客户供需 1 供应商供需 2工厂供需
        showFilterView(0)
        // Attaches the panel toggle, the mask and the reset and confirm buttons, which all read
        // state set up by the two calls before it.
        initClick()
    }

    /**
     * Fills every filter list with its defaults and gives each grid an adapter and a click rule.
     * Single-choice grids clear all flags, while multiple-choice grids treat entry 0 as an
     * exclusive "all" option.
     */
    private fun initFilterView() {
        // The user's rights decide whether the salesperson filter is shown at all.
        val user = UserDbService.getInstance(this@SupplyDemandManagerActivity).user
        //业务条件筛选
        customerFilterList.clear()
        customerFilterList.add(PublicStringSelectedBean("", "全部", true))
        customerFilterList.add(PublicStringSelectedBean("1", "有业务", false))
        customerFilterList.add(PublicStringSelectedBean("2", "无业务", false))
        //设置布局
        rvFilterCustomer.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 4)
        //创建adapter
        val facilityAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, customerFilterList)
        //设置Adapter
        rvFilterCustomer.adapter = facilityAdapter
        //设置Item点击事件
        facilityAdapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Single-choice rule: clear every flag, then mark only the clicked entry.
            override fun onItemClick(view: Button, position: Int) {
                for (bean in customerFilterList) {
                    bean.isSelected = false
                }
                customerFilterList[position].isSelected = true
                rvFilterCustomer.adapter.notifyDataSetChanged()
            }
        })
        //业务员
        if (user.rightGlobalDistribute) {
            //设置布局
            rvShowSaler.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 6)
            //创建adapter
            filterSalerAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, filterSalerList)
            //设置Adapter
            rvShowSaler.adapter = filterSalerAdapter
            //设置Item点击事件
            filterSalerAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
                // Marks only the clicked salesperson, then stores that one id in senderIds and
                // shows the name next to the filter title.
                override fun onItemClick(v: Button, position: Int) {
                    for (bean in filterSalerList) {
                        bean.isSelected = false
                    }
                    filterSalerList[position].isSelected = true
                    filterSalerAdapter?.notifyDataSetChanged()
                    val salerName = filterSalerList[position].content

                    // Cleared first so that senderIds never holds more than the current choice.
                    senderIds.clear()
                    senderIds.add(filterSalerList[position].id)
                    tvSalerFilter.text = salerName
                }
            })
        } else {
            // Without the right, the whole salesperson filter is hidden and filterSalerAdapter
            // stays null.
            filterSalerLayout.visibility = View.GONE
        }
        // Collapses or expands the salesperson grid; the arrow's selected state is true while the
        // grid is collapsed.
        ivShowSaler.click {
            if (rvShowSaler.visibility == View.VISIBLE) {
                rvShowSaler.visibility = View.GONE
                ivShowSaler.isSelected = true
            } else {
                rvShowSaler.visibility = View.VISIBLE
                ivShowSaler.isSelected = false
            }
        }
        //星级筛选
        filterStarList.clear()
        // Entry 0 is the exclusive "all" option; the other ids "0" to "5" are what customerLevel
        // sends.
        filterStarList.add(PublicStringSelectedBean("", "全部", true))
        filterStarList.add(PublicStringSelectedBean("0", "无星"))
        filterStarList.add(PublicStringSelectedBean("1", "一星"))
        filterStarList.add(PublicStringSelectedBean("2", "二星"))
        filterStarList.add(PublicStringSelectedBean("3", "三星"))
        filterStarList.add(PublicStringSelectedBean("4", "四星"))
        filterStarList.add(PublicStringSelectedBean("5", "五星"))
        //          设置布局
        rvShowStar.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 6)
        //创建adapter
        filterStarAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, filterStarList)
        //设置Adapter
        rvShowStar.adapter = filterStarAdapter
        //设置Item点击事件
        filterStarAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Clicking entry 0 clears everything else, while any other entry unselects "all" and
            // toggles itself, so several star levels can be chosen at once. Both the label shown
            // and customerLevel are then rebuilt from every selected entry, and the trailing comma
            // is cut off. For example, choosing one star and three stars gives customerLevel "1,3"
            // and the label "一星,三星".
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (bean in filterStarList) {
                        bean.isSelected = false
                    }
                    filterStarList[0].isSelected = true
                } else {
                    filterStarList[0].isSelected = false
                    filterStarList[position].isSelected = !filterStarList[position].isSelected
                }
                filterStarAdapter?.notifyDataSetChanged()
                // Both strings are built from scratch on each click, so the result matches exactly
                // the flags set now.
                var customerName: String = ""
                customerLevel = ""
                for (bean in filterStarList) {
                    if (bean.isSelected) {
                        customerName += bean.content + ","
                        customerLevel += bean.id + ","
                    }
                }
                // The last character is the trailing comma added in the loop; the length check
                // prevents substring(0, -1) when nothing is selected.
                if (customerName.isNotEmpty()) {
                    customerName = customerName.substring(0, customerName.length - 1)
                }
                if (customerLevel.length > 0) {
                    customerLevel = customerLevel.substring(0, customerLevel.length - 1)
                }
                // An empty label is shown when every star entry has been unselected.
                tvStarFilter.text = customerName
            }
        })
        // Same collapse toggle as the salesperson grid: the arrow is selected while the star grid
        // is hidden.
        ivShowStar.click {
            if (rvShowStar.visibility == View.VISIBLE) {
                rvShowStar.visibility = View.GONE
                ivShowStar.isSelected = true
            } else {
                rvShowStar.visibility = View.VISIBLE
                ivShowStar.isSelected = false
            }
        }

        //归档类型
        archiveList.clear()
        // The customer page's archive choice, which defaults to unarchived and is sent as caseStr
        // when confirmed.
        archiveList.add(PublicStringSelectedBean("0", "未归档", true))
        archiveList.add(PublicStringSelectedBean("1", "已归档", false))
        //设置布局
        rvArchive.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 4)
        //创建adapter
        val archiveAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, archiveList)
        //设置Adapter
        rvArchive.adapter = archiveAdapter
        //设置Item点击事件
        archiveAdapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Single-choice rule, the same as the business-condition grid.
            override fun onItemClick(view: Button, position: Int) {
                for (bean in archiveList) {
                    bean.isSelected = false
                }
                archiveList[position].isSelected = true
                rvArchive.adapter.notifyDataSetChanged()
            }
        })
        //归档类型
        archiveSupplierList.clear()
        // A separate list for the supplier page, so the two pages' archive choices do not affect
        // each other.
        archiveSupplierList.add(PublicStringSelectedBean("0", "未归档", true))
        archiveSupplierList.add(PublicStringSelectedBean("1", "已归档", false))
        //设置布局
        rvArchive_supplier.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 4)
        //创建adapter
        val archiveSupplierAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, archiveSupplierList)
        //设置Adapter
        rvArchive_supplier.adapter = archiveSupplierAdapter
        //设置Item点击事件
        archiveSupplierAdapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Single-choice rule on the supplier archive grid only.
            override fun onItemClick(view: Button, position: Int) {
                for (bean in archiveSupplierList) {
                    bean.isSelected = false
                }
                archiveSupplierList[position].isSelected = true
                rvArchive_supplier.adapter.notifyDataSetChanged()
            }
        })

        /**供应商供需筛选类别 stageStr*/
        supplyFilterList.clear()
        // Category labels for the supplier page; the confirm step joins the selected labels into
        // stageStr.
        supplyFilterList.add(PublicStringSelectedBean("", "全部", true))
        supplyFilterList.add(PublicStringSelectedBean("", "坯布", false))
        supplyFilterList.add(PublicStringSelectedBean("", "半成品", false))
        supplyFilterList.add(PublicStringSelectedBean("", "成品", false))
        supplyFilterList.add(PublicStringSelectedBean("", "纱线", false))
        supplyFilterList.add(PublicStringSelectedBean("", "染料", false))
        supplyFilterList.add(PublicStringSelectedBean("", "助剂", false))
        supplyFilterList.add(PublicStringSelectedBean("", "物料", false))
        //设置布局
        rvFilterSupplier.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 4)
        //创建adapter
        val filterSupplyAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, supplyFilterList)
        //设置Adapter
        rvFilterSupplier.adapter = filterSupplyAdapter
        //设置Item点击事件
        filterSupplyAdapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Entry 0 is exclusive and the other entries toggle independently. Unselecting every
            // entry leaves nothing selected, and stageStr then stays empty.
            override fun onItemClick(view: Button, position: Int) {
                if (position == 0) {
                    for (bean in supplyFilterList) {
                        bean.isSelected = false
                    }
                    supplyFilterList[0].isSelected = true
                } else {
                    supplyFilterList[0].isSelected = false
                    supplyFilterList[position].isSelected = !supplyFilterList[position].isSelected
                }
                rvFilterSupplier.adapter.notifyDataSetChanged()
            }
        })

        /**工厂供需筛选类别 stageStr*/
        factoryFilterList.clear()
        // Stage labels for the factory page, used the same way as the supplier categories.
        factoryFilterList.add(PublicStringSelectedBean("", "全部", true))
        factoryFilterList.add(PublicStringSelectedBean("", "原料", false))
        factoryFilterList.add(PublicStringSelectedBean("", "织造", false))
        factoryFilterList.add(PublicStringSelectedBean("", "染整", false))
        factoryFilterList.add(PublicStringSelectedBean("", "后道", false))
        //设置布局
        rvFilterFactory.layoutManager = NoScrollGridLayoutManager(this@SupplyDemandManagerActivity, 4)
        //创建adapter
        val filterFactoryAdapter = FilterSelectAdapter(this@SupplyDemandManagerActivity, factoryFilterList)
        //设置Adapter
        rvFilterFactory.adapter = filterFactoryAdapter
        //设置Item点击事件
        filterFactoryAdapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            // Same multiple-choice rule as the supplier categories, applied to factoryFilterList.
            override fun onItemClick(view: Button, position: Int) {
                if (position == 0) {
                    for (bean in factoryFilterList) {
                        bean.isSelected = false
                    }
                    factoryFilterList[0].isSelected = true
                } else {
                    factoryFilterList[0].isSelected = false
                    factoryFilterList[position].isSelected = !factoryFilterList[position].isSelected
                }
                rvFilterFactory.adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Wires the filter panel. The panel and the mask always open and close together, and reset and
     * confirm act only on the filter type that getCurrentType reports.
     */
    private fun initClick() {
        // Toggles the panel and its mask as a pair, based on whether the panel is visible now.
        ivFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (filterContentLayout.visibility == View.VISIBLE) {
                    filterContentLayout.visibility = View.GONE
                    maskLayout.visibility = View.GONE
                } else {
                    filterContentLayout.visibility = View.VISIBLE
                    maskLayout.visibility = View.VISIBLE
                }
            }
        })
        // Tapping outside the panel closes it without applying any changes.
        maskLayout.click {
            filterContentLayout.visibility = View.GONE
            maskLayout.visibility = View.GONE
        }

        // Restores only the current page's filters to their defaults; the inputs for the other
        // pages keep their values.
        btResetClass.click {
            when (getCurrentType()) {
                0 -> {
                    etFilterCustomerContent.setText("")

                    // The list is refilled in place and its adapter notified, so the grid shows
                    // the defaults again.
                    customerFilterList.clear()
                    customerFilterList.add(PublicStringSelectedBean("", "全部", true))
                    customerFilterList.add(PublicStringSelectedBean("1", "有业务", false))
                    customerFilterList.add(PublicStringSelectedBean("2", "无业务", false))
                    rvFilterCustomer.adapter.notifyDataSetChanged()

                    // No salesperson stays selected after a reset, and senderIds is emptied to
                    // match.
                    tvSalerFilter.text = ""
                    for (bean in filterSalerList) {
                        bean.isSelected = false
                    }
                    filterSalerAdapter?.notifyDataSetChanged()
                    senderIds.clear()

                    archiveList.clear()
                    archiveList.add(PublicStringSelectedBean("0", "未归档", true))
                    archiveList.add(PublicStringSelectedBean("1", "已归档", false))
                    rvArchive.adapter.notifyDataSetChanged()

                    // Every star entry, including "all", is left unselected, and customerLevel is
                    // emptied.
                    tvStarFilter.text = ""
                    for (bean in filterStarList) {
                        bean.isSelected = false
                    }
                    filterStarAdapter?.notifyDataSetChanged()
                    customerLevel = ""
                }
                1 -> {
                    // Resets the supplier search text, the categories and the supplier archive
                    // choice.
                    etFilterSupplierContent.setText("")

                    supplyFilterList.clear()
                    supplyFilterList.add(PublicStringSelectedBean("", "全部", true))
                    supplyFilterList.add(PublicStringSelectedBean("", "坯布", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "半成品", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "成品", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "纱线", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "染料", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "助剂", false))
                    supplyFilterList.add(PublicStringSelectedBean("", "物料", false))
                    rvFilterSupplier.adapter.notifyDataSetChanged()

                    archiveSupplierList.clear()
                    archiveSupplierList.add(PublicStringSelectedBean("0", "未归档", true))
                    archiveSupplierList.add(PublicStringSelectedBean("1", "已归档", false))
                    rvArchive_supplier.adapter.notifyDataSetChanged()
                }
                2 -> {
                    // The factory page has only a search text and stage grid to reset, with no
                    // archive filter.
                    etFilterFactoryContent.setText("")

                    factoryFilterList.clear()
                    factoryFilterList.add(PublicStringSelectedBean("", "全部", true))
                    factoryFilterList.add(PublicStringSelectedBean("", "原料", false))
                    factoryFilterList.add(PublicStringSelectedBean("", "织造", false))
                    factoryFilterList.add(PublicStringSelectedBean("", "染整", false))
                    factoryFilterList.add(PublicStringSelectedBean("", "后道", false))
                    rvFilterFactory.adapter.notifyDataSetChanged()
                }
            }
        }
        // Collects the current page's inputs and passes them to that page's fragment. It then
        // highlights ivFilter when a search text or a non-"all" category is set, and closes the
        // panel.
        btFinishClass.click {
            when (getCurrentType()) {
                0 -> {
                    val filterContent = etFilterCustomerContent.text.toString().trim()
                    var customerType = ""

                    // The grid is single choice, so this loop keeps the id of the one selected
                    // entry.
                    for (bean in customerFilterList.filter { it.isSelected }) {
                        customerType = bean.id
                    }
                    var caseStr = ""
                    // caseStr takes the id of the selected archive entry, which is "0" by default.
                    for (bean in archiveList.filter { it.isSelected }) {
                        caseStr = bean.id
                    }

                    (customerFragment as CustomerSupplyDemandFragment).filterRequestData(filterContent, customerType, caseStr, senderIds, customerLevel)
                    // For example, an empty search text with "有业务" selected gives true, while an
                    // empty text with "全部" selected gives false.
                    var caseFilterFlag = etFilterCustomerContent.text.toString().trim() != "" || (customerFilterList.size > 0 && !customerFilterList[0].isSelected)
                    ivFilter.isSelected = caseFilterFlag
                }
                1 -> {
                    var stageStr: String = ""
                    val filterSupplierContent = etFilterSupplierContent.text.toString().trim()

                    // Labels are joined only when "all" is not selected; for example, choosing 坯布
                    // and 成品 gives "坯布,成品".
                    if (supplyFilterList.size > 0 && !supplyFilterList[0].isSelected) {
                        for (bean in supplyFilterList) {
                            if (bean.isSelected) {
                                stageStr += bean.content + ","
                            }
                        }
                        // This guards the trim when every category has been unselected and the
                        // loop added nothing.
                        if (stageStr != "") {
                            stageStr = stageStr.substring(0, stageStr.length - 1)
                        }
                    }
                    var caseStr = ""
                    // Reads the supplier page's own archive list, not the customer page's.
                    for (bean in archiveSupplierList.filter { it.isSelected }) {
                        caseStr = bean.id
                    }
                    (supplierFragment as SupplierSupplyDemandFragment).filterRequestData(filterSupplierContent, stageStr, caseStr)
                    // Same highlight rule as the customer page, using the supplier text and
                    // category list.
                    var caseFilterFlag = etFilterSupplierContent.text.toString().trim() != "" || (supplyFilterList.size > 0 && !supplyFilterList[0].isSelected)
                    ivFilter.isSelected = caseFilterFlag
                }
                2 -> {
                    var stageStr: String = ""
                    val filterFactoryContent = etFilterFactoryContent.text.toString().trim()
                    // Same label-joining rule as the supplier categories, applied to the factory
                    // stages.
                    if (factoryFilterList.size > 0 && !factoryFilterList[0].isSelected) {
                        for (bean in factoryFilterList) {
                            if (bean.isSelected) {
                                stageStr += bean.content + ","
                            }
                        }
                        if (stageStr != "") {
                            stageStr = stageStr.substring(0, stageStr.length - 1)
                        }
                    }

                    (factoryFragment as FactorySupplyDemandFragment).filterRequestData(filterFactoryContent, stageStr)
                    // Same highlight rule, using the factory text and stage list.
                    var caseFilterFlag = etFilterFactoryContent.text.toString().trim() != "" || (factoryFilterList.size > 0 && !factoryFilterList[0].isSelected)
                    ivFilter.isSelected = caseFilterFlag

                }
            }
            // The panel closes after any confirm, whichever page is current.
            filterContentLayout.visibility = View.GONE
            maskLayout.visibility = View.GONE
        }
    }

    /**初始化viewPager*/
    private fun initViewPager() {
        // The user's rights and companyVersion decide which optional pages are added.
        val user = UserDbService.getInstance(this@SupplyDemandManagerActivity).user
        fragmentList = ArrayList()
        // The customer page is added unconditionally, so fragmentList is never empty.
        customerFragment = CustomerSupplyDemandFragment.newInstance("")
        fragmentList.add(customerFragment!!)

        if (user.rightSupplierManage) {
            supplierFragment = SupplierSupplyDemandFragment.newInstance("")
            fragmentList.add(supplierFragment!!)
            // Recorded so that the page mapping knows the second page is the supplier page.
            type = "1"
        }
        // The factory page also requires companyVersion to differ from 2.
        if (user.companyVersion != 2 && user.rightFactoryManage) {
            factoryFragment = FactorySupplyDemandFragment.newInstance("")
            fragmentList.add(factoryFragment!!)
            // This overwrites "1" when both optional pages exist, so "2" together with size 3
            // means all pages are present.
            type = "2"
        }


        //选项卡标题
        var tabManager = resources.getStringArray(R.array.supplier_demand)

        // Picks the title array to match the pages present; with only one page, the tab strip is
        // hidden.
        when (fragmentList.size) {
            1 -> {
                sliding_tabs.visibility = View.GONE
                tabManager = resources.getStringArray(R.array.supplier_demand0)
            }
            2 -> {
                sliding_tabs.visibility = View.VISIBLE
                // With two pages, type shows whether the second page is the supplier page or the
                // factory page.
                if (type == "1") {
                    tabManager = resources.getStringArray(R.array.supplier_demand1)
                } else if (type == "2") {
                    tabManager = resources.getStringArray(R.array.supplier_demand2)
                }
            }
            3 -> {
                sliding_tabs.visibility = View.VISIBLE
                tabManager = resources.getStringArray(R.array.supplier_demand)
            }
        }
        // The title array passed in must match fragmentList in length and order.
        mAdapter = PublicViewPagerAdapter(this@SupplyDemandManagerActivity.supportFragmentManager, fragmentList, tabManager)
        vp_with_task.adapter = mAdapter
        vp_with_task.offscreenPageLimit = 0
        vp_with_task.currentItem = 0
        //设置关联
        sliding_tabs.setupWithViewPager(vp_with_task)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED

        vp_with_task.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Converts the page position to a filter type. With three pages the two are the same.
            // With two pages and type "2", position 1 maps to 2, the factory filter, and position
            // 0 maps to 0. This mapping must match getCurrentType.
            override fun onPageSelected(position: Int) {
                val changeType = when (fragmentList.size) {
                    2 -> {
                        if (type == "1") {
                            position
                        } else if (type == "2") {
                            if (position == 1) {
                                2
                            } else
                                0
                        } else {
                            0
                        }
                    }
                    3 -> {
                        position
                    }
                    else -> {
                        0
                    }
                }
                showFilterView(changeType)
            }

        })
    }

    /**
     * Uses the same mapping as onPageSelected, but reads the pager's current item. It returns 0, 1
     * or 2 to choose which branch reset and confirm run, and it returns 0 whenever only the
     * customer page exists.
     */
    private fun getCurrentType(): Int {
        return when (fragmentList.size) {
            2 -> {
                if (type == "1") {
                    vp_with_task.currentItem
                } else if (type == "2") {
                    vp_with_task.currentItem
                    if (vp_with_task.currentItem == 1) {
                        2
                    } else
                        0
                } else {
                    0
                }
            }
            3 -> {
                vp_with_task.currentItem
            }
            else -> {
                0
            }
        }
    }

    /**根据下标显示不同的筛选条件*/
    private fun showFilterView(showFilterType: Int) {
        // Shows exactly one of the three filter layouts; any other value leaves them unchanged.
        when (showFilterType) {
            0 -> {
                customerFilterLayout.visibility = View.VISIBLE
                supplierFilterLayout.visibility = View.GONE
                factoryFilterLayout.visibility = View.GONE
            }
            1 -> {
                customerFilterLayout.visibility = View.GONE
                supplierFilterLayout.visibility = View.VISIBLE
                factoryFilterLayout.visibility = View.GONE
            }
            2 -> {
                customerFilterLayout.visibility = View.GONE
                supplierFilterLayout.visibility = View.GONE
                factoryFilterLayout.visibility = View.VISIBLE
            }
        }
    }

    //请求业务员跟单员列
    private fun requestSalerFollowList() {
        // The request body carries the stored user's token and company id.
        val request = JSONObject()
        val user = UserDbService.getInstance(this@SupplyDemandManagerActivity).user
        request.put("baseToken", user.baseToken)
        request.put("companyId", user.companyId)

        Logger.d("filter", "业务员 跟单员列表json companyId:" + user.companyId)
        // Posts the request; the reply only fills the salesperson list, and the follower list is
        // not read here.
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestFilterSaleFollowList, request.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("filter", "业务员 跟单员列表data:" + data.toString())
                        // The whole reply is parsed into OrderFilterSalerFollowListBean, and the
                        // safe calls below skip the update when the result or its salesperson list
                        // is null.
                        val listData = Gson().fromJson(data.toString(), OrderFilterSalerFollowListBean::class.java)
                        //业务员
                        listData?.result?.salerList?.let {
                            filterSalerList.clear()
                            for (item in it) {
                                // Each salesperson becomes an unselected entry whose id is the
                                // user id as text, and that text is later sent in senderIds.
                                filterSalerList.add(PublicStringSelectedBean(item.userId.toString(), item.userName, false))
                            }
                            // Safe calls cover the case where the adapter was never attached
                            // because the user lacks rightGlobalDistribute.
                            rvShowSaler?.adapter?.notifyDataSetChanged()
                        }
                    }

                    // On failure the list keeps its previous contents, which is empty on first
                    // load, and a generic error toast is shown.
                    override fun onError(meg: String?) {
                        Logger.d("filter", "业务员 跟单员列表error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })
    }

}
