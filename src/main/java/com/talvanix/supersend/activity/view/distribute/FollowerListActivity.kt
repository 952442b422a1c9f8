/*
 * Shows a paged, pull-to-refresh list of followers fetched from the server, with multiple
 * selection capped at three. The click listener and the page loader share followList, max and
 * oldMax. These keep selectedAble in step with the cap, including for items arriving on later
 * pages. Finish posts the selected ids and names to one of two endpoints, chosen by which intent
 * extra was supplied. On success it returns result code 88 to the caller.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FollowerListAdapter
import com.talvanix.supersend.bean.distribute.AddProcessFollowerBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_follower_list.*
import org.json.JSONObject

class FollowerListActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    private var followListAdapter: FollowerListAdapter? = null
    /**
     * Next page to request, starting at 1; load-more increments it and refresh resets it.
     */
    private var page: Int = 1
    private var size: Int = 10

    private val gson = Gson()
    private var followList = ArrayList<FollowListBean.Follower>()
    /**
     * Number of currently selected followers, recomputed on every click.
     */
    private var max = 0
    /**
     * Selection count before the latest click, used to spot the drop from 3 to 2 that lifts the
     * cap.
     */
    private var oldMax: Int? = null
    private var techId = ""
    private var destinationId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follower_list)
        getData()
        initView()
        // The adapter is created in initView before this first request, so the response's
        // notifyDataSetChanged reaches the list.
        requestFollowerList(page, size)
    }

    /**
     * A missing extra leaves its field at the initial value, which the finish button treats as not
     * set.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("technologyId") != null) {
            techId = intent.getStringExtra("technologyId")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }
    }

    /**
     * Sends the page number, page size, stored token and company id; the page parameter shadows
     * the field of the same name.
     */
    private fun requestFollowerList(page: Int, size: Int) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        Logger.d("followerList", "json:" + json.toString())

        OkHttpUtil().postJson(
            ApiConfig.requestFollowerList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("followerList", "data:" + data.toString())
                    val bean = gson.fromJson(data.toString(), FollowListBean::class.java)
                    getFollowerListSucceed(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("followerList", "error:" + meg)
                    // A failed later page steps the counter back so the next load-more asks for it again.
                    if (page > 1 && this@FollowerListActivity.page == page) this@FollowerListActivity.page = page - 1
                    // Both spinners are stopped whichever gesture started the request.
                    swipeToLoadLayout?.isRefreshing = false
                    swipeToLoadLayout?.isLoadingMore = false
                }
            }
        )
    }

    /**
     * Page 1 replaces the list and clears the counters, so a refresh also drops every selection.
     */
    private fun getFollowerListSucceed(result: List<FollowListBean.Follower>) {
        Logger.d("followerList", "result:" + result.toString())
        if (page == 1) {
            followList.clear()
            max = 0
            oldMax = null
        }
        // With the cap already reached, new rows arrive disabled. For example, with 3 selected,
        // all 10 rows of page 2 get selectedAble false.
        if (max >= 3) {
            result.forEach { follower ->
                follower.selectedAble = false
            }
        }
        followList.addAll(result)
        Logger.d("followerList", "followList:" + followList.size)
        followListAdapter?.notifyDataSetChanged()
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        etFactoryName.hint = SpannableString("搜索跟单")

        swipe_target.layoutManager = LinearLayoutManager(this)
        followListAdapter =
            FollowerListAdapter(this, followList)
        swipe_target.adapter = followListAdapter
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)


        followListAdapter!!.setOnItemClickLitener(object :
            FollowerListAdapter.OnItemClickLitener {
            override fun onItemClick(view: ImageView, position: Int) {
                // Disabled rows ignore taps; only selected rows stay tappable once three are
                // chosen.
                if (!followList[position].selectedAble) return
                if (followList[position].selected) {
                    followList[position].selected = false
                    view.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                } else {
                    followList[position].selected = true
                    view.setImageResource(R.drawable.img_selected_blue_right)
                }
                max = followList.count { it.selected }
                // Reaching 3 disables every unselected row and redraws the whole list.
                if (max >= 3) {
                    followList.filterNot { it.selected }.forEach { it.selectedAble = false }
                    followListAdapter!!.notifyDataSetChanged()
                } else if (max == 2) {
                    if (oldMax != null && oldMax == 3) {
                        followList.filterNot { it.selectedAble }.forEach { it.selectedAble = true }
                        followListAdapter!!.notifyDataSetChanged()
                    }
                }
                oldMax = max
            }
        })

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        tvFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bean = AddProcessFollowerBean()
                // Ids are sent as strings; name must be non-null for a selected follower or the !!
                // throws.
                followList.forEach { follower ->
                    if (follower.selected) {
                        bean.followerIds.add(follower.userId.toString() + "")
                        bean.followerNameList.add(follower.name!!)
                    }
                }
                val baseToken = UserDbService.getInstance(this@FollowerListActivity).user.baseToken
                bean.baseToken = baseToken
                // A technology id takes precedence; if neither extra is set, nothing is sent.
                if (techId != "") {
                    bean.technologyId = techId
                    requestAddXXFollower(ApiConfig.addProcessFollower, bean)
                } else if (destinationId != "") {
                    bean.destinationId = destinationId
                    requestAddXXFollower(ApiConfig.addWhereaboutFollower, bean)
                }
            }
        })
    }

    private fun requestAddXXFollower(url: String, bean: AddProcessFollowerBean) {
        val json = gson.toJson(bean)
        Logger.d("followerList", "json:" + json.toString())
        OkHttpUtil().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("followerList", "data:" + data.toString())
                //返回值到之前的页面
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("followerList", "error:" + meg)
                // On failure the screen stays open so the user can retry.
                ToastUtils.showShort(this@FollowerListActivity, KeyInterface.ERROR)
            }
        })
    }

    override fun onLoadMore() {
        // The counter moves before the request; the error handler steps it back if that page
        // fails.
        page++
        requestFollowerList(page, size)
    }

    override fun onRefresh() {
        // A response for page 1 clears the list in getFollowerListSucceed.
        page = 1
        requestFollowerList(page, size)
    }
}
