/*
 * Shows a shipment's unit-price rows and lets the user add fee, discount and other-charge entries,
 * each flagged for invoicing, then saves everything in one JSON post. onCreate reads the intent
 * extras, binds four RecyclerViews to four list fields, then fetches the server's current data,
 * which refills those same lists in place. The add buttons append to the lists. The save button
 * copies price fields on each row and posts all four lists. The activity finishes only when the
 * save succeeds.
 */
package com.talvanix.supersend.activity.view.purchase

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ElectronicCodeOtherAdapter
import com.talvanix.supersend.adapter.ScanShipmentAddUnitPriceAdapter
import com.talvanix.supersend.adapter.ScanShipmentDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteScanShipmentAdapter
import com.talvanix.supersend.bean.OtherBean
import com.talvanix.supersend.bean.ScanShipmentAddUnitPriceBean
import com.talvanix.supersend.bean.ScanShipmentAddUnitPriceCommit
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.bean.ShippingTaskDiscountRequest
import com.talvanix.supersend.bean.ShippingTaskFeeRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan_shipment_add_unitprice.*

import org.json.JSONObject

/**
 * Function: 确认出货单 填写单价,同电子码填写单价
 */
class ScanShipmentAddUnitPriceActivity : BaseActivity() {
    private var orderId=""//订单ID
    /**
     * Unit-price rows from the server. This same instance is handed to
     * ScanShipmentAddUnitPriceAdapter, so it is only cleared and refilled, never reassigned, or
     * the adapter would keep showing a detached list.
     */
    private var mList =mutableListOf<ShippingElectronicCodeListBean>()
    /**
     * feeList, discountList and otherList follow the same rule as mList: each is shared with its
     * adapter and sent as-is by saveUnitPrice. Every entry carries whetherInvoice "0" or "1".
     */
    private var feeList =mutableListOf<ShippingTaskFeeRequest>()//备注费用
    private var discountList =mutableListOf<ShippingTaskDiscountRequest>()//优惠
    private var otherList =mutableListOf<OtherBean>()//其他费用
    /**
     * submitDate and sendDate come from intent extras and go into the save request. Each is ""
     * when its extra is absent.
     */
    private var submitDate=""
    private  var shippingTime=""
    private   var sendDate=""

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_shipment_add_unitprice)
        // initData must run before requestElectronicUnitPrice because the request reads orderId.
        // initView also runs first, so the adapters exist when the response refreshes them.
        initData()
        initView()
        requestElectronicUnitPrice()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "填写单价")
        btNext.text = "保存"
        val layoutManager=LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ScanShipmentAddUnitPriceAdapter(this,mList)

        rvRemarkPrice.layoutManager = NoScrollLinearLayoutManager(this)
        rvRemarkPrice.adapter = TextDeleteScanShipmentAdapter(this, feeList)
        // The label text is the only record of the invoice choice. addRemarkPrice reads it back to
        // set whetherInvoice.
        remarkInvoice.click {
            if(tvRemark.text.toString()=="不开票费用备注"){
                tvRemark.text="开票费用备注"
            }else{
                tvRemark.text="不开票费用备注"
            }
        }

        //添加费用备注和金额
        addRemarkPrice.click {
            // Both fields must pass checkEmpty; otherwise the click ends and nothing is added.
            if (!checkEmpty(etRemark_price, "备注不能为空")) return@click
            if (!checkEmpty(etPrice_price, "金额不能为空")) return@click
            val feeRequest= ShippingTaskFeeRequest()
            // For example, label "不开票费用备注" gives "0" and label "开票费用备注" gives "1".
            if(tvRemark.text.toString()=="不开票费用备注"){
                feeRequest.whetherInvoice="0"
            }else{
                feeRequest.whetherInvoice="1"
            }
            feeRequest.feeName=etRemark_price.text.toString()
            // The amount is stored as the raw text from the field; it is not parsed as a number
            // here.
            feeRequest.fee=etPrice_price.text.toString()
            feeList.add(feeRequest)
                rvRemarkPrice?.adapter?.notifyDataSetChanged()

                // The inputs are cleared only after the entry is added, ready for the next entry.
                etRemark_price.setText("")
                etPrice_price.setText("")

        }
        //优惠
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(this)
        val discountAdapter = ScanShipmentDiscountAdapter(this,discountList)
        rvDiscount.adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : ScanShipmentDiscountAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                    // The clicked position is counted from the end of the list. With size 3,
                    // position 0 removes index 2 and position 2 removes index 0.
                    var pos=discountList.size-position-1
                    discountList.removeAt(pos)
                    rvDiscount.adapter!!.notifyDataSetChanged()
            }
        })
        tvDiscountTitle.click {
            var title=tvDiscountTitle.text.toString()
            // The label is trimmed before comparing, and the add handler below compares the
            // trimmed text the same way.
            if(title.trim()=="不开票优惠备注"){
                tvDiscountTitle.text="开票优惠备注"
            }else {
                tvDiscountTitle.text="不开票优惠备注"
            }
        }
        //添加优惠备注和金额
        ivAddDiscount.click {
            // Both inputs are trimmed before the empty check, so whitespace-only text is rejected
            // here, unlike the fee block, which uses checkEmpty.
            val remark=etDiscountRemark.text.toString().trim()
            val money=etMoney_discount.text.toString().trim()
            if (remark=="") {
                ToastUtils.showShort(this@ScanShipmentAddUnitPriceActivity,"请填写费用备注")
                return@click
            }
            if (money=="") {
                ToastUtils.showShort(this@ScanShipmentAddUnitPriceActivity,"请填写金额")
                return@click
            }

                val discountRequest= ShippingTaskDiscountRequest()
                discountRequest.discountName=remark
                discountRequest.discount=money
                if(tvDiscountTitle.text.toString().trim()=="不开票优惠备注"){
                    discountRequest.whetherInvoice="0"
                }else{
                    discountRequest.whetherInvoice="1"
                }
                discountList.add(discountRequest)
            rvDiscount.adapter!!.notifyDataSetChanged()
                etDiscountRemark.setText("")
                etMoney_discount.setText("")
            }


        //其他费用
        rvOther.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = ElectronicCodeOtherAdapter(this,otherList)
        rvOther.adapter = adapter
        adapter.setOnItemClickLitener(object : ElectronicCodeOtherAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The same end-relative mapping as the discount list: index = size - position - 1.
                var pos=otherList.size-position-1
               otherList.removeAt(pos)
                rvOther.adapter!!.notifyDataSetChanged()
            }

        })

        //添加其他备注和金额
        ivAddOther.click {
            val remark=etOtherRemark.text.toString().trim()
            val money=etMoneyOther.text.toString().trim()
            if (remark=="") {
                ToastUtils.showShort(this@ScanShipmentAddUnitPriceActivity,"请填写备注")
                return@click
            }
            if (money=="") {
                ToastUtils.showShort(this@ScanShipmentAddUnitPriceActivity,"请填写金额")
                return@click
            }
                val otherBean = OtherBean()
                otherBean.otherName=remark
                otherBean.other=money
                // "0" when the title reads "不开票其他备注", otherwise "1". The title is toggled by the
                // tvOtherTitle handler below.
                if(tvOtherTitle.text.toString().trim()=="不开票其他备注"){
                    otherBean.whetherInvoice="0"
                }else{
                    otherBean.whetherInvoice="1"
                }
                otherList.add(otherBean)
                rvOther.adapter!!.notifyDataSetChanged()
                etOtherRemark.setText("")
                etMoneyOther.setText("")
            }

        //标题处理
        tvOtherTitle.click {
            var title=tvOtherTitle.text.toString()
            if(title.trim()=="不开票其他备注"){
                tvOtherTitle.text="开票其他备注"
            }else {
                tvOtherTitle.text="不开票其他备注"
            }
        }

        btNext.click {
            saveUnitPrice()
        }

    }
    /**
     * With no intent, every field keeps "". A missing extra also falls back to "", so the fetch
     * would then send an empty orderId.
     */
    private fun initData(){
        if(intent==null){
            return
        }
        orderId=intent.getStringExtra("id")?:""
        submitDate=intent.getStringExtra("submitDate")?:""
        shippingTime=intent.getStringExtra("shippingTime")?:""
        sendDate=intent.getStringExtra("sendDate")?:""
    }

    /**
     * 保存单价
     */
    private fun saveUnitPrice(){
        var request = ScanShipmentAddUnitPriceCommit()
        request.baseToken = UserDbService.getInstance(this).user.baseToken
        // The save sends taskType "1", the same value the fetch in requestElectronicUnitPrice
        // sends.
        request.priceType = "3"
        request.taskType = "1"

        // This mutates the shared rows in place, so the on-screen list also holds the copied
        // values. unitPrice takes billingUnitPrice, and whetherInvoice takes whetherIncludeTax,
        // defaulting to "0" when isNotNull rejects it.
        mList.forEach {
            it.unitPrice=it.billingUnitPrice
            it.billingUnitPrice=it.billingUnitPrice
            it.whetherInvoice=it.whetherIncludeTax
            if(!isNotNull(it.whetherInvoice)){
                it.whetherInvoice="0"
            }
        }
        // The lists are set by reference and are serialized only at the Gson call below, so their
        // contents at that moment are what is posted.
        request.unitPriceList=mList
        request.feeList=feeList
        request.discountList=discountList
        request.disFeeList=otherList
        request.shippingTime=sendDate
        request.submitDate=submitDate


        var json=Gson().toJson(request)
        // 日志中不输出 baseToken
        Logger.d("test","保存单价 json:${JSONObject(json).apply { remove("baseToken") }}")
        showLoadingDialog()

        // On success, the loading dialog closes and the activity finishes. On error, the dialog
        // closes and the screen stays open with all entries intact, so the user can press save
        // again.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSeaShipmentUnitPrice, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test","保存单价 data:${data}")
                toast("保存成功")
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test","保存单价 error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 获取同电子码数据
     */
    private fun requestElectronicUnitPrice() {
        // The request body carries baseToken, the orderId read by initData, and taskType "1".
        val data = JSONObject()
       data.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        data.put("orderId", orderId)
        data.put("taskType", "1")

        // 日志中不输出 baseToken
        Logger.d("test","获取数据 json:${JSONObject(data.toString()).apply { remove("baseToken") }}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestElectronicUnitPriceList, data.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","获取数据 data:${data.toString()}")
                // The whole response object is parsed into ScanShipmentAddUnitPriceBean, and only
                // its result is used.
                val result = Gson().fromJson(data.toString(), ScanShipmentAddUnitPriceBean::class.java).result
                // Each list is cleared and then refilled, so server data replaces anything the
                // user added before the response arrived.
                mList.clear()
                mList.addAll(result.unitPriceList)
                // The safe call skips the refresh when the view reference is null.
                recyclerView?.adapter?.notifyDataSetChanged()
                //备注费用
                feeList.clear()
                // A null billing list from the server leaves feeList empty rather than failing
                // addAll. The discount and other lists below are guarded the same way.
                if(result.billingFeeList!=null) {
                    feeList.addAll(result.billingFeeList)
                }
                rvRemarkPrice?.adapter?.notifyDataSetChanged()

                //优惠
                discountList.clear()
                if(result.billingDiscountList!=null) {
                    discountList.addAll(result.billingDiscountList)
                }
                rvDiscount?.adapter?.notifyDataSetChanged()

                //其他费用
                otherList.clear()
                if(result.billingDisFeeList!=null) {
                    otherList.addAll(result.billingDisFeeList)
                }
                rvOther?.adapter?.notifyDataSetChanged()
            }

            // No loading dialog was shown for this fetch, so none is closed. The lists keep
            // whatever they held before the request.
            override fun onError(meg: String?) {
                Logger.d("test","获取数据 error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }
}
