/*
 * Robolectric test of ProcessSurveyDeliverGoodsActivity, opened with an orderId extra after one
 * user is saved and StandIn is given an answer for the shipment lookup path. The main test follows
 * the whole flow. The lookup carries the order id, the answer's fields reach the labels, and
 * confirming sends the typed cash. It then waits for the toast and a second lookup, and checks
 * that the code sheet starts for the same order. The other tests go through openWith, which
 * changes only the shippingSpotDelivery object. That lets them check screens built from missing or
 * empty fields.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.view.View
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16: a shipment task shows its state from the server, confirms shipment with the cash entered, and opens its code sheet. */
@RunWith(RobolectricTestRunner::class)
class ProcessSurveyDeliverGoodsActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun showsTheShipmentConfirmsItWithTheCashEnteredAndOpensTheCodeSheet() {
        StandIn.ensureStarted()
        // Every user is deleted before saving, so exactly one user (id 1, token and company c1) is
        // stored, whatever an earlier test left behind.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The answer has to be in place before setup() starts the screen, because the lookup it
        // serves is sent while the activity is opening.
        StandIn.put("order/shipping/getShippingSpotDeliveryByOrderId", """{"result":{"id":"o1","contractNo":"CH-7",
            "orderType":"4","orderStatus":"2","allFollowerNames":"Zhou","submitDate":"2026-12-20",
            "shippingSpotDelivery":{"shippingType":"3","status":"6","factoryAbbreviation":"Mill A","customerCompanyName":"Acme",
              "deliveryList":[]}}}""")
        val activity = Robolectric.buildActivity(ProcessSurveyDeliverGoodsActivity::class.java,
            Intent().putExtra("orderId", "o1")).setup().get()

        // awaitRequests hands back the recorded requests for the path. The first one is the
        // opening lookup, and its JSON body must carry the orderId from the extra.
        assertEquals("o1", StandIn.awaitRequests("order/shipping/getShippingSpotDeliveryByOrderId").first().body.get("orderId").asString)
        // idleUntil keeps running the block until it returns non-null. takeIf turns any other text
        // into null, so this waits until contractNo CH-7 has been bound behind its label prefix.
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvProductNo).text.toString().takeIf { it == "合同编号CH-7" } }
        // The name label wraps allFollowerNames ("Zhou") from the answer in fixed text.
        assertEquals("我的仓库(Zhou)", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("查看码单", activity.findViewById<TextView>(R.id.tv_status_ps).text.toString())
        val sure = activity.findViewById<TextView>(R.id.tvSureDeliver)
        // With shippingType "3" and status "6", the confirm button is shown.
        assertEquals(View.VISIBLE, sure.visibility)

        activity.findViewById<EditText>(R.id.etCash).setText("120")
        sure.performClick()
        // The cash typed into etCash reaches the confirmShipment body unchanged, as the string
        // "120".
        assertEquals("120", StandIn.awaitRequests("order/shipping/confirmShipment").first().body.get("cash").asString)
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已经确认发货" } }
        // Asking for at least two lookups proves the screen loads the order again after
        // confirming. The first lookup came from opening the screen.
        assertTrue(StandIn.awaitRequests("order/shipping/getShippingSpotDeliveryByOrderId", 2).size >= 2)

        activity.findViewById<View>(R.id.item_click_layout).performClick()
        // nextStartedActivity returns the latest started intent, so this is the launch caused by
        // the tap just made.
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(ElectronicCodeTableActivity::class.java.name, sheet.component!!.className)
        assertEquals("o1", sheet.getStringExtra("orderId"))
    }

    /**
     * Signs in, answers the lookup with the given shippingSpotDelivery JSON spliced into an order
     * numbered CH-8, and builds the screen. It returns only once tvBaseDetail contains CH-8, which
     * means the answer has been bound.
     */
    private fun openWith(shippingSpotDelivery: String): ProcessSurveyDeliverGoodsActivity {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("order/shipping/getShippingSpotDeliveryByOrderId", """{"result":{"id":"o1","contractNo":"CH-8",
            "orderType":"4","orderStatus":"2","shippingSpotDelivery":$shippingSpotDelivery}}""")
        val activity = Robolectric.buildActivity(ProcessSurveyDeliverGoodsActivity::class.java,
            Intent().putExtra("orderId", "o1")).setup().get()
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvBaseDetail).text.toString().takeIf { it.contains("CH-8") } }
        return activity
    }

    @Test
    fun aShipmentWithoutDeliveryLinesStillShows() {
        // The delivery object has no deliveryList key at all, yet the code-sheet label still
        // shows.
        val activity = openWith("""{"shippingType":"3","status":"6"}""")
        assertEquals("查看码单", activity.findViewById<TextView>(R.id.tv_status_ps).text.toString())
    }

    @Test
    fun aBatchShipmentWithAnEmptyStatusStillShows() {
        // A batch shipment (shippingType "1") with an empty status string still opens, and the
        // tvBatchSea label stays hidden.
        val activity = openWith("""{"shippingType":"1","status":"","deliveryList":[]}""")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvBatchSea).visibility)
    }

    @Test
    fun theConfirmButtonComesWithThePaymentFields() {
        // Status "9" shows the confirm button together with the pay-type and cash fields.
        val activity = openWith("""{"shippingType":"3","status":"9","deliveryList":[]}""")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSureDeliver).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payTypeLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cashLayout).visibility)
    }

    @Test
    fun tappingAThumbnailWithoutPicturesOpensNothing() {
        val activity = openWith("""{"shippingType":"3","status":"6","deliveryList":[]}""")
        activity.findViewById<View>(R.id.ivShow1).performClick()
        // The delivery list is empty, so there is no picture to open and no activity is started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
