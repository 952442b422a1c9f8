/*
 * Lists finance account companies, 20 per page and searchable, and returns the chosen company's id
 * and name to the caller with the fixed result code 61. initView wires the adapter over mList
 * along with the refresh, load-more and search triggers. Each of these calls
 * requestFinanceCompanyAccountList with the shared page counter. Page-1 responses replace mList
 * and later pages append to it. The empty layout shows whenever mList ends up empty.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FinanceSelectCompanyAdapter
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
import kotlinx.android.synthetic.main.activity_finance_select_company.*
import org.json.JSONObject

/**
 * 选择财务公司账户
 */
class SelectCompanyActivity : BaseActivity() {

    private var mList = mutableListOf<FinanceAccountCompanyListBean>()
    private var page = 1
    /**
     * Items per page. Page 3 therefore covers items 41 to 60.
     */
    private var size = 20


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_select_company)
        initView()
        requestFinanceCompanyAccountList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择公司")
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same mList instance, so updating it in place and calling
        // notifyDataSetChanged refreshes the rows.
        val adapter= FinanceSelectCompanyAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FinanceSelectCompanyAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // The company's financeAccountCompanyId is returned under the plain key "id", so
                // callers must read "id" and not the field name.
                intent.putExtra("id", mList[position].financeAccountCompanyId)
                intent.putExtra("name", mList[position].accountCompanyName)
                // The result code is fixed rather than taken from the intent, so the caller must
                // check for 61 when handling the result.
                setResult(61, intent)
                finish()
            }
        })
        swipeToLoadLayout.setOnRefreshListener { page = 1
            requestFinanceCompanyAccountList()
        }
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                requestFinanceCompanyAccountList()
            }
        })
        // Any editor action resets to page 1 and reloads with the new filter. Returning false
        // keeps the default action handling.
        etSearch.setOnEditorActionListener { v, actionId, event -> page = 1
            requestFinanceCompanyAccountList()
            false
        }
    }

    /**
     * Unlike the account screen, this has no guard, so it always sends a request, with an empty
     * filter if nothing has been typed.
     */
    private fun requestFinanceCompanyAccountList() {
        val user = UserDbService.getInstance(this).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        // In org.json, putting a null value removes the key, so whetherExistAccount is left out of
        // the request entirely.
        jsonObject.put("whetherExistAccount", null)
        jsonObject.put("filter", etSearch.text.toString().trim())
        Logger.d("test", "财务公司账户列表json:$jsonObject")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFinanceAccountCompanyList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表data:$data")
                val result = Gson().fromJson(data.toString(), FinanceAccountCompanyListResult::class.java)
                // Page 1 replaces the list and later pages append to it, so a refresh or a new
                // search never mixes in old rows.
                if (page == 1) mList.clear()
                // A null result or a missing list leaves mList as it is. After a page-1 clear,
                // that shows the empty layout.
                result?.result?.financeAccountList?.let {
                    mList.addAll(result.result.financeAccountList)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (mList.size == 0){
                    emptyLayout?.visibility = View.VISIBLE
                }else{
                    emptyLayout?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Steps back the load-more increment so the failed page is requested again next
                // time. Rows already loaded stay on screen.
                if (page != 1) page--
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表error:$meg")
                toast(KeyInterface.ERROR)
                // Both indicators are stopped because either gesture may have started this
                // request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
            }

        })
    }
}
