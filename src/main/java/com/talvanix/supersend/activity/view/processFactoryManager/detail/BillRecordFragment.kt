/*
 * Shows the billing section of a customer, supplier or processing-factory detail screen: the
 * receivable or payable totals, a short list of recent finance orders with links to their detail
 * screens, links to reconciliation and to the full record list, and a wipe-zero dialog.
 * newInstance packs the arguments, onCreateView reads them into fields, and onActivityCreated runs
 * initView, which binds the list adapter to billRecordList and sets the current-month date range.
 * onResume then calls requestCustomDetail, whose reply goes through getDataSucceed to fill the
 * totals and refill the same list in place. resultBean keeps the last reply for the click handlers
 * and requestWipeZero, and a saved wipe-zero calls requestCustomDetail again to refresh the
 * screen.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.finance.account.ReturnOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.ReceivePayCheckListActivity
import com.talvanix.supersend.activity.view.finance.today_month_sale.ReceivableOrderDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.BillRecordDetailActivity
import com.talvanix.supersend.adapter.BillRecordAdapter
import com.talvanix.supersend.bean.FinanceOrderSaleDTO
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.util.ArrayList
import org.json.JSONObject

/**
 * 功能：详情-账务记录
 */
class BillRecordFragment : BaseFragment() {

    private var type: String = ""
    /**
     * Host ids read from the arguments. requestCustomDetail and showWipeZeroDialog test them in
     * the order customer, supplier, factory, and a later non-empty id overrides an earlier one, so
     * normally only one of them is set.
     */
    private var customerId = ""
    private var supplierId = ""
    private var factoryId = ""
    /**
     * "1", "2" or "3" selects the customer, supplier or factory branch in the titles, the
     * navigation extras and the wipe-zero host id. Any other value matches none of those branches,
     * so those parts are left at their layout defaults or skipped.
     */
    private var hostType = ""
    /**
     * Not used by this fragment itself; it is passed on unchanged to every activity opened from
     * here.
     */
    private var fromFinance = false
    private var billRecordAdapter: BillRecordAdapter? = null
    /**
     * The same list instance is handed to BillRecordAdapter in initView. getDataSucceed clears and
     * refills it in place, and notifyDataSetChanged then redraws the adapter. Assigning a new list
     * to this field would leave the adapter showing the old one.
     */
    private var billRecordList: MutableList<FinanceOrderSaleDTO> = ArrayList()
    /**
     * Last parsed reply, or null until the first request succeeds. The check-list, "more" and
     * wipe-zero handlers read their ids from it, so a tap before the reply arrives sends null or
     * empty ids.
     */
    private var resultBean: ProcessFactoryDetailBean? = null
    /**
     * Empty until initView sets both to the first and last day of the current month. initView runs
     * in onActivityCreated, before onResume, so the first request already carries the range.
     */
    private var maxDate = ""
    private var minDate = ""
    /**
     * "1" switches to the billing-only list in getDataSucceed and hides the received rows in
     * initView. Any other value, including the empty default, uses the regular sale or pay lists.
     */
    private var whetherOnlyOrder = ""

    /**
     * Missing string arguments become "" and a missing fromFinance becomes false, so the later
     * isNotNull and equality checks never see null here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments?.getString("type") ?: ""
        customerId = arguments?.getString("customerId") ?: ""
        supplierId = arguments?.getString("supplierId") ?: ""
        factoryId = arguments?.getString("factoryId") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        whetherOnlyOrder = arguments?.getString("whetherOnlyOrder") ?: ""
        fromFinance = arguments?.getBoolean("fromFinance", false) ?: false
        return inflater.inflate(R.layout.layout_bill_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Runs on every resume, not just the first, so coming back from any detail activity opened
     * here reloads the totals and the list.
     */
    override fun onResume() {
        super.onResume()
        requestCustomDetail()
    }

    //请求客户详情
    private fun requestCustomDetail() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        // Stays empty when none of the three ids is set. The request is then posted to an empty
        // URL.
        var url = ""
        json.put("baseToken", user.baseToken)
        // These checks are not exclusive. Every non-empty id is put into the body, but url is
        // overwritten, so factory beats supplier and supplier beats customer when more than one id
        // is set.
        if (isNotNull(customerId)) {
            json.put("customerId", customerId)
            url = ApiConfig.requestCustomDetail
        }
        if (isNotNull(supplierId)) {
            json.put("supplierId", supplierId)
            url = ApiConfig.requestSupplierDetail
        }
        if (isNotNull(factoryId)) {
            json.put("factoryCompanyId", factoryId)
            url = ApiConfig.requestProcessFactoryDetail
        }
        // Users with rightCompanyFinanceSale send the string "-1" instead of their own id.
        // requestWipeZero uses the number -1 under a different key.
        if (user.rightCompanyFinanceSale) {
            json.put("salesmanId", "-1")
        } else {
            json.put("salesmanId", user.id)
        }
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        // Only the first page of three rows is requested. The tvMore link in getDataSucceed
        // depends on this size: three rows show it, two or fewer hide it.
        json.put("page", "1")
        json.put("size", "3")

        // Logs a copy of the body with baseToken removed; the body that is sent still contains it.
        Logger.d("detail", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("billRecord", "data:" + data)
                // The whole reply is mapped onto ProcessFactoryDetailBean, and all screen updates
                // happen in getDataSucceed.
                val bean = Gson().fromJson<ProcessFactoryDetailBean>(data.toString(), ProcessFactoryDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("billRecord", "error:" + meg)
                // On failure only a toast appears. resultBean and the list keep their previous
                // contents.
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    //解析获取的数据并填充页面
    private fun getDataSucceed(bean: ProcessFactoryDetailBean?) {
        // A reply can arrive after the user has left the screen. Returning when the activity is
        // gone or finishing, or the view is null, keeps the requireView calls below from throwing.
        if (bean == null) return
        if (activity == null || activity?.isFinishing!! || view == null) return

        resultBean = bean
        Logger.d("test", "priceUnit:" + resultBean?.result?.priceUnit)
        // The adapter's unit suffix only changes when the reply carries a unit. Otherwise the
        // adapter keeps the suffix from an earlier reply.
        if (isNotNull(resultBean?.result?.priceUnit) && billRecordAdapter != null) {
            billRecordAdapter?.setPriceUnitStr(getPriceUnitStr(resultBean?.result?.priceUnit))
        }
        val priceUnitStr = getPriceUnitStr(bean.result.priceUnit)
        //应收/应付
        if (bean.result.financeCustomer != null && isNotNull(bean.result.financeCustomer.priceReceivable)) {
            requireView().findViewById<TextView>(R.id.tvReceivables)?.text = StringUtil.addComma(bean.result.financeCustomer.priceReceivable) + priceUnitStr
        } else if (bean.result.financeHost != null && isNotNull(bean.result.financeHost.priceReceivable)) {
            requireView().findViewById<TextView>(R.id.tvReceivables)?.text = StringUtil.addComma(bean.result.financeHost.priceReceivable) + priceUnitStr
        }
        //初始应收/应付
        if (bean.result.financeCustomer != null && isNotNull(bean.result.financeCustomer.priceInitReceivable)) {
            requireView().findViewById<TextView>(R.id.tvInitialReceivables)?.text = StringUtil.addComma(bean.result.financeCustomer.priceInitReceivable) + priceUnitStr
        } else if (bean.result.financeHost != null && isNotNull(bean.result.financeHost.priceInitReceivable)) {
            requireView().findViewById<TextView>(R.id.tvInitialReceivables)?.text = StringUtil.addComma(bean.result.financeHost.priceInitReceivable) + priceUnitStr
        }
        //订单信息
        billRecordList.clear()
        // Only-order mode reads billingOnlyOrderSaleList. The other mode prefers the sale list
        // over the pay list, and a sale list that is non-null but empty still wins, which leaves
        // the screen empty even if the pay list has rows.
        if (whetherOnlyOrder == "1") {
            bean.result?.billingOnlyOrderSaleList?.financeOrderSaleList?.apply { billRecordList.addAll(this) }
        } else {

            if (bean.result.orderSalerList?.financeOrderSaleList != null) {
                bean.result.orderSalerList.financeOrderSaleList?.apply { billRecordList.addAll(this) }
            } else if (bean.result.orderPayList?.financeOrderPayList != null) {
                bean.result.orderPayList.financeOrderPayList?.apply { billRecordList.addAll(this) }
            }
        }

        // Reaches billRecordAdapter through the RecyclerView, because initView set it as the
        // adapter.
        requireView().findViewById<RecyclerView>(R.id.RVBillRecord)?.adapter?.notifyDataSetChanged()
        //更多文字显示与否
        if (billRecordList.size > 2) {
            requireView().findViewById<TextView>(R.id.tvMore)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvMore)?.visibility = View.GONE
        }
        //无数据
        if (billRecordList.size == 0) {
            requireView().findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.GONE
        }
    }

    //初始化页面
    private fun initView() {
        //应收款title
        when (hostType) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tvReceivableTitle).text = "应收款："
                requireView().findViewById<TextView>(R.id.tvInitialReceiveTitle).text = "初始应收款："
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tvReceivableTitle).text = "应付款："
                requireView().findViewById<TextView>(R.id.tvInitialReceiveTitle).text = "期初应付款："
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvReceivableTitle).text = "应付款："
                requireView().findViewById<TextView>(R.id.tvInitialReceiveTitle).text = "期初应付款："
            }
        }
        //仅记录账单
        if (whetherOnlyOrder == "1") {
            requireView().findViewById<TextView>(R.id.tvRecordName).text = "仅开单记录："
            requireView().findViewById<RelativeLayout>(R.id.showReceivedLayout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.initShowReceived).visibility = View.GONE
        }
        //账单记录列表
        requireView().findViewById<RecyclerView>(R.id.RVBillRecord).layoutManager = NoScrollLinearLayoutManager(activity)
        // The adapter wraps billRecordList itself, not a copy; see the note on that field.
        billRecordAdapter = BillRecordAdapter(activity!!, billRecordList)
        billRecordAdapter?.setHostType(hostType)
        requireView().findViewById<RecyclerView>(R.id.RVBillRecord).adapter = billRecordAdapter
        billRecordAdapter?.setOnItemClickLitener(object : BillRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //1是销售或加工订单 2是退货单 3是收款单 4是付款单
                Logger.d("test", "orderType:" + billRecordList[position].orderType)
                Logger.d("test", "orderContract:" + billRecordList[position].financeOrderType)

                // A non-empty orderType wins. financeOrderType is used only when orderType is null
                // or empty, for example a row with orderType "" and financeOrderType "2" opens the
                // return-order screen.
                val orderType: String? = if (isNotNull(billRecordList[position].orderType)) {
                    billRecordList[position].orderType
                } else {
                    billRecordList[position].financeOrderType
                }
                // Codes 8 and 9 share screens with 1 and 2. Any other code, or null, matches no
                // branch and the tap does nothing.
                when (orderType) {
                    "3", "4" -> {
                        val intent = Intent(context, ReceivableOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId", billRecordList[position].financeOrderSaleId)
                        intent.putExtra("financeOrderPayId", billRecordList[position].financeOrderPayId)
                        intent.putExtra("whetherOnlyOrder", billRecordList[position].whetherOnlyOrder)
                        intent.putExtra("hostType", hostType)
                        intent.putExtra("fromFinance", fromFinance)
                        startActivity(intent)
                    }
                    "2", "9" -> {
                        val intent = Intent(context, ReturnOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId", billRecordList[position].financeOrderSaleId)
                        intent.putExtra("financeOrderPayId", billRecordList[position].financeOrderPayId)
                        intent.putExtra("whetherOnlyOrder", billRecordList[position].whetherOnlyOrder)
                        intent.putExtra("hostType", hostType)
                        intent.putExtra("fromFinance", fromFinance)
                        startActivity(intent)
                    }
                    "1", "8" -> {
                        val intent = Intent(context, SalePurchaseFactoryOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId", billRecordList[position].financeOrderSaleId)
                        intent.putExtra("financeOrderPayId", billRecordList[position].financeOrderPayId)
                        intent.putExtra("whetherOnlyOrder", billRecordList[position].whetherOnlyOrder)
                        intent.putExtra("hostType", hostType)
                        intent.putExtra("fromFinance", fromFinance)
                        // Only the order screen gets a hostId, taken from the id that matches
                        // hostType. A hostType outside 1 to 3 adds no hostId.
                        when (hostType) {
                            "1" -> intent.putExtra("hostId", customerId)
                            "2" -> intent.putExtra("hostId", supplierId)
                            "3" -> intent.putExtra("hostId", factoryId)
                        }
                        startActivity(intent)
                    }
                }
            }
        })
        //默认时间
        maxDate = DateUtil.getCurrentYearMonth()
        minDate = DateUtil.getCurrentYearMonth()
        val year = DateUtil.getCurrentTimeYear()
        val month = DateUtil.getCurrentTimeMonth()
        // The year and month strings are parsed with toInt, so a non-numeric value from DateUtil
        // would throw here.
        val monthDays = DateUtil.getMonthDays(year.toInt(), month.toInt())//某月的天数
        minDate += "-01"
        maxDate += "-$monthDays"
        //核对对账
        requireView().findViewById<RelativeLayout>(R.id.checkListLayout).click {
            val intent = Intent(activity, ReceivePayCheckListActivity::class.java)
            when (hostType) {
                "1" -> {
                    intent.putExtra("noBilling", resultBean?.result?.financeCustomer?.noBilling)
                    intent.putExtra("financeHostId", resultBean?.result?.financeCustomer?.financeHostId)
                }
                "2" -> {
                    intent.putExtra("noBilling", resultBean?.result?.financeHost?.noBilling)
                    intent.putExtra("financeHostId", resultBean?.result?.financeHost?.financeHostId)
                }
                "3" -> {
                    intent.putExtra("noBilling", resultBean?.result?.financeHost?.noBilling)
                    intent.putExtra("financeHostId", resultBean?.result?.financeHost?.financeHostId)
                }
            }
            Logger.d("test", "发送的financeHostId：" + resultBean?.result?.financeCustomer?.financeHostId)
            intent.putExtra("hostType", hostType)
            intent.putExtra("fromFinance", fromFinance)
            startActivity(intent)
        }
        //抹零按钮
        requireView().findViewById<LinearLayout>(R.id.wipeZero).click {
            // Passes the on-screen text, including the thousands commas and unit suffix added in
            // getDataSucceed. The dialog only displays it and never parses it.
            val receivables = requireView().findViewById<TextView>(R.id.tvReceivables).text.toString().trim()
            showWipeZeroDialog(receivables)
        }
        //显示更多账单记录
        requireView().findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(context, BillRecordDetailActivity::class.java)
            // If both sources have an id, the financeHost block runs second and overrides the
            // customer one, along with its hostType.
            if (isNotNull(resultBean?.result?.financeCustomer?.financeHostId)) {
                intent.putExtra("financeHostId", resultBean?.result?.financeCustomer?.financeHostId)
                // In the customer case hostType is forced to "1" rather than taken from the field.
                intent.putExtra("hostType", "1")
            }
            if (isNotNull(resultBean?.result?.financeHost?.financeHostId)) {
                intent.putExtra("financeHostId", resultBean?.result?.financeHost?.financeHostId)
                intent.putExtra("hostType", hostType)
            }
            // priceUnit is only passed when known, and the receiving screen gets no extra
            // otherwise.
            if (isNotNull(resultBean?.result?.priceUnit)) {
                intent.putExtra("priceUnit", resultBean?.result?.priceUnit)
            }
            intent.putExtra("fromFinance", fromFinance)
            intent.putExtra("whetherOnlyOrder", whetherOnlyOrder)
            startActivity(intent)
        }
    }

    //弹出加减价记录对话框
    private fun priceReceiveDialog() {
        val mDialog = Dialog(context, R.style.add_dialog)
        mDialog.setContentView(R.layout.layout_dialog_add_price_receive)
        when (hostType) {
            "1" -> {
                mDialog.findViewById<TextView>(R.id.tvHostName).text = resultBean?.result?.financeCustomer?.hostName
                mDialog.findViewById<TextView>(R.id.tvTitle1).text = "正（+）：客户应收金额"
                mDialog.findViewById<TextView>(R.id.tvTitle2).text = "负（-）：客户已付金额"
            }
            "2" -> {
                mDialog.findViewById<TextView>(R.id.tvHostName).text = resultBean?.result?.financeHost?.hostName
                mDialog.findViewById<TextView>(R.id.tvTitle1).text = "正（+）：供应商应收金额"
                mDialog.findViewById<TextView>(R.id.tvTitle2).text = "负（-）：供应商已付金额"
            }
            "3" -> {
                mDialog.findViewById<TextView>(R.id.tvHostName).text = resultBean?.result?.financeHost?.hostName
                mDialog.findViewById<TextView>(R.id.tvTitle1).text = "正（+）：加工厂应收金额"
                mDialog.findViewById<TextView>(R.id.tvTitle2).text = "负（-）：加工厂已付金额"
            }
        }

        mDialog.findViewById<EditText>(R.id.etPriceReceive).addTextChangedListener(priceReceiveTextWatcher1(mDialog))
        mDialog.findViewById<EditText>(R.id.etPricePay).addTextChangedListener(priceReceiveTextWatcher2(mDialog))
        mDialog.findViewById<TextView>(R.id.tvMakeSure).click {
            var ss = "0.0"
            val priceReceivable = mDialog.findViewById<EditText>(R.id.etPriceReceive).text?.toString()?.trim() ?: ""
            val pricePayment = mDialog.findViewById<EditText>(R.id.etPricePay).text?.toString()?.trim() ?: ""
            ss = if (isNotNull(priceReceivable)) {
                priceReceivable
            } else if (isNotNull(pricePayment)) {
                "-$pricePayment"
            } else {
                "0.0"
            }
            val priceInitReceivable = requireView().findViewById<TextView>(R.id.tvInitialReceivables).text.toString().trim().replace("元", "")
            requestSaveHost(ss, priceInitReceivable)
            mDialog.dismiss()
        }
        mDialog.findViewById<TextView>(R.id.tvCancel).click { mDialog.dismiss() }
        mDialog.show()
    }

    //应收金额有输入时清空已付金额
    private fun priceReceiveTextWatcher1(dialog: Dialog): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val etPricePay = dialog.findViewById<EditText>(R.id.etPricePay)
            if (!s.isNullOrEmpty() && !etPricePay.text.isNullOrEmpty()) {
                etPricePay.setText("")
            }
        }
    }

    //已付金额有输入时清空应收金额
    private fun priceReceiveTextWatcher2(dialog: Dialog): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val etPriceReceive = dialog.findViewById<EditText>(R.id.etPriceReceive)
            if (!s.isNullOrEmpty() && !etPriceReceive.text.isNullOrEmpty()) {
                etPriceReceive.setText("")
            }
        }
    }

    //抹零金额输入监听
    private fun wipeZeroTextWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    //请求--保存客户收款 主机
    private fun requestSaveHost(priceReceivable: String, priceInitReceivable: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(activity!!).user
        if (user.rightCompanyFinanceSale) {
            json.put("salerMamId", -1)
        } else {
            json.put("salerMamId", user.id)
        }
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("salerName", user.name)
        json.put("priceInitReceivable", priceInitReceivable.replace(",",""))
        if (isNotNull(resultBean?.result?.financeCustomer?.financeHostId)) {
            json.put("financeHostId", resultBean?.result?.financeCustomer?.financeHostId)
        }
        if (isNotNull(resultBean?.result?.financeHost?.financeHostId)) {
            json.put("financeHostId", resultBean?.result?.financeHost?.financeHostId)
        }
        if (isNotNull(resultBean?.result?.financeCustomer?.pricePayment)) {
            json.put("pricePayment", resultBean?.result?.financeCustomer?.pricePayment)
        }
        if (isNotNull(resultBean?.result?.financeHost?.pricePayment)) {
            json.put("pricePayment", resultBean?.result?.financeHost?.pricePayment)
        }
        json.put("priceReceivable", priceReceivable.replace(",",""))
        Logger.d("billRecord", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(ApiConfig.requestEditHost, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("billRecord", "data:$data")
                requestCustomDetail()
            }

            override fun onError(meg: String?) {
                Logger.d("billRecord", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    //弹出抹零对话框
    private fun showWipeZeroDialog(content: String) {
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_wipe_zero)
        val tvAbbreviation = dialog.findViewById<TextView>(R.id.tvAbbreviation)
        val tvReceivable = dialog.findViewById<TextView>(R.id.tvReceivable)
        val etWipeZero = dialog.findViewById<EditText>(R.id.etWipeZero)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val tvTrue = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvFalse = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)

        // Same order as requestCustomDetail: the last non-empty id picks which abbreviation is
        // shown, and an unloaded reply shows "".
        if (isNotNull(customerId)) {
            tvAbbreviation.text = resultBean?.result?.companyAbbreviation ?: ""
        }
        if (isNotNull(supplierId)) {
            tvAbbreviation.text = resultBean?.result?.supplierAbbreviation ?: ""
        }
        if (isNotNull(factoryId)) {
            tvAbbreviation.text = resultBean?.result?.factoryAbbreviation ?: ""
        }
        etWipeZero.addTextChangedListener(wipeZeroTextWatcher())
        // content is shown exactly as read from tvReceivables, with its commas and unit.
        tvReceivable.text = "应收欠款:$content"

        KeybordS.openKeybord(etWipeZero, context)
        // The keyboard action on the remark field submits the same way as the confirm button.
        // Returning false leaves the event unconsumed, so the default handling of the action still
        // runs.
        etRemark.setOnEditorActionListener({ _: TextView, _: Int, _: KeyEvent?->
            val wipeZero = etWipeZero.text.toString().trim()
            val remark = etRemark.text.toString().trim()
            // An empty amount is sent as "0.0", so submitting an empty field still posts a record.
            if (wipeZero != "") {
                requestWipeZero(wipeZero,remark)
            }else{
                requestWipeZero("0.0",remark)
            }
            KeybordS.closeKeybord(etWipeZero, context)
            KeybordS.closeKeybord(etRemark, context)
            dialog.dismiss()
            return@setOnEditorActionListener false
        })
        tvTrue.setOnClickListener {
            val wipeZero = etWipeZero.text.toString().trim()
            val remark = etRemark.text.toString().trim()
            if (wipeZero != "") {
                requestWipeZero(wipeZero,remark)
            }else{
                requestWipeZero("0.0",remark)
            }
            KeybordS.closeKeybord(etWipeZero, context)
            KeybordS.closeKeybord(etRemark, context)
            dialog.dismiss()
        }
        tvFalse.setOnClickListener {
            KeybordS.closeKeybord(etWipeZero, context)
            KeybordS.closeKeybord(etRemark, context)
            dialog.dismiss()
        }
        dialog.show()
    }

    //请求保存抹零记录
    private fun requestWipeZero(wipeZero: String, remark: String) {
        val json = JSONObject()
        // activity!! throws if the fragment is detached when the dialog submits.
        val user = UserDbService.getInstance(activity!!).user
        json.put("baseToken", user.baseToken)
        json.put("salerName", user.name)
        json.put("remark", remark)
        json.put("wipeZero", wipeZero)
        // The host id follows hostType, matching the check-list handler. It falls back to ""
        // before the first reply, and for a hostType outside 1 to 3 the key is left out.
        when (hostType) {
            "1" ->  json.put("financeHostId", resultBean?.result?.financeCustomer?.financeHostId ?: "")
            "2" ->  json.put("financeHostId", resultBean?.result?.financeHost?.financeHostId ?: "")
            "3" ->  json.put("financeHostId", resultBean?.result?.financeHost?.financeHostId ?: "")
        }
        // salerMamId is sent as the number -1 for users with rightCompanyFinanceSale, and as the
        // user's id otherwise.
        if (user.rightCompanyFinanceSale) {
            json.put("salerMamId", -1)
        } else {
            json.put("salerMamId", user.id)
        }
        Logger.d("billRecord", "hostType:$hostType")
        Logger.d("billRecord", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        // Uses a new OkHttpUtil instance here, while requestCustomDetail uses getInstance; both
        // post the JSON body to the given URL.
        OkHttpUtil().postJson(ApiConfig.requestWipeZero, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("billRecord", "data:$data")
                // Reloads the detail after saving, so the totals and the list show the effect of
                // the wipe-zero amount.
                requestCustomDetail()
            }

            override fun onError(meg: String?) {
                Logger.d("billRecord", "error:$meg")
                // On failure only a toast appears, and the dialog has already been dismissed.
                toast(KeyInterface.ERROR)
            }
        })
    }

    companion object {
        /**
         * The keys put here must match those read in onCreateView. A renamed key would arrive as
         * "" or false there, with no error.
         */
        fun newInstance(type: String, customerId: String, supplierId: String, factoryId: String, hostType: String, fromFinance: Boolean, whetherOnlyOrder: String):
                BillRecordFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("customerId", customerId)
            bundle.putString("supplierId", supplierId)
            bundle.putString("factoryId", factoryId)
            bundle.putString("hostType", hostType)
            bundle.putBoolean("fromFinance", fromFinance)
            bundle.putString("whetherOnlyOrder", whetherOnlyOrder)
            val fragment = BillRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
