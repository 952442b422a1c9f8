/*
 * Tests the reduce-pieces screen, which is started with a shipment bean as its resultBean extra.
 * On start, the screen asks getColorPrintNo for the shipment's colours, then asks
 * getMyStockMoreByShippingInfo for the vats of one colour. btNext submits every listed vat through
 * addReduceCount. Each test signs in a User7, registers all three answers and only then builds the
 * screen. The second test picks another colour through a result and checks that the grey fields
 * follow that colour.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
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

/** J16: changing a shipment's pieces lists the vats of its first colour and submits every vat's counts. */
@RunWith(RobolectricTestRunner::class)
class DeliverReduceNumberActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsTheVatsOfTheFirstColourAndSubmitsTheirCounts() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Two colours of P1, C1 listed first, so C1 is chosen without any tap.
        StandIn.put("order/shipping/getColorPrintNo", """{"result":[{"productNo":"P1","productName":"Twill","colorNo":"C1"},{"productNo":"P1","productName":"Twill","colorNo":"C2"}]}""")
        // Both vats belong to C1, each with one seaShipmentList entry whose kgMeter differs.
        StandIn.put("order/shipping/getMyStockMoreByShippingInfo", """{"result":[
            {"vatNo":"V1","productNo":"P1","colorNo":"C1","myStockMoreId":"m1","seaShipmentList":[{"kgMeter":"20","volume":"1","unit":"米"}]},
            {"vatNo":"V2","productNo":"P1","colorNo":"C1","myStockMoreId":"m2","seaShipmentList":[{"kgMeter":"25","volume":"1","unit":"米"}]}]}""")
        StandIn.put("order/shipping/addReduceCount", """{"result":"1"}""")
        // the shipment ProcessSurveyDeliverGoodsActivity passes from its "reduce pieces" link
        val shipment = Gson().fromJson("""{"result":{"id":"o1","contractNo":"CH-7","shippingTime":"2026-12-20",
            "shippingSpotDelivery":{"materialType":"3","deliveryList":[]}}}""", DeliverGoodsDetailBean::class.java)
        // The shipment's id, o1, is the orderId both lookups must send.
        val activity = Robolectric.buildActivity(DeliverReduceNumberActivity::class.java, Intent().putExtra("resultBean", shipment)).setup().get()

        assertEquals("o1", StandIn.awaitRequests("order/shipping/getColorPrintNo").first().body.get("orderId").asString)
        val ask = StandIn.awaitRequests("order/shipping/getMyStockMoreByShippingInfo").first().body
        assertEquals("C1", ask.get("colorNo").asString)
        assertEquals("o1", ask.get("orderId").asString)
        // The colour label shows the first colour from the getColorPrintNo answer.
        assertEquals("色号：C1", activity.findViewById<TextView>(R.id.tvPrintNo).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // Row 1 is the second vat, V2.
        val row = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) }.itemView }
        assertEquals("缸号：V2", row.findViewById<TextView>(R.id.tvTitle).text.toString())

        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("order/shipping/addReduceCount").first().body
        assertEquals("o1", sent.get("orderId").asString)
        // Every vat is submitted in list order, each with its myStockMoreId and with its
        // seaShipmentList entries sent as addReduceCountList.
        val vats = sent.getAsJsonArray("addReduceCountInfoList").map { it.asJsonObject }
        assertEquals(listOf("V1", "V2"), vats.map { it.get("vatNo").asString })
        assertEquals("m2", vats[1].get("myStockMoreId").asString)
        assertEquals("25", vats[1].getAsJsonArray("addReduceCountList")[0].asJsonObject.get("kgMeter").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun aPickedColourIsSubmittedWithItsOwnGrey() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Each colour has its own grayColor, and only C2 has a grayNo.
        StandIn.put("order/shipping/getColorPrintNo", """{"result":[{"productNo":"P1","productName":"Twill","colorNo":"C1","grayColor":"白坯"},
            {"productNo":"P1","productName":"Twill","colorNo":"C2","grayColor":"麻灰坯","grayNo":"G2"}]}""")
        StandIn.put("order/shipping/getMyStockMoreByShippingInfo", """{"result":[
            {"vatNo":"V1","productNo":"P1","myStockMoreId":"m1","seaShipmentList":[{"kgMeter":"20","volume":"1","unit":"米"}]}]}""")
        StandIn.put("order/shipping/addReduceCount", """{"result":"1"}""")
        val shipment = Gson().fromJson("""{"result":{"id":"o1","contractNo":"CH-7","shippingTime":"2026-12-20",
            "shippingSpotDelivery":{"materialType":"3","deliveryList":[]}}}""", DeliverGoodsDetailBean::class.java)
        val activity = Robolectric.buildActivity(DeliverReduceNumberActivity::class.java, Intent().putExtra("resultBean", shipment)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the single vat row shows the first lookup, for the first colour, has been
        // applied.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }

        activity.findViewById<View>(R.id.selectPrintNo).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker receives the whole getColorPrintNo answer as its bean extra, and index 1 in
        // it is C2.
        val second = (pick.intent.getSerializableExtra("bean") as ColorPrintNoBackgroundBean).result[1]
        shadowOf(activity).receiveResult(pick.intent, 34, Intent().putExtra("bean", second))
        // The second lookup, sent after the pick, must ask for C2.
        assertEquals("C2", StandIn.awaitRequests("order/shipping/getMyStockMoreByShippingInfo", 2)[1].body.get("colorNo").asString)
        activity.findViewById<View>(R.id.btNext).performClick()
        val vat = StandIn.awaitRequests("order/shipping/addReduceCount").first().body.getAsJsonArray("addReduceCountInfoList")[0].asJsonObject
        // The grey fields must come from the picked C2, not from C1. The ?. calls let a missing
        // field show up as null in the comparison.
        assertEquals("麻灰坯" to "G2", vat.get("grayColor")?.asString to vat.get("grayNo")?.asString)
    }
}
