/*
 * Shows a paged list of journal records for one finance account received through the intent, plus
 * a slide-in filter panel for income or expense type, operators, a customer keyword and a date
 * range. onCreate reads the account and builds the type options, wires the views, then starts the
 * record request and the operator list request. Edits in the panel are copied into the request
 * fields only when the confirm button is pressed. requestRecordList sends the current page and
 * filter fields, then replaces or appends to the shared record list depending on page, while
 * refresh and load-more change page before calling it.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.adapter.FinanceCompanyAccountRecordAdapter
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.bean.FinanceAccountRecordResult
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.order.OrderFilterSalerFollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_finance_account_detail.*

import org.json.JSONObject

/**
 * 流水列表
 */
class FinanceAccountDetailActivity: BaseActivity() {

    /**
     * Account taken from the "resultBean" extra; its company account id, id and price unit go into
     * every record request, and it stays null when the intent is null.
     */
    private var resultBean: FinanceAccountListBean?=null

    private var inOutTypeAdapter: FilterSelectAdapter?=null

    private var operatorAdapter: FilterSelectAdapter?=null

    /**
     * Holds exactly three entries built in initData; tvFilterSure reads indexes 0 to 2 by
     * position, so their order matters.
     */
    private var inOutTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    /**
     * Empty until the operator request succeeds; after that, index 0 is the "全部" entry and the
     * rest are one entry per saler.
     */
    private var operatorList: MutableList<PublicStringSelectedBean> = ArrayList()

    private var mAdapter: FinanceCompanyAccountRecordAdapter?=null

    /**
     * Shared by reference with mAdapter, so changes appear after notifyDataSetChanged; it is
     * cleared on page 1 and appended to otherwise.
     */
    private var mList: MutableList<FinanceAccountRecordResult.ResultBean.FinanceAccountJournalListBean> = ArrayList()

    /**
     * 1-based page number; load-more increments it before requesting and onError decrements it, so
     * a failed load-more asks for the same page next time.
     */
    var page = 1

    private var size = 10

    /**
     * Sent with every request and never changed in this class.
     */
    private var timeSort = "1"

    /**
     * "" for all types, "3,5" for income and "4,6" for expense; set only on confirm.
     */
    private var accountType = ""

    /**
     * Comma-separated ids of the chosen operators, or "" when "全部" is chosen.
     */
    private var operatorId = ""

    /**
     * Copied from the date label on confirm, so it can hold the placeholder "选择日期", which
     * requestRecordList leaves out; the initial "" is not the placeholder and is sent as an empty
     * string.
     */
    private var maxDate = ""

    private var minDate = ""

    private var filter = ""

    /**
     * Passed to the adapter once at construction; nothing here changes it.
     */
    private var isEye = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_account_detail)
        // Must run before initView and the requests: it fills inOutTypeList for the type adapter
        // and sets resultBean for requestRecordList.
        initData()
        initView()
        // 请求流水列表
        requestRecordList()
        // 业务员
        requestFilterOperatorList()
    }

    private fun initView() {
        rvRecord.layoutManager = LinearLayoutManager(this)
        mAdapter = FinanceCompanyAccountRecordAdapter(this@FinanceAccountDetailActivity,mList,isEye)
        rvRecord.adapter = mAdapter
        // The adapter reports clicks on its filter entry here, and the filter panel opens if it is
        // hidden.
        mAdapter?.setOnFilterClickListener(object: FinanceCompanyAccountRecordAdapter.OnFilterClickListener{
            override fun OnClick(view: View) {
                if (filterLayout.visibility==View.GONE){
                    filterLayout.visibility=View.VISIBLE
                }
            }
        })

        refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the success handler clear mList, so the list is replaced
            // rather than extended.
            page=1
            requestRecordList()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            requestRecordList()
        }

        /**
         * 隐藏筛选窗口
         */
        ivFilterBack.click {
            filterLayout.visibility=View.GONE
        }

        /**
         * 收入类型
         */
        rvInOutType.layoutManager= NoScrollGridLayoutManager(this,3)
        inOutTypeAdapter=FilterSelectAdapter(this,inOutTypeList)
        rvInOutType.adapter=inOutTypeAdapter
        inOutTypeAdapter?.setOnItemClickLitener(object:FilterSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: Button, position: Int) {
                // Single choice: every entry is cleared, then the tapped one is marked.
                for (bean in inOutTypeList) {
                    bean.isSelected=false
                }
                inOutTypeList[position].isSelected=true
                inOutTypeAdapter?.notifyDataSetChanged()
            }
        })

        // 操作人
        rvShowOperator.layoutManager= NoScrollGridLayoutManager(this,6)
        operatorAdapter=FilterSelectAdapter(this,operatorList)
        rvShowOperator.adapter=operatorAdapter
        operatorAdapter?.setOnItemClickLitener(object: FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                // Tapping "全部" clears every operator and selects it alone; tapping another entry
                // toggles that one and clears "全部", so several operators can be chosen together.
                if (position==0){
                    for (bean in operatorList) {
                        bean.isSelected=false
                    }
                    operatorList[0].isSelected=true
                }else{
                    operatorList[0].isSelected=false
                    operatorList[position].isSelected=!operatorList[position].isSelected
                }
                operatorAdapter?.notifyDataSetChanged()
                // Joins the contents of the selected entries with commas and trims the trailing
                // comma; choosing A then B shows "A,B".
                var operator=""
                for(bean in operatorList){
                    if (bean.isSelected){
                        operator +=bean.content+","
                    }
                }
                if (operator!=""){
                    operator = operator.substring(0, operator.length - 1)
                }
                tvOperatorFilter.text=operator
            }
        })

        /**
         * 展开收起业务员
         */
        ivShowOperator.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Toggles the operator grid and its divider, swapping the arrow icon to match.
                if (rvShowOperator.visibility== View.VISIBLE){
                    rvShowOperator.visibility=View.GONE
                    lineOperator.visibility= View.GONE
                    Glide.with(this@FinanceAccountDetailActivity).load(R.drawable.img_more_down).into(ivShowOperator)
                }else{
                    rvShowOperator.visibility=View.VISIBLE
                    rvShowOperator.visibility=View.VISIBLE
                    lineOperator.visibility= View.VISIBLE
                    Glide.with(this@FinanceAccountDetailActivity).load(R.drawable.img_more_up).into(ivShowOperator)
                }
            }
        })

        tvFilterMinDate.click {
            // The picker only writes the formatted date into the label and marks it selected;
            // minDate is read from the label on confirm.
            getTimePicker(this@FinanceAccountDetailActivity,tvFilterMinDate,object: getTimeInterface {
                override fun callBack(date: Date) {
                    tvFilterMinDate.text=DateUtil.getTime(date)
                    tvFilterMinDate.isSelected=true
                }
            })?.show()
        }

        tvFilterMaxDate.click {
            getTimePicker(this@FinanceAccountDetailActivity,tvFilterMaxDate,object: getTimeInterface {
                override fun callBack(date: Date) {
                    tvFilterMaxDate.text=DateUtil.getTime(date)
                    tvFilterMaxDate.isSelected=true
                }
            })?.show()
        }

        tvFilterReset.click {
            resetFilter()
        }

        tvFilterSure.click{
            // Confirm is the only place where panel state becomes request parameters.
            minDate=tvFilterMinDate.text.toString().trim()
            maxDate=tvFilterMaxDate.text.toString().trim()

            // The type is chosen by position; if none of the three entries is selected,
            // accountType keeps its previous value.
            if (inOutTypeList[0].isSelected){
                accountType=""
            }else if(inOutTypeList[1].isSelected){
                accountType="3,5"
            }else if(inOutTypeList[2].isSelected){
                accountType="4,6"
            }
            operatorId=""
            // Ids are collected only when "全部" is not selected; choosing operators with ids 12 and
            // 15 gives "12,15".
            if (operatorList.size>0&&!operatorList[0].isSelected){
                for(bean in operatorList){
                    if (bean.isSelected){
                        operatorId +=bean.id+","
                    }
                }
                if (operatorId!=""){
                    operatorId = operatorId.substring(0, operatorId.length - 1)
                }
            }
            filter=etFilterCustomer.text.toString().trim()

            // Page returns to 1 so the filtered result replaces the current list.
            page=1
            filterLayout.visibility=View.GONE
            requestRecordList()
            // Tells the adapter whether any filter other than the defaults is now set.
            updateFilterView()
        }
    }

    private fun updateFilterView() {
        // Becomes true when a type other than index 0 is selected, the customer text is not blank,
        // an operator other than index 0 is selected, or either date label differs from the
        // placeholder.
        var isS=false
        // 类型
        for(index in 1 until inOutTypeList.size){
            if(inOutTypeList[index].isSelected){
                isS=true
            }
        }
        // 客户筛选
        if (etFilterCustomer.text.toString().trim()!=""){
            isS=true
        }
        // 操作人
        for(index in 1 until operatorList.size){
            if(operatorList[index].isSelected){
                isS=true
            }
        }
        // 选择日期
        if (tvFilterMinDate.text.toString().trim()!="选择日期"){
            isS=true
        }
        if (tvFilterMaxDate.text.toString().trim()!="选择日期"){
            isS=true
        }

        mAdapter?.updateFilterView(isS)
    }

    /**
     * Clears the panel and the type, customer and operator parameters without sending a request;
     * minDate and maxDate keep their values until the next confirm.
     */
    private fun resetFilter() {
        inOutTypeAdapter?.resetFilter()
        accountType=""

        etFilterCustomer.setText("")
        filter=""

        tvOperatorFilter.text=""
        operatorAdapter?.resetFilter()
        operatorId=""

        tvFilterMinDate.text="选择日期"
        tvFilterMinDate.isSelected=false

        tvFilterMaxDate.text="选择日期"
        tvFilterMaxDate.isSelected=false
    }

    /**
     * 请求流水列表
     */
    fun requestRecordList(){
        // Every request carries the stored user's token and company id along with the paging and
        // filter fields.
        val user=UserDbService.getInstance(this@FinanceAccountDetailActivity).user
        val jsonObject= JSONObject()
        jsonObject.put("baseToken",user.baseToken)
        jsonObject.put("companyId",user.companyId)
        jsonObject.put("equipment",KeyInterface.EQUIPMENT)

        jsonObject.put("page",page)
        jsonObject.put("size",size)

        // The placeholder means no date was picked, so that bound is left out of the request.
        if (minDate!="选择日期") {
            jsonObject.put("minDate", minDate)
        }
        if (maxDate!="选择日期") {
            jsonObject.put("maxDate", maxDate)
        }
        jsonObject.put("operatorIds",operatorId)
        jsonObject.put("accountType",accountType)
        jsonObject.put("timeSort",timeSort)

        jsonObject.put("financeAccountCompanyId",resultBean?.financeAccountCompanyId)
        jsonObject.put("financeAccountIds",resultBean?.id)
        jsonObject.put("priceUnit",resultBean?.priceUnit)
        jsonObject.put("filter",filter)

        Logger.d("test","流水列表json:$jsonObject")
        // The loading dialog is closed on both the success and the error path.
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestAccountRecordList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","流水列表data:$data")
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val result = Gson().fromJson(data.toString(), FinanceAccountRecordResult::class.java)

                // Page 1 replaces the list; any later page appends its records.
                if (page==1){
                    mList.clear()
                }
                val bean=result?.result
                if (bean?.financeAccountJournalList!=null){
                    mList.addAll(bean.financeAccountJournalList)
                }
                // The adapter receives the whole result bean each time, while the totals text is
                // built here.
                mAdapter?.setHeadBean(bean)
                rvRecord?.adapter?.notifyDataSetChanged()
                // When the price unit is "人民币", the RMB totals and balance are shown; any other
                // unit uses the dollar fields.
                val desc=if (bean?.priceUnit=="人民币"){
                    "总收入："+bean?.sumInRmb+"元  总支出："+bean?.sumOutRmb+"元\n差额："+bean?.balanceRmb+"元"
                }else{
                    "总收入："+bean?.sumInDollar+"美元  总支出："+bean?.sumOutDollar+"美元\n差额："+bean?.balanceDollar+"美元"
                }
                tvCount?.text=desc
                // The empty view depends on the accumulated list, not on the size of this page.
                if (mList.size==0){
                    emptyLayout?.visibility=View.VISIBLE
                }else{
                    emptyLayout?.visibility=View.GONE
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // Rolls back the increment made by load-more; on a failed refresh page drops from
                // 1 to 0.
                page--
                Logger.d("test","流水列表error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求人员列表
     */
    private fun requestFilterOperatorList() {
        // Runs without a loading dialog, alongside the first record request.
        val user=UserDbService.getInstance(this).user
        val jsonObject=JSONObject()
        jsonObject.put("baseToken",user.baseToken)
        jsonObject.put("companyId",user.companyId)

        Logger.d("filter","业务员 跟单员列表json:$jsonObject")
        OkHttpUtil.instance.postJson(ApiConfig.requestFilterSaleFollowList,jsonObject.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("filter","业务员 跟单员列表data:$data")
                val bean=Gson().fromJson(data.toString(),OrderFilterSalerFollowListBean::class.java)

                if (bean?.result?.salerList!=null){
                    val salerList=bean.result.salerList
                    // The list is rebuilt only when salerList is present: "全部" goes first and is
                    // selected, then one entry per saler whose id is the userId as a string.
                    operatorList.clear()
                    operatorList.add(PublicStringSelectedBean("","全部",true))
                    for(item in salerList){
                        operatorList.add(PublicStringSelectedBean("${item.userId}",item.userName,false))
                    }
                    rvShowOperator?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("filter","业务员 跟单员列表error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initData() {
        // With no intent, resultBean and the type list stay empty.
        if (intent==null) return
        resultBean= intent.getSerializableExtra("resultBean") as FinanceAccountListBean

        // The ids "3" and "4" are not sent; tvFilterSure maps positions 1 and 2 to "3,5" and
        // "4,6".
        inOutTypeList.add(PublicStringSelectedBean("","全部",true))
        inOutTypeList.add(PublicStringSelectedBean("3","收入",false))
        inOutTypeList.add(PublicStringSelectedBean("4","支出",false))
    }
}
