/*
 * Opens the month-sales screen from the finance hub and checks both the request it sends and how
 * it formats the answer. The hub's own daily statistics path is given an answer first. The body
 * sent for the month must span a single calendar month starting on day 01 and carry the saved
 * user's id. The shown figures are read only after the volume line has been filled.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.FinanceManagerActivity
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

/** J33: the month's sales, opened from the finance hub, ask this month's range for the user and show the answered totals. */
@RunWith(RobolectricTestRunner::class)
class MonthSaleActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theMonthsSalesAreShown() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 5L; baseToken = "t"; companyId = "c1" })
        // The hub asks for the day's statistics when it opens, so this path gets an answer as
        // well.
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics", """{"result":{"daySaleMoney":"0"}}""")
        StandIn.put("finance/order/pay/getFinanceMonthSale", """{"result":{"salesMoney":"34000","salesDollarMoney":"1200",
            "salesDiscount":"150","salesKg":"820","salesMeter":"300","salesOrderCount":"12"}}""")
        val hub = Robolectric.buildActivity(FinanceManagerActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.tvMonthSale).performClick()
        // The month screen is built from the intent the hub started, so any extras the hub puts on
        // it reach the screen.
        val month = Robolectric.buildActivity(MonthSaleActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()

        val sent = StandIn.awaitRequests("finance/order/pay/getFinanceMonthSale").last().body
        // minDate ends in -01 and shares its yyyy-MM prefix with maxDate, so the range starts on
        // the first of a month and ends in the same month.
        assertTrue(sent.get("minDate").asString.endsWith("-01"))
        assertEquals(sent.get("minDate").asString.substring(0, 7), sent.get("maxDate").asString.substring(0, 7))
        // The salesman id is the saved user's id 5.
        assertEquals(5L, sent.get("orderSalesmanId").asLong)
        val volume = month.findViewById<TextView>(R.id.tvSaleVolume)
        StandIn.idleUntil { volume.text.toString().takeIf { it.startsWith("销售额") } }
        // 34000 yuan and 1200 dollars are shown with grouping and two decimals, as 34,000.00 and
        // 1,200.00.
        assertEquals("销售额：34,000.00元    1,200.00美元", volume.text.toString())
        // No dollar discount is in the answer, so the dollar part shows a bare 0 rather than 0.00.
        assertEquals("销售优惠：150.00元    0美元", month.findViewById<TextView>(R.id.tvSaleDiscount).text.toString())
        assertEquals("销售数量：820公斤 + 300米", month.findViewById<TextView>(R.id.tvSaleNum).text.toString())
        assertEquals("销售订单数：12笔", month.findViewById<TextView>(R.id.tvFinishProductSC).text.toString())
    }
}
