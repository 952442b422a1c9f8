/*
 * Shows a paged list of quotation records for one host in a pull-to-refresh list, fetching each
 * page by posting a JSON query and merging the parsed rows into a list the adapter renders.
 * onCreateView reads the host fields from the arguments, and initView wires listeners and adapter
 * once the activity exists. Requests start only from refresh, load-more, or the date and filter
 * setters, each of which sets the page counter first. Tapping a row either opens a detail screen
 * or, in select mode, returns the chosen quotation to the calling activity.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceTableActivity
import com.talvanix.supersend.adapter.OfferRecordAdapter
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import java.io.Serializable

import org.json.JSONObject

class OfferRecordFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Page counter sent with each request; a value of 1 makes the next response replace the list
     * instead of appending to it.
     */
    private var page = 1
    private var size = 20
    /**
     * Date bounds and filter text are sent with every request and stay empty until updateTime or
     * updateFilter sets them.
     */
    private var maxDate = ""
    private var minDate = ""
    private var hostId = ""
    private var hostType = ""
    private var type = ""
    private var filter = ""
    private var priceUnit = ""

    /**
     * 点击是跳转查看详情还是选中返回上一个页面
     */
    private var clickType = "normal"
    /**
     * The adapter holds this same list, so it is changed in place and the shown code never
     * reassigns it.
     */
    private var offerRecordList: MutableList<ProcessFactoryDetailQuotationBean> = ArrayList()

    companion object {
        // Packs the four values into the arguments bundle that onCreateView reads back, where a
        // missing key becomes an empty string.
        fun newInstance(type: String, hostId: String, hostType: String, priceUnit: String): OfferRecordFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("hostId", hostId)
            args.putString("hostType", hostType)
            args.putString("priceUnit", priceUnit)
            val fragment = OfferRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostId = arguments?.getString("hostId") ?: ""
        type = arguments?.getString("type") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        priceUnit = arguments?.getString("priceUnit") ?: ""
        return inflater.inflate(R.layout.layout_offer_record_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // Advances before the request, and onError steps it back, so a failed load of page 3
        // leaves page at 2 for the next attempt.
        page++
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("quotationPeopleId", user.id)
        json.put("companyId", user.companyId)
        json.put("hostId", hostId)
        json.put("hostType", hostType)
        json.put("filter", filter)
        json.put("salesmanId", "-1")
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("page", page)
        json.put("size", size)
        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("detail", "json:" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestQuoList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Both spinners are stopped on success and on error, whichever gesture started the
                // request.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("detail", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                getDetailSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                // Rolls back only load-more pages; a failed first page keeps page at 1.
                if (page > 1) page--
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("detail", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        if (result == null) {
            return
        }
        // A refresh or new query runs with page 1 and replaces the earlier rows, while later pages
        // append to them.
        if (page == 1) {
            offerRecordList.clear()
        }
        if (result.quotationList != null) {
            this.offerRecordList.addAll(result.quotationList)
        }
        // Redraws the whole list, which works because the adapter reads offerRecordList directly.
        view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        val adapter = OfferRecordAdapter(this.activity!!, offerRecordList!!)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : OfferRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // clickType is read on each tap, so it can be changed at any time; a value other
                // than normal or select makes a tap do nothing.
                if (clickType == "normal") {
                    val intent = Intent(context, ScanPriceTableActivity::class.java)
                    intent.putExtra("quotationId", offerRecordList!![position].quotationId)
                    intent.putExtra("bean", offerRecordList!![position] as Serializable)
                    intent.putExtra("priceUnit", priceUnit)
                    intent.putExtra("hostId", hostId)
                    startActivity(intent)
                } else if (clickType == "select") {
                    val intent = Intent()
                    intent.putExtra("quotationId", offerRecordList!![position].quotationId)
                    intent.putExtra("quotationNo", offerRecordList!![position].contractNo)
                    // Passes result code 3333 with the quotation id and number back to the calling
                    // activity, then closes it.
                    this@OfferRecordFragment.activity!!.setResult(3333, intent)
                    this@OfferRecordFragment.activity!!.finish()
                }

            }
        })
    }

    /**
     * Resets to page 1 so the response replaces the list with records in the new date range.
     */
    fun updateTime(minDate: String, maxDate: String) {
        this.minDate = minDate
        this.maxDate = maxDate
        page = 1
        requestData()
    }

    /**
     * Same reset as updateTime, so the filtered response replaces the list rather than extending
     * the current page.
     */
    fun updateFilter(trim: String) {
        filter = trim
        page = 1
        requestData()
    }

    fun setClickType(clickType: String) {
        this.clickType = clickType
    }

}
