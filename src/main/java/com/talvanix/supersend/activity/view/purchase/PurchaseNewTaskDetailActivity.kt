/*
 * Shows one contract's details and product lines, then lets the user accept it as a task. onCreate
 * reads the contract id from the intent, binds the list and buttons, then posts a detail request
 * whose response refills mList and the header text. Returning from the edit screen fetches the
 * detail again. Accepting posts a status change and, on success, rewrites each product line and
 * passes it with the order contract fields to the contract screen before closing this one.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.adapter.PurchaseNewTaskDetailAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_purchase_new_task_detail.*

import java.io.Serializable

import org.json.JSONObject

class PurchaseNewTaskDetailActivity : BaseActivity() {

    /**
     * This same instance is given to the adapter in initView, so it is cleared and refilled in
     * place; reassigning it would leave the adapter showing the old list.
     */
    private var mList = mutableListOf<ProductItemListBean>()
    /**
     * Stays empty when the intent has no id, and requests then go out with an empty contractId.
     */
    private var contractId = ""
    private var orderContractId = ""
    private var orderContractNo = ""
    /**
     * Filled from the detail response, defaulting to "1" when the server omits it, and passed on
     * unchanged when the task is accepted.
     */
    private var sendType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_new_task_detail)
        // Must run before requestData so the request carries the id from the intent.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null)
            return

        if (intent.getStringExtra("contractId") != null) {
            contractId = intent.getStringExtra("contractId")
        }
    }

    private fun requestData() {

        val jsonValue = JSONObject()
        jsonValue.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonValue.put("contractId", contractId)
        // The whole response object is parsed as ContractDetailBean; a failure only shows a
        // generic error toast and leaves the current list and header as they were.
        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustContractDetail, jsonValue.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val result = Gson().fromJson<ContractDetailBean>(data.toString(), ContractDetailBean::class.java)
                getContractDetailSucceed(result)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg.toString())
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun getContractDetailSucceed(result: ContractDetailBean?) {
        // A missing body or result leaves the stored fields, list and header untouched.
        result ?: return
        result.result ?: return

        orderContractId = result.result.orderContractId ?: ""
        orderContractNo = result.result.orderContractNo ?: ""
        sendType = result.result.sendType ?: "1"

        // Clearing before refilling makes a re-fetch after editing replace rows instead of
        // appending them.
        mList.clear()

        if (result.result != null) {
            mList.addAll(result.result.productItemsList)
        }

        if (recyclerView.adapter != null)
            recyclerView.adapter.notifyDataSetChanged()

        // Only fields that pass isNotNull get a line, so with just the contract number and
        // salesman present the header has two lines; the order time is formatted through
        // DateUtil.TimeYMD.
        var content = ""
        if (isNotNull(result.result.contractNo))
            content += "合同编号：${result.result.contractNo}\n"
        if (isNotNull(result.result.contractTime))
            content += "下单时间：${DateUtil.TimeYMD(result.result.contractTime)}\n"
        if (isNotNull(result.result.submitDate))
            content += "交货时间：${result.result.submitDate}\n"
        if (isNotNull(result.result.salesmanName))
            content += "业务：${result.result.salesmanName}\n"

        tvTitleContent.text = content
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "任务详情")

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        recyclerView.adapter = PurchaseNewTaskDetailAdapter(this, mList)

        tvEdit.click {
            val intent = Intent(this, PurchaseNewTaskDetailEditActivity::class.java)
            intent.putExtra("contractId", contractId)
            // Request code 34 is matched in onActivityResult to reload the detail.
            startActivityForResult(intent, 34)
        }

        btNext.click {

            requestReceiveTask()
        }
    }

//    接受任务
    private fun requestReceiveTask() {
        // Only a response whose result field is "1" moves on; any other result shows nothing and
        // stays here.
        val jsonValue = JSONObject()
        jsonValue.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonValue.put("contractId", contractId)
        jsonValue.put("operateStatus", "3")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractStatus, jsonValue.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                if (data.optString("result") == "1") {
                    toast("接受任务成功")
                    // Each line takes its unit price and tax flag as cost price and cost tax flag,
                    // and its links to this contract are blanked before the list is handed on.
                    mList.forEach {
                        it.costPrice = it.unitPrice
                        it.whetherIncludeTax = it.costWhetherIncludeTax
                        it.contractIdFk = ""
                        it.contractProductItemsId = ""
                    }
                    val intent = Intent(this@PurchaseNewTaskDetailActivity, SalePurchaseContractActivity::class.java)
                    intent.putExtra("type", "purchase")
                    intent.putExtra("fromType", "5")
                    intent.putExtra("matchOrderAble", false)
                    intent.putExtra("orderContractId", orderContractId)
                    intent.putExtra("orderContractNo", orderContractNo)
                    intent.putExtra("sendType", sendType)
                    // The list travels as a Serializable extra, and finish() keeps back navigation
                    // from returning here.
                    intent.putExtra("productItemsList", mList as Serializable)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg.toString())
                toast(meg.toString())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code from the edit screen, including a cancel.
        if (requestCode == 34)
            requestData()
    }
}
