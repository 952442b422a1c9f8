/*
 * Shows one of several tabular reports, picked by the "type" intent extra. It loads pages of rows
 * into a scrollable panel and shows a summary text under them. onCreate reads the type first, then
 * initView sets the toolbar title, the sort list (sale detail only), the shared filter panel and
 * the table adapter. requestData then copies the current filter fields and page into a
 * ReportCommitBean and sends it as JSON to the presenter method for that type. The presenter
 * answers through the contract callbacks: getReportSucceed fills or extends the table, and the
 * set...Count methods write totals into tvCount and raise the list's bottom margin to fit. The
 * sort, filter, refresh and activity-result paths all update the shared fields and page, then call
 * requestData again.
 */
package com.talvanix.supersend.activity.view.intelligent_report

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.IntelligentReportContract
import com.talvanix.supersend.activity.model.PublicFilterModel
import com.talvanix.supersend.activity.presenter.IntelligentReportPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.IntelligentReportPanelAdapter
import com.talvanix.supersend.adapter.IntelligentReportSortAdapter
import com.talvanix.supersend.bean.DeliverReportBean
import com.talvanix.supersend.bean.PurchaseDetailBean
import com.talvanix.supersend.bean.ReportCommitBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.intelligent_report.ProductDetailBean
import com.talvanix.supersend.bean.intelligent_report.dataBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_intelligent_report.*

/**
 * 智能报表内页
 */
class IntelligentReportActivity : BaseActivity(), IntelligentReportContract.view {
    // Contract callbacks that let the presenter open and close BaseActivity's loading dialog
    // around a request.
    override fun loadingDialogShow() {
        showLoadingDialog()
    }

    override fun loadingDialogClose() {
        closeLoadingDialog()
    }

    // Table adapter for scrollablePanel. It is created in initView and fed by getReportSucceed, so
    // it is null before initView, and every use goes through ?. calls.
    private var adapter: IntelligentReportPanelAdapter? = null
    // Sort options for the sale detail report. Selection is single: the first entry starts
    // selected, and requestData reads the selected entry's content to choose which sort field to
    // send.
    private var sortList: MutableList<SelectedBean> = mutableListOf()
    //type : product(成品报表) / material（原料成品报表） saleDetail（销售出货明细报表） returnProduct（销售退货明细报表） productDetail（生产明细报表）
    // purchaseDetail（采购明细报表） deliver（出货报表）
    private var type = "deliver"

    // Order matters here. getData must set type before initView branches on it, and initView must
    // wire the adapter and listeners before requestData's result arrives.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_report)
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null) return
        // type stays "deliver" when the intent has no "type" extra, because the elvis returns
        // before the assignment.
        type = intent.getStringExtra("type") ?: return
    }

    // Page number sent with each request. Refresh, sort, filter and activity results reset it to
    // 1, and load more adds one. getReportSucceed checks it to decide whether to clear the table
    // or append to it.
    private var page = 1
    // Rows per page sent to the server.
    private var size = 100
    // Filter state. Every field is an empty string until a filter callback or an activity result
    // fills it, and requestData copies these fields into each request.
    private var maxDate = ""
    private var minDate = ""
    private var filter = ""
    private var productColor = ""
    private var salerId = ""
    private var contractNo = ""
    private var productName = ""
    private var productNo = ""
    private var salerName = ""
    private var status = ""
    private var followerName = ""
    private var material = ""
    private var vatNo = ""
    // Shared filter panel. It is lateinit, so it must be assigned in initView before any of its
    // calls.
    private lateinit var filterModel: PublicFilterModel


    private fun initView() {
        // mPresenter is lateinit and is set only in setPresenter. requestData uses it, so
        // setPresenter must have run by the time onCreate reaches requestData, or a lateinit
        // access error is thrown.
        IntelligentReportPresenter(this)
        StatusBarUtil.setTransparent(this)
        // The order of these entries gives the positions used by the sort click callback. Entry 0,
        // order date descending, is selected by default.
        sortList.add(SelectedBean("下单日期降序", true))
        sortList.add(SelectedBean("下单日期升序", false))
        sortList.add(SelectedBean("单笔金额最高", false))
        sortList.add(SelectedBean("单笔金额最低", false))
        sortList.add(SelectedBean("单笔毛利润最多", false))
        sortList.add(SelectedBean("单笔毛利润最少", false))
        // A type that matches no branch leaves the toolbar title unset.
        when (type) {
            "product" -> {
                ToolbarUtil.settoolbar(this, "成品报表")
            }
            "material" -> {
                ToolbarUtil.settoolbar(this, "原料报表")
            }
            "saleDetail" -> {
                ToolbarUtil.settoolbar(this, "销售出货明细")
            }
            "productDetail" -> {
                ToolbarUtil.settoolbar(this, "生产明细报表")
            }
            "purchaseDetail" -> {
                ToolbarUtil.settoolbar(this, "采购明细报表")
            }
            "returnProduct" -> {
                ToolbarUtil.settoolbar(this, "销售退货明细")
            }
            "deliver" -> {
                ToolbarUtil.settoolbar(this, "出货报表")
            }
        }
        // Only the sale detail report gets the sort icon and list, and tapping ivSort toggles the
        // sort layout open and closed.
        if (type == "saleDetail") {
            ivSort.visibility = View.VISIBLE
            ivSort.click {
                if (sortLayout.visibility == View.VISIBLE) {
                    sortLayout.visibility = View.GONE
                } else {
                    sortLayout.visibility = View.VISIBLE
                }
            }

            rvSort.layoutManager = LinearLayoutManager(this)
            // This local adapter shadows the adapter field, which stays the table adapter.
            val adapter = IntelligentReportSortAdapter(this, sortList)
            rvSort.adapter = adapter
            adapter.setOnItemClickLitener(object : IntelligentReportSortAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    // Every flag is cleared before the clicked one is marked, so exactly one sort
                    // option is selected. For example, clicking position 3 leaves only the
                    // lowest-amount entry selected.
                    for (item in sortList) {
                        item.isSelected = false
                    }
                    sortList[position].isSelected = true
                    rvSort?.adapter?.notifyDataSetChanged()
                    // A new sort makes the loaded pages stale, so loading restarts from page 1 and
                    // getReportSucceed then clears the table.
                    page = 1
                    requestData()
                    sortLayout.visibility = View.GONE
                }
            })
        }

        // The product and material reports hide the filter icon.
        if (type == "product" || type == "material") {
            ivFilter.visibility = View.GONE
        }

        filterModel = PublicFilterModel(this)
        filterModel.showVagueDateParentLayout(true)
        filterModel.showSalerParentLayout(true)
        filterModel.showStatusParentLayout(false)
        filterModel.setSwitch(ivFilter)
        filterModel.setFromType("2")
        filterModel.showMaterialLayout(true)
        filterModel.showVatNoLayout(true)
        // Forwards the panel's values to filterUpdate, which stores them and reloads from page 1.
        // The argument order there differs from this callback's, so match parameters by name when
        // editing.
        filterModel.setCallBack(object : PublicFilterModel.FilterInterface {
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
                productColor: String,
                salerName: String,
                followerName: String,
                material: String,
                vatNo: String
            ) {
                filterUpdate(
                    productNo, productName, contractNo, filter, salerId, minDate,
                    maxDate, productColor, salerName, status, followerName, material, vatNo
                )
            }
        })
        // The four detail reports get order-number and colour fields instead of contract and
        // vague-date fields. These calls come after the common settings above, so for these types
        // they are the last values applied.
        if (type == "saleDetail" || type == "purchaseDetail" || type == "productDetail" || type == "returnProduct") {
            filterModel.setDateTitle("下单日期")
            filterModel.showOrderNoLayout(true)
            filterModel.showProductColorLayout(true)
            filterModel.showContractNoLayout(false)
            filterModel.showVagueDateParentLayout(false)
            filterModel.setType("3")

            // Each branch sets the label and hint for that report's order number and its
            // counterparty: customer, supplier or processing factory.
            when (type) {
                "returnProduct" -> {
                    filterModel.setOrderNoTextHint("出货单号", "请输入出货单号")
                    filterModel.setHostTextHint("客户", "请输入客户名称")
                    filterModel.showSalerParentLayout(true)
                    filterModel.showFollowParentLayout(false)
                    filterModel.showMaterialLayout(false)
                    filterModel.showVatNoLayout(false)
                    filterModel.showStatusParentLayout(false)
                    filterModel.updateFilterView(0)
                }
                "purchaseDetail" -> {
                    filterModel.setOrderNoTextHint("采购单号", "请输入采购单号")
                    filterModel.setHostTextHint("供应商", "请输入供应商名称")
                    filterModel.showStatusParentLayout(true)
                    filterModel.showSalerParentLayout(true)
                    filterModel.showFollowParentLayout(false)
                    filterModel.updateFilterView(1)
                }
                "productDetail" -> {
                    filterModel.setOrderNoTextHint("生产单号", "请输入生产单号")
                    filterModel.setHostTextHint("加工厂", "请输入加工厂名称")
                    filterModel.showStatusParentLayout(false)
                    filterModel.showSalerParentLayout(false)
                    filterModel.showFollowParentLayout(true)
                }
                "saleDetail" -> {
                    filterModel.setOrderNoTextHint("出货单号", "请输入出货单号")
                    filterModel.setHostTextHint("客户", "请输入客户名称")
                    filterModel.showStatusParentLayout(true)
                    filterModel.showSalerParentLayout(true)
                    filterModel.showFollowParentLayout(false)
                    filterModel.updateFilterView(0)
                }
            }
        }

        adapter = IntelligentReportPanelAdapter(this)
        // Stock reports label the date column as warehouse-entry date, and all order-based reports
        // use order date.
        when (type) {
            "product", "material" -> adapter?.setTitleContent("入仓日期")
            "saleDetail", "productDetail", "purchaseDetail", "returnProduct", "deliver" -> adapter?.setTitleContent(
                "下单日期"
            )
        }
        scrollablePanel.setPanelAdapter(adapter)
        adapter?.setOnItemClickListener(object : IntelligentReportPanelAdapter.OnItemClickListener {
            override fun onItemClick(
                row: Int,
                column: Int,
                view: View,
                dataList: List<List<dataBean>>,
                rowList: List<dataBean>
            ) {
            }

        })

        // Pull to refresh restarts at page 1. Load more asks for the next page, which
        // getReportSucceed appends.
        refreshLayout.setOnRefreshListener { page = 1;requestData() }
        refreshLayout.setOnLoadMoreListener { page += 1;requestData() }
    }

    private fun requestData() {
        // The stored user is read on every request to supply the token and company id.
        val user = UserDbService.getInstance(this).user
        val bean = ReportCommitBean()
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId.toInt()
        // Each single filter value is wrapped in a one-element list, even when it is empty; for
        // example, a contractNo of "" is sent as [""].
        bean.contractNo = mutableListOf(contractNo)
        bean.maxDate = maxDate
        bean.minDate = minDate
        bean.vatNos = vatNo
        bean.materialInfo = material
        bean.printColorNo = mutableListOf(productColor)
        bean.productNo = mutableListOf(productNo)
        bean.productName = mutableListOf(productName)
        bean.saleName = mutableListOf(salerName)
        bean.saleNameList = mutableListOf(salerName)
        bean.followerNames = mutableListOf(followerName)
        bean.page = page
        bean.size = size
        bean.status = mutableListOf(status)
        // Only these seven types send a request, and any other type sends nothing.
        when (type) {
            "product" -> {
                mPresenter.requestProductReport(Gson().toJson(bean))
            }
            "material" -> {
                mPresenter.requestMaterialReport(Gson().toJson(bean))
            }
            "saleDetail" -> {
                // All three sort fields are cleared first so that only the selected option sets
                // one. For example, selecting lowest amount sends rmbPriceSort "0" and leaves the
                // date and profit sorts null.
                bean.saleDateSort = null
                bean.rmbPriceSort = null
                bean.profitSort = null
                for (item in sortList) {
                    if (item.isSelected) {
                        // In each pair, "1" goes with newest, highest or most and "0" with the
                        // opposite. Entries whose content is null are skipped by continue.
                        when (item.content ?: continue) {
                            "下单日期升序" -> bean.saleDateSort  = "0"
                            "下单日期降序" -> bean.saleDateSort  = "1"
                            "单笔金额最低" -> bean.rmbPriceSort  = "0"
                            "单笔金额最高" -> bean.rmbPriceSort  = "1"
                            "单笔毛利润最多" -> bean.profitSort  = "1"
                            "单笔毛利润最少" -> bean.profitSort  = "0"
                        }
                    }
                }
                if (filter.isNotNull()) {
                    // The filter string is comma-separated, so "A,B" becomes ["A","B"]. The field
                    // is set only when filter passes isNotNull; otherwise it keeps the bean's own
                    // value.
                    bean.customerName = filter.split(",")
                }
                mPresenter.requestSaleDetailReport(Gson().toJson(bean))
            }
            "productDetail" -> {
                if (filter.isNotNull()) {
                    bean.factoryName = filter.split(",")
                }
                mPresenter.requestProductDetailReport(Gson().toJson(bean))
            }
            "purchaseDetail" -> {
                if (filter.isNotNull()) {
                    bean.supplierName = filter.split(",")
                }
                mPresenter.requestPurchaseDetailReport(Gson().toJson(bean))
            }
            "returnProduct" -> {
                if (filter.isNotNull()) {
                    bean.customerName = filter.split(",")
                }
                // The return report sends customer names like the sale detail report, but it also
                // sets whetherReturn to "1" and goes to its own presenter method.
                bean.whetherReturn = "1"
                mPresenter.requestReturnProductReport(Gson().toJson(bean))
            }
            "deliver" -> {
                mPresenter.requestDeliverReport(Gson().toJson(bean))
            }
        }
    }

    private var rowList = arrayListOf<dataBean>()
    // Column headers and data rows accumulated across the loaded pages; both are cleared when page
    // 1 arrives.
    private var columeList = arrayListOf<dataBean>()
    private var dataList = arrayListOf<List<dataBean>>()
    override fun getReportSucceed(
        row: List<dataBean>,
        colume: List<dataBean>,
        data: List<List<dataBean>>
    ) {
        // Page 1 means a fresh load, so earlier pages are dropped, while later pages append. For
        // example, 100 rows on page 1 and 40 on page 2 leave 140 rows in dataList.
        if (page == 1) {
            columeList.clear()
            dataList.clear()
        }

        columeList.addAll(colume)
        dataList.addAll(data)
        // The row list is replaced on each call rather than accumulated. The full lists then go to
        // the adapter and the panel is redrawn.
        adapter?.setRowList(row)
        adapter?.setColumeList(columeList)
        adapter?.setDataList(dataList)
        scrollablePanel.notifyDataSetChanged()
        // Both finish calls run whichever gesture started the load, so whichever indicator is
        // active stops.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    // Builds the sale detail summary: quantities by unit on the first line and money totals on the
    // second, each part added only when its value passes isNotNull. For example, only sumRetVolume
    // "12" and sumRetKg "300" give "实发合计：12匹 300公斤 " followed by a newline.
    override fun setSaleDetailCount(result: DeliverReportBean.ResultBean?) {
        if (result == null) return
        var countString = "实发合计："
        if (result.sumRetVolume.isNotNull()) {
            countString += result.sumRetVolume + "匹 "
        }
        if (result.sumRetKg.isNotNull()) {
            countString += result.sumRetKg + "公斤 "
        }
        if (result.sumRetMeter.isNotNull()) {
            countString += result.sumRetMeter + "米 "
        }
        if (result.sumRetMa.isNotNull()) {
            countString += result.sumRetMa + "码 "
        }
        countString += "\n"
        if (result.sumDollar.isNotNull()) {
            countString += "美元合计：" + result.sumDollar + " | "
        }
        if (result.sumRmb.isNotNull()) {
            countString += "人民币合计：" + result.sumRmb + " | "
        }
        if (result.sumAmount.isNotNull()) {
            countString += "人民币合计（元）：" + result.sumAmount + " | "
        }
        if (result.sumCostPrice.isNotNull()) {
            countString += "成本合计：" + result.sumCostPrice + " | "
        }
        if (result.sumProfit.isNotNull()) {
            countString += "利润合计：" + result.sumProfit
        }
        // New text can change tvCount's height, so the bottom margin is recomputed after it is
        // set.
        tvCount?.text = countString
        tvCount?.visibility = View.VISIBLE
        updateScrollablePanelMarginBottom()
    }

    //按 tvCount 的高度更新 refreshLayout 的底部边距
    private fun updateScrollablePanelMarginBottom(){
        // post defers the read until after layout, so measuredHeight reflects the new text. The
        // margin is that height plus 10 px; a measured height of 96 gives a margin of 106.
        tvCount?.post {
            Logger.d("updateScrollablePanelMarginBottom", "lineCount: ${tvCount.lineCount}")
            val countHeight = tvCount.measuredHeight + 10
            Logger.d("updateScrollablePanelMarginBottom", "countHeight: ${countHeight}")
            // The cast requires refreshLayout's parent to be a RelativeLayout; any other parent
            // type throws ClassCastException. Reassigning layoutParams makes the view request a
            // new layout.
            val lp = refreshLayout.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = countHeight
            refreshLayout?.layoutParams = lp
        }
    }

    // Return summary: each present total is added as label, value and " | ", so the text ends with
    // a separator. If every total is absent the text is empty, but tvCount is still made visible.
    override fun setReturnDetailCount(result: DeliverReportBean.ResultBean?) {
        if (result == null) return
        var countString = ""
        if (result.sumRetVolume.isNotNull()) {
            countString += "匹数：" + result.sumRetVolume + " | "
        }
        if (result.sumRetKg.isNotNull()) {
            countString += "公斤：" + result.sumRetKg + " | "
        }
        if (result.sumRetMeter.isNotNull()) {
            countString += "米数：" + result.sumRetMeter + " | "
        }
        if (result.sumRetMa.isNotNull()) {
            countString += "码：" + result.sumRetMa + " | "
        }
        if (result.sumAmount.isNotNull()) {
            countString += "金额：" + result.sumAmount + " | "
        }
        if (result.sumRmb.isNotNull()) {
            countString += "金额（元）：" + result.sumRmb + " | "
        }
        tvCount?.text = countString
        tvCount.visibility = View.VISIBLE
        updateScrollablePanelMarginBottom()
    }

    // Purchase summary lists the planned quantities, then the actual ones, and ends with the total
    // amount without a trailing separator.
    override fun setPurchaseDetailCount(result: PurchaseDetailBean.ResultBean?) {
        if (result == null) return
        var countString = ""
        if (result.sumTaskVolume.isNotNull()) {
            countString += "计划匹数：" + result.sumTaskVolume + " | "
        }
        if (result.sumTaskKg.isNotNull()) {
            countString += "计划kg：" + result.sumTaskKg + " | "
        }
        if (result.sumTaskMeter.isNotNull()) {
            countString += "计划Meter：" + result.sumTaskMeter + " | "
        }
        if (result.sumTaskMa.isNotNull()) {
            countString += "计划Ma：" + result.sumTaskMa + " | "
        }
        if (result.sumVolume.isNotNull()) {
            countString += "实际匹数：" + result.sumVolume + " | "
        }
        if (result.sumKg.isNotNull()) {
            countString += "实际Kg：" + result.sumKg + " | "
        }
        if (result.sumMeter.isNotNull()) {
            countString += "实际Meter：" + result.sumMeter + " | "
        }
        if (result.sumMa.isNotNull()) {
            countString += "实际Ma：" + result.sumMa + " | "
        }
        if (result.sumAmount.isNotNull()) {
            countString += "实际总金额：" + result.sumAmount
        }
        tvCount?.text = countString
        tvCount.visibility = View.VISIBLE
        updateScrollablePanelMarginBottom()
    }

    // Production summary in three groups: material totals, then processing totals, then the
    // overall amount.
    override fun setProductDetailCount(result: ProductDetailBean.ResultBean?) {
        if (result == null) return
        var countString = ""
        if (result.sumMaterialVolume.isNotNull()) {
            countString += "原料匹数：" + result.sumMaterialVolume + " | "
        }
        if (result.sumMaterialKg.isNotNull()) {
            countString += "Kg：" + result.sumMaterialKg + " | "
        }
        if (result.sumMaterialMeter.isNotNull()) {
            countString += "Meter：" + result.sumMaterialMeter + " | "
        }
        if (result.sumMaterialMa.isNotNull()) {
            countString += "Ma：" + result.sumMaterialMa + " | "
        }
        if (result.sumMaterialAmount.isNotNull()) {
            countString += "总金额：" + result.sumMaterialAmount + " | "
        }

        // The processing group starts here; its Kg label has a leading space.
        if (result.sumTechVolume.isNotNull()) {
            countString += "加工匹数：" + result.sumTechVolume + " | "
        }
        if (result.sumTechKg.isNotNull()) {
            countString += " Kg：" + result.sumTechKg + " | "
        }
        if (result.sumTechMeter.isNotNull()) {
            countString += "Meter：" + result.sumTechMeter + " | "
        }
        if (result.sumTechMa.isNotNull()) {
            countString += "Ma：" + result.sumTechMa + " | "
        }
        if (result.sumTechAmount.isNotNull()) {
            countString += "总金额：" + result.sumTechAmount + " | "
        }

        if (result.sumAmount.isNotNull()) {
            countString += "合计总金额：" + result.sumAmount
        }

        tvCount?.text = countString
        tvCount?.visibility = View.VISIBLE
        updateScrollablePanelMarginBottom()
    }

    // Assigned only through setPresenter.
    private lateinit var mPresenter: IntelligentReportContract.presenter

    // The cast throws ClassCastException if anything other than the contract presenter is passed.
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as IntelligentReportContract.presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only when both the request code and the result code equal 3488.
        if (requestCode == 3488
            && resultCode == 3488
        ) {
            // Only extras that are present overwrite fields, and missing ones keep the earlier
            // filter values. The "key" extra goes into filter, which requestData splits on commas.
            if (data == null) return
            if (data.getStringExtra("minDate") != null) {
                minDate = data.getStringExtra("minDate")
            }
            if (data.getStringExtra("maxDate") != null) {
                maxDate = data.getStringExtra("maxDate")
            }
            if (data.getStringExtra("key") != null) {
                filter = data.getStringExtra("key")
            }
            page = 1
            requestData()
        }
    }

    // Every value from the panel replaces the stored one, empty strings included, so clearing a
    // field in the panel removes it from the next request.
    fun filterUpdate(
        productNo: String,
        productName: String,
        contractNo: String,
        filter: String,
        salerId: String,
        minDate: String,
        maxDate: String,
        productColor: String,
        salerName: String,
        status: String,
        followerName: String,
        material: String,
        vatNo: String
    ) {
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        this.salerId = salerId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productColor = productColor
        this.salerName = salerName
        this.status = status
        this.followerName = followerName
        this.material = material
        this.vatNo = vatNo
        // A changed filter restarts paging, so the next result replaces the table instead of
        // extending it.
        page = 1
        requestData()
    }
}
