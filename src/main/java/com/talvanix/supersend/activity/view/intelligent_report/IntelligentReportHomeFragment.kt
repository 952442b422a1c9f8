/*
 * Shows a company-wide summary of shipping, material and finished-product figures, and opens
 * detail screens from it. The fragment sets a default date range in initView. On every onResume it
 * posts that range, along with the stored user's token and company id. The JSON reply is parsed
 * with Gson and written into labelled TextViews. Callers can swap the range through
 * filterRequestData, which refetches at once; minDate and maxDate are the state shared by these
 * steps.
 */
package com.talvanix.supersend.activity.view.intelligent_report

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.bean.IntelligenReportHomeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil

import org.jetbrains.anko.support.v4.find
import org.json.JSONObject

class IntelligentReportHomeFragment : BaseFragment() {
    companion object {
        fun newInstance(): IntelligentReportHomeFragment{
            return IntelligentReportHomeFragment()
        }
    }

    /**
     * Both start empty and are filled by initView. Because onActivityCreated runs before onResume,
     * the first request already carries a real range.
     */
    private var minDate: String = ""
    private var maxDate: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.activity_intelligent_report_home,container,false)
    }

    /**
     * initView runs again whenever the view is recreated, so a range set earlier through
     * filterRequestData is reset to the default in that case.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
    }

    override fun onResume() {
        super.onResume()

        requestData()
    }

    private fun initView() {
        // The default range runs from the first day of the current year to now. For a year Y,
        // minDate becomes "Y-01-01".
        minDate = DateUtil.getCurrentYear()+"-01-01"
        maxDate = DateUtil.getCurrentTime()
        // A user with companyVersion 2 has the material tile and its content hidden. The click
        // listener below is still attached to the hidden tile.
        if (UserDbService.getInstance(activity!!).user.companyVersion == 2){
            (find(R.id.materialReportLayout) as LinearLayout).visibility = View.GONE
            (find(R.id.materialReportContentLayout) as LinearLayout).visibility = View.GONE
        }
        // Each tile opens the same IntelligentReportActivity, passing a "type" extra of deliver,
        // material or product to pick the report.
        find<LinearLayout>(R.id.DeliverReportLayout).click {
            val intent = Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","deliver")
            startActivity(intent)
        }
        find<LinearLayout>(R.id.materialReportLayout).click {
            val intent = Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","material")
            startActivity(intent)
        }
        find<LinearLayout>(R.id.productReportLayout).click {
            val intent = Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","product")
            startActivity(intent)
        }
    }

    /**
     * The lookups go through UserDbService each time, so every request uses the stored user's
     * current token and company id.
     */
    private fun requestData() {
        var json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId",UserDbService.getInstance(activity!!).user.companyId)
        json.put("maxDate",maxDate)
        json.put("minDate",minDate)
        Logger.d("report","json:"+json.toString())
        // The outcome comes back only through the callback: parsed data goes to getDataSucceed,
        // and failures go to onError.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestIntelligentReport,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data : JSONObject) {
                Logger.d("report","data:"+data.toString())
                val bean = Gson().fromJson(data.toString(),IntelligenReportHomeBean::class.java)
                // The fragment's view may have been destroyed while the request was in flight. The
                // lookups in getDataSucceed search that view, so the update is skipped when it is
                // gone.
                if (view == null)
                    return
                getDataSucceed(bean)
            }

            // On failure the figures are left untouched and keep showing whatever the last
            // successful load wrote.
            override fun onError(meg : String?) {
                Logger.d("report","error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * A null bean leaves the screen unchanged. Otherwise each quantity line joins kilograms,
     * meters and yards, each through doubleToString2, while money amounts go through addComma.
     */
    private fun getDataSucceed(result: IntelligenReportHomeBean?) {
        if (result==null)
            return
        val data = result.result

        (find(R.id.tvDeliverTaskNumber) as TextView).text = "出货任务：${data.shippingTaskCount}"
        (find(R.id.tvDeliverTaskContent)as TextView).text = "数量：${StringUtil.doubleToString2(data.shippingTaskKg)}公斤 + ${StringUtil.doubleToString2(data.shippingTaskMeter)}米 + ${StringUtil.doubleToString2(data.shippingTaskY)}码\n匹数：${data.shippingTaskVolume}匹       金额：${StringUtil.addComma(data.shippingAmount.toString())}元"
        (find(R.id.tvFinishDeliverTaskNumber) as TextView).text = "完成出货任务：${data.finishShippingTaskCount}"
        (find(R.id.tvFinishDeliverTaskContent) as TextView).text = "数量：${StringUtil.doubleToString2(data.finishShippingTaskKg)}公斤 + ${StringUtil.doubleToString2(data.finishShippingTaskMeter)}米 + ${StringUtil.doubleToString2(data.finishShippingTaskY)}码\n匹数：${data.finishShippingTaskVolume}匹 金额：${StringUtil.addComma(data.finishShippingAmount.toString())}元 "
        (find(R.id.tvFinishDeliverProfit) as TextView).text = "利润：${StringUtil.addComma(data.finishShippingProfit.toString())}元"
        (find(R.id.tvMaterialEnterNumber) as TextView).text = "今日进原料数：${data.materialVolume}匹"
        (find(R.id.tvMaterialEnterContent) as TextView).text = "数量：${StringUtil.doubleToString2(data.materialKg)}公斤 + ${StringUtil.doubleToString2(data.materialMeter)}米 + ${StringUtil.doubleToString2(data.materialY)}码"
        (find(R.id.tvMaterialFactoryNumber) as TextView).text = "今日加工厂投产数：${data.factoryVolume}匹"
        (find(R.id.tvMaterialFactoryContent) as TextView).text = "数量：${StringUtil.doubleToString2(data.factoryKg)}公斤 + ${StringUtil.doubleToString2(data.factoryMeter)}米 + ${StringUtil.doubleToString2(data.factoryY)}码"
        (find(R.id.tvMaterialPurchaseNumber) as TextView).text = "今日采购数量：${data.purchaseVolume}匹"
        (find(R.id.tvMaterialPurchaseContent) as TextView).text = "数量：${StringUtil.doubleToString2(data.purchaseKg)}公斤 + ${StringUtil.doubleToString2(data.purchaseMeter)}米 + ${StringUtil.doubleToString2(data.purchaseY)}码"
        (find(R.id.tvProductDeliverNumber) as TextView).text = "今日出成品数：${data.productVolume}匹"
        (find(R.id.tvProductDeliverContent) as TextView).text = "数量：${StringUtil.doubleToString2(data.productKg)}公斤 + ${StringUtil.doubleToString2(data.productMeter)}米 + ${StringUtil.doubleToString2(data.productY)}码"

    }

    /**
     * The new range is kept for the request made here and also for each later onResume refresh.
     */
    fun filterRequestData(minDate:String,maxDate:String){
        this.minDate = minDate
        this.maxDate = maxDate
        requestData()
    }
}
