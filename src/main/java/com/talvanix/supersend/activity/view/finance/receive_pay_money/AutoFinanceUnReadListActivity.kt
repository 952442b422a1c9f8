/*
 * Fetches the automatic bills still awaiting confirmation for one host type and lets a row open
 * its detail screen. onCreate reads the host type, gives the adapter the same mList it later
 * refills, and sets a click handler that indexes that list. onResume calls requestData on first
 * display and on every later return to this screen. requestData posts one page of up to 100 rows,
 * clears mList, copies the matching list into it, and shows the empty hint when nothing arrived.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.adapter.AutoFinanceUnReadAdapter
import com.talvanix.supersend.bean.BillRecordDetailBean
import com.talvanix.supersend.bean.FinanceOrderSaleDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_auto_finance_unread_list.*
import org.json.JSONObject

/**
 * Automatically made bills not yet confirmed, for one host type (1 customer, 2 supplier, 3
 * factory). A row opens the bill detail, where it can be confirmed; the list reloads on return.
 */
class AutoFinanceUnReadListActivity : BaseActivity() {
    /**
     * Defaults to "1" when the intent has no extra. "1" selects the sale endpoint and the sale
     * list in the response, and any other value selects the pay endpoint and the pay list.
     */
    private var hostType = "1"
    /**
     * Handed to the adapter by reference and never reassigned, so clearing and refilling it in
     * place is what the adapter shows after notifyDataSetChanged.
     */
    private val mList = mutableListOf<FinanceOrderSaleDTO>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_finance_unread_list)
        hostType = intent?.getStringExtra("hostType") ?: "1"
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "未读自动账单")
        rvAutoFinanceUnRead.layoutManager = LinearLayoutManager(this)
        val adapter = AutoFinanceUnReadAdapter(this, mList)
        adapter.setHostType(hostType)
        adapter.setOnItemClickLitener(object : AutoFinanceUnReadAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The click position indexes mList directly, so it stays valid only while the
                // adapter's rows and mList have the same order and size.
                val dto = mList[position]
                val intent = Intent(this@AutoFinanceUnReadListActivity, SalePurchaseFactoryOrderDetailActivity::class.java)
                // Both the sale and the pay id are passed whatever the host type, so the detail
                // screen receives whichever one the DTO holds.
                intent.putExtra("financeOrderSaleId", dto.financeOrderSaleId)
                intent.putExtra("financeOrderPayId", dto.financeOrderPayId)
                intent.putExtra("whetherOnlyOrder", dto.whetherOnlyOrder)
                intent.putExtra("hostType", hostType)
                intent.putExtra("isAutoFinance", true)
                startActivity(intent)
            }
        })
        rvAutoFinanceUnRead.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs here rather than in onCreate, so the list is reloaded on first display
        // and again after the detail screen closes.
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        // Only page 1 with size 100 is requested and no further pages are fetched, so at most 100
        // bills are listed.
        json.put("page", 1)
        json.put("size", 100)
        json.put("financeHostType", hostType)
        json.put("whetherAutomaticAccount", "1")
        // "-1" is sent when the user has rightCompanyFinanceSale; otherwise the user's own id is
        // sent as the salesman filter.
        json.put("orderSalesmanId", if (user.rightCompanyFinanceSale) "-1" else user.id.toString())
        val url = if (hostType == "1") ApiConfig.requestSaleContractNoList else ApiConfig.requestPayContractNoRecord
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AutoFinanceUnRead", "data:$data")
                val result = Gson().fromJson(data.toString(), BillRecordDetailBean::class.java)?.result
                // Clearing happens even when the parsed result is null, so a response without a
                // list empties the screen and shows the empty hint.
                mList.clear()
                val list = if (hostType == "1") result?.financeOrderSaleList else result?.financeOrderPayList
                if (list != null) mList.addAll(list)
                rvAutoFinanceUnRead.adapter?.notifyDataSetChanged()
                tvAutoFinanceEmpty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(meg: String?) {
                Logger.d("AutoFinanceUnRead", "error:$meg")
                // On error mList is left untouched, so the previously loaded rows stay on screen.
                toast(KeyInterface.ERROR)
            }
        })
    }
}
