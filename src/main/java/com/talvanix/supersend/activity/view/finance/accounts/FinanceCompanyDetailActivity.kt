/*
 * Shows one finance account company's header totals and a paged list of its accounts, fetched by
 * posting JSON to the account-list API. onCreate reads the company bean from the intent, wires the
 * list, the buttons and the refresh layout, then loads page 1. The shared page counter and mList
 * change on refresh, load-more, mode switches and returns from child screens. Each of these ends
 * in requestAccountList, whose callback rewrites the list and the header. The btUp2 and btNext2
 * labels double as the mode flag: while they read "取消分配" and "确定", the list is in distribute mode.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FinanceCompanyAccountAdapter
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.bean.FinanceAccountListResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.activity_finance_company_detail.*
import org.json.JSONObject
import java.io.Serializable

class FinanceCompanyDetailActivity : BaseActivity() {
    /**
     * Company shown by this screen. It is set from the "bean" extra, updated in place with totals
     * from each response, and handed back to the adapter.
     */
    private var headBean: FinanceAccountCompanyListBean? = null
    private var mAdapter: FinanceCompanyAccountAdapter? = null
    /**
     * Backing list passed to the adapter at construction, so changes made here must be followed by
     * notifyDataSetChanged to show up.
     */
    private var mList: MutableList<FinanceAccountListBean> = mutableListOf()
    /**
     * One-based page number sent with each request; size is the page length sent alongside it.
     */
    var page = 1
    private var size = 10
    private var isEye = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_company_detail)
        // initData must run before initView, because the adapter is built with headBean.
        initData()
        initView()
        requestAccountList()
    }

    private fun initView() {
        findViewById<Button>(R.id.btNext).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
        findViewById<Button>(R.id.btUp2).text = "分配"
        findViewById<Button>(R.id.btNext2).text = "新建账户"

        rvAccount.layoutManager = LinearLayoutManager(this)
        mAdapter = FinanceCompanyAccountAdapter(this, mList, headBean, isEye)
        rvAccount.adapter = mAdapter
        mAdapter?.setOnItemClickLitener(object : FinanceCompanyAccountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val layoutM: Button = findViewById(R.id.btUp2)
                // The label text is the only distribute-mode check here; in that mode a tap does
                // not open the detail screen.
                if (layoutM.text == "取消分配") return
                // position 0 is the header
                val realPosition = position - 1
                val resultBean = mList[realPosition]
                val intent = Intent(this@FinanceCompanyDetailActivity, FinanceAccountDetailActivity::class.java)
                intent.putExtra("resultBean", resultBean as Serializable)
                startActivity(intent)
            }
        })
        mAdapter?.setOnTransferAccountListener(object : FinanceCompanyAccountAdapter.OnTransferAccountListener {
            override fun onClick(view: View) {
                val intent = Intent(this@FinanceCompanyDetailActivity, FinanceTransferAccountActivity::class.java)
                val name = headBean?.accountCompanyName ?: ""
                intent.putExtra("name", name)
                val id = headBean?.financeAccountCompanyId ?: ""
                intent.putExtra("id", id)
                // All three child screens use request code 0x22, and onActivityResult reloads only
                // when the child also returns 0x22 as its result code.
                startActivityForResult(intent, 0x22)
            }
        })
        statusBarView.click {
            rvAccount.scrollToPosition(0)
        }
        refreshLayout.setOnRefreshListener {
            page = 1
            requestAccountList()
        }
        refreshLayout.setOnLoadMoreListener {
            // For example, from page 1 this asks for page 2, and the success callback appends
            // because page is not 1; a failure steps page back to 1.
            page++
            requestAccountList()
        }
        btUp2.click {
            if (btUp2.text == "分配") {
                openDistribute()
            } else if (btUp2.text == "取消分配") {
                cancelDistribute()
            }
        }
        btNext2.click {
            if (btNext2.text == "新建账户") {
                val intent = Intent(this@FinanceCompanyDetailActivity, FinanceNewBuildAccountActivity::class.java)
                intent.putExtra("financeAccountCompanyId", headBean?.financeAccountCompanyId)
                startActivityForResult(intent, 0x22)
            } else if (btNext2.text == "确定") {
                executeDistribute()
            }
        }
    }

    /**
     * Leaves distribute mode and reloads page 1, then collects the ids of rows whose isSelected is
     * set and passes them to FinanceDistributeAccountActivity as a string array list.
     */
    private fun executeDistribute() {
        page = 1
        requestAccountList()
        mAdapter?.setDistribute(false)
        refreshLayout.setEnableRefresh(true)
        btUp2.text = "分配"
        btNext2.text = "新建账户"

        val financeAccountIds = mutableListOf<String>()
        if (mList.size > 0) {
            for (bean in mList) {
                if (bean.isSelected) {
                    financeAccountIds.add(bean.id)
                }
            }
        }
        // With nothing selected, only the toast is shown and no screen opens.
        if (financeAccountIds.size == 0) {
            "请至少选择一个账户".toast()
            return
        }
        val intent = Intent(this@FinanceCompanyDetailActivity, FinanceDistributeAccountActivity::class.java)
        intent.putStringArrayListExtra("financeAccountIds", ArrayList<String>(financeAccountIds))
        startActivityForResult(intent, 0x22)
    }

    private fun cancelDistribute() {
        page = 1
        requestAccountList()
        mAdapter?.setDistribute(false)
        refreshLayout.setEnableRefresh(true)
        btUp2.text = "分配"
        btNext2.text = "新建账户"
    }

    /**
     * Reloads page 1 and switches the adapter into selection mode. Pull-to-refresh stays off until
     * cancelDistribute or executeDistribute turns it back on, and the relabelled buttons then
     * route to those two methods.
     */
    private fun openDistribute() {
        page = 1
        requestAccountList()
        mAdapter?.setDistribute(true)
        refreshLayout.setEnableRefresh(false)

        btUp2.text = "取消分配"
        btNext2.text = "确定"
    }

    private fun initData() {
        // Hard cast: a missing "bean" extra, or one of another type, throws here and the activity
        // fails to start.
        headBean = intent.getSerializableExtra("bean") as FinanceAccountCompanyListBean
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x22 && resultCode == 0x22) {
            page = 1
            requestAccountList()
        }
    }

    //请求公司账户
    fun requestAccountList() {
        // Builds the request from the stored user's token and company id plus the paging fields;
        // salesManId -1 and whetherShowAll 1 are always sent as fixed values.
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("page", page)
        json.put("size", size)
        json.put("salesManId", -1)
        json.put("whetherShowAll", 1)
        json.put("financeAccountCompanyId", headBean?.financeAccountCompanyId)
        // the token is left out of the log
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "获取账户列表json:$logJson")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetFinanceAccountList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取账户列表data:$data")
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val result = Gson().fromJson(data.toString(), FinanceAccountListResult::class.java)
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) mList.clear()
                result?.result?.financeAccountList?.let { mList.addAll(it) }
                // Each header field is overwritten only when the response carries a non-null
                // value, so a missing field keeps the value from the intent bean or from an
                // earlier response.
                if (isNotNull(result.result.accountCompanyName)) {
                    headBean?.accountCompanyName = result.result.accountCompanyName
                }
                if (isNotNull(result.result.priceReceivableRMB)) {
                    headBean?.priceReceivableRMB = result.result.priceReceivableRMB
                }
                if (isNotNull(result.result.priceReceivableDollar)) {
                    headBean?.priceReceivableDollar = result.result.priceReceivableDollar
                }
                if (isNotNull(result.result.accountCount)) {
                    headBean?.accountCount = result.result.accountCount
                }
                mAdapter?.setHeadBean(headBean)
                rvAccount?.adapter?.notifyDataSetChanged()

                // The empty view follows the whole accumulated list, not just the latest page.
                if (mList.size == 0) {
                    emptyLayout?.visibility = View.VISIBLE
                } else {
                    emptyLayout?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never decremented.
                if (page != 1) page--
                Logger.d("test", "获取账户列表error:$meg")
                KeyInterface.ERROR.toast()
                closeLoadingDialog()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        })
    }
}
