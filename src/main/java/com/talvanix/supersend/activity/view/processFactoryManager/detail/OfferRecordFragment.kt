/*
 * Shows one host's quotation records for the current month and opens screens for a record's
 * prices, a new offer, or the full record list. newInstance packs the host arguments and
 * onCreateView reads them back. onActivityCreated then runs initView, which fixes the month range,
 * builds the adapter over the shared offerRecordList and wires the clicks. Each onResume posts a
 * request, and the response flows through getDetailSucceed, which refreshes the list, the price
 * unit and the host fields. The click handlers later read those same fields, so they send whatever
 * the last response left there.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceTableActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.OfferRecordDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferActivity
import com.talvanix.supersend.adapter.OfferRecordAdapter
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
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
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.layout_offer_record.*

import org.json.JSONObject

/**
 * 加工商/供应商/品牌商--报价汇总
 */
class OfferRecordFragment : BaseFragment() {
    private var type: String = ""
    private var hostId: String = ""
    private var hostName: String = ""
    /**
     * Starts as the argument but is replaced by the first record's hostType; it chooses which name
     * and id fields getDetailSucceed copies.
     */
    private var hostType: String = ""
    /**
     * maxDate and minDate stay empty until initView sets them to the last and first day of the
     * current month.
     */
    private var maxDate: String = ""
    private var minDate: String = ""
    /**
     * Empty until a response arrives, so a click before then passes an empty unit.
     */
    private var priceUnit: String = ""
    private var priceUnitStr: String = "元"
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private var offerRecordList: MutableList<ProcessFactoryDetailQuotationBean> = mutableListOf()
    /**
     * Assigned only in initView; getDetailSucceed uses it, which relies on onActivityCreated
     * running before onResume triggers a request.
     */
    private lateinit var billRecordAdapter: OfferRecordAdapter
    private val TAG: String = "detail"

    companion object {
        fun newInstance(type: String, hostName: String, hostId: String, hostType: String): OfferRecordFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("hostName", hostName)
            args.putString("hostId", hostId)
            args.putString("hostType", hostType)
            val fragment = OfferRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments become empty strings rather than null.
        type = arguments?.getString("type") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        Logger.d("test", "hostName:$hostName")
        Logger.d("test", "hostId:$hostId")
        Logger.d("test", "hostType:$hostType")
        return inflater.inflate(R.layout.layout_offer_record, container, false)
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun requestData() {
        val jSONObject = JSONObject()
        // Needs an attached activity; activity!! throws otherwise.
        jSONObject.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        jSONObject.put("operatorId", UserDbService.getInstance(activity!!).user.id)
        jSONObject.put("customerId", hostId)
        jSONObject.put("salesmanId", "-1")
        jSONObject.put("maxDate", maxDate)
        jSONObject.put("minDate", minDate)
        // Asks for page 1 with size 3; the tvMore check below depends on this size.
        jSONObject.put("page", "1")
        jSONObject.put("size", "3")
        Logger.d(TAG, "json:$jSONObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomDetail, jSONObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d(TAG, "data:$data")
                // The whole response is parsed into ProcessFactoryDetailBean, and only its result
                // is passed on.
                val baseBean: ProcessFactoryDetailBean = Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                getDetailSucceed(baseBean.result)
            }

            override fun onError(meg: String?) {
                Logger.d(TAG, "error:$meg")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null result leaves the list and the views unchanged.
     */
    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        if (result == null) return
        if (result.quotationList.size != 0) {
            val quotationListBean = result.quotationList[0]
            // Throws if the first record has no hostType.
            hostType = quotationListBean.hostType!!
        }
        // A missing unit falls back to "元", which is also the default display string.
        priceUnit = if(result!!.priceUnit != null) result.priceUnit else "元"
        priceUnitStr = getPriceUnitStr(priceUnit)
        billRecordAdapter.setPriceUnitStr(priceUnitStr)
        billRecordAdapter.notifyDataSetChanged()
        // "1" takes the company and customer fields, "2" the supplier fields and "3" the factory
        // fields. Any other value keeps the earlier hostName and hostId. The new hostId becomes
        // the customerId sent by the next requestData.
        when (hostType) {
            "1" -> {
                hostName = result.companyName ?: ""
                hostId = result.customerId ?: ""
            }
            "2" -> {
                hostName = result.supplierName ?: ""
                hostId = result.supplierId ?: ""
            }
            "3" -> {
                hostName = result.factoryName ?: ""
                hostId = result.factoryId ?: ""
            }
            else -> {}
        }
        offerRecordList.clear()
        offerRecordList.addAll(result.quotationList)
        // Goes through the RecyclerView's own adapter. If the view is already gone, the refresh is
        // skipped silently.
        view?.findViewById<RecyclerView>(R.id.RVOfferRecord)?.adapter?.notifyDataSetChanged()
        // With page size 3, a full page of 3 records shows tvMore and 2 or fewer hide it.
        if (offerRecordList.size > 2) {
            view?.findViewById<TextView>(R.id.tvMore)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.tvMore)?.visibility = View.GONE
        }
        // The empty layout shows only when the response has no records.
        if (offerRecordList.size == 0) {
            view?.findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        maxDate = DateUtil.getCurrentYearMonth()
        minDate = DateUtil.getCurrentYearMonth()
        val currentTimeYear = DateUtil.getCurrentTimeYear()
        val currentTimeMonth = DateUtil.getCurrentTimeMonth()
        // Gives the month's length; for a 30-day month, minDate ends in "-01" and maxDate ends in
        // "-30".
        val daysByYearMonth =
            DateUtil.getMonthDays(currentTimeYear.toInt(), currentTimeMonth.toInt())
        minDate = "$minDate-01"
        maxDate = "$maxDate-$daysByYearMonth"
        // view!! requires the view to exist, which onActivityCreated guarantees after
        // onCreateView.
        view!!.findViewById<RecyclerView>(R.id.RVOfferRecord).layoutManager = NoScrollLinearLayoutManager(activity)
        billRecordAdapter = OfferRecordAdapter(activity!!, offerRecordList)
        billRecordAdapter.setPriceUnitStr(priceUnitStr)
        view!!.findViewById<RecyclerView>(R.id.RVOfferRecord).adapter = billRecordAdapter
        //跳转到报价详情
        billRecordAdapter.setOnItemClickLitener(object :
            OfferRecordAdapter.OnItemClickLitener {
            // position indexes offerRecordList directly, so it must match the adapter's current
            // contents.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, ScanPriceTableActivity::class.java)
                intent.putExtra("quotationId", offerRecordList[position].quotationId)
                // The record is sent whole through the intent as a Serializable.
                intent.putExtra("bean", offerRecordList[position] as Serializable)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("hostId", hostId)
                startActivity(intent)
            }
        })
        //新建商家报价
        addOfferListLayout.click {
            // Sends the host fields as the last response set them, or the arguments if no response
            // has arrived.
            val intent = Intent(context, OfferActivity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("hostId", hostId)
            intent.putExtra("hostName", hostName)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("priceUnitStr", priceUnitStr)
            startActivity(intent)
        }
        //更多报价按钮
        tvMore.click {
            // Opens the full list for the same host with the current type and unit.
            val intent = Intent(context, OfferRecordDetailActivity::class.java)
            intent.putExtra("hostId", hostId)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            startActivity(intent)
        }
    }
}
