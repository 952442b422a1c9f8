/*
 * Shows one category of messages in a paged pull-to-refresh list and opens the screen a tapped
 * message points to. newInstance stores the category in the arguments. onCreateView reads it,
 * creates the presenter, which must hand itself back through setPresenter, and requests page 1.
 * Refresh and load-more set page and request again, and getMessageSucceed or getMessageFailed
 * receive the outcome, updating mList, which the adapter also holds. A tap marks one message read
 * through the presenter, while requestHaveRead marks the whole category read over HTTP and asks
 * the parent MessageHomeFragment to update its red dot.
 */
package com.talvanix.supersend.activity.view.message

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.MessageContract
import com.talvanix.supersend.activity.presenter.MessagePresenter
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.MessageAdapter
import com.talvanix.supersend.bean.MessageBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [MessageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageFragment : BaseFragment(), MessageContract.View, OnLoadMoreListener, OnRefreshListener {

    private var RefreshLayout: SwipeToLoadLayout? = null
    private var EmptyView: LinearLayout? = null
    private var recycleView: RecyclerView? = null
    /**
     * Read from the arguments in onCreateView. It is passed to every page request, to the adapter
     * and to the mark-all-read call, and stays null if no argument was set.
     */
    private var category: String? = null//消息的类别
    private var emptyContent: TextView? = null
    private var messageHomeFragment: MessageHomeFragment? = null

    private lateinit var mPresenter: MessageContract.Presenter
    /**
     * The same list instance is handed to MessageAdapter, so it is mutated in place and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private var mList: MutableList<MessageBean.ResultBean> = ArrayList()
    private var adapter: MessageAdapter? = null
    /**
     * One-based page number. It is raised before a load-more request, reset to 1 on refresh, and
     * checked when results arrive to decide between replacing and appending.
     */
    private var page: Int = 1
    private var size = 20

    companion object {
        /**
         * Putting the category in a Bundle instead of a constructor parameter lets the value
         * survive the fragment being recreated by the system.
         */
        fun newInstance(category: String): MessageFragment{
            val args = Bundle()
            args.putString("category",category)
            val fragment = MessageFragment()
            fragment.arguments  = args
            return fragment

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        category = arguments?.getString("category")
        // mPresenter is lateinit and is only set in setPresenter. The presenter's constructor must
        // therefore call back before requestMessage below, or that call throws.
        MessagePresenter(this)
        val view = inflater.inflate(R.layout.custom_refresh_recycleview,container,false)
        initView(view)
        mPresenter.requestMessage(page,size,category)
        return view
    }
    private fun initView(view: View){
        recycleView = view.findViewById(R.id.custom_recruit_list)
        EmptyView = view.findViewById(R.id.LL_list_empty)
        emptyContent = view.findViewById(R.id.list_empty_text)
        RefreshLayout = view.findViewById(R.id.custom_recruit_refresh_layout)

        emptyContent?.setText("暂时没有消息")
        // activity!! throws when the fragment is detached, which is why this runs from
        // onCreateView, while the host activity is present.
        adapter = MessageAdapter(activity!!,mList,category)


        if (recycleView != null) {
            recycleView?.layoutManager = LinearLayoutManager(context)
        }
        recycleView?.adapter = adapter

        adapter!!.setOnItemClickLitener(object : MessageAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Maps an adapter position to an mList index. For example, positions 1 and 2 both
                // give 0, and 3 and 4 give 1. Position 0 gives -1/2, which truncates to 0 in
                // Kotlin.
                val index = (position-1) / 2
                val bean = mList[index]

                Logger.d("test", "bean:$bean")
                mPresenter.setMessageHaveRead(bean.message_id)
                // The read flag is set locally right away, without waiting for the presenter's
                // server call, so the row redraws as read even if that call later fails.
                mList[index].read="1"
                adapter!!.notifyDataSetChanged()

                Logger.d("test", "bean.jumpTo${bean.jumpTo}")
                // A null jumpTo or any code not listed below opens nothing. Codes 4 and 7 open the
                // same screen with the same extras, and code 6 differs from them only by autoJump
                // true.
                if (bean.jumpTo != null) {
                    when (bean.jumpTo) {
                        "10" -> {
                            val intent = Intent(activity, OtherOrderProcessDetailActivity::class.java)
                            intent.putExtra("orderContractType", bean.orderContractType)
                            intent.putExtra("orderContractId", bean.orderContractId)
                            startActivity(intent)
                        }
                        "4" -> {
                            val intent = Intent(context, ProcessSurveyActivity::class.java)
                            intent.putExtra("orderId", bean.orderId)
                            intent.putExtra("techId", bean.techId)
                            intent.putExtra("autoJump", false)
                            startActivity(intent)
                        }
                        "5" -> {
                            val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                            intent.putExtra("orderId", bean.orderId)
                            intent.putExtra("techId", bean.techId)
                            // Concatenating with an empty string always yields a String extra. A
                            // null operateUserName becomes the text "null".
                            intent.putExtra("allFollowerNames", "" + bean.operateUserName)
                            intent.putExtra("autoJump", false)
                            startActivity(intent)
                        }
                        "6" -> {
                            val intent = Intent(context, ProcessSurveyActivity::class.java)
                            intent.putExtra("orderId", bean.orderId)
                            intent.putExtra("techId", bean.techId)
                            intent.putExtra("autoJump", true)
                            startActivity(intent)
                        }
                        "7" -> {
                            val intent = Intent(context, ProcessSurveyActivity::class.java)
                            intent.putExtra("orderId", bean.orderId)
                            intent.putExtra("techId", bean.techId)
                            intent.putExtra("autoJump", false)
                            startActivity(intent)
                        }
                        "8" -> {
                            val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                            intent.putExtra("orderId", bean.orderId)
                            intent.putExtra("techId", bean.techId)
                            intent.putExtra("allFollowerNames", "" + bean.operateUserName)
                            intent.putExtra("autoJump", false)
                            startActivity(intent)
                        }
                        "9" -> {
                            // 按订单类型区分发货任务和普通任务
                            if (bean.orderType == "4") {
                                Logger.d("test", "发货任务")
                                val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                                intent.putExtra("orderId", bean.orderId)
                                intent.putExtra("autoJump", true)
                                startActivity(intent)
                            } else {
                                Logger.d("test", "普通任务")
                                if (bean.destinationType == "1") {
                                    Logger.d("test", "发给客户")
                                    val intent = Intent(context, ProcessSurveyActivity::class.java)
                                    intent.putExtra("orderId", bean.orderId)
                                    intent.putExtra("techId", bean.techId)
                                    intent.putExtra("destinationId", bean.destinationId)
                                    intent.putExtra("destinationType", bean.destinationType)
                                    intent.putExtra("autoJump", true)

                                    startActivity(intent)
                                } else {
                                    Logger.d("test", "不是发给客户")
                                    val intent = Intent(context, ProcessSurveyActivity::class.java)
                                    intent.putExtra("orderId", bean.orderId)
                                    intent.putExtra("techId", bean.techId)
                                    intent.putExtra("destinationId", bean.destinationId)
                                    intent.putExtra("autoJump", true)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        })
        // The fragment serves as both listeners, so a swipe ends in onRefresh or onLoadMore.
        RefreshLayout?.setOnRefreshListener(this)
        RefreshLayout?.setOnLoadMoreListener(this)

    }
    override fun setPresenter(presenter: Any) {
        // The cast is unchecked at compile time. A presenter that does not implement
        // MessageContract.Presenter throws ClassCastException here.
        this.mPresenter = presenter as MessageContract.Presenter
    }

    /**
     * Stepping back keeps the next load-more from skipping the failed page. For example, if page 2
     * fails, page returns to 1, and the next swipe requests page 2 again.
     */
    override fun getMessageFailed() {
        // A failed mark-read reports here too, so only a failed load-more steps the page back.
        if (RefreshLayout?.isLoadingMore == true && page > 1) page--
        RefreshLayout?.isRefreshing =false
        RefreshLayout?.isLoadingMore =false
    }

    /**
     * The empty view appears only when page 1 comes back empty. An empty later page leaves the
     * rows already shown.
     */
    override fun getMessageSucceed(bean: MessageBean) {
        val resultList = bean.result
        if(EmptyView != null) {
            if (resultList.isEmpty() && page == 1) {
                EmptyView?.visibility = View.VISIBLE
            } else EmptyView?.visibility = View.GONE
        }
        RefreshLayout?.isRefreshing =false
        RefreshLayout?.isLoadingMore =false
        // Clearing only on page 1 makes a refresh replace the list and a load-more append to it.
        // This relies on page having been set before the request was sent.
        if (page == 1) mList.clear()
        mList.addAll(resultList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The page is raised before the request, and getMessageFailed undoes this if the request
     * fails.
     */
    override fun onLoadMore() {
        page ++
        mPresenter.requestMessage(page,size,category)
    }

    override fun onRefresh() {
        // Resetting to 1 makes the success handler clear the old rows before adding the new ones.
        page = 1
        mPresenter.requestMessage(page,size,category)
    }

    //把消息设为已读
    fun requestHaveRead() {
        // The body carries the stored user's baseToken, that user's id as acceptUserId, and this
        // fragment's category, so the request covers the whole category rather than single
        // messages.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(MyApplication.myApplicationContext).user.baseToken)
        val id = UserDbService.getInstance(MyApplication.myApplicationContext).user.id
        json.put("acceptUserId", id)
        json.put("category",category)

        Logger.d("message","json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustMsgHaveRead,json.toString(),object :

                OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("message","data:$data")

                // Only messages already loaded into mList are flagged. Pages not yet fetched get
                // their state from the server when they are loaded.
                for (bean in mList) {
                    bean.read="1"
                }
                // The refresh goes through the RecyclerView's adapter, so nothing redraws if the
                // view has not been created.
                recycleView?.adapter?.notifyDataSetChanged()

                //更新外面fragment的红点
                messageHomeFragment?.updateRed()
            }

            override fun onError(meg: String?) {
                Logger.d("message","error:$meg")
                // Skipped if the callback arrives after the fragment has left its activity.
                activity?.let { ToastUtils.showShort(it, KeyInterface.ERROR) }
            }

        })
    }

    /**
     * Without this call messageHomeFragment stays null, and the safe call in requestHaveRead's
     * success handler skips the red-dot update.
     */
    fun setParentFragment(messageHomeFragment: MessageHomeFragment) {
        this.messageHomeFragment = messageHomeFragment
    }


}
