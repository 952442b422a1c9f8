/*
 * Lists today's sale bills in TodaySaleActivity and checks the request range, the day's total,
 * each row's text and the row click. The saved user has rightCompanyFinanceSale set in both tests.
 * Rows are made by calling createViewHolder and bindViewHolder directly rather than through
 * layout, so each bind can be checked on its own. The second test binds one holder twice to check
 * that the second bill's row carries none of the first bill's fields.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J33: today's sales list the answered bills with the day's total, and a bill opens its detail. */
@RunWith(RobolectricTestRunner::class)
class TodaySaleActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Collects every TextView's text under a view, depth first.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Suppress("UNCHECKED_CAST")
    @Test
    fun listsTodaysBillsAndOpensOne() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        // Two bills are answered: fs5 is type 1 with priceReceivable, and fs6 is type 2 with
        // returnPriceReceivable instead.
        StandIn.put("finance/order/sale/getFinanceOrderSaleList", """{"result":{"financeOrderSaleDayMoney":"1500",
            "financeOrderSaleList":[
            {"financeOrderSaleId":"fs5","financeHostName":"Acme Textiles","salesmanName":"Zhao","orderType":"1","priceReceivable":"1000"},
            {"financeOrderSaleId":"fs6","financeHostName":"Blue Mill","salesmanName":"Qian","orderType":"2","returnPriceReceivable":"500"}]}}""")
        val activity = Robolectric.buildActivity(TodaySaleActivity::class.java).setup().get()
        val sent = StandIn.awaitRequests("finance/order/sale/getFinanceOrderSaleList").last().body
        // minDate equals maxDate, so the list is asked for a single day.
        assertEquals(sent.get("minDate").asString, sent.get("maxDate").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // 1500 becomes 1,500.00 yuan; the answer has no dollar figure, so 0 is shown.
        assertEquals("当日销售：1,500.00元   0美元", activity.findViewById<TextView>(R.id.tvSumTodaySale).text.toString())
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a fresh holder for each of the two positions, using the adapter's view
        // type for that position.
        val holders = (0 until 2).map { i -> adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) } }
        val shown = holders.flatMap { texts(it.itemView) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Acme Textiles", "业务员：Zhao", "Blue Mill", "业务员：Qian")))
        // Clicking row 0 opens the detail of fs5, passed as financeOrderSaleId.
        holders[0].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SalePurchaseFactoryOrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("fs5", next.getStringExtra("financeOrderSaleId"))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aReusedRowShowsNoSalesmanOrOrderOfTheBillBefore() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/order/sale/getFinanceOrderSaleList", """{"result":{"financeOrderSaleDayMoney":"1500",
            "financeOrderSaleList":[
            {"financeOrderSaleId":"fs5","financeHostName":"Acme Textiles","salesmanName":"Zhao","orderId":"SO-5","orderType":"1","priceReceivable":"1000"},
            {"financeOrderSaleId":"fs6","financeHostName":"Blue Mill","orderType":"1","priceReceivable":"500"}]}}""")
        val activity = Robolectric.buildActivity(TodaySaleActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The same holder is bound to fs5 and then to fs6, as a scrolled list reuses it. Text left
        // from fs5, such as Zhao or SO-5, must not remain.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        adapter.bindViewHolder(holder, 1)
        val shown = texts(holder.itemView)
        assertTrue(shown.toString(), shown.contains("Blue Mill"))
        assertTrue(shown.toString(), shown.none { it.contains("Zhao") || it.contains("SO-5") })
    }
}
