/*
 * Shows one day's sale orders for the signed-in user's company and opens an order's detail screen
 * when a row is tapped. onCreate first sets the date range to today and binds the adapter to
 * mList, then posts the first request. Each response refills mList in place and rewrites the day's
 * totals. The search key and the date picker change filter or the single-day range and post the
 * request again. The adapter and the click handler both read mList, so the list object itself is
 * never replaced.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.account.ReturnOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.adapter.TodaySaleAdapter
import com.talvanix.supersend.bean.ContractNoReturnBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.util.Date

import kotlinx.android.synthetic.main.activity_today_sale.*

import org.json.JSONObject

/**
 * 当日销售
 */
class TodaySaleActivity : BaseActivity() {
    private var mList = mutableListOf<FinanceOrderSaleListBean>()
    /**
     * minDate and maxDate are always set to the same value here, so each request covers a single
     * day.
     */
    var minDate = ""
    var maxDate = ""
    /**
     * page is never changed here, so each request asks for the first page of at most 100 rows.
     */
    private var page = 1
    private var size = 100
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_sale)
        initView()
        requestData()

    }
    fun requestData(){
        val json = JSONObject()
        val user = UserDbService.getInstance(this).getUser()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)

        json.put("minDate", minDate)
        json.put("maxDate", maxDate)
        json.put("page", page)
        json.put("size", size)
        // Only order types "1" and "2" are requested, so the "3" and "4" branches below open only
        // if the server returns those types anyway.
        json.put("orderType","1,2")
        // Users with rightCompanyFinanceSale send -1 as the salesman id, while all other users
        // send their own id.
        if(user.rightCompanyFinanceSale){
            json.put("orderSalesmanId",-1)
        }else{
            json.put("orderSalesmanId",user.id)
        }
        json.put("filter",filter)
        Logger.d("today","json:"+json.toString())
        val okHttp = OkHttpUtil()
        okHttp.postJson(ApiConfig.requestSaleContractNoList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("today", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ContractNoReturnBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("today", "error:" + meg)
                ToastUtils.showShort(this@TodaySaleActivity, KeyInterface.ERROR)
            }

        })
    }
    /**
     * A null result returns early and leaves the current rows and totals on screen.
     */
    private fun getDataSucceed(resultBean: ContractNoReturnBean?){
        if(resultBean==null){
            return
        }
        // The list is cleared before it is refilled, so a response with a null
        // financeOrderSaleList empties the list.
        mList.clear()
        if(resultBean.result.financeOrderSaleList!=null){
            mList.addAll(resultBean.result.financeOrderSaleList)
        }
        // The adapter holds this same mList, so notifying it is enough to show the new rows.
        recyclerView.adapter.notifyDataSetChanged()

        // The yuan part and the dollar part are each filled in separately. When both amounts are
        // missing, the text reads "当日销售：0元   0美元".
        val sumMoney = if (isNotNull(resultBean.result.financeOrderSaleDayMoney))
                        "当日销售："+StringUtil.addComma(resultBean.result.financeOrderSaleDayMoney)+"元   "
                        else "当日销售：0元   "
        val sumDollarMoney = if (isNotNull(resultBean.result.financeOrderSaleDayDollarMoney))
                        sumMoney+StringUtil.addComma(resultBean.result.financeOrderSaleDayDollarMoney)+"美元"
                        else sumMoney+"0美元"
        tvSumTodaySale.text = sumDollarMoney
    }
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "当日销售")
        // Both bounds start at the current day and are shown in tvDate before the first request is
        // sent.
        minDate = DateUtil.getCurrentTime()
        maxDate = minDate
        tvDate.text = minDate

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = TodaySaleAdapter(this,mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : TodaySaleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Taps on a row whose orderType fails isNotNull do nothing. So do taps on any type
                // other than "1" to "4".
                if(!isNotNull(mList[position].orderType)){return}
                when(mList[position].orderType){
                    "1"->{
                        val intent = Intent(this@TodaySaleActivity,SalePurchaseFactoryOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId",mList[position].financeOrderSaleId)
                        intent.putExtra("hostType","1")
                        intent.putExtra("fromFinance",true)
                        startActivity(intent)
                    }
                    "2"->{
                        val intent = Intent(this@TodaySaleActivity,ReturnOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId",mList[position].financeOrderSaleId)
                        intent.putExtra("hostType","1")
                        intent.putExtra("fromFinance",true)
                        startActivity(intent)
                    }
                    "3"->{
                        // Types "3" and "4" open the same screen with the same extras.
                        val intent = Intent(this@TodaySaleActivity,ReceivableOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId",mList[position].financeOrderSaleId)
                        intent.putExtra("hostType","1")
                        intent.putExtra("fromFinance",true)
                        startActivity(intent)
                    }
                    "4"->{
                        val intent = Intent(this@TodaySaleActivity,ReceivableOrderDetailActivity::class.java)
                        intent.putExtra("financeOrderSaleId",mList[position].financeOrderSaleId)
                        intent.putExtra("hostType","1")
                        intent.putExtra("fromFinance",true)
                        startActivity(intent)
                    }
                }

            }


        })
        // Returning false leaves the action unconsumed. The new filter is kept for every later
        // request, including requests after a date change.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filter = etSearch.text.toString().trim()
                requestData()
            }
            false
        }
        selectDateLayout.click {
            // The chosen date sets both bounds to that one day and triggers a new request. The
            // current search filter is kept.
            val pvTime = getTimePicker(this@TodaySaleActivity,tvDate,object : getTimeInterface {
                override fun callBack(date: Date) {
                    val strTime = DateUtil.getTime(date)
                    tvDate.text = strTime
                    minDate = strTime
                    maxDate = strTime
                    requestData()
                }
            })
            pvTime?.show()
        }
    }
}
