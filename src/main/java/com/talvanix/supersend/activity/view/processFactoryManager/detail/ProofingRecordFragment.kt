/*
 * Shows one page of proofing records for a host (customer, supplier or factory) in a list, and
 * opens detail screens from it. Arguments are read in onCreateView. The date window and adapter
 * are set up in initView from onActivityCreated. Each onResume then runs requestData, which posts
 * the query and hands the parsed result to getDetailSucceed. That method refills the shared
 * proofingRecordList and refreshes the list, the "more" link and the empty view.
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
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.ProofingRecordDetailActivity
import com.talvanix.supersend.adapter.ProofingRecordAdapter
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.SampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

class ProofingRecordFragment : BaseFragment() {

    /**
     * Chooses which name field of the result overwrites hostName: "customer", "supplier" or
     * "factory".
     */
    private var type = ""
    private var hostName = ""
    /**
     * Sent as customerId in the request and passed on to ProofingRecordDetailActivity.
     */
    private var hostId = ""
    private var hostType = ""
    /**
     * This list instance is given to ProofingRecordAdapter and is refilled in place, so the
     * adapter and getDetailSucceed work on the same object.
     */
    private var proofingRecordList: MutableList<SampleBean> = ArrayList()
    // 查询时间范围
    private var minDate = ""
    private var maxDate = ""

    companion object {
        /**
         * The Bundle keys here must match the ones read back in onCreateView.
         */
        fun newInstance(type: String, hostName: String, hostId: String, hostType: String): ProofingRecordFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("hostName", hostName)
            bundle.putString("hostId", hostId)
            bundle.putString("hostType", hostType)
            val fragment = ProofingRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments fall back to empty strings, so the later code never handles null.
        type = this.arguments?.getString("type") ?: ""
        hostName = this.arguments?.getString("hostName") ?: ""
        hostId = this.arguments?.getString("hostId") ?: ""
        hostType = this.arguments?.getString("hostType") ?: ""
        return inflater.inflate(R.layout.layout_proofing_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * Runs on every onResume, so the list reloads when the user returns from the screens opened
     * here. It relies on initView having already filled minDate and maxDate.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        val operatorId = UserDbService.getInstance(activity!!).user.id
        json.put("operatorId", operatorId)
        json.put("customerId", hostId)
        json.put("salesmanId", "-1")
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("page", "1")
        // Only the first page of three records is asked for; tvMore is shown only when all three
        // come back.
        json.put("size", "3")
        Logger.d("detail", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestCustomDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "data:$data")
                val processFactoryDetailBean = Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                // result can be null, and getDetailSucceed then leaves the screen unchanged.
                getDetailSucceed(processFactoryDetailBean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("detail", "error:$meg")
                // On failure the list keeps whatever it showed before.
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        if (result == null) return
        // Any other type leaves hostName as it came from the arguments.
        when (type) {
            "customer" -> {
                hostName = result.customerName ?: ""
            }

            "supplier" -> {
                hostName = result.supplierName ?: ""
            }
            "factory" -> {
                hostName = result.companyName ?: ""
            }
            else -> {

            }
        }
        // The list is cleared before refilling, so repeated onResume calls do not stack duplicate
        // records.
        proofingRecordList.clear()
        if (result.sampleList != null)
            proofingRecordList.addAll(result.sampleList!!)
        // The response may arrive after the view is gone; the data is still stored, but the view
        // updates are skipped.
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.RVProofingRecord)?.apply {
            adapter?.notifyDataSetChanged()
        }
        root.findViewById<TextView>(R.id.tvMore)?.apply {
            // With a page size of 3, a size of 3 shows the link and 0 to 2 hide it.
            if (proofingRecordList.size > 2) visibility = View.VISIBLE
            else visibility = View.GONE
        }
        root.findViewById<RelativeLayout>(R.id.emptyLayout)?.apply {
            if (proofingRecordList.size == 0)
                visibility = View.VISIBLE
            else visibility = View.GONE
        }
    }

    /**
     * Builds a window that covers the whole current month. For example, if getMonthDays returns
     * 30, minDate ends in "-01" and maxDate ends in "-30".
     */
    private fun initView() {
        maxDate = DateUtil.currentYearMonth
        minDate = DateUtil.currentYearMonth
        val currentTimeYear = DateUtil.currentTimeYear
        val currentTimeMonth = DateUtil.currentTimeMonth
        // The year and month strings must parse as integers, or toInt throws.
        val monthDay = DateUtil.getMonthDays(currentTimeYear.toInt(), currentTimeMonth.toInt())
        minDate = "$minDate-01"
        maxDate = "$maxDate-$monthDay"

        requireView().findViewById<RecyclerView>(R.id.RVProofingRecord).layoutManager = LinearLayoutManager(context)
        val proofingRecordAdapter = ProofingRecordAdapter(activity!!, proofingRecordList)
        requireView().findViewById<RecyclerView>(R.id.RVProofingRecord).adapter = proofingRecordAdapter
        proofingRecordAdapter.setOnItemClickLitener(object : ProofingRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes proofingRecordList directly, so the adapter must show that list
                // in the same order.
                val sampleBean = proofingRecordList[position]
                val intent = Intent(this@ProofingRecordFragment.context, ProcessSurveyDeliverGoodsActivity::class.java)
                intent.putExtra("orderId", sampleBean.id.toString() + "")
                intent.putExtra("contractNo", sampleBean.contractNo.toString() + "")
                intent.putExtra("orderStatus", sampleBean.orderStatus.toString() + "")
                intent.putExtra("allFollowerNames", sampleBean.allFollowerNames.toString() + "")
                intent.putExtra("editOrLook", false)
                startActivity(intent)
            }

        })
        // The full record list opens in its own activity, keyed by hostId and hostType.
        requireView().findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(this@ProofingRecordFragment.context, ProofingRecordDetailActivity::class.java)
            intent.putExtra("hostId", hostId)
            intent.putExtra("hostType", hostType)
            startActivity(intent)
        }
    }
}
