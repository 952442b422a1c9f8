/*
 * Shows category "3" messages in a paged list with pull-to-refresh and load-more, and can mark
 * them all read. requestData posts the user's token, id, page, size and category. On success, page
 * 1 replaces mList, later pages append to it, and both swipe indicators are stopped. Refresh
 * resets page to 1, load-more increments it before requesting, and a failed request steps it back.
 * requestHaveRead posts to the read endpoint, sets every loaded item's read to "1", and tells the
 * parent fragment.
 */
package com.talvanix.supersend.activity.view.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.MessageSystemAdapter
import com.talvanix.supersend.bean.MessageSystemBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

class MessageSystemFragment : BaseFragment() {


    companion object {
        fun newInstance(): MessageSystemFragment {
            return MessageSystemFragment()
        }
    }

    /**
     * The same list instance is given to the adapter, so the shown code only mutates it and then
     * calls notifyDataSetChanged.
     */
    private var mList: MutableList<MessageSystemBean.ResultBean> = ArrayList()
    /**
     * One-based page number sent with each request.
     */
    private var page = 1
    private var size = 20
    /**
     * Sent by both the list request and the mark-read request, so both act on the same category.
     */
    private var category = "3"
    /**
     * Set through setParentFragment; while it is null, a successful mark-read updates nothing
     * upstream.
     */
    private var messageHomeFragment : MessageHomeFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_refresh_recycleview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // First load runs with page still 1, so it replaces the list.
        requestData()
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tvEmpty)?.text = "暂时没有消息"

        // Both layout-manager and adapter setup are skipped if the layout lacks swipe_target.
        if (view!!.findViewById<RecyclerView>(R.id.swipe_target) != null) {
            view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        }
        if (view!!.findViewById<RecyclerView>(R.id.swipe_target) != null) {
            view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = MessageSystemAdapter(activity!!, mList)
        }

        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, page 1 becomes 2 here, and if that request fails, onError returns
                // it to 1 so the next load-more asks for page 2 again.
                page++
                requestData()
            }
        })
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to 1 makes onSuccess clear the list before adding results.
                page = 1
                requestData()
            }
        })
    }

    private fun requestData() {
        // The user record is read on every request rather than cached.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("acceptUserId", user.id.toLong())
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("category", category)
        jsonObject.put("userType", "2")
        Logger.d("message", "request message json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.getMessage, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("message", "request message succeed:$data")
                // If result is null, the list is left as is, although on page 1 it has already
                // been cleared.
                val dataBean = Gson().fromJson(data.toString(), MessageSystemBean::class.java)
                // For example, page 1 returning 20 items gives 20 rows, and page 2 returning 5
                // then gives 25.
                if (page == 1) {
                    mList.clear()
                }
                if (dataBean?.result != null) {
                    mList.addAll(dataBean.result)
                }

                // Safe calls are used because the response can arrive after the view is gone.
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()

                // Both indicators are stopped because the callback does not know which gesture
                // started the request.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)

            }

            override fun onError(meg: String?) {
                // The guard keeps page from dropping below 1 after a failed refresh.
                if (page > 1) page--
                Logger.d("message", "request message error:$meg")
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
            }
        })
    }

    fun requestHaveRead() {

        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
        jsonObject.put("baseToken", user.baseToken)
        // The user is fetched a second time just for the id.
        val id = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().id
        jsonObject.put("acceptUserId", id.toLong())
        jsonObject.put("category", category)
        Logger.d("message", "json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustMsgHaveRead, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("message", "data:$data")
                // Local items are changed only after the server confirms the request.
                for (item: MessageSystemBean.ResultBean in mList){
                    item.read = "1"
                }
                // the tab's view exists only once the pager has shown it
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()

                messageHomeFragment?.updateRed()
            }

            override fun onError(meg: String?) {
                Logger.d("message", "error:$meg")
                // On failure the list keeps its read states and the user only sees the error
                // toast.
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Must be called before requestHaveRead for the parent to learn of success.
     */
    fun setParentFragment(messageHomeFragment: MessageHomeFragment) {
        this.messageHomeFragment = messageHomeFragment
    }
}
