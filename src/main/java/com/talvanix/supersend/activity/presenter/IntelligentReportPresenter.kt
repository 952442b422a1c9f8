/*
 * Turns server report replies into table data for an intelligent-report screen, with one request
 * method per report kind. Each method follows the same path. It shows the view's loading dialog
 * and posts the caller's JSON through OkHttpUtil. In the callback it closes the dialog, parses the
 * reply with the shared Gson into a report bean, and builds three parallel lists for
 * mView.getReportSucceed: headDate holds one header cell per column, dateList one date cell per
 * record, and dataList one row of cells per record in header order. Column widths come from lazily
 * computed pixel values shared by every report, and failures close the dialog, log the message and
 * show the KeyInterface.ERROR toast.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.IntelligentReportContract
import com.talvanix.supersend.bean.DeliverReportBean
import com.talvanix.supersend.bean.MaterialReportBean
import com.talvanix.supersend.bean.ProductReportBean
import com.talvanix.supersend.bean.PurchaseDetailBean
import com.talvanix.supersend.bean.intelligent_report.ProductDetailBean
import com.talvanix.supersend.bean.intelligent_report.dataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil

import org.json.JSONObject

/**
 * Presenter built from a Context that must also implement IntelligentReportContract.view. Apart
 * from context, view, Gson and cached widths it keeps nothing between calls, so each request
 * builds fresh header, date and row lists.
 */
class IntelligentReportPresenter(c: Context) : BasePresenter(c), IntelligentReportContract.presenter {
    var context: Context = c
    /**
     * The cast runs at construction, so a Context that does not implement
     * IntelligentReportContract.view makes the constructor throw ClassCastException. Kotlin runs
     * property initializers and init blocks in declaration order, so this must stay above the init
     * block that calls mView.
     */
    var mView: IntelligentReportContract.view = context as IntelligentReportContract.view
    /**
     * A single Gson instance is reused by all callbacks to map the JSON reply onto the report bean
     * classes.
     */
    private var gson = Gson()

    /**
     * Does nothing; data is fetched only through the request methods below.
     */
    override fun start() {

    }

    /**
     * Column widths in pixels, converted from dp through DensityUtils with this presenter's
     * context on first use and then cached. Each header cell and the row cells under it use the
     * same value, so columns line up. width70 is used only for the date cells in dateList.
     */
    private val width50: Float by lazy {
        DensityUtils.dp2px(context, 50f).toFloat()
    }

    private val width70: Float by lazy {
        DensityUtils.dp2px(context, 70f).toFloat()
    }

    private val width100: Float by lazy {
        DensityUtils.dp2px(context, 100f).toFloat()
    }

    private val width120: Float by lazy {
        DensityUtils.dp2px(context, 120f).toFloat()
    }

    private val width140: Float by lazy {
        DensityUtils.dp2px(context, 140f).toFloat()
    }

    private val width160: Float by lazy {
        DensityUtils.dp2px(context, 160f).toFloat()
    }

    private val width200: Float by lazy {
        DensityUtils.dp2px(context, 200f).toFloat()
    }

    /**
     * Registers this presenter with the view; this relies on mView already being assigned by the
     * initializer above.
     */
    init {
        mView.setPresenter(this)
    }

    /**
     * Finished-goods report with 12 columns; each record in result.reportProductList gives one
     * date cell from createTime and one row of 12 cells.
     */
    override fun requestProductReport(json: String) {
        Logger.d("deliver","请求成品报表 json:" + json.toString())
        mView.loadingDialogShow()

        // The JSON body is posted unchanged to ApiConfig.requestProductReport, and the reply
        // arrives in one of the two callbacks below.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求成品报表 data:" + data.toString())
                // The code reads result.reportProductList directly, so this path expects the reply
                // to contain both a result and the list.
                var bean = gson.fromJson(data.toString(), ProductReportBean::class.java)
                var reportProductListBeans = bean.result.reportProductList
                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                // The header order fixes the column order. Every row built below adds its cells in
                // exactly this order and with the same width, so a cell added out of order would
                // appear under the wrong header.
                headDate.add(dataBean("客户名称",width140))
                headDate.add(dataBean("品名",width120))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("匹数",width50))
                headDate.add(dataBean("数量",width140))
                headDate.add(dataBean("供应商",width140))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("加工厂",width140))
                headDate.add(dataBean("出货时间",width140))
                headDate.add(dataBean("合同号",width140))
                headDate.add(dataBean("备注",width160))
                headDate.add(dataBean("记录",width200))


                // dateList and dataList grow together, one entry per record, so index i in both
                // lists describes the same record.
                reportProductListBeans.forEach {
                    // createTime is turned into the short date text shown in the fixed date column
                    // beside the row.
                    var time = DateUtil.timeStamp2DateMD(it.createTime)
                    dateList.add(dataBean(time,width70))

                    var list = ArrayList<dataBean>()
                    // Each field yields exactly one cell. When isNotNull rejects a value, an empty
                    // cell of the same width is added instead, so every row keeps the same cell
                    // count as headDate.
                    if (isNotNull(it.customerAbbreviation)) {
                        list.add(dataBean(it.customerAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.productName)) {
                        list.add(dataBean(it.productName,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }
                    if (isNotNull(it.printColorNo)) {
                        list.add(dataBean(it.printColorNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }
                    if (isNotNull(it.volume)) {
                        list.add(dataBean(it.volume,width50))
                    } else {
                        list.add(dataBean("",width50))
                    }
                    // Quantity and unit are joined with no space, e.g. kgMeter "120" and unit "kg"
                    // give "120kg". With no unit only the number is shown, and with no quantity
                    // the cell is blank even if a unit exists.
                    if (isNotNull(it.kgMeter)) {
                        if (isNotNull(it.unit)) {
                            list.add(dataBean(it.kgMeter + it.unit,width140))
                        } else {
                            list.add(dataBean(it.kgMeter,width140))
                        }
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.supplierAbbreviation)) {
                        list.add(dataBean(it.supplierAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.vatNo)) {
                        list.add(dataBean(it.vatNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }
                    if (isNotNull(it.factoryAbbreviation)) {
                        list.add(dataBean(it.factoryAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.shippingDate)) {
                        list.add(dataBean(it.shippingDate,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }



                    if (isNotNull(it.contractNo)) {
                        list.add(dataBean(it.contractNo,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.remark)) {
                        list.add(dataBean(it.remark,width160))
                    } else {
                        list.add(dataBean("",width160))
                    }
                    // recording fills the last column; its 200dp width matches the 记录 header.
                    if (isNotNull(it.recording)) {
                        list.add(dataBean(it.recording,width200))
                    } else {
                        list.add(dataBean("",width200))
                    }
                    dataList.add(list)
                }
                // After all records are converted, the header, date column and body rows go to the
                // view in one call.
                mView.getReportSucceed(headDate,dateList,dataList)

            }

            // Closes the loading dialog as the success path does, then logs meg and shows the
            // generic error toast. getReportSucceed is not called, so the view's table is left as
            // it was.
            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求成品报表 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Raw-material report. It follows the same flow as the finished-goods report, but uses
     * supplierName, a shrinkage column and outFactoryDate in place of the shipping date and
     * recording columns.
     */
    override fun requestMaterialReport(json: String) {
        Logger.d("intelligentReport","请求原料报表 json:" + json.toString())

        mView.loadingDialogShow()

        OkHttpUtil.getInstance().postJson(ApiConfig.requestMaterialReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()
                Logger.d("intelligentReport","请求原料报表 data:" + data.toString())

                // The code reads result.reportMaterialList directly, so this path expects both to
                // be present in the reply.
                var bean = gson.fromJson(data.toString(), MaterialReportBean::class.java)
                var reportMaterialListBeans = bean.result.reportMaterialList
                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                headDate.add(dataBean("客户名称",width140))
                headDate.add(dataBean("品名",width140))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("匹数",width50))
                headDate.add(dataBean("数量",width140))
                headDate.add(dataBean("供应商",width140))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("加工厂",width140))
                headDate.add(dataBean("缩率",width100))
                headDate.add(dataBean("出厂时间",width140))
                headDate.add(dataBean("合同号",width140))
                headDate.add(dataBean("备注",width160))

                reportMaterialListBeans.forEach {
                    var time = DateUtil.timeStamp2DateMD(it.createTime)
                    dateList.add(dataBean(time,width70))

                    var list = ArrayList<dataBean>()
                    if (isNotNull(it.customerAbbreviation)) {
                        list.add(dataBean(it.customerAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.productName)) {
                        list.add(dataBean(it.productName,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.printColorNo)) {
                        list.add(dataBean(it.printColorNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }
                    if (isNotNull(it.volume)) {
                        list.add(dataBean(it.volume,width50))
                    } else {
                        list.add(dataBean("",width50))
                    }
                    if (isNotNull(it.kgMeter)) {
                        if (isNotNull(it.unit)) {
                            list.add(dataBean(it.kgMeter + it.unit,width140))
                        } else {
                            list.add(dataBean(it.kgMeter,width140))
                        }
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.supplierName)) {
                        list.add(dataBean(it.supplierName,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.vatNo)) {
                        list.add(dataBean(it.vatNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }
                    if (isNotNull(it.factoryAbbreviation)) {
                        list.add(dataBean(it.factoryAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    // Shrinkage gets a percent sign appended, e.g. "3" shows as "3%".
                    if (isNotNull(it.shrinkage)) {
                        list.add(dataBean(it.shrinkage + "%",width100))
                    } else {
                        list.add(dataBean("",width100))
                    }
                    if (isNotNull(it.outFactoryDate)) {
                        list.add(dataBean(it.outFactoryDate,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.contractNo)) {
                        list.add(dataBean(it.contractNo,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.remark)) {
                        list.add(dataBean(it.remark,width160))
                    } else {
                        list.add(dataBean("",width160))
                    }

                    dataList.add(list)
                }
                mView.getReportSucceed(headDate,dateList,dataList)
            }

            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("intelligentReport","error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Shipment report with 17 columns. It includes a combined width/weight cell and money columns
     * formatted through StringUtil.addComma.
     */
    override fun requestDeliverReport(json: String) {
        mView.loadingDialogShow()
        Logger.d("deliver","请求出货报表 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求出货报表 data:" + data.toString())

                var bean = gson.fromJson(data.toString(), DeliverReportBean::class.java)
                // This method uses the list without a null check, so it expects
                // result.reportShippingList in the reply.
                var reportShippingListBeans = bean.result.reportShippingList
                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                headDate.add(dataBean("客户名称",width140))
                headDate.add(dataBean("业务",width140))
                headDate.add(dataBean("品名",width120))
                headDate.add(dataBean("编号",width120))
                headDate.add(dataBean("门幅/克重",width140))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("匹数",width100))
                headDate.add(dataBean("数量",width100))
                headDate.add(dataBean("单价",width50))
                headDate.add(dataBean("金额",width140))
                headDate.add(dataBean("出货点",width140))
                headDate.add(dataBean("成本价",width140))
                headDate.add(dataBean("毛利润",width140))
                headDate.add(dataBean("发货进度",width140))
                headDate.add(dataBean("订单号",width200))
                headDate.add(dataBean("备注",width200))


                // Builds one 17-cell row per shipping record, in the same order as the headers
                // above.
                reportShippingListBeans.forEach {
                    var time = DateUtil.timeStamp2DateMD(it.createTime)
                    dateList.add(dataBean(time,width70))

                    var list = ArrayList<dataBean>()
                    if (isNotNull(it.customerCompanyAbbreviation)) {
                        list.add(dataBean(it.customerCompanyAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.salesmanNames)) {
                        list.add(dataBean(it.salesmanNames,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.productName)) {
                        list.add(dataBean(it.productName,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }
                    if (isNotNull(it.productNo)) {
                        list.add(dataBean(it.productNo,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }

                    // Builds the width part of the 门幅/克重 cell. If widthShowType is set, "1"
                    // selects the cm width and any other value selects the inch range. If it is
                    // absent, the inch range is used when either end exists, else the cm width.
                    var width = ""

                    if (isNotNull(it.widthShowType)) {
                        // With widthShowType "1" but no width, the code does not fall back to
                        // inches, so the width part stays empty.
                        if (it.widthShowType == "1" && isNotNull(it.width)) {
                            if (!isNotNull(it.widthRequirement)) {
                                // The default "包边" is written back into the record itself, so the
                                // bean's widthRequirement is filled in as well as the cell. For
                                // example, width "150" with no requirement gives "150cm包边".
                                it.widthRequirement = "包边"
                            }
                            width = it.width + "cm" + it.widthRequirement
                        } else if (isNotNull(it.minWidthInch) || isNotNull(it.maxWidthInch)) {
                            if (isNotNull(it.minWidthInch)) {
                                width = it.minWidthInch + "\""
                            }
                            if (isNotNull(it.maxWidthInch)) {
                                width += it.maxWidthInch + "\""
                            }
                        }
                    } else {

                        if (isNotNull(it.minWidthInch) || isNotNull(it.maxWidthInch)) {
                            if (isNotNull(it.minWidthInch)) {
                                width = it.minWidthInch + "\""
                            }
                            if (isNotNull(it.maxWidthInch)) {
                                width += it.maxWidthInch + "\""
                            }
                        } else {
                            if (isNotNull(it.width)) {
                                if (!isNotNull(it.widthRequirement)) {
                                    it.widthRequirement = "包边"
                                }
                                width = it.width + "cm" + it.widthRequirement
                            }
                        }
                    }

                    // Weight text follows the same selection. gramsShowType "1" prefers grams
                    // shown as g/m², and any other type uses gram shown as g/m. Without a type,
                    // grams is tried before gram. E.g. grams "200" gives "200g/m²".
                    var gram = ""

                    if (isNotNull(it.gramsShowType)) {
                        if (it.gramsShowType == "1" && isNotNull(it.grams)) {
                            gram = it.grams + "g/m²"
                        } else if (isNotNull(it.gram)) {
                            gram = it.gram + "g/m"
                        }
                    } else {
                        if (isNotNull(it.grams)) {
                            gram = it.grams + "g/m²"
                        } else if (isNotNull(it.gram)) {
                            gram = it.gram + "g/m"
                        }
                    }

                    if (!isNotNull(width)) {
                        width = ""
                    }

                    // Width and weight are joined with one space only when both are present, e.g.
                    // "150cm包边 200g/m²". Either one alone is shown without the space, and with
                    // neither the cell is empty.
                    if (isNotNull(width) && isNotNull(gram)) {
                        width += " "
                    }

                    if (isNotNull(gram)) {
                        width += gram
                    }

                    list.add(dataBean(width,width140))


                    if (isNotNull(it.printColorNo)) {
                        list.add(dataBean(it.printColorNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    if (isNotNull(it.vatNo)) {
                        // Comma-separated batch numbers are put on separate lines in the cell,
                        // e.g. "A1,A2" becomes two lines.
                        list.add(dataBean(it.vatNo.replace(",","\n"),width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    if (isNotNull(it.volume)) {
                        list.add(dataBean(it.volume,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    if (isNotNull(it.kgMeter)) {
                        list.add(dataBean(it.kgMeter,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    if (isNotNull(it.unitPrice)) {
                        // Unit price, amount, cost price and profit all pass through
                        // StringUtil.addComma before display; a rejected value leaves a blank
                        // cell.
                        list.add(dataBean(StringUtil.addComma(it.unitPrice),width50))
                    } else {
                        list.add(dataBean("",width50))
                    }

                    if (isNotNull(it.amount)) {
                        list.add(dataBean(StringUtil.addComma(it.amount),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.shippingPoint)) {
                        list.add(dataBean(it.shippingPoint,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.costPrice)) {
                        list.add(dataBean(StringUtil.addComma(it.costPrice),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }
                    if (isNotNull(it.profit)) {
                        list.add(dataBean(StringUtil.addComma(it.profit),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    // Delivery progress is the rate followed by "%", e.g. "50" gives "50%". A
                    // missing rate shows "待发" rather than a blank.
                    if (isNotNull(it.deliveryRate)) {
                        list.add(dataBean(it.deliveryRate + "%",width140))
                    } else {
                        list.add(dataBean("待发",width140))
                    }

                    // orderId and remark both use the 200dp width, matching the last two headers.
                    if (isNotNull(it.orderId)) {
                        list.add(dataBean(it.orderId,width200))
                    } else {
                        list.add(dataBean("",width200))
                    }
                    if (isNotNull(it.remark)) {
                        list.add(dataBean(it.remark,width200))
                    } else {
                        list.add(dataBean("",width200))
                    }

                    dataList.add(list)
                }
                mView.getReportSucceed(headDate,dateList,dataList)
            }

            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("deliver","error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Sales-detail report. It posts to the same endpoint and parses the same DeliverReportBean as
     * the shipment report, but lays the data out in 17 different columns. It supports several
     * width/weight entries per record, colours shipped amounts, and marks returned or cancelled
     * rows.
     */
    override fun requestSaleDetailReport(json: String) {
        mView.loadingDialogShow()
        Logger.d("deliver","请求销售明细json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求销售明细data:$data")

                val bean = gson.fromJson(data.toString(), DeliverReportBean::class.java)

                // The summary goes to the view before the list check, so the counts update even
                // when there are no rows.
                mView.setSaleDetailCount(bean.result)

                // Without a result or list the method returns here. The loading dialog is already
                // closed, but getReportSucceed is not called, so the view keeps its previous
                // table.
                if (bean.result?.reportShippingList == null)return

                val reportShippingListBeans = bean.result.reportShippingList
                val dateList = ArrayList<dataBean>()
                val headDate = ArrayList<dataBean>()
                val dataList = ArrayList<List<dataBean>>()
                // The first column is contractNo labelled as the shipment number; the headers here
                // differ from the shipment report even though the source list is the same.
                headDate.add(dataBean("出货单号",width140))
                headDate.add(dataBean("客户名称",width140))
                headDate.add(dataBean("业务员",width140))
                headDate.add(dataBean("品名",width120))
                headDate.add(dataBean("编号",width120))
                headDate.add(dataBean("门幅/克重",width160))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("派单数",width100))
                headDate.add(dataBean("实发数",width200))
                headDate.add(dataBean("单价",width50))
                headDate.add(dataBean("金额",width140))
                headDate.add(dataBean("金额(元)",width140))
                headDate.add(dataBean("成本价",width140))
                headDate.add(dataBean("毛利润",width140))
                headDate.add(dataBean("状态",width140))
                headDate.add(dataBean("发货进度",width140))

                reportShippingListBeans.forEach {
                    val time = DateUtil.timeStamp2DateMD(it.createTime)
                    dateList.add(dataBean(time,width70))

                    val list = ArrayList<dataBean>()
                    if (isNotNull(it.contractNo)) {
                        list.add(dataBean(it.contractNo,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.customerCompanyAbbreviation)) {
                        list.add(dataBean(it.customerCompanyAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.salesmanNames)) {
                        list.add(dataBean(it.salesmanNames,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.productName)) {
                        list.add(dataBean(it.productName,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }
                    if (isNotNull(it.productNo)) {
                        list.add(dataBean(it.productNo,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }

                    var width = ""

                    // Each entry of widthGramsList becomes one line in the cell, using the same
                    // width and weight rules as the shipment report. A null list gives an empty
                    // 160dp cell.
                    if (it.widthGramsList != null) {

                        it.widthGramsList.forEach{ dto ->

                            var dtoWidth = ""

                            if (isNotNull(dto.widthShowType)) {
                                if (dto.widthShowType == "1" && isNotNull(dto.width)) {
                                    // As in the shipment report, the "包边" default is written into
                                    // the entry itself before building its text.
                                    if (!isNotNull(dto.widthRequire)) {
                                        dto.widthRequire = "包边"
                                    }
                                    dtoWidth = dto.width + "cm" + dto.widthRequire
                                } else if (isNotNull(dto.minWidthInch) || isNotNull(dto.maxWidthInch)) {
                                    if (isNotNull(dto.minWidthInch)) {
                                        dtoWidth = dto.minWidthInch + "\""
                                    }
                                    if (isNotNull(dto.maxWidthInch)) {
                                        dtoWidth += dto.maxWidthInch + "\""
                                    }
                                }
                            } else {

                                if (isNotNull(dto.minWidthInch) || isNotNull(dto.maxWidthInch)) {
                                    if (isNotNull(dto.minWidthInch)) {
                                        dtoWidth = dto.minWidthInch + "\""
                                    }
                                    if (isNotNull(dto.maxWidthInch)) {
                                        dtoWidth += dto.maxWidthInch + "\""
                                    }
                                } else {
                                    if (isNotNull(dto.width)) {
                                        if (!isNotNull(dto.widthRequire)) {
                                            dto.widthRequire = "包边"
                                        }
                                        dtoWidth = dto.width + "cm" + dto.widthRequire
                                    }
                                }
                            }

                            var gram = ""

                            if (isNotNull(dto.gramsShowType)) {
                                if (dto.gramsShowType == "1" && isNotNull(dto.grams)) {
                                    gram = dto.grams + "g/m²"
                                } else if (isNotNull(dto.gram)) {
                                    gram = dto.gram + "g/m"
                                }
                            } else {
                                if (isNotNull(dto.grams)) {
                                    gram = dto.grams + "g/m²"
                                } else if (isNotNull(dto.gram)) {
                                    gram = dto.gram + "g/m"
                                }
                            }

                            if (!isNotNull(dtoWidth)) {
                                dtoWidth = ""
                            }

                            if (isNotNull(dtoWidth) && isNotNull(gram)) {
                                dtoWidth += " "
                            }

                            if (isNotNull(gram)) {
                                dtoWidth += gram
                            }

                            // Every entry adds a line break, even when its text is empty, so lines
                            // keep the list's order and count.
                            width += dtoWidth + "\n"
                        }
                        // Drops the final line break. E.g. two entries "150cm包边" and 58"60" build
                        // three-part text ending in a newline, which is trimmed to two lines. Text
                        // of length 1 is kept unchanged.
                        if (width.length > 1) {
                            width = width.substring(0, width.length - 1)
                        }
                        list.add(dataBean(width,width160))
                    } else {
                        list.add(dataBean("",width160))
                    }


                    if (isNotNull(it.printColorNo)) {
                        list.add(dataBean(it.printColorNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    // Batch numbers are split onto lines at commas, as in the shipment report.
                    if (isNotNull(it.vatNo)) {
                        list.add(dataBean(it.vatNo.replace(",","\n"),width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    // kgMeter fills the 派单数 column; the next cell holds the 实发数 text built from
                    // the shipped sums.
                    if (isNotNull(it.kgMeter)) {
                        list.add(dataBean(it.kgMeter,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    // The shipped text is sumShippingVolume with "匹 " and then sumShippingKgMeter
                    // with the unit, e.g. "10匹 250kg". Returns are added on a second line in
                    // brackets, e.g. "(退：2匹 50kg)".
                    var sendText = ""

                    if (isNotNull(it.sumShippingVolume)) {
                        sendText = it.sumShippingVolume + "匹 "
                    }

                    if (isNotNull(it.sumShippingKgMeter)) {
                        sendText += it.sumShippingKgMeter
                        if (isNotNull(it.unit)) {
                            sendText += it.unit
                        }
                    }

                    var refundedText = ""

                    // The bracketed return part is built only when either return amount is
                    // present, so records without returns show a single line.
                    if (isNotNull(it.returnVolume) || isNotNull(it.returnKgMeter)) {
                        refundedText = "(退："
                        if (isNotNull(it.returnVolume)) {
                            refundedText += it.returnVolume + "匹 "
                        }

                        if (isNotNull(it.returnKgMeter)) {
                            refundedText += it.returnKgMeter
                            if (isNotNull(it.unit)) {
                                refundedText += it.unit
                            }
                        }
                        refundedText += ")"
                    }

                    if (refundedText != "") {
                        sendText += "\n" + refundedText
                    }

                    // Every 实发数 cell gets textColor "returnRed", whether or not it has a return
                    // line. Rows marked further down as returned or cancelled replace this with
                    // "y".
                    list.add(dataBean(sendText,width200).apply {
                        textColor ="returnRed"
                    })

                    if (isNotNull(it.unitPrice)) {
                        list.add(dataBean(StringUtil.addComma(it.unitPrice),width50))
                    } else {
                        list.add(dataBean("",width50))
                    }

                    if (isNotNull(it.amount)) {
                        // The amount is followed by the text from getPriceUnitStr for the record's
                        // priceUnit. The 金额(元) column next to it shows rmbPrice with no unit text.
                        list.add(dataBean(StringUtil.addComma(it.amount) + getPriceUnitStr(it.priceUnit),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.rmbPrice)) {
                        list.add(dataBean(StringUtil.addComma(it.rmbPrice),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.costPrice) && it.costPrice.toDouble() != 0.0) {
                        list.add(dataBean(StringUtil.addComma(it.costPrice),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.profit) && it.profit.toDouble() != 0.0) {
                        list.add(dataBean(StringUtil.addComma(it.profit),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    // Status codes map to labels: "2", "3" and any unknown code give 未开始, "4"
                    // gives 进行中, "5" 已完成, "11" 撤单 and "14" 已退货. A missing status gives an empty
                    // cell.
                    if (isNotNull(it.status)) {
                        list.add(dataBean(when(it.status){
                            "2" ->"未开始"
                            "3" ->"未开始"
                            "4" ->"进行中"
                            "5" ->"已完成"
                            "11" ->"撤单"
                            "14" ->"已退货"
                            else -> "未开始"
                        },width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    // Delivery progress uses the same "%" suffix and "待发" fallback as the shipment
                    // report.
                    if (isNotNull(it.deliveryRate)) {
                        list.add(dataBean(it.deliveryRate + "%",width140))
                    } else {
                        list.add(dataBean("待发",width140))
                    }


                    dataList.add(list)
                }


                // 已退货或撤单的行整行标色
                val orange = ArrayList<Any>()

                // Collects the indices of rows where any cell's text is exactly 已退货 or 撤单; the
                // status mapping above produces these for codes "14" and "11". An index can be
                // added more than once, and the contains checks below still work with duplicates.
                dataList.indices.forEach { m ->
                    dataList[m].indices.forEach { l ->
                        val beanList = dataList[m][l]
                        if (beanList.content == "已退货" || beanList.content == "撤单") {
                            orange.add(m)
                        }
                    }
                }

                // The same indices colour the date cell, because dateList and dataList are
                // parallel by index.
                dateList.indices.forEach { o ->
                    if (orange.contains(o)) {
                        dateList[o].textColor = "y"
                    }
                }

                // Every cell of a marked row, including the 实发数 cell, is set to "y" last, so it
                // replaces the "returnRed" colour.
                dataList.indices.forEach { l ->
                    if (orange.contains(l)) {
                        dataList[l].forEach {
                            it.textColor = "y"
                        }
                    }
                }


                // The rows go to the view only after colouring, so the view receives the final
                // colours.
                mView.getReportSucceed(headDate,dateList,dataList)
            }

            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求销售明细error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Purchase-detail report from ApiConfig.requestPurchaseReport. Its 16 columns cover planned
     * against arrived amounts, batch numbers, warehouse, status and purchase progress.
     */
    override fun requestPurchaseDetailReport(json: String) {
        mView.loadingDialogShow()

        Logger.d("purchase","采购详情报表 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPurchaseReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()

                Logger.d("purchase","采购详情报表 data:" + data.toString())
                var bean = gson.fromJson(data.toString(), PurchaseDetailBean::class.java)


                // bean.result is passed to the view as it is, before any null check on the list.
                mView.setPurchaseDetailCount(bean.result)


                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                // The header list is built before the null check, so it is sent even when there
                // are no records.
                headDate.add(dataBean("采购单号",width140))
                headDate.add(dataBean("供应商",width140))
                headDate.add(dataBean("业务",width140))
                headDate.add(dataBean("品名",width120))
                headDate.add(dataBean("编号",width120))
                headDate.add(dataBean("门幅/克重",width140))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("计划采购数",width100))
                headDate.add(dataBean("实际入仓数",width160))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("实际入仓数",width100))
                headDate.add(dataBean("单价",width50))
                headDate.add(dataBean("金额",width140))
                headDate.add(dataBean("入仓点",width140))
                headDate.add(dataBean("状态",width140))
                headDate.add(dataBean("采购进度",width140))
                // With no result or list, the loop and header highlighting are skipped. The view
                // still gets the 16 headers with empty date and row lists.
                if (bean.result?.reportProfitList != null) {
                    var reportProfitListBeans = bean.result.reportProfitList
                    reportProfitListBeans.forEach {
                        var time = DateUtil.timeStamp2DateMD(it.createTime.toString())
                        dateList.add(dataBean(time,width70))

                        var list = ArrayList<dataBean>()
                        if (isNotNull(it.contractNo)) {
                            list.add(dataBean(it.contractNo,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        if (isNotNull(it.supplierName)) {
                            list.add(dataBean(it.supplierName,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }
                        if (isNotNull(it.salesmanName)) {
                            list.add(dataBean(it.salesmanName,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        if (isNotNull(it.productName)) {
                            list.add(dataBean(it.productName,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }
                        if (isNotNull(it.productNo)) {
                            list.add(dataBean(it.productNo,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }

                        // Width and weight use the same rules as the shipment report, including
                        // writing "包边" back into the record.
                        var width = ""

                        if (isNotNull(it.widthShowType)) {
                            if (it.widthShowType == "1" && isNotNull(it.width)) {
                                if (!isNotNull(it.widthRequirement)) {
                                    it.widthRequirement = "包边"
                                }
                                width = it.width + "cm" + it.widthRequirement
                            } else if (isNotNull(it.minWidthInch) || isNotNull(it.maxWidthInch)) {
                                if (isNotNull(it.minWidthInch)) {
                                    width = it.minWidthInch + "\""
                                }
                                if (isNotNull(it.maxWidthInch)) {
                                    width += it.maxWidthInch + "\""
                                }
                            }
                        } else {

                            if (isNotNull(it.minWidthInch) || isNotNull(it.maxWidthInch)) {
                                if (isNotNull(it.minWidthInch)) {
                                    width = it.minWidthInch + "\""
                                }
                                if (isNotNull(it.maxWidthInch)) {
                                    width += it.maxWidthInch + "\""
                                }
                            } else {
                                if (isNotNull(it.width)) {
                                    if (!isNotNull(it.widthRequirement)) {
                                        it.widthRequirement = "包边"
                                    }
                                    width = it.width + "cm" + it.widthRequirement
                                }
                            }
                        }

                        var gram = ""

                        if (isNotNull(it.gramsShowType)) {
                            if (it.gramsShowType == "1" && isNotNull(it.grams)) {
                                gram = it.grams + "g/m²"
                            } else if (isNotNull(it.gram)) {
                                gram = it.gram + "g/m"
                            }
                        } else {
                            if (isNotNull(it.grams)) {
                                gram = it.grams + "g/m²"
                            } else if (isNotNull(it.gram)) {
                                gram = it.gram + "g/m"
                            }
                        }

                        if (!isNotNull(width)) {
                            width = ""
                        }

                        if (isNotNull(width) && isNotNull(gram)) {
                            width += " "
                        }

                        if (isNotNull(gram)) {
                            width += gram
                        }

                        list.add(dataBean(width,width140))



                        // Colour text is chosen by later checks overriding earlier ones. First
                        // grayNo is used, or else the grayColor1 string resource when grayColor is
                        // set. Then colorNo, then printNo (shown as backgroundColor/printNo when a
                        // background exists). Last, addSoft with a background replaces everything.
                        // E.g. colorNo "C5" and printNo "P1" with background "White" give
                        // "White/P1".
                        var color = ""

                        if (isNotNull(it.grayNo)) {
                            color = it.grayNo
                        } else  if (isNotNull(it.grayColor)) {
                            color = context.resources.getString(R.string.grayColor1)
                        }

                        if (isNotNull(it.colorNo)) {
                            color = it.colorNo
                        }
                        if (isNotNull(it.printNo)) {
                            color = it.printNo
                            if (isNotNull(it.backgroundColor)) {
                                color = it.backgroundColor + "/" + it.printNo
                            }
                        }

                        if (isNotNull(it.addSoft) && isNotNull(it.backgroundColor)) {
                            // Only addSoft "1" gives 加软; any other value that passes isNotNull
                            // gives 未加软.
                            if (it.addSoft == "1") {
                                color = it.backgroundColor + " 加软"
                            } else {
                                color = it.backgroundColor + " 未加软"
                            }
                        }

                        if (isNotNull(color)) {
                            list.add(dataBean(color,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        // The planned amount fills missing parts with zero, e.g. only kgMeter
                        // "300" and unit "kg" gives "0匹 300kg". The unit is appended even when the
                        // quantity fell back to "0".
                        var plans = "0匹 "

                        if (isNotNull(it.volume)) {
                            plans = it.volume + "匹 "
                        }

                        if (isNotNull(it.kgMeter)) {
                            plans += it.kgMeter
                        } else {
                            plans += "0"
                        }

                        if (isNotNull(it.unit)) {
                            plans += it.unit
                        }

                        if (plans != "") {
                            list.add(dataBean(plans,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        // The arrived amount uses the same zero defaults and the record's unit,
                        // e.g. arrivalVolume "3" with no arrivalKgMeter gives "3匹 0" followed by
                        // the unit.
                        var real = "0匹 "

                        if (isNotNull(it.arrivalVolume)) {
                            real = it.arrivalVolume + "匹 "
                        }

                        if (isNotNull(it.arrivalKgMeter)) {
                            real += it.arrivalKgMeter
                        } else {
                            real += "0"
                        }

                        if (isNotNull(it.unit)) {
                            real += it.unit
                        }

                        if (real != "") {
                            list.add(dataBean(real,width160))
                        } else {
                            list.add(dataBean("",width160))
                        }

                        // Batch numbers lose one trailing comma and are then split onto lines,
                        // e.g. "A1,A2," becomes "A1" and "A2" on two lines. Only a single trailing
                        // comma is removed.
                        if (isNotNull(it.arrivalVatNo)) {

                            var vatNo = it.arrivalVatNo


                            //用','分割缸号字符串

                            //1.先查找字符串是否以','结尾，如果是则去掉最后一位
                            val lastWord = vatNo.substring(vatNo.length - 1, vatNo.length)
                            if (lastWord == ",") {
                                vatNo = vatNo.substring(0, vatNo.length - 1)
                            }
                            //把原字符串中的,换成换行
                            vatNo = vatNo.replace(",", "\n")


                            list.add(dataBean(vatNo,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        var kgMeter = ""

                        // Each kgMeterList entry becomes "N匹 Mkg" plus a line break. The fixed
                        // "kg" suffix is used here rather than the record's unit, and an entry
                        // with neither value adds nothing.
                        if (it.kgMeterList != null) {
                            it.kgMeterList?.forEach{ dto ->

                                var kg = ""

                                if (isNotNull(dto.volume)) {
                                    kg = dto.volume + "匹 "
                                }

                                if (isNotNull(dto.kgMeter)) {
                                    kg += dto.kgMeter + "kg"
                                }

                                if (kg != "") {
                                    kg += "\n"
                                }

                                kgMeter += kg
                            }

                        }

                        // Removes the last line break left by the loop. kgMeter is non-empty only
                        // when some entry added text, and each such text ends in a line break.
                        if (isNotNull(kgMeter)) {
                            kgMeter = kgMeter.substring(0, kgMeter.length - 1)
                            list.add(dataBean(kgMeter,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }


                        // unitPrice and price are turned into text with toString before the check,
                        // and that text is passed through StringUtil.addComma.
                        if (isNotNull(it.unitPrice.toString())) {
                            list.add(dataBean(StringUtil.addComma(it.unitPrice.toString()),width50))
                        } else {
                            list.add(dataBean("",width50))
                        }

                        if (isNotNull(it.price.toString())) {
                            list.add(dataBean(StringUtil.addComma(it.price.toString()),width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        // wareName fills the 入仓点 column.
                        if (isNotNull(it.wareName)) {
                            list.add(dataBean(it.wareName,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        // Purchase status: "0" and unknown codes give 未开始, "1" to "4" give 进行中,
                        // "5" gives 已完成, and a missing status gives an empty cell.
                        if (isNotNull(it.status)) {
                            list.add(dataBean(when(it.status){
                                "0" ->"未开始"
                                "1" ->"进行中"
                                "2" ->"进行中"
                                "3" ->"进行中"
                                "4" ->"进行中"
                                "5" ->"已完成"
                                else -> "未开始"
                            },width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        //采购进度
                        if (it.purchaseProgress != 0.0) {
                            list.add(dataBean((it.purchaseProgress.toDouble() * 100).toString() + "%",width140))
                        } else {
                            list.add(dataBean("0%",width140))
                        }




                        dataList.add(list)
                    }

                    // Sets background "selected" on both 实际入仓数 headers and on any header
                    // containing 缸, which here is 缸/批号.
                    headDate.forEach {
                        if (it.content == "实际入仓数" || it.content.contains("缸")) {
                            it.background = "selected"
                        }
                    }
                }

                mView.getReportSucceed(headDate,dateList,dataList)
            }

            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("purchase","采购详情报表 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Production-detail report from ApiConfig.requestProductFactoryReport with 18 columns. Order
     * and factory fields come first, then raw-material columns built from techMaterialList and
     * techMaterialKgMeterList, finished-product columns built from techProductList, the two costs
     * and the status.
     */
    override fun requestProductDetailReport(json: String) {
        mView.loadingDialogShow()

        Logger.d("productDetail","生产详情报表 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductFactoryReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()

                Logger.d("productDetail","生产详情报表 data:" + data.toString())
                var bean = gson.fromJson(data.toString(), ProductDetailBean::class.java)
                // As with purchases, the summary is set first. The headers are always sent, with
                // empty lists when result or reportFactoryList is null.
                mView.setProductDetailCount(bean.result)

                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                headDate.add(dataBean("订单号",width140))
                headDate.add(dataBean("业务",width140))
                headDate.add(dataBean("生产单号",width140))
                headDate.add(dataBean("加工厂",width140))
                headDate.add(dataBean("跟单",width140))
                headDate.add(dataBean("原料",width120))
                headDate.add(dataBean("投坯数量",width120))
                headDate.add(dataBean("原料单价",width120))
                headDate.add(dataBean("原料成本",width120))
                headDate.add(dataBean("成品品名",width120))
                headDate.add(dataBean("成品编号",width120))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("缸号",width100))
                headDate.add(dataBean("成品数量",width100))
                headDate.add(dataBean("加工单价",width100))
                headDate.add(dataBean("加工成本",width100))
                headDate.add(dataBean("金额：原料+加工",width100))
                headDate.add(dataBean("状态",width140))
                if (bean.result?.reportFactoryList != null) {
                    bean.result.reportFactoryList.forEach {
                        val time = DateUtil.timeStamp2DateMD(it.createTime.toString())
                        dateList.add(dataBean(time,width70))

                        val list = ArrayList<dataBean>()

                        // The first column shows orderContractNo, and the third shows the record's
                        // own contractNo as the production number.
                        if (isNotNull(it.orderContractNo)) {
                            list.add(dataBean(it.orderContractNo,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }
                        if (isNotNull(it.saleMansName)) {
                            list.add(dataBean(it.saleMansName,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }
                        if (isNotNull(it.contractNo)) {
                            list.add(dataBean(it.contractNo,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        if (isNotNull(it.factoryName)) {
                            list.add(dataBean(it.factoryName,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }

                        if (isNotNull(it.followerNames)) {
                            list.add(dataBean(it.followerNames,width140))
                        } else {
                            list.add(dataBean("",width140))
                        }


                        // Adds one line per material whose materialName passes isNotNull; the
                        // trailing line break is trimmed below when the text is longer than one
                        // character.
                        var text = ""


                        if (it.techMaterialList != null) {
                            it.techMaterialList?.forEach { bean ->
                                if (isNotNull(bean.materialName)) {
                                    text += bean.materialName + "\n"
                                }
                            }
                        }
                        if (text.length > 1) {
                            text =  text.substring(0, text.length - 1)
                        }

                        if (isNotNull(text)) {
                            list.add(dataBean(text,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }

                        // Each techMaterialKgMeterList entry adds a line even when both parts are
                        // missing. E.g. volume "5" and kgMeter "100" with unit "kg" give
                        // "5匹100kg", with no space after 匹 unlike the purchase report.
                        var text1 = ""

                        if (it.techMaterialKgMeterList != null) {
                            it.techMaterialKgMeterList?.forEach { bean ->
                                if (isNotNull(bean.volume)) {
                                    text1 += bean.volume + "匹"
                                }
                                if (isNotNull(bean.kgMeter)) {
                                    text1 += bean.kgMeter
                                    if (isNotNull(bean.unit)) {
                                        text1 += bean.unit
                                    }
                                }
                                text1 = text1 + "\n"
                            }
                        }
                        if (text1.length > 1) {
                            text1 =  text1.substring(0, text1.length - 1)
                        }
                        if (isNotNull(text1)) {
                            list.add(dataBean(text1, width120))
                        } else {
                            list.add(dataBean("", width120))
                        }

                        // Material unit costs, one line per material that has costUnitPrice.
                        // Materials without one add no line, so lines here match the material
                        // names only when every material has a cost.
                        var materialCost = ""

                        if (it.techMaterialList != null) {
                            it.techMaterialList?.forEach { bean ->
                                if (isNotNull(bean.costUnitPrice)) {
                                    materialCost = materialCost + bean.costUnitPrice + "\n"
                                }
                            }
                        }
                        if (materialCost.length > 1) {
                            materialCost =  materialCost.substring(0, materialCost.length - 1)
                        }
                        if (isNotNull(materialCost)) {
                            list.add(dataBean(materialCost,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }

                        // Each material's cost is costUnitPrice times kgMeter as doubles, e.g.
                        // "12.5" and "40" give "500.0". Both must be numeric text, and materials
                        // missing either value add no line.
                        var materialAmount = ""

                        if (it.techMaterialList != null) {
                            it.techMaterialList?.forEach { bean ->
                                if (isNotNull(bean.costUnitPrice) && isNotNull(bean.kgMeter)) {
                                    materialAmount = materialAmount + (bean.costUnitPrice.toDouble() * bean.kgMeter.toDouble()) + "\n"
                                }
                            }
                        }
                        if (materialAmount.length > 1) {
                            materialAmount =  materialAmount.substring(0, materialAmount.length - 1)
                        }
                        if (isNotNull(materialAmount)) {
                            list.add(dataBean(materialAmount,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }


                        if (isNotNull(it.productName)) {
                            list.add(dataBean(it.productName,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }

                        if (isNotNull(it.productNo)) {
                            list.add(dataBean(it.productNo,width120))
                        } else {
                            list.add(dataBean("",width120))
                        }

                        // Three columns are filled from techProductList in one pass: text2 holds
                        // colours, text3 quantities and text4 factory unit prices.
                        var text2 = ""
                        var text3 = ""
                        var text4 = ""

                        if (it.techProductList != null) {
                            it.techProductList?.forEach { bean ->
                                var color =""
                                if (isNotNull(bean.colorNo)) {
                                    color = bean.colorNo
                                }
                                if (isNotNull(bean.printNo)) {
                                    color = bean.printNo
                                    if (isNotNull(bean.backgroundColor)) {
                                        color = bean.backgroundColor + "/" + bean.printNo
                                    }
                                }
                                text2 += color + "\n"

                                var kgMeter = ""
                                if (isNotNull(bean.volume)) {
                                    kgMeter += bean.volume + "匹"
                                }
                                if (isNotNull(bean.kgMeter)) {
                                    kgMeter += bean.kgMeter
                                    if (isNotNull(bean.unit)) {
                                        kgMeter += bean.unit
                                    }
                                }

                                // Quantities always add one line per entry, so text3 lines follow
                                // techProductList one to one.
                                text3 = text3 + kgMeter + "\n"

                                // Factory unit prices add a line only when present, so text4 can
                                // have fewer lines than the product list.
                                if (isNotNull(bean.factoryUnitPrice)) {
                                    text4 = text4 + bean.factoryUnitPrice + "\n"
                                }
                            }
                        }

                        if (text2.length > 1) {
                            text2 =  text2.substring(0, text2.length - 1)
                        }

                        if (isNotNull(text2)) {
                            list.add(dataBean(text2,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        // vatNos is shown as received, without the comma-to-line split used in
                        // other reports.
                        if (isNotNull(it.vatNos)) {
                            list.add(dataBean(it.vatNos,width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        if (text3.length > 1) {
                            text3 =  text3.substring(0, text3.length - 1)
                        }

                        if (isNotNull(text3)) {
                            list.add(dataBean(text3, width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        if (text4.length > 1) {
                            text4 =  text4.substring(0, text4.length - 1)
                        }

                        if (isNotNull(text4)) {
                            list.add(dataBean(text4, width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        // 加工成本 is the record's factoryUnitPrice times kgMeter, e.g. "3.5" and
                        // "200" give "700.0". Both must parse as numbers, and if either is missing
                        // the cell is blank.
                        if (isNotNull(it.factoryUnitPrice) && isNotNull(it.kgMeter)) {
                            list.add(dataBean((it.factoryUnitPrice.toDouble() * it.kgMeter.toDouble()).toString(),width100))
                        } else {
                            list.add(dataBean("",width100))
                        }
                        // The total is factoryAmount plus materialAmount, or either one alone if
                        // the other is missing. E.g. 700 and 500 give 1200.0, which is then
                        // formatted through StringUtil.addComma. With neither, the cell is blank.
                        var total = 0.0
                        if (isNotNull(it.factoryAmount) || isNotNull(it.materialAmount)) {
                            if (isNotNull(it.factoryAmount)) {
                                total = it.factoryAmount.toDouble()
                            }
                            if (isNotNull(it.materialAmount)) {
                                total += it.materialAmount.toDouble()
                            }

                            list.add(dataBean(StringUtil.addComma(total.toString()),width100))
                        } else {
                            list.add(dataBean("",width100))
                        }

                        // Uses the same status labels as the sales-detail report, including 撤单 and
                        // 已退货, but rows here are not recoloured.
                        if (isNotNull(it.status)) {
                            list.add(dataBean(when(it.status){
                                "2" ->"未开始"
                                "3" ->"未开始"
                                "4" ->"进行中"
                                "5" ->"已完成"
                                "11" ->"撤单"
                                "14" ->"已退货"
                                else -> "未开始"
                            },width140))
                        } else {
                            list.add(dataBean("",width140))
                        }




                        dataList.add(list)
                    }

                    // Colours header groups. 原料, 投坯数量, 原料单价 and 原料成本 get background "selected".
                    // Headers containing 成品品名, 成品编号, 颜色, 成品数量, 加工单价 or 加工成本 get "y". The remaining
                    // headers, such as 缸号 and 状态, stay unmarked.
                    headDate.forEach {
                        if (it.content == "原料" || it.content.contains("投坯数量") || it.content.contains("原料单价") || it.content.contains("原料成本")) {
                            it.background = "selected"
                        }
                        if (it.content == "成品品名" || it.content.contains("成品编号") || it.content.contains("门幅") || it.content.contains("颜色") || it.content.contains("成品数量") || it.content.contains("加工单价") || it.content.contains("加工成本")) {
                            it.background = "y"
                        }
                    }
                }

                mView.getReportSucceed(headDate,dateList,dataList)
            }

            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("purchase","生产详情报表 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Return-detail report. It posts to the deliver report endpoint, parses DeliverReportBean and
     * shows 12 columns, with one width/weight line per widthGramsList entry.
     */
    override fun requestReturnProductReport(json: String) {
        mView.loadingDialogShow()
        Logger.d("deliver","请求退货明细 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求退货明细 data:" + data.toString())
                var bean = gson.fromJson(data.toString(), DeliverReportBean::class.java)

                // With no result the method stops before the summary and rows, leaving the dialog
                // closed and the table unchanged. A present result is expected to carry
                // reportShippingList, which is used without a further check.
                if (bean?.result == null) {return}

                mView.setReturnDetailCount(bean?.result)

                var reportShippingListBeans = bean.result.reportShippingList
                var dateList = ArrayList<dataBean>()
                var headDate = ArrayList<dataBean>()
                var dataList = ArrayList<List<dataBean>>()
                // contractNo is shown here as the return number, using the same field that other
                // reports label differently.
                headDate.add(dataBean("退货单号",width140))
                headDate.add(dataBean("客户名称",width140))
                headDate.add(dataBean("业务员",width140))
                headDate.add(dataBean("品名",width120))
                headDate.add(dataBean("编号",width120))
                headDate.add(dataBean("门幅/克重",width160))
                headDate.add(dataBean("颜色",width100))
                headDate.add(dataBean("缸/批号",width100))
                headDate.add(dataBean("退货数",width100))
                headDate.add(dataBean("单价",width50))
                headDate.add(dataBean("金额",width140))
                headDate.add(dataBean("金额(元)",width140))

                reportShippingListBeans.forEach {
                    var time = DateUtil.timeStamp2DateMD(it.createTime)
                    dateList.add(dataBean(time,width70))

                    var list = ArrayList<dataBean>()
                    if (isNotNull(it.contractNo)) {
                        list.add(dataBean(it.contractNo,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.customerCompanyAbbreviation)) {
                        list.add(dataBean(it.customerCompanyAbbreviation,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.salesmanNames)) {
                        list.add(dataBean(it.salesmanNames,width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    if (isNotNull(it.productName)) {
                        list.add(dataBean(it.productName,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }
                    if (isNotNull(it.productNo)) {
                        list.add(dataBean(it.productNo,width120))
                    } else {
                        list.add(dataBean("",width120))
                    }

                    var width = ""

                    if (it.widthGramsList != null) {

                        it.widthGramsList.forEach{ dto ->

                            // 门幅和克重都没有的跳过
                            if (dto.width == null && dto.maxWidthInch == null && dto.minWidthInch == null && dto.gram == null && dto.grams == null) {
                                // return@forEach ends only this entry's lambda call. The loop
                                // continues with the next entry, and the skipped entry adds no
                                // line to the cell.
                                return@forEach
                            }

                            var dtoWidth = ""

                            if (isNotNull(dto.widthShowType)) {
                                if (dto.widthShowType == "1" && isNotNull(dto.width)) {
                                    // Unlike the other reports, a missing widthRequire defaults to
                                    // an empty string, so width "150" shows as "150cm".
                                    if (!isNotNull(dto.widthRequire)) {
                                        dto.widthRequire = ""
                                    }
                                    dtoWidth = dto.width + "cm" + dto.widthRequire
                                } else if (isNotNull(dto.minWidthInch) || isNotNull(dto.maxWidthInch)) {
                                    if (isNotNull(dto.minWidthInch)) {
                                        dtoWidth = dto.minWidthInch + "\""
                                    }
                                    if (isNotNull(dto.maxWidthInch)) {
                                        dtoWidth += dto.maxWidthInch + "\""
                                    }
                                }
                            } else {

                                if (isNotNull(dto.minWidthInch) || isNotNull(dto.maxWidthInch)) {
                                    if (isNotNull(dto.minWidthInch)) {
                                        dtoWidth = dto.minWidthInch + "\""
                                    }
                                    if (isNotNull(dto.maxWidthInch)) {
                                        dtoWidth += dto.maxWidthInch + "\""
                                    }
                                } else {
                                    if (isNotNull(dto.width)) {
                                        if (!isNotNull(dto.widthRequire)) {
                                            dto.widthRequire = ""
                                        }
                                        dtoWidth = dto.width + "cm" + dto.widthRequire
                                    }
                                }
                            }

                            var gram = ""

                            if (isNotNull(dto.gramsShowType)) {
                                if (dto.gramsShowType == "1" && isNotNull(dto.grams)) {
                                    gram = dto.grams + "g/m²"
                                } else if (isNotNull(dto.gram)) {
                                    gram = dto.gram + "g/m"
                                }
                            } else {
                                if (isNotNull(dto.grams)) {
                                    gram = dto.grams + "g/m²"
                                } else if (isNotNull(dto.gram)) {
                                    gram = dto.gram + "g/m"
                                }
                            }

                            if (!isNotNull(dtoWidth)) {
                                dtoWidth = ""
                            }

                            if (isNotNull(dtoWidth) && isNotNull(gram)) {
                                dtoWidth += " "
                            }

                            if (isNotNull(gram)) {
                                dtoWidth += gram
                            }

                            // Each kept entry adds a line break, and the last one is trimmed below
                            // when the text is longer than one character.
                            width += dtoWidth + "\n"
                        }
                        if (width.length > 1) {
                            width = width.substring(0,width.length - 1)
                        }
                        list.add(dataBean(width,width160))
                    } else {
                        list.add(dataBean("",width160))
                    }
                    if (isNotNull(it.printColorNo)) {
                        list.add(dataBean(it.printColorNo,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    // Batch numbers are split onto lines at commas, as in the sales-detail report.
                    if (isNotNull(it.vatNo)) {
                        list.add(dataBean(it.vatNo.replace(",","\n"),width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    // kgMeter fills the 退货数 column with the number only, with no unit appended.
                    if (isNotNull(it.kgMeter)) {
                        list.add(dataBean(it.kgMeter,width100))
                    } else {
                        list.add(dataBean("",width100))
                    }

                    if (isNotNull(it.unitPrice)) {
                        list.add(dataBean(StringUtil.addComma(it.unitPrice),width50))
                    } else {
                        list.add(dataBean("",width50))
                    }

                    // The amount cell is blank when the text is exactly "0.00"; otherwise the
                    // amount is followed by the price-unit text from getPriceUnitStr.
                    if (isNotNull(it.amount) && it.amount != "0.00") {
                        list.add(dataBean(StringUtil.addComma(it.amount) + getPriceUnitStr(it.priceUnit),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    // rmbPrice follows the same "0.00" rule but gets no unit text.
                    if (isNotNull(it.rmbPrice) && it.rmbPrice != "0.00") {
                        list.add(dataBean(StringUtil.addComma(it.rmbPrice),width140))
                    } else {
                        list.add(dataBean("",width140))
                    }

                    dataList.add(list)
                }
                mView.getReportSucceed(headDate,dateList,dataList)
            }

            // Closes the dialog, logs meg and shows the generic error toast, leaving the current
            // table in place.
            override fun onError(meg: String?) {
                mView.loadingDialogClose()
                Logger.d("deliver","请求退货明细 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
}
