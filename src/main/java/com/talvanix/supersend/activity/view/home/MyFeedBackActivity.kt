/*
 * Lists the current user's feedback records in a swipe-to-refresh RecyclerView. The list is
 * fetched by posting the stored user's baseToken and id as JSON. The response is parsed with Gson
 * and replaces the contents of mList, which the adapter holds by reference, so
 * notifyDataSetChanged shows the new rows. The same full fetch runs on onResume, pull-to-refresh
 * and load-more. Tapping a row opens a detail screen with that record, and the header icon opens
 * the feedback form.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MyFeedBackAdapter
import com.talvanix.supersend.bean.FeedBackListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_my_feed_back.*

import java.io.Serializable

import org.json.JSONObject

class MyFeedBackActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Shared with MyFeedBackAdapter by reference. It must be changed in place with clear and
     * addAll, not reassigned, or the adapter would keep showing the old list.
     */
    private var mList = mutableListOf<FeedBackListBean.ResultBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_feed_back)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen comes back to the front, for example after returning
        // from the feedback form or the detail screen.
        requestFeedBackList()
    }

    private fun requestFeedBackList() {
        val json = JSONObject()
        // Requires a stored user; its token and id identify whose feedback is fetched.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("id",UserDbService.getInstance(this).user.id)
        Logger.d("MyFeedBackActivity","json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFeedBackList, json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("MyFeedBackActivity","data:" + data.toString())
                // The JSONObject is turned back into text so Gson can map it onto
                // FeedBackListBean.
                val bena = Gson().fromJson<FeedBackListBean>(data.toString(), FeedBackListBean::class.java)
                getDataSucceed(bena)
            }

            override fun onError(meg: String?) {
                Logger.d("MyFeedBackActivity","error:" + meg)
                ToastUtils.showShort(this@MyFeedBackActivity,KeyInterface.ERROR)
                // Both spinners are stopped because either refresh or load-more may have started
                // this request.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }

        })
    }

    private fun getDataSucceed(bena: FeedBackListBean?) {
        // The spinners stop before the null check, so a null parse result does not leave the
        // layout stuck loading.
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
        if (null == bena)return
        mList.clear()
        // Replaces the list rather than appending, so load-more does not duplicate rows.
        mList.addAll(bena.result)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view appears only when the server returns zero records. A null bean returns
        // early and leaves it as it was.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    /**
     * Load-more refetches the whole list, the same as refresh.
     */
    override fun onLoadMore() {
        requestFeedBackList()
    }

    override fun onRefresh() {
        requestFeedBackList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        tvEmpty.text = "暂无反馈记录"
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        ivBack.setOnClickListener { finish() }
        ivMsg.setOnClickListener { startActivity(Intent(this, FeedBackActivity::class.java)) }
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter receives mList itself, so later changes to the list reach it without setting
        // a new adapter.
        val adapter = MyFeedBackAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :MyFeedBackAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@MyFeedBackActivity,FeedBackDetailActivity::class.java)
                // Casting to Serializable selects the Serializable overload of putExtra. The cast
                // throws unless ResultBean implements Serializable.
                intent.putExtra("bean",mList[position] as Serializable)
                startActivity(intent)
            }

        })
    }
}
