/*
 * Shows a paged, pull-to-refresh list of sample-shipping records for one customer, narrowed by a
 * month range and a search keyword, and opens ProcessSurveyDeliverGoodsActivity for a tapped row.
 * onCreate reads the intent extras, wires the list and controls, then fetches page 1. Every fetch
 * goes through requestData, which posts the current page, size, filter and date bounds and hands
 * the parsed reply to getDataSucceed. getDataSucceed replaces the list on page 1 and appends to it
 * otherwise. The fields page, filter, minDate and maxDate are shared state: each control changes
 * them and resets page to 1 before fetching.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.adapter.ProofingRecordAdapter
import com.talvanix.supersend.bean.ProofingRecordDetailBean
import com.talvanix.supersend.bean.SampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_sample_record_detail.*
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

class ProofingRecordDetailActivity : BaseActivity(),OnRefreshListener,OnLoadMoreListener{
    override fun onRefresh() {
        // Restarting at page 1 makes getDataSucceed clear the list before adding the reply.
        page=1
        requestData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request, and onError steps it back, so a failed load can
        // be retried for the same page.
        page++
        requestData()
    }
   /**
    * Date bounds of the selected month, sent as maxDate and minDate; for a picked 30-day June they
    * become yyyy-06-01 and yyyy-06-30.
    */
   var maxDate=""
    var minDate=""
    private var page=1
    private var size=20
    private var filter=""
    /**
     * Sent as customerId and stays empty if the intent has no hostId extra.
     */
    private var hostId=""
    private var hostType=""

    /**
     * Shared with the adapter and only mutated in place, so the adapter always reads the current
     * rows.
     */
    private var proofingRecordList:MutableList<SampleBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_record_detail)
        // getData must run before requestData because the first request already sends hostId and
        // hostType state.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if(intent==null) return
        if(intent.getStringExtra("hostId")!=null){
            hostId=intent.getStringExtra("hostId")
        }
        if(intent.getStringExtra("hostType")!=null){
            hostType=intent.getStringExtra("hostType")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"寄样记录")
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipe_target.layoutManager=LinearLayoutManager(this)
        var adapter=ProofingRecordAdapter(this,proofingRecordList)
        swipe_target.adapter=adapter
        adapter.setOnItemClickLitener(object :ProofingRecordAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The position indexes proofingRecordList directly, so it relies on the adapter
                // rows matching this list.
                var bean=proofingRecordList[position]
                val intent=Intent(this@ProofingRecordDetailActivity,ProcessSurveyDeliverGoodsActivity::class.java)
                // Prefixing with "" turns each value into a string, so a null field arrives as the
                // text "null".
                intent.putExtra("orderId",""+bean.id)
                intent.putExtra("contractNo",""+bean.contractNo)
                intent.putExtra("orderStatus",""+bean.orderStatus)
                intent.putExtra("allFollowerNames",""+bean.allFollowerNames)
                // editOrLook is passed as false for every row opened from this list.
                intent.putExtra("editOrLook",false)
                startActivity(intent)
            }
        })


        maxDate=DateUtil.getCurrentYearMonth()
        minDate=DateUtil.getCurrentYearMonth()
        val mYear = DateUtil.getCurrentTimeYear().toInt()
        val mMonth =DateUtil.getCurrentTimeMonth().toInt()
        val currentMonthDays = DateUtil.getMonthDays(mYear,mMonth)
        // The start-up range runs from day 01 to the last day of the current month, with
        // getMonthDays giving that day count.
        minDate+= "-01"
        maxDate+= "-$currentMonthDays"
        tvTime.text=DateUtil.getCurrentYearMonth()
        selectTimeLayout.click {

            KeybordS.closeKeybord(etSearch,this)
            var pvYearTime=getTimePicker(this,tvTime,object :getTimeInterface{
                override fun callBack(date: Date) {
                    val time=DateUtil.getTime(date,"yyyy年MM月")

                    tvTime.text=time
                    maxDate=DateUtil.getTime(date,"yyyy-MM")
                    // minDate copies the bare yyyy-MM before the day suffixes are added, so both
                    // bounds share the picked month.
                    minDate=maxDate
                    val mYear = DateUtil.getTime(date,"yyyy").toInt()
                    val mMonth =DateUtil.getTime(date,"MM").toInt()

                    val currentMonthDays = DateUtil.getMonthDays(mYear,mMonth)
                    minDate+= "-01"
                    maxDate+= "-$currentMonthDays"

                    // A new month starts paging again, replacing the list.
                    page=1
                    requestData()
                }
            })
            pvYearTime?.show()
        }

        //输入框完成
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is stored only on the search action, so typing alone never
                    // triggers a request.
                    filter=etSearch.text.toString().trim()
                    page=1
                    requestData()
                    KeybordS.closeKeybord(etSearch,this@ProofingRecordDetailActivity)
                }
                // Returning false leaves the event unconsumed for default handling.
                return false
            }
        })

    }

    fun requestData(){
        var user=UserDbService.getInstance(this).user
        var json=JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        // The user's id is added as salerId only when rightGlobalDistribute is false.
        if(!user.rightGlobalDistribute){//非全局权限
            json.put("salerId",user.id)
        }
        json.put("customerId",hostId)
        json.put("filter",filter)
        json.put("maxDate",maxDate)
        json.put("minDate",minDate)
        json.put("page",page)
        json.put("size",size)
        json.put("shippingProductType","2")
        Logger.d("proofing","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProofingTaskList,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("proofing","data:"+data.toString())
                var result=Gson().fromJson(data.toString(),ProofingRecordDetailBean::class.java)
                getDataSucceed(result)
                // Both loading flags are cleared, whichever gesture started the request.
                swipeToLoadLayout.isLoadingMore=false
                swipeToLoadLayout.isRefreshing=false
            }

            override fun onError(meg: String?) {
                // Page 1 is never decremented, so the counter stays at 1 or above.
                if(page>1) page--
                Logger.d("proofing","error:"+meg)
                ToastUtils.showShort(this@ProofingRecordDetailActivity,KeyInterface.ERROR)
                swipeToLoadLayout.isLoadingMore=false
                swipeToLoadLayout.isRefreshing=false
            }

        })
    }
    private fun getDataSucceed(result: ProofingRecordDetailBean?) {
        if(result==null) return
        var resul=result.result
        // On page 1 the list is cleared even if the reply has no orderList, leaving it empty.
        if(page==1){
            proofingRecordList.clear()
        }
        if(resul.orderList!=null){
            proofingRecordList.addAll(resul.orderList)
        }
        // A full redraw is used for both replace and append.
        if(swipe_target.adapter!=null){
            swipe_target.adapter.notifyDataSetChanged()
        }

    }
}
