/*
 * Fetches followers for one factory from the server, lets the user tick any number of them and
 * hands back the ticked ids and names as comma-joined strings. onCreate copies intent extras into
 * fields, builds the adapter over the shared followList, then requests the list. Each response is
 * merged into followList, and entries whose id appears in the incoming followId string are
 * re-ticked. A search screen opened with request code 34 returns a keyword that triggers a fresh
 * request, and the finish button returns result code 88 with followId and followName.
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
import com.talvanix.supersend.adapter.FollowerList2Adapter
import com.talvanix.supersend.bean.distribute.AddProcessFollowerBean
import com.talvanix.supersend.bean.distribute.SelectFollowerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_follower_list2.*
import org.json.JSONObject

/**
 *
 *  选择跟进人界面
 */
class FollowerList2Activity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds the same followList instance, so in-place changes to that list show up after
     * notifyDataSetChanged.
     */
    private var followListAdapter: FollowerList2Adapter? = null

    /**
     * Nothing in this class reassigns it, so it stays 1 and every response takes the page-1 merge
     * path.
     */
    private var page: Int = 1

    private var size: Int = 200

    private var techId: String = ""

    private var keyWord: String = ""

    private var destinationId: String = ""

    private var destinationType: String = ""//目的地类型

    /**
     * "product" makes the request send productionTask; any other value sends shippingTasks
     * instead. The adapter also receives it.
     */
    private var followerType: String = "product"//跟进人类型，product：生产跟进

    private var factoryId: String = ""

    /**
     * Comma-separated ids: on entry it marks which rows start ticked, and on finish it is rebuilt
     * from the current ticks.
     */
    private var followerId: String = ""

    private var followerName: String = ""

    private val gson: Gson = Gson()

    /**
     * Mutated in place and never reassigned, because the adapter keeps a reference to this exact
     * list.
     */
    private var followList: MutableList<SelectFollowerListBean.ResultBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follower_list2)
        // Must run before initView and the request, because the adapter reads followerType and the
        // request body reads factoryId and destinationType.
        getData()
        initView()
        requestFollowerList(page, size, keyWord)
    }

    private fun getData() {
        // Only extras that are present overwrite a field, so missing ones keep their defaults (""
        // or "product").
        if (intent == null) return
        if (intent.getStringExtra("technologyId") != null) {
            techId = intent.getStringExtra("technologyId")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("followId") != null) {
            followerId = intent.getStringExtra("followId")
        }
        if (intent.getStringExtra("followName") != null) {
            followerName = intent.getStringExtra("followName")
        }
        if (intent.getStringExtra("type") != null) {
            followerType = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("destinationType") != null) {
            destinationType = intent.getStringExtra("destinationType")
        }
    }

    /**
     * 获取跟进人列表
     */
    private fun requestFollowerList(page: Int, size: Int, keyWord: String) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        // Token and company come from the locally stored user record.
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("factoryId", factoryId)
        json.put("condition", keyWord)
        if (followerType == "product") {
            json.put("productionTask", "true")
        } else {
            json.put("shippingTasks", "true")
        }
        // destinationType is sent only when the caller supplied one.
        if (destinationType != "") {
            json.put("destinationType", destinationType)
        }
        // 日志中不输出 token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("followerList", "json:" + logJson.toString())
        val util = OkHttpUtil()
        util.postJson(ApiConfig.requestFollower, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("followerList", "data:" + data.toString())
                // The whole response body is mapped onto SelectFollowerListBean, whose result list
                // feeds the merge below.
                val result = gson.fromJson(data.toString(), SelectFollowerListBean::class.java)
                getFollowerListSucceed(result)
            }

            override fun onError(meg: String?) {
                Logger.d("followerList", "error:" + meg)
                // Both indicators are stopped on failure too, so the spinner does not keep
                // running.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.setLoadingMore(false)
            }
        })
    }

    /**
     * 获取跟进人列表成功
     */
    private fun getFollowerListSucceed(result: SelectFollowerListBean) {
        Logger.d("followerList", "result:" + result.toString())
        // On page 1 the fetched list replaces the old entries, except ticked ones, which are kept;
        // on any other page it would be appended.
        if (page == 1) {
            followList.retainAll { it.isSelected }
        }
        // Ids are taken after the retain step. For example, if ticked A survives and the response
        // holds A and B, only B is appended, giving [A, B] with kept rows first.
        val keptIds = followList.map { it.followerId }
        followList.addAll(result.result.filter { !keptIds.contains(it.followerId) })
        Logger.d("followerList", "followList:" + followList.size)

        // For example, "3,7" becomes ["3","7"]. An empty followerId yields a single empty element.
        val followIds = followerId.split(",")
        val selectList = mutableListOf<SelectFollowerListBean.ResultBean>()
        for (follow in followList) {
            if (followIds.contains(follow.followerId)) {
                selectList.add(follow)
            }
        }

        // Ticks are only ever set here, never cleared, so rows the user ticked by hand stay
        // ticked.
        for (follow in selectList) {
            follow.isSelected = true
        }

        followListAdapter?.notifyDataSetChanged()
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.setLoadingMore(false)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择跟进")
        etFactoryName.setHint(SpannableString("搜索跟进"))

        swipe_target.layoutManager = LinearLayoutManager(this)
        followListAdapter = FollowerList2Adapter(this, followList, followerType)
        swipe_target.adapter = followListAdapter
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        // The click position indexes followList directly, which is valid because the adapter shows
        // this same list.
        followListAdapter!!.setOnItemClickLitener(object : FollowerList2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                followList[position].isSelected = !followList[position].isSelected
                followListAdapter?.notifyDataSetChanged()
            }
        })

        searchFactory.click {
            val intent = Intent(this@FollowerList2Activity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "selectFollowers")
            // Request code 34 is the one onActivityResult checks for.
            startActivityForResult(intent, 34)
        }

        tvFinish.click {
            // The result is rebuilt from scratch out of the current ticks. For example, ticked ids
            // 3 and 7 build "3,7,", which is trimmed to "3,7". With nothing ticked, both strings
            // come back empty.
            followerId = ""
            followerName = ""
            for (follow in followList) {
                if (follow.isSelected) {
                    followerId += (follow.followerId + ",")
                    followerName += (follow.followerName + ",")
                }
            }
            if (followerId.isNotEmpty()) {
                followerId = followerId.substring(0, followerId.length - 1)
            }
            if (followerName.isNotEmpty()) {
                followerName = followerName.substring(0, followerName.length - 1)
            }
            
            Logger.d("test", "followerId" + followerId)
            Logger.d("test", "followerName" + followerName)

            val intent = Intent()
            intent.putExtra("followId", followerId)
            intent.putExtra("followName", followerName)
            // The caller receives result code 88 together with both extras.
            setResult(88, intent)
            finish()
        }
    }


    /**
     * 添加加工跟进 生产跟进
     */
    private fun requestAddXXFollower(url: String, bean: AddProcessFollowerBean) {
        // Serializes the bean with Gson and posts it. On success it returns code 88 with no extras
        // and closes; on failure it shows a toast and the screen stays open.
        val json = gson.toJson(bean)
        Logger.d("followerList", "json:" + json.toString())
        val util = OkHttpUtil()
        util.postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("followerList", "data:" + data.toString())
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("followerList", "error:" + meg)
                ToastUtils.showShort(this@FollowerList2Activity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Only stops the indicators; no further page is requested.
     */
    override fun onLoadMore() {
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.setLoadingMore(false)
    }

    /**
     * Only stops the indicators; the list is not fetched again.
     */
    override fun onRefresh() {
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a search that returned code 88 with data.
        if (requestCode == 34 && resultCode == 88) {
            if (data == null) return
            // The returned keyword fills the search box and becomes the condition for the next
            // request.
            keyWord = data.getStringExtra("data")
            etFactoryName.setText(keyWord)
            if (keyWord != "") {
                etFactoryName.setHint(SpannableString("搜索跟单"))
            }
            // page is still 1 here, so the search results replace the unticked entries of the current list.
            requestFollowerList(page, size, keyWord)
        }
    }
}
