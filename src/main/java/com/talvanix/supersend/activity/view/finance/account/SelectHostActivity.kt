/*
 * Shows a paged, sortable list of finance hosts of one type (customer, supplier or processing
 * factory, picked by the "hostType" extra) and returns the tapped row to the caller as an activity
 * result with code 1145. Each reload goes through requestData, which posts the current page,
 * filter, host type and active sort column to the server. getDataSucceed then replaces or appends
 * rows in mList and notifies the list adapter. Resuming the screen, pull-to-refresh, a sort header
 * tap and a search result all reset page to 1, while load-more moves it forward. The search and
 * add screens are started for a result, and a newly added customer or supplier is passed straight
 * back to the caller.
 */
package com.talvanix.supersend.activity.view.finance.account

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.home.scan_price.AddCustomSimpleActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.SelectHostAdapter
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_select_host.*
import org.json.JSONObject

class SelectHostActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Page number of the last request. Every reload sets it to 1, load-more increases it, and a
     * failed load-more moves it back.
     */
    private var page = 1
    private var size = 20
    /**
     * Search text sent with every request. It stays empty until the search screen returns a value.
     */
    private var filter = ""
    /**
     * Defaults to "1" when the starting intent has no "hostType" extra.
     */
    private var hostType = "1"

    /**
     * Rows shown by the list. The adapter receives this list when it is created, and it is only
     * cleared and refilled in place, never reassigned.
     */
    private var mList = mutableListOf<ReceivableBean.ResultBean.FinanceHostListBean>()
    /**
     * Direction for each sort column, "1" or "2". Each column keeps its own value while another
     * column is active, so switching back to a column restores its last direction.
     */
    private var totalArrearsSort = "1"
    private var nameInitialsSort = "1"
    private var notMakeAccountSort = "1"
    /**
     * Keys compared against sortType to tell which of the three sort columns is active.
     */
    private var SORT_TYPE_TOTAL_ARREARS = "SORT_TYPE_TOTAL_ARREARS"
    private var SORT_NAME_INITIALS = "SORT_NAME_INITIALS"
    private var SORT_NOT_MAKE_ACCOUNT = "SORT_NOT_MAKE_ACCOUNT"

    private var sortType = SORT_NAME_INITIALS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_host)

        // initData must run before initView, because initView chooses the title, search hint and
        // add-button visibility from hostType.
        this.initData()
        this.initView()
    }

    private fun initData() {
        val intent = intent ?: return

        hostType = intent.getStringExtra("hostType") ?: "1"


    }

    /**
     * Runs on every return to the screen, including after search or add screens close, so the list
     * is re-requested from page 1.
     */
    override fun onResume() {
        super.onResume()

        page = 1
        requestData(page, size)
    }

    /**
     * The page parameter shadows the field, so each callback sees the page it was sent with, even
     * if the field changes before the response arrives.
     */
    private fun requestData(page: Int, size: Int) {

        val json = JSONObject()

        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("hostType", hostType)// 属主类型：1:客户 2:供应商 3：加工厂
        // Users with the finance-sale right send "-1" as salesmanId. Other users send their own id
        // as a Long.
        if (user.rightCompanyFinanceSale) {
            json.put("salesmanId", "-1")
        } else {
            json.put("salesmanId", user.id.toLong())
        }
        // Only the active column's key is sent. For example, with the arrears column active and
        // totalArrearsSort "2", the body gets sortType:"2" and leaves out sortPinYin and
        // sortUnPaidCount.
        if (sortType == SORT_NAME_INITIALS) {
            json.put("sortPinYin", nameInitialsSort)
        } else if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            json.put("sortType", totalArrearsSort)
        } else if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            json.put("sortUnPaidCount", notMakeAccountSort)
        }
        Logger.d("ReceivableActivity", "json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestReceiveList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("ReceivableActivity", "data:$data")

                val resultBean = Gson().fromJson(data.toString(), ReceivableBean::class.java)

                getDataSucceed(resultBean)

                // Both refresh and load-more indicators are stopped, because the same request
                // serves pull-to-refresh, load-more and the other reloads.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }

            override fun onError(meg: String?) {


                Logger.d("ReceivableActivity", "error:$meg")
                toast(KeyInterface.ERROR)
                // Rolls back only a failed page above 1. For example, if load-more from page 2
                // asks for 3 and fails, the field returns to 2, so the next load-more asks for 3
                // again.
                if (page > 1) this@SelectHostActivity.page = page - 1


                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    /**
     * A null result leaves the list unchanged. Page 1 replaces all rows, and any later page
     * appends financeHostList after the rows already shown.
     */
    private fun getDataSucceed(resultBean: ReceivableBean?) {

        if (resultBean == null) return
        if (page == 1) {
            mList.clear()
        }

        val result = resultBean.result
        mList.addAll(result.financeHostList)


        // 刷新列表
        val adapter = swipe_target?.adapter

        // The adapter was built over mList, so notifying it after the in-place update shows the
        // new rows.
        adapter?.notifyDataSetChanged()

    }

    /**
     * A pull-down reloads from page 1, and getDataSucceed then clears the old rows.
     */
    override fun onRefresh() {
        this.page = 1
        requestData(page, size)
    }

    /**
     * The page is advanced before the request, and onError undoes this if the request fails.
     */
    override fun onLoadMore() {
        this.page = this.page + 1
        requestData(page, size)
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        // Any hostType other than "1", "2" or "3" leaves the title, add button and search text as
        // the layout defines them.
        when (hostType) {
            "1" -> {
                ToolbarUtil.settoolbar(this, "选择客户")
                ivAdd.visibility = View.VISIBLE
                tvSearch.text = "搜索客户名称"
            }
            "2" -> {
                ToolbarUtil.settoolbar(this, "选择供应商")
                ivAdd.visibility = View.VISIBLE
                tvSearch.text = "搜索供应商名称"
            }
            "3" -> {
                ToolbarUtil.settoolbar(this, "选择加工厂")
                ivAdd.visibility = View.GONE
                tvSearch.text = "搜索加工厂名称"
            }
            else -> {
            }
        }

        // Rows are separated by a 10dp divider in the statusBar color.
        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), resources.getColor(R.color.statusBar)))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val recyclerAdapter = SelectHostAdapter(this, mList)
        swipe_target.adapter = recyclerAdapter
        // Tapping a row returns its host fields under code 1145 and closes the screen.
        recyclerAdapter.setOnItemClickLitener(object : SelectHostAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                val bean = mList[position]

                val intent = Intent()
                intent.putExtra("hostName", bean.hostName)
                intent.putExtra("hostAbbreviation", bean.hostAbbreviation)
                intent.putExtra("hostId", bean.hostId)
                intent.putExtra("financeHostId", bean.financeHostId)
                intent.putExtra("priceUnit", bean.priceUnit)
                intent.putExtra("priceReceivable", bean.priceReceivable) // 应付款
                intent.putExtra("changeRMBPrice", bean.changeRMBPrice)
                setResult(1145, intent)
                finish()
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        // The screen starts sorted by name initials with direction "1". All three headers are
        // refreshed so the two inactive ones show grey arrows.
        this.sortType = SORT_NAME_INITIALS
        this.nameInitialsSort = "1"
        updateNameInitialsShow()
        updateTotalArrearsSortShow()
        updateNotMakeAccountSortShow()


        // Opens the search screen with a hint that matches the host type. Its result is handled in
        // onActivityResult under request code 34.
        searchLayout.click {

            val intent = Intent(this, SearchPublicActivity::class.java)
            when (hostType) {
                "1" -> {
                    intent.putExtra("hint", "搜索客户名称")
                }
                "2" -> {
                    intent.putExtra("hint", "搜索供应商名称")
                }
                "3" -> {
                    intent.putExtra("hint", "搜索加工厂名称")
                }
                else -> {
                }
            }
            this.startActivityForResult(intent, 34)
        }
        // Customers open the simple add screen. Suppliers and factories open the edit screen with
        // "justSelect" set, and each type uses its own request code.
        ivAdd.click {
            when (hostType) {
                "1" -> {
                    val intent = Intent(this, AddCustomSimpleActivity::class.java)
                    this.startActivityForResult(intent, 3456)
                }
                "2" -> {
                    val intent = Intent(this, EditProcessFactorySupplierCustomActivity::class.java)
                    intent.putExtra("type", "supplier")
                    intent.putExtra("justSelect", true)
                    this.startActivityForResult(intent, 2222)
                }
                "3" -> {
                    val intent = Intent(this, EditProcessFactorySupplierCustomActivity::class.java)
                    intent.putExtra("type", "factory")
                    intent.putExtra("justSelect", true)
                    this.startActivityForResult(intent, 3333)
                }
                else -> {
                }
            }
        }
        // Tapping the active header flips its direction between "1" and "2". Tapping an inactive
        // header only makes it active, keeping its stored direction. For example, with name
        // initials active, one tap on arrears sorts by arrears at its last direction, and a second
        // tap reverses it.
        TotalArrearsLayout.click {
            if (sortType == SORT_TYPE_TOTAL_ARREARS) {

                if (totalArrearsSort == "2") {
                    totalArrearsSort = "1"
                } else if (totalArrearsSort == "1") {
                    totalArrearsSort = "2"
                }
            } else {
                sortType = SORT_TYPE_TOTAL_ARREARS
            }
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            // Starts again from page 1 so the re-sorted rows replace the list.
            page = 1
            requestData(page, size)
        }
        // Follows the same toggle rule as the arrears header.
        nameInitialsLayout.click {
            if (sortType == SORT_NAME_INITIALS) {

                if (nameInitialsSort == "2") {
                    nameInitialsSort = "1"
                } else if (nameInitialsSort == "1") {
                    nameInitialsSort = "2"
                }
            } else {
                sortType = SORT_NAME_INITIALS
            }
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            page = 1
            requestData(page, size)
        }
        // Follows the same toggle rule as the arrears header.
        notMakeAccountLayout.click {
            if (sortType == SORT_NOT_MAKE_ACCOUNT) {

                if (notMakeAccountSort == "2") {
                    notMakeAccountSort = "1"
                } else if (notMakeAccountSort == "1") {
                    notMakeAccountSort = "2"
                }
            } else {
                sortType = SORT_NOT_MAKE_ACCOUNT
            }
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            page = 1
            requestData(page, size)
        }
    }

    /**
     * The three header update methods share one layout. The active column gets primary-colored
     * text and a blue arrow. Inactive columns get grey text and a grey arrow that still shows
     * their stored direction.
     */
    private fun updateNotMakeAccountSortShow() {
        // 1 降序 2 升序
        if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            // 选中
            tvNotMakeAccount.setTextColor(resources.getColor(R.color.colorPrimary))
            // 属于当前的升降序
            if (notMakeAccountSort == "2") {
                ivNotMakeAccount.setImageResource(R.drawable.img_up_blue)
            } else {
                ivNotMakeAccount.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            // 未选中
            tvNotMakeAccount.setTextColor(resources.getColor(R.color.c646464))
            // 属于当前的升降序
            if (notMakeAccountSort == "2") {
                ivNotMakeAccount.setImageResource(R.drawable.img_up_64)
            } else {
                ivNotMakeAccount.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Called after every sort change together with the other two update methods, so exactly one
     * header looks active.
     */
    private fun updateTotalArrearsSortShow() {
        if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            // 选中
            tvTotalArrears.setTextColor(resources.getColor(R.color.colorPrimary))
            // 属于当前的升降序
            if (totalArrearsSort == "2") {
                ivTotalArrears.setImageResource(R.drawable.img_up_blue)
            } else {
                ivTotalArrears.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            // 未选中
            tvTotalArrears.setTextColor(resources.getColor(R.color.c646464))
            // 属于当前的升降序
            if (totalArrearsSort == "2") {
                ivTotalArrears.setImageResource(R.drawable.img_up_64)
            } else {
                ivTotalArrears.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Also called in initView to draw the starting state.
     */
    private fun updateNameInitialsShow() {
        if (sortType == SORT_NAME_INITIALS) {
            // 选中
            tvNameInitials.setTextColor(resources.getColor(R.color.colorPrimary))
            // 属于当前的升降序
            if (nameInitialsSort == "2") {
                ivNameInitials.setImageResource(R.drawable.img_up_blue)
            } else {
                ivNameInitials.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            // 未选中
            tvNameInitials.setTextColor(resources.getColor(R.color.c646464))
            // 属于当前的升降序
            if (nameInitialsSort == "2") {
                ivNameInitials.setImageResource(R.drawable.img_up_64)
            } else {
                ivNameInitials.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Handles results from the search screen and from the customer and supplier add screens. The
     * add branches end this screen with the same result code 1145 as a row tap, so the caller
     * handles a single code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34 && resultCode == 88) {// 搜索返回
            if (data == null) return
            // A search result without the "data" extra changes nothing. Otherwise the text becomes
            // the filter and the search label, and the list reloads from page 1.
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data")
                tvSearch.text = filter
                page = 1
                requestData(page, size)
            }
        }
        if (requestCode == 3456 && resultCode == 3456) {// 添加客户
            if (data == null) return
            // Missing extras become empty strings. The price unit falls back to "人民币" when the add
            // screen sends none.
            val customerId = data.getStringExtra("customerId") ?: ""
            val financeHostId = data.getStringExtra("financeHostId") ?: ""
            val hostName = data.getStringExtra("hostName") ?: ""
            val priceUnit = data.getStringExtra("priceUnit") ?: "人民币"


            val intent = Intent()
            intent.putExtra("hostName", hostName)
            intent.putExtra("hostId", customerId)
            intent.putExtra("financeHostId", financeHostId)
            intent.putExtra("priceUnit", priceUnit)
            setResult(1145, intent)
            finish()
        }

        // The supplier branch expects result code 88 and sends no price unit, so the caller
        // receives fewer extras than it gets from a row tap.
        if (requestCode == 2222 && resultCode == 88) {// 添加供应商
            if (data == null) return
            val supplierId = data.getStringExtra("supplierId") ?: ""
            val financeHostId = data.getStringExtra("financeHostId") ?: ""
            val supplierName = data.getStringExtra("supplierName") ?: ""


            val intent = Intent()
            intent.putExtra("hostName", supplierName)
            intent.putExtra("hostId", supplierId)
            intent.putExtra("financeHostId", financeHostId)
            setResult(1145, intent)
            finish()
        }
    }
}
