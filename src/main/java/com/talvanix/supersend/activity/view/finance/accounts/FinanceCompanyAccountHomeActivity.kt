/*
 * Shows finance companies as a paged list in a swipe-to-load view, opens a detail screen when a
 * row is tapped, and creates companies through an input dialog. requestFinanceCompanyAccountList
 * posts the user's token with page and size. On success, page 1 replaces mList and later pages
 * append to it. The adapter holds that same list, so notifyDataSetChanged shows the result.
 * Refresh, load-more, saving and the error handler all share page and pageBeforeRefresh, which
 * keeps the page count in step with what is displayed.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FinanceCompanyAdapter
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.bean.FinanceAccountCompanyListResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionFinanceAccountNewBuildDialog

import kotlinx.android.synthetic.main.activity_account_home.*

import org.json.JSONObject

class FinanceCompanyAccountHomeActivity : BaseActivity(){

    /**
     * page is 1-based. pageBeforeRefresh keeps the depth reached before a pull-to-refresh so a
     * failed refresh can restore it.
     */
    private var page = 1
    private var pageBeforeRefresh = 1
    private var size = 20
    /**
     * The adapter receives this same instance, so it must be changed in place. Reassigning it
     * would leave the adapter showing a stale list.
     */
    private var mList=mutableListOf<FinanceAccountCompanyListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_home)
        initView()
        requestFinanceCompanyAccountList()
    }

    private fun initView()
    {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "公司列表")
        btNext.text="新建公司"
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter=FinanceCompanyAdapter(this,mList)
        swipe_target.adapter=adapter
        adapter.setOnItemClickLitener(object : FinanceCompanyAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent= Intent(this@FinanceCompanyAccountHomeActivity,FinanceCompanyDetailActivity::class.java)
                // position indexes mList directly because the adapter renders the same list.
                intent.putExtra("bean",mList[position])
                startActivity(intent)
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // For example, at page 4 a refresh sets page to 1. If the request fails, onError
                // puts 4 back.
                pageBeforeRefresh=page
                page=1
                requestFinanceCompanyAccountList()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // page is raised before the request is sent, and onError lowers it again on
                // failure.
                page++
                requestFinanceCompanyAccountList()
            }
        })
        btNext.click {
            newBuildCompany()
        }
    }

    private fun newBuildCompany()
    {
        ActionFinanceAccountNewBuildDialog().build(this,"新建公司：","")
         .setOnClickListener(object : ActionFinanceAccountNewBuildDialog.OnClickListener {
             override fun onClick(content: String) {
                 // Passing null means the body carries no financeAccountCompanyId.
                 requestNewBuildCompanyAccount(content,null)
             }
         }).show()
    }

    fun requestNewBuildCompanyAccount(content: String,financeAccountCompanyId:String?)
    {
        val user = UserDbService.getInstance(this).user
        val json= JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("equipment",KeyInterface.EQUIPMENT)
        json.put("accountCompanyName",content)
        // With org.json, put with a null value removes the key, so a null id is left out of the
        // request.
        json.put("financeAccountCompanyId",financeAccountCompanyId)
        Logger.d("test","新建公司json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveFinanceCompanyAccount,
            json.toString(),object :OkHttpUtil.HttpCallBack{

                override fun onSuccess(data: JSONObject) {
                    Logger.d("test","新建公司data:$data")
                    toast("保存成功")
                    // Resetting to page 1 makes the reload take the clearing branch, so the new
                    // company appears without duplicating the rows already shown.
                    page=1
                    requestFinanceCompanyAccountList()
                }

                override fun onError(meg: String?) {
                    Logger.d("test","新建公司error:$meg")
                    toast(meg?:KeyInterface.ERROR)
                }

            })
    }

    private fun requestFinanceCompanyAccountList() {

        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("page",page)
        json.put("size",size)
        // A null put removes the key, so whetherExistAccount is never sent.
        json.put("whetherExistAccount",null)
        Logger.d("test", "财务公司账户列表json:$json")
        // Both callbacks close this dialog.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFinanceAccountCompanyList, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表data:$data")
                // The safe calls below tolerate a null parse result or a missing list; in that
                // case nothing is appended.
                val result = Gson().fromJson<FinanceAccountCompanyListResult>(data.toString(), FinanceAccountCompanyListResult::class.java)
                // Page 1 replaces the contents. Later pages append, for example page 2 adds its 20
                // rows after the first 20.
                if (page == 1) {
                    mList.clear()
                }
                val financeAccountList: MutableList<FinanceAccountCompanyListBean>? = result?.result?.getFinanceAccountList()
                financeAccountList?.let {
                    mList.addAll(it)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                // Both spinner flags are cleared whichever gesture started the request.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                // The empty view depends on the combined list, so an empty later page leaves the
                // earlier rows visible.
                if (mList.size == 0) {
                    emptyLayout?.visibility = View.VISIBLE
                } else {
                    emptyLayout?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // A failed load-more rolls page back so the next load-more asks for the same page
                // again, e.g. page 3 fails, page returns to 2, next attempt requests 3. Page 1 is
                // never decremented. A failed refresh keeps the old list, so the page it had
                // reached is restored.
                if (swipeToLoadLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if(page!=1)
                {
                    page--
                }
                closeLoadingDialog()
                Logger.d("test", "财务公司账户列表error:$meg")
                // A fixed message is shown and meg goes only to the log. The save error, by
                // contrast, shows meg.
                toast(KeyInterface.ERROR)
                // The flags are cleared only after the isRefreshing check above, because that
                // check relies on them still being set.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }
}
