/*
 * Lists a merchant's pickup points page by page and returns the one the user taps to the calling
 * activity. onCreate reads shopMainId from the intent, wires the RecyclerView adapter and the
 * swipe refresh and load-more listeners, and then fetches page 1. Refresh resets page to 1 and
 * load-more advances it before requestList sends the shop id, page and size. The callback either
 * replaces or extends mList, the list handed to the adapter, and stops both spinners. A tap puts
 * the chosen item in the result intent under "bean" with result code 78 and finishes.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MerchantsTakePointAdapter
import com.talvanix.supersend.bean.MerchantsTakePointBean
import com.talvanix.supersend.bean.TakePointCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_take_point.*

import org.json.JSONObject

class SelectTakePointActivity : BaseActivity(){

        /**
         * 1-based page number of the latest request; the refresh and load-more listeners change
         * it, and onError can roll it back.
         */
        private var page = 1
        /**
         * Page size sent with every request.
         */
        private var size = 10
        /**
         * Backing data for the adapter, updated in place by requestList.
         */
        private var mList = mutableListOf<MerchantsTakePointBean.ListBean>()
        private var shopMainId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_select_take_point)
        initData()
        initView()

        requestList()
    }

    private fun initData() {

        intent?.run {
                // Falls back to "" when the extra is missing, and that value is still sent as the
                // shop filter.
                shopMainId = getStringExtra("shopMainId")?:"" }

    }


    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择自提点")

        val swipeTarget = findViewById<RecyclerView>(R.id.swipe_target)
        swipeTarget.layoutManager = LinearLayoutManager(this)
        val mAdapter = MerchantsTakePointAdapter(this, mList,false).apply {
            setOnItemSelectLitener(object : MerchantsTakePointAdapter.OnItemSelectLitener{
                override fun onItemSelect(view: View, position: Int) {
                    var intent = Intent()
                    intent.putExtra("bean",mList[position] as Serializable)
                    // The caller must check for result code 78 to read the "bean" extra.
                    setResult(78, intent)
                    finish()
                }
            })
        }
        swipeTarget.adapter = mAdapter


        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {

                // Refresh restarts from page 1, so the success callback clears mList before adding
                // items.
                page = 1
                requestList()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {

                // Advanced before the request so requestList sends the next page; onError undoes
                // this on failure.
                page++
                requestList()
            }
        })
    }


    private fun requestList(){
        var bean = TakePointCommitBean()
        bean.query = TakePointCommitBean.QueryBean()
        bean.query.shopMainId = shopMainId
        bean.page = page.toString()
        bean.size = size.toString()

        var json = Gson().toJson(bean)
        // Captures the page at send time so onError can tell whether page has changed since.
        val requestPage = page
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShopAddressList, json, object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:"+data)

                // Both indicators are stopped, whichever gesture started the request.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                var merchantsTakePointBean = Gson().fromJson(data.toString(),MerchantsTakePointBean::class.java)

                // Checks the current page, not requestPage: on page 1 the list is replaced, and
                // otherwise the new items are appended.
                if (page == 1) {
                    mList.clear()
                }

                // A null list adds nothing, but the adapter is still notified.
                if (merchantsTakePointBean.list != null)
                    mList.addAll(merchantsTakePointBean.list)

                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                Logger.d("test", "error:"+meg)

                // Rolls back a failed load-more only if no later refresh or load-more has changed
                // page. For example, if going from page 2 to 3 fails, page returns to 2, so the
                // next load-more asks for 3 again. A failed page 1 stays at 1.
                if (requestPage > 1 && page == requestPage) {
                    page--
                }

                toast(KeyInterface.ERROR)
            }
        })
    }
}
