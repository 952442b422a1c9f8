/*
 * Exercises the count query screen for a stored user without the global distribute right. The
 * screen sends order/manageStatics and order/getFollowerOrderStatistic on start. The first test
 * checks the sent salerId and month-start minDate, and the text built from the answers. The second
 * test opens the month picker, sets its two wheels and confirms, and expects a second follow
 * statistics request for the picked month.
 */
package com.talvanix.supersend.activity.view.home

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import org.robolectric.shadows.ShadowDialog
import com.talvanix.supersend.viewcustom.Wheelview

/** J36: the count query sends this month's range (and a salesperson's own id) and shows the order and follow-up counts. */
@RunWith(RobolectricTestRunner::class)
class CountQueryActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun aSalespersonSeesTheirMonthCountsWithoutTheStockBlock() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            // With rightGlobalDistribute false the request carries the user's own id as salerId
            // and the stock block stays hidden.
            id = 5L; baseToken = "t"; companyId = "c1"; rightGlobalDistribute = false
        })
        // The order line is built from dahuoCount, piyangCount and dayangCount, the bulk line from
        // dahuoKg and dahuoMeter.
        StandIn.put("order/manageStatics", """{"result":{"dahuoCount":"4","piyangCount":"2","dayangCount":"1","dahuoKg":"120","dahuoMeter":"300"}}""")
        StandIn.put("order/getFollowerOrderStatistic", """{"result":{"followerOrderCount":"9","finishInSubmitCount":"6","finishInFiveDayCount":"2","finishOutFiveDayCount":"1"}}""")
        val activity = Robolectric.buildActivity(CountQueryActivity::class.java).setup().get()

        val sent = StandIn.awaitRequests("order/manageStatics").last().body
        assertEquals("5", sent.get("salerId").asString)
        // Only the "-01" ending is checked, so the test does not depend on the current month.
        assertTrue(sent.get("minDate").asString.endsWith("-01"))
        val orders = activity.findViewById<TextView>(R.id.tvOrderNumOC)
        // The order text only starts with 订单数 once the answer has been applied, so this waits for
        // it.
        StandIn.idleUntil { orders.text.toString().takeIf { it.startsWith("订单数") } }
        assertEquals("订单数：大货4 匹样2 打样1", orders.text.toString())
        assertEquals("大货数：120公斤 + 300米", activity.findViewById<TextView>(R.id.tvLargeNumOC).text.toString())
        val follow = activity.findViewById<TextView>(R.id.tvFollowOrderNum)
        // The follow count comes from a separate request, so it is awaited on its own.
        StandIn.idleUntil { follow.text.toString().takeIf { it.startsWith("跟单单数") } }
        assertEquals("跟单单数：9单", follow.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.stockQueryLayout).visibility)
    }

    @Test
    fun pickingAnotherMonthAsksTheFollowCountsForIt() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 5L; baseToken = "t"; companyId = "c1"; rightGlobalDistribute = false
        })
        // These answers give only the fields the screen needs to show something.
        StandIn.put("order/manageStatics", """{"result":{"dahuoCount":"4"}}""")
        StandIn.put("order/getFollowerOrderStatistic", """{"result":{"followerOrderCount":"9"}}""")
        val activity = Robolectric.buildActivity(CountQueryActivity::class.java).setup().get()
        // Waiting for the first follow request makes the count of two below mean exactly one more
        // ask.
        StandIn.awaitRequests("order/getFollowerOrderStatistic")

        activity.findViewById<View>(R.id.llSelectTime).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The year wheel's index is the year minus its first year, as the subtraction shows.
        dialog.findViewById<Wheelview>(R.id.wheel1).setCenterItem(2025 - 2017)
        // Index 0 on the month wheel is the first month, which minDate shows without padding.
        dialog.findViewById<Wheelview>(R.id.wheel2).setCenterItem(0)
        dialog.findViewById<View>(R.id.sure).performClick()
        // Passing 2 waits for the second request, the one sent by the confirm click.
        val asked = StandIn.awaitRequests("order/getFollowerOrderStatistic", 2)
        assertEquals(2, asked.size)
        assertEquals("2025-1-01", asked.last().body.get("minDate").asString)
    }
}
