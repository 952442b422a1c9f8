/*
 * Shows a short list of order/contract records for one host, either a customer or a supplier-side
 * party. newInstance stores four arguments, and onCreateView reads them back. onActivityCreated
 * runs initView, which sets the current-month date range and binds an adapter to mList. Each
 * onResume then asks the server again, and getDetailSucceed refills mList in place before toggling
 * the "more" link and the empty placeholder. Tapping a row opens ExportContractActivity; the
 * "more" link opens OrderRecordDetailActivity.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.contract.ExportContractActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.OrderRecordDetailActivity
import com.talvanix.supersend.adapter.OrderRecordAdapter
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

class OrderRecordFragment : BaseFragment() {

    /**
     * Chooses which name field of the result is copied into hostName: "supplier", "factory" or
     * "customer". Any other value leaves hostName unchanged.
     */
    private var type = ""
    private var hostId = ""
    private var hostName = ""
    /**
     * "1" sends onResume to the customer request; any other value, including an empty string, uses
     * the supplier request.
     */
    private var hostType = ""

    // 按日期过滤结束日期
    private var maxDate = ""
    // 按日期过滤起始日期
    private var minDate = ""

    /**
     * The adapter gets this same instance, so the list is cleared and refilled rather than
     * replaced, and the adapter sees every update.
     */
    private var mList: MutableList<ContractDetailDetailBean> =
        arrayListOf<ContractDetailDetailBean>()

    /**
     * When the result has no price unit this falls back to "元". Both values are forwarded to
     * ExportContractActivity on row taps.
     */
    private var priceUnit = ""
    private var priceUnitStr = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument becomes an empty string, so none of the four fields is ever null.
        type = arguments?.getString("type") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        return inflater.inflate(R.layout.layout_order_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting from onResume refreshes the list each time the user comes back from a detail
        // screen, not just on first show.
        if (hostType == "1") {
            requestData()
        } else {
            requestSupplierId(hostId)
        }
    }

    private fun requestSupplierId(supplierId: String) {
        // activity!! throws if the fragment is no longer attached when this runs.
        val user = UserDbService.getInstance(activity!!).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("supplierId", supplierId)
        json.put("operatorId", user.id)
        // Users with rightCompanyFinanceSale send "-1" as salesmanId; everyone else sends their
        // own user id. Unlike the customer request, this one sends no date range or paging.
        if (user.rightCompanyFinanceSale) {
            json.put("salesmanId", "-1")
        } else {
            json.put("salesmanId", user.id)
        }
        Logger.d("detail", "请求供应详情json:${json}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierDetail, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("detail", "请求供应详情data:${data}")
                    val detailBean = Gson().fromJson<ProcessFactoryDetailBean>(
                        data.toString(),
                        ProcessFactoryDetailBean::class.java
                    )
                    // A null result is ignored inside getDetailSucceed, so a response without
                    // "result" leaves the list unchanged.
                    getDetailSucceed(detailBean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("detail", "请求供应详情error:${meg}")
                    ToastUtils.showShort(
                        MyApplication.getMyApplicationContext(),
                        KeyInterface.ERROR
                    )
                }
            })
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).getUser().baseToken)
        json.put("operatorId", UserDbService.getInstance(activity!!).getUser().id)
        json.put("customerId", hostId)
        json.put("salesmanId", "-1")
        // Both dates are filled by initView, which runs in onActivityCreated before the first
        // onResume.
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("page", "1")
        // The server is asked for page 1 with 3 records. Together with the check in
        // getDetailSucceed, this shows "more" only when a third record arrives.
        json.put("size", "3")
        Logger.d("detail", "json:${json}")
        OkHttpUtil().postJson(ApiConfig.requestCustomDetail, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "data:${data}")
                val detailBean = Gson().fromJson<ProcessFactoryDetailBean>(
                    data.toString(),
                    ProcessFactoryDetailBean::class.java
                )
                getDetailSucceed(detailBean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("detail", "error:${meg}")
                ToastUtils.showShort(
                    MyApplication.getMyApplicationContext(),
                    KeyInterface.ERROR
                )
            }
        })
    }

    /**
     * The list is updated before the view check, so the data stays current even if the view is
     * gone when the callback fires.
     */
    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        if (result == null) {
            return
        }
        when (type) {
            "supplier" -> {
                hostName = result.supplierName ?: ""
            }
            "factory" -> {
                hostName = result.companyName ?: ""
            }
            "customer" -> {
                hostName = result.customerName ?: ""
            }
        }

        priceUnit = result.priceUnit ?: "元"
        priceUnitStr = getPriceUnitStr(priceUnit)

        mList.clear()
        result.contractList?.let {
            mList.addAll(it)
        }
        // The view is null when the response arrives after onDestroyView; in that case all view
        // updates are skipped.
        if (this@OrderRecordFragment.view == null) {
            return
        }
        this@OrderRecordFragment.view!!.findViewById<RecyclerView>(R.id.RVOrderRecord)
            ?.let {
                // The adapter is attached in initView, so notifyDataSetChanged only redraws the
                // rows from the refilled mList.
                if (it.adapter != null) {
                    this@OrderRecordFragment.view!!
                        .findViewById<RecyclerView>(R.id.RVOrderRecord).adapter!!.notifyDataSetChanged()
                }
            }

        this@OrderRecordFragment.view!!.findViewById<TextView>(R.id.tvMore)?.let {
            // For example, 3 records make "more" visible, while 2 records hide it.
            if (mList.size > 2) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        this@OrderRecordFragment.view!!.findViewById<RelativeLayout>(R.id.emptyLayout)
            ?.let {
                // The empty placeholder and the "more" link are driven by the same list size, so
                // at most one of them is visible.
                if (mList.size == 0) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
    }

    /**
     * Must run before any request, because it fills the date range that requestData sends and
     * attaches the adapter that getDetailSucceed notifies.
     */
    private fun initView() {

        // 本月第一天到最后一天
        maxDate = DateUtil.getCurrentYearMonth()
        // Both dates start as the same year-month string. For a month of 30 days, minDate gets
        // "-01" appended and maxDate gets "-30", covering the whole current month.
        minDate = DateUtil.getCurrentYearMonth()
        val currentYear = DateUtil.getCurrentTimeYear()
        val currentMonth = DateUtil.getCurrentTimeMonth()
        val monthDays = DateUtil.getMonthDays(
            currentYear.toInt(),
            currentMonth.toInt()
        )
        minDate += "-01"
        maxDate += "-$monthDays"

        view!!.findViewById<TextView>(R.id.tvEmptyContent).text = "暂无数据"
        view!!.findViewById<RecyclerView>(R.id.RVOrderRecord).layoutManager =
            LinearLayoutManager(context)
        val adapter = OrderRecordAdapter(activity!!, mList)
        view!!.findViewById<RecyclerView>(R.id.RVOrderRecord).adapter = adapter

        adapter.setOnItemClickLitener(object : OrderRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes mList, the same list the adapter displays, so the tapped
                // row and its data match.
                val contractDetailBean = mList[position]
                val i = Intent(context, ExportContractActivity::class.java)
                // The ids and hostType are passed through string templates, so they arrive as
                // strings; orderContractType is passed unchanged.
                i.putExtra("id", "${contractDetailBean.contractId}")
                i.putExtra("orderContractId", "${contractDetailBean.orderContractId}")
                i.putExtra("orderContractType", contractDetailBean.orderContractType)
                i.putExtra("hostType", "${contractDetailBean.hostType}")
                i.putExtra("priceUnit", priceUnit)
                i.putExtra("priceUnitStr", priceUnitStr)
                startActivity(i)
            }
        })

        // The "more" screen receives only hostId and hostType; it gets no date range or price unit
        // from here.
        view!!.findViewById<TextView>(R.id.tvMore).click {
            val i = Intent(context, OrderRecordDetailActivity::class.java)
            i.putExtra("hostId", hostId)
            i.putExtra("hostType", hostType)
            startActivity(i)
        }
    }

    companion object {
        /**
         * Stores the four values under the same keys that onCreateView reads, so the values
         * survive if the fragment is recreated from its arguments.
         */
        fun newInstance(type: String, hostName: String, hostId: String, hostType: String):
                OrderRecordFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("hostName", hostName)
            args.putString("hostId", hostId)
            args.putString("hostType", hostType)
            val fragment = OrderRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
