/*
 * Shows monthly statistics, beginning with the current month, and lets the user pick another year
 * and month. onActivityCreated calls initView, which sets the shared minDate and maxDate range; it
 * then sends two JSON POST requests, a count query and follow counts, each carrying the user's
 * token, company id and that range. Each response is turned into a bean with Gson and written into
 * the text views. Confirming the picker dialog rewrites currentYear, currentMonth and the range
 * and then sends both requests again. filterRequestData lets a caller set the range and re-send
 * only the count query.
 */
package com.talvanix.supersend.activity.view.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.bean.CountQueryBean
import com.talvanix.supersend.bean.FollowCountBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.Wheelview
import org.json.JSONObject

class CountQueryFragment : BaseFragment() {
    /**
     * The month is 1-based: it goes into the tvTime label as is, and the month wheel is centred on
     * currentMonth minus 1.
     */
    private var currentMonth: Int = 0
    private var currentYear: Int = 0
    /**
     * Created on the first picker open and reused afterwards, so the wheels are filled only once.
     */
    private var dialogTime: AlertDialog? = null
    /**
     * The range is empty until initView runs, so every request must come after it. Both requests
     * send it as is.
     */
    private var maxDate: String = ""
    private var minDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_count_query, container, false)
    }

    /**
     * The order matters: initView sets minDate and maxDate before the two requests read them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
        requestFollowCount()
    }

    private fun initView() {
        // Users without rightGlobalDistribute see no stock sections. For them, requestData also
        // adds salerId.
        if (!UserDbService.getInstance(requireActivity()).getUser().rightGlobalDistribute) {
            requireView().findViewById<LinearLayout>(R.id.stockQueryLayout).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.stockQueryContentLayout).setVisibility(View.GONE)
        }
        currentYear = DateUtil.getCurrentTimeYear().toInt()
        currentMonth = DateUtil.getCurrentTimeMonth().toInt()
        // Day 01 through getMonthDays(year, month) covers the whole month, so the range runs from
        // the first to the last day.
        maxDate = DateUtil.getCurrentYearMonth() + "-" + DateUtil.getMonthDays(currentYear,currentMonth)
        minDate = DateUtil.getCurrentYearMonth() + "-01"
        requireView().findViewById<TextView>(R.id.tvTime).text = "${currentYear}年${currentMonth}月"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<LinearLayout>(R.id.llSelectTime).setOnClickListener {
            initTimePicker()
        }
        requireView().findViewById<TextView>(R.id.tvTodayDetail).click {
            val intent = Intent(context, TodayShipmentActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tvStoreLook).click {
            val intent = Intent(context, CountQueryStoreListActivity::class.java)
            startActivity(intent)
        }
    }

    private fun initTimePicker() {
        // Later opens show the existing dialog. The wheels stay on whatever was last confirmed or
        // scrolled to.
        if (dialogTime != null) {
            dialogTime!!.show()
            return
        }
        dialogTime = AlertDialog.Builder(context).create()
        val years = resources.getStringArray(R.array.year_select)
        val months = resources.getStringArray(R.array.month_select)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_time, null)
        val btSure = view.findViewById(R.id.sure) as Button
        val btCancel = view.findViewById(R.id.cancle) as Button
        val wv1 = view.findViewById(R.id.wheel1) as Wheelview
        for (i in years) {
            wv1.addData(i)
        }
        // The year wheel index is currentYear minus 2017, so index 0 of year_select stands for
        // 2017. For example, 2019 centres index 2.
        wv1.setCenterItem(currentYear - 2017)
        wv1.setTextSize(15F)
        wv1.setCircle(false)
        val wv2 = view.findViewById(R.id.wheel2) as Wheelview
        for (i in months) {
            wv2.addData(i)
        }
        // Month 3 centres index 2 of month_select.
        wv2.setCenterItem(currentMonth - 1)
        wv2.setTextSize(15F)
        wv2.setCircle(false)

        btSure.setOnClickListener {
            // The centred wheel text is parsed with toInt, so every year and month entry must be a
            // plain number. Otherwise it throws NumberFormatException.
            currentYear = wv1.getCenterItem()!!.toString().toInt()
            currentMonth = wv2.getCenterItem()!!.toString().toInt()
            Logger.d("test","currentYear:"+currentYear)
            Logger.d("test","currentMonth:"+currentMonth)
            // The picker writes the month without zero padding: month 3 gives "-3-01", not
            // "-03-01".
            minDate = currentYear.toString()+"-"+currentMonth+"-01"
            maxDate = currentYear.toString()+"-"+currentMonth+"-"+DateUtil.getMonthDays(currentYear,currentMonth)
            // Both the count query and the follow counts are re-sent for the new range.
            requestData()
            requestFollowCount()
            requireView().findViewById<TextView>(R.id.tvTime).text = "${currentYear}年${currentMonth}月"
            // The dialog is only dismissed, not cleared, so the next initTimePicker call reuses
            // it.
            dialogTime!!.dismiss()
        }
        btCancel.setOnClickListener {
            dialogTime!!.dismiss()
        }

        dialogTime!!.setView(view)
        dialogTime!!.show()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(requireActivity()).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // A user without the global right is limited to their own id. The id!! throws if that id
        // is null.
        if (!user.rightGlobalDistribute) {
            json.put("salerId", user.id!!)
        }
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCountQuery, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The callback can arrive after the view is destroyed. A null view drops the
                // result, so requireView inside getDataSucceed is not reached.
                if (this@CountQueryFragment.view == null) return
                Logger.d("CountQueryActivity", "data:" + data.toString())
                val result = Gson().fromJson(data.toString(), CountQueryBean::class.java)
                getDataSucceed(result)
            }

            override fun onError(meg: String?) {
                Logger.d("CountQueryActivity", "error:" + meg)
                // requireActivity would throw once the fragment is detached, so the toast is
                // skipped then.
                if (!isAdded) return
                ToastUtils.showShort(requireActivity(),KeyInterface.ERROR)
            }
        })
    }

    /**
     * Only a null bean is rejected. Its result field is read directly, so a missing result would
     * fail on the first field access.
     */
    private fun getDataSucceed(result: CountQueryBean?) {
        if (result == null) return
        val bean = result.result
        Logger.d("test","DateUtil.getCurrentTimeMonth():"+DateUtil.getCurrentTimeMonth())
        Logger.d("test","currentMonth:"+currentMonth)
        // Both the year and the month are compared. When they differ, the shipment line goes back
        // to the layout's "发货".
        if (DateUtil.getCurrentTimeYear().toInt()==currentYear && DateUtil.getCurrentTimeMonth().toInt()==currentMonth) requireView().findViewById<TextView>(R.id.tvShipments).text = "出货数：${bean.followerShippingKg}公斤 + ${bean.followerShippingMeter}米"
        else requireView().findViewById<TextView>(R.id.tvShipments).text = "发货"
        // Every line combines kilograms (公斤) with metres (米). The stock lines also add a piece
        // count (匹) on its own line and yards (码).
        requireView().findViewById<TextView>(R.id.tvOrderNumOC).text = "订单数：大货${bean.dahuoCount} 匹样${bean.piyangCount} 打样${bean.dayangCount}"
        requireView().findViewById<TextView>(R.id.tvLargeNumOC).text = "大货数：${bean.dahuoKg}公斤 + ${bean.dahuoMeter}米"
        requireView().findViewById<TextView>(R.id.tvPYNumOC).text = "匹样数：${bean.piyangKg}公斤 + ${bean.piyangMeter}米"
        requireView().findViewById<TextView>(R.id.tvFinishProduct).text = "成品：${bean.shippingKg}公斤 + ${bean.shippingMeter}米"
        requireView().findViewById<TextView>(R.id.tvFinishProductSC).text = "成品：${bean.finishVolume}匹 \n${bean.finishProductKg}公斤 + ${bean.finishProductMeter}米 + ${bean.finishProductY}码"
        requireView().findViewById<TextView>(R.id.tvHalfProductSC).text = "半成品：${bean.semiFinishVolume}匹 \n${bean.semiFinishedProductKg}公斤 + ${bean.semiFinishedProductMeter}米 + ${bean.semiFinishedProductY}码"
        requireView().findViewById<TextView>(R.id.tvGreySC).text = "坯布：${bean.grayVolume}匹 \n${bean.grayClothKg}公斤 + ${bean.grayClothMeter}米 + ${bean.grayClothY}码"
        requireView().findViewById<TextView>(R.id.tvAllStoreSC).text = "总库存：${bean.sumVolume}匹 \n${bean.sumKg}公斤 + ${bean.sumMeter}米 + ${bean.sumY}码"
    }

    /**
     * Unlike requestData, no salerId is sent, whatever the user's rights, and the user is read
     * from UserDbService twice.
     */
    private fun requestFollowCount() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(requireActivity()).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(requireActivity()).getUser().companyId)
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowCount, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                if (this@CountQueryFragment.view == null) return
                Logger.d("test", "data:" + data.toString())
                val countQueryBean = Gson().fromJson(data.toString(), FollowCountBean::class.java)
                // A body without result leaves both follow-count views showing their previous
                // text, and no error is shown.
                if (countQueryBean.result == null) return
                val result = countQueryBean.result
                // The ?.let means the line is written only when the layout has this view.
                requireView().findViewById<TextView>(R.id.tvFollowOrderNum)?.let {
                    it.text = "跟单单数：${result.followerOrderCount}单"
                }
                requireView().findViewById<TextView>(R.id.tvFollowFinishOrderNum)?.let {
                    // Finished orders are split into three groups: within the delivery date, up to
                    // five days late and more than five days late.
                    it.text = "交期内完成 ${result.finishInSubmitCount}单\n" +
                            "逾期5天内 ${result.finishInFiveDayCount}单\n" +
                            "逾期5天以上 ${result.finishOutFiveDayCount}单"
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Only the count query is re-sent. The follow counts, the tvTime label and
     * currentYear/currentMonth keep their old values, so getDataSucceed still compares against the
     * previously chosen month.
     */
    fun filterRequestData(minDate: String, maxDate: String) {
        this.minDate = minDate
        this.maxDate = maxDate
        requestData()
    }

    companion object {
        /**
         * No arguments are stored. The fragment builds all of its state in onActivityCreated.
         */
        fun newInstance(): CountQueryFragment {
            return CountQueryFragment()
        }
    }
}
