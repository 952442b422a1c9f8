/*
 * Shows one month's sales totals. On creation it sets the date range to the current month, posts a
 * request, and fills four TextViews from the reply. minDate and maxDate are shared state: initView
 * sets them before the first request, and the date-picker callback resets them to the chosen month
 * before requesting again. Each request therefore sends whichever range was set last. The reply is
 * parsed with Gson into MonthSaleBean, and each total shows 0 when its field is absent.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.MonthSaleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import org.json.JSONObject

import java.util.Date

class MonthSaleActivity : BaseActivity() {
    /**
     * First day of the requested month. It is empty until initView fills it.
     */
    var minDate = ""
    /**
     * Last day of the requested month, built by appending the month's day count from
     * DateUtil.getMonthDays, so a 30-day month ends in -30.
     */
    var maxDate = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_month_sale)
        // initView has to run first because it sets minDate and maxDate. Reversed, the first
        // request would send empty strings.
        initView()
        requestData()
    }

    private fun requestData() {
        var jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        val baseToken = user.baseToken
        val companyId = user.companyId
        jsonObject.put("baseToken", baseToken)
        jsonObject.put("companyId", companyId)
        jsonObject.put("minDate", minDate)
        jsonObject.put("maxDate", maxDate)
        // Users with rightCompanyFinanceSale send -1 as orderSalesmanId. All other users send
        // their own id, converted to a Long.
        if (user.rightCompanyFinanceSale) {
            jsonObject.put("orderSalesmanId", -1)
        } else {
            val userId = user.id
            jsonObject.put("orderSalesmanId", userId.toLong())
        }
        // Keep the token out of the log
        val logJson = JSONObject(jsonObject.toString())
        // The copy is re-parsed from the string, so removing baseToken here leaves jsonObject,
        // which is the body that gets posted, unchanged.
        logJson.remove("baseToken")
        Logger.d("month","json:"+logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestMonthSale, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("month","data:"+data.toString())
                // The whole reply is mapped onto MonthSaleBean, and getDataSucceed then reads only
                // its result field.
                val resultBean = Gson().fromJson<MonthSaleBean>(data.toString(), MonthSaleBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                // On failure the views keep whatever text they last showed, and only a toast is
                // shown.
                Logger.d("month","error:"+meg)
                ToastUtils.showShort(this@MonthSaleActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(resultBean: MonthSaleBean?) {
        // A null bean returns early and leaves every view unchanged.
        if (resultBean == null) {
            return
        }
        val resultBeanResult: MonthSaleBean.ResultBean = resultBean.result
        var tvSaleVolume = ""

        //1： 销售额
        tvSaleVolume = if(isNotNull(resultBeanResult.salesMoney)){
            // The yuan part is padded with four spaces so that the dollar part appended below sits
            // on the same line. Each amount that is present goes through StringUtil.addComma.
            tvSaleVolume + "销售额：" + StringUtil.addComma(resultBeanResult.salesMoney)+"元    "
        }else{
            tvSaleVolume + "销售额：" +"0元    "
        }
        tvSaleVolume = if(isNotNull(resultBeanResult.salesDollarMoney)){
            tvSaleVolume + StringUtil.addComma(resultBeanResult.salesDollarMoney)+"美元"
        }else{
            tvSaleVolume + "0美元"
        }

        val tvSellVolumeNum = findViewById<TextView>(R.id.tvSaleVolume)
        tvSellVolumeNum.setText(tvSaleVolume)

        var tvSaleDiscount = ""
        // The discount line follows the same yuan-then-dollar pattern, falling back to 0 for each
        // missing part.
        tvSaleDiscount = if(isNotNull(resultBeanResult.salesDiscount)){
            tvSaleDiscount + "销售优惠：" + StringUtil.addComma(resultBeanResult.salesDiscount)+"元    "
        }else{
            tvSaleDiscount + "销售优惠：" +"0元    "
        }
        tvSaleDiscount = if(isNotNull(resultBeanResult.salesDollarDiscount)){
            tvSaleDiscount + StringUtil.addComma(resultBeanResult.salesDollarDiscount)+"美元"
        }else{
            tvSaleDiscount + "0美元"
        }

        val tvSaleDiscountNum = findViewById<TextView>(R.id.tvSaleDiscount)
        tvSaleDiscountNum.setText(tvSaleDiscount)

        //公斤销售
        var kg = "0"
        if(isNotNull(resultBeanResult.salesKg)){
            // Unlike the money totals, weight and length are shown with toString and no addComma
            // formatting.
            kg = resultBeanResult.salesKg.toString()
        }
        //米销售
        var m = "0"
        if(isNotNull(resultBeanResult.salesMeter)){
            m = resultBeanResult.salesMeter.toString()
        }

        //销售数量
        val tvSaleNum = findViewById<TextView>(R.id.tvSaleNum)
        // If both quantities are absent, the line reads "销售数量：0公斤 + 0米".
        tvSaleNum.setText("销售数量："+kg+"公斤 + "+m+"米")
        // Without an order count this view shows 0, like the other totals.
        if (isNotNull(resultBeanResult.salesOrderCount)) {
            //销售订单数
            val tvProduct = findViewById<TextView>(R.id.tvFinishProductSC)
            tvProduct.setText("销售订单数：" + resultBeanResult.salesOrderCount + "笔")
        } else {
            val tvProduct = findViewById<TextView>(R.id.tvFinishProductSC)
            tvProduct.setText("销售订单数：" + "0笔")
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "当月销售")
        val tvDate = findViewById<TextView>(R.id.tvDate)
        // The header shows the current month, matching the range that is set just below.
        tvDate.text = DateUtil.getTimeyyyyMM()

        val currentYearMonth = DateUtil.getCurrentYearMonth()
        val currentTimeYear = DateUtil.getCurrentTimeYear()
        val currentTimeMonth = DateUtil.getCurrentTimeMonth()
        // The day count of the current month becomes the day part of maxDate.
        val monthDays = DateUtil.getMonthDays(currentTimeYear.toInt(), currentTimeMonth.toInt())
        maxDate = "$currentYearMonth-$monthDays"
        minDate = "$currentYearMonth-" + "01"
        val selectDateLayout = findViewById<LinearLayout>(R.id.selectDateLayout)
        selectDateLayout.click {
            // getTimePicker writes to the same tvDate view, and the callback sets that view's text
            // again with the "yyyy年MM月" format.
            val dialog: TimePickerView? = getTimePicker(this@MonthSaleActivity, findViewById<TextView>(R.id.tvDate), object : getTimeInterface {
                override fun callBack(date: Date) {
                    val time = DateUtil.getTime(date, "yyyy年MM月")
                    val tvDate = findViewById<TextView>(R.id.tvDate)
                    tvDate.text = time


                    // Both bounds start as the same yyyy-MM string and get their day parts below.
                    // minDate ends in -01, and maxDate ends in the month's day count, such as -28
                    // for February in a non-leap year.
                    val month = DateUtil.getTime(date, "yyyy-MM")
                    maxDate = month
                    minDate = month
                    // Day count of the selected month, not the current one
                    val selectedYear = DateUtil.getTime(date, "yyyy")
                    val selectedMonth = DateUtil.getTime(date, "MM")
                    val monthDays = DateUtil.getMonthDays(selectedYear.toInt(), selectedMonth.toInt())
                    minDate = "$minDate-" + "01"
                    maxDate = "$maxDate-$monthDays"
                    // Every pick sends a fresh request using the range just set.
                    requestData()
                }
            })
            // The picker is shown only when getTimePicker returns a non-null dialog; otherwise the
            // click does nothing.
            if (dialog != null) {

                dialog.show()
            }
        }
    }
}
