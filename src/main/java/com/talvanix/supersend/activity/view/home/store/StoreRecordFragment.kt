/*
 * Shows a paged list of stock in/out records in a swipe-to-load list, fetched from one of two
 * endpoints chosen by the whoType argument given to newInstance. onActivityCreated reads the
 * arguments, sets up the list and requests page 1. Refresh, load-more and keyword search each
 * change the shared page counter and send the same request again. Every response is parsed with
 * Gson and passed to getDataSucceed, which replaces the rows on page 1, appends them otherwise,
 * and stops both spinners. The adapter holds mList itself, so rows are changed in place and the
 * adapter is then notified.
 */
package com.talvanix.supersend.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.StoreRecordDetailActivity
import com.talvanix.supersend.adapter.RVStoreRecordAdapter
import com.talvanix.supersend.bean.MineAndFactoryInOutRecordListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.layout_store_record.*
import org.json.JSONObject

class StoreRecordFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as "inOut" in every request body; read from argument "b", and false when that argument
     * is absent.
     */
    private var inOut = false
    /**
     * "mine" selects requestMineRecord; any other value, including "" when the argument is
     * missing, selects requestOtherRecord, and "other" also turns off item clicks.
     */
    private var whoType = ""
    /**
     * The adapter keeps this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private var mList: MutableList<MineAndFactoryInOutRecordListBean.ResultBean> =
        mutableListOf()
    /**
     * Sent only by requestOtherRecord.
     */
    private var factoryId = ""
    /**
     * Page number starting at 1; the adapter rows are the concatenation of pages 1 through this
     * value.
     */
    private var page = 1
    private var size = 10
    /**
     * Sent as "condition"; empty until setKeyWord is called.
     */
    private var keyWord = ""

    companion object {
        /**
         * The keys written here are the ones onActivityCreated reads back.
         */
        fun newInstance(b: Boolean, id: String, whoType: String): StoreRecordFragment {
            val args = Bundle()
            args.putString("whoType", whoType)
            args.putString("id", id)
            args.putBoolean("b", b)
            val fragment = StoreRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_store_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inOut = arguments?.getBoolean("b") ?: false
        factoryId = arguments?.getString("id") ?: ""
        whoType = arguments?.getString("whoType") ?: ""
        // initView has to run before the first request, because getDataSucceed notifies the
        // adapter that initView attaches.
        initView()
        Logger.d("StoreRecordFragment", "whoType:$whoType")
        if (whoType == "mine") {
            requestMineRecord()
        } else {
            requestOtherRecord()
        }
    }

    private fun requestMineRecord() {
        val user = UserDbService.getInstance(activity!!).user
        val json = JSONObject().apply {
            put("baseToken", user.baseToken)
            put("companyId", user.companyId)
            put("page", page)
            put("size", size)
            put("inOut", inOut)
            put("condition", keyWord)

        }
        // the token is masked so it does not end up in the log
        Logger.d("storeRecord", "json:${JSONObject(json.toString()).apply { put("baseToken", "***") }}")

        OkHttpUtil.instance.postJson(ApiConfig.requestMineRecord, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeRecord", "data:$data")
                val fromJson =
                    Gson().fromJson(data.toString(), MineAndFactoryInOutRecordListBean::class.java)
                getDataSucceed(fromJson)
            }

            override fun onError(meg: String?) {
                // Undoes the increment from onLoadMore so the same page is asked for again next
                // time, e.g. loading page 3 fails, page returns to 2, and the next load-more
                // requests 3 again.
                if (page > 1) page--
                Logger.d("storeRecord", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // Safe calls, since the synthetic view can be null if the view was destroyed
                // before the callback arrived.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    private fun requestOtherRecord() {
        // Same body as requestMineRecord, plus factoryId, posted to the factory record endpoint.
        val json = JSONObject().apply {
            put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
            put("companyId", UserDbService.getInstance(activity!!).user.companyId)
            put("factoryId", factoryId)
            put("page", page)
            put("size", size)
            put("inOut", inOut)
            put("condition", keyWord)
        }

        // the token is masked so it does not end up in the log
        Logger.d("storeRecord", "json:${JSONObject(json.toString()).apply { put("baseToken", "***") }}")

        OkHttpUtil.instance.postJson(ApiConfig.requestRecordWithFactory, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeRecord", "data:$data")
                val fromJson =
                    Gson().fromJson(data.toString(), MineAndFactoryInOutRecordListBean::class.java)
                getDataSucceed(fromJson)
            }

            override fun onError(meg: String?) {
                if (page > 1) page--
                Logger.d("storeRecord", "error:$meg")
                toast(KeyInterface.ERROR)
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    private fun getDataSucceed(data: MineAndFactoryInOutRecordListBean?) {
        // A null bean leaves the list as it was.
        if (data == null) return
        // Page 1 comes from the first load, a refresh or a new keyword, so old rows are dropped;
        // later pages append, e.g. page 2 with 10 rows after a first page of 10 gives 20 rows.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(data.result)
        // Checked because the response can arrive after the view has gone.
        if (swipe_target != null) {
            swipe_target.adapter.notifyDataSetChanged()
        }
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
    }

    private fun initView() {
        swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = RVStoreRecordAdapter(activity!!, mList, whoType)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : RVStoreRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Rows shown for "other" do not open a detail screen.
                if (whoType == "other") return
                val intent = Intent(context, StoreRecordDetailActivity::class.java)
                // Both ids are passed to the detail activity as strings.
                intent.putExtra("myStockLogId", mList[position].myStockLogId.toString() + "")
                intent.putExtra("orderId", mList[position].orderId.toString() + "")
                startActivity(intent)
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        // Resetting to 1 makes getDataSucceed clear the list before adding the fresh rows.
        page = 1
        if (whoType == "mine") {
            requestMineRecord()
        } else {
            requestOtherRecord()
        }
    }

    override fun onLoadMore() {
        // Advanced before the request, which reads page when building its body; onError rolls it
        // back.
        ++page
        if (whoType == "mine") {
            requestMineRecord()
        } else {
            requestOtherRecord()
        }
    }

    /**
     * Reloads from page 1, so the records found for the keyword replace the list.
     */
    fun setKeyWord(k: String) {
        keyWord = k
        page = 1
        if (whoType == "mine") {
            requestMineRecord()
        } else {
            requestOtherRecord()
        }
    }

}
