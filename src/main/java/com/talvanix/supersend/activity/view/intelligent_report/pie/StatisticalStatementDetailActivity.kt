/*
 * Shows one product's per-colour share for a chosen date range as a pie chart, with a list of
 * per-colour statistics and a total line underneath. onCreate reads the product, range and report
 * type from the intent, builds the views, then calls requestData. requestData posts one JSON body
 * to two endpoints picked by type. One reply fills the chart through setPieData, the other fills
 * the list and total through setReportData. The two replies may arrive in either order; each ends
 * in checkEmptyView, so the empty layout appears only once both sides have nothing to show.
 * Picking a date chip resets page and calls requestData again with the new range.
 */
package com.talvanix.supersend.activity.view.intelligent_report.pie

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.PieChartBaseActivity
import com.talvanix.supersend.adapter.SaleStatisticalStatementDetailAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.SaleStatisticalStatementDetailPieBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.StatisticalStatementDetailReportListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PercentFormatter
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

//各色号占比详情
class StatisticalStatementDetailActivity : PieChartBaseActivity(),OnChartValueSelectedListener {
    private lateinit var tf: Typeface
    /**
     * Holds the slices whose rate is below 1; it is cleared and refilled on every pie reply.
     */
    private val smallList:MutableList<SaleStatisticalStatementDetailPieBean.ResultBean> = mutableListOf()
    /**
     * Holds the slices whose rate is 1 or more; it is refilled alongside smallList.
     */
    private val normalList:MutableList<SaleStatisticalStatementDetailPieBean.ResultBean> = mutableListOf()
    /**
     * Report kind from the intent. It selects both endpoints, the label in typeStr and the adapter
     * mode; anything other than "2", "4" or "6" behaves as "1".
     */
    private var type:String = "1"
    /**
     * Given to the list adapter as the same instance, so setReportData changes it in place and
     * then calls notifyDataSetChanged.
     */
    private val mList: MutableList<StatisticalStatementDetailReportListBean.ResultBean.StatisticsListBean> = mutableListOf()

    var filterDataProductList:MutableList<SelectedBean> = mutableListOf()
    /**
     * Chip index minus one, so "-1", "0", "1" and "2" match the four chips in initFilterDate.
     */
    var dateType: String = "-1" //-1 表示今天 0是昨天
    var page: Int = 1
    /**
     * Fixed page size sent with every request; page itself is only ever reset to 1.
     */
    private var size = 100
    var maxDate = ""
    var minDate = ""
    private var productName = ""
    private var productNo = ""
    private var unit = ""
    private var typeStr = ""// 报表名的类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_report_detail)
        // initData must run before initView, because initView reads typeStr, productName and
        // productNo. Views must exist before requestData, because its callbacks write to them.
        initData()
        initView()
        requestData()
    }

    private fun initData(){
        // With no intent every field keeps its default, so the screen shows today's sales report
        // for an empty product name.
        if(intent == null){
            return
        }
        productName = intent.getStringExtra("productName") ?:""
        productNo = intent.getStringExtra("productNo")?:""
        unit = intent.getStringExtra("unit")?:""

        dateType = intent.getStringExtra("dateType")?:"-1"
        // Defaults to today's range; the intent extras below override each end on its own.
        minDate = DateUtil.getMinDate("今日")
        maxDate = DateUtil.getMaxDate("今日")
        if(intent?.getStringExtra("minDate") != null){
            minDate = intent.getStringExtra("minDate")
        }
        if(intent?.getStringExtra("maxDate") != null){
            maxDate = intent.getStringExtra("maxDate")
        }
        findViewById<TextView>(R.id.tvDate).text = minDate+"至"+maxDate

        if(intent?.getStringExtra("type") != null){
            type = intent.getStringExtra("type")
        }
        // "4" and "6" share one label here and, in the request methods, the same endpoints.
        typeStr = when (type) {
            "1" -> "销售"
            "2" -> "采购"
            "4" -> "退货"
            "6" -> "退货"
            else -> "销售"
        }
    }

    /**
     * Each call rebuilds the body from the current fields, so minDate and maxDate must be set
     * before it is called. This is how the date chips and the custom dialog refresh both halves of
     * the screen.
     */
    fun requestData(){
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("maxDate",maxDate)
        json.put("minDate",minDate)
        json.put("page",page)
        json.put("size",size)
        json.put("productName",productName)
        json.put("productNo",productNo)
        json.put("unit",unit)
        Logger.d("test", "报表详情饼状图 json:$json")

        // The two requests are independent; a failure in one still lets the other render.
        requestPieData(json)
        requestReportData(json)
    }

    private fun requestPieData(json: JSONObject){
        val url = when(type){
            "1" -> ApiConfig.requestProductStatisticsList
            "2" -> ApiConfig.requestPurchaseStatisticsList
            "4" -> ApiConfig.requestRetProductStatisticsList
            "6" -> ApiConfig.requestRetProductStatisticsList
            else -> ApiConfig.requestProductStatisticsList
        }
        OkHttpUtil.getInstance().postJson(url, json.toString(),object: OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","报表详情饼状图 data:${data}")
                // The whole reply is parsed into the bean; setPieData handles a null or empty
                // result.
                val resultBean = Gson().fromJson<SaleStatisticalStatementDetailPieBean>(data.toString(), SaleStatisticalStatementDetailPieBean::class.java)
                setPieData(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("test","报表详情饼状图 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * The list endpoints differ from the chart endpoints for every type but share the same
     * fallback rule.
     */
    private fun requestReportData(json: JSONObject){
        val url = when(type){
            "1" -> ApiConfig.requestProductStatisticsReport
            "2" -> ApiConfig.requestPurchaseColorPrintStatistics
            "4" -> ApiConfig.requestRetProductColorPrintStatistics
            "6" -> ApiConfig.requestRetProductColorPrintStatistics
            else -> ApiConfig.requestProductStatisticsReport
        }
        OkHttpUtil.getInstance().postJson(url, json.toString(),object: OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","报表详情列表 data:${data}")
                val resultBean = Gson().fromJson<StatisticalStatementDetailReportListBean>(data.toString(), StatisticalStatementDetailReportListBean::class.java)
                setReportData(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("test","报表详情列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * A reply without result returns before touching the views, so the previous total and list
     * stay on screen.
     */
    private fun setReportData(resultBean: StatisticalStatementDetailReportListBean?){
        val statisticsListBean = resultBean?.result ?: return
        var amount = "总计："
        // The amount uses a plain null check, so a zero sum still prints. The weight, metre and
        // yard sums use isNotNullAndZero and are left out when zero. For example, sumAmount 120,
        // sumKg 3.5 and sumMeter 0 give "总计：120元  3.5公斤  ".
        if (isNotNull(statisticsListBean.sumAmount))
            amount = "总计：" + statisticsListBean.sumAmount + "元  "
        if (statisticsListBean.sumKg.isNotNullAndZero())
            amount = amount + statisticsListBean.sumKg + "公斤  "
        if (statisticsListBean.sumMeter.isNotNullAndZero())
            amount = amount + statisticsListBean.sumMeter + "米  "
        if (statisticsListBean.sumY.isNotNullAndZero())
            amount = amount + statisticsListBean.sumY + "码  "
        findViewById<TextView>(R.id.tvAmount)?.apply {
            text = amount
        }
        mList.clear()
        statisticsListBean.statisticsList?.let {
            mList.addAll(it)
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            adapter?.notifyDataSetChanged()
        }
        // Called after the list is refilled so an empty list can hide the content only if the
        // chart is already gone.
        checkEmptyView()
    }

    private fun checkEmptyView(){
        // The empty state needs both conditions: no rows, and a chart set to GONE, which only
        // setPieData does on an empty pie reply.
        if(mList.size == 0 && findViewById<PieChart>(R.id.chart).visibility == View.GONE){
            findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE
        }
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"各色号${typeStr}额占比")
        findViewById<TextView>(R.id.amountTitle).text = "该产品各色号${typeStr}额统计："
        // With a product number the name reads like "Name(No)"; otherwise the bare name is used.
        var name =  if(productNo != ""){
            "$productName($productNo)"
        } else {
            productName
        }
        findViewById<TextView>(R.id.tvName).text = "产品：$name"
        initFilterDate()
        initChart()

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = NoScrollLinearLayoutManager(this@StatisticalStatementDetailActivity)
            adapter = SaleStatisticalStatementDetailAdapter(this@StatisticalStatementDetailActivity, mList,type)
        }
    }

    private fun initFilterDate(){
        filterDataProductList.clear()
        // Each chip starts selected when dateType matches its index minus one, the same mapping
        // the click handler uses.
        filterDataProductList.add(SelectedBean("今日",dateType == "-1"))
        filterDataProductList.add(SelectedBean("昨日",dateType == "0"))
        filterDataProductList.add(SelectedBean("本月",dateType == "1"))
        filterDataProductList.add(SelectedBean("自定义",dateType == "2"))
        val manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.rvFilterDateProduct).layoutManager = manager
        var adapter = StatisticalStatementFilterDateAdapter(this,filterDataProductList)
        findViewById<RecyclerView>(R.id.rvFilterDateProduct).adapter = adapter
        adapter.setOnItemClickLitener(object: StatisticalStatementFilterDateAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Position 0..3 becomes "-1".."2", so today is "-1" and custom is "2".
                dateType = (position - 1).toString()
                for(selectedBean in filterDataProductList){
                    selectedBean.selected = false
                }
                // Single selection: every chip is cleared, then only the tapped one is marked.
                filterDataProductList[position].selected = true
                findViewById<RecyclerView>(R.id.rvFilterDateProduct)?.adapter?.notifyDataSetChanged()
                var content = filterDataProductList[position].content
                if(content == "自定义"){
                    // The dialog opens on the current range. Dates, page and data change only
                    // inside its onClick, after the user confirms a range.
                    ActionRangeTimeDialog(this@StatisticalStatementDetailActivity as BaseActivity, minDate,maxDate)
                        .build()
                        .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                            override fun onClick(startDate: String, endDate: String) {
                                Log.d("ActionRangeTimeDialog", "startDate" + startDate + " endDate" + endDate)
                                minDate = startDate
                                maxDate = endDate
                                findViewById<TextView>(R.id.tvDate).text = minDate+"至"+maxDate
                                page = 1
                                requestData()
                            }
                        }).show()
                } else {
                    // The chip text itself is handed to DateUtil to compute the range bounds.
                    minDate = DateUtil.getMinDate(content)
                    maxDate = DateUtil.getMaxDate(content)
                    findViewById<TextView>(R.id.tvDate).text = minDate+"至"+maxDate
                    page = 1
                    requestData()
                }
            }
        })
    }

    /**
     * Must run before any pie reply arrives, because it sets tf, which is lateinit and read in
     * setPieData.
     */
    private fun initChart(){
        // With percent values on, the chart turns each slice's rate into its share of the sum of
        // all rates, which PercentFormatter then prints.
        findViewById<PieChart>(R.id.chart).setUsePercentValues(true)
        findViewById<PieChart>(R.id.chart).getDescription().setEnabled(false)
        findViewById<PieChart>(R.id.chart).setDragDecelerationFrictionCoef(0.95f)

        findViewById<PieChart>(R.id.chart).setEntryLabelColor(Color.BLACK)
        tf = Typeface.createFromAsset(assets, "OpenSans-Regular.ttf")
        findViewById<PieChart>(R.id.chart).setCenterTextTypeface(Typeface.createFromAsset(assets,"OpenSans-Light.ttf"))
        findViewById<PieChart>(R.id.chart).setCenterText(generateCenterSpannableText())

        // 空隙
        findViewById<PieChart>(R.id.chart).setExtraOffsets(20.0f, 0.0f, 20.0f, 0.0f)
        findViewById<PieChart>(R.id.chart).setDrawHoleEnabled(true)
        findViewById<PieChart>(R.id.chart).setHoleColor(Color.WHITE)
        findViewById<PieChart>(R.id.chart).setTransparentCircleColor(Color.WHITE)
        findViewById<PieChart>(R.id.chart).setTransparentCircleAlpha(110)
        findViewById<PieChart>(R.id.chart).setHoleRadius(58f)
        // The transparent ring is drawn from 58 to 61 percent of the radius, a thin band around
        // the hole.
        findViewById<PieChart>(R.id.chart).setTransparentCircleRadius(61f)
        findViewById<PieChart>(R.id.chart).setDrawCenterText(true)
        findViewById<PieChart>(R.id.chart).setRotationAngle(0f)

        // 可以旋转
        findViewById<PieChart>(R.id.chart).setRotationEnabled(true)
        findViewById<PieChart>(R.id.chart).setHighlightPerTapEnabled(true)
        // Taps reach onValueSelected below, which only logs the entry.
        findViewById<PieChart>(R.id.chart).setOnChartValueSelectedListener(this)
        findViewById<PieChart>(R.id.chart).animateY(1400, Easing.EaseInOutQuad)

        val l = findViewById<PieChart>(R.id.chart).getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.VERTICAL)
        l.setDrawInside(false)
        // The legend is configured but then disabled, so slice names appear only as entry labels.
        l.setEnabled(false)
    }

    private fun generateCenterSpannableText(): SpannableString {
        val s = SpannableString("该产品各色号\n${typeStr}额占比")
        // Both spans cover the whole text, and RelativeSizeSpan scales multiplicatively, so the
        // centre text ends up about 1.5 × 0.85 = 1.275 times the base size.
        s.setSpan(RelativeSizeSpan(1.5f), 0, s.length, 0)
        s.setSpan(RelativeSizeSpan(.85f), 0, s.length, 0)
        return s
    }

    /**
     * The base class receives the chart view and the name "pie".
     */
    override fun saveToGallery() {
        saveToGallery(findViewById<PieChart>(R.id.chart), "pie")
    }

    private fun setPieData(resultBean: SaleStatisticalStatementDetailPieBean) {
        // An empty or missing result hides the chart and returns before any data is set, so the
        // previous data stays in the hidden chart.
        if(resultBean.result == null || resultBean.result.size == 0){
            findViewById<PieChart>(R.id.chart).visibility = View.GONE
            checkEmptyView()
            return
        } else {
            findViewById<PieChart>(R.id.chart).visibility = View.VISIBLE
        }
        val entries = ArrayList<PieEntry>()
        smallList.clear()
        normalList.clear()
        for (item in resultBean.result) {
            // A rate is treated as a percentage, so values under 1 count as under one percent.
            if(item.rate < 1){ //小于1%
                smallList.add(item)
            } else {
                normalList.add(item)
            }
        }
        // Interleaving happens only with two or more small slices; with zero or one, the server
        // order is kept in the else branch.
        if(smallList.size > 1) {
            // 小占比与正常占比交替排列
            var i = 0
            // The condition lets i run a little past both sizes, while the size guards keep every
            // index in range. Example with 2 small and 3 normal: i=0 adds s0,n0; i=1 adds s1,n1;
            // i=2 adds n2; i=3 and i=4 add nothing; at i=5 both sizes are below 4 and the loop
            // stops, giving s0,n0,s1,n1,n2.
            while (smallList.size >= i - 1 || normalList.size >= i - 1){
                if (smallList.size > i) {
                    addPieDataHandle(smallList[i], entries)
                }
                if (normalList.size > i) {
                    addPieDataHandle(normalList[i], entries)
                }
                i++
            }
        } else {
            for (item in resultBean.result) {
                addPieDataHandle(item, entries)
            }
        }

        // The label string is not shown because the legend is disabled.
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f

        // 饼状图颜色
        val colors = intArrayOf(Color.argb(255, 104, 172, 229),
                Color.argb(255, 157, 170, 226),
                Color.argb(255, 253, 148, 171),
                Color.argb(255, 255, 196, 129),
                Color.argb(255, 139, 225, 176),
                Color.argb(255, 199, 139, 218),
                Color.argb(255, 159, 206, 236))

        // With more slices than the seven colours, MPAndroidChart reuses the colours in order by
        // index modulo the list size.
        val colorList =  ArrayList<Int>()
        for (c in colors)
            colorList.add(c)
        dataSet.colors = colorList
        // These settings draw each value outside its slice on a two-part leader line. The line
        // starts at 80 percent of the radius, with segments at 0.2 and 0.4.
        dataSet.valueLinePart1OffsetPercentage = 80f
        dataSet.valueLinePart1Length = 0.2f
        dataSet.valueLinePart2Length = 0.4f
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.BLACK)
        // tf comes from initChart; a reply arriving before that call would hit an uninitialised
        // lateinit.
        data.setValueTypeface(tf)
        findViewById<PieChart>(R.id.chart).setData(data)
        // undo all highlights
        findViewById<PieChart>(R.id.chart).highlightValues(null)
        findViewById<PieChart>(R.id.chart).invalidate()

        // Runs after the chart is made visible, so the empty layout is hidden even if the list is
        // still empty.
        checkEmptyView()
    }

    /**
     * Builds the slice label by priority. A non-null printNo wins. Otherwise colorNo is used,
     * prefixed with backgroundColor and a space when present, so "A" and "12" give "A 12".
     * Otherwise grayNo is preferred over grayColor. With none of these the label is empty.
     */
    private fun addPieDataHandle(item:SaleStatisticalStatementDetailPieBean.ResultBean,list:ArrayList<PieEntry>){
        val name = when{
            item.printNo.isNotNull() -> item.printNo
            item.colorNo.isNotNull() -> {
                if(item.backgroundColor.isNotNull()){
                    item.backgroundColor+" "+item.colorNo
                } else {
                    item.colorNo
                }
            }
            item.grayColor.isNotNull() -> {
                if(item.grayNo.isNotNull()){
                    item.grayNo
                } else {
                    item.grayColor
                }
            }
            else -> ""
        }
        // The raw rate is the slice value; the chart normalises it because percent values are on.
        list.add(PieEntry(item.rate.toFloat(),name))
    }

    //扇区选中事件
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry is ignored; otherwise the selection is only logged and nothing on screen
        // changes.
        if (e == null) return
        Log.i("VAL SELECTED", "Value: " + e.y + ", xIndex: " + e.x + ", DataSet index: " + h?.dataSetIndex)
    }

    override fun onNothingSelected() {

    }


}
