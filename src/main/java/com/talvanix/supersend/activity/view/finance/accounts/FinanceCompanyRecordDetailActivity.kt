/*
 * Shows one finance company's account journal as a paged list, with a header of income, expense
 * and balance totals and a slide-in filter panel. onCreate reads the intent extras and seeds the
 * fixed option lists, wires the views, then fires three separate POSTs: one page of records, the
 * operator list and the account list, the last two filling the selectable filter grids. Panel
 * choices live only in the isSelected flags of PublicStringSelectedBean lists until
 * executeFilterSure copies them into the string fields that requestRecordList sends. page is
 * shared by pull-to-refresh, load-more and the request callbacks, which clear the list only when
 * page is 1.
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
import com.talvanix.supersend.adapter.FinanceCompanyRecordDetailAdapter
import com.talvanix.supersend.bean.FinanceAccountListResult
import com.talvanix.supersend.bean.FinanceAccountRecordResult
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.order.OrderFilterSalerFollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import kotlinx.android.synthetic.main.activity_finance_company_record_detail.*

import java.util.Date

import org.json.JSONObject

//公司记录详情
class FinanceCompanyRecordDetailActivity :BaseActivity() {
    /**
     * Backs the record adapter, which receives this same instance, so notifyDataSetChanged shows
     * changes; requestRecordList replaces it on page 1 and appends on later pages.
     */
    private var mList: MutableList<FinanceAccountRecordResult.ResultBean.FinanceAccountJournalListBean> = mutableListOf()
    private var mAdapter: FinanceCompanyRecordDetailAdapter? = null
    private var financeAccountCompanyId = ""//公司id
    private var priceUnit = ""//'人民币'或者'美元',
    /**
     * Set to 1 by refresh and by filter confirm, incremented by load-more, and decremented again
     * in onError when a later page fails, so a retry asks for the same page.
     */
    var page = 1
    private var size = 10
    private var timeSort = "1"//时间排序
    private var accountType = ""//收支类型：'3,5'收入，'4,6'支出
    private var operatorId = ""//操作人id
    private var accountId = ""//账户id
    private var maxDate = ""//最大日期
    private var minDate = ""//最小日期
    private var filter = ""//客户筛选内容
    /**
     * Passed to the adapter constructor once and not changed afterwards in this class.
     */
    private var isEye = true
    /**
     * Each option list is shared with its FilterSelectAdapter; once filled, index 0 holds the "全部"
     * entry, and the click handlers, executeFilterSure and updateFilterView rely on that position.
     */
    private var inOutTypeList:MutableList<PublicStringSelectedBean> = mutableListOf()
    private var moneyTypeList:MutableList<PublicStringSelectedBean> = mutableListOf()
    private var operatorList:MutableList<PublicStringSelectedBean> = mutableListOf()
    private var accountList:MutableList<PublicStringSelectedBean> = mutableListOf()
    private var inOutTypeAdapter:FilterSelectAdapter? = null
    private var moneyTypeAdapter:FilterSelectAdapter? = null
    private var operatorAdapter:FilterSelectAdapter? = null
    private var accountAdapter:FilterSelectAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_company_record_detail)

        // initData must run before the requests because requestRecordList and
        // requestFilterAccountList both read financeAccountCompanyId, and requestRecordList also
        // reads priceUnit.
        initData()
        initView()
        requestRecordList()
        requestFilterOperatorList()
        requestFilterAccountList()

    }

    private fun initView(){
        rvRecord.layoutManager = LinearLayoutManager(this)
        mAdapter = FinanceCompanyRecordDetailAdapter(this@FinanceCompanyRecordDetailActivity, mList, isEye)
        rvRecord.adapter = mAdapter
        // The header click only opens the panel; it stays open until ivFilterBack or the confirm
        // button hides it.
        mAdapter?.setOnFilterClickListener(object :FinanceCompanyRecordDetailAdapter.OnFilterClickListener{
            override fun OnClick(view: View) {
                if (filterLayout.visibility == View.GONE) {
                    filterLayout.visibility = View.VISIBLE
                }
            }

        })

        // Refresh restarts at page 1, so the success callback clears mList before adding the new
        // rows.
        refreshLayout.setOnRefreshListener {
            page = 1
            requestRecordList()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; onError takes it back if the page fails to load.
            page++
            requestRecordList()
        }

        ivFilterBack.click {
            filterLayout.visibility = View.GONE
        }

        //收支类型
        rvInOutType.layoutManager = NoScrollGridLayoutManager(this, 3)
        inOutTypeAdapter = FilterSelectAdapter(this, inOutTypeList)
        rvInOutType.adapter = inOutTypeAdapter
        // Single-choice: all flags are cleared and the tapped one set, so one entry stays
        // selected; executeFilterSure maps indices 0, 1 and 2 to accountType.
        inOutTypeAdapter?.setOnItemClickLitener(object :FilterSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: Button, position: Int) {
                inOutTypeList.forEach {
                    it.isSelected = false
                }
                inOutTypeList[position].isSelected = true
                inOutTypeAdapter?.notifyDataSetChanged()
            }

        })

        //货币类型
        rvMoneyType.layoutManager = NoScrollGridLayoutManager(this, 3)
        moneyTypeAdapter = FilterSelectAdapter(this, moneyTypeList)
        rvMoneyType.adapter = moneyTypeAdapter
        // Same single-choice rule for currency; executeFilterSure copies the chosen entry's id
        // into priceUnit.
        moneyTypeAdapter?.setOnItemClickLitener(object :FilterSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: Button, position: Int) {
                moneyTypeList.forEach {
                    it.isSelected = false
                }
                moneyTypeList[position].isSelected = true
                moneyTypeAdapter?.notifyDataSetChanged()
            }

        })

        //账户
        rvAccount.layoutManager = NoScrollGridLayoutManager(this, 2)
        accountAdapter = FilterSelectAdapter(this, accountList)
        rvAccount.adapter = accountAdapter
        // Multi-choice with an "all" entry at 0: tapping 0 clears the rest and selects it, and
        // tapping any other entry deselects "all" and toggles itself. Example: "all" selected, tap
        // 2 gives only 2 selected; tap 2 again and nothing is selected, so executeFilterSure
        // leaves accountId empty.
        accountAdapter?.setOnItemClickLitener(object :FilterSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: Button, position: Int) {
                if (position == 0) {
                    accountList.forEach {
                        it.isSelected = false
                    }
                    accountList[0].isSelected = true
                }else {
                    accountList[0].isSelected = false
                    accountList[position].isSelected = !accountList[position].isSelected
                }

                accountAdapter?.notifyDataSetChanged()
                // Joins the names of selected entries for the summary label and drops the trailing
                // comma, so A and B give "A,B"; with nothing selected the label is empty, and "全部"
                // is listed when it is selected.
                var accountStr = ""
                accountList.forEach {
                    if (it.isSelected) {
                        accountStr += "${it.content},"
                    }
                }
                if (accountStr != "") {
                    accountStr = accountStr.substring(0, accountStr.length - 1)
                }
                tvAccountStr.text = accountStr
            }

        })

        // Shows or hides the account grid and its divider together and swaps the arrow icon to
        // match.
        ivShowAccount.setOnClickListener {
            if (rvAccount.visibility == View.VISIBLE) {
                rvAccount.visibility = View.GONE
                lineAccount.visibility = View.GONE
                Glide.with(this).load(R.drawable.img_more_down).into(ivShowAccount)
            }else {
                rvAccount.visibility = View.VISIBLE
                rvAccount.visibility = View.VISIBLE
                lineAccount.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.img_more_up).into(ivShowAccount)
            }
        }

        //业务员过滤
        rvShowOperator.layoutManager = NoScrollGridLayoutManager(this, 6)
        operatorAdapter = FilterSelectAdapter(this, operatorList)
        rvShowOperator.adapter = operatorAdapter
        // Same multi-choice rules as the account grid, applied to operators.
        operatorAdapter?.setOnItemClickLitener(object :FilterSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: Button, position: Int) {
                if (position == 0) {
                    operatorList.forEach {
                        it.isSelected = false
                    }
                    operatorList[0].isSelected = true
                }else {
                    operatorList[0].isSelected = false
                    operatorList[position].isSelected = !operatorList[position].isSelected
                }

                operatorAdapter?.notifyDataSetChanged()
                var operatorStr = ""
                operatorList.forEach {
                    if (it.isSelected) {
                        operatorStr += "${it.content},"
                    }
                }
                if (operatorStr != "") {
                    operatorStr = operatorStr.substring(0, operatorStr.length - 1)
                }
                tvOperatorFilter.text = operatorStr
            }

        })

        // Same show/hide toggle as the account section, for the operator grid and its divider.
        ivShowOperator.setOnClickListener {
            if (rvShowOperator.visibility == View.VISIBLE) {
                rvShowOperator.visibility = View.GONE
                lineOperator.visibility = View.GONE
                Glide.with(this).load(R.drawable.img_more_down).into(ivShowOperator)
            }else {
                rvShowOperator.visibility = View.VISIBLE
                rvShowOperator.visibility = View.VISIBLE
                lineOperator.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.img_more_up).into(ivShowOperator)
            }
        }


        // The picked date is kept only as the TextView text; executeFilterSure and
        // updateFilterView read it back, and isSelected marks the view as chosen.
        tvFilterMinDate.click {
            val pvTime = this.getTimePicker(tvFilterMinDate, object :
                getTimeInterface {
                override fun callBack(date: Date) {
                    tvFilterMinDate.text = DateUtil.getTime(date)
                    tvFilterMinDate.isSelected = true
                }
            })
            pvTime?.show()
        }
        tvFilterMaxDate.click {
            val pvTime = this.getTimePicker(tvFilterMaxDate, object :
                getTimeInterface {
                override fun callBack(date: Date) {
                    tvFilterMaxDate.text = DateUtil.getTime(date)
                    tvFilterMaxDate.isSelected = true
                }
            })
            pvTime?.show()
        }

        //重置
        tvFilterReset.click {
            resetFilter()
        }
        //确定
        tvFilterSure.click {
            // Confirm is the only step that turns panel choices into request fields and reloads.
            executeFilterSure()
        }



    }

    /**
     * Turns panel choices into request fields, hides the panel, reloads from page 1, then updates
     * the adapter's filter indicator.
     */
    private fun executeFilterSure() {
        // If none of the first three entries is selected, accountType keeps its previous value.
        if (inOutTypeList[0].isSelected) {
            accountType = ""
        }else if (inOutTypeList[1].isSelected) {
            accountType = "3,5"
        }else if (inOutTypeList[2].isSelected) {
            accountType = "4,6"
        }

        // Rebuilt from empty each time; ids are collected only when "all" is not selected, so ids
        // 7 and 9 give "7,9".
        accountId = ""
        if (accountList.size > 0 && !accountList[0].isSelected) {
            accountList.forEach {
                if (it.isSelected) {
                    accountId += "${it.id},"
                }
            }
            if (accountId != "") {
                accountId = accountId.substring(0, accountId.length - 1)
            }
        }

        // The last selected entry wins; the "全部" entry has id "", which leaves priceUnit empty and
        // replaces the unit taken from the intent.
        priceUnit = ""
        moneyTypeList.forEach {
            if (it.isSelected) {
                priceUnit = it.id!!
            }
        }
        // The customer text is trimmed before use, so input of only spaces sends an empty filter.
        filter = etFilterCustomer.text.toString().trim()
        operatorId = ""
        if (operatorList.size > 0 && !operatorList[0].isSelected) {
            operatorList.forEach {
                if (it.isSelected) {
                    operatorId += "${it.id},"
                }
            }
            if (operatorId != "") {
                operatorId = operatorId.substring(0, operatorId.length - 1)
            }
        }
        // Copied as displayed; requestRecordList leaves out any date still equal to the
        // placeholder text.
        minDate = tvFilterMinDate.text.toString().trim()
        maxDate = tvFilterMaxDate.text.toString().trim()

        filterLayout.visibility = View.GONE

        // Restarting at page 1 makes the success callback replace the list instead of appending.
        page = 1
        requestRecordList()

        updateFilterView()


    }

    /**
     * Sets the flag when any list has a selected entry past index 0, the customer box has text, or
     * either date label differs from the placeholder. It reads the views and lists, not the fields
     * set by executeFilterSure, and hands the flag to the adapter.
     */
    private fun updateFilterView() {

        var flag = false
        for (index in 1 until inOutTypeList.size) {
            if (inOutTypeList[index].isSelected) {
                flag = true
                break
            }
        }

        for (index in 1 until accountList.size) {
            if (accountList[index].isSelected) {
                flag = true
                break
            }
        }

        for (index in 1 until moneyTypeList.size) {
            if (moneyTypeList[index].isSelected) {
                flag = true
                break
            }
        }

        if (etFilterCustomer.text.toString().trim() != "") {
            flag = true
        }

        for (index in 1 until operatorList.size) {
            if (operatorList[index].isSelected) {
                flag = true
                break
            }
        }

        // "选择日期" is the placeholder text that resetFilter writes back.
        if (tvFilterMinDate.text.toString().trim() != "选择日期") {
            flag = true
        }
        if (tvFilterMaxDate.text.toString().trim() != "选择日期") {
            flag = true
        }


        mAdapter?.updateFilterView(flag)
    }

    //重置
    private fun resetFilter(){
        // Resets views and most request fields but neither reloads nor updates the indicator. All
        // fields but minDate and maxDate are cleared here, so a later refresh or load-more already
        // sends them empty; the date fields change only in executeFilterSure.
        inOutTypeAdapter?.resetFilter()
        accountType = ""

        tvAccountStr.text = ""
        accountAdapter?.resetFilter()
        accountId = ""

        moneyTypeAdapter?.resetFilter()
        priceUnit = ""
        etFilterCustomer.setText("")
        filter = ""

        tvOperatorFilter.text = ""
        operatorAdapter?.resetFilter()
        operatorId = ""

        tvFilterMinDate.text = "选择日期"
        tvFilterMinDate.isSelected = false
        tvFilterMaxDate.text = "选择日期"
        tvFilterMaxDate.isSelected = false

    }

    /**
     * 获取记录列表
     */
    fun requestRecordList(){
        // Builds the body from the current filter fields; page and size select the slice of
        // records.
        val user = UserDbService.getInstance(this).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        // Dates are omitted only when equal to the placeholder; before any confirm both fields are
        // empty strings and are sent as such.
        if (minDate != "选择日期") {
            jsonObject.put("minDate", minDate)//最小日期
        }
        if (maxDate != "选择日期") {
            jsonObject.put("maxDate", maxDate)//最大日期
        }

        jsonObject.put("operatorIds", operatorId)
        jsonObject.put("accountType", accountType)
        jsonObject.put("timeSort", timeSort)
        jsonObject.put("financeAccountCompanyId", financeAccountCompanyId)
        jsonObject.put("priceUnit", priceUnit)
        jsonObject.put("filter", filter)
        jsonObject.put("financeAccountIds", accountId)

        // Logs a copy of the body with baseToken removed; the body that is sent still carries it.
        Logger.d("test", "流水列表json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestAccountRecordList,jsonObject.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "流水列表data:$data")
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val result = Gson().fromJson(data.toString(), FinanceAccountRecordResult::class.java)
                // Page 1 replaces the list; other pages append to what is loaded.
                if (page == 1) {
                    mList.clear()
                }
                val bean = result?.result
                val list = bean?.financeAccountJournalList
                if (list != null) {
                    mList.addAll(list)
                }
                // The header bean is passed even when null, and total() turns a null bean into
                // zero totals.
                mAdapter?.setHeadBean(bean)
                rvRecord?.adapter?.notifyDataSetChanged()
                total(bean)

                // The empty view follows the whole loaded list, not only the page that just
                // arrived.
                if (mList.size == 0) {
                    emptyLayout?.visibility = View.VISIBLE
                }else {
                    emptyLayout?.visibility = View.GONE
                }

            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // Undoes the load-more increment; page 1 is never lowered below 1.
                if (page > 1) {
                    page--
                }

                Logger.d("test", "流水列表error:$meg")
                KeyInterface.ERROR.toast()
            }

        })
    }
    
    /**
     * For income, expense and balance alike, picks the text by which of the RMB and dollar values
     * pass isNotNullAndZero: both, one or neither. Example: sumInRmb 100 with sumInDollar 0 gives
     * "总收入：100元"; a null bean gives "0" for all three.
     */
    private fun total(bean:FinanceAccountRecordResult.ResultBean?) {
        val incomeStr = when {
            isNotNullAndZero(bean?.sumInRmb) && isNotNullAndZero(bean?.sumInDollar) -> {
                "总收入：${bean?.sumInRmb}元 + ${bean?.sumInDollar}美元"
            }
            isNotNullAndZero(bean?.sumInRmb) -> {
                "总收入：${bean?.sumInRmb}元"
            }
            isNotNullAndZero(bean?.sumInDollar) -> {
                "总收入：${bean?.sumInDollar}美元"
            }
            else -> {
                "总收入：0"
            }
        }
        val outStr = when {
            isNotNullAndZero(bean?.sumOutRmb) && isNotNullAndZero(bean?.sumOutDollar) -> {
                "总支出：${bean?.sumOutRmb}元 + ${bean?.sumOutDollar}美元"
            }
            isNotNullAndZero(bean?.sumOutRmb) -> {
                "总支出：${bean?.sumOutRmb}元"
            }
            isNotNullAndZero(bean?.sumOutDollar) -> {
                "总支出：${bean?.sumOutDollar}美元"
            }
            else -> {
                "总支出：0"
            }
        }
        val diffStr = when {
            isNotNullAndZero(bean?.balanceRmb) && isNotNullAndZero(bean?.balanceDollar) -> {
                "差额：${bean?.balanceRmb}元 + ${bean?.balanceDollar}美元"
            }
            isNotNullAndZero(bean?.balanceRmb) -> {
                "差额：${bean?.balanceRmb}元"
            }
            isNotNullAndZero(bean?.balanceDollar) -> {
                "差额：${bean?.balanceDollar}美元"
            }
            else -> {
                "差额：0"
            }
        }

        // Income and expense share the first line, two spaces apart; the balance goes on the
        // second.
        tvCount?.text = "$incomeStr  $outStr\n$diffStr"

    }

    /**
     * 筛选---跟业务员列表
     */
    private fun requestFilterOperatorList(){
        // Only the body's token and company id are sent; no paging, so the whole list comes back
        // at once.
        val user = UserDbService.getInstance(this).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)

        Logger.d("filter", "业务员 跟单员列表json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFilterSaleFollowList,jsonObject.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("filter", "业务员 跟单员列表data:$data")

                val bean = Gson().fromJson(data.toString(), OrderFilterSalerFollowListBean::class.java)
                // Only salerList is used from the reply.
                val salerList = bean?.result?.salerList

                // The grid is rebuilt only when salerList is present, so a reply without it keeps
                // the previous options; the rebuilt list starts with a selected "全部" entry and
                // drops earlier selections.
                if (salerList != null) {
                    operatorList.clear()
                    operatorList.add(PublicStringSelectedBean("","全部", true))
                    salerList.forEach {
                        operatorList.add(PublicStringSelectedBean(it.userId.toString(),it.userName,false))
                    }
                    rvShowOperator?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("filter", "业务员 跟单员列表error:$meg")
                KeyInterface.ERROR.toast()
            }

        })
    }


    /**
     * 获取账户列表于筛选
     */
    fun requestFilterAccountList(){
        // Scoped by financeAccountCompanyId and asks for up to 1000 accounts in one page, so the
        // grid is filled by a single request.
        val user = UserDbService.getInstance(this).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("page", 1)
        jsonObject.put("size", 1000)
        jsonObject.put("salesManId", -1)//业务员id
        jsonObject.put("whetherShowAll", 1)//是否显示全部
        jsonObject.put("financeAccountCompanyId", financeAccountCompanyId)//公司id

        Logger.d("test", "获取账户列表json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetFinanceAccountList,jsonObject.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取账户列表data:$data")
                // Also ends any refresh or load-more animation, as the record request does.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val result = Gson().fromJson(data.toString(), FinanceAccountListResult::class.java)
                // Rebuilt on every success with "全部" first and selected, so earlier account
                // choices are lost; each account's openName is the label and its id the value.
                accountList.clear()
                accountList.add(PublicStringSelectedBean("", "全部", true))
                result.result?.financeAccountList?.forEach {
                    val accountBean = PublicStringSelectedBean()
                    accountBean.content = it.openName
                    accountBean.id = it.id
                    accountList.add(accountBean)
                }
                rvAccount?.adapter?.notifyDataSetChanged()
            }


            override fun onError(meg: String?) {
                Logger.d("test", "获取账户列表error:$meg")
                KeyInterface.ERROR.toast()
            }

        })
    }
    /**
     * Returns before seeding the option lists when there is no intent, leaving them empty.
     */
    private fun initData(){
        if (intent == null) return
        // A missing extra becomes an empty string.
        financeAccountCompanyId = intent.getStringExtra("financeAccountCompanyId") ?: ""
        priceUnit = intent.getStringExtra("priceUnit") ?: ""

        // executeFilterSure picks accountType by index, not from these ids.
        inOutTypeList.add(PublicStringSelectedBean("", "全部", true))
        inOutTypeList.add(PublicStringSelectedBean("3,5", "收入", false))
        inOutTypeList.add(PublicStringSelectedBean("4,6", "支出", false))

        // The ids of these entries are what executeFilterSure sends as priceUnit, so the dollar
        // entry sends "美元" while showing "美金".
        moneyTypeList.add(PublicStringSelectedBean("", "全部", true))
        moneyTypeList.add(PublicStringSelectedBean("人民币", "人民币", false))
        moneyTypeList.add(PublicStringSelectedBean("美元", "美金", false))


    }


}
