/*
 * Shows a report dashboard of shipping tasks, completed shipping, incoming material, factory
 * output, purchases and finished products for a date range fetched from the server. initView sets
 * the default range from January 1 of the current year to now and wires the click handlers.
 * onResume then calls requestData, which posts the token, company id and range as JSON. On success
 * the response is parsed into IntelligenReportHomeBean and getDataSucceed writes it into the text
 * views. The four filter buttons share the minDate/maxDate fields with requestData, and each click
 * resets the range and requests again.
 */
package com.talvanix.supersend.activity.view.intelligent_report

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.IntelligenReportHomeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import kotlinx.android.synthetic.main.activity_intelligent_report_home_old.*

import org.json.JSONObject

class IntelligentReportHomeActivity : BaseActivity() {
    /**
     * Holds the empty string only until initView runs. onCreate calls initView before the first
     * onResume, so the first request already carries the year-to-date range.
     */
    private var minDate = ""//筛选时间
    private var maxDate = ""//筛选时间
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_report_home_old)
        initView()
    }

    /**
     * Runs the request each time the screen comes to the foreground, for example when returning
     * from IntelligentReportActivity. The range kept in minDate/maxDate is reused.
     */
    override fun onResume() {
        super.onResume()
//        获取智能报表数据
        requestData()
    }

    /**
     * 获取智能报表数据
     */
    private fun requestData() {
        // The body carries the user's baseToken and companyId from the local user store, plus the
        // current filter range exactly as the DateUtil strings were stored.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("maxDate", maxDate)//结束时间
        json.put("minDate", minDate)//开始时间
        Logger.d("report","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestIntelligentReport, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("report","data:"+data.toString())
                // Gson maps the whole response object onto the bean. getDataSucceed reads only its
                // result field.
                val result = Gson().fromJson(data.toString(), IntelligenReportHomeBean::class.java)
                getDataSucceed(result)
            }

            // On failure the error is logged and a toast is shown, and no view is touched, so the
            // figures from the previous successful load stay on screen.
            override fun onError(meg: String?) {
                Logger.d("report","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取智能报表数据成功  页面UI数据填充
     */
    private fun getDataSucceed(result: IntelligenReportHomeBean?) {
        // A null bean leaves every view as it was.
        if (result == null) {
            return
        }
        val data = result.result
        //出货任务
        findViewById<TextView>(R.id.tvDeliverTaskNumber).text = "出货任务：" + data.shippingTaskCount
        // Each content line joins the kilogram, meter and yard quantities with " + " after
        // StringUtil.doubleToString2. A second line follows with the bolt count (匹) and the amount
        // passed through StringUtil.addComma.
        findViewById<TextView>(R.id.tvDeliverTaskContent).text = "数量：" + StringUtil.doubleToString2(data.shippingTaskKg) + "公斤 + " + StringUtil.doubleToString2(data.shippingTaskMeter) + "米 + " + StringUtil.doubleToString2(data.shippingTaskY) + "码" +
                "\n匹数：" + data.shippingTaskVolume + "匹" + "       金额：" + StringUtil.addComma(data.shippingAmount.toString()) + "元"
        //完成出货任务(开单)
        findViewById<TextView>(R.id.tvFinishDeliverTaskNumber).text = "完成出货任务：" + data.finishShippingTaskCount
        // Same layout as the shipping-task line but with different spacing before the amount and a
        // trailing space.
        findViewById<TextView>(R.id.tvFinishDeliverTaskContent).text = "数量：" + StringUtil.doubleToString2(data.finishShippingTaskKg) + "公斤 + " + StringUtil.doubleToString2(data.finishShippingTaskMeter) + "米 + " + StringUtil.doubleToString2(data.finishShippingTaskY) + "码" +
                "\n匹数：" + data.finishShippingTaskVolume + "匹" + " 金额：" + StringUtil.addComma(data.finishShippingAmount.toString()) + "元 "
        //完成出货任务利润
        findViewById<TextView>(R.id.tvFinishDeliverProfit).text = "利润：" + StringUtil.addComma(data.finishShippingProfit.toString()) + "元"
        //今日进原料
        findViewById<TextView>(R.id.tvMaterialEnterNumber).text = "今日进原料数：" + data.materialVolume + "匹"
        // The four daily sections below follow one pattern: the bolt count goes on the Number view
        // and the kilogram + meter + yard breakdown goes on the Content view.
        findViewById<TextView>(R.id.tvMaterialEnterContent).text = "数量：" + StringUtil.doubleToString2(data.materialKg) + "公斤 + " + StringUtil.doubleToString2(data.materialMeter) + "米 + " + StringUtil.doubleToString2(data.materialY) + "码"
        //今日加工厂投产数
        findViewById<TextView>(R.id.tvMaterialFactoryNumber).text = "今日加工厂投产数：" + data.factoryVolume + "匹"
        findViewById<TextView>(R.id.tvMaterialFactoryContent).text = "数量：" + StringUtil.doubleToString2(data.factoryKg) + "公斤 + " + StringUtil.doubleToString2(data.factoryMeter) + "米 + " + StringUtil.doubleToString2(data.factoryY) + "码"
        //今日采购数量
        findViewById<TextView>(R.id.tvMaterialPurchaseNumber).text = "今日采购数量：" + data.purchaseVolume + "匹"
        findViewById<TextView>(R.id.tvMaterialPurchaseContent).text = "数量：" + StringUtil.doubleToString2(data.purchaseKg) + "公斤 + " + StringUtil.doubleToString2(data.purchaseMeter) + "米 + " + StringUtil.doubleToString2(data.purchaseY) + "码"
        //今日出成品数
        findViewById<TextView>(R.id.tvProductDeliverNumber).text = "今日出成品数：" + data.productVolume + "匹"
        findViewById<TextView>(R.id.tvProductDeliverContent).text = "数量：" + StringUtil.doubleToString2(data.productKg) + "公斤 + " + StringUtil.doubleToString2(data.productMeter) + "米 + " + StringUtil.doubleToString2(data.productY) + "码"
    }

    /**
     * Sets up the title, back button, the default range and the handlers. It must run before
     * requestData so the range fields are filled.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.tvTitle).text = "智能报表"
        ivBack.click {
            finish()
        }
        //年初到当前日期
        minDate = DateUtil.getCurrentYear() + "-01-01"
        maxDate = DateUtil.getCurrentTime()
        //出货报表
        DeliverReportLayout.click {
            // All three report entries open the same activity and differ only in the "type" extra:
            // "deliver", "material" or "product".
            val intent = Intent(this, IntelligentReportActivity::class.java)
            intent.putExtra("type", "deliver")
            startActivity(intent)
        }
        //进原料报表
        materialReportLayout.click {
            val intent = Intent(this, IntelligentReportActivity::class.java)
            intent.putExtra("type", "material")
            startActivity(intent)
        }
        //出成品报表
        productReportLayout.click {
            val intent = Intent(this, IntelligentReportActivity::class.java)
            intent.putExtra("type", "product")
            startActivity(intent)
        }
        //今日
        tvFilterToday.click {
            // The other three filters are cleared first, so the check that follows sees only this
            // button's own state and at most one filter stays selected.
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false
            // Acts as a toggle. Tapping Today once selects it and sends today as both ends.
            // Tapping it again deselects it and restores the year-to-date range. Either way a new
            // request is sent.
            if (tvFilterToday.isSelected) {
                tvFilterToday.isSelected = false
                minDate = DateUtil.getCurrentYear() + "-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterToday.isSelected = true
                minDate = DateUtil.getCurrentTime()
                maxDate = DateUtil.getCurrentTime()
            }
            requestData()
        }
        //昨日
        tvFilterYesterday.click {
            tvFilterToday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false
            if (tvFilterYesterday.isSelected) {
                tvFilterYesterday.isSelected = false
                minDate = DateUtil.getCurrentYear() + "-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterYesterday.isSelected = true
                // Both ends are the day before getCurrentTime, so the request covers a single day.
                minDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
                maxDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            }
            requestData()
        }
        //本周
        tvFilterThisWeek.click {
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisMonth.isSelected = false
            if (tvFilterThisWeek.isSelected) {
                tvFilterThisWeek.isSelected = false
                minDate = DateUtil.getCurrentYear() + "-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterThisWeek.isSelected = true
                // The range runs from this week's Monday up to now.
                minDate = DateUtil.getThisWeekMonday()
                maxDate = DateUtil.getCurrentTime()
            }
            requestData()
        }
        //本月
        tvFilterThisMonth.click {
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            if (tvFilterThisMonth.isSelected) {
                tvFilterThisMonth.isSelected = false
                minDate = DateUtil.getCurrentYear() + "-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterThisMonth.isSelected = true
                // The range runs from the first day of this month up to now.
                minDate = DateUtil.getThisMonthFirstDay()
                maxDate = DateUtil.getCurrentTime()
            }
            requestData()
        }
    }
}
