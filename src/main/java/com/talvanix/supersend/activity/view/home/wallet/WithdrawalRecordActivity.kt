/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. The fields page and
 * size are the paging state shared by the two swipe listeners and requestList. Refresh resets page
 * to 1 and load-more increments it, and each then posts a list request. On success, page 1
 * replaces the list while later pages append to it; on error, the page number is rolled back.
 * Tapping a row opens WithdrawalDetailActivity with that row's requestId.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.WithdrawalRecordAdapter
import com.talvanix.supersend.bean.wallet.WithdrawalRecordResponse
import com.talvanix.supersend.bean.wallet.withdrawalRecordListRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.perfectBankCard
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONObject

class WithdrawalRecordActivity : BaseActivity() {
    /**
     * Backing list passed to the adapter. The click handler indexes it by adapter position, so its
     * order must match what is displayed.
     */
    private var mList = mutableListOf<WithdrawalRecordResponse.ListBean>()
    /**
     * Page number starting at 1. It is sent with every request, and the value 1 is also what makes
     * onSuccess clear the list.
     */
    private var page = 1
    private var size = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_record)
        initView()
        requestList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "提现记录")

        val adapter = WithdrawalRecordAdapter(this, mList)
        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter

        // The tapped position indexes mList directly to fetch the requestId that the detail screen
        // will query.
        adapter.setOnItemClickLitener(object : WithdrawalRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@WithdrawalRecordActivity, WithdrawalDetailActivity::class.java)
                intent.putExtra("requestId", mList[position].requestId)
                startActivity(intent)
            }
        })

        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh() {
                // Resetting to 1 makes the success handler replace the current rows instead of
                // appending to them.
                page = 1
                requestList()
            }
        })

        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request is sent. If the request fails, onError
                // undoes the increment so the next load-more asks for the same page again.
                page = page + 1
                requestList()
            }
        })
    }

    private fun requestList() {
        var request = withdrawalRecordListRequest()
        // An empty QueryBean is attached, so no filter fields are set here; only page and size
        // vary between requests.
        request.query = withdrawalRecordListRequest.QueryBean()
        request.page = page
        request.size = size
        var json = Gson().toJson(request)
        Logger.d("test", "提现记录 json:${json}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRecordList, json, object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "提现记录 data:${data}")
                var response = Gson().fromJson(data.toString(), WithdrawalRecordResponse::class.java)
                // For example, with 20 rows loaded from pages 1 and 2, a successful refresh
                // returning 10 items leaves exactly 10 rows.
                if (page == 1) mList.clear()
                mList.addAll(response.list)
                // The loop walks the whole list, not just the newly added page, so earlier rows
                // are passed to perfectBankCard again on every load.
                for (i in mList){
                    if (i.payBankCardWithdraw!=null){
                        perfectBankCard(i.payBankCardWithdraw)
                    }
                }
                findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                // Both indicators are cleared because either a refresh or a load-more may have
                // started this request.
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
            }

            override fun onError(meg: String?) {
                Logger.d("test", "提现记录 error:${meg}")
                toast(KeyInterface.ERROR)
                // For example, a failed load-more that moved page from 2 to 3 sets it back to 2. A
                // failed first page stays at 1.
                if (page > 1) page = page - 1
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
            }

        })
    }

}
