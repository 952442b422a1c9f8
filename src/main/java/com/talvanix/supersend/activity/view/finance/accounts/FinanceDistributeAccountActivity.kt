/*
 * Shows a paged list of finance account companies from the server and lets the user pick one to
 * receive the finance account ids handed in by the caller. onCreate reads those ids, wires the
 * adapter and the refresh and load-more gestures, then requests page 1. Each list response either
 * replaces or extends mList, which the adapter reads directly. Tapping a row asks for
 * confirmation, then posts the assignment with every stored id, and on success the activity
 * returns result code 34 and closes.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FinanceDistributeAccountAdapter
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.bean.FinanceAccountCompanyListResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import kotlinx.android.synthetic.main.activity_finance_distribute_account.*
import org.json.JSONArray
import org.json.JSONObject

class FinanceDistributeAccountActivity : BaseActivity(){
    /**
     * The adapter holds this same list instance, so it is changed in place and the adapter is told
     * with notifyDataSetChanged instead of being given a new list.
     */
    var mList = mutableListOf<FinanceAccountCompanyListBean>()
    private var page = 1
    private var size = 20
    /**
     * Page reached before the latest pull-to-refresh, so a failed refresh can go back to it in
     * onError.
     */
    private var pageBeforeRefresh = 1
    /**
     * Ids sent with every assignment request; empty until initData copies the "financeAccountIds"
     * extra.
     */
    private var financeAccountIds = listOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_distribute_account)
        initData()
        initView()
        // The first request asks for page 1 with 20 rows.
        requestFinanceCompanyAccountList()
    }
    private  fun initData(){
        if (intent==null) return
        val strings = intent.getStringArrayListExtra("financeAccountIds")
        this.financeAccountIds = strings
    }
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择公司")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = FinanceDistributeAccountAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FinanceDistributeAccountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The confirm callback reads mList at the tapped position again when pressed, not
                // when the dialog opens.
                ActionConfirmExplainDialog.newInstance().build(this@FinanceDistributeAccountActivity, "提示", "确认分配到" + mList[position].accountCompanyName + "吗？", "确定").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        requestExecuteDistribute(mList[position].financeAccountCompanyId)
                    }
                }).show()
            }
        })

        //刷新
        swipeToLoadLayout.setOnRefreshListener {
            // Resetting to page 1 makes onSuccess clear the list, so a refresh replaces rows
            // instead of appending them.
            pageBeforeRefresh = page
            page = 1
            requestFinanceCompanyAccountList()
        }

        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener {
            // The page is increased before the request; onError takes it back if the request
            // fails.
            page += 1
            requestFinanceCompanyAccountList()
        }
    }
    fun requestExecuteDistribute(financeAccountCompanyId:String){
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id)
        json.put("operatorName", user.name)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("financeCompanyId", financeAccountCompanyId)
        val jsonArray = JSONArray()
        for (value in financeAccountIds) {
            jsonArray.put(value)
        }
        // The key is not present yet, so accumulate just stores the array; an empty id list sends
        // an empty array.
        json.accumulate("financeAccountIds", jsonArray)
        Logger.d("test", "分配json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestDistributeAccount, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "分配data:$data")
                toast("分配成功")
                // The calling screen can test for result code 34 to see that an assignment went
                // through.
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "分配error:$meg")
                // Shows the server message, or an empty toast when there is none.
                toast(meg?:"")
            }
        })
    }
    private fun requestFinanceCompanyAccountList() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("page", page)
        json.put("size", size)
        // org.json removes a key that is put with a null value, so whetherExistAccount is left out
        // of the body.
        json.put("whetherExistAccount", null)

        Logger.d("test", "财务公司账户列表json:$json")
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestFinanceAccountCompanyList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表data:$data")
                val accountListResult = Gson().fromJson<FinanceAccountCompanyListResult>(data.toString(), FinanceAccountCompanyListResult::class.java)
                // Page 1 replaces the rows and later pages append; after pages 1 and 2 (up to 40
                // rows), a refresh leaves only the first 20.
                if (page == 1) {
                    mList.clear()
                }
                // A response without a result or list adds nothing, so the current rows stay.
                if (accountListResult?.result?.financeAccountList != null) mList.addAll(accountListResult.result.financeAccountList)
                swipe_target?.adapter?.notifyDataSetChanged()
                // Both indicators are cleared whichever gesture started the request.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                // The empty view depends on the whole list, not just this page, so an empty later
                // page keeps the earlier rows shown.
                if (mList.size == 0) {
                    emptyLayout?.visibility = View.VISIBLE
                } else {
                    emptyLayout?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Undo the increment made by load-more so the next attempt asks for the same page
                // again; page never drops below 1.
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (swipeToLoadLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if (page != 1) page -= 1
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表error:$meg")
                // Shows a fixed error text rather than the server message, unlike the assignment
                // request.
                toast(KeyInterface.ERROR)
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }
}
