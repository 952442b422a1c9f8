/*
 * Drives StatisticalStatementActivity and the screens it opens under Robolectric. Each test puts
 * JSON answers per request path into StandIn, then checks two things: the request bodies the
 * screens send, and the texts their lists, pie charts and headers show. The @Before signs in a
 * User7 through UserDbService, and the rights set on that user decide which report opens: sale,
 * purchase, production or finance. Answers come back asynchronously, so reads wait first through
 * StandIn.idleUntil or awaitRequests. The rows and tap helpers bind adapter items by hand, so a
 * list need not be laid out.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.CountIntelligentReportActivity
import com.talvanix.supersend.activity.view.intelligent_report.pie.StatisticalStatementDetailActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.DatePicker
import android.widget.EditText
import android.view.inputmethod.EditorInfo

/** J37: the sale, purchase and production reports' rankings (products, hosts, followers, shrinkage), a product's colour pie, custom date ranges, the report home's figures, and the finance report opened from finance. */
@RunWith(RobolectricTestRunner::class)
class StatisticalStatementActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        // The saved user has id 1, company c1 and only rightSaleReport set, so the sale report's
        // requests are the ones sent by default. Tests that need other rights save another User7
        // with the same id through signInWith.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSaleReport = true
        })
    }

    /**
     * Walks the view tree depth-first in child order, adding every TextView's text (EditTexts
     * included) to one shared list. Views that are neither text nor group add nothing.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Each row as the adapter binds it, once the answer has arrived. */
    private fun rows(rv: RecyclerView): List<List<String>> {
        // Idles until the adapter reports exactly two items. Both this wait and the fixed range
        // below assume each answer read through rows lists two entries.
        val adapter = StandIn.idleUntil { rv.adapter!!.takeIf { it.itemCount == 2 } }
        // A fresh holder is created and bound for each position, which yields the row's texts
        // without the RecyclerView having been measured or attached.
        return (0 until 2).map { i ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    @Test
    fun saleRankingsShowAndAProductOpensItsColourPie() {
        // The by-money answer feeds the product ranking in frameLayout1, and the by-sale answer
        // feeds the follower ranking in frameLayout3. Both answers are put first because setup()
        // already sends both requests.
        StandIn.put("report/statistic/getShippingStaticByMoney", """{"result":{"sumAmount":"300","staticsList":[
            {"productName":"雪纺","productNo":"A01","productNameNo":"雪纺(A01)","amount":"200"},
            {"productName":"牛仔","productNo":"B02","productNameNo":"牛仔(B02)","amount":"100"}]}}""")
        StandIn.put("report/statistic/getShippingStaticBySale", """{"result":{"sumAmount":"300","staticsList":[
            {"saleName":"王五","amount":"180"},{"saleName":"赵六","amount":"120"}]}}""")
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()
        // The companyId of the signed-in User7 reaches the body of the follower request.
        assertEquals("c1", StandIn.awaitRequests("report/statistic/getShippingStaticBySale").first().body.get("companyId").asString)

        val products = activity.findViewById<View>(R.id.frameLayout1).findViewById<RecyclerView>(R.id.rvProduct)
        val productRows = rows(products)
        // The amount "200" shows with 元 appended. containsAll looks for texts anywhere in the row,
        // so the check does not depend on view order.
        assertTrue(productRows.toString(), productRows[0].containsAll(listOf("雪纺(A01)", "200元")) && "牛仔(B02)" in productRows[1])
        val sales = rows(activity.findViewById<View>(R.id.frameLayout3).findViewById(R.id.rvFollow))
        assertTrue(sales.toString(), "王五" in sales[0] && "赵六" in sales[1])
        // Measuring and laying out the list at a fixed 1080 by 1920 makes getChildAt(0) return a
        // real attached row. This differs from the detached holders rows() builds.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 1920)

        // One pie entry has a colorNo and the other a printNo. Each slice is labelled by whichever
        // of the two it carries, as the entries check below shows.
        StandIn.put("report/getProductStatisticsList", """{"result":[{"colorNo":"1#","rate":60.0},{"printNo":"P2","rate":40.0}]}""")
        products.getChildAt(0).findViewById<View>(R.id.item_click_layout).performClick()
        // nextStartedActivity takes the intent recorded by the click. Building the detail activity
        // from that intent hands it the tapped product.
        val detailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(StatisticalStatementDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(StatisticalStatementDetailActivity::class.java, detailIntent).setup().get()
        // The detail request carries the row's bare productNo (A01), not the productNameNo shown
        // in the list.
        assertEquals("A01", StandIn.awaitRequests("report/getProductStatisticsList").single().body.get("productNo").asString)
        val chart = detail.findViewById<PieChart>(R.id.chart)
        // The chart's data stays null until the answer is applied, so idleUntil keeps idling while
        // the chain yields null.
        val entries = StandIn.idleUntil { chart.data?.dataSet?.entries }
        assertEquals(listOf("1#" to 60f, "P2" to 40f), entries.map { it.label to it.value })
    }

    /**
     * Binds a fresh holder for the position and clicks its item_click_layout. This fires the
     * adapter's item listener without any layout pass.
     */
    private fun tap(rv: RecyclerView, position: Int) {
        val adapter = rv.adapter!!
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.findViewById<View>(R.id.item_click_layout).performClick()
    }

    @Test
    fun theSaleRankingAsksForTheChosenDayAndSortUnit() {
        // No answer is put here; only the bodies sent are checked. The first request, sent by
        // setup(), is awaited so that the later counts 2, 3 and 4 each match one tap.
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()
        val panel = activity.findViewById<View>(R.id.frameLayout3)
        val path = "report/statistic/getShippingStaticBySale"
        StandIn.awaitRequests(path)

        // Position 1 of the date filter sends yesterday as both minDate and maxDate. The panel's
        // date label shows the pair joined by 至.
        tap(panel.findViewById(R.id.rvFilterDate), 1)
        // LocalDate.toString gives the year-month-day form the body uses, so the expectation is
        // built from the clock the same way.
        val yesterday = java.time.LocalDate.now().minusDays(1).toString()
        // awaitRequests(path, 2) waits until two requests have reached this path. last() is the
        // one the tap sent.
        val day = StandIn.awaitRequests(path, 2).last().body
        assertEquals(yesterday, day.get("minDate").asString)
        assertEquals(yesterday, day.get("maxDate").asString)
        assertEquals("${yesterday}至${yesterday}", panel.findViewById<TextView>(R.id.tvDateSale).text.toString())

        val sort = panel.findViewById<RecyclerView>(R.id.rvSort)
        // The first tap on sort position 1 switches the unit to 米 with sortType 1. Tapping the
        // same entry again keeps the unit and flips sortType to 2.
        tap(sort, 1)
        val byMeter = StandIn.awaitRequests(path, 3).last().body
        assertEquals("米" to "1", byMeter.get("unit").asString to byMeter.get("sortType").asString)
        tap(sort, 1)
        assertEquals("2", StandIn.awaitRequests(path, 4).last().body.get("sortType").asString)
    }

    @Test
    fun aCustomRangePickedBackwardsIsAskedForInDateOrder() {
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()
        val panel = activity.findViewById<View>(R.id.frameLayout3)
        val path = "report/statistic/getShippingStaticBySale"
        StandIn.awaitRequests(path)

        // Position 3 opens the custom range dialog instead of sending a request at once.
        tap(panel.findViewById(R.id.rvFilterDate), 3)
        val range = ShadowDialog.getLatestDialog()
        val picker = range.findViewById<DatePicker>(R.id.datePicker)
        // DatePicker months are zero-based, so month 2 is the third month. The picker edits the
        // start field until tvEndDate is tapped.
        picker.updateDate(2026, 2, 20)
        assertEquals("2026-03-20", range.findViewById<TextView>(R.id.tvStartDate).text.toString())
        range.findViewById<View>(R.id.tvEndDate).performClick()
        // The end day is picked earlier than the start. The request and the label below still come
        // out in date order, so the earlier day is sent as minDate.
        picker.updateDate(2026, 2, 1)
        range.findViewById<View>(R.id.tvSure).performClick()

        val sent = StandIn.awaitRequests(path, 2).last().body
        assertEquals("2026-03-01" to "2026-03-20", sent.get("minDate").asString to sent.get("maxDate").asString)
        assertEquals("2026-03-01至2026-03-20", panel.findViewById<TextView>(R.id.tvDateSale).text.toString())
    }

    @Test
    fun fromFinanceTheFinanceReportOpensWithReceivablesAndPayables() {
        // Adding rightFinanceReport to the same user lets the fromFinance extra land on the
        // finance page.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSaleReport = true; rightFinanceReport = true
        })
        StandIn.put("superman/finance/getCustomerStatistic", """{"result":{"sumUnReceived":"300.5","hostStatisticList":[
            {"hostName":"Acme","unReceived":"200.5","alreadyReceived":"50","sumReceivable":"250.5"},
            {"hostName":"Bolt","unReceived":"100","alreadyReceived":"0","sumReceivable":"100"}]}}""")
        // as FinanceManagerActivity opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), StatisticalStatementActivity::class.java).putExtra("fromFinance", true)
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java, intent).setup().get()
        // The fromFinance extra selects page index 1 of the view pager.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)

        val customers = activity.findViewById<View>(R.id.frameLayoutFinanceCustomer)
        // The customer statistic is first asked with sortType 1. The supplier and factory
        // statistics are awaited too, so every finance request has been sent before the panels are
        // read.
        val sent = StandIn.awaitRequests("superman/finance/getCustomerStatistic").first().body
        assertEquals("c1" to "1", sent.get("companyId").asString to sent.get("sortType").asString)
        StandIn.awaitRequests("superman/finance/getSupplierStatistic")
        StandIn.awaitRequests("superman/finance/getFactoryStatistic")
        assertEquals("客户应收", customers.findViewById<TextView>(R.id.tvNameHost).text.toString())
        // the panel's total (its label shares the id of the rows' amounts)
        StandIn.idleUntil { texts(customers).takeIf { "总未收：300.5元" in it } }
        val hosts = rows(customers.findViewById(R.id.rvHost))
        // The unReceived value 200.5 is shown to two decimals as 200.50 after its prefix, while
        // the total above keeps 300.5 as sent.
        assertTrue(hosts.toString(), hosts[0].containsAll(listOf("Acme", "未收：200.50元")) && "Bolt" in hosts[1])
        assertEquals("加工厂应付", activity.findViewById<View>(R.id.frameLayoutFinanceFactory).findViewById<TextView>(R.id.tvNameHost).text.toString())

        // In this panel, position 1 of the filter list changes the next customer request's
        // sortType to 2.
        tap(customers.findViewById(R.id.rvFilterDateHost), 1)
        assertEquals("2", StandIn.awaitRequests("superman/finance/getCustomerStatistic", 2).last().body.get("sortType").asString)
    }

    /**
     * Saves a fresh User7 with id 1 and company c1 plus only the rights the block sets. The test
     * then opens the report those rights select.
     */
    private fun signInWith(rights: User7.() -> Unit) =
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rights()
        })

    private fun open(): StatisticalStatementActivity =
        Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()

    @Test
    fun thePurchaseReportRanksSuppliersWithTheirTotals() {
        signInWith { rightPurchaseReport = true }
        // The first supplier has both kg and meter, shown joined by + in its row. The second has
        // no meter and is only checked by name.
        StandIn.put("report/statistic/getPurchaseStaticBySupplier", """{"result":{"sumAmount":"300","sumKg":"8","staticsList":[
            {"hostName":"甲纺织","kg":5.0,"meter":3.0,"amount":"200.50"},{"hostName":"乙纺织","kg":3.0,"amount":"100"}]}}""")
        val activity = open()
        assertEquals("采购报表", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val hosts = activity.findViewById<View>(R.id.frameLayout2_purchase)
        val sent = StandIn.awaitRequests("report/statistic/getPurchaseStaticBySupplier").single().body
        // The purchase ranking's first request sends an empty unit with sortType 1.
        assertEquals("" to "1", sent.get("unit").asString to sent.get("sortType").asString)
        assertEquals("采购排行（供应商）", hosts.findViewById<TextView>(R.id.tvNameHost).text.toString())
        val rows = rows(hosts.findViewById(R.id.rvHost))
        // The amount "200.50" shows as 200.5元, so the row drops trailing zeros. The panel total
        // below formats "300" as 300.00 instead.
        assertTrue(rows.toString(), rows[0].containsAll(listOf("甲纺织", "数量：5.0公斤 + 3.0米", "200.5元")) && "乙纺织" in rows[1])
        // tvCount holds the amount total and the kg total on two lines, each to two decimals.
        assertEquals("300.00元\n8.00公斤", hosts.findViewById<TextView>(R.id.tvCount).text.toString())
    }

    @Test
    fun aPurchasedProductOpensItsColourPieWithSmallSlicesSpreadAndARangeReloadsBoth() {
        signInWith { rightPurchaseReport = true }
        StandIn.put("report/statistic/getPurchaseStaticByProduct", """{"result":{"sumAmount":"90","staticsList":[
            {"productName":"府绸","productNo":"C03","productNameNo":"府绸(C03)","amount":"60"},
            {"productName":"帆布","productNo":"D04","productNameNo":"帆布(D04)","amount":"30"}]}}""")
        val activity = open()
        val products = activity.findViewById<View>(R.id.frameLayout1_purchase)
        assertEquals("采购排行（产品）", products.findViewById<TextView>(R.id.tvName).text.toString())
        // Only waits until both product rows are bound, so the tap below hits a filled adapter.
        rows(products.findViewById(R.id.rvProduct))

        StandIn.put("report/getPurchaseStatisticsList", """{"result":[{"colorNo":"1#","rate":50.0},{"colorNo":"2#","rate":0.5},
            {"printNo":"P3","rate":0.3},{"grayColor":"白坯","rate":49.2}]}""")
        StandIn.put("report/getPurchaseColorPrintStatistics", """{"result":{"sumAmount":"60","sumKg":"20","statisticsList":[
            {"colorNo":"1#","kg":"12","sumAmount":"40","supplierList":[{"supplierName":"甲纺织","kg":"12"}]},
            {"printNo":"P3","kg":"8","sumAmount":"20"}]}}""")
        // Position 1 is D04, which the detail screen then sends as productNo.
        tap(products.findViewById(R.id.rvProduct), 1)
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(StatisticalStatementDetailActivity::class.java, intent).setup().get()
        // The purchase pie has its own toolbar title and its own request paths, separate from the
        // sale pie.
        assertEquals("各色号采购额占比", detail.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("D04", StandIn.awaitRequests("report/getPurchaseStatisticsList").single().body.get("productNo").asString)
        val chart = detail.findViewById<PieChart>(R.id.chart)
        // slices under 1% alternate with the others
        val entries = StandIn.idleUntil { chart.data?.dataSet?.entries }
        // The answer comes ordered 1#, 2#, P3, 白坯, but the slices read 2#, 1#, P3, 白坯. The slices
        // under 1% (0.5 and 0.3) take every other place among the larger ones. A grayColor value
        // also serves as a slice label.
        assertEquals(listOf("2#" to 0.5f, "1#" to 50f, "P3" to 0.3f, "白坯" to 49.2f), entries.map { it.label to it.value })
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // Each list row joins colour, kg and amount with double spaces, then lists its suppliers
        // numbered from 1.
        assertTrue(rows(list).toString(), rows(list)[0].containsAll(listOf("1#  12公斤  40元", "供应商1:甲纺织  12公斤  ")))
        assertEquals("总计：60元  20公斤  ", detail.findViewById<TextView>(R.id.tvAmount).text.toString())

        // The detail screen has its own date filter. Its position 3 opens the range dialog, and
        // one confirm resends both the pie request and the colour-print request.
        tap(detail.findViewById(R.id.rvFilterDateProduct), 3)
        val range = ShadowDialog.getLatestDialog()
        range.findViewById<DatePicker>(R.id.datePicker).updateDate(2026, 0, 5)
        range.findViewById<View>(R.id.tvEndDate).performClick()
        range.findViewById<DatePicker>(R.id.datePicker).updateDate(2026, 0, 9)
        range.findViewById<View>(R.id.tvSure).performClick()
        // For each path the second request is the one checked, since setup() sent the first.
        for (path in listOf("report/getPurchaseStatisticsList", "report/getPurchaseColorPrintStatistics")) {
            val sent = StandIn.awaitRequests(path, 2).last().body
            assertEquals(path, "2026-01-05" to "2026-01-09", sent.get("minDate").asString to sent.get("maxDate").asString)
        }
        assertEquals("2026-01-05至2026-01-09", detail.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test
    fun theProductionReportRanksFollowersByOrdersOrOverdue() {
        signInWith { rightProductReport = true }
        val path = "report/statistic/getReportFactoryByFollower"
        // Only the first follower has outDayOrderCount, so only its row is checked for the overdue
        // text.
        StandIn.put(path, """{"result":{"sumKg":"12.5","staticsList":[
            {"followerName":"张三","kg":7.5,"orderCount":3,"outDayOrderCount":1},{"followerName":"李四","kg":5.0,"orderCount":2}]}}""")
        val activity = open()
        assertEquals("生产报表", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val panel = activity.findViewById<View>(R.id.frameLayout3_product)
        val first = StandIn.awaitRequests(path).single().body
        // The production ranking first sorts by orderCountSortType 1 and sends neither unit nor
        // sortType, unlike the sale and purchase rankings.
        assertEquals("1", first.get("orderCountSortType").asString)
        assertTrue(first.toString(), !first.has("unit") && !first.has("sortType"))
        assertEquals("生产排行（业绩）", panel.findViewById<TextView>(R.id.tvName).text.toString())
        val rows = rows(panel.findViewById(R.id.rvFollow))
        // Order counts render with 单 after them, and the overdue count with 逾期 before.
        assertTrue(rows.toString(), rows[0].containsAll(listOf("张三", "数量：7.5公斤", "3单", "逾期1单")) && "李四" in rows[1])
        assertEquals("12.5公斤", panel.findViewById<TextView>(R.id.tvCount).text.toString())

        val sort = panel.findViewById<RecyclerView>(R.id.rvSort)
        // In this panel, sort position 1 is the overdue sort: the first tap sends outSortType 1
        // and a repeat sends 2. Position 2 switches to unit 米 with sortType 1.
        tap(sort, 1)
        assertEquals("1", StandIn.awaitRequests(path, 2).last().body.get("outSortType").asString)
        tap(sort, 1)
        assertEquals("2", StandIn.awaitRequests(path, 3).last().body.get("outSortType").asString)
        tap(sort, 2)
        val byMeter = StandIn.awaitRequests(path, 4).last().body
        assertEquals("米" to "1", byMeter.get("unit").asString to byMeter.get("sortType").asString)
    }

    @Test
    fun theProductionReportShowsFactoryAndSupplierShrinkageAndSearchesByProduct() {
        signInWith { rightProductReport = true }
        val factoryPath = "report/statistic/getReportFactoryShrinkage"
        // The second factory has meter but no kg and no shrinkage. Its row shows 数量：4.0米 and
        // 0.00%, so a missing shrinkage shows as zero.
        StandIn.put(factoryPath, """{"result":{"staticsList":[
            {"factoryName":"丙染厂","kg":10.0,"shrinkage":"3.5"},{"factoryName":"丁染厂","meter":4.0}]}}""")
        // The supplier answer is an empty list. This makes the supplier panel's emptyLayout
        // visible while the factory panel's stays gone.
        StandIn.put("report/statistic/getReportSupplierShrinkage", """{"result":{"staticsList":[]}}""")
        val activity = open()
        val factories = activity.findViewById<View>(R.id.frameLayout4_product)
        val suppliers = activity.findViewById<View>(R.id.frameLayout5_product)
        assertEquals("加工厂缩率", factories.findViewById<TextView>(R.id.tvNameShrinkage).text.toString())
        assertEquals("供应商缩率", suppliers.findViewById<TextView>(R.id.tvNameShrinkage).text.toString())
        val rows = rows(factories.findViewById(R.id.rvShrinkage))
        assertTrue(rows.toString(), rows[0].containsAll(listOf("丙染厂", "数量：10.0公斤", "3.5%")) &&
            rows[1].containsAll(listOf("丁染厂", "数量：4.0米", "0.00%")))
        StandIn.awaitRequests("report/statistic/getReportSupplierShrinkage")
        StandIn.idleUntil { suppliers.findViewById<View>(R.id.emptyLayout).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, factories.findViewById<View>(R.id.emptyLayout).visibility)

        val search = factories.findViewById<EditText>(R.id.etSearch)
        // The search text has spaces around it. The request carries it trimmed, with page reset to
        // 1.
        search.setText(" 府绸 ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val sent = StandIn.awaitRequests(factoryPath, 2).last().body
        assertEquals("府绸" to 1, sent.get("productNameNo").asString to sent.get("page").asInt)
    }

    @Test
    fun theReportHomeShowsTheYearsFiguresAndReloadsForTheFilteredDays() {
        // rightSmartReport is added so that tvIntelligent leads to CountIntelligentReportActivity.
        signInWith { rightSaleReport = true; rightSmartReport = true }
        StandIn.put("report/getReportStatistic", """{"result":{"shippingTaskCount":5,"shippingTaskKg":120.5,"shippingTaskMeter":30,
            "shippingTaskVolume":8,"shippingAmount":1250,"finishShippingProfit":300.5,"productVolume":6,"productKg":60}}""")
        val activity = open()
        activity.findViewById<View>(R.id.tvIntelligent).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CountIntelligentReportActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(CountIntelligentReportActivity::class.java, intent).setup().get()
        val today = java.time.LocalDate.now()
        val first = StandIn.awaitRequests("report/getReportStatistic").single().body
        // The home screen first asks for the current year, from its first day up to today.
        assertEquals("${today.year}-01-01" to today.toString(), first.get("minDate").asString to first.get("maxDate").asString)
        StandIn.idleUntil { home.findViewById<TextView>(R.id.tvDeliverTaskNumber).text.toString().takeIf { it == "出货任务：5" } }
        // The missing yard figure shows as 0.00码, meter 30 as 30.00, and amount 1250 with a
        // thousands separator as 1,250.00.
        assertEquals("数量：120.50公斤 + 30.00米 + 0.00码\n匹数：8匹       金额：1,250.00元",
            home.findViewById<TextView>(R.id.tvDeliverTaskContent).text.toString())
        assertEquals("利润：300.50元", home.findViewById<TextView>(R.id.tvFinishDeliverProfit).text.toString())
        assertEquals("今日出成品数：6匹", home.findViewById<TextView>(R.id.tvProductDeliverNumber).text.toString())

        // Opens the filter panel, chooses yesterday and confirms. Confirming sends the second
        // request with yesterday at both ends and hides filterLayout.
        home.findViewById<View>(R.id.clickFilterLayout).performClick()
        home.findViewById<View>(R.id.tvFilterYesterday).performClick()
        home.findViewById<View>(R.id.tvFilterSure).performClick()
        val yesterday = today.minusDays(1).toString()
        val filtered = StandIn.awaitRequests("report/getReportStatistic", 2).last().body
        assertEquals(yesterday to yesterday, filtered.get("minDate").asString to filtered.get("maxDate").asString)
        assertEquals(View.GONE, home.findViewById<View>(R.id.filterLayout).visibility)
    }
}
