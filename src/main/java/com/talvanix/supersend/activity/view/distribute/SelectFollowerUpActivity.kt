/*
 * Lists the company's followers page by page and lets the user pick either one follower, returned
 * at once, or several, returned when finish is tapped; both paths use result code 35. Refresh,
 * load-more and a search result from SearchPublicActivity all go through requestFollowerList. Each
 * request raises requestSeq, and its callbacks return early if a newer request has started, so
 * only the latest reply changes page or the list. A page 1 reply keeps the ticked rows and
 * replaces the rest, while later pages append, and ids passed in as followerIds are ticked again
 * after every load.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.FollowerUpListAdapter
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_follower_up.*

import org.json.JSONObject

class SelectFollowerUpActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * When true, a tap returns that row at once; when false, a tap toggles its tick.
     */
    private var isSingle = false
    /**
     * This is the list object handed to FollowerUpListAdapter, so it is always changed in place.
     */
    private var mList = mutableListOf<FollowListBean.Follower>()
    private var page = 1
    private var size = 20
    private var name = ""
    /**
     * This holds comma-separated userIds that start out ticked.
     */
    private var followerIds: String = ""
    /**
     * This counts the requests sent; only the callbacks whose number matches the current value may
     * change the state.
     */
    private var requestSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_follower_up)
        initData()
        initView()
        requestFollowerList(page, size)
    }

    private fun initData() {
        // A missing extra becomes empty, so no row is ticked in advance.
        followerIds = intent.getStringExtra("followerIds") ?: ""
        isSingle = intent.getBooleanExtra("isSingle", isSingle)
    }

    private fun requestFollowerList(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("name", name)
        json.put("page", page)
        json.put("size", size)
        // The flag is sent as the string "true", not as a JSON boolean.
        json.put("rightShippingTasks", "true")
        // A later call raises requestSeq past this captured seq, so the callbacks of this older
        // request see the mismatch and stop.
        val seq = ++requestSeq
        OkHttpUtil().postJson(ApiConfig.requestFollowerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SelectFollowerUpActivity", "data:" + data.toString())
                // A stale reply is logged but then ignored, so it cannot overwrite the rows of a
                // newer search or refresh.
                if (seq != requestSeq) return
                val bean = Gson().fromJson(data.toString(), FollowListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("SelectFollowerUpActivity", "error:" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                if (seq != requestSeq) return
                // This undoes the page++ from onLoadMore, e.g. a failed page 3 sets page back to 2
                // so the next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) this@SelectFollowerUpActivity.page = page - 1
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
            }
        })
    }

    private fun getDataSucceed(bean: FollowListBean?) {
        // The spinners are stopped before the null check so that a null bean still ends the
        // loading indicators.
        swipeToLoadLayout?.setLoadingMore(false)
        swipeToLoadLayout?.setRefreshing(false)
        if (bean == null) return
        // Page 1, from the first load, a pull to refresh or a new search, replaces the unticked
        // entries of the list. Later pages append to it.
        if (page == 1) {
            // This reads the page field, which onRefresh and a search reset to 1; ticked rows
            // survive so an earlier selection is not lost.
            mList.retainAll { it.isSelect }
        }
        // Incoming rows whose userId is already listed are dropped, e.g. a ticked user 7 kept from
        // before is not added again when the new page 1 also holds user 7.
        val keptIds = mList.map { it.userId }
        bean.result?.let { list -> mList.addAll(list.filter { !keptIds.contains(it.userId) }) }
        // Pre-select followers whose ids were passed in
        if (isNotNull(followerIds)) {
            // This is a plain comma split, so each piece must equal a userId exactly to match.
            val split = followerIds.split(",")
            // All rows are checked, not only the new ones, so a passed-in id is ticked again even
            // after the user unticks it and the next page loads.
            mList.forEach { item ->
                if (split.contains(item.userId)) {
                    item.isSelect = true
                }
            }
        }
        swipe_target?.adapter?.notifyDataSetChanged()
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择跟进")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = FollowerUpListAdapter(this, mList, isSingle)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FollowerUpListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (isSingle) {
                    val intent = Intent()
                    // In single mode the clicked row goes back under "bean" and the screen closes
                    // without a multi-select list.
                    intent.putExtra("bean", mList[position] as Serializable)
                    setResult(35, intent)
                    finish()
                } else {
                    // In multi mode a tap only flips isSelect; nothing is returned until finish is
                    // tapped.
                    mList[position].isSelect = !mList[position].isSelect
                    adapter.notifyDataSetChanged()
                }
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        SearchLayout.setOnClickListener {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "selectFollower")
            // Request code 34 is the only one that onActivityResult handles.
            startActivityForResult(intent, 34)
        }

        tvFinish.click {
            // This collects the ticked rows in list order; with none ticked, an empty list is
            // still returned under code 35.
            val selectList = mutableListOf<FollowListBean.Follower>()
            mList.forEach {
                if (it.isSelect) selectList.add(it)
            }
            val intent = Intent()
            intent.putExtra("selectedFollow", selectList as Serializable)
            setResult(35, intent)
            finish()
        }
    }

    override fun onRefresh() {
        // Resetting to 1 makes getDataSucceed replace the unticked rows instead of appending.
        page = 1
        requestFollowerList(page, size)
    }

    override fun onLoadMore() {
        // The page is advanced before the request; onError moves it back one if the load fails.
        page++
        requestFollowerList(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a search that returns 88 changes the filter; a cancel keeps the current name and
        // rows.
        if (requestCode == 34 && resultCode == 88) {
            data ?: return
            // The returned text becomes the name filter sent with every later request, including
            // refresh and load-more.
            name = data.getStringExtra("data")
            tvName.text = name
            // The hint is replaced only for a non-empty name.
            if (name != "") tvName.hint = SpannableString("搜索跟进人")
            // A new search restarts at page 1, so ticked rows stay and the rest are replaced by
            // the matches.
            page = 1
            requestFollowerList(page, size)
        }
    }
}
