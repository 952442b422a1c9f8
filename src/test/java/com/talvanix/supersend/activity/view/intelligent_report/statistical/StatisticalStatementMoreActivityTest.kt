/*
 * Opens StatisticalStatementMoreActivity with the intent a mall-order panel's more link builds: a
 * fragmentType, dateType 2 and a range. It then checks the omsOrder/findPageTotal request and the
 * rows and totals shown. The @Before puts one two-row answer that both tests read. The sort test
 * counts further requests to the same path to read the order object each tap sends.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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

/** J37: the mall-order rankings (by salesman, by product) as their "more" link opens them: the answered rows and totals, the range and sort sent. */
@RunWith(RobolectricTestRunner::class)
class StatisticalStatementMoreActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Both fragment types send their request to this one path; only fragmentType in the intent
     * tells them apart.
     */
    private val path = "omsOrder/findPageTotal"

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // totalAmount and productTotal arrive already formatted with their units, and the rows sit
        // under page.list.
        StandIn.put(path, """{"totalAmount":"1500.00元","productTotal":"40件","page":{"list":[
            {"title":"王五","productTotal":"25件","totalAmount":"1000.00元"},{"title":"赵六","productTotal":"15件","totalAmount":"500.00元"}]}}""")
    }

    /** As the mall-order panels' "more" link (tvMore) builds it, after a custom range. */
    private fun more(fragmentType: String) = Robolectric.buildActivity(StatisticalStatementMoreActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StatisticalStatementMoreActivity::class.java)
            .putExtra("fragmentType", fragmentType).putExtra("dateType", "2")
            .putExtra("minDate", "2026-03-01").putExtra("maxDate", "2026-03-20")).setup().get()

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun holder(rv: RecyclerView, i: Int): View {
        val adapter = rv.adapter!!
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        return holder.itemView
    }

    private fun rows(rv: RecyclerView): List<List<String>> {
        // Waits for exactly two bound items, matching the two-row answer put in the @Before.
        StandIn.idleUntil { rv.adapter!!.takeIf { it.itemCount == 2 } }
        return (0 until 2).map { texts(holder(rv, it)) }
    }

    @Test
    fun theSalesmanRankingShowsTheAnsweredRowsAndTotalsForTheRangeItCameWith() {
        val activity = more("sale_order")
        assertEquals("销售排行(业务员)", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val sent = StandIn.awaitRequests(path).single().body
        val query = sent.getAsJsonObject("query")
        // The range from the intent goes into the nested query as createTimeBegin and
        // createTimeEnd, together with the user's companyId.
        assertEquals(listOf("2026-03-01", "2026-03-20", "c1"),
            listOf(query.get("createTimeBegin").asString, query.get("createTimeEnd").asString, query.get("companyId").asString))
        // The first request asks for page 1 with size 20.
        assertEquals("1" to "20", sent.get("page").asString to sent.get("size").asString)
        val order = sent.getAsJsonArray("orderByList").single().asJsonObject
        // The salesman ranking starts with one order entry: field number 4 under the key filed,
        // with order 1.
        assertEquals("4" to "1", order.get("filed").asString to order.get("order").asString)

        val rows = rows(activity.findViewById(R.id.rvFollow))
        assertTrue(rows.toString(), rows[0].containsAll(listOf("王五", "25件", "1000.00元")) && "赵六" in rows[1])
        // tvCount shows the answer's two totals as sent, on two lines.
        assertEquals("1500.00元\n40件", activity.findViewById<TextView>(R.id.tvCount).text.toString())
        assertEquals("2026-03-01至2026-03-20", activity.findViewById<TextView>(R.id.tvDateSale).text.toString())
        // tvMore is gone here, because this screen is what the link opens.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMore).visibility)
    }

    @Test
    fun theProductRankingSortsByTheTappedUnit() {
        val activity = more("product_order")
        assertEquals("销售排行(产品)", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        StandIn.awaitRequests(path)
        val rows = rows(activity.findViewById(R.id.rvProduct))
        assertTrue(rows.toString(), rows[1].containsAll(listOf("赵六", "15件", "500.00元")))

        val sort = activity.findViewById<RecyclerView>(R.id.rvSortProduct)
        // Tapping sort position 1 in the product ranking switches the order entry to field 1 with
        // order 1.
        holder(sort, 1).findViewById<View>(R.id.item_click_layout).performClick()
        var order = StandIn.awaitRequests(path, 2).last().body.getAsJsonArray("orderByList").single().asJsonObject
        assertEquals("1" to "1", order.get("filed").asString to order.get("order").asString)
        // A second tap on the same entry keeps field 1 and flips order to 0.
        holder(sort, 1).findViewById<View>(R.id.item_click_layout).performClick()
        order = StandIn.awaitRequests(path, 3).last().body.getAsJsonArray("orderByList").single().asJsonObject
        assertEquals("1" to "0", order.get("filed").asString to order.get("order").asString)
    }
}
