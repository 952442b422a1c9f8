/*
 * Shows order, production, stock and follow-order statistics for one month and lets the user pick
 * another month. initView sets currentYear, currentMonth, minDate and maxDate to the current
 * month, and onCreate then sends two POST requests that both carry those dates with the user's
 * token and company id. requestData passes its parsed response to getDataSucceed, which fills the
 * order, product and stock texts; requestFollowCount fills the follow-order texts directly in its
 * callback. Confirming the month picker rewrites the four date fields and sends both requests
 * again.
 */
package com.talvanix.supersend.activity.view.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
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
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.Wheelview

import kotlinx.android.synthetic.main.activity_count_query.*

import org.json.JSONObject

/**
 * 统计查询
 */
class CountQueryActivity : BaseActivity() {

  /**
   * Built on the first picker open and reused for every later one.
   */
  private var dialogTime: AlertDialog? = null
  /**
   * Date range sent in both requests, set by initView and again on each picker confirmation.
   */
  private var maxDate = ""
  private var minDate = ""
  /**
   * Selected year and month, used to build the range, to position the wheels and to decide whether
   * the shipments text is shown.
   */
  private var currentYear = 0
  private var currentMonth = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_count_query)
    // initView must run before the requests because it fills minDate and maxDate; otherwise both
    // requests would send the empty initial strings.
    initView()
    requestData()
    requestFollowCount()
  }

  /**
   * 我跟的单，请求统计数量接口
   */
  private fun requestFollowCount() {
    val json = JSONObject()
    json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
    json.put("companyId", UserDbService.getInstance(this).user.companyId)
    json.put("maxDate", maxDate)
    json.put("minDate", minDate)
    Logger.d("test", "json:" + json.toString())
    OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowCount, json.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("test", "data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), FollowCountBean::class.java)
        // With no result the follow-order labels keep their previous text.
        if (bean.result == null) return
        val result = bean.result
        tvFollowOrderNum?.text = "跟单单数：" + result.followerOrderCount + "单"
        tvFollowFinishOrderNum?.text = "交期内完成 " + result.finishInSubmitCount + "单\n" +
                "逾期5天内 " + result.finishInFiveDayCount + "单\n逾期5天以上 " + result.finishOutFiveDayCount + "单"
      }

      override fun onError(meg: String?) {
        Logger.d("test", "error:" + meg)
        toast(KeyInterface.ERROR)
      }

    })
  }

  /**
   * 请求数据
   */
  private fun requestData() {
    val user = UserDbService.getInstance(this).user
    val json = JSONObject()
    json.put("baseToken", user.baseToken)
    json.put("companyId", user.companyId)
    // Non-admin users also send their own id as salerId so the counts cover only their orders;
    // admins omit it.
    if (!user.rightGlobalDistribute) { //是否是管理员权限（业务员输入自己id）
      json.put("salerId", user.id)
    }
    json.put("maxDate", maxDate)
    json.put("minDate", minDate)
    OkHttpUtil.getInstance().postJson(ApiConfig.requestCountQuery, json.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("CountQueryActivity", "data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), CountQueryBean::class.java)
        getDataSucceed(bean)
      }

      override fun onError(meg: String?) {
        Logger.d("CountQueryActivity", "error:" + meg)
        ToastUtils.showShort(this@CountQueryActivity, KeyInterface.ERROR)
      }

    })
  }

  /**
   * 更新数据
   */
  private fun getDataSucceed(result: CountQueryBean?) {
    // A null bean returns early and leaves every label unchanged.
    if (result == null) return
    val result = result.result
    Logger.d("test", "DateUtil.getCurrentTimeMonth():" + DateUtil.getCurrentTimeMonth())
    Logger.d("test", "currentMonth:" + currentMonth)
    // Both the year and the month are compared. When they differ, the shipments text goes back to
    // the layout's "发货".
    if (DateUtil.getCurrentTimeYear().toInt() == currentYear && DateUtil.getCurrentTimeMonth().toInt() == currentMonth) {
      tvShipments.setText("出货数：" + result.followerShippingKg + "公斤 + " + result.followerShippingMeter + "米")
    } else {
      tvShipments.setText("发货")
    }
    tvOrderNumOC.text = "订单数：大货" + result.dahuoCount + " 匹样" + result.piyangCount + " 打样" + result.dayangCount
    tvLargeNumOC.text = "大货数：" + result.dahuoKg + "公斤 + " + result.dahuoMeter + "米"
    tvPYNumOC.text = "匹样数：" + result.piyangKg + "公斤 + " + result.piyangMeter + "米"

    // 成品
    tvFinishProduct.text = "成品：" + result.shippingKg + "公斤 + " + result.shippingMeter + "米"
    tvFinishProductSC.text = "成品：" + result.finishVolume + "匹 \n" + result.finishProductKg + "公斤 + " +
            result.finishProductMeter + "米 + " + result.finishProductY + "码"
    // 半成品
    tvHalfProductSC.text = "半成品：" + result.semiFinishVolume + "匹 \n" + result.semiFinishedProductKg + "公斤 + " +
            result.semiFinishedProductMeter + "米 + " + result.semiFinishedProductY + "码"
    // 坯布
    tvGreySC.text = "坯布：" + result.grayVolume + "匹 \n" + result.grayClothKg + "公斤 + " +
            result.grayClothMeter + "米 + " + result.grayClothY + "码"
    // 总库存
    tvAllStoreSC.text = "总库存：" + result.sumVolume + "匹 \n" + result.sumKg + "公斤 + " +
            result.sumMeter + "米 + " + result.sumY + "码"
  }

  private fun initView() {
    StatusBarUtil.setTransparent(this)
    // 不是管理员的，不显示库存数据
    if (!UserDbService.getInstance(this).user.rightGlobalDistribute) {
      // Only the stock sections are hidden; getDataSucceed still writes their texts from the
      // response.
      stockQueryLayout.visibility = View.GONE
      stockQueryContentLayout.visibility = View.GONE
    }
    // 默认设置为当前月份，范围从一号到最后一天
    currentYear = DateUtil.getCurrentTimeYear().toInt()
    currentMonth = DateUtil.getCurrentTimeMonth().toInt()
    val yearMonth = DateUtil.getCurrentYearMonth()
    // maxDate ends on the day count returned by getMonthDays, so the range runs from day 01 to the
    // last day of the month.
    maxDate = yearMonth + "-" + DateUtil.getMonthDays(currentYear, currentMonth)
    minDate = "$yearMonth-01"
    tvTime.text = "$currentYear" + "年" + currentMonth + "月"

    ivBack.setOnClickListener { finish() }
    llSelectTime.setOnClickListener { initTimePicker() }
    tvTodayDetail.click {
      val intent = Intent(this, TodayShipmentActivity::class.java)
      startActivity(intent)
    }
    tvStoreLook.click {
      val intent = Intent(this, CountQueryStoreListActivity::class.java)
      startActivity(intent)
    }
  }

  /**
   * 日期选择器
   */
  private fun initTimePicker() {
    // The cached dialog is shown again as it is, so the wheels keep the positions from the last
    // use.
    if (null != dialogTime) {
      dialogTime!!.show()
    } else {
      dialogTime = AlertDialog.Builder(this).create()
      val dataYear = resources.getStringArray(R.array.year_select)
      val dataMonth = resources.getStringArray(R.array.month_select)
      val view = LayoutInflater.from(this@CountQueryActivity).inflate(R.layout.layout_select_time, null)
      val mainView = view.findViewById<View>(R.id.sure) as Button
      val cancleView = view.findViewById<View>(R.id.cancle) as Button

      val wheel1 = view.findViewById<View>(R.id.wheel1) as Wheelview
      for (datum in dataYear) {
        wheel1.addData(datum)
      }
      // The wheel index is the year minus 2017, so 2019 selects index 2.
      wheel1.setCenterItem(currentYear - 2017)
      wheel1.setTextSize(15f)
      wheel1.setCircle(false)

      val wheel2 = view.findViewById<View>(R.id.wheel2) as Wheelview
      for (datum in dataMonth) {
        wheel2.addData(datum)
      }
      // Months are 1-based and wheel indexes 0-based, so March (3) selects index 2.
      wheel2.setCenterItem(currentMonth - 1)
      wheel2.setTextSize(15f)
      wheel2.setCircle(false)
      mainView.setOnClickListener {
        // The centred wheel texts are parsed as integers; a null centre item or a non-numeric
        // string throws here.
        currentYear = Integer.parseInt(wheel1.centerItem!!.toString())
        currentMonth = Integer.parseInt(wheel2.centerItem!!.toString())
        Logger.d("test", "currentYear:" + currentYear)
        Logger.d("test", "currentMonth:" + currentMonth)
        // These dates use the month without padding, so 2024 and 3 give "2024-3-01", and with 31
        // days "2024-3-31".
        minDate = currentYear.toString() + "-" + currentMonth + "-01"
        val monthDays = DateUtil.getMonthDays(currentYear, currentMonth)
        maxDate = currentYear.toString() + "-" + currentMonth + "-" + monthDays
        // 重新请求数据
        requestData()
        requestFollowCount()

        tvTime.text = currentYear.toString() + "年" + currentMonth + "月"
        dialogTime!!.dismiss()
      }
      // Cancel only dismisses; the selected year, month and dates stay as they were.
      cancleView.setOnClickListener { dialogTime!!.dismiss() }
      dialogTime!!.setView(view)
      dialogTime!!.show()
    }
  }
}
