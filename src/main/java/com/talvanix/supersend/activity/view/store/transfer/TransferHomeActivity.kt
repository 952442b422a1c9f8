/*
 * Shows the company's stock transfer orders as plain text rows in a ListView. onCreate attaches an
 * ArrayAdapter to the lines list once. Every onResume posts the user's token and company id to the
 * transfer-list endpoint. On success the callback replaces mList with the parsed result, rebuilds
 * lines from it and notifies the adapter, so the adapter and lines always share one list object.
 * The empty-state text is shown only when the result is empty.
 */
package com.talvanix.supersend.activity.view.store.transfer

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.NewAddTransferBean
import com.talvanix.supersend.bean.TransferOrderListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_transfer_order_home.*
import org.json.JSONObject

/**
 * 调拨 (stock transfer) orders of the company: number, date, from → to and who handled it.
 */
class TransferHomeActivity : BaseActivity() {
    /**
     * Orders from the last successful response; cleared and refilled on each success, never
     * appended across requests.
     */
    private val mList = mutableListOf<NewAddTransferBean>()
    /**
     * The adapter's backing list, so it must be changed in place: reassigning it would leave the
     * adapter showing the old rows.
     */
    private val lines = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_order_home)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "调拨")
        lvTransferOrder.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume refreshes the list on first start and again after returning from
        // any other screen.
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // Only the first page, at most 100 orders, is requested; nothing here asks for more pages.
        json.put("page", 1)
        json.put("size", 100)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTransferList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TransferHome", "data:$data")
                val bean = Gson().fromJson(data.toString(), TransferOrderListBean::class.java)
                mList.clear()
                // A null bean or null result leaves both lists empty, which then shows the empty
                // text.
                mList.addAll(bean?.result ?: listOf())
                lines.clear()
                mList.forEach {
                    // Each row has three lines: "number  date", "out factory out warehouse → in
                    // factory in warehouse" and "经手人：operator". Null fields become empty strings,
                    // so a row with no data still shows its arrow and label.
                    lines.add((it.distributionNo ?: "") + "  " + (it.distributionDate ?: "") +
                        "\n" + (it.distributionOutFactoryName ?: "") + " " + (it.distributionOutWareName ?: "") +
                        " → " + (it.distributionInFactoryName ?: "") + " " + (it.distributionInWareName ?: "") +
                        "\n经手人：" + (it.operatorName ?: ""))
                }
                (lvTransferOrder.adapter as ArrayAdapter<*>).notifyDataSetChanged()
                tvTransferEmpty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(meg: String?) {
                Logger.d("TransferHome", "error:$meg")
                // A failure only logs and toasts, and the rows from the previous load stay on
                // screen.
                toast(KeyInterface.ERROR)
            }
        })
    }
}
