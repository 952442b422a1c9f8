/*
 * Loads a scanned shipment order under Robolectric, with StandIn answering by path and recording
 * each request. The screen fetches the order by the id in its intent and fills the header and
 * product list. It sums the delivery lines into a totals line. Finishing goes through a confirm
 * dialog and a finish request, after which the unit-price screen is started with the order id and
 * both dates from the loaded order.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J19: a scanned shipment task totals its lines and, once finished, moves on to the unit prices. */
@RunWith(RobolectricTestRunner::class)
class ScanShipmentActivityTest {

    /**
     * Registered as a JUnit rule, so StandIn wraps the test.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun totalsTheShippedLinesAndFinishingOpensTheUnitPrices() {
        StandIn.ensureStarted()
        // Clearing the users first leaves this one as the only signed-in user.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Two delivery lines: 3 and 2 pieces, 10.5 in metres and 4 in kilograms, which produce the
        // totals checked further down.
        StandIn.put("order/shipping/getShippingSpotDeliveryByOrderId", """{"result":{"contractNo":"CH-9","submitDate":"2026-12-01",
            "sendDate":"2026-12-03","salesmanNames":"Li","allFollowerNames":"Zhou",
            "shippingSpotDelivery":{"customerCompanyName":"Acme","deliveryList":[
              {"productNo":"P1","volume":"3","shippingBillingKgMeter":"10.5","shippingBillingUnit":"m"},
              {"productNo":"P2","volume":"2","shippingBillingKgMeter":"4","shippingBillingUnit":"kg"}]}}}""")
        val activity = Robolectric.buildActivity(ScanShipmentActivity::class.java, Intent().putExtra("id", "o9")).setup().get()

        // The fetch must carry the intent's id as orderId; awaitRequests waits until that request
        // is recorded.
        assertEquals("o9", StandIn.awaitRequests("order/shipping/getShippingSpotDeliveryByOrderId").first().body.get("orderId").asString)
        // Header fields fill only after the answer is handled, so the test polls for the contract
        // number first.
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvContractNo).text.toString().takeIf { it == "CH-9" } }
        assertEquals("Acme", activity.findViewById<TextView>(R.id.tvCustom).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvProduct).adapter!!.itemCount)
        // Pieces add to 3 + 2 = 5; metres and kilograms are totalled per unit, so 10.5 m and 4 kg
        // print separately, the 4 shown as 4.0.
        assertEquals("合计：5匹 10.5米 4.0公斤 ", activity.findViewById<TextView>(R.id.tvCount).text.toString())

        activity.findViewById<View>(R.id.btNext2).performClick()
        // Nothing is sent until the dialog's confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals("o9", StandIn.awaitRequests("order/shipping/deliveryFinish").first().body.get("orderId").asString)
        // The next screen starts asynchronously after the finish request, so it is polled for
        // until Robolectric has recorded it.
        val next = StandIn.idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanShipmentAddUnitPriceActivity::class.java.name, next.component!!.className)
        assertEquals("o9", next.getStringExtra("id"))
        // Both dates come from the loaded order, not from the intent this screen was opened with.
        assertEquals("2026-12-01", next.getStringExtra("submitDate"))
        assertEquals("2026-12-03", next.getStringExtra("sendDate"))
    }
}
