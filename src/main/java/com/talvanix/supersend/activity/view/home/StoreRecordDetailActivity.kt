/*
 * Loads one stock in/out log, using myStockLogId and orderId from the intent, with a single
 * request made in onCreate. On success it builds the header text line by line from the result. It
 * then flattens the barcode pieces of every stockMoreList entry into mList, which the adapter
 * shows in a three-column grid.
 */
package com.talvanix.supersend.activity.view.home

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreInOutRecordDetailItemAdapter
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.StoreInOutRecordDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_store_record_log_detail.*
import org.json.JSONObject

/**
 * One stock in/out log of an order (opened from StoreRecordFragment): header text and the pieces'
 * barcodes.
 */
class StoreRecordDetailActivity : BaseActivity() {
    /**
     * This list is shared with the adapter by reference and is refilled in place on each response.
     */
    private val mList = mutableListOf<SeaShipmentListBean>()
    /**
     * Missing extras become "" and are still sent in the request.
     */
    private var myStockLogId = ""
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_record_log_detail)
        myStockLogId = intent?.getStringExtra("myStockLogId") ?: ""
        orderId = intent?.getStringExtra("orderId") ?: ""
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "出入库详情")
        rvStoreRecordCode.layoutManager = GridLayoutManager(this, 3)
        rvStoreRecordCode.adapter = StoreInOutRecordDetailItemAdapter(this, mList)
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockLogId", myStockLogId)
        json.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineRecordDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreRecordDetail", "data:$data")
                // If the bean or its result is null, the method returns before touching the header
                // or the grid, so both keep their previous state.
                val result = Gson().fromJson(data.toString(), StoreInOutRecordDetailBean::class.java)?.result ?: return
                // Null fields are replaced by "" so the text never shows "null".
                var info = "出入库单号：" + (result.myStockLogId ?: "")
                info += "\n产品：" + (result.productName ?: "")
                // The product number is appended in parentheses: a productName of "A" with a
                // productNo of "B" gives "产品：A(B)".
                if (isNotNull(result.productNo)) info += "(" + result.productNo + ")"
                // The color/print line is always appended, whatever values ColorPrintNoUtils is
                // given.
                info += "\n" + ColorPrintNoUtils.instance.getColorStr(result.grayNo, result.grayColor, result.colorNo,
                    result.printNo, result.backgroundColor, result.addSoft, result.materialType)
                if (isNotNull(result.systemOrderNo)) info += "\n源合同号：" + result.systemOrderNo
                // The route line appears when at least one end is present, and a missing end is
                // left blank: a source of "X" alone gives "X → ".
                if (isNotNull(result.sourceFactoryName) || isNotNull(result.destination)) {
                    info += "\n" + (result.sourceFactoryName ?: "") + " → " + (result.destination ?: "")
                }
                tvStoreRecordInfo.text = info
                mList.clear()
                // Entries are flattened in order: entries holding 2 and then 3 pieces give 5
                // cells, the first entry's pieces first.
                result.stockMoreList?.forEach { more ->
                    more.seaShippingList?.let { mList.addAll(it) }
                }
                // The method name is set before notifyDataSetChanged, so the rebound cells use it.
                if (isNotNull(result.methodName)) {
                    (rvStoreRecordCode.adapter as StoreInOutRecordDetailItemAdapter).setMethodName(result.methodName)
                }
                rvStoreRecordCode.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("StoreRecordDetail", "error:$meg")
                // On failure the header and grid keep their previous contents.
                toast(KeyInterface.ERROR)
            }
        })
    }
}
