/*
 * Shows the first few follow-up records of one customer, supplier or factory inside its detail
 * screen, and opens the add and full-list screens. onCreateView reads the arguments from
 * newInstance, and initView then fixes a current-month date window and wires up the list and
 * buttons. onResume posts that window, asking for page 1 of size 3, to the detail endpoint. The
 * reply overwrites the host name, id, abbreviation, level and price unit that the add button
 * passes on. The list, the more link and the empty view are then redrawn from the returned
 * records.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.FollowUpRecordDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.followup.AddEditFollowUpActivity
import com.talvanix.supersend.adapter.FollowUpRecordAdapter
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.QuotationProcessDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.layout_follow_up_record.view.*

import org.json.JSONObject

/**
 * @Description:供应商/客户/工厂详情的跟进记录
 */
class FollowUpRecordFragment :BaseFragment() {

    private var type = ""
    private var hostId = ""
    private var hostName = ""
    private var hostAbbreviation = ""
    /**
     * Starts from the arguments and is replaced by the first quotation's hostType when the reply
     * has any; it picks which name and id fields getDetailSucceed copies.
     */
    private var hostType = ""
    /**
     * Query window bounds; initView sets them to the first and last day of the current month.
     */
    private var maxDate = ""
    private var minDate = ""
    private var customerLevel = 0
    private var priceUnit = ""
    /**
     * Display form of priceUnit given to the adapter; this default holds until the first
     * successful reply.
     */
    private var priceUnitStr = "元"

    private var mFollowUpRecordAdapter: FollowUpRecordAdapter?= null
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never reassigned.
     */
    private val mList: MutableList<QuotationProcessDTO> = mutableListOf()

    companion object{

        // Packs the four keys that onCreateView reads back; hostName and hostId may later be
        // overwritten by the server reply.
        fun newInstance(type:String,hostName:String,hostId:String,hostType:String): FollowUpRecordFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("hostName", hostName)
            args.putString("hostId", hostId)
            args.putString("hostType", hostType)
            val fragment = FollowUpRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing keys fall back to empty strings, so later string use never sees null.
        type = arguments?.getString("type") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        return inflater.inflate(R.layout.layout_follow_up_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView uses the inflated view and the attached activity, so it runs here rather than
        // in onCreateView.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed each time the fragment returns to the
        // foreground.
        requestData()
    }

    private fun initView() {
        minDate = DateUtil.getCurrentYearMonth()
        maxDate = DateUtil.getCurrentYearMonth()

        //最大日期到这个月的月底
        val min = DateUtil.getCurrentTimeYear()
        val max = DateUtil.getCurrentTimeMonth()
        // getMonthDays gets the year from min and the month from max; for a 30-day month the
        // window becomes yearMonth-01 to yearMonth-30.
        val days = DateUtil.getMonthDays(min.toInt(),max.toInt())
        minDate += "-01"
        maxDate = "$maxDate-$days"

        //列表
        view.rvFollowUp.layoutManager = NoScrollLinearLayoutManager(activity)
        // Because the adapter shares mList, later in-place changes reach it through
        // notifyDataSetChanged.
        mFollowUpRecordAdapter = FollowUpRecordAdapter(activity!!,mList)
        mFollowUpRecordAdapter?.setPriceUnitStr(priceUnitStr)
        view.rvFollowUp.adapter = mFollowUpRecordAdapter

        //添加跟进记录
        view.addFloowUpLayout.click {
            // The extras carry values that getDetailSucceed fills in, so they hold the reply's
            // data only after a reply has arrived.
            if (hostName.isNotNull()) {
                val intent = Intent(context, AddEditFollowUpActivity::class.java)
                intent.putExtra("hostName", hostName)
                intent.putExtra("hostId", hostId)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("hostAbbreviation", hostAbbreviation)
                intent.putExtra("customerLevel", customerLevel)

                startActivity(intent)
            }
        }

        //更多
        view.tvMore.click {
            val intent = Intent(context, FollowUpRecordDetailActivity::class.java)
            // Only hostId is passed on to the full-list screen.
            intent.putExtra("hostId", hostId)
            startActivity(intent)
        }

    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        // Token and operator id both come from the stored user record.
        json.put("operatorId", UserDbService.getInstance(activity!!).user.id)
        json.put("customerId", hostId)
        json.put("salesmanId","-1")
        json.put("maxDate",maxDate)
        json.put("minDate",minDate)
        // Only the first three records are requested; getDetailSucceed shows the more link when
        // more than two come back.
        json.put("page","1")
        json.put("size","3")
        Logger.d("detail","json:"+json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomDetail, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("detail","data:"+data.toString())
                // The whole reply is parsed into ProcessFactoryDetailBean, and only its result
                // part is used.
                val bean = Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                getDetailSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("detail","error:"+meg)
                // A failure leaves the current list and host fields as they were and only shows a
                // generic toast.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        // A null result leaves every field and the list unchanged.
        if (result == null) {
            return
        }

        // An empty quotationList keeps the hostType from the arguments or from an earlier reply.
        if (result.quotationList.size != 0) {
            hostType =result.quotationList[0].hostType
        }
        // A null unit falls back to the default unit string, and a null level falls back to 0.
        priceUnit = result.priceUnit ?: "元"
        priceUnitStr = getPriceUnitStr(priceUnit)
        customerLevel = result.customerLevel?.toInt() ?: 0

        // For example, hostType "2" copies the supplier name, id and abbreviation; any value other
        // than "1", "2" or "3" leaves these fields untouched.
        when (hostType) {
            "1" -> {
                hostName = result.companyName ?: ""
                hostId = result.customerId ?: ""
                hostAbbreviation = result.companyAbbreviation ?: ""
            }
            "2" -> {
                hostName = result.supplierName ?: ""
                hostId = result.supplierId ?: ""
                hostAbbreviation = result.supplierAbbreviation ?: ""
            }
            "3" -> {
                hostName = result.factoryName ?: ""
                hostId = result.factoryId ?: ""
                hostAbbreviation = result.factoryAbbreviation ?: ""
            }
        }

        mFollowUpRecordAdapter?.setPriceUnitStr(priceUnitStr)
        mFollowUpRecordAdapter?.notifyDataSetChanged()

        // Returned records replace the previous ones; a null list leaves the list empty.
        mList.clear()
        if (result.quotationProcessList != null) {
            mList.addAll(result.quotationProcessList)
        }
        mFollowUpRecordAdapter?.notifyDataSetChanged()


        // The reply can arrive after the view is gone, and in that case the visibility updates are
        // skipped.
        if (view == null) {
            return
        }
        // Example: three records (the requested size) show the more link, while two or fewer hide
        // it; zero also shows the empty layout.
        if (mList.size > 2) {
            view.tvMore?.visibility = View.VISIBLE
        } else {
            view.tvMore?.visibility = View.GONE
        }

        if (mList.size == 0) {
            view.emptyLayout?.visibility = View.VISIBLE
        } else {
            view.emptyLayout?.visibility = View.GONE
        }
    }

}
