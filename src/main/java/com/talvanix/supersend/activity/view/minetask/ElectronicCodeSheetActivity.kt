/*
 * Shows and edits the electronic code sheet of one shipment order, passed in as a serialized
 * DeliverGoodsDetailBean. Loading is a two-step chain: requestColorList fetches the order's
 * colour/print entries and takes the first as currentColor, then requestVatList fetches the sheet
 * rows plus the stored unit price and invoice flag for that colour. The bill and deliver tabs
 * share one screen, and the chain is re-run whenever the tab or the picked colour changes.
 * currentCouplet, type and the four per-tab cache fields decide which price and invoice values are
 * shown, sent and kept. saveUnitPrice posts currentColor, the unit price and the user-built fee
 * and discount lists as one JSON body.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.text.Editable

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.adapter.ElectronicCodeDiscountAdapter
import com.talvanix.supersend.adapter.ElectronicCodeFeeAdapter
import com.talvanix.supersend.adapter.ElectronicodeSheetAdapter
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.DiscountBean
import com.talvanix.supersend.bean.ElectronicCodeSheetBean
import com.talvanix.supersend.bean.FeeBean
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.bean.SaveUnitPriceBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_electronicode_sheet.*

import org.json.JSONObject

class ElectronicCodeSheetActivity : BaseActivity() {

    /**
     * Its type property is set by the tab clicks and read when the billing screen is opened.
     */
    private var electronicCodeSheetAdapter: ElectronicodeSheetAdapter? = null
    /**
     * Stays null when the intent carries no "resultBean" extra; orderId then stays "" and no
     * request is sent from getData.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * These are the same list instances the fee and discount adapters hold, so they are edited in
     * place and followed by notifyDataSetChanged; the whole lists are sent on save.
     */
    private var feeList: MutableList<FeeBean> = ArrayList()
    private var discountList: MutableList<DiscountBean> = ArrayList()
    /**
     * Cleared and refilled from each requestVatList response rather than replaced, because the
     * sheet adapter keeps this reference.
     */
    private var mList: MutableList<ShippingElectronicCodeListBean> = ArrayList()
    /**
     * Also handed to MuchProductSelectActivity, so the picker offers exactly the entries from the
     * last colour-list response.
     */
    private var colorList: MutableList<MuchProductBean> = ArrayList()
    /**
     * Set either to the first entry of the colour list or to the picker's result; save and the
     * sheet request both read its fields.
     */
    private var currentColor: MuchProductBean = MuchProductBean()
    /**
     * "3" while the bill tab is active and "2" for deliver; sent as priceType and used after a
     * save to choose which cache to update.
     */
    private var currentCouplet = "3"
    private var orderId = ""
    /**
     * Either "bill" or "deliver"; requestVatList uses it to pick which price and invoice fields of
     * the response to show.
     */
    private var type = "bill"
    /**
     * saveUnitPrice sends whetherInvoice "1" only when the shown text equals the first entry here.
     */
    var ticketList = mutableListOf("开票", "不开票")
    /**
     * Per-tab caches, restored into the inputs when a tab is clicked; filled by requestVatList
     * responses and by successful saves.
     */
    private var unitPriceBILL: String = ""
    private var unitPriceShipment: String = ""
    private var whetherInvoiceBill: String = "不开票"
    private var whetherInvoiceShipment: String = "不开票"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronicode_sheet)
        // getData runs first so resultBean is already set when initView checks the order status.
        getData()
        initView()
    }

    /**
     * Reads the order from the intent, starts the colour-list chain for its id and fills the
     * header.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
            orderId = resultBean!!.result.id
            requestColorList(orderId)
            showTitle(resultBean)
        }
    }

    private fun showTitle(resultBean: DeliverGoodsDetailBean?) {
        if (resultBean == null) return
        tvOrderNo.text = "订单号：" + resultBean.result.id
        tvDate.text = "日期：" + resultBean.result.shippingTime
        // requestColorList may later overwrite this line with the first colour entry's number and
        // name.
        tvNameNo.text = "编号/品名：" + resultBean.result.productNo + "/" + resultBean.result.productName
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "电子码单")
        btNext.text = "保存单价"
        Logger.d("test","resultBean?.result?.orderStatus:"+resultBean?.result?.orderStatus)
        // Only orderStatus "5" hides the editing area and buttons; any other value, or a missing
        // resultBean, leaves them visible.
        if ("5"==resultBean?.result?.orderStatus){
            moreLayout.visibility = View.GONE
            AllButtonNext.visibility = View.GONE
        }else{
            moreLayout.visibility = View.VISIBLE
            AllButtonNext.visibility = View.VISIBLE
        }

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        electronicCodeSheetAdapter = ElectronicodeSheetAdapter(this, mList)
        recyclerView.adapter = electronicCodeSheetAdapter

        rvExpenses.layoutManager = NoScrollLinearLayoutManager(this)
        val electronicCodeFeeAdapter = ElectronicCodeFeeAdapter(this, feeList)
        rvExpenses.adapter = electronicCodeFeeAdapter
        electronicCodeFeeAdapter.setOnItemClickLitener(object : ElectronicCodeFeeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The clicked position is counted from the end of the list: with 3 fees, position
                // 0 removes index 2 and position 2 removes index 0.
                val i = feeList.size - position - 1
                feeList.removeAt(i)
                rvExpenses.adapter!!.notifyDataSetChanged()
            }

        })

        // Both remark and amount must be non-blank after trimming; a blank one shows a toast and
        // adds nothing. On success the entry is appended and both inputs are cleared.
        ivAddMoney.click {
            val feeRemark = etMoneyRemark.text.toString().trim()
            val fee = etMoney.text.toString().trim()
            if (feeRemark == "") {
                ToastUtils.showShort(this, "请输入费用备注")
                return@click
            }
            if (fee == "") {
                ToastUtils.showShort(this, "请输入金额")
                return@click
            }
            val bean = FeeBean()
            bean.feeName = feeRemark
            bean.fee = fee
            feeList.add(bean)
            rvExpenses.adapter!!.notifyDataSetChanged()
            etMoneyRemark.setText("")
            etMoney.setText("")
        }
        //折扣
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(this)
        val electronicCodeDiscountAdapter = ElectronicCodeDiscountAdapter(this, discountList)
        rvDiscount.adapter = electronicCodeDiscountAdapter
        electronicCodeDiscountAdapter.setOnItemClickLitener(object : ElectronicCodeDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same end-counted mapping as the fee list: with 2 discounts, position 0 removes
                // index 1.
                val i = discountList.size - position - 1
                discountList.removeAt(i)
                rvDiscount.adapter!!.notifyDataSetChanged()
            }
        })
        // Mirrors the fee entry: both fields are required, the bean is appended to discountList
        // and the inputs are cleared.
        ivAddDiscount.click {
            val discountRemark = etDiscountRemark.text.toString().trim()
            val discount = etMoney_discount.text.toString().trim()
            if (discountRemark == "") {
                ToastUtils.showShort(this, "请填写费用备注")
                return@click
            }
            if (discount == "") {
                ToastUtils.showShort(this, "请填写金额")
                return@click
            }
            val bean = DiscountBean()
            bean.discountName = discountRemark
            bean.discount = discount
            discountList.add(bean)
            rvDiscount.adapter!!.notifyDataSetChanged()
            etDiscountRemark.setText("")
            etMoney_discount.setText("")
        }

        etUnitPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Runs limitDecimal2s on the edited text after every change to the unit price
                // field.
                s?.let { s.limitDecimal2s() }
            }
        })
        // Started with request code 88; if the preview returns 88, onActivityResult passes 88 back
        // and closes this screen as well.
        tvPreviewAll.click {
            val intent = Intent(this, ElectronicCodeSheetPreviewAllActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("resultBean", resultBean)
            startActivityForResult(intent,88)
        }
        btNext.click{
            //保存单价 等信息
            saveUnitPrice()
        }
        tvOutCodeSheet.click {
            val intent = Intent(this, ElectronicBillingActivity::class.java)
            intent.putExtra("orderId", orderId)
            // Passes the adapter's current tab type, so the billing screen follows whichever tab
            // was last clicked.
            intent.putExtra("type", electronicCodeSheetAdapter!!.type)
            startActivityForResult(intent,88)
        }
        // 选择是否开票
        selectTicketLayout.click {
            // The chosen option only changes the shown text; the per-tab caches keep the old value
            // until a save succeeds.
            OptionPickerModel(this).initCustomOptionPicker(ticketList, "ticketList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {

                    tvIsOpenTicket.text = cardItem[options1]
                }
            }).show()
        }
        // 开票清单  发货清单
        billLayout.click {
            // Switching tab restores that tab's cached price and invoice text first, then re-runs
            // the colour chain. That chain resets currentColor to the first entry and overwrites
            // the price with the server's value for this type.
            type = "bill"
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            electronicCodeSheetAdapter!!.type = type
            currentCouplet = "3"
            etUnitPrice.setText(unitPriceBILL)
            tvIsOpenTicket.text = whetherInvoiceBill
            requestColorList(orderId)
            showTitle(resultBean)
        }
        // 开票清单  发货清单
        deliverLayout.click {
            // Deliver counterpart of the bill tab: priceType "2" and the shipment caches.
            type = "deliver"
            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextBill.setTextColor(resources.getColor(R.color.ff323232))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            electronicCodeSheetAdapter!!.type = type
            currentCouplet = "2"
            etUnitPrice.setText(unitPriceShipment)
            tvIsOpenTicket.text =whetherInvoiceShipment
            requestColorList(orderId)
            showTitle(resultBean)

        }

        //多款产品选择
        selectPrintNo.click {
            val intent = Intent(this, MuchProductSelectActivity::class.java)
            // The colour list is wrapped in a ColorPrintNoBackgroundBean so it can travel as one
            // serializable extra; the picked entry comes back under request code 34.
            val bean = ColorPrintNoBackgroundBean()
            bean.result = colorList
            intent.putExtra("bean", bean)
            startActivityForResult(intent, 34)

        }
    }

    // 保存单价
    private fun saveUnitPrice() {
        // Stops the save when checkEmpty reports the unit price field as empty.
        if (!checkEmpty(etUnitPrice,"单价不能为空")) return
        val bean = SaveUnitPriceBean()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        // The product identity fields all come from currentColor, so the save targets whichever
        // entry was last loaded or picked.
        bean.backgroundColor = currentColor.backgroundColor
        bean.colorNo=currentColor.colorNo
        bean.grayColor=currentColor.grayColor
        bean.grayNo = currentColor.grayNo
        bean.printNo = currentColor.printNo
        bean.productName = currentColor.productName
        bean.productNo = currentColor.productNo
        bean.addSoft = currentColor.addSoft
        bean.unitPrice = etUnitPrice.text.toString().trim()
        bean.priceType = currentCouplet
        // Any shown text other than "开票", including the default "不开票", is sent as "0".
        if (tvIsOpenTicket.text.toString().trim() == "开票") {
            bean.whetherInvoice = "1"
        } else {
            bean.whetherInvoice = "0"
        }
        bean.feeList = feeList
        bean.discountList = discountList


        // Gson serializes the whole bean, including every fee and discount entry, into the request
        // body.
        val json = Gson().toJson(bean)
        Logger.d("sheet", "json:$json")
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.requestUpdateShipmentUnitPrice, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sheet", "data:$data")
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, "保存单价成功")
                // Only a successful response updates the cache of the current tab, keyed by
                // currentCouplet; on error the caches keep their old values.
                if (currentCouplet=="2"){
                    unitPriceShipment = etUnitPrice.text.toString().trim()
                    whetherInvoiceShipment = tvIsOpenTicket.text.toString().trim()
                }else{
                    whetherInvoiceBill = tvIsOpenTicket.text.toString().trim()
                    unitPriceBILL = etUnitPrice.text.toString().trim()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("sheet", "error:$meg")
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * Requests the sheet rows for one colour entry. Null text fields are sent as "", but addSoft
     * is put as it is. On success the rows replace mList, then the price and invoice text of the
     * active tab are filled in.
     */
    private fun requestVatList(resultBean: MuchProductBean) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        json.put("addSoft",resultBean.addSoft)
        json.put("backgroundColor", resultBean.backgroundColor?:"")
        json.put("colorNo", resultBean.colorNo?:"")
        json.put("grayColor", resultBean.grayColor?:"")
        json.put("grayNo", resultBean.grayNo?:"")
        json.put("printNo", resultBean.printNo?:"")
        json.put("productName", resultBean.productName?:"")
        json.put("productNo", resultBean.productNo?:"")
        Logger.d("electronicCodeSheet", "根据颜色请求列表  json:$json")
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.requestShippingElectronicCode, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "根据颜色请求列表 data:$data")
                val bean = Gson().fromJson(data.toString(), ElectronicCodeSheetBean::class.java)
                if (bean.result != null) {
                    mList.clear()
                    mList.addAll(bean.result.shippingElectronicCodeList)
                    recyclerView.adapter!!.notifyDataSetChanged()
                }
                // With no result, the rows, the price field and the invoice text all keep their
                // previous values.
                if (bean.result == null) return
                // 单价
                if ("bill" == type) {
                    // A null price becomes "", which also clears the field and the bill cache.
                    unitPriceBILL = bean.result.billingUnitPrice?:""
                    etUnitPrice.setText(unitPriceBILL)
                    // The invoice text changes only when the flag isNotNull; "1" means invoice and
                    // any other value means no invoice.
                    if (isNotNull(bean.result.billingWhetherInvoice)){
                        if ("1"==bean.result.billingWhetherInvoice){
                            tvIsOpenTicket.text = "开票"
                        }else{
                            tvIsOpenTicket.text = "不开票"
                        }

                    }


                } else if ("deliver" == type) {
                    // Same as the bill branch, but using the shipping price and the shipment
                    // invoice flag.
                    unitPriceShipment = bean.result.shippingUnitPrice?:""
                    etUnitPrice.setText(unitPriceShipment)
                    if (isNotNull(bean.result.shipmentWhetherInvoice)){
                        if ("1"==bean.result.shipmentWhetherInvoice){
                            tvIsOpenTicket.text = "开票"
                        }else{
                            tvIsOpenTicket.text = "不开票"
                        }

                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "根据颜色请求列表 error:$meg")
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, KeyInterface.ERROR)
            }
        })
    }

    //根据 订单id 获取颜色列表
    private fun requestColorList(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.requestColorBackgroundList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "颜色列表  data:$data")
                val bean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)
                if (bean.result != null) {
                    colorList.clear()
                    colorList.addAll(bean.result)
                    if (colorList.size > 0) {
                        val result = colorList[0]
                        // The header is replaced when either the number or the name is present; a
                        // missing one is shown as "null" by string concatenation.
                        if (isNotNull(result.productName) || isNotNull(result.productNo)) {
                            tvNameNo.text = "编号/品名：" + result.productNo + "/" + result.productName
                        }
                        currentColor = result
                        // The label is built by successive overwrites, so the last matching rule
                        // wins: grey, then colour number, then print number, then materialType
                        // "2", then grey again. For example, colorNo "A1" with printNo "P9" and no
                        // background ends as "花号：P9".
                        if (result.grayColor != null && result.grayColor != "") {
                            // If grayNo is blank, the grey type itself is used as the suffix.
                            var grayNoStr=result.grayColor
                            if (result.grayNo!=null&&result.grayNo!=""){
                                grayNoStr=result.grayNo
                            }
                            when (result.grayColor) {
                                "麻灰坯" -> {
                                    tvPrintNo.text ="麻灰坯："+ grayNoStr
                                }
                                "色坯" -> {
                                    tvPrintNo.text ="色坯："+ grayNoStr
                                }
                                "白坯" -> {
                                    tvPrintNo.text = "白坯"
                                }
                            }
                        }
                        if (result.colorNo != null && result.colorNo != "") {
                            tvPrintNo.text =  "色号："+result.colorNo
                        }
                        if (result.printNo != null && result.printNo != "") {
                            var gc = result.printNo
                            if (result.backgroundColor != null && result.backgroundColor != "") {
                                var s = ""
                                s += result.backgroundColor
                                s += "/"
                                s += gc
                                tvPrintNo.text = "底色/花号：" + s
                            } else {
                                tvPrintNo.text ="花号："+ gc
                            }
                        }
                        // For materialType "2" a non-empty background replaces the label with
                        // "颜色：" and the background. addSoft "1" or "0" then appends a softening
                        // note; other values append nothing.
                        if ("2"==resultBean!!.result.shippingSpotDelivery.materialType){
                            if (result.backgroundColor != null && result.backgroundColor != "") {
                                tvPrintNo.text =  "颜色：" + result.backgroundColor

                            }
                            if (result.addSoft != null && result.addSoft != "") {
                                if ("1" == result.addSoft) {
                                    tvPrintNo.text = tvPrintNo.text.toString().trim() + " 已加软"
                                } else if ("0" == result.addSoft) {
                                    tvPrintNo.text = tvPrintNo.text.toString().trim() + " 未加软"
                                }
                            }
                        }
                        // Any non-empty grayColor overrides every earlier label: grayNo is shown
                        // when present, otherwise the grayColor1 string resource.
                        if (result.grayColor != null && result.grayColor != "") {
                            if (result.grayNo != null && result.grayNo != "") {
                                tvPrintNo.text ="麻灰/色号：" + result.grayNo
                            } else {
                                tvPrintNo.text = resources.getString(R.string.grayColor1)
                            }
                        }

                        // Chained here so the sheet request always uses the entry that was just
                        // made currentColor.
                        requestVatList(result)
                    }


                }

            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "颜色列表  error:$meg")
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, KeyInterface.ERROR)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 88 from the preview or billing screen is passed up with the same code and this
        // screen closes.
        if (requestCode==88&&resultCode==88){
            setResult(88)
            finish()
        }
        if (requestCode == 34 && resultCode == 34) {
            muchProductBackResult(data)
        }
    }

    /**
     * Applies the colour picked in MuchProductSelectActivity, rebuilds the header and label, and
     * reloads the sheet for it. The tab and currentCouplet stay as they were.
     */
    private fun muchProductBackResult(data: Intent?) {
        if (data==null)return
        if (data.getSerializableExtra("bean")!=null){
            currentColor =data.getSerializableExtra("bean") as MuchProductBean
            tvNameNo.text =  "编号/品名：" + currentColor.productNo + "/" + currentColor.productName
            // The label starts empty, so an entry with none of the checked fields clears
            // tvPrintNo.
            var str = ""
            if (isNotNull(currentColor.colorNo)) {
                str = "色号：" + currentColor.colorNo
            }
            if (isNotNull(currentColor.printNo)) {
                var gc = currentColor.printNo
                // A print number overrides the colour number, and a background colour turns it
                // into "底色/花号：background/print".
                str = "花号："+gc
                if (isNotNull(currentColor.backgroundColor)) {
                    var s = ""
                    s += currentColor.backgroundColor
                    s += "/"
                    s += gc

                    str = "底色/花号："+s

                }


            }
            // grayNo wins over every earlier choice; grayColor alone gives the grayColor1 resource
            // string instead.
            if (isNotNull(currentColor.grayNo)) {
                str =  "麻灰/色号" + currentColor.grayNo
            } else if (isNotNull(currentColor.grayColor)) {
                str =  resources.getString(R.string.grayColor1)
            }

            // When addSoft and background are both present they override everything above. addSoft
            // "1" appends 加软 and any other value appends 未加软: background "B" with addSoft "0"
            // gives "颜色：B 未加软".
            if (isNotNull(currentColor.addSoft) && isNotNull(currentColor.backgroundColor)) {
                val s ="颜色："+ currentColor.backgroundColor
                str = if ("1" == currentColor.addSoft) {
                    "$s 加软"
                } else {
                    "$s 未加软"
                }

            }
            tvPrintNo.text = str
            // Reloads the sheet rows and the active tab's price and invoice flag for the picked
            // entry.
            requestVatList(currentColor)
        }
    }
}
