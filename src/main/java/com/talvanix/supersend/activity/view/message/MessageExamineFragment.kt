/*
 * Shows a paged list of stock-check orders fetched from the server, filtered by a status string,
 * and lets the user delete an order or withdraw it from review through a per-row action sheet.
 * Every list load goes through requestMessage, which reads the shared page, size and status
 * fields, then either replaces the list (page 1) or appends to it. Resume, pull-to-refresh, tab
 * switches and a successful delete or withdraw all set page back to 1 first, while load-more
 * increments it. The adapter is built once over mList itself, so the callbacks change mList in
 * place and then notify the adapter.
 */
package com.talvanix.supersend.activity.view.message

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.MessageExamineAdapter
import com.talvanix.supersend.bean.QualityArrangeStoreListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import kotlinx.android.synthetic.main.layout_message_examine.*

import org.json.JSONObject

class MessageExamineFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {


    /**
     * One-based page number sent to the server. Load-more raises it, and a failed load on a later
     * page lowers it again, so that page is asked for once more. For example, if page 3 fails,
     * page becomes 2 and the next load-more requests 3 again.
     */
    private var page = 1
    private var size = 20
    /**
     * The adapter is given this same list object in initView, so it must be cleared and refilled
     * in place rather than reassigned, or the adapter would keep showing the old list.
     */
    var mList = mutableListOf<QualityArrangeStoreListBean.ResultBean.ArrangeOrderListBean>()
    /**
     * Sent to the server as-is: "3" for the review tab and "3,4,5" for the all tab. initView sets
     * it to "3" again whenever the view is built.
     */
    private var status = "3"

    /**
     * Loaded on first use from the local user store; every request below takes its baseToken from
     * here.
     */
    private val user: User7 by lazy {
        //单例获取
        UserDbService.getInstance(MyApplication.myApplicationContext).user
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_message_examine, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView touches the layout's synthetic views and the host activity, so it runs only
        // once both exist.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads from page 1 with the current status each time
        // the fragment is shown again.
        page = 1
        requestMessage()
    }

    /**
     * Posts the current page, size and status with the user's token and company. On success it
     * fills mList and the empty view; on failure it only rolls back the page and stops the loading
     * indicators.
     */
    private fun requestMessage() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("status", status)
        Logger.d("test", "盘仓订单列表json:" + json)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestArrangeOrderList,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        // Both indicators are stopped whichever kind of load this was, because
                        // this callback serves refresh and load-more alike.
                        swipeToLoadLayout?.setLoadingMore(false)
                        swipeToLoadLayout?.setRefreshing(false)
                        Logger.d("test", "盘仓订单列表data:" + data)


                        val bean = Gson()
                            .fromJson(data.toString(), QualityArrangeStoreListBean::class.java)
                        // Page 1 replaces the list and later pages append to it. For example, with
                        // size 20, page 1 gives 20 rows, then page 2 adds up to 20 more behind
                        // them.
                        if (page == 1) mList.clear()
                        // A missing result or order list adds nothing, so the list may end up
                        // empty and the empty view below is then shown.
                        mList.addAll(bean?.result?.arrangeOrderList ?: mutableListOf())
                        swipe_target?.adapter?.notifyDataSetChanged()

                        if (mList.size == 0) {
                            llEmptyView?.visibility = View.VISIBLE
                        } else {
                            llEmptyView?.visibility = View.GONE
                        }


                    }

                    override fun onError(meg: String?) {
                        // Page 1 is never lowered, so the page never drops below 1.
                        if (page > 1) page--
                        swipeToLoadLayout?.setLoadingMore(false)
                        swipeToLoadLayout?.setRefreshing(false)
                        Logger.d("test", "盘仓订单列表error:" + meg)
                        toast(KeyInterface.ERROR)

                    }
                })

    }


    private fun initView() {
        //设置空布局
        tvEmpty?.text = "暂时没有消息"

        // This fragment itself handles refresh and load-more through onRefresh and onLoadMore
        // below.
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = MessageExamineAdapter(activity!! as Context, mList)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : MessageExamineAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The sheet's entries are built fresh on each tap from the tapped row's status. A
                // row whose status is not 2, 3 or 5 gets an empty sheet.
                val list = mutableListOf<String>()
                //状态为2或5时可删除任务，状态为3时可撤回审核
                if (mList[position].status == "2" || mList[position].status == "5") {
                    list.add("删除任务")
                }
                if (mList[position].status == "3") {
                    list.add("撤回审核")
                }

                ActionBottomDialog(activity as BaseActivity)
                    .builder(list)
                    .setOnClickItemListener(object :
                        ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            // Entries vary by row, so the chosen entry is matched by its label
                            // text, not its index. The labels here must equal the strings added
                            // above.
                            when (list[pos]) {
                                "删除任务" -> {
                                    showConfirmDeleteDialog(position)
                                }
                                "撤回审核" -> {
                                    showConfirmCheckDialog(position)
                                }

                            }

                        }
                    })
                    .show()

            }
        })

        //点击type进行切换
        tvTypeExamine.isSelected = true
        // Keeps status in step with the review tab, which is marked selected just above.
        status = "3"
        // Switching tabs changes the filter and starts again at page 1, so the page-1 branch in
        // requestMessage clears the old rows.
        tvTypeAll.click {
            tvTypeAll.isSelected = true
            tvTypeExamine.isSelected = false
            // The status changes here and the list reloads from page 1.
            status = "3,4,5"
            page = 1
            requestMessage()
        }
        tvTypeExamine.click {
            tvTypeAll.isSelected = false
            tvTypeExamine.isSelected = true
            status = "3"
            page = 1
            requestMessage()
        }
    }


    /**
     * The withdraw request is only sent if the user confirms in this dialog.
     */
    fun showConfirmCheckDialog(position: Int) {
        ActionConfirmExplainDialog()
            .build(activity!!, "撤回审核", "撤回审核后，任务状态重新变成盘点中", "确认撤回")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    requestWithdrawCheck(position)
                }
            })
            .show()
    }


    /**
     * Like showConfirmCheckDialog, but on confirm it sends the delete request.
     */
    fun showConfirmDeleteDialog(position: Int) {
        ActionConfirmExplainDialog()
            .build(
                activity!!,
                "删除任务",
                "删除后，界面上该任务消失，不可恢复",
                "确认删除"
            )
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    requestDelete(position)
                }
            })
            .show()
    }

    //撤回审核
    private fun requestWithdrawCheck(position: Int) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        // The order id is read from mList at the tapped position when the request is built.
        json.put("arrangeOrderId", mList[position].arrangeOrderId)
        Logger.d("test", "请求撤回审核json:" + json.toString())
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestWithdrawCheck,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "请求撤回审核data:" + data.toString())
                        toast("撤回成功")
                        // Reloads from page 1 with the current status so the row shows its new
                        // status from the server.
                        page = 1
                        requestMessage()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "请求撤回审核error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    private fun requestDelete(position: Int) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        // Identifies the order to delete by the id of the row at the tapped position.
        json.put("arrangeOrderId", mList[position].arrangeOrderId)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeleteArrangeStore,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:" + data.toString())
                        toast("删除成功")
                        // Reloads so the deleted row disappears, starting from page 1 with the
                        // current status.
                        page = 1
                        requestMessage()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })
    }


    /**
     * Reports the messages of the current user, by user id, as read. A success result is ignored,
     * and only a failure shows a message.
     */
    fun requestHaveRead() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("acceptUserId", user.id)
        Logger.d("message", "json:" + json.toString())
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.reqeustMsgHaveRead,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                    }

                    override fun onError(meg: String?) {
                        Logger.d("message", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    override fun onLoadMore() {
        // Asks for the next page; on success requestMessage appends those rows.
        page++
        requestMessage()
    }

    override fun onRefresh() {
        // Starts again at page 1, so the old rows are replaced once the response arrives.
        page = 1
        requestMessage()
    }


    private var messageHomeFragment: MessageHomeFragment? = null
    fun setParentFragment(messageHomeFragment: MessageHomeFragment) {
        this.messageHomeFragment = messageHomeFragment
    }

    companion object {
        /**
         * Takes no arguments; the fragment starts with the review filter and page 1.
         */
        fun newInstance(): MessageExamineFragment {
            return MessageExamineFragment()
        }
    }

}
