package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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

/** J37: the sale report lists the answered product and salesman rankings; a product opens its colour pie chart. */
@RunWith(RobolectricTestRunner::class)
class StatisticalStatementActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSaleReport = true
        })
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Each row as the adapter binds it, once the answer has arrived. */
    private fun rows(rv: RecyclerView): List<List<String>> {
        val adapter = StandIn.idleUntil { rv.adapter!!.takeIf { it.itemCount == 2 } }
        return (0 until 2).map { i ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    @Test
    fun saleRankingsShowAndAProductOpensItsColourPie() {
        StandIn.put("report/statistic/getShippingStaticByMoney", """{"result":{"sumAmount":"300","staticsList":[
            {"productName":"雪纺","productNo":"A01","productNameNo":"雪纺(A01)","amount":"200"},
            {"productName":"牛仔","productNo":"B02","productNameNo":"牛仔(B02)","amount":"100"}]}}""")
        StandIn.put("report/statistic/getShippingStaticBySale", """{"result":{"sumAmount":"300","staticsList":[
            {"saleName":"王五","amount":"180"},{"saleName":"赵六","amount":"120"}]}}""")
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()
        assertEquals("c1", StandIn.awaitRequests("report/statistic/getShippingStaticBySale").first().body.get("companyId").asString)

        val products = activity.findViewById<View>(R.id.frameLayout1).findViewById<RecyclerView>(R.id.rvProduct)
        val productRows = rows(products)
        assertTrue(productRows.toString(), productRows[0].containsAll(listOf("雪纺(A01)", "200元")) && "牛仔(B02)" in productRows[1])
        val sales = rows(activity.findViewById<View>(R.id.frameLayout3).findViewById(R.id.rvFollow))
        assertTrue(sales.toString(), "王五" in sales[0] && "赵六" in sales[1])
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 1920)

        StandIn.put("report/getProductStatisticsList", """{"result":[{"colorNo":"1#","rate":60.0},{"printNo":"P2","rate":40.0}]}""")
        products.getChildAt(0).findViewById<View>(R.id.item_click_layout).performClick()
        val detailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(StatisticalStatementDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(StatisticalStatementDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("A01", StandIn.awaitRequests("report/getProductStatisticsList").single().body.get("productNo").asString)
        val chart = detail.findViewById<PieChart>(R.id.chart)
        val entries = StandIn.idleUntil { chart.data?.dataSet?.entries }
        assertEquals(listOf("1#" to 60f, "P2" to 40f), entries.map { it.label to it.value })
    }

    private fun tap(rv: RecyclerView, position: Int) {
        val adapter = rv.adapter!!
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.findViewById<View>(R.id.item_click_layout).performClick()
    }

    @Test
    fun theSaleRankingAsksForTheChosenDayAndSortUnit() {
        val activity = Robolectric.buildActivity(StatisticalStatementActivity::class.java).setup().get()
        val panel = activity.findViewById<View>(R.id.frameLayout3)
        val path = "report/statistic/getShippingStaticBySale"
        StandIn.awaitRequests(path)

        tap(panel.findViewById(R.id.rvFilterDate), 1)
        val yesterday = java.time.LocalDate.now().minusDays(1).toString()
        val day = StandIn.awaitRequests(path, 2).last().body
        assertEquals(yesterday, day.get("minDate").asString)
        assertEquals(yesterday, day.get("maxDate").asString)
        assertEquals("${yesterday}至${yesterday}", panel.findViewById<TextView>(R.id.tvDateSale).text.toString())

        val sort = panel.findViewById<RecyclerView>(R.id.rvSort)
        tap(sort, 1)
        val byMeter = StandIn.awaitRequests(path, 3).last().body
        assertEquals("米" to "1", byMeter.get("unit").asString to byMeter.get("sortType").asString)
        tap(sort, 1)
        assertEquals("2", StandIn.awaitRequests(path, 4).last().body.get("sortType").asString)
    }
}
